/*
 * Fills in a shared title bar inside an activity's layout: a centre title, a left back area, and a
 * right area that shows either text or an image. Each overload looks up the title bar views by
 * fixed resource ids. The activity must already have its content view set, with that title bar
 * included, or findViewById returns null and the first use throws. The overloads differ in the
 * right side (text versus image resource) and, in the last one, in whether the back area gets the
 * default finish() handler.
 */
package com.torvalin.service.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvalin.service.R;

public class CommonTitleUtil {

    /**
     * In this text variant the right side shows commonRightText and sets the image to GONE, so the
     * text takes the image's place.
     */
    public static void initCommonTitle(final Activity activity, String title, String tvRight, boolean hideBack, boolean hideRight) {
        TextView tvTitle = activity.findViewById(R.id.common_title_center_text);
        View titleLeftView = activity.findViewById(R.id.common_title_left);
        ImageView leftBackImage = activity.findViewById(R.id.common_left_back_imageview);
        View titleRight = activity.findViewById(R.id.common_title_right);
        TextView commonRightText = activity.findViewById(R.id.common_title_right_text);
        ImageView commonRightImage = activity.findViewById(R.id.common_title_right_imageview);

// 设置中间标题内容
        if (!TextUtils.isEmpty(title)) {
            // An empty or null title leaves whatever text the layout already has.
            tvTitle.setText(title);
        }
        // 左边
        if (!hideBack) {
            // When hideBack is true nothing is changed, so the back image keeps its layout
            // visibility and no click handler is set.
            leftBackImage.setVisibility(View.VISIBLE);
            titleLeftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        // 右边
        if (hideRight) {
            // INVISIBLE rather than GONE keeps the right area's space in the layout.
            titleRight.setVisibility(View.INVISIBLE);
        } else {
            if (!TextUtils.isEmpty(tvRight)) {
                titleRight.setVisibility(View.VISIBLE);
                commonRightText.setVisibility(View.VISIBLE);
                commonRightImage.setVisibility(View.GONE);
                commonRightText.setText(tvRight);
            } else {
                // Even with hideRight false, an empty text still hides the right area.
                titleRight.setVisibility(View.INVISIBLE);
            }
        }
    }

    public static void initCommonTitle(final Activity activity, String title, int rightImage, boolean hideBack, boolean hideRight) {
        TextView tvTitle = activity.findViewById(R.id.common_title_center_text);
        View titleLeftView = activity.findViewById(R.id.common_title_left);
        ImageView leftBackImage = activity.findViewById(R.id.common_left_back_imageview);
        View titleRight = activity.findViewById(R.id.common_title_right);
        ImageView commonRightImage = activity.findViewById(R.id.common_title_right_imageview);

// 设置中间标题内容
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // 左边
        if (!hideBack) {
            leftBackImage.setVisibility(View.VISIBLE);
            titleLeftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        // 右边
        if (hideRight) {
            titleRight.setVisibility(View.INVISIBLE);
        } else {
            // A resource id of 0 means no image, and the right area is then left as the layout had
            // it; the text variant hides it in that case instead.
            if (rightImage != 0) {
                titleRight.setVisibility(View.VISIBLE);
                commonRightImage.setVisibility(View.VISIBLE);
                commonRightImage.setImageResource(rightImage);
            }
        }
    }

    public static void initCommonTitle(final Activity activity, String title, int rightImage, boolean hideBack, boolean hideRight, boolean selfCallBack) {
        TextView tvTitle = activity.findViewById(R.id.common_title_center_text);
        View titleLeftView = activity.findViewById(R.id.common_title_left);
        ImageView leftBackImage = activity.findViewById(R.id.common_left_back_imageview);
        View titleRight = activity.findViewById(R.id.common_title_right);
        ImageView commonRightImage = activity.findViewById(R.id.common_title_right_imageview);

// 设置中间标题内容
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // 左边
        if (!hideBack) {
            leftBackImage.setVisibility(View.VISIBLE);
            // With selfCallBack true the caller must set its own listener on the left area,
            // because no finish() handler is attached here.
            if (!selfCallBack) {
                titleLeftView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                });
            }
        }
        // 右边
        if (hideRight) {
            titleRight.setVisibility(View.INVISIBLE);
        } else {
            if (rightImage != 0) {
                titleRight.setVisibility(View.VISIBLE);
                commonRightImage.setVisibility(View.VISIBLE);
                commonRightImage.setImageResource(rightImage);
            }
        }
    }

}
