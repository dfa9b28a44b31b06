package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for StartApp's banner. No ad server is reachable here: once built, it reports a failure
 * to its listener on the main thread a second later, and no ad is ever shown.
 */
public class Banner extends View {

    public Banner(Context context, final BannerListener bannerListener) {
        super(context);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                bannerListener.onFailedToReceiveAd(Banner.this);
            }
        }, 1000);
    }
}
