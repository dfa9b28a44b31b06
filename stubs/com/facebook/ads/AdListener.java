package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's ad listener, under the names the app overrides.
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void a(Ad ad);

    void b(Ad ad);

    void c(Ad ad);
}
