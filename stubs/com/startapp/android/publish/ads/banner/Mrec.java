package com.startapp.android.publish.ads.banner;

import android.content.Context;

/**
 * Stand-in for StartApp's 300x250 rectangle: it fails to load like the banner stand-in.
 */
public class Mrec extends Banner {

    public Mrec(Context context, BannerListener bannerListener) {
        super(context, bannerListener);
    }
}
