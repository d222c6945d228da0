/*
 * A ButterKnife view binder for TypeActivity. bind looks up each view by its resource id in the
 * given source, casts it, and stores it in the matching package-visible field of the activity.
 * unbind sets the same twelve fields back to null, so the activity does not keep views after it is
 * unbound.
 */
package com.wm.tool.alarm.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.wm.tool.alarm.R;

/**
 * The type bound accepts TypeActivity or any subclass, so one binder serves all of them. Each
 * field name passed in the description strings must match a field on the activity.
 */
public class TypeActivity$$ViewBinder<T extends TypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each findRequiredView call fails with a message naming the field if the id is missing from
    // the source. castView then converts the view to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.sb_share, "field 'sbShare'");
    target.sbShare = finder.castView(view, R.id.sb_share, "field 'sbShare'");
    view = finder.findRequiredView(source, R.id.sb_flashlight, "field 'sbFlashlight'");
    target.sbFlashlight = finder.castView(view, R.id.sb_flashlight, "field 'sbFlashlight'");
    view = finder.findRequiredView(source, R.id.fbt_three, "field 'fbtThree'");
    target.fbtThree = finder.castView(view, R.id.fbt_three, "field 'fbtThree'");
    view = finder.findRequiredView(source, R.id.fbt_one, "field 'fbtOne'");
    target.fbtOne = finder.castView(view, R.id.fbt_one, "field 'fbtOne'");
    view = finder.findRequiredView(source, R.id.fbt_nodelay, "field 'fbtNodelay'");
    target.fbtNodelay = finder.castView(view, R.id.fbt_nodelay, "field 'fbtNodelay'");
    view = finder.findRequiredView(source, R.id.fbt_open, "field 'fbtOpen'");
    target.fbtOpen = finder.castView(view, R.id.fbt_open, "field 'fbtOpen'");
    view = finder.findRequiredView(source, R.id.rl_iconbg, "field 'rlIconbg'");
    target.rlIconbg = finder.castView(view, R.id.rl_iconbg, "field 'rlIconbg'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.tv_puliceType, "field 'tvPuliceType'");
    target.tvPuliceType = finder.castView(view, R.id.tv_puliceType, "field 'tvPuliceType'");
    view = finder.findRequiredView(source, R.id.rl_seletor_bells, "field 'rlSeletorBells'");
    target.rlSeletorBells = finder.castView(view, R.id.rl_seletor_bells, "field 'rlSeletorBells'");
  }

  @Override
  public void unbind(T target) {
    // This clears exactly the fields that bind assigned. Any field added to bind also needs a null
    // assignment here.
    target.ivBack = null;
    target.tvTitle = null;
    target.sbShare = null;
    target.sbFlashlight = null;
    target.fbtThree = null;
    target.fbtOne = null;
    target.fbtNodelay = null;
    target.fbtOpen = null;
    target.rlIconbg = null;
    target.tvComment = null;
    target.tvPuliceType = null;
    target.rlSeletorBells = null;
  }
}
