/*
 * Holds direct references to the views of one inflated item_aged layout, whose root is a
 * LinearLayout, so callers can reach the image view and the two text views without calling
 * findViewById again. Both inflate overloads end in bind. bind searches the root for each child by
 * id and then calls the private constructor, so bind creates every instance. If a child is
 * missing, binding stops at that view and throws an exception that names its resource id.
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

public final class ItemAgedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the root by the id item_aged_img_iv; bind fails before construction if it is
   * absent.
   */
  @NonNull
  public final ImageView itemAgedImgIv;

  @NonNull
  public final TextView itemAgedNameTv;

  @NonNull
  public final TextView itemAgedRoleTv;

  private ItemAgedBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemAgedImgIv,
      @NonNull TextView itemAgedNameTv, @NonNull TextView itemAgedRoleTv) {
    this.rootView = rootView;
    this.itemAgedImgIv = itemAgedImgIv;
    this.itemAgedNameTv = itemAgedNameTv;
    this.itemAgedRoleTv = itemAgedRoleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately, and a true attachToParent with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_aged, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_aged_img_iv;
      ImageView itemAgedImgIv = rootView.findViewById(id);
      if (itemAgedImgIv == null) {
        break missingId;
      }

      id = R.id.item_aged_name_tv;
      TextView itemAgedNameTv = rootView.findViewById(id);
      if (itemAgedNameTv == null) {
        break missingId;
      }

      id = R.id.item_aged_role_tv;
      TextView itemAgedRoleTv = rootView.findViewById(id);
      if (itemAgedRoleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ItemAgedBinding((LinearLayout) rootView, itemAgedImgIv, itemAgedNameTv,
          itemAgedRoleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
