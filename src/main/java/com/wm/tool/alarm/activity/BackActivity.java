/*
 * Shows nothing: it relaunches SettingActivity and finishes at once.
 */
package com.wm.tool.alarm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Leaves the PIN change: returns to SettingActivity, closing the PIN screens above it.
 */
public class BackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, SettingActivity.class);
        // With SINGLE_TOP added to CLEAR_TOP, an existing SettingActivity is kept and receives the
        // intent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
