/*
 * Connects HomeActivity's three icon views and its grid to views in the layout. bind looks up and
 * casts each one by id, failing with the field's name if an id is missing. unbind nulls all four
 * fields.
 */
package com.wm.tool.alarm.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.wm.tool.alarm.R;

public class HomeActivity$$ViewBinder<T extends com.wm.tool.alarm.activity.HomeActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon_feedback, "field 'ivIconFeedback'");
    target.ivIconFeedback = finder.castView(view, R.id.iv_icon_feedback, "field 'ivIconFeedback'");
    view = finder.findRequiredView(source, R.id.iv_icon_pingjia, "field 'ivIconPingjia'");
    target.ivIconPingjia = finder.castView(view, R.id.iv_icon_pingjia, "field 'ivIconPingjia'");
    view = finder.findRequiredView(source, R.id.iv_icon_set, "field 'ivIconSet'");
    target.ivIconSet = finder.castView(view, R.id.iv_icon_set, "field 'ivIconSet'");
    // gvIcon has to be bound before HomeActivity sets its adapter and item listener; onCreate does
    // that after ButterKnife.bind.
    view = finder.findRequiredView(source, R.id.gv_icon, "field 'gvIcon'");
    target.gvIcon = finder.castView(view, R.id.gv_icon, "field 'gvIcon'");
  }

  @Override public void unbind(T target) {
    target.ivIconFeedback = null;
    target.ivIconPingjia = null;
    target.ivIconSet = null;
    target.gvIcon = null;
  }
}
