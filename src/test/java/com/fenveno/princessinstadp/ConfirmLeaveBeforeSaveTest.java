/*
 * Robolectric tests of the leave-without-saving prompt. Each of its three exits finishes with
 * RESULT_OK and its own code extra. Its banner slot rotates across networks by the same
 * next-enabled-network rule as the chooser's.
 */
package com.fenveno.princessinstadp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import utils.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class ConfirmLeaveBeforeSaveTest {

    /**
     * Global.adConfig is static; a fresh AdConfig switches every slot off again for the next test.
     */
    @After
    public void resetConfig() {
        Global.adConfig = new AdConfig();
    }

    // OK, Cancel and back each finish with RESULT_OK and their own code.
    @Test
    public void eachChoiceReturnsItsCode() {
        // Indexed by choice: 0 is OK and gives "11", 1 is Cancel and gives "12", 2 is back and
        // gives "14".
        String[] codes = {"11", "12", "14"};
        for (int choice = 0; choice < codes.length; choice++) {
            // A new activity for each choice, since each choice finishes the one it acts on.
            ConfirmLeaveBeforeSave activity = Robolectric.buildActivity(ConfirmLeaveBeforeSave.class).setup().get();
            if (choice == 0) {
                activity.findViewById(R.id.txtOk).performClick();
            } else if (choice == 1) {
                activity.findViewById(R.id.txtCancel).performClick();
            } else {
                activity.onBackPressed();
            }
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals(codes[choice], shadowOf(activity).getResultIntent().getStringExtra("code"));
        }
    }

    // This screen's banner: StartApp's first, then AdMob's after StartApp fails; the screen
    // pauses, resumes and destroys with its ad views in place.
    @Test
    public void bannerRotatesToTheNextNetworkOnFailure() {
        Global.adConfig.setAdmobBanner(true);
        Global.adConfig.setStartappBanner(true);
        // Index 3 names StartApp; after it loads, the index wraps to 1, which is AdMob.
        Global.getAdConfigStore().bannerAdNetwork = 3;
        ActivityController<ConfirmLeaveBeforeSave> controller = Robolectric.buildActivity(ConfirmLeaveBeforeSave.class).setup();
        LinearLayout llAds = controller.get().findViewById(R.id.llAds);
        assertTrue(llAds.getChildAt(0) instanceof Banner);
        assertEquals(1, Global.getAdConfigStore().bannerAdNetwork);
        // The StartApp banner posts its failure from its constructor, 1000 ms later, so one second
        // of idling fires it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(llAds.getChildAt(0) instanceof AdView);
        // AdMob has loaded; the next enabled network after 1 skips Facebook, which is off, giving
        // 3.
        assertEquals(3, Global.getAdConfigStore().bannerAdNetwork);
        // Passes only if no lifecycle callback throws while the AdMob view sits in llAds.
        controller.pause().resume().pause().stop().destroy();
    }
}
