package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad listener, under the names the app overrides.
 */
public abstract class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
