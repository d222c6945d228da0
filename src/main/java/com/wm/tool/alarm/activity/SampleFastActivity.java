/*
 * First-run screen that asks the user to choose a four-digit PIN. onCreate reads the stored isFast
 * flag, which defaults to true; once it is false, the screen hands off to HomeActivity straight
 * away. Otherwise the bound PIN pad is wired to the indicator dots and to a listener. Finishing
 * the PIN saves it, clears isFast and moves on to HomeActivity, so the screen only appears until a
 * PIN has been saved.
 */
package com.wm.tool.alarm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.jaeger.library.StatusBarUtil;
import com.wm.tool.alarm.R;
import com.wm.tool.alarm.utils.SharedPreferencesUtils;
import com.wm.tool.alarm.utils.ToastUtil;

public class SampleFastActivity extends Activity {
    public static final String TAG = "PinLockView";
    @Bind(R.id.rl_protecting)
    RelativeLayout rlProtecting;
    @Bind(R.id.tv_import)
    TextView tvImport;
    @Bind(R.id.indicator_dots)
    IndicatorDots indicatorDots;
    @Bind(R.id.pin_lock_view)
    PinLockView pinLockView;
    @Bind(R.id.rl_bg)
    RelativeLayout rlBg;
    private Handler handler = new Handler();
    private boolean isFast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With nothing stored, the default true is returned, so a fresh install is treated as a
        // first run.
        isFast = (boolean) SharedPreferencesUtils.get(this, "isFast", true);
        if (!isFast) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
        setContentView(R.layout.activity_fast_sample);
        // This must follow setContentView, because the views the fields point to exist only after
        // the layout is inflated; initView and initLock below both use those fields.
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this);
        initView();
        initLock();

    }

    /**
     * 初始化界面
     *
     */
    private void initView() {
        tvImport.setText(getResources().getString(R.string.setFDpassword));
    }

    /**
     * 初始化锁屏
     *
     */
    private void initLock() {
        pinLockView.attachIndicatorDots(indicatorDots);
        pinLockView.setPinLockListener(mPinLockListener);
        // Four digits make the PIN complete, and that is when the listener's onComplete fires.
        pinLockView.setPinLength(4);
        pinLockView.setTextColor(ContextCompat.getColor(this, R.color.white));
        indicatorDots.setIndicatorType(IndicatorDots.IndicatorType.FILL_WITH_ANIMATION);
    }

    private PinLockListener mPinLockListener = new PinLockListener() {

        @Override
        public void onComplete(String pin) {
            ToastUtil.showToast(SampleFastActivity.this, SampleFastActivity.this.getResources().getString(R.string.setSucceed));
            SharedPreferencesUtils.put(SampleFastActivity.this, "password", pin);
            // Clearing the flag is what sends later launches past this screen in onCreate.
            SharedPreferencesUtils.put(SampleFastActivity.this, "isFast", false);
            startActivity(new Intent(SampleFastActivity.this, HomeActivity.class));
            finish();

        }

        @Override
        public void onEmpty() {

        }

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {

        }
    };
}
