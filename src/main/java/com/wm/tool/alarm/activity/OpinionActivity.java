/*
 * Shows a feedback form, checks its input and hands it to FeedbackOperation for sending, and
 * offers shortcuts to contact channels through JumpContactOperation. Callers start it with
 * present, whose boolean extra decides whether a contact is mandatory. onCreate reads that extra,
 * binds the views and wires the send listener before any click can reach onClick. After a
 * successful send, the static mPresent callback takes over if setOnSuccessPresent has set one;
 * otherwise a SendSuccessfulActivity is started. A failed send only shows a toast.
 */
package com.wm.tool.alarm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.netpower.rb_common.Base.RBActivity;
import com.netpower.rb_common.Base.SendSuccessfulActivity;
import com.netpower.rb_common.Feedback.FeedbackOperation;
import com.netpower.rb_common.Instrument.JumpContactOperation;
import com.wm.tool.alarm.R;
import com.wm.tool.alarm.utils.ToastUtil;

import java.util.regex.Pattern;

public class OpinionActivity extends RBActivity implements View.OnClickListener
{
	
	private static final String IS_REQUIRED_INPUT_CONTACT = "IS_REQUIRED_INPUT_CONTACT";
	
	public interface FeedbackSuccessPresent
	{
		void onSuccessfulPresent(OpinionActivity activity);
	}
	
	@Bind(R.id.iv_delete)
	ImageView ivDelete;
	@Bind(R.id.et_contentTop)
	EditText etContentTop;
	@Bind(R.id.et_name)
	EditText etName;
	@Bind(R.id.et_phone)
	EditText etPhone;

	@Bind(R.id.bt_submit)
	Button btSubmit;
	@Bind(R.id.ll_qq)
	LinearLayout llQq;
	@Bind(R.id.ll_email)
	LinearLayout llEmail;
	
	private JumpContactOperation jumpOperation;
	private FeedbackOperation feedbackOperation;
	private boolean isRequiredContact;
	
	
	/**
	 * Static, so every instance shares it and it outlives this activity; whatever was set last
	 * handles every later successful send.
	 */
	private static FeedbackSuccessPresent mPresent;
	
	public static void setOnSuccessPresent(FeedbackSuccessPresent present){
		OpinionActivity.mPresent = present;
	}
	
	public static void present(Context context, boolean isRequiredInputContact){
		Intent mIntent = new Intent(context, OpinionActivity.class);
		mIntent.putExtra(IS_REQUIRED_INPUT_CONTACT, isRequiredInputContact);
		context.startActivity(mIntent);
	}
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_opinion);
		// Binding must follow setContentView, because the views are looked up in the inflated
		// layout. It must also precede initClick, which dereferences them.
		ButterKnife.bind(this);
		StatusBarUtil.setTransparent(this);
		// Defaults to false, so a launch without the extra treats the contact as optional.
		isRequiredContact = getIntent().getBooleanExtra(IS_REQUIRED_INPUT_CONTACT, false);
		initClick();
		jumpOperation = new JumpContactOperation(this);
		feedbackOperation = new FeedbackOperation();
		feedbackOperation.setListener(new FeedbackOperation.OnStatusListener() {
			@Override
			public void onSendFailed(Exception e) {
				ToastUtil.showToast(OpinionActivity.this,getResources().getString(R.string.commit_feedback_failed));
			}

			@Override
			public void onSendSuccessful() {
				if(mPresent != null){
					mPresent.onSuccessfulPresent(OpinionActivity.this);
				}else{
					OpinionActivity.this.startActivity(new Intent(OpinionActivity.this ,
							SendSuccessfulActivity.class));
				}
			}
		});
	}
	private void initClick(){
		ivDelete.setOnClickListener(this);
		btSubmit.setOnClickListener(this);
		llQq.setOnClickListener(this);
		llEmail.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_delete:
				finish();
				break;
			case R.id.bt_submit:
				String content = etContentTop.getText().toString();
				// Content and contact both pass through checkOutContent, so text made only of
				// whitespace counts as empty. Example: content "ok" with contact "  " is sent
				// without a contact, unless isRequiredContact is true; then the method returns
				// before send.
				if(checkOutContent(content)){
					String contact = etPhone.getText().toString();
					if(checkOutContent((contact))){
						//有联系方式建议
						feedbackOperation.putContact(contact);
					}else{
						if(isRequiredContact){
							ToastUtil.showToast(this,getResources().getString(R.string.please_input_contact));
							return;
						}
					}
					feedbackOperation.putFeedbackContent(content).send();
				}else{
					ToastUtil.showToast(this,getResources().getString(R.string.please_input_feedback));
				}
				break;
			case R.id.ll_qq:
				// installQQ is checked first, so the jump is attempted only when the app is
				// present; otherwise the please_install_qq message is shown.
				if(JumpContactOperation.installQQ(this)){
					jumpOperation.jumpQQ();
				}else{
					ToastUtil.showToast(this,getResources().getString(R.string.please_install_qq));
				}
				break;
			case R.id.ll_email:
				jumpOperation.jumpEmail();
				break;

			default:
				break;
		}
	}
	
	/**
	 * The string must hold a non-whitespace character: "abc" and "a b" pass, while "", null and
	 * "  " fail.
	 */
	private boolean checkOutContent(String content){
		// The null check must come before the regex, because matcher throws on a null input.
		if(content == null || content.equals("")){
			return false;
		}
		String regex = "\\S+"; //非空格
        return Pattern.compile(regex).matcher(content).find();
	}
	
}
