/*
 * Wraps an item_favorite_notice layout whose root is a RelativeLayout and gives direct access to
 * its three text views. Both inflate overloads inflate the layout and pass the root to bind. bind
 * searches for each text view by id in turn, then calls the private constructor, so an instance
 * exists only when all three views were found. The first missing view stops binding with a
 * NullPointerException that names its id.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class ItemFavoriteNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemFavoriteNoticeDateTv;

  @NonNull
  public final TextView itemFavoriteNoticeSourceTv;

  @NonNull
  public final TextView itemFavoriteNoticeTitleTv;

  /**
   * This constructor is private, and bind calls it only after all three text views were found.
   */
  private ItemFavoriteNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemFavoriteNoticeDateTv,
      @NonNull TextView itemFavoriteNoticeSourceTv,
      @NonNull TextView itemFavoriteNoticeTitleTv) {
    this.rootView = rootView;
    this.itemFavoriteNoticeDateTv = itemFavoriteNoticeDateTv;
    this.itemFavoriteNoticeSourceTv = itemFavoriteNoticeSourceTv;
    this.itemFavoriteNoticeTitleTv = itemFavoriteNoticeTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive the root's layout params, and attaching
    // happens separately below. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_favorite_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The search order is date, source, then title. For example, if date is found but source is
    // missing, id holds item_favorite_notice_source_tv at the break, the message names it, and
    // title is never searched.
    missingId: {
      id = R.id.item_favorite_notice_date_tv;
      TextView itemFavoriteNoticeDateTv = rootView.findViewById(id);
      if (itemFavoriteNoticeDateTv == null) {
        break missingId;
      }

      id = R.id.item_favorite_notice_source_tv;
      TextView itemFavoriteNoticeSourceTv = rootView.findViewById(id);
      if (itemFavoriteNoticeSourceTv == null) {
        break missingId;
      }

      id = R.id.item_favorite_notice_title_tv;
      TextView itemFavoriteNoticeTitleTv = rootView.findViewById(id);
      if (itemFavoriteNoticeTitleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new ItemFavoriteNoticeBinding((RelativeLayout) rootView,
          itemFavoriteNoticeDateTv, itemFavoriteNoticeSourceTv, itemFavoriteNoticeTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
