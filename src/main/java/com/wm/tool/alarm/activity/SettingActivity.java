/*
 * Settings screen where three FancyButtons pick a volume level, stored as 1, 2 or 3 under the
 * "volume" preference, and the remaining rows open other screens. onCreate inflates the layout and
 * binds the fields. initView then highlights the stored level, and setonClick routes taps on nine
 * views to onClick. onClick saves a new level with retainTag before seletorBg repaints the
 * buttons, so the stored value and the highlight stay in step.
 */
package com.wm.tool.alarm.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.lafonapps.common.base.BaseActivity;
import com.netpower.rb_common.Base.SendSuccessfulActivity;
import com.netpower.rb_common.WenJuan.WenjuanActivity;
import com.wm.tool.alarm.R;
import com.wm.tool.alarm.utils.SharedPreferencesUtils;

import mehdi.sakout.fancybuttons.FancyButton;

public class SettingActivity extends BaseActivity implements View.OnClickListener  {
    /**
     * Filled lazily by getBannerViewContainer; it stays null until the first call.
     */
    private LinearLayout bannerViewContainer;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rl_lock)
    RelativeLayout rlLock;
    @Bind(R.id.rl_pingfen)
    RelativeLayout rlPingfen;
    @Bind(R.id.rl_opinion)
    RelativeLayout rlOpinion;
    @Bind(R.id.fbt_zhong)
    FancyButton fbtZhong;
    @Bind(R.id.fbt_da)
    FancyButton fbtDa;
    @Bind(R.id.fbt_super)
    FancyButton fbtSuper;
    @Bind(R.id.rl_volume)
    RelativeLayout rlVolume;
    @Bind(R.id.rl_leiji)
    RelativeLayout rlLeiji;
    @Bind(R.id.iv_leiji)
    ImageView ivLeiji;
    @Bind(R.id.rl_wenjuan)
    RelativeLayout rlWenjuan;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        StatusBarUtil.setTransparent(this);
        // Binding happens after setContentView so the fields resolve against the inflated layout;
        // initView and setonClick both dereference them.
        ButterKnife.bind(this);
        initView();
        setonClick();
    }

    /**
     * 初始化界面
     *
     */
    private void initView() {
        // Zero is the default when nothing is stored and is not a level, so it marks the first
        // launch.
        int val = (int) SharedPreferencesUtils.get(this, "volume", 0);
        if(val==0){
            // On first launch the third button is shown as selected and 3 is written back, so
            // later opens take the switch path with val 3.
            seletorBg(false,false,true);
            SharedPreferencesUtils.put(this, "volume",3);
        }else{
            // Levels 1, 2 and 3 map to fbtZhong, fbtDa and fbtSuper; any other stored value
            // matches no case, and no button is restyled.
            switch (val) {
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
    }

    /**
     * 都点击事件
     *
     */
    private void setonClick() {
        // Every view registered here is handled by a case in onClick; a view added without a
        // matching case would be ignored on tap.
        fbtZhong.setOnClickListener(this);
        fbtDa.setOnClickListener(this);
        fbtSuper.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        rlLock.setOnClickListener(this);
        rlPingfen.setOnClickListener(this);
        rlOpinion.setOnClickListener(this);
        rlLeiji.setOnClickListener(this);
        rlWenjuan.setOnClickListener(this);

    }

    /**
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_lock:
                Intent intent=new Intent(this, VerificationActivity.class);
                intent.putExtra("type",5);
                startActivity(intent);
                break;
            case R.id.fbt_zhong:
                // For example, tapping fbt_zhong stores 1, so the next initView reads 1 and
                // highlights fbtZhong again.
                retainTag(1);
                seletorBg(true,false,false);
                break;
            case R.id.fbt_da:
                retainTag(2);
                seletorBg(false,true,false);
                break;
            case R.id.fbt_super:
                retainTag(3);
                seletorBg(false,false,true);
                break;
            case R.id.rl_leiji:
                startActivity(new Intent(SettingActivity.this,AddEtailsActivity.class));
                break;
            case R.id.rl_pingfen:
                // The store page URI is built from this app's own package name, so the rating row
                // targets this app's listing.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intentpf = new Intent(Intent.ACTION_VIEW, uri);
                intentpf.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // With no store app installed nothing handles the URI, and the tap does nothing.
                try {
                    startActivity(intentpf);
                } catch (ActivityNotFoundException e) {
                }
                break;
            case R.id.rl_opinion:
                startActivity(new Intent(this, OpinionActivity.class));
                break;
            case R.id.rl_wenjuan:
                WenjuanActivity.present(this, "https://www.wenjuan.in/s/Q7367z/");
                // The callback is set through a static method on WenjuanActivity rather than on an
                // instance. Once the survey reports success, it opens SendSuccessfulActivity from
                // this screen.
                WenjuanActivity.setOnSuccessPresent(new WenjuanActivity.WenjuanSuccessPresent() {
                    @Override
                    public void onSuccessfulPresent(WenjuanActivity wenjuanActivity) {
                        Log.i("chenggong","chenggong");
                        startActivity(new Intent(SettingActivity.this, SendSuccessfulActivity.class));
                    }
                });
                break;

        }
    }

    /**
     * 标志位保存
     * @param tag
     */
    private void retainTag(int tag) {
        // This only persists the level; the caller repaints the buttons with seletorBg.
        SharedPreferencesUtils.put(this, "volume", tag);
    }


    /**
     * 选取背景色
     * @param zhong
     * @param da
     * @param chao
     */
    public void seletorBg(boolean zhong,boolean da,boolean chao){
        // Each flag gives its button either the selected palette (background and border share one
        // color) or the unselected palette. The three flags are independent, so callers pass
        // exactly one true to show a single selection.
        if(zhong){
            fbtZhong.setBackgroundColor(Color.parseColor("#5ade94"));
            fbtZhong.setTextColor(Color.parseColor("#ffffff"));
            fbtZhong.setBorderColor(Color.parseColor("#5ade94"));
        }else{
            fbtZhong.setBackgroundColor(Color.parseColor("#0a0a0a"));
            fbtZhong.setTextColor(Color.parseColor("#909090"));
            fbtZhong.setBorderColor(Color.parseColor("#909090"));
        }
        if(da){
            fbtDa.setBackgroundColor(Color.parseColor("#5ade94"));
            fbtDa.setTextColor(Color.parseColor("#ffffff"));
            fbtDa.setBorderColor(Color.parseColor("#5ade94"));
        }else{
            fbtDa.setBackgroundColor(Color.parseColor("#0a0a0a"));
            fbtDa.setTextColor(Color.parseColor("#909090"));
            fbtDa.setBorderColor(Color.parseColor("#909090"));
        }
        if(chao){
            fbtSuper.setBackgroundColor(Color.parseColor("#5ade94"));
            fbtSuper.setTextColor(Color.parseColor("#ffffff"));
            fbtSuper.setBorderColor(Color.parseColor("#5ade94"));
        }else{
            fbtSuper.setBackgroundColor(Color.parseColor("#0a0a0a"));
            fbtSuper.setTextColor(Color.parseColor("#909090"));
            fbtSuper.setBorderColor(Color.parseColor("#909090"));
        }
    }


    @Override protected ViewGroup getBannerViewContainer() {
        // ll_guanggao is looked up only on first use and then kept; later calls return the cached
        // view, which stays null if the layout has no such id.
        if (bannerViewContainer == null) bannerViewContainer = findViewById(R.id.ll_guanggao);
        return bannerViewContainer;
    }

}
