/*
 * Keeps which network each banner and rectangle slot tries next; the tests expect an index to move
 * to the next enabled network after each load, wrapping from 3 to 1. Also saves an AdConfig as
 * JSON.
 */
package com.fenveno.princessinstadp;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import utils.AdConfig;

/**
 * The banner and rectangle rotation indices every activity shares, and the saved ad config.
 */
public class AdConfigStore {
    //ad network index 1 => ADMOB, 2 => FB, 3 => STARTAPP
    public int bannerAdNetwork = Global.defaultAdType;
    public int mrecAdNetwork = Global.defaultAdType;
    private Context context;

    public AdConfigStore(Context context) {
        this.context = context;
    }

    /**
     * Keeps the config in the app's shared preferences as one JSON string.
     */
    public void saveAdConfig(AdConfig adConfig) {
        // Gson keys the JSON by field name, so renaming an AdConfig field loses that value from
        // configs saved earlier.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("adConfig", new Gson().toJson(adConfig)).apply();
    }
}
