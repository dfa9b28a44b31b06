package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for AdMob's banner view. No ad server is reachable here: a load reports a failure to the
 * listener on the main thread a second later, and no ad is ever shown. resume, pause and destroy
 * do nothing.
 */
public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored here, while AdMob keeps the size and unit id and refuses a load without them.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                adListener.onAdFailedToLoad(3); // no fill
            }
        }, 1000);
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
