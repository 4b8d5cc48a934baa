/*
 * Binds the activity_life_pay_action layout, whose root must be a LinearLayout, to one image and
 * one text view. inflate passes the inflated root to bind, which checks both IDs and throws a
 * NullPointerException naming the first one missing.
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

import com.elrizo.jiacommunity.R;

public final class ActivityLifePayActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLifePayImg;

  @NonNull
  public final TextView tvLifePayTitle;

  private ActivityLifePayActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLifePayImg, @NonNull TextView tvLifePayTitle) {
    this.rootView = rootView;
    this.ivLifePayImg = ivLifePayImg;
    this.tvLifePayTitle = tvLifePayTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLifePayActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLifePayActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; a parent is only attached to by hand and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_life_pay_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLifePayActionBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block on a null lookup skips construction, so a binding always has both
    // views.
    missingId: {
      id = R.id.iv_life_pay_img;
      ImageView ivLifePayImg = rootView.findViewById(id);
      if (ivLifePayImg == null) {
        break missingId;
      }

      id = R.id.tv_life_pay_title;
      TextView tvLifePayTitle = rootView.findViewById(id);
      if (tvLifePayTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so another root type throws
      // ClassCastException.
      return new ActivityLifePayActionBinding((LinearLayout) rootView, ivLifePayImg,
          tvLifePayTitle);
    }
    // id still holds the lookup that failed, which getResourceName turns into its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
