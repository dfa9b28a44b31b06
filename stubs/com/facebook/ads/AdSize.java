package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's ad sizes: c the banner, e the 300x250 rectangle.
 */
public class AdSize {
    public static final AdSize c = new AdSize();
    public static final AdSize e = new AdSize();
}
