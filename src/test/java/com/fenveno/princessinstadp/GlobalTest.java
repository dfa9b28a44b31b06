/*
 * Checks Global's state at start-up and the ad config's round trip. The config travels from a
 * server-style reply through ResponseParser, JSONObject and Gson into shared preferences and back.
 */
package com.fenveno.princessinstadp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.preference.PreferenceManager;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.AdConfig;
import utils.ResponseParser;

@RunWith(RobolectricTestRunner.class)
public class GlobalTest {

    // The host starts Global from the manifest; the hidden host stays hidden, so no ad is on.
    @Test
    public void startCreatesTheStoreAndLeavesTheHostHidden() {
        assertEquals(Global.defaultAdType, Global.getAdConfigStore().bannerAdNetwork);
        assertEquals(Global.defaultAdType, Global.getAdConfigStore().mrecAdNetwork);
        // AesCrypto.decrypt throws on every call, so serverHost is expected to stay null.
        assertNull(Global.serverHost);
        AdConfig config = Global.adConfig;
        assertFalse(config.isAdmobBanner() || config.isFbBanner() || config.isStartappBanner()
                || config.isAdmobMrect() || config.isFbMrect() || config.isStartappMrect());
    }

    // The ad config's parts: the reply's JSON is cut out of the text around it, the banner id set
    // under one name is read under the other, and the saved config comes back from the preferences.
    @Test
    public void replyIsParsedAndTheConfigSaved() throws Exception {
        ResponseParser parser = new ResponseParser();
        // The JSON sits between <pre> tags and before a newline; getJson keeps the text from the
        // '{' at index 5 through the last '}'.
        parser.setResponse("<pre>{\"result\":{\"admob_banner_id\":\"unit-1\"}}</pre>\n");
        AdConfig config = new AdConfig();
        // The reply's key admob_banner_id is mapped onto the setter by hand; the saved JSON uses
        // the field name instead.
        config.setAdmobBannerId(new JSONObject(parser.getJson()).getJSONObject("result").getString("admob_banner_id"));
        // apply updates the in-memory preferences at once, so the read right after sees the new
        // string.
        Global.getAdConfigStore().saveAdConfig(config);
        String saved = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("adConfig", null);
        assertEquals("unit-1", new Gson().fromJson(saved, AdConfig.class).getAdmobUnitId());
    }
}
