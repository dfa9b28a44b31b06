/*
 * Offers no load or show, unlike Audience Network's interstitial.
 */
package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's interstitial ad; destroy does nothing.
 */
public class InterstitialAd {
    public void destroy() {
    }
}
