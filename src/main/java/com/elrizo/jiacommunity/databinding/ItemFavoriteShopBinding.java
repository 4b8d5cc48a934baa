/*
 * Binds an item_favorite_shop layout whose root is a RelativeLayout, exposing its image view and
 * name text view as final fields. Either inflate overload inflates the layout and passes the root
 * to bind. bind looks up both children by id before it builds the instance, and it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class ItemFavoriteShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemShopImgIv;

  @NonNull
  public final TextView itemShopNameTv;

  /**
   * This constructor is private, so instances come only from bind, after both views were found.
   */
  private ItemFavoriteShopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemShopImgIv,
      @NonNull TextView itemShopNameTv) {
    this.rootView = rootView;
    this.itemShopImgIv = itemShopImgIv;
    this.itemShopNameTv = itemShopNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params to the inflater, and addView below does the attaching. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_favorite_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteShopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The image is searched before the name. If both are missing, only item_shop_img_iv is
    // reported, because the break happens at the first failure.
    missingId: {
      id = R.id.item_shop_img_iv;
      ImageView itemShopImgIv = rootView.findViewById(id);
      if (itemShopImgIv == null) {
        break missingId;
      }

      id = R.id.item_shop_name_tv;
      TextView itemShopNameTv = rootView.findViewById(id);
      if (itemShopNameTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a RelativeLayout.
      return new ItemFavoriteShopBinding((RelativeLayout) rootView, itemShopImgIv, itemShopNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
