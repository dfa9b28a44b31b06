/*
 * Every callback does nothing unless a subclass overrides it.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad listener.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
