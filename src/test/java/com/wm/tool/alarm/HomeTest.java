/*
 * Exercises HomeActivity: its mode grid, the daily use counter under leiji and its dialog, the
 * usage-details screen, the icon row, exiting on a double back press, and runtime permission
 * requests. Before each test both permissions are granted, so Home opens without asking for them.
 * home() also stores signin, which stops the day counter, so the grid and icon tests see no daily
 * dialog. after(ms) moves the clock on, and that is how a later start counts as a new day.
 */
package com.wm.tool.alarm;

import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.MODIFY_AUDIO_SETTINGS;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.wm.tool.alarm.activity.AddEtailsActivity;
import com.wm.tool.alarm.activity.HomeActivity;
import com.wm.tool.alarm.activity.LikeActivity;
import com.wm.tool.alarm.activity.OpinionActivity;
import com.wm.tool.alarm.activity.SettingActivity;
import com.wm.tool.alarm.activity.TypeActivity;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Home screen, its day counter, usage details, rating and permissions. */
public class HomeTest extends AppTestBase {
    /**
     * 24 * 3600 * 1000 = 86,400,000 ms, worked out in int arithmetic; it fits well below the int
     * limit before being widened to long.
     */
    private static final long DAY = 24 * 3600 * 1000;
    /**
     * Appending NAMES and RESULTS gives the platform's extra keys for a permission request's
     * result. answer fills them in to imitate the system dialog's reply.
     */
    private static final String EXTRA = "android.content.pm.extra.REQUEST_PERMISSIONS_";

    @Before
    public void grantPermissions() {
        shadowOf(app).grantPermissions(MODIFY_AUDIO_SETTINGS, INTERNET);
    }

    private HomeActivity home() {
        // The seventh-day test shows that once signin is set, opening Home no longer advances
        // leiji or shows a new count dialog.
        put("signin", 1);
        return start(HomeActivity.class);
    }

    /**
     * Returns the started class name with the stored type appended, for example the TypeActivity
     * name followed by 2, or the toast text when nothing started. A refusal and a navigation can
     * then be compared with one string. The toast is reset first so an older toast cannot be
     * mistaken for the answer.
     */
    private String tap(HomeActivity home, int position) {
        ShadowToast.reset();
        GridView grid = home.findViewById(R.id.gv_icon);
        grid.performItemClick(grid.getChildAt(position), position, position);
        String started = nextStarted(home);
        return started == null ? toast() : started + get("type", -1);
    }

    private static String hint(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_hint)).getText().toString();
    }

    /**
     * For example, count(2) is the leijishiyong text, then "2", then the tian text, matching the
     * dialog's hint.
     */
    private String count(int days) {
        return text(R.string.leijishiyong) + days + text(R.string.tian);
    }

    @Test
    public void modeGridOpensTheTappedModeAndLocksModesTwoAndThreeByDays() {
        HomeActivity home = home();
        String type = TypeActivity.class.getName();
        assertEquals(type + 0, tap(home, 0));
        assertEquals(type + 1, tap(home, 1));
        // Mode 2 opens only from leiji 3 and mode 3 only from 7. At 2 and 6 the tap is refused
        // with tishi1 and tishi2 respectively.
        put("leiji", 2);
        assertEquals(text(R.string.tishi1), tap(home, 2));
        // A refused tap leaves type at the value from the previous successful tap.
        assertEquals(1, get("type", -1));
        put("leiji", 3);
        assertEquals(type + 2, tap(home, 2));
        put("leiji", 6);
        assertEquals(text(R.string.tishi2), tap(home, 3));
        put("leiji", 7);
        assertEquals(type + 3, tap(home, 3));
    }

    @Test
    public void firstOpenOfEachDayCountsOneDayAndShowsTheCountDialog() {
        // No signin is stored, so this first open counts day 1 and shows the dialog.
        HomeActivity home = start(HomeActivity.class);
        assertEquals(1, get("leiji", 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(count(1), hint(dialog));
        dialog.findViewById(R.id.bt_right).performClick();
        assertEquals(AddEtailsActivity.class.getName(), nextStarted(home));
        assertFalse(dialog.isShowing());

        // A second open on the same day neither counts again nor creates a new dialog, as
        // assertSame shows.
        start(HomeActivity.class);
        assertEquals(1, get("leiji", 0));
        assertSame(dialog, ShadowDialog.getLatestDialog());

        after(DAY);
        HomeActivity nextDay = start(HomeActivity.class);
        assertEquals(2, get("leiji", 0));
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(count(2), hint(dialog));
        dialog.findViewById(R.id.bt_left).performClick();
        assertFalse(dialog.isShowing());
        assertNull(nextStarted(nextDay));
    }

    @Test
    public void seventhDayCongratulatesLaterDaysCountAndSigninStopsTheCounter() {
        // Starting from 6, this open makes day 7, which shows the gongxi text in place of the
        // count; day 8 shows the count again.
        put("leiji", 6);
        start(HomeActivity.class);
        assertEquals(text(R.string.gongxi), hint(ShadowDialog.getLatestDialog()));
        after(DAY);
        start(HomeActivity.class);
        Dialog eighth = ShadowDialog.getLatestDialog();
        assertEquals(count(8), hint(eighth));
        after(DAY);
        home();
        assertEquals(8, get("leiji", 0));
        assertSame(eighth, ShadowDialog.getLatestDialog());
    }

    @Test
    public void usageDetailsShowTheCountWithItsProgressImageAndBackCloses() {
        // There are eight rounds, and day 8 expects leiji_day_7 again, so the image stops changing
        // at day 7.
        int[] images = {R.drawable.leiji_day_1, R.drawable.leiji_day_2, R.drawable.leiji_day_3,
                R.drawable.leiji_day_4, R.drawable.leiji_day_5, R.drawable.leiji_day_6,
                R.drawable.leiji_day_7, R.drawable.leiji_day_7};
        for (int day = 1; day <= images.length; day++) {
            // Presetting day − 1 and moving a day on makes this open count up to day. For example,
            // on day 3 leiji goes from 2 to 3.
            put("leiji", day - 1);
            after(DAY);
            HomeActivity home = start(HomeActivity.class);
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_right).performClick();
            Activity details = follow(home);
            assertEquals(String.valueOf(day), ((TextView) details.findViewById(R.id.tv_count)).getText().toString());
            assertEquals(images[day - 1],
                    shadowOf(details.findViewById(R.id.iv_leiji).getBackground()).getCreatedFromResId());
            details.findViewById(R.id.iv_back).performClick();
            assertTrue(details.isFinishing());
        }
    }

    @Test
    public void homeIconsOpenFeedbackRatingAndSettings() {
        HomeActivity home = home();
        int[] icons = {R.id.iv_icon_feedback, R.id.iv_icon_pingjia, R.id.iv_icon_set};
        Class<?>[] screens = {OpinionActivity.class, LikeActivity.class, SettingActivity.class};
        for (int i = 0; i < icons.length; i++) {
            home.findViewById(icons[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(home));
        }
    }

    @Test
    public void ratingOpensThisAppsStoreListingAndCloses() {
        HomeActivity home = home();
        home.findViewById(R.id.iv_icon_pingjia).performClick();
        Activity like = follow(home);
        Intent store = shadowOf(like).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.wm.tool.alarm", store.getDataString());
        assertTrue(like.isFinishing());
    }

    // System.exit would end the test JVM: a security manager (allowed on Java 17) turns it into an exception.
    @Test
    public void backOnceWarnsAndBackAgainWithinTwoSecondsExits() {
        // The previous manager is kept so the finally block can restore it. The empty
        // checkPermission allows everything except exit.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        HomeActivity home = home();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        try {
            home.dispatchKeyEvent(back);
            assertEquals(text(R.string.two_back), toast());
            // A second press exactly 2000 ms later still only warns, so the window is shorter than
            // 2000 ms. The press 1900 ms after that is the one that exits.
            after(2000);
            ShadowToast.reset();
            home.dispatchKeyEvent(back);
            assertEquals(text(R.string.two_back), toast());
            assertFalse(home.isFinishing());
            after(1900);
            try {
                home.dispatchKeyEvent(back);
                fail("no exit");
            } catch (SecurityException expected) {
                // The exit code is 0, and the assert after this block shows the activity was
                // already finishing when exit was called.
                assertEquals("exit 0", expected.getMessage());
            }
            assertTrue(home.isFinishing());
        } finally {
            System.setSecurityManager(previous);
            after(2000);
        }
    }

    // A cancelled request (null names, empty answer) must count as refused, not granted.
    @Test
    public void permissionsGrantedAtOnceOrAskedThenAnsweredWithTheRefusedOnes() {
        String[] both = {MODIFY_AUDIO_SETTINGS, INTERNET};
        // With both permissions denied, opening Home asks for both at once; answer grants them so
        // the later requests start clean.
        shadowOf(app).denyPermissions(both);
        HomeActivity home = home();
        assertArrayEquals(both, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        answer(home, both, PERMISSION_GRANTED, PERMISSION_GRANTED);
        List<String> answers = new ArrayList<>();
        PermissionListener listener = new PermissionListener() {
            @Override
            public void onGranted() {
                answers.add("granted");
            }

            @Override
            public void onDenied(List<String> denied) {
                answers.add("denied " + denied);
            }
        };
        // When every name is already granted, the listener is told at once and no request is
        // shown.
        shadowOf(app).grantPermissions(both);
        home.requestRunPermisssion(both, listener);
        assertEquals(List.of("granted"), answers);

        // Only the missing permission is requested, here just INTERNET, and granting it reports
        // granted.
        shadowOf(app).denyPermissions(INTERNET);
        home.requestRunPermisssion(both, listener);
        assertArrayEquals(new String[] {INTERNET}, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        answer(home, new String[] {INTERNET}, PERMISSION_GRANTED);
        assertEquals(List.of("granted", "granted"), answers);

        shadowOf(app).denyPermissions(both);
        home.requestRunPermisssion(both, listener);
        // The refused name alone reaches onDenied. The cancelled request after it, with a null
        // reply, reports every requested name as denied.
        answer(home, both, PERMISSION_GRANTED, PERMISSION_DENIED);
        home.requestRunPermisssion(both, listener);
        answer(home, null);
        assertEquals(List.of("granted", "granted", "denied [" + INTERNET + "]", "denied " + List.of(both)), answers);
    }

    /**
     * Takes the request Home started for a result and feeds a reply back to it. A null names
     * argument sends RESULT_CANCELED with no data, which is how a cancelled request is imitated.
     */
    private static void answer(Activity activity, String[] names, int... results) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, names == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                names == null ? null : new Intent().putExtra(EXTRA + "NAMES", names).putExtra(EXTRA + "RESULTS", results));
    }
}
