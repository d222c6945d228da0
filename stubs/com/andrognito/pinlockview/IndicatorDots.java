package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/** Stand-in for the pinlockview library's IndicatorDots: a row of one dot per PIN digit, filled as digits are entered. */
public class IndicatorDots extends LinearLayout {
    public static class IndicatorType {
        public static final int FILL_WITH_ANIMATION = 2;
    }

    private int type;
    private int filled;

    public IndicatorDots(Context context) {
        this(context, null);
    }

    /**
     * The library's IndicatorDots reads dot size, spacing, drawables and indicator type from these
     * attributes. This stub only passes them to LinearLayout and draws fixed white dots.
     */
    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setIndicatorType(int type) {
        this.type = type;
    }

    void setPinLength(int length) {
        removeAllViews();
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < length; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setStroke(size / 7, Color.WHITE);
            View view = new View(getContext());
            view.setBackground(dot);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(view, lp);
        }
        filled = 0;
    }

    void setFilled(int count) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            ((GradientDrawable) view.getBackground()).setColor(i < count ? Color.WHITE : Color.TRANSPARENT);
            if (type == IndicatorType.FILL_WITH_ANIMATION && i >= filled && i < count) {
                view.setScaleX(0.4f);
                view.setScaleY(0.4f);
                view.animate().scaleX(1).scaleY(1).setDuration(150);
            }
        }
        filled = count;
    }
}
