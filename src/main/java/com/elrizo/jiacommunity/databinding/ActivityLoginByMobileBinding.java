/*
 * Binds the activity_login_by_mobile layout: code and mobile EditTexts, two ImageViews, a
 * LinearLayout, a TimerView, two TextViews, and the included layout_third_part_login subtree
 * wrapped in a LayoutThirdPartLoginBinding. Both inflate overloads lead to bind. bind checks every
 * view in a fixed order and builds the instance only when all are present, otherwise throwing
 * NullPointerException with the first missing ID. The root must be a RelativeLayout.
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

public final class ActivityLoginByMobileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etLoginCode;

  @NonNull
  public final EditText etLoginMobile;

  @NonNull
  public final ImageView ivLoginApp;

  @NonNull
  public final ImageView ivLoginClearMobile;

  /**
   * The nested binding for the included subtree, so its children are reached as
   * layoutThirdPartLogin's own fields.
   */
  @NonNull
  public final LayoutThirdPartLoginBinding layoutThirdPartLogin;

  @NonNull
  public final LinearLayout llLogin;

  /**
   * If the view with this ID is some other type, the assignment in bind fails with
   * ClassCastException, not the missing-view NullPointerException.
   */
  @NonNull
  public final TimerView timerViewLogin;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginByAccountPwd;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActivityLoginByMobileBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etLoginCode, @NonNull EditText etLoginMobile, @NonNull ImageView ivLoginApp,
      @NonNull ImageView ivLoginClearMobile,
      @NonNull LayoutThirdPartLoginBinding layoutThirdPartLogin, @NonNull LinearLayout llLogin,
      @NonNull TimerView timerViewLogin, @NonNull TextView tvLogin,
      @NonNull TextView tvLoginByAccountPwd) {
    this.rootView = rootView;
    this.etLoginCode = etLoginCode;
    this.etLoginMobile = etLoginMobile;
    this.ivLoginApp = ivLoginApp;
    this.ivLoginClearMobile = ivLoginClearMobile;
    this.layoutThirdPartLogin = layoutThirdPartLogin;
    this.llLogin = llLogin;
    this.timerViewLogin = timerViewLogin;
    this.tvLogin = tvLogin;
    this.tvLoginByAccountPwd = tvLoginByAccountPwd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginByMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params come from a container, and the result is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginByMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the inflated root itself, which bind needs,
    // rather than parent.
    View root = inflater.inflate(R.layout.activity_login_by_mobile, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginByMobileBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.etLoginCode;
      EditText etLoginCode = rootView.findViewById(id);
      if (etLoginCode == null) {
        break missingId;
      }

      id = R.id.etLoginMobile;
      EditText etLoginMobile = rootView.findViewById(id);
      if (etLoginMobile == null) {
        break missingId;
      }

      id = R.id.ivLoginApp;
      ImageView ivLoginApp = rootView.findViewById(id);
      if (ivLoginApp == null) {
        break missingId;
      }

      id = R.id.ivLoginClearMobile;
      ImageView ivLoginClearMobile = rootView.findViewById(id);
      if (ivLoginClearMobile == null) {
        break missingId;
      }

      // The include is found as a plain View and null-checked here, so a missing subtree is named
      // by this ID in the usual message.
      id = R.id.layout_third_part_login;
      View layoutThirdPartLogin = rootView.findViewById(id);
      if (layoutThirdPartLogin == null) {
        break missingId;
      }
      // Exceptions from the nested bind are not caught here. Because this runs before llLogin,
      // timerViewLogin, tvLogin and tvLoginByAccountPwd are checked, a subtree failure is reported
      // before any of them.
      LayoutThirdPartLoginBinding binding_layoutThirdPartLogin = LayoutThirdPartLoginBinding.bind(layoutThirdPartLogin);

      id = R.id.llLogin;
      LinearLayout llLogin = rootView.findViewById(id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.timerViewLogin;
      TimerView timerViewLogin = rootView.findViewById(id);
      if (timerViewLogin == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvLoginByAccountPwd;
      TextView tvLoginByAccountPwd = rootView.findViewById(id);
      if (tvLoginByAccountPwd == null) {
        break missingId;
      }

      // ClassCastException results if the view given to bind is not a RelativeLayout.
      return new ActivityLoginByMobileBinding((RelativeLayout) rootView, etLoginCode, etLoginMobile,
          ivLoginApp, ivLoginClearMobile, binding_layoutThirdPartLogin, llLogin, timerViewLogin,
          tvLogin, tvLoginByAccountPwd);
    }
    // Each break leaves id set to the failing lookup's ID, which getResourceName turns into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
