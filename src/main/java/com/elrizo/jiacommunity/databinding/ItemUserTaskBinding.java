/*
 * Binds the item_user_task layout, a RelativeLayout root with three TextViews, to typed fields.
 * The one-argument inflate delegates with no parent, and the three-argument one inflates and
 * optionally attaches. Both pass the root to bind, which looks up each child and throws on the
 * first one not found.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class ItemUserTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvUserTaskAction;

  @NonNull
  public final TextView tvUserTaskBrief;

  @NonNull
  public final TextView tvUserTaskName;

  private ItemUserTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvUserTaskAction, @NonNull TextView tvUserTaskBrief,
      @NonNull TextView tvUserTaskName) {
    this.rootView = rootView;
    this.tvUserTaskAction = tvUserTaskAction;
    this.tvUserTaskBrief = tvUserTaskBrief;
    this.tvUserTaskName = tvUserTaskName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The views are checked in a fixed order (action, brief, name), so when several are absent the
    // exception names only the first of them.
    missingId: {
      id = R.id.tv_user_task_action;
      TextView tvUserTaskAction = rootView.findViewById(id);
      if (tvUserTaskAction == null) {
        break missingId;
      }

      id = R.id.tv_user_task_brief;
      TextView tvUserTaskBrief = rootView.findViewById(id);
      if (tvUserTaskBrief == null) {
        break missingId;
      }

      id = R.id.tv_user_task_name;
      TextView tvUserTaskName = rootView.findViewById(id);
      if (tvUserTaskName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ItemUserTaskBinding((RelativeLayout) rootView, tvUserTaskAction, tvUserTaskBrief,
          tvUserTaskName);
    }
    // getResourceName turns the numeric id left by the last assignment into its full resource name
    // for the message. For example, if the tv_user_task_brief lookup came back null, the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
