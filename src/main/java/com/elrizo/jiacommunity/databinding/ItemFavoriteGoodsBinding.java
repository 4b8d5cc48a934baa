/*
 * Binds an item_favorite_goods layout whose root is a RelativeLayout, exposing an image and two
 * text views through final fields. Both inflate overloads inflate the layout and pass the root to
 * bind. bind searches for each child by id, and it either constructs the binding or throws a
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

public final class ItemFavoriteGoodsBinding implements ViewBinding {
  /**
   * The root type is RelativeLayout here, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemGoodsImgIv;

  @NonNull
  public final TextView itemGoodsNameTv;

  @NonNull
  public final TextView itemGoodsPriceTv;

  private ItemFavoriteGoodsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemGoodsImgIv, @NonNull TextView itemGoodsNameTv,
      @NonNull TextView itemGoodsPriceTv) {
    this.rootView = rootView;
    this.itemGoodsImgIv = itemGoodsImgIv;
    this.itemGoodsNameTv = itemGoodsNameTv;
    this.itemGoodsPriceTv = itemGoodsPriceTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflater, and addView below does the attaching.
    // With attachToParent true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_favorite_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteGoodsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The search order is img, name, then price. For example, if img is present and name is
    // missing, the exception names item_goods_name_tv and price is never searched.
    missingId: {
      id = R.id.item_goods_img_iv;
      ImageView itemGoodsImgIv = rootView.findViewById(id);
      if (itemGoodsImgIv == null) {
        break missingId;
      }

      id = R.id.item_goods_name_tv;
      TextView itemGoodsNameTv = rootView.findViewById(id);
      if (itemGoodsNameTv == null) {
        break missingId;
      }

      id = R.id.item_goods_price_tv;
      TextView itemGoodsPriceTv = rootView.findViewById(id);
      if (itemGoodsPriceTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new ItemFavoriteGoodsBinding((RelativeLayout) rootView, itemGoodsImgIv,
          itemGoodsNameTv, itemGoodsPriceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
