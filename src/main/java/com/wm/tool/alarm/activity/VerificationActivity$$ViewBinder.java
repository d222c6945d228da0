/*
 * Fills VerificationActivity's four view fields from its layout by id and clears them again on
 * unbind. findRequiredView fails with the quoted field name when an id is missing, and castView
 * casts the view to the field's type.
 */
package com.wm.tool.alarm.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.wm.tool.alarm.R;

public class VerificationActivity$$ViewBinder<T extends VerificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_verification, "field 'tvVerification'");
    target.tvVerification = finder.castView(view, R.id.tv_verification, "field 'tvVerification'");
    view = finder.findRequiredView(source, R.id.indicator_dots, "field 'indicatorDots'");
    target.indicatorDots = finder.castView(view, R.id.indicator_dots, "field 'indicatorDots'");
    view = finder.findRequiredView(source, R.id.pin_lock_view, "field 'pinLockView'");
    target.pinLockView = finder.castView(view, R.id.pin_lock_view, "field 'pinLockView'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
  }

  /**
   * Nulling the fields drops the references to the views so they are not kept beyond the binding.
   */
  @Override
  public void unbind(T target) {
    target.tvVerification = null;
    target.indicatorDots = null;
    target.pinLockView = null;
    target.ivBack = null;
  }
}
