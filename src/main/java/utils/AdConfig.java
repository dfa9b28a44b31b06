/*
 * Plain holder of the server's ad settings: for each network an active flag, its unit ids and
 * per-format switches, plus app-wide switches. The reply's values reach it through the setters.
 * Gson writes and reads the private fields directly when the store saves the config and when it is
 * read back, so the field names are the stored JSON keys. A fresh instance has every flag false
 * and every id null, which is why the tests replace Global.adConfig with one to switch every slot
 * off.
 */
package utils;

/**
 * The ad networks the server enables and their unit ids. Every flag starts false, so an empty
 * config shows no ad.
 */
public class AdConfig {
    /**
     * The tests switch a slot on with its format flag alone, such as admobBanner, and leave this
     * network flag false.
     */
    private boolean activeAdmob;
    private String admobAppId;
    private String admobBannerId;
    private String admobInterId;
    /**
     * Format switches: banner slots check the isXBanner getters and rectangle slots the isXMrect
     * ones. When no rectangle switch is on, the tests expect the rectangle slot to take a banner
     * instead.
     */
    private boolean admobBanner;
    private boolean admobInter;
    private boolean admobMrect;
    private boolean activeFb;
    private String fbBannerId;
    private String fbInterId;
    private String fbMrectId;
    private String fbNativeId;
    private boolean fbBanner;
    private boolean fbInter;
    private boolean fbMrect;
    private boolean fbNative;
    private boolean fbHrNative;
    private boolean activeStartapp;
    private String startappPubId;
    private String startappAppId;
    private boolean returnAds;
    private boolean autoInter;
    private boolean splashAds;
    private boolean startappBanner;
    private boolean startappInter;
    private boolean startappMrect;
    private boolean startappNative;

    public void setActiveAdmob(boolean activeAdmob) {
        this.activeAdmob = activeAdmob;
    }

    public void setAdmobAppId(String admobAppId) {
        this.admobAppId = admobAppId;
    }

    /**
     * Gson sets fields without calling setters, so logic added to a setter would not run for a
     * config read back from preferences.
     */
    public void setAdmobBannerId(String admobBannerId) {
        this.admobBannerId = admobBannerId;
    }

    // The activities read the banner id under this name.
    public String getAdmobUnitId() {
        // Gson still stores this value under the key admobBannerId, whatever this getter is
        // called.
        return admobBannerId;
    }

    public void setAdmobInterId(String admobInterId) {
        this.admobInterId = admobInterId;
    }

    public void setAdmobBanner(boolean admobBanner) {
        this.admobBanner = admobBanner;
    }

    public boolean isAdmobBanner() {
        return admobBanner;
    }

    public void setAdmobInter(boolean admobInter) {
        this.admobInter = admobInter;
    }

    public void setAdmobMrect(boolean admobMrect) {
        this.admobMrect = admobMrect;
    }

    public boolean isAdmobMrect() {
        return admobMrect;
    }

    public void setActiveFb(boolean activeFb) {
        this.activeFb = activeFb;
    }

    public void setFbBannerId(String fbBannerId) {
        this.fbBannerId = fbBannerId;
    }

    public String getFbBannerId() {
        return fbBannerId;
    }

    public void setFbInterId(String fbInterId) {
        this.fbInterId = fbInterId;
    }

    /**
     * Facebook keeps a separate rectangle id, while AdMob has only banner and interstitial id
     * fields here.
     */
    public void setFbMrectId(String fbMrectId) {
        this.fbMrectId = fbMrectId;
    }

    public String getFbMrectId() {
        return fbMrectId;
    }

    public void setFbNativeId(String fbNativeId) {
        this.fbNativeId = fbNativeId;
    }

    public void setFbBanner(boolean fbBanner) {
        this.fbBanner = fbBanner;
    }

    public boolean isFbBanner() {
        return fbBanner;
    }

    public void setFbInter(boolean fbInter) {
        this.fbInter = fbInter;
    }

    public void setFbMrect(boolean fbMrect) {
        this.fbMrect = fbMrect;
    }

    public boolean isFbMrect() {
        return fbMrect;
    }

    public void setFbNative(boolean fbNative) {
        this.fbNative = fbNative;
    }

    public void setFbHrNative(boolean fbHrNative) {
        this.fbHrNative = fbHrNative;
    }

    public void setActiveStartapp(boolean activeStartapp) {
        this.activeStartapp = activeStartapp;
    }

    public void setStartappPubId(String startappPubId) {
        this.startappPubId = startappPubId;
    }

    public void setStartappAppId(String startappAppId) {
        this.startappAppId = startappAppId;
    }

    public void setReturnAds(boolean returnAds) {
        this.returnAds = returnAds;
    }

    public void setAutoInter(boolean autoInter) {
        this.autoInter = autoInter;
    }

    public void setSplashAds(boolean splashAds) {
        this.splashAds = splashAds;
    }

    public void setStartappBanner(boolean startappBanner) {
        this.startappBanner = startappBanner;
    }

    public boolean isStartappBanner() {
        return startappBanner;
    }

    public void setStartappInter(boolean startappInter) {
        this.startappInter = startappInter;
    }

    public void setStartappMrect(boolean startappMrect) {
        this.startappMrect = startappMrect;
    }

    public boolean isStartappMrect() {
        return startappMrect;
    }

    public void setStartappNative(boolean startappNative) {
        this.startappNative = startappNative;
    }
}
