/*
 * Connects SampleFastActivity's five annotated view fields to the views in its inflated layout,
 * and later releases them. bind looks up each view by resource id and casts it to the field's
 * declared type. unbind sets the same five fields back to null so the activity no longer holds
 * those views.
 */
package com.wm.tool.alarm.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;
import com.wm.tool.alarm.R;

public class SampleFastActivity$$ViewBinder<T extends com.wm.tool.alarm.activity.SampleFastActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source. A renamed or removed layout view therefore shows up as an error at bind time rather
    // than as a null field later.
    view = finder.findRequiredView(source, R.id.rl_protecting, "field 'rlProtecting'");
    target.rlProtecting = finder.castView(view, R.id.rl_protecting, "field 'rlProtecting'");
    view = finder.findRequiredView(source, R.id.tv_import, "field 'tvImport'");
    target.tvImport = finder.castView(view, R.id.tv_import, "field 'tvImport'");
    view = finder.findRequiredView(source, R.id.indicator_dots, "field 'indicatorDots'");
    target.indicatorDots = finder.castView(view, R.id.indicator_dots, "field 'indicatorDots'");
    view = finder.findRequiredView(source, R.id.pin_lock_view, "field 'pinLockView'");
    target.pinLockView = finder.castView(view, R.id.pin_lock_view, "field 'pinLockView'");
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'rlBg'");
    target.rlBg = finder.castView(view, R.id.rl_bg, "field 'rlBg'");
  }

  @Override
  public void unbind(T target) {
    target.rlProtecting = null;
    target.tvImport = null;
    target.indicatorDots = null;
    target.pinLockView = null;
    target.rlBg = null;
  }
}
