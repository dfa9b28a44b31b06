/*
 * Drives the chooser and then the prompt in one Robolectric test. Its inputs come from system
 * properties, with defaults pos 1, ext ".png", tap 0 and press ok. Any press other than ok or
 * cancel acts as back. The two screens are independent: nothing chosen in the first reaches the
 * second.
 */
package com.fenveno.princessinstadp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app, with Robolectric as its host, and plays the part of the activities' caller: it
 * opens the background chooser with -Dpos and -Dext, taps cell -Dtap, then opens the leave prompt
 * and presses -Dpress (ok, cancel or back), printing what each screen returns. It asserts nothing.
 * Run it with: mvn test -Dtest=StartApp -Dpos=1 -Dext=.png -Dtap=3 -Dpress=ok
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseBackgroundsActivity.class)
                .putExtra("pos", Integer.parseInt(System.getProperty("pos", "1")))
                .putExtra("ext", System.getProperty("ext", ".png"));
        ChooseBackgroundsActivity chooser = Robolectric.buildActivity(ChooseBackgroundsActivity.class, intent).setup().get();
        GridView gridView = chooser.findViewById(R.id.gridview);
        System.out.println("grid cells: " + gridView.getCount());
        // A -Dtap outside the laid-out cells makes getChildAt return null, and performClick then
        // throws NullPointerException.
        gridView.getChildAt(Integer.parseInt(System.getProperty("tap", "0"))).performClick();
        // The click already finished the chooser, so its shadow holds the result to print.
        print("chosen background", shadowOf(chooser), "imgPath");

        ConfirmLeaveBeforeSave prompt = Robolectric.buildActivity(ConfirmLeaveBeforeSave.class).setup().get();
        String press = System.getProperty("press", "ok");
        if (press.equals("ok")) {
            prompt.findViewById(R.id.txtOk).performClick();
        } else if (press.equals("cancel")) {
            prompt.findViewById(R.id.txtCancel).performClick();
        } else {
            prompt.onBackPressed();
        }
        print("leave without saving, " + press, shadowOf(prompt), "code");
    }

    /**
     * Prints RESULT_OK by name and any other code as its number, for example 0 for
     * RESULT_CANCELED. A screen that set no result intent makes getStringExtra throw here.
     */
    private static void print(String screen, ShadowActivity result, String extra) {
        System.out.println(screen + ": result " + (result.getResultCode() == Activity.RESULT_OK ? "RESULT_OK" : result.getResultCode())
                + ", " + extra + " " + result.getResultIntent().getStringExtra(extra));
    }
}
