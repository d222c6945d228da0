/*
 * Subclasses call requestRunPermisssion, which requests together all the permissions not yet held.
 * The system's answer arrives in onRequestPermissionsResult, which reports to the same listener.
 * Only one request is tracked: a second call replaces both the listener and the missing list.
 */
package com.wm.tool.alarm.activity;

import android.content.pm.PackageManager;

import com.lafonapps.common.base.BaseActivity;
import com.wm.tool.alarm.PermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base activity that asks for runtime permissions and answers through a PermissionListener.
 */
public class PermissionActivity extends BaseActivity {
    private static final int REQUEST_CODE = 1;
    private PermissionListener mListener;
    /**
     * Permissions asked for in the last request, kept so that an empty answer can still name them
     * as denied.
     */
    private List<String> mMissing;

    /**
     * Calls onGranted at once when every permission is held; otherwise asks for the missing ones.
     */
    public void requestRunPermisssion(String[] permissions, PermissionListener listener) {
        mListener = listener;
        mMissing = new ArrayList<>();
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                mMissing.add(permission);
            }
        }
        if (mMissing.isEmpty()) {
            listener.onGranted();
        } else {
            requestPermissions(mMissing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Answers for other request codes, or arriving before any request was made, are ignored.
        if (requestCode != REQUEST_CODE || mListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        if (grantResults.length == 0) {
            // An empty answer is a cancelled request: none of the asked permissions was granted.
            denied.addAll(mMissing);
        }
        // grantResults[i] is the answer for permissions[i]: for example, CAMERA granted and
        // RECORD_AUDIO refused yields onDenied with RECORD_AUDIO only.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            mListener.onGranted();
        } else {
            mListener.onDenied(denied);
        }
    }
}
