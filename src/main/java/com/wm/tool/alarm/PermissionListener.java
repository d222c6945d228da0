/*
 * Callbacks that report whether requested runtime permissions were granted.
 */
package com.wm.tool.alarm;

import java.util.List;

/**
 * Answer to PermissionActivity.requestRunPermisssion.
 */
public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermission);
}
