/*
 * Gives typed access to the views of R.layout.activity_setting_password, whose root is a
 * RelativeLayout. inflate builds the tree and passes it to bind, which finds twelve required
 * children by id, stopping at the first one absent, and only then calls the private constructor.
 * The public final fields keep those references for the life of the instance. The TimerView field
 * is a project view type, and bind checks its id the same way as the platform widgets.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.view.TimerView;

public final class ActivitySettingPasswordBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSettingPwdCode;

  @NonNull
  public final EditText etSettingPwdMobile;

  @NonNull
  public final EditText etSettingPwdNewPwd;

  @NonNull
  public final ImageView ivSettingPwdClearMobile;

  @NonNull
  public final ImageView ivSettingPwdVisible;

  @NonNull
  public final LinearLayout llLogin;

  /**
   * Field names are camel case even where the id uses underscores:
   * R.id.ll_setting_pwd_login_mobile is held here as llSettingPwdLoginMobile.
   */
  @NonNull
  public final LinearLayout llSettingPwdLoginMobile;

  @NonNull
  public final LinearLayout llSettingPwdMobileEdit;

  @NonNull
  public final TimerView timerViewSettingPwd;

  @NonNull
  public final TextView tvSettingPwdLoginMobile;

  @NonNull
  public final TextView tvSettingPwdSubmit;

  @NonNull
  public final TextView tvSettingPwdTitle;

  /**
   * Private, so an instance exists only after bind found all twelve views; each argument is stored
   * unchanged.
   */
  private ActivitySettingPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSettingPwdCode, @NonNull EditText etSettingPwdMobile,
      @NonNull EditText etSettingPwdNewPwd, @NonNull ImageView ivSettingPwdClearMobile,
      @NonNull ImageView ivSettingPwdVisible, @NonNull LinearLayout llLogin,
      @NonNull LinearLayout llSettingPwdLoginMobile, @NonNull LinearLayout llSettingPwdMobileEdit,
      @NonNull TimerView timerViewSettingPwd, @NonNull TextView tvSettingPwdLoginMobile,
      @NonNull TextView tvSettingPwdSubmit, @NonNull TextView tvSettingPwdTitle) {
    this.rootView = rootView;
    this.etSettingPwdCode = etSettingPwdCode;
    this.etSettingPwdMobile = etSettingPwdMobile;
    this.etSettingPwdNewPwd = etSettingPwdNewPwd;
    this.ivSettingPwdClearMobile = ivSettingPwdClearMobile;
    this.ivSettingPwdVisible = ivSettingPwdVisible;
    this.llLogin = llLogin;
    this.llSettingPwdLoginMobile = llSettingPwdLoginMobile;
    this.llSettingPwdMobileEdit = llSettingPwdMobileEdit;
    this.timerViewSettingPwd = timerViewSettingPwd;
    this.tvSettingPwdLoginMobile = tvSettingPwdLoginMobile;
    this.tvSettingPwdSubmit = tvSettingPwdSubmit;
    this.tvSettingPwdTitle = tvSettingPwdTitle;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, matching this layout's root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root, not parent; parent,
    // when given, still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_setting_password, parent, false);
    // Attaching by hand keeps bind working on the layout root; parent must be non-null whenever
    // this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in declaration order, so if several ids are missing only the first is reported:
    // with etSettingPwdCode present and etSettingPwdMobile absent, the exception names
    // etSettingPwdMobile even if later views are also gone.
    missingId: {
      id = R.id.etSettingPwdCode;
      EditText etSettingPwdCode = rootView.findViewById(id);
      if (etSettingPwdCode == null) {
        break missingId;
      }

      id = R.id.etSettingPwdMobile;
      EditText etSettingPwdMobile = rootView.findViewById(id);
      if (etSettingPwdMobile == null) {
        break missingId;
      }

      id = R.id.etSettingPwdNewPwd;
      EditText etSettingPwdNewPwd = rootView.findViewById(id);
      if (etSettingPwdNewPwd == null) {
        break missingId;
      }

      id = R.id.ivSettingPwdClearMobile;
      ImageView ivSettingPwdClearMobile = rootView.findViewById(id);
      if (ivSettingPwdClearMobile == null) {
        break missingId;
      }

      id = R.id.ivSettingPwdVisible;
      ImageView ivSettingPwdVisible = rootView.findViewById(id);
      if (ivSettingPwdVisible == null) {
        break missingId;
      }

      id = R.id.llLogin;
      LinearLayout llLogin = rootView.findViewById(id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.ll_setting_pwd_login_mobile;
      LinearLayout llSettingPwdLoginMobile = rootView.findViewById(id);
      if (llSettingPwdLoginMobile == null) {
        break missingId;
      }

      id = R.id.ll_setting_pwd_mobile_edit;
      LinearLayout llSettingPwdMobileEdit = rootView.findViewById(id);
      if (llSettingPwdMobileEdit == null) {
        break missingId;
      }

      id = R.id.timerViewSettingPwd;
      TimerView timerViewSettingPwd = rootView.findViewById(id);
      if (timerViewSettingPwd == null) {
        break missingId;
      }

      id = R.id.tv_setting_pwd_login_mobile;
      TextView tvSettingPwdLoginMobile = rootView.findViewById(id);
      if (tvSettingPwdLoginMobile == null) {
        break missingId;
      }

      id = R.id.tvSettingPwdSubmit;
      TextView tvSettingPwdSubmit = rootView.findViewById(id);
      if (tvSettingPwdSubmit == null) {
        break missingId;
      }

      id = R.id.tvSettingPwdTitle;
      TextView tvSettingPwdTitle = rootView.findViewById(id);
      if (tvSettingPwdTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even after every lookup
      // succeeded.
      return new ActivitySettingPasswordBinding((RelativeLayout) rootView, etSettingPwdCode,
          etSettingPwdMobile, etSettingPwdNewPwd, ivSettingPwdClearMobile, ivSettingPwdVisible,
          llLogin, llSettingPwdLoginMobile, llSettingPwdMobileEdit, timerViewSettingPwd,
          tvSettingPwdLoginMobile, tvSettingPwdSubmit, tvSettingPwdTitle);
    }
    // Only a break reaches here, so id is the missing view's id; getResourceName gives its full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
