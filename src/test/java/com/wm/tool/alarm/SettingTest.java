/*
 * Covers SettingActivity: three volume buttons where the chosen one has white text and the others
 * grey, and rows for the store listing, feedback, usage details, the PIN change and a survey. The
 * PIN change runs from VerificationActivity through AmendPasswordActivity to LastPasswordAvtivity;
 * the new PIN is held under pin and copied to password only once confirmed. The survey's static
 * success hook is cleared after each test.
 */
package com.wm.tool.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.netpower.rb_common.Base.SendSuccessfulActivity;
import com.netpower.rb_common.WenJuan.WenjuanActivity;
import com.wm.tool.alarm.activity.*;

import org.junit.After;
import org.junit.Test;

/** Settings, the PIN change and the survey. */
public class SettingTest extends AppTestBase {
    /**
     * Level n is at index n − 1: 1 is fbt_zhong, 2 is fbt_da and 3 is fbt_super.
     */
    private static final int[] LEVELS = {R.id.fbt_zhong, R.id.fbt_da, R.id.fbt_super};

    @After
    public void clearSurveyHook() {
        WenjuanActivity.setOnSuccessPresent(null);
    }

    private void assertLevelShown(Activity setting, int level) {
        for (int i = 0; i < 3; i++) {
            int color = ((TextView) setting.findViewById(LEVELS[i])).getCurrentTextColor();
            // For example, at level 2 only index 1 (fbt_da) is white.
            assertEquals(Color.parseColor(i == level - 1 ? "#ffffff" : "#909090"), color);
        }
    }

    @Test
    public void volumeLevelIsStoredAndShownAgainOnReopen() {
        Activity setting = start(SettingActivity.class);
        // With nothing stored, the screen shows level 3 and also writes 3.
        assertLevelShown(setting, 3);
        assertEquals(3, get("volume", 0));
        for (int level = 1; level <= 3; level++) {
            setting.findViewById(LEVELS[level - 1]).performClick();
            assertEquals(level, get("volume", 0));
            // A freshly started screen must read the stored level back, not just keep it in
            // memory.
            setting = start(SettingActivity.class);
            assertLevelShown(setting, level);
        }
    }

    @Test
    public void rowsOpenStoreListingFeedbackAndUsageDetails() {
        Activity setting = start(SettingActivity.class);
        setting.findViewById(R.id.rl_pingfen).performClick();
        Intent store = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.wm.tool.alarm", store.getDataString());
        setting.findViewById(R.id.rl_opinion).performClick();
        assertEquals(OpinionActivity.class.getName(), nextStarted(setting));
        setting.findViewById(R.id.rl_leiji).performClick();
        assertEquals(AddEtailsActivity.class.getName(), nextStarted(setting));
    }

    @Test
    public void ratingWithoutStoreAppStaysUp() {
        // With activity checking on, Robolectric refuses intents that no activity resolves. The
        // row must cope with that and start nothing, while LikeActivity still finishes.
        shadowOf(app).checkActivities(true);
        Activity setting = start(SettingActivity.class);
        setting.findViewById(R.id.rl_pingfen).performClick();
        assertNull(shadowOf(setting).getNextStartedActivity());
        assertTrue(start(LikeActivity.class).isFinishing());
    }

    @Test
    public void pinChangeFromLockRowChecksOldPinThenConfirmsNewOne() {
        put("password", "1234");
        Activity setting = start(SettingActivity.class);
        setting.findViewById(R.id.rl_lock).performClick();
        Intent lock = shadowOf(setting).getNextStartedActivity();
        // The lock row opens the PIN screen with type 5.
        assertEquals(5, lock.getIntExtra("type", 0));
        Activity verify = start(lock);
        assertTrue(verify instanceof VerificationActivity);
        // A wrong old PIN shows passwordError, and the verification screen stays open without
        // moving on.
        enterPin(verify.findViewById(R.id.pin_lock_view), "9999");
        assertEquals(text(R.string.passwordError), ((TextView) verify.findViewById(R.id.tv_verification)).getText().toString());
        assertEquals(null, nextStarted(verify));
        assertFalse(verify.isFinishing());
        enterPin(verify.findViewById(R.id.pin_lock_view), "1234");
        assertTrue(verify.isFinishing());
        Activity amend = follow(verify);
        assertTrue(amend instanceof AmendPasswordActivity);
        enterPin(amend.findViewById(R.id.pin_lock_view), "5678");
        // The first entry of the new PIN is stored under pin only; password keeps 1234 until the
        // confirmation matches.
        assertEquals("5678", get("pin", ""));
        Activity confirm = follow(amend);
        assertTrue(confirm instanceof LastPasswordAvtivity);
        // 5670 does not match 5678, so the screen shows inconformity and leaves password
        // unchanged.
        enterPin(confirm.findViewById(R.id.pin_lock_view), "5670");
        assertEquals(text(R.string.inconformity), ((TextView) confirm.findViewById(R.id.tv_last_password)).getText().toString());
        assertEquals("1234", get("password", ""));
        assertEquals(null, nextStarted(confirm));
        enterPin(confirm.findViewById(R.id.pin_lock_view), "5678");
        assertEquals("5678", get("password", ""));
        assertEquals(text(R.string.chageSucceed), toast());
        assertEquals(HomeActivity.class.getName(), nextStarted(confirm));

        // Back on the amend screen goes through BackActivity. It finishes at once and returns to
        // Settings with CLEAR_TOP set, dropping the screens above it.
        amend.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Activity back = follow(amend);
        assertTrue(back instanceof BackActivity);
        assertTrue(back.isFinishing());
        Intent toSettings = shadowOf(back).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), toSettings.getComponent().getClassName());
        assertTrue((toSettings.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void surveyRowShowsSurveyAndItsCompletionOpensSuccessScreen() {
        Activity setting = start(SettingActivity.class);
        setting.findViewById(R.id.rl_wenjuan).performClick();
        Activity survey = follow(setting);
        assertTrue(survey instanceof WenjuanActivity);
        // The survey's WebView is the first child of the content view.
        WebView web = (WebView) ((ViewGroup) survey.findViewById(android.R.id.content)).getChildAt(0);
        String address = "https://www.wenjuan.in/s/Q7367z/";
        assertEquals(address, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A finished page alone starts nothing. Only a page starting at the survey address
        // followed by complete opens the success screen.
        client.onPageFinished(web, address);
        assertEquals(null, nextStarted(setting));
        client.onPageStarted(web, address + "complete", null);
        assertEquals(SendSuccessfulActivity.class.getName(), nextStarted(setting));
    }
}
