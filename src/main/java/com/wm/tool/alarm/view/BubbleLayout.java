/*
 * Twelve circles of random radius and speed share one translucent paint, and their positions live
 * in parallel arrays indexed by bubble. Movement happens only when onDraw runs, one speed step per
 * draw.
 */
package com.wm.tool.alarm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * The guard screen's bubbles: each redraw moves every bubble a step up, and a bubble that leaves
 * the top comes back at the bottom.
 */
public class BubbleLayout extends View {
    private static final int COUNT = 12;
    private final float[] x = new float[COUNT];
    private final float[] y = new float[COUNT];
    private final float[] radius = new float[COUNT];
    private final float[] speed = new float[COUNT];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        paint.setColor(Color.argb(120, 90, 222, 148));
        for (int i = 0; i < COUNT; i++) {
            radius[i] = 10 + random.nextInt(40);
            speed[i] = 1 + random.nextInt(4);
            // An x of -1 marks a bubble not yet placed; it is placed on the first draw, once the
            // view has a size.
            x[i] = -1;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < COUNT; i++) {
            if (x[i] < 0) {
                // Math.max keeps the bound at least 1, because nextInt rejects 0, which a view
                // without layout reports.
                x[i] = random.nextInt(Math.max(1, getWidth()));
                y[i] = random.nextInt(Math.max(1, getHeight()));
            } else if (y[i] + radius[i] < 0) {
                x[i] = random.nextInt(Math.max(1, getWidth()));
                y[i] = getHeight() + radius[i];
            }
            y[i] -= speed[i];
            canvas.drawCircle(x[i], y[i], radius[i], paint);
        }
    }
}
