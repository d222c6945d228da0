package com.lafonapps.common.base;

import android.app.Activity;
import android.view.ViewGroup;

/** Stand-in for the ad library's BaseActivity: a plain activity that shows no ads. */
public class BaseActivity extends Activity {
    protected ViewGroup getBannerViewContainer() {
        return null;
    }
}
