/*
 * Starts and stops vibration and writes each change to the "isShake" setting. The setting is
 * written after the vibrator call on every call, even when the vibrator is already in that state.
 */
package com.wm.tool.alarm.common;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

import com.wm.tool.alarm.utils.SharedPreferencesUtils;

/**
 * Vibrates the phone while the alarm sounds; "isShake" records whether it is vibrating.
 */
public class Shake {

    /**
     * Vibrates in the pattern, repeating it from the start until stopShake.
     */
    public static void Vibrate(Activity activity, long[] pattern) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Repeat index 0 loops the whole pattern: for {200, 500, 200, 500} that is a 200 ms wait
        // and 500 ms of vibration, twice, endlessly.
        vibrator.vibrate(pattern, 0);
        SharedPreferencesUtils.put(activity, "isShake", true);
    }

    public static void stopShake(Activity activity) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.cancel();
        SharedPreferencesUtils.put(activity, "isShake", false);
    }
}
