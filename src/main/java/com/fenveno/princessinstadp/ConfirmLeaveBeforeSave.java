/*
 * Confirmation screen that always finishes with RESULT_OK and a "code" extra: "11" from txtOk,
 * "12" from txtCancel and "14" from the back button, while llAds shows a banner ad. loadPrimaryAd
 * picks a banner network from the shared bannerAdNetwork index in Global's AdConfigStore and
 * advances it, and each loader's failure listener calls loadPrimaryAd again to try the next
 * enabled network. Every failure path here returns to banners; there is no rectangle chain.
 */
package com.fenveno.princessinstadp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.StartAppAd;

import utils.NetworkChecker;

public class ConfirmLeaveBeforeSave extends Activity {
    /**
     * Created in onCreate; loadPrimaryAd and loadStartAppBanner query it before adding any ad
     * view.
     */
    NetworkChecker networkChecker = null;
    private StartAppAd startAppAd = null;
    private Banner startAppBanner = null;
    private AdView adView = null;
    private com.google.android.gms.ads.InterstitialAd interstitialAd = null;
    private com.facebook.ads.AdView facebookAdView = null;
    private com.facebook.ads.InterstitialAd facebookInterstitial = null;
    Intent intent = null;
    int retryCount = 0;
    Boolean adsEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup sits in one try, so a missing view only prints a stack trace and leaves the screen
        // partly wired.
        try {
            setContentView(R.layout.activity_confirm_leave_before_save);
            networkChecker = new NetworkChecker(this);
            LinearLayout llBannerAds = findViewById(R.id.llAds);
            // Codes are Strings, so the caller has to read them with getStringExtra; getIntExtra
            // would return its default value.
            findViewById(R.id.txtOk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //child clicked
                    Intent intent = new Intent();
                    intent.putExtra("code", "11");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            // Cancel also uses RESULT_OK, so the caller tells the choices apart only by the code.
            findViewById(R.id.txtCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //child clicked
                    Intent intent = new Intent();
                    intent.putExtra("code", "12");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            // Without a connection no ad is requested and the container stays empty; the buttons
            // are already wired either way.
            if (networkChecker.isNetworkAvailable()) {
                loadPrimaryAd(llBannerAds);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Back would otherwise finish with RESULT_CANCELED and no data; this keeps RESULT_OK and sends
     * code "14" so the caller can tell back from the buttons.
     */
    @Override
    public void onBackPressed(){
        //close this window
        Intent intent = new Intent();
        intent.putExtra("code", "14");
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Ads are paused before super.onPause and resumed after super.onResume; the null checks cover
     * fields no loader has set.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        if (startAppAd != null) {
            startAppAd.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        if (startAppAd != null) {
            startAppAd.onResume();
        }
    }

    /**
     * Releases created ad views; the Facebook fields are nulled so nothing later reaches a
     * destroyed view.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (facebookAdView != null) {
            facebookAdView.destroy();
            facebookAdView = null;
        }
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
        super.onDestroy();
    }

    /**
     * Clears the container and shows a new AdMob smart banner; the previous AdView is destroyed
     * first because the field holds only one at a time.
     */
    public void loadAdMobBanner(final LinearLayout llBannerAds) {
        llBannerAds.removeAllViews();
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(Global.adConfig.getAdmobUnitId());
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        llBannerAds.addView(adView);
        adView.setAdListener(new AdListener() {
                                 @Override
                                 public void onAdClosed() {
                                 }

                                 @Override
                                 public void onAdLeftApplication() {
                                 }

                                 @Override
                                 public void onAdOpened() {
                                 }

                                 @Override
                                 public void onAdLoaded() {
                                 }

                                 // loadPrimaryAd already advanced bannerAdNetwork when it called
                                 // this loader, so the retry asks the next enabled network.
                                 @Override
                                 public void onAdFailedToLoad(int errorCode) {
                                     //try the next banner ad network
                                     loadPrimaryAd(llBannerAds);
                                 }
                             }
        );
    }

    /**
     * Shows a Facebook banner 50 dp high with the banner placement id from adConfig, destroying
     * any earlier Facebook view first.
     */
    public void loadFacebookBanner(final LinearLayout llBannerAds) {
        //facebook
        llBannerAds.removeAllViews();
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        facebookAdView = new com.facebook.ads.AdView(this, Global.adConfig.getFbBannerId(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        llBannerAds.addView(facebookAdView);
        facebookAdView.loadAd();
        facebookAdView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                loadPrimaryAd(llBannerAds);
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        });
    }

    /**
     * Rechecks connectivity, then adds a full-width StartApp banner whose height wraps its
     * content; a failed receive re-enters loadPrimaryAd.
     */
    public void loadStartAppBanner(final LinearLayout llBannerAds) {
        try {
            if (networkChecker.isNetworkAvailable()) {
                llBannerAds.removeAllViews();
                startAppBanner = new Banner(this, new BannerListener() {
                    @Override
                    public void onReceiveAd(View banner) {
                    }

                    @Override
                    public void onFailedToReceiveAd(View banner) {
                        //try the next banner ad network
                        loadPrimaryAd(llBannerAds);
                    }

                    @Override
                    public void onClick(View banner) {
                    }
                });
                LinearLayout.LayoutParams adParams =
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                llBannerAds.addView(startAppBanner, adParams);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // ad network index: 1 => admob, 2 => facebook, 3 => startapp
    public void loadPrimaryAd(final LinearLayout llBanner) {
        // Loads the banner network named by bannerAdNetwork (1 AdMob, 2 Facebook, 3 StartApp) when
        // its flag is on, then moves the index to the next enabled network. Example: index 2 with
        // all three on loads Facebook and sets 3; a Facebook error then loads StartApp and sets 1.
        try {
            if (networkChecker.isNetworkAvailable()) {

                // If the index names a disabled network, no branch runs, no ad loads and the index
                // stays as it is.
                if (Global.getAdConfigStore().bannerAdNetwork == 1
                        && Global.adConfig.isAdmobBanner()) {
                    //load admob ads
                    loadAdMobBanner(llBanner);
                    //select next in case admob fails to load
                    Global.getAdConfigStore().bannerAdNetwork = (Global.getAdConfigStore().bannerAdNetwork == 1
                            && Global.adConfig.isFbBanner()) ? 2 : Global.getAdConfigStore().bannerAdNetwork;
                    // Runs only if the line above left the index at 1, so Facebook is preferred
                    // over StartApp as AdMob's successor.
                    Global.getAdConfigStore().bannerAdNetwork = (Global.getAdConfigStore().bannerAdNetwork == 1
                            && Global.adConfig.isStartappBanner()) ? 3 : Global.getAdConfigStore().bannerAdNetwork;
                } else if (Global.getAdConfigStore().bannerAdNetwork == 2
                        && Global.adConfig.isFbBanner()) {
                    loadFacebookBanner(llBanner);
                    //select next in case facebook fails to load
                    Global.getAdConfigStore().bannerAdNetwork = (Global.getAdConfigStore().bannerAdNetwork == 2
                            && Global.adConfig.isStartappBanner()) ? 3 : Global.getAdConfigStore().bannerAdNetwork;
                    Global.getAdConfigStore().bannerAdNetwork = (Global.getAdConfigStore().bannerAdNetwork == 2
                            && Global.adConfig.isAdmobBanner()) ? 1 : Global.getAdConfigStore().bannerAdNetwork;
                } else if (Global.getAdConfigStore().bannerAdNetwork == 3
                        && Global.adConfig.isStartappBanner()) {

                    loadStartAppBanner(llBanner);
                    //select next in case startapp fails to load
                    Global.getAdConfigStore().bannerAdNetwork = (Global.getAdConfigStore().bannerAdNetwork == 3
                            && Global.adConfig.isAdmobBanner()) ? 1 : Global.getAdConfigStore().bannerAdNetwork;
                    Global.getAdConfigStore().bannerAdNetwork = (Global.getAdConfigStore().bannerAdNetwork == 3
                            && Global.adConfig.isFbBanner()) ? 2 : Global.getAdConfigStore().bannerAdNetwork;
                }


            }
        } catch (Exception ex) {
            // Exceptions are printed; the container keeps whatever the loader put there.
            ex.printStackTrace();
        }
    }
}
