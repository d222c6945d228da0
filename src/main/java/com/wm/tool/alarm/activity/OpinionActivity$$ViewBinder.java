/*
 * Looks up each of the seven views that OpinionActivity marks with @Bind and stores them in its
 * fields, then clears them on unbind. Each lookup pairs findRequiredView, which fails with the
 * quoted field description when the id is absent from the source, with castView, which converts
 * the found View to the field's declared type. unbind mirrors bind: every field set there is
 * nulled here, so the activity stops holding its views.
 */
package com.wm.tool.alarm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.wm.tool.alarm.R;

public class OpinionActivity$$ViewBinder<T extends OpinionActivity>
        implements ButterKnife.ViewBinder<T>
{

    @Override public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // The quoted text only appears in the error raised when a lookup or cast fails, so it
        // names the target field.
        view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
        target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
        view = finder.findRequiredView(source, R.id.et_contentTop, "field 'etContentTop'");
        target.etContentTop = finder.castView(view, R.id.et_contentTop, "field 'etContentTop'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit'");
        target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
        view = finder.findRequiredView(source, R.id.ll_qq, "field 'llQq'");
        target.llQq = finder.castView(view, R.id.ll_qq, "field 'llQq'");
        view = finder.findRequiredView(source, R.id.ll_email, "field 'llEmail'");
        target.llEmail = finder.castView(view, R.id.ll_email, "field 'llEmail'");
    }
    
    @Override public void unbind(T target)
    {
        target.ivDelete = null;
        target.etContentTop = null;
        target.etName = null;
        target.etPhone = null;
        target.btSubmit = null;
        target.llQq = null;
        target.llEmail = null;
    }
}
