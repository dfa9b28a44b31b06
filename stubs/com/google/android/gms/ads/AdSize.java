package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad sizes: e the 300x250 rectangle, g the banner.
 */
public class AdSize {
    public static final AdSize e = new AdSize();
    public static final AdSize g = new AdSize();
}
