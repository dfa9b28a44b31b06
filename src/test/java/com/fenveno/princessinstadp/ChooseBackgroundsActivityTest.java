/*
 * Robolectric tests of the background chooser: grid size and tap result, Ion filling a cell, and
 * ad-slot rotation. Every ad view in these tests posts its failure to the main looper a second
 * after loading, so failPendingAd advances one second to make the activity try the next enabled
 * network. The assertions on bannerAdNetwork and mrecAdNetwork show the rule: after a load, the
 * index names the next enabled network, skipping disabled ones and wrapping from 3 to 1.
 */
package com.fenveno.princessinstadp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.koushikdutta.ion.bitmap.BitmapInfo;
import com.startapp.android.publish.ads.banner.Mrec;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class ChooseBackgroundsActivityTest {

    /**
     * Global.adConfig is static, so flags switched on by one test would otherwise stay on for the
     * next.
     */
    @After
    public void resetConfig() {
        Global.adConfig = new AdConfig();
    }

    /**
     * The tests pass pos 1 and ext ".png"; a cell's path is built as pos, "/", cell index, ext.
     */
    private ChooseBackgroundsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseBackgroundsActivity.class)
                .putExtra("pos", 1).putExtra("ext", ".png");
        return Robolectric.buildActivity(ChooseBackgroundsActivity.class, intent).setup().get();
    }

    /**
     * Robolectric's main looper runs delayed posts only when idled, so the one-second wait is what
     * fires the ad view's 1000 ms failure.
     */
    private static void failPendingAd() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // A grid of Global.defaultItemCount cells; a tap returns that cell's asset path.
    @Test
    public void tapReturnsTheCellsPath() {
        ChooseBackgroundsActivity activity = open();
        GridView gridView = activity.findViewById(R.id.gridview);
        assertEquals(10, gridView.getCount());
        gridView.getChildAt(3).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // pos 1, cell 3 and ext ".png" give "1/3.png".
        assertEquals("1/3.png", shadowOf(activity).getResultIntent().getStringExtra("imgPath"));
    }

    // A cell shows its own asset (1/3.png is light blue) once Ion has loaded it. Ion starts a
    // load when the cell is drawn and hands the bitmap over on the main looper.
    @Test
    public void cellShowsItsAsset() throws Exception {
        ImageView cell = (ImageView) ((GridView) open().findViewById(R.id.gridview)).getChildAt(3);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // setAccessible lets invoke succeed even when the drawable's class cannot be reached from
        // this package.
        Method getBitmapInfo = cell.getDrawable().getClass().getMethod("getBitmapInfo");
        getBitmapInfo.setAccessible(true);
        BitmapInfo info = null;
        // Polls up to 50 times, 100 ms apart, so for about five seconds. Drawing starts the load,
        // the sleep gives Ion's worker time, and idling the looper delivers the bitmap. If it
        // never arrives, info stays null and the assertion below throws NullPointerException.
        for (int tries = 0; info == null && tries < 50; tries++) {
            cell.draw(canvas);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            info = (BitmapInfo) getBitmapInfo.invoke(cell.getDrawable());
        }
        assertEquals(0xFF03A9F4, info.bitmap.getPixel(0, 0));
    }

    // The Facebook banner the index names, then AdMob's once Facebook fails.
    @Test
    public void bannerRotatesToTheNextNetworkOnFailure() {
        Global.adConfig.setAdmobBanner(true);
        Global.adConfig.setFbBanner(true);
        LinearLayout llAds = open().findViewById(R.id.llAds);
        // Facebook is shown and the index is already 1: the next enabled network is AdMob,
        // skipping StartApp, which is off.
        assertTrue(llAds.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(1, Global.getAdConfigStore().bannerAdNetwork);
        failPendingAd();
        // After Facebook fails, AdMob loads and the index moves to 2, the next enabled network
        // after AdMob.
        assertTrue(llAds.getChildAt(0) instanceof AdView);
        assertEquals(2, Global.getAdConfigStore().bannerAdNetwork);
    }

    // An index that names a disabled network loads nothing; so does a screen with no network.
    @Test
    public void noAdForADisabledNetworkOrWithoutNetwork() {
        Global.adConfig.setAdmobBanner(true);
        // The index after opening is 2, naming Facebook, which is off, so nothing is added and the
        // index stays at 2.
        assertEquals(0, ((LinearLayout) open().findViewById(R.id.llAds)).getChildCount());
        assertEquals(2, Global.getAdConfigStore().bannerAdNetwork);

        // AdMob's banner is still on, so only the missing network keeps this second screen empty.
        Global.getAdConfigStore().bannerAdNetwork = 1;
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, NetworkChecker reports false and the activity adds no ad.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(0, ((LinearLayout) open().findViewById(R.id.llAds)).getChildCount());
    }

    // A 300x250 dp AdMob rectangle, then StartApp's after AdMob fails.
    @Test
    public void rectangleRotatesToTheNextNetworkOnFailure() {
        Global.adConfig.setAdmobMrect(true);
        Global.adConfig.setStartappMrect(true);
        // Index 1 names AdMob; after it loads, the index skips Facebook, which is off, and lands
        // on 3.
        Global.getAdConfigStore().mrecAdNetwork = 1;
        ChooseBackgroundsActivity activity = open();
        LinearLayout llAds = activity.findViewById(R.id.llAds);
        activity.loadSecondaryAd(llAds);
        float density = activity.getResources().getDisplayMetrics().density;
        assertTrue(llAds.getChildAt(0) instanceof AdView);
        // 250 dp in pixels, rounded: density 1.0 gives 250, and 1.5 gives (int) 375.5, which is
        // 375.
        assertEquals((int) (250 * density + 0.5f), llAds.getChildAt(0).getLayoutParams().height);
        assertEquals(3, Global.getAdConfigStore().mrecAdNetwork);
        failPendingAd();
        assertTrue(llAds.getChildAt(0) instanceof Mrec);
        // StartApp loads, and the index wraps from 3 back to 1.
        assertEquals(1, Global.getAdConfigStore().mrecAdNetwork);
    }

    // With no rectangle enabled, the rectangle slot takes a banner.
    @Test
    public void rectangleFallsBackToABanner() {
        Global.adConfig.setFbBanner(true);
        // Index 1 names AdMob, whose banner is off, so opening leaves llAds empty and child 0
        // below is the rectangle slot's view.
        Global.getAdConfigStore().bannerAdNetwork = 1;
        ChooseBackgroundsActivity activity = open();
        LinearLayout llAds = activity.findViewById(R.id.llAds);
        // Set before loadSecondaryAd so that the fallback banner uses Facebook.
        Global.getAdConfigStore().bannerAdNetwork = 2;
        activity.loadSecondaryAd(llAds);
        assertTrue(llAds.getChildAt(0) instanceof com.facebook.ads.AdView);
    }
}
