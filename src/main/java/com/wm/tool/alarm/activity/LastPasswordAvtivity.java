/*
 * Second step of changing the PIN: the user types four digits again, and they are checked against
 * the value AmendPasswordActivity saved under "pin". A match shows a success toast, saves the
 * digits under "password" and opens HomeActivity. A mismatch shows an error text and clears the
 * entry so the user can retry. The back arrow and the back key both open BackActivity.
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
import com.wm.tool.alarm.utils.ToastUtil;

public class LastPasswordAvtivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "LastPasswordAvtivity";

    @Bind(R.id.tv_verification)
    TextView tvVerification;
    @Bind(R.id.tv_last_password)
    TextView tvLastPassword;
    @Bind(R.id.indicator_dots)
    IndicatorDots indicatorDots;
    @Bind(R.id.pin_lock_view)
    PinLockView pinLockView;
    @Bind(R.id.rl_bg)
    RelativeLayout rlBg;
    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_password);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this);
        initView();
        initLock();
    }

    private void initView() {
        ivBack.setOnClickListener(this);
    }

    /**
     * Same PIN view setup as the first step; with a length of 4, onComplete fires after the fourth
     * digit.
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
            // equals compares against whatever get returns. If "pin" was never stored, the default
            // "" comes back and no four-digit entry can match.
            if (pin
                    .equals(SharedPreferencesUtils
                            .get(LastPasswordAvtivity.this, "pin", ""))) {
                ToastUtil.showToast(LastPasswordAvtivity.this, getResources().getString(R.string.chageSucceed));
                // A PIN reaches the "password" key only after it has been typed twice the same
                // way; a first entry alone stays under "pin".
                SharedPreferencesUtils.put(LastPasswordAvtivity.this, "password", pin);
                startActivity(new Intent(LastPasswordAvtivity.this, HomeActivity.class));
            } else {
                tvLastPassword.setText(getResources().getString(R.string.inconformity));
                // Resetting empties the dots so a fresh four digits can be typed, while the
                // mismatch text in tvLastPassword stays until something changes it.
                pinLockView.resetPinLockView();
            }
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
     * The back key opens BackActivity and then returns the superclass result, so the default back
     * handling still applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, BackActivity.class));
        }
        return super.onKeyDown(keyCode, event);
    }
}
