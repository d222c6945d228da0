/*
 * Connects the six view fields of LastPasswordAvtivity to views in its layout. bind finds each id
 * under source, casts the view to the field's type and assigns it. unbind sets all six fields back
 * to null.
 */
package com.wm.tool.alarm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;
import com.wm.tool.alarm.R;

public class LastPasswordAvtivity$$ViewBinder<T extends com.wm.tool.alarm.activity.LastPasswordAvtivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids makes findRequiredView fail
    // with a message naming the field, rather than leaving it null.
    view = finder.findRequiredView(source, R.id.tv_verification, "field 'tvVerification'");
    target.tvVerification = finder.castView(view, R.id.tv_verification, "field 'tvVerification'");
    view = finder.findRequiredView(source, R.id.tv_last_password, "field 'tvLastPassword'");
    target.tvLastPassword = finder.castView(view, R.id.tv_last_password, "field 'tvLastPassword'");
    view = finder.findRequiredView(source, R.id.indicator_dots, "field 'indicatorDots'");
    target.indicatorDots = finder.castView(view, R.id.indicator_dots, "field 'indicatorDots'");
    view = finder.findRequiredView(source, R.id.pin_lock_view, "field 'pinLockView'");
    target.pinLockView = finder.castView(view, R.id.pin_lock_view, "field 'pinLockView'");
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'rlBg'");
    target.rlBg = finder.castView(view, R.id.rl_bg, "field 'rlBg'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
  }

  /**
   * After this runs, any code in the activity that touches these fields sees null.
   */
  @Override public void unbind(T target) {
    target.tvVerification = null;
    target.tvLastPassword = null;
    target.indicatorDots = null;
    target.pinLockView = null;
    target.rlBg = null;
    target.ivBack = null;
  }
}
