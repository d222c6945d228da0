/*
 * Drives the guard through Robolectric the way a user would. arm sets "type" and goes through
 * TypeActivity, its dialog and SampleActivity, and fire hits or just misses each mode's trigger: 0
 * charger unplugged, 1 headset unplugged, 2 a turn of the phone, 3 proximity with light. The tests
 * check the delay set by "time", and the chosen sound, volume, vibration and torch. They also
 * check that each trigger fires only its own mode, and that the PIN decides between disarming and
 * sounding the alarm.
 */
package com.wm.tool.alarm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;

import com.wm.tool.alarm.activity.HomeActivity;
import com.wm.tool.alarm.activity.SampleActivity;
import com.wm.tool.alarm.activity.TypeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowVibrator;

/** The armed guard sets the alarm off, and the PIN disarms it. */
public class AlarmTest extends AppTestBase {
    /**
     * Every MediaPlayer the app creates, in creation order, filled by the create listener in
     * setUp.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private final SensorManager sensors = app.getSystemService(SensorManager.class);
    private final AudioManager audio = app.getSystemService(AudioManager.class);

    @Before
    public void setUp() throws Exception {
        // Registers the three sensors so getDefaultSensor finds them for the guard and for sense.
        for (int type : new int[] {Sensor.TYPE_LIGHT, Sensor.TYPE_PROXIMITY, Sensor.TYPE_ORIENTATION}) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        }
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager camera = app.getSystemService(CameraManager.class);
        // Camera "0" with a flash unit is what Warning.setFlashlight finds and what torch reads.
        shadowOf(camera).addCamera("0", flash);
        camera.setTorchMode("0", false);
        // Gives every media source a 1000 ms duration so the shadow player can prepare the raw
        // sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // The headset starts plugged in, so mode 1 sees only the unplug that fire sends.
        audio.setWiredHeadsetOn(true);
        put("password", "1234");
    }

    @Test
    public void chargerUnpluggedSetsChosenAlarmOffOnceAfterDelay() {
        // The test expects "time" 1 to mean a 3000 ms delay: nothing at 2999 ms, the alarm at
        // 3000.
        put("time", 1);
        put("warning", 2);
        put("volume", 2);
        Activity guard = arm(0).get();
        fire(0, true);
        after(2999);
        assertFalse(alarming(guard) || vibrator().isVibrating() || !players.isEmpty());
        after(1);
        assertTrue(alarming(guard));
        assertEquals(text(R.string.jiechu), shown(guard, R.id.tv_protecting));
        assertEquals(guard.getColor(R.color.hong), ((ColorDrawable) guard.findViewById(R.id.rl_bg).getBackground()).getColor());
        assertArrayEquals(new long[] {200, 500, 200, 500}, vibrator().getPattern());
        assertTrue(vibrator().isVibrating());
        MediaPlayer player = players.get(0);
        assertEquals(R.raw.red, shadowOf(player).getSourceResId());
        assertTrue(player.isLooping() && player.isPlaying());
        // With "volume" 2 the stream is at two thirds of its maximum, rounded down by integer
        // division.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 2 / 3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(torch());
        // A second unplug while alarming must not create another player, even after the full
        // delay.
        fire(0, true);
        after(3000);
        assertEquals(1, players.size());
    }

    @Test
    public void eachTriggerFiresOnlyInItsOwnMode() {
        int[] sounds = {R.raw.electronic, R.raw.red, R.raw.assault};
        for (int mode = 0; mode < 4; mode++) {
            // mode % 3 + 1 gives warnings 1, 2, 3, 1, so sounds[mode % 3] is the expected raw file
            // for each mode.
            put("warning", mode % 3 + 1);
            // Times alternate 2 and 3; the test expects time 3 to sound at once and time 2 within
            // 1000 ms.
            put("time", 2 + mode % 2);
            ActivityController<SampleActivity> guard = arm(mode);
            for (int trigger = 0; trigger < 4; trigger++) {
                // Misses its own trigger and hits the other three, none of which may set this
                // guard off.
                fire(trigger, trigger != mode);
            }
            assertFalse(alarming(guard.get()));
            fire(mode, true);
            assertEquals(mode % 2 == 1, alarming(guard.get()));
            after(1000);
            assertTrue(alarming(guard.get()));
            assertEquals(sounds[mode % 3], shadowOf(players.get(players.size() - 1)).getSourceResId());
            guard.destroy();
        }
    }

    @Test
    public void rightPinStopsAlarmAndReturnsHomeAndBubblesEndAtDestroy() throws Exception {
        // Threads already running with a SampleActivity frame are noted, so that only the guard's
        // own thread is counted.
        Set<Thread> earlier = bubbleThreads();
        ActivityController<SampleActivity> screen = arm(0);
        Activity guard = screen.get();
        // Back and both volume keys must be consumed and must not finish the armed guard.
        for (int key : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN}) {
            assertTrue(guard.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
        }
        assertFalse(guard.isFinishing());
        guard.findViewById(R.id.bubble_layout).performClick();
        assertEquals(View.VISIBLE, guard.findViewById(R.id.rl_pin_view).getVisibility());
        assertEquals(View.GONE, guard.findViewById(R.id.rl_bubble_Layout).getVisibility());
        fire(0, true);
        assertTrue(players.get(0).isPlaying() && vibrator().isVibrating() && torch());
        enterPin(guard.findViewById(R.id.pin_lock_view), "1234");
        // The player is released by now, so its playing state is read through the shadow.
        assertFalse(shadowOf(players.get(0)).isReallyPlaying() || vibrator().isVibrating() || torch());
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        assertEquals(HomeActivity.class.getName(), nextStarted(guard));
        assertTrue(guard.isFinishing());
        Set<Thread> bubbles = bubbleThreads();
        bubbles.removeAll(earlier);
        // The guard must have started exactly one such thread, and it must end within a second of
        // destroy.
        assertEquals(1, bubbles.size());
        screen.destroy();
        for (Thread thread : bubbles) {
            thread.join(1000);
            assertFalse(thread.isAlive());
        }
    }

    private static Set<Thread> bubbleThreads() {
        // Matches any thread whose stack holds a frame of SampleActivity, or of a class nested in
        // it, by class name prefix.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> Arrays.stream(thread.getStackTrace())
                .anyMatch(frame -> frame.getClassName().startsWith(SampleActivity.class.getName()))).collect(Collectors.toSet());
    }

    @Test
    public void wrongPinSetsAlarmOffWithoutVibrationOrLightWhenOff() {
        // With both switches at 2 the test expects sound only; Warning skips the torch when
        // "isActivate" is 2.
        put("isOpen", 2);
        put("isActivate", 2);
        Activity guard = arm(3).get();
        guard.findViewById(R.id.bubble_layout).performClick();
        // A wrong PIN sets the alarm off at once, even though the mode 3 trigger was never
        // touched.
        enterPin(guard.findViewById(R.id.pin_lock_view), "4321");
        assertTrue(alarming(guard) && players.get(0).isPlaying());
        assertFalse(vibrator().isVibrating() || torch());
    }

    /** Arms the guard as the app does: mode screen, its open button, the dialog's confirm. */
    private ActivityController<SampleActivity> arm(int mode) {
        put("type", mode);
        // A sticky charging status is in place first, so mode 0 arms while charging and only an
        // unplug fires it.
        app.sendStickyBroadcast(battery(BatteryManager.BATTERY_STATUS_CHARGING));
        Activity screen = start(TypeActivity.class);
        screen.findViewById(R.id.fbt_open).performClick();
        // Follows the open button to the confirm dialog's activity; confirming there starts
        // SampleActivity, whose intent builds the guard.
        Activity dialog = follow(screen);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_right).performClick();
        return Robolectric.buildActivity(SampleActivity.class, shadowOf(dialog).getNextStartedActivity()).setup();
    }

    /** Sets off (hit) or just misses the mode's trigger. */
    private void fire(int mode, boolean hit) {
        if (mode == 0) {
            app.sendStickyBroadcast(battery(hit ? BatteryManager.BATTERY_STATUS_DISCHARGING : BatteryManager.BATTERY_STATUS_CHARGING));
        } else if (mode == 1) {
            broadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", hit ? 0 : 1));
        } else if (mode == 2) {
            // Orientation goes from 100 to 105, or to 104, a second later; the test expects a
            // change of 5 to fire and a change of 4 not to.
            sense(Sensor.TYPE_ORIENTATION, 100);
            after(1000);
            sense(Sensor.TYPE_ORIENTATION, hit ? 105 : 104);
            after(1000);
        } else {
            // Proximity 1 fires and 0.5 does not, and a light reading of 10 follows either way.
            sense(Sensor.TYPE_PROXIMITY, hit ? 1 : 0.5f);
            sense(Sensor.TYPE_LIGHT, 10);
        }
        idle();
    }

    private void sense(int type, float value) {
        Sensor sensor = sensors.getDefaultSensor(type);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] {value, 9, 9}).build());
    }

    private boolean alarming(Activity guard) {
        // The guard counts as alarming when tv_import shows the alarming string.
        return text(R.string.alarming).equals(shown(guard, R.id.tv_import));
    }

    private boolean torch() {
        return shadowOf(app.getSystemService(CameraManager.class)).getTorchMode("0");
    }

    private ShadowVibrator vibrator() {
        return shadowOf(app.getSystemService(Vibrator.class));
    }
}
