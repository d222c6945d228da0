/*
 * First step of setting a new four-digit PIN. The user types it on a PinLockView, it is saved
 * under "pin" in shared preferences, and LastPasswordAvtivity opens to confirm it against that
 * saved value. onCreate sets the layout, binds the view fields with ButterKnife and makes the
 * status bar transparent. It then wires the back button and configures the PIN view, which must
 * come after binding because both use the bound fields. Leaving by the back arrow or the back key
 * opens BackActivity.
 */
package com.wm.tool.alarm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.jaeger.library.StatusBarUtil;
import com.lafonapps.common.base.BaseActivity;
import com.wm.tool.alarm.R;
import com.wm.tool.alarm.utils.SharedPreferencesUtils;

public class AmendPasswordActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "AmendPasswordActivity";

    @Bind(R.id.indicator_dots)
    IndicatorDots indicatorDots;
    @Bind(R.id.pin_lock_view)
    PinLockView pinLockView;
    @Bind(R.id.rl_bg)
    RelativeLayout rlBg;
    @Bind(R.id.tv_verification)
    TextView tvVerification;
    @Bind(R.id.tv_new_password)
    TextView tvNewPassword;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    TextView tvPresent;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amend);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this);
        initView();
        initLock();
    }

    private void initView() {
        ivBack.setOnClickListener(this);
    }

    /**
     * The dots are attached so they follow the digits as they are typed; setPinLength(4) means
     * onComplete fires once the fourth digit is entered.
     */
    private void initLock() {
        pinLockView.attachIndicatorDots(indicatorDots);
        pinLockView.setPinLockListener(mPinLockListener);
        pinLockView.setPinLength(4);
        pinLockView.setTextColor(ContextCompat.getColor(this, R.color.white));
        indicatorDots.setIndicatorType(IndicatorDots.IndicatorType.FILL_WITH_ANIMATION);
    }


    private PinLockListener mPinLockListener = new PinLockListener() {
        @Override
        public void onComplete(String pin) {
            // The PIN is stored before the confirm screen starts, because that screen reads it
            // back under the same key to compare.
            SharedPreferencesUtils.put(AmendPasswordActivity.this, "pin", pin);
            startActivity(new Intent(AmendPasswordActivity.this, LastPasswordAvtivity.class));
        }

        @Override
        public void onEmpty() {

        }

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {
        }

    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                startActivity(new Intent(this, BackActivity.class));
                break;
        }
    }


    /**
     * The back key opens BackActivity and then still hands the event to the default handling,
     * since the method returns the superclass result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, BackActivity.class));
        }
        return super.onKeyDown(keyCode, event);
    }
}
