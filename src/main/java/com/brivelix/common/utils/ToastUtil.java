/*
 * Shows a short toast through the application context, so callers need no context of their own.
 */
package com.brivelix.common.utils;

import android.widget.Toast;

import com.brivelix.base.BriveLixApplication;

public class ToastUtil {
    public static void show(String message) {
        Toast.makeText(BriveLixApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
