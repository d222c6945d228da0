/*
 * Main screen with a grid of four entries, three icons that open the feedback, rating and settings
 * screens, a once-a-day dialog that raises the "leiji" usage counter, and a press-back-twice exit.
 * onCreate builds the grid data, attaches the adapter and click listeners, asks for permissions
 * and then runs the daily check. The "leiji" preference links the parts: showAddDialog increments
 * it, onItemClick uses it to lock grid positions 2 and 3, and AddEtailsActivity displays it.
 */
package com.wm.tool.alarm.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.wm.tool.alarm.PermissionListener;
import com.wm.tool.alarm.R;
import com.wm.tool.alarm.utils.SharedPreferencesUtils;
import com.wm.tool.alarm.utils.ToastUtil;
import com.wm.tool.alarm.view.CustomAddDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivity extends PermissionActivity
        implements AdapterView.OnItemClickListener, View.OnClickListener {

    @Bind(R.id.iv_icon_feedback)
    ImageView ivIconFeedback;
    @Bind(R.id.iv_icon_pingjia)
    ImageView ivIconPingjia;
    @Bind(R.id.iv_icon_set)
    ImageView ivIconSet;
    @Bind(R.id.gv_icon)
    GridView gvIcon;

    private List<Map<String, Object>> dataList;
    private SimpleAdapter adapter;
    private LinearLayout bannerViewContainer;
    /**
     * Last value read from the "leiji" preference; each method that needs the count reads it again
     * rather than relying on this field.
     */
    private int leiji;
    private int signin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this);
        // initData must run before setAdapter, which hands dataList to the adapter. Both rely on
        // ButterKnife.bind above having filled gvIcon.
        initData();
        setAdapter();
        setonClick();
        permission();
        initSignin();
    }

    /**
     * The daily count runs only while "signin" is 0, which is also the default when the key was
     * never stored; any other value skips the dialog and the increment entirely.
     */
    private void initSignin() {
        signin = (int) SharedPreferencesUtils.get(HomeActivity.this, "signin", 0);
        if (signin == 0) {
            showAddDialog();
        }
    }


    /**
     * Builds one map per grid cell, pairing icons and labels by index, so both arrays must stay
     * the same length. The list order sets the positions that onItemClick checks.
     */
    public void initData() {
        int[] icno = {R.drawable.home_icon_2, R.drawable.home_icon_4, R.drawable.home_icon_1, R.drawable.home_icon_3};
        String[] name = {getResources().getString(R.string.moveRecharge), getResources().getString(R.string.moveHeadset), getResources().getString(R.string.moveType), getResources().getString(R.string.movePocket)};
        dataList = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < icno.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("iv_icon", icno[i]);
            map.put("tv_icon", name[i]);
            dataList.add(map);
        }
    }

    private void setAdapter() {
        String[] from = {"iv_icon", "tv_icon"};
        int[] to = {R.id.iv_icon, R.id.tv_icon};
        adapter = new SimpleAdapter(this, dataList, R.layout.gridview_item, from, to);
        gvIcon.setAdapter(adapter);
        gvIcon.setOnItemClickListener(this);
    }

    private void setonClick() {
        ivIconFeedback.setOnClickListener(this);
        ivIconPingjia.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Read again on each click so the count raised by the daily dialog is used. Position 2
        // needs at least 3 days and position 3 needs at least 7; in every other case the position
        // is stored under "type" and TypeActivity opens. Example: with leiji 5, tapping position 2
        // opens TypeActivity and tapping position 3 shows tishi2.
        leiji = (int) SharedPreferencesUtils.get(this, "leiji", 0);
        if (leiji < 3 && position == 2) {
            ToastUtil.showToast(HomeActivity.this, getResources().getString(R.string.tishi1));
        } else if (leiji < 7 && position == 3) {
            ToastUtil.showToast(HomeActivity.this, getResources().getString(R.string.tishi2));
        } else {
            SharedPreferencesUtils.put(HomeActivity.this, "type", position);
            startActivity(new Intent(HomeActivity.this, TypeActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_icon_feedback:
                startActivity(new Intent(HomeActivity.this, OpinionActivity.class));
                break;
            case R.id.iv_icon_pingjia:
                startActivity(new Intent(HomeActivity.this, LikeActivity.class));
                break;
            case R.id.iv_icon_set:
                startActivity(new Intent(HomeActivity.this, SettingActivity.class));
                break;
        }
    }

    /**
     * 用于存储上次记录的日期
     */
    private String MY_RMBCost = "MY_RMBCost";
    /**
     * Key inside the MY_RMBCost preferences file that holds the date string of the last day
     * counted.
     */
    private String TodayTime = "TodayTime";

    /**
     * 每天首次进入时累计使用天数并弹出提示
     */
    private void showAddDialog() {
        Time t = new Time();
        t.setToNow(); // 取得系统时间。
        // Time.month runs from 0 to 11, so 1 is added; a month value of 0 is written as 1 in the
        // localized date string.
        int lastmonth = t.month + 1;
        String str = t.year + getResources().getString(R.string.year) + lastmonth + getResources().getString(R.string.month) + t.monthDay + getResources().getString(R.string.day);
        SharedPreferences dayRecord = getSharedPreferences(MY_RMBCost, Context.MODE_PRIVATE);
        // The empty default never matches today's string, so the very first visit always counts as
        // a day.
        String oldData = dayRecord.getString(TodayTime, "");
        /**
         * 判断旧日期是否和新日期相等，相等为当天已经添加记录，不相等添加记录
         */
        if (!oldData.equals(str)) {
            leiji = (int) SharedPreferencesUtils.get(this, "leiji", 0);
            // Example: a stored 6 becomes 7, is saved, and the dialog shows the gongxi text. Any
            // other result, such as 3, shows leijishiyong, then 3, then tian.
            leiji = leiji + 1;
            SharedPreferencesUtils.put(this, "leiji", leiji);
            final CustomAddDialog dialog = new CustomAddDialog(HomeActivity.this);
            dialog.show();
            if (leiji == 7) {
                dialog.setHintText(getResources().getString(R.string.gongxi));
            } else {
                dialog.setHintText(getResources().getString(R.string.leijishiyong) + leiji + getResources().getString(R.string.tian));
            }
            // 设置左右监听事件
            dialog.setLeftButton(getResources().getString(R.string.iKnow), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setRightButton(getResources().getString(R.string.details), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(HomeActivity.this, AddEtailsActivity.class));
                    dialog.dismiss();
                }
            });
            /**
             * 保存当天日期
             */
            dayRecord.edit().putString(TodayTime, str).commit();
        }

    }

    /**
     * Asks for MODIFY_AUDIO_SETTINGS and INTERNET through the helper inherited from
     * PermissionActivity.
     */
    private void permission() {
        requestRunPermisssion(new String[]{Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.INTERNET},
                new PermissionListener() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        for (String permission : deniedPermission) {
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning false for the back key keeps the default back action from closing the screen;
        // exit decides what happens instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * 退出程序
     */
    private void exit() {
        // The first press sets isExit and posts message 0 for delivery after 2000 ms, which clears
        // the flag. A second press before then finishes the activity and ends the process with
        // System.exit(0).
        if (!isExit) {
            isExit = true;
            ToastUtil.showToast(HomeActivity.this, getResources().getString(R.string.two_back));
            // 利用handler延迟发送更改状态信息
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            this.finish();
            System.exit(0);
        }
    }

    /**
     * Static, so every HomeActivity instance in the process shares this flag.
     */
    private static boolean isExit = false;

    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }

    };

    @Override
    protected ViewGroup getBannerViewContainer() {
        // Looked up once from R.id.ll_guanggao and cached for later calls.
        if (bannerViewContainer == null) {
            bannerViewContainer = findViewById(R.id.ll_guanggao);
        }
        return bannerViewContainer;
    }
}
