/*
 * Shows short toasts through one shared Toast, cancelling the previous one so that messages
 * replace each other instead of queuing.
 */
package com.torvalin.service.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 全局只保留一个Toast，新的提示替换正在显示的提示
 */
public class ToastManger {

    private static Toast mToast;

    public static void showToast(Context context, String content) {
        if (context == null || TextUtils.isEmpty(content)) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        // The application context keeps the toast from holding on to an activity; a null context
        // or empty text is ignored above.
        mToast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
        mToast.show();
    }
}
