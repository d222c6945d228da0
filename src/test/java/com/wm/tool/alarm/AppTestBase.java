/*
 * Gives the tests one application, settings read and written through the app's own
 * SharedPreferencesUtils, and activities driven to the resumed state by Robolectric. Started
 * intents are followed by hand: follow and nextStarted each take the next intent an activity asked
 * to start, so each intent can be read only once. idle and after run the main looper's queued
 * work.
 */
package com.wm.tool.alarm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wm.tool.alarm.utils.SharedPreferencesUtils;

import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the tests: the app, its settings, screens started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();

    protected void put(String key, Object value) {
        SharedPreferencesUtils.put(app, key, value);
    }

    protected Object get(String key, Object defaultValue) {
        return SharedPreferencesUtils.get(app, key, defaultValue);
    }

    /** The activity the launcher opens, found through the package manager as a launcher finds it. */
    protected Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first launcher match for this package; a manifest without one makes get(0)
        // fail.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        return start(new Intent(main).setClassName(app, info.activityInfo.name));
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(new Intent(app, type));
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        try {
            // The intent must name a component, because the activity class is loaded from its
            // class name.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup drives the activity through create, start and resume until it is visible.
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that this one asked to start last, and returns it. */
    protected Activity follow(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a later call sees the one after
        // it.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        return start(next);
    }

    protected String nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // An implicit intent has no component and reports its action instead; null means nothing
        // was started.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper on for this many milliseconds. */
    protected void after(long millis) {
        // Moves the looper's clock forward, running tasks that fall due along the way; for
        // example, after(2999) leaves a 3000 ms task pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        idle();
    }

    /** The battery state broadcast with this BatteryManager status. */
    protected static Intent battery(int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, status);
    }

    /** The text a TextView of the activity shows. */
    protected static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected String text(int id) {
        return app.getString(id);
    }

    /** Taps the keys of the PIN pad inside the root that show these digits. */
    protected void enterPin(View root, String pin) {
        for (char digit : pin.toCharArray()) {
            // Each digit is the first view, in depth-first order, that shows that text; a digit
            // with no match fails the test.
            find(root, String.valueOf(digit)).performClick();
        }
        // Lets the pad's completion callback and anything it posts run before the caller checks.
        idle();
    }

    protected static View find(View root, String text) {
        // Depth-first, in child order: the view itself, then each child's subtree; null when no
        // TextView shows the text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
