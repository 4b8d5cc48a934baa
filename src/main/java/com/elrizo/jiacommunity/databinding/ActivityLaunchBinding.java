/*
 * Binds the activity_launch layout, whose root must be a RelativeLayout, to four typed child
 * views. inflate builds the tree and passes its root to bind. bind checks each ID in turn and
 * constructs the binding only when all four are present. Otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.view.AdTimeView;

public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLaunchAdPic;

  @NonNull
  public final ImageView ivLaunchAppIcon;

  @NonNull
  public final RelativeLayout rlLaunchAdMain;

  /**
   * Declared as the app's AdTimeView despite its tv prefix; the field type follows the class found
   * under that ID.
   */
  @NonNull
  public final AdTimeView tvLaunchSkip;

  private ActivityLaunchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLaunchAdPic,
      @NonNull ImageView ivLaunchAppIcon, @NonNull RelativeLayout rlLaunchAdMain,
      @NonNull AdTimeView tvLaunchSkip) {
    this.rootView = rootView;
    this.ivLaunchAdPic = ivLaunchAdPic;
    this.ivLaunchAppIcon = ivLaunchAppIcon;
    this.rlLaunchAdMain = rlLaunchAdMain;
    this.tvLaunchSkip = tvLaunchSkip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the result is the layout root, not the parent; attaching,
    // which needs a non-null parent, happens on the next line.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves it holding the ID that was not found.
    int id;
    missingId: {
      id = R.id.iv_launch_ad_pic;
      ImageView ivLaunchAdPic = rootView.findViewById(id);
      if (ivLaunchAdPic == null) {
        break missingId;
      }

      id = R.id.iv_launch_app_icon;
      ImageView ivLaunchAppIcon = rootView.findViewById(id);
      if (ivLaunchAppIcon == null) {
        break missingId;
      }

      id = R.id.rl_launch_ad_main;
      RelativeLayout rlLaunchAdMain = rootView.findViewById(id);
      if (rlLaunchAdMain == null) {
        break missingId;
      }

      id = R.id.tv_launch_skip;
      // The found view is assigned as AdTimeView, so a view of another class under this ID would
      // throw ClassCastException instead of breaking out.
      AdTimeView tvLaunchSkip = rootView.findViewById(id);
      if (tvLaunchSkip == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded; the unchecked cast needs a RelativeLayout
      // root.
      return new ActivityLaunchBinding((RelativeLayout) rootView, ivLaunchAdPic, ivLaunchAppIcon,
          rlLaunchAdMain, tvLaunchSkip);
    }
    // getResourceName resolves the missing ID to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
