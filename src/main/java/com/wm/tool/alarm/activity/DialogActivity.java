/*
 * Shows nothing but a CustomAddDialog asking to arm the guard, and every way out of the dialog
 * also finishes the activity, so no empty screen stays behind. Confirming writes the flag first
 * and then starts SampleActivity.
 */
package com.wm.tool.alarm.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wm.tool.alarm.R;
import com.wm.tool.alarm.utils.SharedPreferencesUtils;
import com.wm.tool.alarm.view.CustomAddDialog;

/**
 * Arming step: confirming arms the guard ("isOpenAlarm" false) and opens SampleActivity.
 */
public class DialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final CustomAddDialog dialog = new CustomAddDialog(this);
        // Cancelling by the back key or an outside tap never reaches the buttons, so this listener
        // is what finishes the activity in that case.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
            }
        });
        dialog.show();
        dialog.setHintText(getResources().getString(R.string.openHint));
        dialog.setLeftButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setRightButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtils.put(DialogActivity.this, "isOpenAlarm", false);
                startActivity(new Intent(DialogActivity.this, SampleActivity.class));
                // The dialog is dismissed before finish so its window is not left attached to a
                // finishing activity.
                dialog.dismiss();
                finish();
            }
        });
    }
}
