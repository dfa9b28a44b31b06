/*
 * Application subclass that, at process start, decrypts the server host and URL suffixes with
 * AesCrypto, builds apiBaseUrl and, when a connection exists, fetches the ad configuration. Its
 * static fields are shared state: activities read adConfig for enabled networks and ids, and
 * getAdConfigStore() for the rotation indexes. loadAdConfig replaces adConfig with a fresh
 * AdConfig, posts the package name, fills that object from the JSON reply and saves it through
 * AdConfigStore; a reply that cannot be parsed instead turns the StartApp flags on and saves that.
 */
package com.fenveno.princessinstadp;

import android.app.Application;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import utils.AdConfig;
import utils.AesCrypto;
import utils.NetworkChecker;
import utils.ResponseParser;

public class Global extends Application {
    /**
     * Assigned in onCreate and null until then.
     */
    public static String serverHost, apiBaseUrl, folderName;
    //ad network index 1 => ADMOB, 2 => FB, 3 => STARTAPP
    public static int defaultAdType = 2;
    /**
     * Created in onCreate; getAdConfigStore returns null before that runs.
     */
    private static AdConfigStore adConfigStore;
    /**
     * Created only when a connection exists at startup, just before the first loadAdConfig call.
     */
    private static RequestQueue requestQueue;
    private static Context appContext;
    /**
     * Starts as a default instance and is replaced at the start of every loadAdConfig call, so
     * readers see defaults until the server reply is parsed.
     */
    public static AdConfig adConfig = new AdConfig();
    private NetworkChecker networkChecker = null;
    /**
     * Number of grid cells the picture chooser shows, with pictures named 0 up to this count minus
     * one.
     */
    public static int defaultItemCount = 10;
    /**
     * Hex ciphertext that onCreate decrypts with crypto into serverHost.
     */
    private String encryptedServerHost = "e295b855fc81efd05a340e3efb2cb2d08dc51c898fad35ea8bd4289423bdd4e1";
    private String cryptoIv = "YOUR_AES_IV";
    private String cryptoKey = "YOUR_AES_KEY";
    /**
     * Built in onCreate from the key and IV; loadAdConfig decrypts the ads suffix with it.
     */
    public static AesCrypto crypto;
    public static AdConfigStore getAdConfigStore(){
        return  adConfigStore;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // A failure stops the remaining steps, leaving fields not yet assigned null and skipping
        // the ad config request.
        try {
            networkChecker = new NetworkChecker(getApplicationContext());
            // adConfigStore, appContext and crypto must all exist before loadAdConfig runs, since
            // it uses all three.
            adConfigStore = new AdConfigStore(getApplicationContext());
            appContext = getApplicationContext();
            crypto = new AesCrypto(cryptoKey, cryptoIv);
            // The suffix for apiBaseUrl is kept encrypted in the lsr_frm string resource and
            // decrypted here.
            String postFix = new String(crypto.decrypt(getResources().getString(R.string.lsr_frm)));
            //decrypting the server Host key
            serverHost = new String(crypto.decrypt(encryptedServerHost));
            serverHost = serverHost.trim();//removing surrounding white space
            apiBaseUrl = serverHost + postFix.trim();//value from strings.xml lsr_frm
            folderName = getResources().getString(R.string.folder);
            // The queue and the ad config request depend on connectivity at startup only; no later
            // request is made from this class.
            if (networkChecker.isNetworkAvailable()) {
                //holds the HTTP request Queue
                requestQueue = Volley.newRequestQueue(getApplicationContext());
                loadAdConfig(getPackageName());//loading the ad network configuration
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Builds the ad config URL from serverHost and the decrypted ads resource, then queues a POST
     * whose reply fills and saves adConfig. The reply arrives later, on Volley's main-thread
     * delivery, so callers cannot read the new values right after this returns.
     */
    public static void loadAdConfig(final String packageName){
        try {
            String postFix = new String(crypto.decrypt(appContext.getResources().getString(R.string.ads)));
            String serverUrl = serverHost + postFix.trim();
            // Reset before the request so values from an earlier reply do not carry into this one.
            adConfig = new AdConfig();
            StringRequest strRequest = new StringRequest(Request.Method.POST, serverUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            parseAdConfig(response);
                        }

                        public void parseAdConfig(String response) {
                            ResponseParser parser = new ResponseParser();
                            parser.setResponse(response);
                            try {
                                JSONObject jsonResponse = new JSONObject(parser.getJson());
                                // Only success 1 is handled; any other value matches no case,
                                // nothing is saved and adConfig keeps its fresh defaults.
                                switch (jsonResponse.getInt("success")) {
                                    case 1:
                                        JSONObject result = jsonResponse.getJSONObject("result");
                                        //active ad networks
                                        boolean isAdmob = result.getBoolean("active_admob");
                                        boolean isFacebook = result.getBoolean("active_fb");
                                        boolean isStartApp = result.getBoolean("active_startapp");
                                        // Each network's ids and flags are read only when its
                                        // active flag is true; for an inactive network the setters
                                        // are skipped and the defaults remain.
                                        if (isAdmob) {
                                            //admob is active
                                            adConfig.setActiveAdmob(isAdmob);
                                            adConfig.setAdmobAppId(result.getString("admob_app_id"));
                                            adConfig.setAdmobBannerId(result.getString("admob_banner_id"));
                                            adConfig.setAdmobInterId(result.getString("admob_inter_id"));
                                            // getBoolean and getString throw JSONException on a
                                            // missing key, which sends control to the StartApp
                                            // fallback below.
                                            adConfig.setAdmobBanner(result.getBoolean("is_admob_banner"));
                                            adConfig.setAdmobInter(result.getBoolean("is_admob_inter"));
                                            adConfig.setAdmobMrect(result.getBoolean("is_admob_mrect"));
                                        }
                                        if (isFacebook) {
                                            //Facebook ads are active
                                            adConfig.setActiveFb(isFacebook);
                                            adConfig.setFbBannerId(result.getString("fb_banner_id"));
                                            adConfig.setFbInterId(result.getString("fb_inter_id"));
                                            adConfig.setFbMrectId(result.getString("fb_mrect_id"));
                                            adConfig.setFbNativeId(result.getString("fb_native_id"));
                                            adConfig.setFbBanner(result.getBoolean("is_fb_banner"));
                                            adConfig.setFbInter(result.getBoolean("is_fb_inter"));
                                            adConfig.setFbMrect(result.getBoolean("is_fb_mrect"));
                                            adConfig.setFbNative(result.getBoolean("is_fb_native"));
                                            adConfig.setFbHrNative(result.getBoolean("is_fb_hr_native"));
                                        }
                                        if (isStartApp) {
                                            //startapp is active
                                            adConfig.setActiveStartapp(isStartApp);
                                            adConfig.setStartappPubId(result.getString("startapp_pub_id"));
                                            adConfig.setStartappAppId(result.getString("startapp_app_id"));
                                            adConfig.setReturnAds(result.getBoolean("return_ads"));
                                            adConfig.setAutoInter(result.getBoolean("auto_inter"));
                                            adConfig.setSplashAds(result.getBoolean("splash_ads")); //splash
                                            adConfig.setStartappBanner(result.getBoolean("is_startapp_banner"));
                                            adConfig.setStartappInter(result.getBoolean("is_startapp_inter"));
                                            adConfig.setStartappMrect(result.getBoolean("is_startapp_mrect"));
                                            adConfig.setStartappNative(result.getBoolean("is_startapp_native"));
                                        }

                                        try{
                                            if(adConfig != null){
                                                // Persists the filled config so the stored copy
                                                // matches what the activities read from adConfig.
                                                adConfigStore.saveAdConfig(adConfig);
                                            }
                                        }
                                        catch (Exception ex){
                                            ex.printStackTrace();
                                        }
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                //assume start app is enabled
                                adConfig.setActiveStartapp(true);
                                adConfig.setStartappBanner(true);
                                adConfig.setStartappInter(true);
                                adConfig.setStartappMrect(true);
                                adConfig.setStartappNative(true);
                                adConfigStore.saveAdConfig(adConfig);
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                                //assume start app is enabled
                                adConfig.setActiveStartapp(true);
                                adConfig.setStartappBanner(true);
                                adConfig.setStartappInter(true);
                                adConfig.setStartappMrect(true);
                                adConfig.setStartappNative(true);
                                adConfigStore.saveAdConfig(adConfig);
                            }
                        }
                    }, new Response.ErrorListener() {
                // On a network or server error nothing is parsed or saved and adConfig keeps its
                // fresh defaults.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    //send post parameters
                    Map<String, String> params = new HashMap<String, String>();
                    // The only POST field is the package name passed in, which onCreate takes from
                    // getPackageName.
                    params.put("app_package", packageName);
                    return params;
                }
            };
            requestQueue.add(strRequest);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

}
