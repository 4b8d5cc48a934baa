/*
 * Gives typed access to the views of R.layout.activity_setting_user_info. inflate builds the tree
 * and passes its root to bind, which looks up ten required children, one ImageView, five
 * RelativeLayouts and four TextViews, and builds the instance only when all are found. The fields
 * are final and public, so a caller reads the bound views directly and cannot swap them. Any
 * missing id ends in a NullPointerException naming that id.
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
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class ActivitySettingUserInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout; callers get it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSettingUserAvatar;

  @NonNull
  public final RelativeLayout rlSettingUserBirthday;

  @NonNull
  public final RelativeLayout rlSettingUserGender;

  @NonNull
  public final RelativeLayout rlSettingUserNickName;

  @NonNull
  public final RelativeLayout rlSettingUserRealName;

  @NonNull
  public final RelativeLayout rlSettingUserSetAvatar;

  @NonNull
  public final TextView tvSettingUserBirthday;

  @NonNull
  public final TextView tvSettingUserGender;

  @NonNull
  public final TextView tvSettingUserName;

  @NonNull
  public final TextView tvSettingUserRealNameStatus;

  /**
   * Private constructor reached only from bind, after every lookup returned a non-null view.
   */
  private ActivitySettingUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSettingUserAvatar, @NonNull RelativeLayout rlSettingUserBirthday,
      @NonNull RelativeLayout rlSettingUserGender, @NonNull RelativeLayout rlSettingUserNickName,
      @NonNull RelativeLayout rlSettingUserRealName, @NonNull RelativeLayout rlSettingUserSetAvatar,
      @NonNull TextView tvSettingUserBirthday, @NonNull TextView tvSettingUserGender,
      @NonNull TextView tvSettingUserName, @NonNull TextView tvSettingUserRealNameStatus) {
    this.rootView = rootView;
    this.ivSettingUserAvatar = ivSettingUserAvatar;
    this.rlSettingUserBirthday = rlSettingUserBirthday;
    this.rlSettingUserGender = rlSettingUserGender;
    this.rlSettingUserNickName = rlSettingUserNickName;
    this.rlSettingUserRealName = rlSettingUserRealName;
    this.rlSettingUserSetAvatar = rlSettingUserSetAvatar;
    this.tvSettingUserBirthday = tvSettingUserBirthday;
    this.tvSettingUserGender = tvSettingUserGender;
    this.tvSettingUserName = tvSettingUserName;
    this.tvSettingUserRealNameStatus = tvSettingUserRealNameStatus;
  }

  /**
   * Returns the LinearLayout type so callers get layout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root keeps no LayoutParams from a container.
   */
  @NonNull
  public static ActivitySettingUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it resolve LayoutParams while the call still
    // returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_setting_user_info, parent, false);
    // Here parent must be non-null; the root is added only after inflation so bind below gets the
    // layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup overwrites id before the search, so at a break id names exactly the view that
    // failed; e.g. a layout lacking rl_setting_user_gender breaks with id equal to
    // R.id.rl_setting_user_gender after two views were found.
    missingId: {
      id = R.id.iv_setting_user_avatar;
      ImageView ivSettingUserAvatar = rootView.findViewById(id);
      if (ivSettingUserAvatar == null) {
        break missingId;
      }

      id = R.id.rl_setting_user_birthday;
      RelativeLayout rlSettingUserBirthday = rootView.findViewById(id);
      if (rlSettingUserBirthday == null) {
        break missingId;
      }

      id = R.id.rl_setting_user_gender;
      RelativeLayout rlSettingUserGender = rootView.findViewById(id);
      if (rlSettingUserGender == null) {
        break missingId;
      }

      id = R.id.rl_setting_user_nick_name;
      RelativeLayout rlSettingUserNickName = rootView.findViewById(id);
      if (rlSettingUserNickName == null) {
        break missingId;
      }

      id = R.id.rl_setting_user_real_name;
      RelativeLayout rlSettingUserRealName = rootView.findViewById(id);
      if (rlSettingUserRealName == null) {
        break missingId;
      }

      id = R.id.rl_setting_user_set_avatar;
      RelativeLayout rlSettingUserSetAvatar = rootView.findViewById(id);
      if (rlSettingUserSetAvatar == null) {
        break missingId;
      }

      id = R.id.tv_setting_user_birthday;
      TextView tvSettingUserBirthday = rootView.findViewById(id);
      if (tvSettingUserBirthday == null) {
        break missingId;
      }

      id = R.id.tv_setting_user_gender;
      TextView tvSettingUserGender = rootView.findViewById(id);
      if (tvSettingUserGender == null) {
        break missingId;
      }

      id = R.id.tv_setting_user_name;
      TextView tvSettingUserName = rootView.findViewById(id);
      if (tvSettingUserName == null) {
        break missingId;
      }

      id = R.id.tv_setting_user_real_name_status;
      TextView tvSettingUserRealNameStatus = rootView.findViewById(id);
      if (tvSettingUserRealNameStatus == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ActivitySettingUserInfoBinding((LinearLayout) rootView, ivSettingUserAvatar,
          rlSettingUserBirthday, rlSettingUserGender, rlSettingUserNickName, rlSettingUserRealName,
          rlSettingUserSetAvatar, tvSettingUserBirthday, tvSettingUserGender, tvSettingUserName,
          tvSettingUserRealNameStatus);
    }
    // Reached only through a break; getResourceName maps the int id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
