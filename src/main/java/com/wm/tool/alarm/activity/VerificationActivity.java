/*
 * Shows a four-digit PIN pad and, when the fourth digit is entered, compares the PIN with the
 * stored "password". A match opens AmendPasswordActivity and finishes this screen. A mismatch
 * shows an error and clears the pad for another try, with no limit on tries. The back icon simply
 * finishes.
 */
package com.wm.tool.alarm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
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

/**
 * Start of changing the PIN: the current PIN must be entered before AmendPasswordActivity opens.
 */
public class VerificationActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_verification)
    TextView tvVerification;
    @Bind(R.id.indicator_dots)
    IndicatorDots indicatorDots;
    @Bind(R.id.pin_lock_view)
    PinLockView pinLockView;
    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        // Binding must follow setContentView, since the bound views are looked up in that layout.
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this);
        ivBack.setOnClickListener(this);
        pinLockView.attachIndicatorDots(indicatorDots);
        // mPinLockListener is a field initializer, so it is already set when onCreate runs.
        pinLockView.setPinLockListener(mPinLockListener);
        // onComplete fires once this many digits have been typed.
        pinLockView.setPinLength(4);
        pinLockView.setTextColor(ContextCompat.getColor(this, R.color.white));
        indicatorDots.setIndicatorType(IndicatorDots.IndicatorType.FILL_WITH_ANIMATION);
    }

    private PinLockListener mPinLockListener = new PinLockListener() {
        @Override
        public void onComplete(String pin) {
            if (pin.equals(SharedPreferencesUtils.get(VerificationActivity.this, "password", ""))) {
                startActivity(new Intent(VerificationActivity.this, AmendPasswordActivity.class));
                // Finishing here keeps the verification screen out of the back stack behind the
                // amend screen.
                finish();
            } else {
                tvVerification.setText(getResources().getString(R.string.passwordError));
                // Resetting empties the pad and dots so the next four digits form a fresh attempt,
                // while the error text stays.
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
                finish();
                break;
        }
    }
}
