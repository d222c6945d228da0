/*
 * Connects SettingActivity's eleven annotated fields (image views, rows and three FancyButtons) to
 * the views in its layout. bind resolves each resource id and casts the view to the field's
 * declared type. unbind nulls the same eleven fields so the activity no longer holds its views.
 */
package com.wm.tool.alarm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.wm.tool.alarm.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each pair looks the view up and then casts it. A missing id fails with the quoted field
    // description, and castView fails when the view's class does not match the field type, for
    // example a view under fbt_zhong that is not a FancyButton.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.rl_lock, "field 'rlLock'");
    target.rlLock = finder.castView(view, R.id.rl_lock, "field 'rlLock'");
    view = finder.findRequiredView(source, R.id.rl_pingfen, "field 'rlPingfen'");
    target.rlPingfen = finder.castView(view, R.id.rl_pingfen, "field 'rlPingfen'");
    view = finder.findRequiredView(source, R.id.rl_opinion, "field 'rlOpinion'");
    target.rlOpinion = finder.castView(view, R.id.rl_opinion, "field 'rlOpinion'");
    view = finder.findRequiredView(source, R.id.fbt_zhong, "field 'fbtZhong'");
    target.fbtZhong = finder.castView(view, R.id.fbt_zhong, "field 'fbtZhong'");
    view = finder.findRequiredView(source, R.id.fbt_da, "field 'fbtDa'");
    target.fbtDa = finder.castView(view, R.id.fbt_da, "field 'fbtDa'");
    view = finder.findRequiredView(source, R.id.fbt_super, "field 'fbtSuper'");
    target.fbtSuper = finder.castView(view, R.id.fbt_super, "field 'fbtSuper'");
    view = finder.findRequiredView(source, R.id.rl_volume, "field 'rlVolume'");
    target.rlVolume = finder.castView(view, R.id.rl_volume, "field 'rlVolume'");
    view = finder.findRequiredView(source, R.id.rl_leiji, "field 'rlLeiji'");
    target.rlLeiji = finder.castView(view, R.id.rl_leiji, "field 'rlLeiji'");
    view = finder.findRequiredView(source, R.id.iv_leiji, "field 'ivLeiji'");
    target.ivLeiji = finder.castView(view, R.id.iv_leiji, "field 'ivLeiji'");
    view = finder.findRequiredView(source, R.id.rl_wenjuan, "field 'rlWenjuan'");
    target.rlWenjuan = finder.castView(view, R.id.rl_wenjuan, "field 'rlWenjuan'");
  }

  @Override
  public void unbind(T target) {
    // This must clear every field that bind assigned; a field added to bind but not here would
    // keep its view after unbinding.
    target.ivBack = null;
    target.rlLock = null;
    target.rlPingfen = null;
    target.rlOpinion = null;
    target.fbtZhong = null;
    target.fbtDa = null;
    target.fbtSuper = null;
    target.rlVolume = null;
    target.rlLeiji = null;
    target.ivLeiji = null;
    target.rlWenjuan = null;
  }
}
