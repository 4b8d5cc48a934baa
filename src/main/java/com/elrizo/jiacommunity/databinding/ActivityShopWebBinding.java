/*
 * Gives typed access to R.layout.activity_shop_web, whose LinearLayout root holds one required
 * FrameLayout. inflate builds the layout and passes its root to bind, which checks that single
 * view and builds the instance.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class ActivityShopWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutShop;

  private ActivityShopWebBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayoutShop) {
    this.rootView = rootView;
    this.frameLayoutShop = frameLayoutShop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_shop_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopWebBinding bind(@NonNull View rootView) {
    // With one view there is nothing to skip, so the missing case throws directly instead of
    // breaking out of a labeled block.
    FrameLayout frameLayoutShop = (FrameLayout) rootView.findViewById(R.id.frame_layout_shop);
    if (frameLayoutShop == null) {
      String missingId = rootView.getResources().getResourceName(R.id.frame_layout_shop);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ActivityShopWebBinding((LinearLayout) rootView, frameLayoutShop);
  }
}
