/*
 * Binds the layout_message_notification layout to typed fields. These are three FrameLayouts, a
 * RelativeLayout and two TextViews looked up by id, plus the root LinearLayout exposed a second
 * time under its own name. Either inflate overload leads into bind, which checks the six children
 * in declaration order and throws NullPointerException naming the first missing one. Only after
 * all six pass does it build the instance.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class LayoutMessageNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flNoticeNotificationImg;

  @NonNull
  public final FrameLayout flPushNotificationImg;

  @NonNull
  public final FrameLayout flSystemNotificationImg;

  /**
   * Holds the same object as rootView, set in bind by a cast rather than a lookup, so it is never
   * null and never differs from getRoot().
   */
  @NonNull
  public final LinearLayout llMessageNotificationMain;

  @NonNull
  public final RelativeLayout rlNoticeNotification;

  @NonNull
  public final TextView tvNoticeNotificationTime;

  @NonNull
  public final TextView tvNoticeNotificationTv;

  /**
   * Takes the root twice, once as rootView and once as llMessageNotificationMain; bind passes the
   * same view for both.
   */
  private LayoutMessageNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flNoticeNotificationImg,
      @NonNull FrameLayout flPushNotificationImg, @NonNull FrameLayout flSystemNotificationImg,
      @NonNull LinearLayout llMessageNotificationMain,
      @NonNull RelativeLayout rlNoticeNotification,
      @NonNull TextView tvNoticeNotificationTime, @NonNull TextView tvNoticeNotificationTv) {
    this.rootView = rootView;
    this.flNoticeNotificationImg = flNoticeNotificationImg;
    this.flPushNotificationImg = flPushNotificationImg;
    this.flSystemNotificationImg = flSystemNotificationImg;
    this.llMessageNotificationMain = llMessageNotificationMain;
    this.rlNoticeNotification = rlNoticeNotification;
    this.tvNoticeNotificationTime = tvNoticeNotificationTime;
    this.tvNoticeNotificationTv = tvNoticeNotificationTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater only borrows parent's layout params. The explicit
    // addView then attaches the root when asked, and throws if parent is null.
    View root = inflater.inflate(R.layout.layout_message_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before every lookup so that, on a break, the message names the view that
      // failed. For example, a missing fl_push_notification_img leaves id at that resource.
      id = R.id.fl_notice_notification_img;
      FrameLayout flNoticeNotificationImg = rootView.findViewById(id);
      if (flNoticeNotificationImg == null) {
        break missingId;
      }

      id = R.id.fl_push_notification_img;
      FrameLayout flPushNotificationImg = rootView.findViewById(id);
      if (flPushNotificationImg == null) {
        break missingId;
      }

      id = R.id.fl_system_notification_img;
      FrameLayout flSystemNotificationImg = rootView.findViewById(id);
      if (flSystemNotificationImg == null) {
        break missingId;
      }

      // This view is the root itself, taken by cast instead of findViewById, so it can never be
      // reported missing. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llMessageNotificationMain = (LinearLayout) rootView;

      id = R.id.rl_notice_notification;
      RelativeLayout rlNoticeNotification = rootView.findViewById(id);
      if (rlNoticeNotification == null) {
        break missingId;
      }

      id = R.id.tv_notice_notification_time;
      TextView tvNoticeNotificationTime = rootView.findViewById(id);
      if (tvNoticeNotificationTime == null) {
        break missingId;
      }

      id = R.id.tv_notice_notification_tv;
      TextView tvNoticeNotificationTv = rootView.findViewById(id);
      if (tvNoticeNotificationTv == null) {
        break missingId;
      }

      return new LayoutMessageNotificationBinding((LinearLayout) rootView,
          flNoticeNotificationImg, flPushNotificationImg, flSystemNotificationImg,
          llMessageNotificationMain, rlNoticeNotification, tvNoticeNotificationTime,
          tvNoticeNotificationTv);
    }
    // getResourceName gives the full package:type/entry name of the failed id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
