/*
 * Caches the display's pixel width and height in static fields that stay 0 until initDisplay runs
 * and are not refreshed unless it is called again.
 */
package com.torvalin.service.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸（像素），由第一个创建的BaseActivity测量
 */
public class ScreenUtil {

    public static int screenWidth;
    public static int screenHeight;

    public static void initDisplay(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}
