/*
 * Wraps the views of the fragment_message layout in one object that holds typed, non-null
 * references to each of them. Either inflate overload builds the layout and passes its root to
 * bind. bind looks up nine ids in a fixed order and either fills the private constructor or
 * throws. The notification entry is kept as its own LayoutMessageNotificationBinding, built from
 * the sub-view found under layoutNotification. All fields are final and set once, so a binding
 * never changes after bind returns it.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMessageOpenNotificationClose;

  /**
   * Holds a nested binding, not a View, so the notification views are reached through this
   * object's own fields.
   */
  @NonNull
  public final LayoutMessageNotificationBinding layoutNotification;

  @NonNull
  public final TextView rlMessageOpenNotificationOpen;

  @NonNull
  public final RelativeLayout rlMessageToast;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView viewToolbarAction1Iv;

  @NonNull
  public final ImageView viewToolbarAction2Iv;

  @NonNull
  public final LinearLayout viewToolbarActionView;

  @NonNull
  public final TextView viewToolbarTitleTv;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every argument has
   * already passed its null check there.
   */
  private FragmentMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMessageOpenNotificationClose,
      @NonNull LayoutMessageNotificationBinding layoutNotification,
      @NonNull TextView rlMessageOpenNotificationOpen, @NonNull RelativeLayout rlMessageToast,
      @NonNull Toolbar toolbar, @NonNull ImageView viewToolbarAction1Iv,
      @NonNull ImageView viewToolbarAction2Iv, @NonNull LinearLayout viewToolbarActionView,
      @NonNull TextView viewToolbarTitleTv) {
    this.rootView = rootView;
    this.ivMessageOpenNotificationClose = ivMessageOpenNotificationClose;
    this.layoutNotification = layoutNotification;
    this.rlMessageOpenNotificationOpen = rlMessageOpenNotificationOpen;
    this.rlMessageToast = rlMessageToast;
    this.toolbar = toolbar;
    this.viewToolbarAction1Iv = viewToolbarAction1Iv;
    this.viewToolbarAction2Iv = viewToolbarAction2Iv;
    this.viewToolbarActionView = viewToolbarActionView;
    this.viewToolbarTitleTv = viewToolbarTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build the root's layout
    // parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false to the inflater, even when attaching, so the call returns the
    // layout's own root and not the parent. The parent is only used to create layout parameters.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      // The parent is used here without a check, so passing attachToParent as true requires a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every failed lookup leaves this labelled block with id still holding the id that was just
    // searched. The code after the block relies on that to name the absent view.
    missingId: {
      id = R.id.iv_message_open_notification_close;
      ImageView ivMessageOpenNotificationClose = rootView.findViewById(id);
      if (ivMessageOpenNotificationClose == null) {
        break missingId;
      }

      id = R.id.layoutNotification;
      // The result is kept as a plain View because it is only handed to the nested binding, not
      // stored as a widget.
      View layoutNotification = rootView.findViewById(id);
      if (layoutNotification == null) {
        break missingId;
      }
      // The sub-view is wrapped in its nested binding before the remaining seven lookups run.
      LayoutMessageNotificationBinding binding_layoutNotification = LayoutMessageNotificationBinding.bind(layoutNotification);

      id = R.id.rl_message_open_notification_open;
      TextView rlMessageOpenNotificationOpen = rootView.findViewById(id);
      if (rlMessageOpenNotificationOpen == null) {
        break missingId;
      }

      id = R.id.rl_message_toast;
      RelativeLayout rlMessageToast = rootView.findViewById(id);
      if (rlMessageToast == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findViewById searches the whole subtree from rootView, so the first match in traversal
      // order is taken if an id is repeated, including inside the notification layout.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_toolbar_action_1_iv;
      ImageView viewToolbarAction1Iv = rootView.findViewById(id);
      if (viewToolbarAction1Iv == null) {
        break missingId;
      }

      id = R.id.view_toolbar_action_2_iv;
      ImageView viewToolbarAction2Iv = rootView.findViewById(id);
      if (viewToolbarAction2Iv == null) {
        break missingId;
      }

      id = R.id.view_toolbar_action_view;
      LinearLayout viewToolbarActionView = rootView.findViewById(id);
      if (viewToolbarActionView == null) {
        break missingId;
      }

      id = R.id.view_toolbar_title_tv;
      TextView viewToolbarTitleTv = rootView.findViewById(id);
      if (viewToolbarTitleTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. It only runs after all nine
      // lookups have succeeded.
      return new FragmentMessageBinding((LinearLayout) rootView, ivMessageOpenNotificationClose,
          binding_layoutNotification, rlMessageOpenNotificationOpen, rlMessageToast, toolbar,
          viewToolbarAction1Iv, viewToolbarAction2Iv, viewToolbarActionView, viewToolbarTitleTv);
    }
    // getResourceName turns the int id into its package:type/name form. For example, a missing
    // toolbar gives a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message ends with that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
