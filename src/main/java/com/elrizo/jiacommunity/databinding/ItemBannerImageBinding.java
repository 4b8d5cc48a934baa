/*
 * Wraps an item_banner_image layout whose LinearLayout root contains a single ImageView that
 * callers reach through one field. The inflate overloads pass the inflated root to bind. bind
 * finds the image by id and then builds the instance, or it throws a NullPointerException naming
 * the missing id.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class ItemBannerImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only child the binding exposes. bind fails if nothing under the root has the id
   * item_banner_image_iv.
   */
  @NonNull
  public final ImageView itemBannerImageIv;

  private ItemBannerImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemBannerImageIv) {
    this.rootView = rootView;
    this.itemBannerImageIv = itemBannerImageIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater supply layout params, while addView below does the attaching. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_banner_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_banner_image_iv;
      ImageView itemBannerImageIv = rootView.findViewById(id);
      if (itemBannerImageIv == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a LinearLayout.
      return new ItemBannerImageBinding((LinearLayout) rootView, itemBannerImageIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
