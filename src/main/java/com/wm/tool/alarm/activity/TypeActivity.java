/*
 * An Android screen for setting up one of four alarm modes. The mode comes from the "type"
 * preference and sets the title, icon and description. Saved delay, switch and alarm-sound choices
 * are restored on entry, and defaults are written on first use. Three broadcast receivers track
 * charger status (kept in the "battery" preference), headset plug state (in wiredHeadsetOn and the
 * "headset" preference) and ringer mode (in isMute). The open button checks these before it starts
 * DialogActivity. The receivers are registered in onCreate and unregistered in onDestroy, and the
 * views must be bound before initType and initClick touch them.
 */
package com.wm.tool.alarm.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.lafonapps.common.base.BaseActivity;
import com.suke.widget.SwitchButton;
import com.wm.tool.alarm.R;
import com.wm.tool.alarm.utils.SharedPreferencesUtils;
import com.wm.tool.alarm.utils.ToastUtil;
import com.wm.tool.alarm.view.CustomSelectorPuliceDialog;

import mehdi.sakout.fancybuttons.FancyButton;

public class TypeActivity extends BaseActivity implements View.OnClickListener, SwitchButton.OnCheckedChangeListener{
    /**
     * Mode index from the "type" preference: 0 charger, 1 headset, 2 and 3 the other modes.
     * initType sets it once, and onClick uses it to pick which conditions the open button checks.
     */
    private int type;
    private LinearLayout bannerViewContainer;
    private PowerManager.WakeLock wakeLock;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.sb_share)
    SwitchButton sbShare;
    @Bind(R.id.sb_flashlight)
    SwitchButton sbFlashlight;
    @Bind(R.id.fbt_three)
    FancyButton fbtThree;
    @Bind(R.id.fbt_one)
    FancyButton fbtOne;
    @Bind(R.id.fbt_nodelay)
    FancyButton fbtNodelay;
    @Bind(R.id.fbt_open)
    FancyButton fbtOpen;
    @Bind(R.id.rl_iconbg)
    RelativeLayout rlIconbg;
    @Bind(R.id.tv_comment)
    TextView tvComment;
    @Bind(R.id.tv_puliceType)
    TextView tvPuliceType;
    @Bind(R.id.rl_seletor_bells)
    RelativeLayout rlSeletorBells;
    private IntentFilter mRechargeFilter;
    /**
     * Maps charger status to the "battery" preference. Charging and full store 1, discharging and
     * not charging store 2, and unknown leaves the stored value as it was. onClick accepts only 1
     * for mode 0.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int batteryStatus= intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            switch (batteryStatus){
               case BatteryManager.BATTERY_STATUS_UNKNOWN://未知状态
                    break;
                case BatteryManager.BATTERY_STATUS_CHARGING://充电状态
                    SharedPreferencesUtils.put(context,"battery",1);
                    break;
                case BatteryManager.BATTERY_STATUS_DISCHARGING://放电状态
                    SharedPreferencesUtils.put(context,"battery",2);
                    break;
               case BatteryManager.BATTERY_STATUS_NOT_CHARGING://未充满电
                   SharedPreferencesUtils.put(context,"battery",2);
                    break;
                case BatteryManager.BATTERY_STATUS_FULL://充满电
                    SharedPreferencesUtils.put(context,"battery",1);
                    break;
            }
        }
    };
    private AudioManager audoManager;
    private IntentFilter mHeadsetFilter;
    /**
     * Starts from AudioManager.isWiredHeadsetOn in initHeadsetBroadcase, then follows plug events.
     * Mode 1 refuses to open while it is false.
     */
    private boolean wiredHeadsetOn;
    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // State 0 (unplugged) clears the flag and stores 1. State 1 (plugged) sets it and
            // stores 2. Intents without a state extra, or with any other value, change nothing.
            if (action.equals(Intent.ACTION_HEADSET_PLUG)) { //判断Intent是有线耳机
                if (intent.hasExtra("state")) {
                    if (intent.getIntExtra("state", 0) == 0) {
                        wiredHeadsetOn = false;
                        SharedPreferencesUtils.put(context,"headset",1);
                    } else if (intent.getIntExtra("state", 0) == 1) {
                        wiredHeadsetOn = true;
                        SharedPreferencesUtils.put(context,"headset",2);
                    }
                }
            }
        }
    };
    /**
     * True only when the ringer is in normal mode; silent and vibrate both give false. Every mode
     * needs it to be true before DialogActivity can start, otherwise the guangbi toast is shown.
     */
    private boolean isMute;
    /**
     * Shared between initType and the ringer receiver, which each fetch the audio service only if
     * it is still null.
     */
    private AudioManager am;
    private BroadcastReceiver ringerModeReceiver = new BroadcastReceiver(){
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(AudioManager.RINGER_MODE_CHANGED_ACTION.equals(action)){
                //如果静音模式
                if (am == null) {
                    am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                }
                if(am.getRingerMode() == AudioManager.RINGER_MODE_SILENT||
                        am.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE){
                    isMute = false;
                    Log.i("caonima","isMute3:"+isMute);
                }else{
                    isMute = true;
                    Log.i("caonima","isMute4:"+isMute);
                }
            }
        }
    };
    private IntentFilter modeintentFilter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRechargeBroadcase();
        initHeadsetBroadcase();
        setContentView(R.layout.activity_type);
        // Must follow setContentView, because the binder looks views up in the inflated layout. It
        // must also come before initType and initClick, which dereference the bound fields.
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this);
        initRechargeBroadcase();
        initHeadsetBroadcase();
        initRingModeBroadcase();
        initType();
        // Listeners are attached only after initType has restored the switch states. Restoring a
        // switch therefore does not go through onCheckedChanged and write the preference again.
        initClick();
    }

    /**
     * 注册充电监听
     */
    private void initRechargeBroadcase() {
        mRechargeFilter = new IntentFilter();
        mRechargeFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current status
        // at once. The "battery" preference is therefore filled before the user can tap open.
        registerReceiver(batteryReceiver,mRechargeFilter);
    }
    /**
     * 注册监听耳机监听
     */
    private void initHeadsetBroadcase() {
        audoManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        wiredHeadsetOn = audoManager.isWiredHeadsetOn();
        mHeadsetFilter = new IntentFilter();
        mHeadsetFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver,mHeadsetFilter);
    }
    private void initRingModeBroadcase() {
        modeintentFilter = new IntentFilter();
        modeintentFilter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        registerReceiver(ringerModeReceiver,modeintentFilter);
    }

    /**
     * 初始化界面数据
     */
    private void initType() {
        // Written on every entry to this screen, not only the first.
        SharedPreferencesUtils.put(this,"isOne",1);
        type = (int) SharedPreferencesUtils.get(this,"type",0);
        // A stored type outside 0–3 matches no case and leaves the title, icon and comment as the
        // layout defines them.
        switch (type){
            case 0:
                tvTitle.setText(getResources().getString(R.string.moveRecharge));
                rlIconbg.setBackground(getResources().getDrawable(R.drawable.mode_2));
                tvComment.setText(getResources().getString(R.string.powerPolice));
                break;
            case 1:
                tvTitle.setText(getResources().getString(R.string.moveHeadset));
                rlIconbg.setBackground(getResources().getDrawable(R.drawable.mode_4));
                tvComment.setText(getResources().getString(R.string.headsetPolice));
                break;
            case 2:
                tvTitle.setText(getResources().getString(R.string.moveType));
                rlIconbg.setBackground(getResources().getDrawable(R.drawable.mdoe_1));
                tvComment.setText(getResources().getString(R.string.stickWith));
                break;
            case 3:
                tvTitle.setText(getResources().getString(R.string.movePocket));
                rlIconbg.setBackground(getResources().getDrawable(R.drawable.mode_3));
                tvComment.setText(getResources().getString(R.string.pocketPolice));
                break;
        }
        if (am == null) {
            am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        // Sets the starting value of isMute with the same rule the ringer receiver uses, since
        // that receiver only fires on later changes.
        int ringerMode = am.getRingerMode();
        if(ringerMode == AudioManager.RINGER_MODE_SILENT||
                ringerMode == AudioManager.RINGER_MODE_VIBRATE){
            isMute = false;
            Log.i("caonima","isMute1:"+isMute);
        }else{
            isMute = true;
            Log.i("caonima","isMute2:"+isMute);
        }

        int time = (int) SharedPreferencesUtils.get(TypeActivity.this,"time",0);
        // 0 means no delay has been saved yet. The code then stores 3 and highlights the no-delay
        // button. Otherwise 1, 2 and 3 select fbtThree, fbtOne and fbtNodelay; for example, a
        // stored 2 calls seletorBg(false, true, false). Any other value leaves all three buttons
        // styled as the layout defines them.
        if(time == 0){
            SharedPreferencesUtils.put(TypeActivity.this,"time",3);
            seletorBg(false,false,true);
        }else{
            switch (time){
                case 1:
                    seletorBg(true,false,false);
                    break;
                case 2:
                    seletorBg(false,true,false);
                    break;
                case 3:
                    seletorBg(false,false,true);
                    break;

            }
        }
        int isOpen = (int) SharedPreferencesUtils.get(TypeActivity.this,"isOpen",0);
        // 0 means unset: the switch is checked and 1 is stored. After that, 1 means checked and 2
        // unchecked, the same coding retainShare writes.
        if(isOpen == 0){
            sbShare.setChecked(true);
            SharedPreferencesUtils.put(TypeActivity.this,"isOpen",1);
        }else{
            switch (isOpen){
                case 1:
                    sbShare.setChecked(true);
                    break;
                case 2:
                    sbShare.setChecked(false);
                    break;
            }
        }
        int isActivate = (int) SharedPreferencesUtils.get(this,"isActivate",0);
        // Same scheme as "isOpen": 0 becomes checked and is stored as 1, 1 is checked, 2 is
        // unchecked.
        if(isActivate == 0){
            sbFlashlight.setChecked(true);
            SharedPreferencesUtils.put(TypeActivity.this,"isActivate",1);
        }else{
            switch (isActivate){
                case 1:
                    sbFlashlight.setChecked(true);
                    break;
                case  2:
                    sbFlashlight.setChecked(false);
                    break;
            }
        }
        int warning = (int) SharedPreferencesUtils.get(TypeActivity.this,"warning",0);
        // 0 means unset: the electronic sound is shown and 1 is stored. Values 1, 2 and 3 show
        // electronic, red and assault, matching what the dialog's confirm button writes.
        if(warning == 0){
            tvPuliceType.setText(getResources().getString(R.string.electronic));
            SharedPreferencesUtils.put(TypeActivity.this,"warning",1);
        }else{
            switch (warning){
                case 1:
                    tvPuliceType.setText(getResources().getString(R.string.electronic));
                    break;
                case 2:
                    tvPuliceType.setText(getResources().getString(R.string.red));
                    break;
                case 3:
                    tvPuliceType.setText(getResources().getString(R.string.assault));
                    break;
            }
        }
    }
    /**
     * 初始化点击事件
     */
    private void initClick() {
        rlSeletorBells.setOnClickListener(this);
        fbtThree.setOnClickListener(this);
        fbtOne.setOnClickListener(this);
        fbtNodelay.setOnClickListener(this);
        fbtOpen.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        sbShare.setOnCheckedChangeListener(this);
        sbFlashlight.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen. The bell row opens the sound dialog. Each delay button saves its
        // code (1, 2 or 3) and highlights itself. Open checks the conditions for the current mode.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_seletor_bells:
                showSelectorPuliceDialog();
                break;
            case R.id.fbt_three:
                retainTag(1);
                seletorBg(true,false,false);
                break;
            case R.id.fbt_one:
                retainTag(2);
                seletorBg(false,true,false);
                break;
            case R.id.fbt_nodelay:
                retainTag(3);
                seletorBg(false,false,true);
                break;
            case R.id.fbt_open:
                // Modes 2 and 3 need only the ringer check. Mode 0 also needs "battery" equal to
                // 1, and mode 1 also needs a plugged headset. A type outside 0–3 makes the button
                // do nothing.
                if(type == 2 || type==3){
                    if(isMute) {
                        startActivity(new Intent(this,DialogActivity.class));
                    }else {
                        ToastUtil.showToast(this,getResources().getString(R.string.guangbi));
                    }
                }
                else if(type == 0){
                    // This reads the value the battery receiver stored, not the live charger
                    // state. A default of 0 counts as not charging and shows the ununitedPower
                    // toast.
                    int  battery= (int) SharedPreferencesUtils.get(this,"battery",0);
                    if(battery == 1){
                        if(isMute) {
                            startActivity(new Intent(this,DialogActivity.class));
                        }else {
                            ToastUtil.showToast(this,getResources().getString(R.string.guangbi));
                        }
                    }else{
                        ToastUtil.showToast(this,getResources().getString(R.string.ununitedPower));
                    }

                }else if(type == 1){
                    if(wiredHeadsetOn){
                        if(isMute) {
                            startActivity(new Intent(this,DialogActivity.class));
                        }else {
                            ToastUtil.showToast(this,getResources().getString(R.string.guangbi));
                        }

                    }else{
                        ToastUtil.showToast(this,getResources().getString(R.string.ununitedHeadset));
                    }
                }
                break;

        }
    }

    private void initWakeLock() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the screen is off. onDestroy releases it
        // only if this method created it.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakeLock");
        wakeLock.acquire();
    }
    /**
     * 高亮选中的延时按钮
     */
    public void seletorBg(boolean three,boolean one,boolean nodelay){
        // Each flag styles its own button independently. Callers pass exactly one true, so one
        // button shows the selected colours and the other two show the unselected ones.
        if(three) {
            fbtThree.setBackgroundColor(Color.parseColor("#5ade94"));
            fbtThree.setTextColor(Color.parseColor("#ffffff"));
            fbtThree.setBorderColor(Color.parseColor("#5ade94"));
        }else{
            fbtThree.setBackgroundColor(Color.parseColor("#0a0a0a"));
            fbtThree.setTextColor(Color.parseColor("#909090"));
            fbtThree.setBorderColor(Color.parseColor("#909090"));
        }
        if(one){
            fbtOne.setBackgroundColor(Color.parseColor("#5ade94"));
            fbtOne.setTextColor(Color.parseColor("#ffffff"));
            fbtOne.setBorderColor(Color.parseColor("#5ade94"));
        }else{
            fbtOne.setBackgroundColor(Color.parseColor("#0a0a0a"));
            fbtOne.setTextColor(Color.parseColor("#909090"));
            fbtOne.setBorderColor(Color.parseColor("#909090"));
        }
        if(nodelay){
            fbtNodelay.setBackgroundColor(Color.parseColor("#5ade94"));
            fbtNodelay.setTextColor(Color.parseColor("#ffffff"));
            fbtNodelay.setBorderColor(Color.parseColor("#5ade94"));
        }else{
            fbtNodelay.setBackgroundColor(Color.parseColor("#0a0a0a"));
            fbtNodelay.setTextColor(Color.parseColor("#909090"));
            fbtNodelay.setBorderColor(Color.parseColor("#909090"));
        }
    }
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Checked stores 1 and unchecked stores 2 for the share and flashlight switches. initType
        // decodes these codes when the screen is opened again.
        switch (view.getId()){
            case R.id.sb_share:
                if(isChecked){
                    retainShare(1);
                } else{
                    retainShare(2);
                }
                break;
            case R.id.sb_flashlight:
                if(isChecked){
                    retainFlashlight(1);
                } else{
                    retainFlashlight(2);
                }
                break;
        }
    }
    /**
     * Codes: 1 for fbtThree, 2 for fbtOne, 3 for fbtNodelay. initType reads them back from "time".
     */
    private void retainTag(int time) {
        SharedPreferencesUtils.put(this,"time",time);
    }
    private void retainShare(int isOpen) {
        SharedPreferencesUtils.put(this,"isOpen",isOpen);
    }
    private void retainFlashlight(int isActivate) {
        SharedPreferencesUtils.put(this,"isActivate",isActivate);
    }
    /**
     * 铃声选择对话框
     */
    private void showSelectorPuliceDialog() {
        // The anonymous listeners capture this local dialog. Each button handler is responsible
        // for dismissing it.
        CustomSelectorPuliceDialog dialog = new CustomSelectorPuliceDialog(this);
        dialog.show();
        dialog.setHintText(getResources().getString(R.string.selectBells));
        dialog.setLeftButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the sound choice from the "selectButton" preference. 0 and 1 both show
                // electronic, 2 shows red and 3 shows assault. The raw value is then saved as
                // "warning". A saved 0 is later treated by initType as unset: it shows electronic
                // and rewrites 1.
                int selectButton=(int)SharedPreferencesUtils.get(TypeActivity.this,"selectButton",0);
                switch (selectButton){
                    case 0:
                    case 1:
                        tvPuliceType.setText(getResources().getString(R.string.electronic));
                        break;
                    case 2:
                        tvPuliceType.setText(getResources().getString(R.string.red));
                        break;
                    case 3:
                        tvPuliceType.setText(getResources().getString(R.string.assault));
                        break;

                }
                SharedPreferencesUtils.put(TypeActivity.this,"warning",selectButton);
                dialog.dismiss();
            }
        });
    }

    @Override
    protected ViewGroup getBannerViewContainer() {
        // Looks up ll_guanggao on the first call and caches it for later calls. If the layout has
        // no such view, findViewById returns null and null is returned.
        if (bannerViewContainer == null) {
            bannerViewContainer = findViewById(R.id.ll_guanggao);
        }
        return bannerViewContainer;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // wakeLock is non-null only if initWakeLock ran, so the release is skipped otherwise.
        if(wakeLock != null){
            wakeLock.release();
        }
        // Unregisters the three receivers registered in onCreate. Otherwise the receivers would
        // keep a reference to the destroyed activity.
        unregisterReceiver(batteryReceiver);
        unregisterReceiver(headsetReceiver);
        unregisterReceiver(ringerModeReceiver);
    }
}
