/*
 * Starts and stops the alarm's looping sound and the flashlight from static methods that share one
 * MediaPlayer. startAlarm reads the sound and volume settings, sets the music stream's volume and
 * replaces any player still running. It then turns the torch on unless "isActivate" says off.
 * stopAlarm releases the player and turns the torch off.
 */
package com.wm.tool.alarm.common;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.wm.tool.alarm.R;
import com.wm.tool.alarm.utils.SharedPreferencesUtils;

/**
 * The alarm's sound and light: the sound chosen under "warning" at the "volume" level, and the
 * flashlight while "isActivate" is on.
 */
public class Warning {
    /**
     * The single player in use, or null when no sound plays; stopSound is the only place it is
     * released.
     */
    private static MediaPlayer player;

    public static void startAlarm(Context context) {
        int warning = (int) SharedPreferencesUtils.get(context, "warning", 0);
        // "warning" 2 and 3 pick red and assault; any other value, including the unset 0, keeps
        // electronic.
        int sound = R.raw.electronic;
        if (warning == 2) {
            sound = R.raw.red;
        } else if (warning == 3) {
            sound = R.raw.assault;
        }
        // "volume" 1, 2 and 3 are a third, two thirds and all of the stream's maximum.
        int volume = (int) SharedPreferencesUtils.get(context, "volume", 3);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Integer math: with a maximum of 15 and "volume" 2, 15 * 2 / 3 gives 10.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max * volume / 3, 0);
        // Releasing the previous player first keeps a second start from leaving an older loop
        // playing.
        stopSound();
        player = MediaPlayer.create(context, sound);
        player.setLooping(true);
        player.start();
        // "isActivate" is 1 for on, 2 for off and 0 while unset, which TypeActivity shows as on.
        int isActivate = (int) SharedPreferencesUtils.get(context, "isActivate", 0);
        if (isActivate == 1 || isActivate == 0) {
            setFlashlight(context, true);
        }
    }

    public static void stopAlarm(Context context) {
        stopSound();
        setFlashlight(context, false);
    }

    private static void stopSound() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    private static void setFlashlight(Context context, boolean on) {
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            // Only the first camera reporting a flash unit is switched, and a
            // CameraAccessException leaves the torch as it was.
            for (String id : cameraManager.getCameraIdList()) {
                if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id)
                        .get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameraManager.setTorchMode(id, on);
                    return;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }
}
