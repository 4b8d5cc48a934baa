/*
 * Binds the layout_third_part_login layout, a LinearLayout root with a MaterialCheckBox, an
 * ImageButton and a TextView, to typed fields. Both inflate overloads end in bind, which resolves
 * the three children by id in declaration order and throws on the first one missing. A built
 * instance therefore always has all four views.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.elrizo.jiacommunity.R;

public final class LayoutThirdPartLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the Material component, so a plain CheckBox at this id would make the assignment in
   * bind fail with ClassCastException.
   */
  @NonNull
  public final MaterialCheckBox cbAgreement;

  @NonNull
  public final ImageButton ivBtnWeChat;

  @NonNull
  public final TextView tvAgreement;

  private LayoutThirdPartLoginBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox cbAgreement, @NonNull ImageButton ivBtnWeChat,
      @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.ivBtnWeChat = ivBtnWeChat;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThirdPartLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThirdPartLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the root takes layout params from parent without being added. The
    // addView below attaches it only on request and fails on a null parent.
    View root = inflater.inflate(R.layout.layout_third_part_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThirdPartLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run checkbox, button, then text; the first one that returns null breaks out with
      // id naming it.
      id = R.id.cbAgreement;
      MaterialCheckBox cbAgreement = rootView.findViewById(id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.ivBtnWeChat;
      ImageButton ivBtnWeChat = rootView.findViewById(id);
      if (ivBtnWeChat == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      return new LayoutThirdPartLoginBinding((LinearLayout) rootView, cbAgreement, ivBtnWeChat,
          tvAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
