/*
 * Exercises TypeActivity for the four modes chosen by the stored type: each mode's title, image
 * and comment, the delay buttons, two switches and the bell dialog, all kept across reopening. It
 * also covers when arming is refused: mode 2 in silent or vibrate ringer, mode 0 on battery, mode
 * 1 with no headset. assertOpen expects either that refusal's toast or DialogActivity. The open
 * screen reacts to the ringer, battery and headset broadcasts sent while it is up.
 */
package com.wm.tool.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.wm.tool.alarm.activity.DialogActivity;
import com.wm.tool.alarm.activity.SampleActivity;
import com.wm.tool.alarm.activity.TypeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mode screen's settings, and arming from it. */
public class TypeTest extends AppTestBase {
    /**
     * Button index i stores time as i + 1: fbt_three gives 1, fbt_one gives 2 and fbt_nodelay
     * gives 3.
     */
    private static final int[] DELAYS = {R.id.fbt_three, R.id.fbt_one, R.id.fbt_nodelay};

    @Test
    public void modeScreenShowsModeAndKeepsSettings() {
        // One row per type value, holding title, background drawable and comment; the drawable
        // names are used as they stand.
        int[][] modes = {{R.string.moveRecharge, R.drawable.mode_2, R.string.powerPolice},
                {R.string.moveHeadset, R.drawable.mode_4, R.string.headsetPolice},
                {R.string.moveType, R.drawable.mdoe_1, R.string.stickWith},
                {R.string.movePocket, R.drawable.mode_3, R.string.pocketPolice}};
        Activity screen = null;
        for (int type = 0; type < 4; type++) {
            put("type", type);
            screen = start(TypeActivity.class);
            assertEquals(text(modes[type][0]), shown(screen, R.id.tv_title));
            assertEquals(modes[type][1], shadowOf(screen.findViewById(R.id.rl_iconbg).getBackground()).getCreatedFromResId());
            assertEquals(text(modes[type][2]), shown(screen, R.id.tv_comment));
        }
        // A screen never set up before shows no delay, both switches on and the electronic sound.
        assertSettings(screen, 2, true, R.string.electronic);
        for (int i = 0; i < 3; i++) {
            screen.findViewById(DELAYS[i]).performClick();
            assertEquals(i + 1, get("time", 0));
        }
        // Picking fbt_one again leaves time 2, which the reopened screen shows as index 1.
        screen.findViewById(R.id.fbt_one).performClick();
        tapSwitches(screen);
        // Each switch stores 2 when turned off and 1 when turned on again, as the second round
        // below shows.
        assertEquals(2, get("isOpen", 0));
        assertEquals(2, get("isActivate", 0));
        Dialog bells = openBells(screen);
        // A bell choice is stored in selectButton at once (assault 3, red 2). Only bt_right
        // updates the label and writes warning.
        bells.findViewById(R.id.rb_assault).performClick();
        assertEquals(3, get("selectButton", 0));
        bells.findViewById(R.id.rb_red).performClick();
        assertEquals(2, get("selectButton", 0));
        bells.findViewById(R.id.bt_right).performClick();
        assertEquals(text(R.string.red), shown(screen, R.id.tv_puliceType));
        assertEquals(2, get("warning", 0));

        Activity again = start(TypeActivity.class);
        assertSettings(again, 1, false, R.string.red);
        assertTrue(((RadioButton) openBells(again).findViewById(R.id.rb_red)).isChecked());
        tapSwitches(again);
        assertEquals(1, get("isOpen", 0));
        assertEquals(1, get("isActivate", 0));
    }

    @Test
    public void armingOpensConfirmDialogThatArmsTheGuard() {
        put("type", 3);
        Activity screen = start(TypeActivity.class);
        screen.findViewById(R.id.fbt_open).performClick();
        // The confirm button stores isOpenAlarm as false, starts SampleActivity and closes the
        // dialog screen.
        Activity dialog = follow(screen);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_right).performClick();
        assertEquals(false, get("isOpenAlarm", true));
        assertEquals(SampleActivity.class.getName(), nextStarted(dialog));
        assertTrue(dialog.isFinishing());

        dialog = start(DialogActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_left).performClick();
        assertTrue(dialog.isFinishing());
        assertNull(nextStarted(dialog));
    }

    @Test
    public void armingRefusedWhileSilentUnpluggedOrWithoutHeadset() {
        AudioManager audio = app.getSystemService(AudioManager.class);
        put("type", 2);
        // In mode 2, both silent and vibrate ringer modes refuse arming with guangbi.
        for (int mode : new int[] {AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_VIBRATE}) {
            audio.setRingerMode(mode);
            assertOpen(start(TypeActivity.class), R.string.guangbi);
        }
        // This screen starts while the ringer is still on vibrate. Switching to normal takes
        // effect only once the RINGER_MODE_CHANGED broadcast reaches it.
        Activity screen = start(TypeActivity.class);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        broadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
        assertOpen(screen, 0);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        broadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
        assertOpen(screen, R.string.guangbi);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

        put("type", 0);
        // The battery state is sent as a sticky broadcast so the screen sees it as soon as it
        // starts.
        app.sendStickyBroadcast(battery(BatteryManager.BATTERY_STATUS_DISCHARGING));
        screen = start(TypeActivity.class);
        assertOpen(screen, R.string.ununitedPower);
        broadcast(battery(BatteryManager.BATTERY_STATUS_CHARGING));
        assertOpen(screen, 0);

        put("type", 1);
        screen = start(TypeActivity.class);
        assertOpen(screen, R.string.ununitedHeadset);
        // A state extra of 1 means plugged and allows arming; 0 means unplugged and refuses it
        // again.
        broadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        assertOpen(screen, 0);
        broadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        assertOpen(screen, R.string.ununitedHeadset);
    }

    /** Taps the open button: refused with that toast, or (refusal 0) on to DialogActivity. */
    private void assertOpen(Activity screen, int refusal) {
        ShadowToast.reset();
        screen.findViewById(R.id.fbt_open).performClick();
        // Exactly one of the two outcomes must happen: with refusal 0, DialogActivity starts and
        // there is no toast; otherwise nothing starts and that toast shows.
        assertEquals(refusal == 0 ? DialogActivity.class.getName() : null, nextStarted(screen));
        assertEquals(refusal == 0 ? null : text(refusal), toast());
    }

    /**
     * Here delay is the 0-based index into DELAYS, not the stored time, which is one higher. For
     * example, 1 means fbt_one.
     */
    private void assertSettings(Activity screen, int delay, boolean on, int sound) {
        for (int i = 0; i < 3; i++) {
            int colour = ((TextView) screen.findViewById(DELAYS[i])).getCurrentTextColor();
            assertEquals(Color.parseColor(i == delay ? "#ffffff" : "#909090"), colour);
        }
        assertEquals(on, ((SwitchButton) screen.findViewById(R.id.sb_share)).isChecked());
        assertEquals(on, ((SwitchButton) screen.findViewById(R.id.sb_flashlight)).isChecked());
        assertEquals(text(sound), shown(screen, R.id.tv_puliceType));
    }

    private Dialog openBells(Activity screen) {
        screen.findViewById(R.id.rl_seletor_bells).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private void tapSwitches(Activity screen) {
        for (int id : new int[] {R.id.sb_share, R.id.sb_flashlight}) {
            View view = screen.findViewById(id);
            // A down then an up at the same point makes one tap, so each call flips both switches
            // once.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
            after(1000);
        }
    }
}
