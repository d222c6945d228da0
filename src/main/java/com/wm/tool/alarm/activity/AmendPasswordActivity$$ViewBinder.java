/*
 * Connects the six view fields of AmendPasswordActivity to views in its layout. bind finds each id
 * under source, casts the view to the field's declared type and assigns it. unbind sets the same
 * six fields back to null, so the activity no longer holds the views.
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

public class AmendPasswordActivity$$ViewBinder<T extends com.wm.tool.alarm.activity.AmendPasswordActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a layout without this id makes findRequiredView fail with a message
    // that names the field, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.indicator_dots, "field 'indicatorDots'");
    target.indicatorDots = finder.castView(view, R.id.indicator_dots, "field 'indicatorDots'");
    view = finder.findRequiredView(source, R.id.pin_lock_view, "field 'pinLockView'");
    target.pinLockView = finder.castView(view, R.id.pin_lock_view, "field 'pinLockView'");
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'rlBg'");
    target.rlBg = finder.castView(view, R.id.rl_bg, "field 'rlBg'");
    view = finder.findRequiredView(source, R.id.tv_verification, "field 'tvVerification'");
    target.tvVerification = finder.castView(view, R.id.tv_verification, "field 'tvVerification'");
    view = finder.findRequiredView(source, R.id.tv_new_password, "field 'tvNewPassword'");
    target.tvNewPassword = finder.castView(view, R.id.tv_new_password, "field 'tvNewPassword'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
  }

  /**
   * After this runs, any code in the activity that touches these six fields sees null.
   */
  @Override public void unbind(T target) {
    target.indicatorDots = null;
    target.pinLockView = null;
    target.rlBg = null;
    target.tvVerification = null;
    target.tvNewPassword = null;
    target.ivBack = null;
  }
}
