package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for Facebook Audience Network's ad view. No ad server is reachable here: loadAd
 * reports an error to the listener on the main thread a second later, and no ad is ever shown.
 * destroy does nothing.
 */
public class AdView extends View implements Ad {
    private AdListener adListener;

    /**
     * Ignores the placement id and size, which Audience Network uses for its request.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                adListener.onError(AdView.this, new AdError());
            }
        }, 1000);
    }

    public void destroy() {
    }
}
