/*
 * Fills the nine @Bind fields of SampleActivity with views found by id. These cover the status
 * texts, the PIN entry widgets with their indicator dots, the bubble view and the layouts that
 * wrap them. Each lookup uses findRequiredView, which fails with the quoted field description if
 * the id is not in the layout. It then uses castView, which turns the found View into the field's
 * type, including the library types IndicatorDots and PinLockView and the app's BubbleLayout.
 * unbind nulls exactly the fields set in bind, so a field added to one method has to be added to
 * the other.
 */
package com.wm.tool.alarm.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;
import com.wm.tool.alarm.R;
import com.wm.tool.alarm.view.BubbleLayout;

public class SampleActivity$$ViewBinder <T extends SampleActivity>
        implements ButterKnife.ViewBinder<T>
{
    
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view ;
        view = finder.findRequiredView(source, R.id.tv_protecting, "field 'tvProtecting'");
        target.tvProtecting = finder.castView(view, R.id.tv_protecting, "field 'tvProtecting'");
        view = finder.findRequiredView(source, R.id.rl_protecting, "field 'rlProtecting'");
        target.rlProtecting = finder.castView(view, R.id.rl_protecting, "field 'rlProtecting'");
        view = finder.findRequiredView(source, R.id.tv_import, "field 'tvImport'");
        target.tvImport = finder.castView(view, R.id.tv_import, "field 'tvImport'");
        view = finder.findRequiredView(source, R.id.indicator_dots, "field 'indicatorDots'");
        target.indicatorDots = finder.castView(view, R.id.indicator_dots, "field 'indicatorDots'");
        view = finder.findRequiredView(source, R.id.pin_lock_view, "field 'pinLockView'");
        target.pinLockView = finder.castView(view, R.id.pin_lock_view, "field 'pinLockView'");
        view = finder.findRequiredView(source, R.id.rl_bg, "field 'rlBg'");
        target.rlBg =finder.castView(view,R.id.rl_bg,"field 'rlBg'");
        view = finder.findRequiredView(source, R.id.bubble_layout, "field 'bubbleLayout'");
        target.bubbleLayout =finder.castView(view,R.id.bubble_layout,"field 'bubbleLayout'");
        view = finder.findRequiredView(source, R.id.rl_pin_view, "field 'rlPinView'");
        target.rlPinView =finder.castView(view,R.id.rl_pin_view,"field 'rlPinView'");
        // This id has a capital L, rl_bubble_Layout, and must match the layout resource name
        // exactly as written.
        view = finder.findRequiredView(source, R.id.rl_bubble_Layout, "field 'rlBubbleLayout'");
        target.rlBubbleLayout =finder.castView(view,R.id.rl_bubble_Layout,"field 'rlBubbleLayout'");
    }
    
    @Override public void unbind(T target)
    {
        target.tvProtecting = null;
        target.rlProtecting = null;
        target.tvImport = null;
        target.indicatorDots = null;
        target.pinLockView = null;
        target.rlBg = null;
        target.bubbleLayout = null;
        target.rlPinView = null;
        target.rlBubbleLayout = null;

    }
}
