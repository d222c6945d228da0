/*
 * Connects AddEtailsActivity's three view fields to views in its layout and releases them again:
 * bind looks up each id under source, casts the view to the field's type and assigns it, and
 * unbind sets every field back to null.
 */
package com.wm.tool.alarm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.wm.tool.alarm.R;

public class AddEtailsActivity$$ViewBinder<T extends com.wm.tool.alarm.activity.AddEtailsActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout without one of these ids makes findRequiredView fail
    // with a message naming the field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.iv_leiji, "field 'ivLeiji'");
    target.ivLeiji = finder.castView(view, R.id.iv_leiji, "field 'ivLeiji'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvCount = null;
    target.ivLeiji = null;
  }
}
