/*
 * Checks that the first launch opens SampleFastActivity, where entering a PIN stores it under
 * password, sets isFast to false, toasts and moves on to Home while finishing. A second launch
 * then reads that stored state and forwards straight to Home.
 */
package com.wm.tool.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.wm.tool.alarm.activity.HomeActivity;
import com.wm.tool.alarm.activity.SampleFastActivity;

import org.junit.Test;

/** The first launch sets the PIN, a later launch goes straight to Home. */
public class FirstRunTest extends AppTestBase {

    @Test
    public void pinSetOnFirstRunThenLauncherOpensHome() {
        Activity first = launch();
        assertTrue(first instanceof SampleFastActivity);
        enterPin(first.findViewById(R.id.pin_lock_view), "2580");
        assertEquals("2580", get("password", ""));
        assertEquals(false, get("isFast", true));
        assertEquals(text(R.string.setSucceed), toast());
        assertEquals(HomeActivity.class.getName(), nextStarted(first));
        assertTrue(first.isFinishing());

        Activity second = launch();
        assertEquals(HomeActivity.class.getName(), nextStarted(second));
        assertTrue(second.isFinishing());
    }
}
