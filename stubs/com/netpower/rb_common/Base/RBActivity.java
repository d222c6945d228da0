package com.netpower.rb_common.Base;

import android.app.Activity;

/** Stand-in for rb_common's RBActivity: a plain base activity. */
public class RBActivity extends Activity {
}
