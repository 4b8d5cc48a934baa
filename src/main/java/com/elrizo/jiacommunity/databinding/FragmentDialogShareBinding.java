/*
 * Binds the share dialog layout: a LinearLayout root, two LinearLayout rows and a cancel TextView.
 * inflate creates the view tree and forwards it to bind, which resolves each child by ID in
 * declaration order. The holder is built only when all three are found, so callers can read the
 * public fields without null checks.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class FragmentDialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llShareDialogWechatFriend;

  @NonNull
  public final LinearLayout llShareDialogWechatMoment;

  @NonNull
  public final TextView tvShareDialogCancel;

  private FragmentDialogShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llShareDialogWechatFriend,
      @NonNull LinearLayout llShareDialogWechatMoment, @NonNull TextView tvShareDialogCancel) {
    this.rootView = rootView;
    this.llShareDialogWechatFriend = llShareDialogWechatFriend;
    this.llShareDialogWechatMoment = llShareDialogWechatMoment;
    this.tvShareDialogCancel = tvShareDialogCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's root rather than parent, which bind needs. parent
    // still shapes layout params and attaching happens afterwards, so passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogShareBinding bind(@NonNull View rootView) {
    // On the first missing required view, break out and report its ID.
    int id;
    // Each step overwrites id before its lookup. If both LinearLayouts are found but
    // tv_share_dialog_cancel is missing, the break leaves id on tv_share_dialog_cancel and that
    // name goes into the exception.
    missingId: {
      id = R.id.ll_share_dialog_wechat_friend;
      // The casts follow the declared field types, so a view with the right ID but another class
      // triggers a ClassCastException, not the missing-view message.
      LinearLayout llShareDialogWechatFriend = (LinearLayout) rootView.findViewById(id);
      if (llShareDialogWechatFriend == null) {
        break missingId;
      }

      id = R.id.ll_share_dialog_wechat_moment;
      LinearLayout llShareDialogWechatMoment = (LinearLayout) rootView.findViewById(id);
      if (llShareDialogWechatMoment == null) {
        break missingId;
      }

      id = R.id.tv_share_dialog_cancel;
      TextView tvShareDialogCancel = (TextView) rootView.findViewById(id);
      if (tvShareDialogCancel == null) {
        break missingId;
      }

      return new FragmentDialogShareBinding((LinearLayout) rootView, llShareDialogWechatFriend,
          llShareDialogWechatMoment, tvShareDialogCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
