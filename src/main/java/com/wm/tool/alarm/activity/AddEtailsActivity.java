/*
 * Shows how far the "leiji" counter in shared preferences has got, as a number and a matching day
 * image. onCreate reads the counter, sets the layout and binds the view fields with ButterKnife.
 * initView then wires the back button and calls initProgress, which picks the image. The screen
 * only reads the counter; HomeActivity is what raises it.
 */
package com.wm.tool.alarm.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lafonapps.common.base.BaseActivity;
import com.wm.tool.alarm.R;
import com.wm.tool.alarm.utils.SharedPreferencesUtils;

public class AddEtailsActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.iv_leiji)
    ImageView ivLeiji;
    /**
     * Copy of the "leiji" preference taken once in onCreate, so the screen does not follow later
     * changes while it stays open.
     */
    private int leiji;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        leiji = (int) SharedPreferencesUtils.get(this, "leiji", 0);
        setContentView(R.layout.activity_add_etails);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        initProgress();
    }

    /**
     * Values 1 to 6 each get their own drawable, and every value of 7 or more shares leiji_day_7.
     * For 0 or a negative value no branch runs, and both views keep what the layout gives them.
     * Example: a stored 9 shows "9" with leiji_day_7.
     */
    private void initProgress() {
        if (leiji==1){
            tvCount.setText(leiji+"");
            ivLeiji.setBackground(getResources().getDrawable(R.drawable.leiji_day_1));
        }else  if (leiji==2){
            tvCount.setText(leiji+"");
            ivLeiji.setBackground(getResources().getDrawable(R.drawable.leiji_day_2));
        }else if (leiji==3){
            tvCount.setText(leiji+"");
            ivLeiji.setBackground(getResources().getDrawable(R.drawable.leiji_day_3));
        }else if (leiji==4){
            tvCount.setText(leiji+"");
            ivLeiji.setBackground(getResources().getDrawable(R.drawable.leiji_day_4));
        } else if (leiji==5){
            tvCount.setText(leiji+"");
            ivLeiji.setBackground(getResources().getDrawable(R.drawable.leiji_day_5));
        } else if (leiji==6){
            tvCount.setText(leiji+"");
            ivLeiji.setBackground(getResources().getDrawable(R.drawable.leiji_day_6));
        }else if (leiji>=7){
            tvCount.setText(leiji+"");
            ivLeiji.setBackground(getResources().getDrawable(R.drawable.leiji_day_7));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }
}
