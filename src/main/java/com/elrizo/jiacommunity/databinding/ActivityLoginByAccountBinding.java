/*
 * Binds the activity_login_by_account layout to typed fields: two EditTexts, two ImageViews, a
 * LinearLayout, four TextViews, and the included layout_third_part_login subtree. That subtree is
 * wrapped in its own LayoutThirdPartLoginBinding rather than stored as a raw View. bind looks the
 * views up in a fixed order and binds the included subtree as soon as it is found, before the
 * remaining views are checked. The root is a RelativeLayout, as both the cast in bind and the
 * return type of getRoot require.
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

public final class ActivityLoginByAccountBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot can return the concrete layout without callers casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etLoginAccount;

  @NonNull
  public final EditText etLoginPassword;

  @NonNull
  public final ImageView ivLoginClearAccount;

  @NonNull
  public final ImageView ivLoginPwdVisible;

  /**
   * Holds the nested binding, not the included View. Its child views are reached through that
   * object's own fields.
   */
  @NonNull
  public final LayoutThirdPartLoginBinding layoutThirdPartLogin;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginByAccountTitle;

  @NonNull
  public final TextView tvLoginByMobile;

  @NonNull
  public final TextView tvLoginSettingPassword;

  /**
   * Private, so any instance comes from bind with all ten views and the nested binding already
   * resolved.
   */
  private ActivityLoginByAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etLoginAccount, @NonNull EditText etLoginPassword,
      @NonNull ImageView ivLoginClearAccount, @NonNull ImageView ivLoginPwdVisible,
      @NonNull LayoutThirdPartLoginBinding layoutThirdPartLogin, @NonNull LinearLayout llLogin,
      @NonNull TextView tvLogin, @NonNull TextView tvLoginByAccountTitle,
      @NonNull TextView tvLoginByMobile, @NonNull TextView tvLoginSettingPassword) {
    this.rootView = rootView;
    this.etLoginAccount = etLoginAccount;
    this.etLoginPassword = etLoginPassword;
    this.ivLoginClearAccount = ivLoginClearAccount;
    this.ivLoginPwdVisible = ivLoginPwdVisible;
    this.layoutThirdPartLogin = layoutThirdPartLogin;
    this.llLogin = llLogin;
    this.tvLogin = tvLogin;
    this.tvLoginByAccountTitle = tvLoginByAccountTitle;
    this.tvLoginByMobile = tvLoginByMobile;
    this.tvLoginSettingPassword = tvLoginSettingPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginByAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with parent null and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginByAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned View is the layout's root, which bind casts
    // to RelativeLayout. If parent were attached here, the return value would be parent instead.
    View root = inflater.inflate(R.layout.activity_login_by_account, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException from this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginByAccountBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.etLoginAccount;
      EditText etLoginAccount = rootView.findViewById(id);
      if (etLoginAccount == null) {
        break missingId;
      }

      id = R.id.etLoginPassword;
      EditText etLoginPassword = rootView.findViewById(id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.ivLoginClearAccount;
      ImageView ivLoginClearAccount = rootView.findViewById(id);
      if (ivLoginClearAccount == null) {
        break missingId;
      }

      id = R.id.ivLoginPwdVisible;
      ImageView ivLoginPwdVisible = rootView.findViewById(id);
      if (ivLoginPwdVisible == null) {
        break missingId;
      }

      // Looked up as a plain View first. Only a non-null result is passed on to the nested bind,
      // so a missing include is reported by this ID like any other view.
      id = R.id.layout_third_part_login;
      View layoutThirdPartLogin = rootView.findViewById(id);
      if (layoutThirdPartLogin == null) {
        break missingId;
      }
      // Anything thrown by this call passes straight out of the method and skips the missingId
      // handling below. It runs before llLogin and the later views are checked, so a fault inside
      // the subtree surfaces ahead of a missing llLogin.
      LayoutThirdPartLoginBinding binding_layoutThirdPartLogin = LayoutThirdPartLoginBinding.bind(layoutThirdPartLogin);

      id = R.id.llLogin;
      LinearLayout llLogin = rootView.findViewById(id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvLoginByAccountTitle;
      TextView tvLoginByAccountTitle = rootView.findViewById(id);
      if (tvLoginByAccountTitle == null) {
        break missingId;
      }

      id = R.id.tvLoginByMobile;
      TextView tvLoginByMobile = rootView.findViewById(id);
      if (tvLoginByMobile == null) {
        break missingId;
      }

      id = R.id.tvLoginSettingPassword;
      TextView tvLoginSettingPassword = rootView.findViewById(id);
      if (tvLoginSettingPassword == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new ActivityLoginByAccountBinding((RelativeLayout) rootView, etLoginAccount,
          etLoginPassword, ivLoginClearAccount, ivLoginPwdVisible, binding_layoutThirdPartLogin,
          llLogin, tvLogin, tvLoginByAccountTitle, tvLoginByMobile, tvLoginSettingPassword);
    }
    // id still holds the ID of the lookup that failed, since each break leaves it unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
