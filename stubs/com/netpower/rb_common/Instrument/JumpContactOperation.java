package com.netpower.rb_common.Instrument;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/** Stand-in for rb_common's JumpContactOperation: opens QQ or a mail app to reach the maker. */
public class JumpContactOperation {
    private static final String QQ = "com.tencent.mobileqq";

    private final Activity activity;

    public JumpContactOperation(Activity activity) {
        this.activity = activity;
    }

    public static boolean installQQ(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void jumpQQ() {
        activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(QQ));
    }

    public void jumpEmail() {
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
    }
}
