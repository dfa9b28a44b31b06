/*
 * These sizes carry no width or height, unlike Audience Network's.
 */
package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's ad sizes.
 */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize();
}
