/*
 * Gives typed access to the views of R.layout.activity_setting. inflate builds the view tree and
 * passes its root to bind, which looks up ten required children by id and hands them, with the
 * root, to the private constructor. Each public final field then holds one of those views for the
 * life of the instance, so callers use the fields instead of their own findViewById calls. A
 * layout missing any of the ten ids fails in bind, not at first use.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlSettingCheck;

  @NonNull
  public final RelativeLayout rlSettingDevelop;

  @NonNull
  public final RelativeLayout rlSettingSetAboutUs;

  @NonNull
  public final RelativeLayout rlSettingSetClearCache;

  @NonNull
  public final RelativeLayout rlSettingSetNotification;

  @NonNull
  public final RelativeLayout rlSettingSetPassword;

  @NonNull
  public final TextView tvSettingLogOut;

  @NonNull
  public final TextView tvSettingPrivacy;

  @NonNull
  public final TextView tvSettingUserAgreement;

  @NonNull
  public final TextView tvSettingVersionCode;

  /**
   * Private, so every instance comes from bind after all ten lookups succeeded; the arguments are
   * stored as given.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlSettingCheck, @NonNull RelativeLayout rlSettingDevelop,
      @NonNull RelativeLayout rlSettingSetAboutUs, @NonNull RelativeLayout rlSettingSetClearCache,
      @NonNull RelativeLayout rlSettingSetNotification, @NonNull RelativeLayout rlSettingSetPassword,
      @NonNull TextView tvSettingLogOut, @NonNull TextView tvSettingPrivacy,
      @NonNull TextView tvSettingUserAgreement, @NonNull TextView tvSettingVersionCode) {
    this.rootView = rootView;
    this.rlSettingCheck = rlSettingCheck;
    this.rlSettingDevelop = rlSettingDevelop;
    this.rlSettingSetAboutUs = rlSettingSetAboutUs;
    this.rlSettingSetClearCache = rlSettingSetClearCache;
    this.rlSettingSetNotification = rlSettingSetNotification;
    this.rlSettingSetPassword = rlSettingSetPassword;
    this.tvSettingLogOut = tvSettingLogOut;
    this.tvSettingPrivacy = tvSettingPrivacy;
    this.tvSettingUserAgreement = tvSettingUserAgreement;
    this.tvSettingVersionCode = tvSettingVersionCode;
  }

  /**
   * Returns LinearLayout rather than View, narrowing the ViewBinding return type so callers need
   * no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root, not parent,
    // while parent still supplies its LayoutParams; attaching is done by hand so bind always gets
    // that root.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // A true flag needs a non-null parent, or addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The ids are checked in this fixed order; for example, if rl_setting_check is found but
    // rl_setting_develop is not, id still holds R.id.rl_setting_develop at the break and the
    // message names it.
    missingId: {
      id = R.id.rl_setting_check;
      RelativeLayout rlSettingCheck = rootView.findViewById(id);
      if (rlSettingCheck == null) {
        break missingId;
      }

      id = R.id.rl_setting_develop;
      RelativeLayout rlSettingDevelop = rootView.findViewById(id);
      if (rlSettingDevelop == null) {
        break missingId;
      }

      id = R.id.rl_setting_set_about_us;
      RelativeLayout rlSettingSetAboutUs = rootView.findViewById(id);
      if (rlSettingSetAboutUs == null) {
        break missingId;
      }

      id = R.id.rl_setting_set_clear_cache;
      RelativeLayout rlSettingSetClearCache = rootView.findViewById(id);
      if (rlSettingSetClearCache == null) {
        break missingId;
      }

      id = R.id.rl_setting_set_notification;
      RelativeLayout rlSettingSetNotification = rootView.findViewById(id);
      if (rlSettingSetNotification == null) {
        break missingId;
      }

      id = R.id.rl_setting_set_password;
      RelativeLayout rlSettingSetPassword = rootView.findViewById(id);
      if (rlSettingSetPassword == null) {
        break missingId;
      }

      id = R.id.tv_setting_log_out;
      TextView tvSettingLogOut = rootView.findViewById(id);
      if (tvSettingLogOut == null) {
        break missingId;
      }

      id = R.id.tv_setting_privacy;
      TextView tvSettingPrivacy = rootView.findViewById(id);
      if (tvSettingPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_setting_user_agreement;
      TextView tvSettingUserAgreement = rootView.findViewById(id);
      if (tvSettingUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_setting_version_code;
      TextView tvSettingVersionCode = rootView.findViewById(id);
      if (tvSettingVersionCode == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException here even with all ten views found.
      return new ActivitySettingBinding((LinearLayout) rootView, rlSettingCheck, rlSettingDevelop,
          rlSettingSetAboutUs, rlSettingSetClearCache, rlSettingSetNotification,
          rlSettingSetPassword, tvSettingLogOut, tvSettingPrivacy, tvSettingUserAgreement,
          tvSettingVersionCode);
    }
    // Reached only by a break; getResourceName turns the int id into its full resource name so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
