package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's interstitial ad; b() (destroy) does nothing.
 */
public class j {
    public void b() {
    }
}
