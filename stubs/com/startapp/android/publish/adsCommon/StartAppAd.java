/*
 * Has no Context constructor, loadAd or showAd, unlike StartApp's.
 */
package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for StartApp's ad handle; onPause and onResume do nothing.
 */
public class StartAppAd {
    public void onPause() {
    }

    public void onResume() {
    }
}
