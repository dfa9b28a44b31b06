/*
 * Shows a grid of pictures bundled in one numbered asset folder and hands the tapped picture's
 * relative path back to the caller, while filling the llAds container with an ad. onCreate reads
 * the folder index and extension from the launching intent and passes them to BackgroundAdapter,
 * which builds each cell's asset URL and click result from them. loadPrimaryAd picks a banner
 * network from the shared bannerAdNetwork index in Global's AdConfigStore and advances that index,
 * so a loader's failure listener retries with another enabled network. loadSecondaryAd does the
 * same for medium rectangles with mrecAdNetwork and falls back to the banner chain when no
 * rectangle network matches.
 */
package com.fenveno.princessinstadp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.koushikdutta.ion.Ion;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.banner.Mrec;
import com.startapp.android.publish.adsCommon.StartAppAd;

import utils.NetworkChecker;

public class ChooseBackgroundsActivity extends AppCompatActivity {

    /**
     * Created in onCreate before any loader runs; loadPrimaryAd, loadSecondaryAd and
     * loadStartAppBanner all ask it for connectivity before touching the container.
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
    int position = 0;//folder index to load the pictures from
    String extension;//the picture extension
    private BackgroundAdapter adapter;//the grid view adapter for background loading
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup sits in one try, so a failure such as a missing view is only printed and
        // leaves the screen partly built rather than crashing the activity.
        try {
            setContentView(R.layout.activity_view_smiley);
            networkChecker = new NetworkChecker(this);
            LinearLayout llBannerAds = findViewById(R.id.llAds);
            // Ads are requested only when a connection exists; without one llAds stays empty and
            // the grid still works.
            if (networkChecker.isNetworkAvailable()) {
                loadPrimaryAd(llBannerAds);
            }
            //process input parameters
            position = getIntent().getIntExtra("pos", 1);
            // When the intent carries no "ext" extra this is null, and string concatenation then
            // puts the text null into every asset path and returned path.
            extension = getIntent().getStringExtra("ext");
            // The adapter gets Global.defaultItemCount cells, so with the value 10 the cells
            // request pictures named 0 through 9 in the chosen folder.
            GridView gridView = findViewById(R.id.gridview);
            //specify the total number of items
            adapter = new BackgroundAdapter(this, Global.defaultItemCount, position);
            //set to grid
            gridView.setAdapter(adapter);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Grid adapter with a fixed cell count and folder index set at construction; it keeps no list
     * of pictures and instead derives each cell's asset path from the folder index, the cell
     * position and the activity's extension field.
     */
    private class BackgroundAdapter extends BaseAdapter {
        LayoutInflater inflater;
        Context context;
        int itemCount, folderIndex;

        BackgroundAdapter(Context context, int  itemCount_p, int selectedPos) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            itemCount = itemCount_p;
            folderIndex = selectedPos;
        }

        @Override
        public int getCount() {
            // The grid shows exactly itemCount cells, one per picture name 0 to itemCount-1.
            return itemCount;
        }

        @Override
        public Object getItem(int position) {
            return itemCount;
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, which stay stable because the cell count never changes
            // after construction.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh cell inflates the layout once and caches its ImageView in the view tag,
            // while a recycled convertView brings its cached holder back, so findViewById runs
            // only on inflation.
            final ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.grid_item_emoji, parent, false);
                holder = new ViewHolder();
                holder.imageView = convertView.findViewById(R.id.picture);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //set the image
            Ion.with(holder.imageView)
                    .placeholder(R.drawable.icon_preview)
                    .error(R.drawable.icon_error).load("file:///android_asset/"+folderIndex+"/" + position + extension);
            // The listener is replaced on every bind, not just on inflation, because a recycled
            // cell shows a new position; the new listener captures the current position so a tap
            // returns the picture actually shown.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        //child clicked
                        Intent intent = new Intent();
                        intent.putExtra("imgPath", folderIndex+"/" + position + extension);//the image path to return
                        // The result must be set before finish so the caller receives RESULT_OK
                        // and the path when this activity closes.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            });
            return convertView;
        }

        /**
         * Cache for the single view each cell binds, stored as the cell's tag.
         */
        private class ViewHolder {
            ImageView imageView;
        }
    }

    /**
     * Ad objects are paused before super.onPause and resumed after super.onResume; each field is
     * null-checked because it stays null until a loader creates it.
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
     * Releases the ad views the loaders created; the Facebook fields are also nulled so no later
     * call reaches a destroyed view.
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
     * Clears the container and shows a new AdMob medium rectangle; the previous AdView is
     * destroyed first because adView holds one AdMob view at a time and is shared with
     * loadAdMobBanner.
     */
    public void loadAdMobRectangle(final LinearLayout llBannerAds) {
        llBannerAds.removeAllViews();
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(this);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(Global.adConfig.getAdmobUnitId());
        AdRequest adRequest = new AdRequest.Builder().build();
        // Convert dp to pixels
        float density = getResources().getDisplayMetrics().density;
        // Converts 300x250 dp to pixels, adding 0.5 before the int cast to round to nearest; at
        // density 1.5 this gives 450.5 and 375.5, cast to 450 by 375 pixels.
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams((int) (300 * density + 0.5f), (int) (250 * density + 0.5f));
        llBannerAds.addView(adView, adParams);
        adView.loadAd(adRequest);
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

                                   // loadSecondaryAd has already moved mrecAdNetwork past AdMob
                                   // when another rectangle network is enabled, so this retry asks
                                   // a different network; with no other one enabled the index
                                   // stays 1 and AdMob is requested again.
                                   @Override
                                   public void onAdFailedToLoad(int errorCode) {
                                       //try the next rectangle ad network
                                       loadSecondaryAd(llBannerAds);
                                   }
                               }
        );
    }

    /**
     * Clears the container and shows a new AdMob smart banner with default layout params, again
     * destroying the previous AdView held in the shared adView field.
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

                                 // Stays on the banner chain: loadPrimaryAd uses the
                                 // bannerAdNetwork index it already advanced when it called this
                                 // loader.
                                 @Override
                                 public void onAdFailedToLoad(int errorCode) {
                                     //try the next banner ad network
                                     loadPrimaryAd(llBannerAds);
                                 }
                             }
        );
    }

    /**
     * Shows a Facebook banner 50 dp high using the banner placement id from adConfig; any earlier
     * Facebook view is destroyed because facebookAdView is shared with loadFacebookRectangle.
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
     * Shows a Facebook 250 dp rectangle using the rectangle placement id, laid out at 300x250 dp
     * with the same rounding as the AdMob rectangle.
     */
    public void loadFacebookRectangle(final LinearLayout llBannerAds) {
        //facebook
        llBannerAds.removeAllViews();
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        facebookAdView = new com.facebook.ads.AdView(this, Global.adConfig.getFbMrectId(), com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
        // Convert dp to pixels
        float density = getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams((int) (300 * density + 0.5f), (int) (250 * density + 0.5f));
        llBannerAds.addView(facebookAdView, adParams);
        facebookAdView.loadAd();
        facebookAdView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                // Errors go back to the rectangle chain, not the banner chain.
                loadSecondaryAd(llBannerAds);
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
     * The Mrec is kept only as a child of the container, not in a field, so it lasts until the
     * next loader clears the container with removeAllViews.
     */
    public void loadStartAppMrec(final LinearLayout llBannerAds){
        llBannerAds.removeAllViews();
        Mrec startAppMrec = new Mrec(this, new BannerListener() {
            @Override
            public void onReceiveAd(View banner) {
            }

            @Override
            public void onFailedToReceiveAd(View banner) {
                loadSecondaryAd(llBannerAds);
            }

            @Override
            public void onClick(View banner) {
            }
        });
        // Convert dp to pixels
        float density = getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams((int) (300 * density + 0.5f), (int) (250 * density + 0.5f));
        llBannerAds.addView(startAppMrec, adParams);
    }

    /**
     * Rechecks connectivity itself, then adds a full-width banner whose height wraps its content;
     * a failed receive returns to the banner chain.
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
    public void loadPrimaryAd(final LinearLayout llBanner){
        // Rotates banner networks, where 1 is AdMob, 2 Facebook and 3 StartApp: it loads the
        // network named by bannerAdNetwork, then moves the index to the next enabled one so a
        // failure callback tries another. Example: index 1 with AdMob and StartApp banners on and
        // Facebook off loads AdMob and sets 3; if AdMob fails, the callback loads StartApp and the
        // index goes back to 1.
        try {
            if (networkChecker.isNetworkAvailable()) {

                // Only the branch whose index matches an enabled network runs; if the index names
                // a disabled network, nothing loads and the index is left unchanged.
                if (Global.getAdConfigStore().bannerAdNetwork == 1
                        && Global.adConfig.isAdmobBanner()) {
                    //load admob ads
                    loadAdMobBanner(llBanner);
                    //select next in case admob fails to load
                    Global.getAdConfigStore().bannerAdNetwork = (Global.getAdConfigStore().bannerAdNetwork == 1
                            && Global.adConfig.isFbBanner()) ? 2 : Global.getAdConfigStore().bannerAdNetwork;
                    // The two assignments run in order, and the second acts only if the first left
                    // the index at 1; Facebook on gives 2, Facebook off and StartApp on gives 3,
                    // both off keeps 1.
                    Global.getAdConfigStore().bannerAdNetwork = (Global.getAdConfigStore().bannerAdNetwork == 1
                            && Global.adConfig.isStartappBanner()) ? 3 : Global.getAdConfigStore().bannerAdNetwork;
                } else if (Global.getAdConfigStore().bannerAdNetwork == 2
                        && Global.adConfig.isFbBanner()) {
                    // The index is advanced right after the loader call, so a failure callback
                    // that later calls loadPrimaryAd picks the next network.
                    loadFacebookBanner(llBanner);
                    //select next in case facebook fails to load
                    Global.getAdConfigStore().bannerAdNetwork = (Global.getAdConfigStore().bannerAdNetwork == 2
                            && Global.adConfig.isStartappBanner()) ? 3 : Global.getAdConfigStore().bannerAdNetwork;
                    // From Facebook the next choice is StartApp, then AdMob.
                    Global.getAdConfigStore().bannerAdNetwork = (Global.getAdConfigStore().bannerAdNetwork == 2
                            && Global.adConfig.isAdmobBanner()) ? 1 : Global.getAdConfigStore().bannerAdNetwork;
                } else if (Global.getAdConfigStore().bannerAdNetwork == 3
                        && Global.adConfig.isStartappBanner()) {

                    loadStartAppBanner(llBanner);
                    //select next in case startapp fails to load
                    Global.getAdConfigStore().bannerAdNetwork = (Global.getAdConfigStore().bannerAdNetwork == 3
                            && Global.adConfig.isAdmobBanner()) ? 1 : Global.getAdConfigStore().bannerAdNetwork;
                    // From StartApp the order wraps to AdMob, then Facebook.
                    Global.getAdConfigStore().bannerAdNetwork = (Global.getAdConfigStore().bannerAdNetwork == 3
                            && Global.adConfig.isFbBanner()) ? 2 : Global.getAdConfigStore().bannerAdNetwork;
                }


            }
        }
        catch (Exception ex){
            // Any exception is printed and leaves the container as the loader left it.
            ex.printStackTrace();
        }
    }

    /**
     * Same rotation as loadPrimaryAd but on mrecAdNetwork and the rectangle flags, with one
     * difference: an index that matches no enabled rectangle network falls back to loadPrimaryAd,
     * so the container still gets a banner.
     */
    public void loadSecondaryAd(final LinearLayout llBanner){
        try {
            if (networkChecker.isNetworkAvailable()) {

                if (Global.getAdConfigStore().mrecAdNetwork == 1
                        && Global.adConfig.isAdmobMrect()) {
                    //load admob ads
                    loadAdMobRectangle(llBanner);
                    //select next in case admob fails to load
                    Global.getAdConfigStore().mrecAdNetwork = (Global.getAdConfigStore().mrecAdNetwork == 1
                            && Global.adConfig.isFbMrect()) ? 2 : Global.getAdConfigStore().mrecAdNetwork;
                    // Moves 1 to 2 when Facebook rectangles are on, otherwise to 3 when StartApp
                    // rectangles are on, otherwise leaves 1.
                    Global.getAdConfigStore().mrecAdNetwork = (Global.getAdConfigStore().mrecAdNetwork == 1
                            && Global.adConfig.isStartappMrect()) ? 3 : Global.getAdConfigStore().mrecAdNetwork;
                } else if (Global.getAdConfigStore().mrecAdNetwork == 2
                        && Global.adConfig.isFbMrect()) {
                    loadFacebookRectangle(llBanner);
                    //select next in case facebook fails to load
                    Global.getAdConfigStore().mrecAdNetwork = (Global.getAdConfigStore().mrecAdNetwork == 2
                            && Global.adConfig.isStartappMrect()) ? 3 : Global.getAdConfigStore().mrecAdNetwork;
                    Global.getAdConfigStore().mrecAdNetwork = (Global.getAdConfigStore().mrecAdNetwork == 2
                            && Global.adConfig.isAdmobMrect()) ? 1 : Global.getAdConfigStore().mrecAdNetwork;
                } else if (Global.getAdConfigStore().mrecAdNetwork == 3
                        && Global.adConfig.isStartappMrect()) {
                    //start app
                    loadStartAppMrec(llBanner);
                    //select next in case startapp fails to load
                    Global.getAdConfigStore().mrecAdNetwork = (Global.getAdConfigStore().mrecAdNetwork == 3
                            && Global.adConfig.isAdmobMrect()) ? 1 : Global.getAdConfigStore().mrecAdNetwork;
                    // From StartApp the rectangle order wraps to AdMob, then Facebook.
                    Global.getAdConfigStore().mrecAdNetwork = (Global.getAdConfigStore().mrecAdNetwork == 3
                            && Global.adConfig.isFbMrect()) ? 2 : Global.getAdConfigStore().mrecAdNetwork;
                }
                else{
                    //use the primary ad
                    loadPrimaryAd(llBanner);
                }


            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

}
