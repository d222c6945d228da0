package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

/** Stand-in for the pinlockview library's PinLockView: a 3-column number pad that collects a PIN of a set length. */
public class PinLockView extends GridLayout implements View.OnClickListener {
    private static final String DELETE = "\u232B";

    private final StringBuilder pin = new StringBuilder();
    private int pinLength = 4;
    private IndicatorDots dots;
    private PinLockListener listener;

    public PinLockView(Context context) {
        this(context, null);
    }

    /**
     * Custom XML attributes such as the PIN length are not read here, unlike the library's view,
     * so the length stays 4 until setPinLength.
     */
    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};
        for (String k : keys) {
            TextView key = new TextView(context);
            key.setText(k);
            key.setTextSize(28);
            key.setGravity(Gravity.CENTER);
            key.setPadding(0, pad, 0, pad);
            if (!k.isEmpty()) key.setOnClickListener(this);
            LayoutParams lp = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f));
            lp.width = 0;
            addView(key, lp);
        }
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        if (dots != null) dots.setPinLength(pinLength);
    }

    public void attachIndicatorDots(IndicatorDots dots) {
        this.dots = dots;
        dots.setPinLength(pinLength);
        dots.setFilled(pin.length());
    }

    public void setPinLockListener(PinLockListener listener) {
        this.listener = listener;
    }

    public void setTextColor(int color) {
        for (int i = 0; i < getChildCount(); i++) ((TextView) getChildAt(i)).setTextColor(color);
    }

    public void resetPinLockView() {
        pin.setLength(0);
        if (dots != null) dots.setFilled(0);
    }

    @Override
    public void onClick(View v) {
        String key = ((TextView) v).getText().toString();
        if (key.equals(DELETE)) {
            if (pin.length() == 0) return;
            pin.setLength(pin.length() - 1);
        } else {
            if (pin.length() >= pinLength) return;
            pin.append(key);
        }
        if (dots != null) dots.setFilled(pin.length());
        if (listener == null) return;
        String entered = pin.toString();
        // Here onPinChange always fires, followed by onComplete or onEmpty, whereas the library
        // sends only onComplete or onEmpty in those cases.
        listener.onPinChange(entered.length(), entered);
        if (entered.length() == pinLength) listener.onComplete(entered);
        else if (entered.isEmpty()) listener.onEmpty();
    }
}
