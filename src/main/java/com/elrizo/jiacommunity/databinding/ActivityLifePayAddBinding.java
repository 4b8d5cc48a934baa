/*
 * Wraps the activity_life_pay_add layout so callers reach its agreement checkbox, two images and
 * four text views through typed fields instead of repeated lookups. Both inflate overloads end in
 * bind. bind resolves every view under the root and passes them all to the private constructor. An
 * instance therefore either holds all seven views or is never created. The layout's root must be a
 * LinearLayout, because bind casts it to one.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.elrizo.jiacommunity.R;

public final class ActivityLifePayAddBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns the same object that was
   * passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox cbAgreement;

  @NonNull
  public final ImageView ivAddLifePayClearHouseNo;

  @NonNull
  public final ImageView ivAddLifePayImg;

  @NonNull
  public final TextView tvAddLifePayAgreement;

  @NonNull
  public final TextView tvAddLifePayNext;

  @NonNull
  public final TextView tvAddLifePayTitle;

  @NonNull
  public final TextView tvHouseNoTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * every argument.
   */
  private ActivityLifePayAddBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox cbAgreement, @NonNull ImageView ivAddLifePayClearHouseNo,
      @NonNull ImageView ivAddLifePayImg, @NonNull TextView tvAddLifePayAgreement,
      @NonNull TextView tvAddLifePayNext, @NonNull TextView tvAddLifePayTitle,
      @NonNull TextView tvHouseNoTitle) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.ivAddLifePayClearHouseNo = ivAddLifePayClearHouseNo;
    this.ivAddLifePayImg = ivAddLifePayImg;
    this.tvAddLifePayAgreement = tvAddLifePayAgreement;
    this.tvAddLifePayNext = tvAddLifePayNext;
    this.tvAddLifePayTitle = tvAddLifePayTitle;
    this.tvHouseNoTitle = tvHouseNoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLifePayAddBinding inflate(@NonNull LayoutInflater inflater) {
    // For a standalone view. With no parent, the inflater has no container to derive the root's
    // layout params from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLifePayAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when the caller wants attaching. That way the returned
    // View is the layout's own root rather than parent, which is what bind needs. A non-null
    // parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_life_pay_add, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLifePayAddBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The order of lookups decides which ID gets reported. If cb_agreement and tv_house_no_title
      // are both absent, only cb_agreement is named.
      id = R.id.cb_agreement;
      MaterialCheckBox cbAgreement = rootView.findViewById(id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.iv_add_life_pay_clear_house_no;
      ImageView ivAddLifePayClearHouseNo = rootView.findViewById(id);
      if (ivAddLifePayClearHouseNo == null) {
        break missingId;
      }

      id = R.id.iv_add_life_pay_img;
      ImageView ivAddLifePayImg = rootView.findViewById(id);
      if (ivAddLifePayImg == null) {
        break missingId;
      }

      id = R.id.tv_add_life_pay_agreement;
      TextView tvAddLifePayAgreement = rootView.findViewById(id);
      if (tvAddLifePayAgreement == null) {
        break missingId;
      }

      id = R.id.tv_add_life_pay_next;
      TextView tvAddLifePayNext = rootView.findViewById(id);
      if (tvAddLifePayNext == null) {
        break missingId;
      }

      id = R.id.tv_add_life_pay_title;
      TextView tvAddLifePayTitle = rootView.findViewById(id);
      if (tvAddLifePayTitle == null) {
        break missingId;
      }

      id = R.id.tv_house_no_title;
      TextView tvHouseNoTitle = rootView.findViewById(id);
      if (tvHouseNoTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new ActivityLifePayAddBinding((LinearLayout) rootView, cbAgreement,
          ivAddLifePayClearHouseNo, ivAddLifePayImg, tvAddLifePayAgreement, tvAddLifePayNext,
          tvAddLifePayTitle, tvHouseNoTitle);
    }
    // Reached only through a break, so id still holds the last ID tried, which is the missing one.
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
