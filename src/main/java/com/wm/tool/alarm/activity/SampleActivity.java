/*
 * Runs a guard screen that watches the charger, the headset plug and the light, proximity and
 * orientation sensors. When the watch type saved in preferences sees its trigger, it raises an
 * alarm, which the user stops by entering a 4-digit PIN. onCreate registers both broadcast
 * receivers and the sensor listener, reads the type, starts the bubble redraw thread and
 * configures the PIN pad. Triggers from every source converge on startPolice. State lives partly
 * in fields (type, the latest sensor readings, the orientation baseline) and partly in
 * SharedPreferences keys such as isOpenAlarm, isOne, time and password, which are read on each
 * event. onDestroy releases the wake lock, receivers, sensors and thread.
 */
package com.wm.tool.alarm.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.jaeger.library.StatusBarUtil;
import com.wm.tool.alarm.R;
import com.wm.tool.alarm.common.Shake;
import com.wm.tool.alarm.common.Warning;
import com.wm.tool.alarm.utils.SharedPreferencesUtils;
import com.wm.tool.alarm.view.BubbleLayout;

import java.util.Calendar;

public class SampleActivity extends Activity implements View.OnClickListener
{
    private static final String HEADSET_STATE_PATH = "/sys/class/switch/h2w/state";
    
    @Bind(R.id.tv_protecting)  TextView      tvProtecting;
    @Bind(R.id.rl_protecting)  RelativeLayout rlProtecting;
    @Bind(R.id.tv_import)      TextView      tvImport;
    @Bind(R.id.indicator_dots) IndicatorDots indicatorDots;
    @Bind(R.id.pin_lock_view)  PinLockView    pinLockView;
    @Bind(R.id.rl_bg)          RelativeLayout rlBg;
    @Bind(R.id.bubble_layout)  BubbleLayout   bubbleLayout;
    @Bind(R.id.rl_pin_view)     RelativeLayout rlPinView;
    @Bind(R.id.rl_bubble_Layout) RelativeLayout rlBubbleLayout;
    
    public static final String TAG               = "SampleActivity";
    /**
     * Values of the saved "type" preference; initView reads it, and each trigger checks for its
     * own value before calling startPolice.
     */
    public static final int    TYPE_RECHARGE     = 0;
    public static final int    TYPE_HEADSET      = 1;
    public static final int    TYPE_MOVE         = 2;
    public static final int    TYPE_POCKET       = 3;
    
    private PowerManager.WakeLock    wakeLock;
    private SensorManager            sensorManager;
    private Sensor                   mSensor;
    private IntentFilter mRechargeFilter;
    private IntentFilter mHeadsetFilter;
    private long lasttimestamp = 0;
    /**
     * Orientation baseline per axis. A value of 0 means not yet captured, so the first nonzero
     * reading becomes the baseline.
     */
    private float moveX ;
    private float moveY;
    private float moveC;
    private int type;
    private int time;
    
    //玻璃锁的密码
    private String password;
    /**
     * Copy of the isOne preference, read in startPolice; only the value 1 lets an alarm start.
     */
    private int isOne;
    
    //传感器的监测值
    private int mX;
    private int mY;
    private int mZ;
    
    private int isStartPolice;
    //光线感应器监听值
    private float value;
    //距离感应器的监听值
    float distance = 3.0F;
    /**
     * Proximity readings below this count as the sensor being covered. disInRang records that, and
     * isKeepOut needs it false.
     */
    float MAXRANGDISTANCE  = 1.0F;
    boolean disInRang = false;
    
    /**
     * Created while the activity is constructed on the main thread. It delays the orientation
     * check by 1000 ms and the alarm start by timeLength.
     */
    private Handler handler = new Handler();
    private String pash;
    private Calendar mCalendar;
    private Thread bubbleThread;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.activity_sample);
        ButterKnife.bind(this);
        initRechargeBroadcase();
        initHeadsetBroadcase();
        initRayOfLight();
        initView();
        startBubble();
        StatusBarUtil.setTransparent(this);
        // Runs after ButterKnife.bind, because it uses pinLockView and indicatorDots.
        initLock();

    }
    private void initView(){
        // The stored int defaults to TYPE_RECHARGE. Only the move and pocket types take a partial
        // wake lock, which keeps the CPU running while the screen is off.
        type = (int) SharedPreferencesUtils.get(this, "type", TYPE_RECHARGE);
        if(type == TYPE_POCKET  || type ==TYPE_MOVE){
            initWakeLock();
        }
        bubbleLayout.setOnClickListener(this);


    }
    /**
     * Redraws the bubbles about every 15 ms, roughly 66 frames a second. postInvalidate is used
     * because this runs off the UI thread. onDestroy interrupts it to end the loop.
     */
    private void startBubble(){
        bubbleLayout.setOnClickListener(this);
        bubbleThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        Thread.sleep(15);
                    } catch (InterruptedException e) {
                        // Returning here is needed because sleep clears the interrupt flag when it
                        // throws, so the loop condition alone would not see the interrupt.
                        return;
                    }
                    bubbleLayout.postInvalidate();
                }
            }
        });
        bubbleThread.start();

    }
    
    private void initWakeLock()
    {    //获取电源管理器对象    
        // The lock stays held until onDestroy releases it.
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

        //获取PowerManager.WakeLock对象,最后的是LogCat里用的Tag    
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakeLock");

        //保持CPU运行
        wakeLock.acquire();
    }
    private void initRayOfLight()
    {
        // All three sensors share one listener, which tells them apart by event.sensor type;
        // stopEventthing detaches it from all of them at once.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        //光线传感器
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        sensorManager.registerListener(listener,sensor,SensorManager.SENSOR_DELAY_NORMAL);
        //距离传感器
        Sensor sensor2 = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        sensorManager.registerListener(listener,sensor2,SensorManager.SENSOR_DELAY_NORMAL);
        //方向传感器
        Sensor sensor3 = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensorManager.registerListener(listener,sensor3,SensorManager.SENSOR_DELAY_NORMAL);
    }
    private void initLock(){
        pinLockView.attachIndicatorDots(indicatorDots);
        pinLockView.setPinLockListener(mPinLockListener);
        // Entering 4 digits calls onComplete, where the pin is compared with the stored password.
        pinLockView.setPinLength(4);
        pinLockView.setTextColor(ContextCompat.getColor(this, R.color.white));
        indicatorDots.setIndicatorType(IndicatorDots.IndicatorType.FILL_WITH_ANIMATION);
    }

    
    //充电状态监听
    private void initRechargeBroadcase() {
        mRechargeFilter = new IntentFilter();
        mRechargeFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state at
        // once and can fire a trigger immediately.
        registerReceiver(batteryReceiver, mRechargeFilter);
    }
    
    //耳机插上检测
    private void initHeadsetBroadcase() {
        mHeadsetFilter = new IntentFilter();
        mHeadsetFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver, mHeadsetFilter);
    }
    
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Discharging and not-charging both count as the charger being off. They trigger only
            // for TYPE_RECHARGE and only while isOpenAlarm reads false; its default is true.
            switch (intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN)) {
                case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    if (!(boolean) SharedPreferencesUtils.get(SampleActivity.this, "isOpenAlarm", true)
                            && type == TYPE_RECHARGE) {
                        startPolice();
                    }
                    break;
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    if (!(boolean) SharedPreferencesUtils.get(SampleActivity.this, "isOpenAlarm", true)
                            && type == TYPE_RECHARGE) {
                        startPolice();
                    }
                    break;
            }
        }
    };
    //玻璃锁拨号键盘的监听
    private PinLockListener mPinLockListener = new PinLockListener() {
        @Override
        public void onComplete(String pin) {
            // Falls back to "a" when no password is stored.
            password = (String) SharedPreferencesUtils.get(SampleActivity.this, "password", "a");
            // A match turns the background green, stops the alarm and vibration if their flags are
            // set, detaches the sensors and returns to HomeActivity. A mismatch can itself start
            // the alarm.
            if (password.equals(pin)) {
                rlBg.setBackgroundColor(getResources().getColor(R.color.greenGb));
                if ( (boolean) SharedPreferencesUtils.get(SampleActivity.this, "isOpenAlarm", true)) {
                    Warning.stopAlarm(SampleActivity.this);
                }
                if ((boolean) SharedPreferencesUtils.get(SampleActivity.this, "isShake", true)) {
                    Shake.stopShake(SampleActivity.this);
                }
                stopEventthing();
                startActivity(new Intent(SampleActivity.this, HomeActivity.class));
                finish();

            }else{
                if(!(boolean) SharedPreferencesUtils.get(SampleActivity.this, "isOpenAlarm", true)){
                    startPolice();
                }
            }
            // Cleared in both cases, so the next attempt starts from an empty pad.
            pinLockView.resetPinLockView();
        }

        @Override
        public void onEmpty() {

        }

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {

        }
    };
    //接收耳机状态
    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                if (intent.hasExtra("state")) {
                    // A state of 0 means unplugged. Only that case starts the alarm, and only for
                    // TYPE_HEADSET.
                    if (intent.getIntExtra("state", 0) == 0) {
                        if (!(boolean) SharedPreferencesUtils.get(SampleActivity.this, "isOpenAlarm", true)
                                && type == TYPE_HEADSET) {
                            startPolice();
                        }
                    }
                    else if (intent.getIntExtra("state", 0) == 1) {

                    }
                }
            }
        }

    };

    private SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {

            // Light and proximity readings matter only for the pocket type. isKeepOut combines the
            // two latest values, so a light event uses whichever proximity value arrived last,
            // initially 3.0, meaning not covered.
            if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
                value = event.values[0];
                if (type == TYPE_POCKET) {
                    isKeepOut();
                }
            }
            if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                distance = event.values[0];
                if (type == TYPE_POCKET) {
                    // Example: a reading of 0.0 sets disInRang true (covered), while 5.0 sets it
                    // false.
                    if (distance >= MAXRANGDISTANCE) {
                        disInRang = false;
                    } else {
                        disInRang = true;
                    }
                }
            }
            if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                  // Each orientation event schedules one check 1000 ms later on the main thread.
                  handler.postDelayed(new Runnable() {
                      @Override
                      public void run() {
                          float x = event.values[0];
                          float y = event.values[1];
                          float z = event.values[2];
                          Log.i("nihao", "a:========" + x);
                          
                          if (moveX == 0) {
                              moveX = x;
                          }
                          if (moveY == 0) {
                              moveY = y;
                          }
                          if (moveC == 0) {
                              moveC = z;
                          }
                          // Movement is measured from the first captured baseline, which is never
                          // updated afterwards. Example: baseline x=100 and reading x=106 differ
                          // by 6, which is at least 5 and triggers. y uses a threshold of 3.
                          if (Math.abs(moveX - x) >= 5.0f || Math.abs(moveY - y) >= 3.0f) {
                              if (!(boolean) SharedPreferencesUtils.get(SampleActivity.this, "isOpenAlarm", true)
                                      && type == TYPE_MOVE) {
                                  startPolice();
                              }
                          }
                      }
                  },1000);
            }

        }

    };
    public void isKeepOut() {
        // Fires when the light reading is above zero and nothing is close to the proximity sensor,
        // e.g. value 12.0 with distance 5.0. In darkness, or while covered, it does nothing.
        if ( (value > 0)  && !disInRang) {
            if(!(boolean) SharedPreferencesUtils.get(SampleActivity.this, "isOpenAlarm", true)){
                startPolice();
            }
        }
    }
    private void startAnima(View view){
        // Fades from 0.1 to full opacity over 200 ms and back, repeating indefinitely.
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.1F, 1.0f);
        alphaAnimation1.setDuration(200L); //设置动画时长
        alphaAnimation1.setRepeatCount(Animation.INFINITE);
        alphaAnimation1.setRepeatMode(AlphaAnimation.REVERSE);
        view.setAnimation(alphaAnimation1);
        alphaAnimation1.start();
    }

    public void startPolice() {
        // isOne works as a one-shot gate: only 1 proceeds, and it is set to 2 at once, so later
        // triggers are ignored until the preference holds 1 again.
        isOne = (int) SharedPreferencesUtils.get(this, "isOne", 0);
        if (isOne == 1) {
            SharedPreferencesUtils.put(this, "isOne", 2);
            rlPinView.setVisibility(View.VISIBLE);
            rlBubbleLayout.setVisibility(View.GONE);
            // Storing true here makes every trigger condition that needs isOpenAlarm false stop
            // passing.
            SharedPreferencesUtils.put(this, "isOpenAlarm", true);
            time = (int) SharedPreferencesUtils.get(this, "time", 0);
            int timeLength = 0;
            // Maps the saved time choice to a delay: 1 gives 3000 ms, 2 gives 1000 ms, and 0 or 3
            // give none. Any other value also leaves 0.
            if (time == 1) {
                timeLength = 3000;
            } else if (time == 2) {
                timeLength = 1000;
            } else if(time == 3 || time == 0){
                timeLength = 0;
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Vibrates when the isOpen preference is 0 or 1; 0 is its default.
                    if (getShakeState() == 1 || getShakeState() == 0) {
                        Shake.Vibrate(SampleActivity.this, new long[]{200, 500, 200, 500});
                    }
                    tvImport.setText(getResources().getString(R.string.alarming));
                    tvProtecting.setText(getResources().getString(R.string.jiechu));
                    rlBg.setBackgroundColor(getResources().getColor(R.color.hong));
                    startAnima(rlBg);

                    Warning.startAlarm(SampleActivity.this);

                }
            }, timeLength);
        }

    }
    
    @Override public void onClick(View v)
    {
        switch (v.getId()){
            case R.id.bubble_layout:
                // Tapping the bubbles reveals the PIN pad, the same swap startPolice makes.
                rlPinView.setVisibility(View.VISIBLE);
                rlBubbleLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    public int getShakeState() {

        return (int) SharedPreferencesUtils.get(SampleActivity.this, "isOpen", 0);

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and both volume keys are consumed and do nothing, so they can neither leave this
        // screen nor change the volume from here.
        if (keyCode ==KeyEvent.KEYCODE_BACK) {

            return true;

        }
        if (keyCode==KeyEvent.KEYCODE_VOLUME_DOWN) {

            return true;

        }
        if (keyCode==KeyEvent.KEYCODE_VOLUME_UP) {

            return true;

        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    
    @Override protected void onDestroy()
    {
        super.onDestroy();
        isStartPolice = (int) SharedPreferencesUtils.get(this, "isStartPolice", 0);

            // Only the move and pocket types acquire the lock, so it can be null.
            if (wakeLock!=null){
                wakeLock.release();
            }
                // Both receivers are registered in onCreate, so each is unregistered here once.
                unregisterReceiver(batteryReceiver);
                unregisterReceiver(headsetReceiver);

        stopEventthing();
        // Stops the redraw loop, which would otherwise keep invalidating the bubble view after
        // destruction.
        bubbleThread.interrupt();

    }
    public void stopEventthing(){
        if (sensorManager != null) {
            try {
                // Called without a sensor, unregisterListener detaches the listener from all three
                // sensors.
                sensorManager.unregisterListener(listener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Here isShake defaults to false, unlike the true default used when the PIN matches.
        // Without a stored value, vibration is not stopped on this path.
        if ((boolean) SharedPreferencesUtils.get(SampleActivity.this, "isShake", false)) {
            Shake.stopShake(SampleActivity.this);
        }

    }
}
