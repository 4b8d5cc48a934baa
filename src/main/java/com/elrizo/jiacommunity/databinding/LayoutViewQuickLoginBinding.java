/*
 * Binds the layout_view_quick_login layout, a RelativeLayout root with two TextViews and an
 * ImageButton, to typed fields. Either inflate overload inflates the layout and passes its root to
 * bind, which finds the three children by id. It throws NullPointerException naming the first one
 * absent, and otherwise builds the instance through the private constructor.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class LayoutViewQuickLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView quickLoginOtherPhoneTv;

  @NonNull
  public final TextView quickLoginToMainTv;

  @NonNull
  public final ImageButton quickLoginWechatIvBtn;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private LayoutViewQuickLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView quickLoginOtherPhoneTv, @NonNull TextView quickLoginToMainTv,
      @NonNull ImageButton quickLoginWechatIvBtn) {
    this.rootView = rootView;
    this.quickLoginOtherPhoneTv = quickLoginOtherPhoneTv;
    this.quickLoginToMainTv = quickLoginToMainTv;
    this.quickLoginWechatIvBtn = quickLoginWechatIvBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewQuickLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent there are no layout params and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewQuickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for layout params only. Attaching happens below, and a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.layout_view_quick_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewQuickLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.quick_login_other_phone_tv;
      TextView quickLoginOtherPhoneTv = rootView.findViewById(id);
      if (quickLoginOtherPhoneTv == null) {
        break missingId;
      }

      id = R.id.quick_login_to_main_tv;
      TextView quickLoginToMainTv = rootView.findViewById(id);
      if (quickLoginToMainTv == null) {
        break missingId;
      }

      id = R.id.quick_login_wechat_iv_btn;
      ImageButton quickLoginWechatIvBtn = rootView.findViewById(id);
      if (quickLoginWechatIvBtn == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout, before the
      // constructor runs.
      return new LayoutViewQuickLoginBinding((RelativeLayout) rootView, quickLoginOtherPhoneTv,
          quickLoginToMainTv, quickLoginWechatIvBtn);
    }
    // id holds the last id tried, which is the missing one. For example, a null ImageButton lookup
    // leaves R.id.quick_login_wechat_iv_btn, which is resolved here to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
