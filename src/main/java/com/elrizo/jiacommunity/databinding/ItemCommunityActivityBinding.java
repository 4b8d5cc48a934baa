/*
 * Gives typed access to the fifteen child views of one inflated item_community_activity layout,
 * whose root is a LinearLayout: text views, image views and RelativeLayout containers. Callers
 * obtain an instance through either inflate overload or by passing an already-inflated root to
 * bind. bind searches the root for each view in a fixed order and builds the object through the
 * private constructor only after every search succeeds, so no field is ever null. The first search
 * that finds nothing stops the sequence, and its id is reported in a NullPointerException.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class ItemCommunityActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; the fifteen public fields are views that findViewById found under this
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCommunityActivityAddressTv;

  @NonNull
  public final ImageView itemCommunityActivityAvatar1Iv;

  @NonNull
  public final ImageView itemCommunityActivityAvatar2Iv;

  @NonNull
  public final ImageView itemCommunityActivityAvatar3Iv;

  /**
   * Held as a RelativeLayout, so bind declares the lookup with that type; the view in the layout
   * must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout itemCommunityActivityAvatarLl;

  @NonNull
  public final TextView itemCommunityActivityCountTv;

  @NonNull
  public final TextView itemCommunityActivityDateDeadlineTv;

  @NonNull
  public final RelativeLayout itemCommunityActivityDateRl;

  @NonNull
  public final TextView itemCommunityActivityDayTv;

  @NonNull
  public final ImageView itemCommunityActivityFinishedIv;

  @NonNull
  public final ImageView itemCommunityActivityImgIv;

  @NonNull
  public final RelativeLayout itemCommunityActivityInfoRl;

  @NonNull
  public final TextView itemCommunityActivityMonthTv;

  @NonNull
  public final TextView itemCommunityActivityTakePartInTv;

  @NonNull
  public final TextView itemCommunityActivityTitleTv;

  /**
   * This constructor is private, and bind calls it only after all fifteen lookups have returned
   * non-null views. The argument order here must match the order of the argument list in bind.
   */
  private ItemCommunityActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemCommunityActivityAddressTv,
      @NonNull ImageView itemCommunityActivityAvatar1Iv,
      @NonNull ImageView itemCommunityActivityAvatar2Iv,
      @NonNull ImageView itemCommunityActivityAvatar3Iv,
      @NonNull RelativeLayout itemCommunityActivityAvatarLl,
      @NonNull TextView itemCommunityActivityCountTv,
      @NonNull TextView itemCommunityActivityDateDeadlineTv,
      @NonNull RelativeLayout itemCommunityActivityDateRl,
      @NonNull TextView itemCommunityActivityDayTv,
      @NonNull ImageView itemCommunityActivityFinishedIv,
      @NonNull ImageView itemCommunityActivityImgIv, @NonNull RelativeLayout itemCommunityActivityInfoRl,
      @NonNull TextView itemCommunityActivityMonthTv,
      @NonNull TextView itemCommunityActivityTakePartInTv,
      @NonNull TextView itemCommunityActivityTitleTv) {
    this.rootView = rootView;
    this.itemCommunityActivityAddressTv = itemCommunityActivityAddressTv;
    this.itemCommunityActivityAvatar1Iv = itemCommunityActivityAvatar1Iv;
    this.itemCommunityActivityAvatar2Iv = itemCommunityActivityAvatar2Iv;
    this.itemCommunityActivityAvatar3Iv = itemCommunityActivityAvatar3Iv;
    this.itemCommunityActivityAvatarLl = itemCommunityActivityAvatarLl;
    this.itemCommunityActivityCountTv = itemCommunityActivityCountTv;
    this.itemCommunityActivityDateDeadlineTv = itemCommunityActivityDateDeadlineTv;
    this.itemCommunityActivityDateRl = itemCommunityActivityDateRl;
    this.itemCommunityActivityDayTv = itemCommunityActivityDayTv;
    this.itemCommunityActivityFinishedIv = itemCommunityActivityFinishedIv;
    this.itemCommunityActivityImgIv = itemCommunityActivityImgIv;
    this.itemCommunityActivityInfoRl = itemCommunityActivityInfoRl;
    this.itemCommunityActivityMonthTv = itemCommunityActivityMonthTv;
    this.itemCommunityActivityTakePartInTv = itemCommunityActivityTakePartInTv;
    this.itemCommunityActivityTitleTv = itemCommunityActivityTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root. Attaching
    // is done by hand just below instead of by the inflater.
    View root = inflater.inflate(R.layout.item_community_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child throws only after the root may already
    // be in the parent.
    return bind(root);
  }

  @NonNull
  public static ItemCommunityActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // id is reassigned before every search, so when break jumps out, id holds exactly the view
      // that was not found.
      id = R.id.item_community_activity_address_tv;
      TextView itemCommunityActivityAddressTv = rootView.findViewById(id);
      if (itemCommunityActivityAddressTv == null) {
        break missingId;
      }

      id = R.id.item_community_activity_avatar_1_iv;
      ImageView itemCommunityActivityAvatar1Iv = rootView.findViewById(id);
      if (itemCommunityActivityAvatar1Iv == null) {
        break missingId;
      }

      id = R.id.item_community_activity_avatar_2_iv;
      ImageView itemCommunityActivityAvatar2Iv = rootView.findViewById(id);
      if (itemCommunityActivityAvatar2Iv == null) {
        break missingId;
      }

      id = R.id.item_community_activity_avatar_3_iv;
      ImageView itemCommunityActivityAvatar3Iv = rootView.findViewById(id);
      if (itemCommunityActivityAvatar3Iv == null) {
        break missingId;
      }

      id = R.id.item_community_activity_avatar_ll;
      RelativeLayout itemCommunityActivityAvatarLl = rootView.findViewById(id);
      if (itemCommunityActivityAvatarLl == null) {
        break missingId;
      }

      id = R.id.item_community_activity_count_tv;
      TextView itemCommunityActivityCountTv = rootView.findViewById(id);
      if (itemCommunityActivityCountTv == null) {
        break missingId;
      }

      id = R.id.item_community_activity_date_deadline_tv;
      TextView itemCommunityActivityDateDeadlineTv = rootView.findViewById(id);
      if (itemCommunityActivityDateDeadlineTv == null) {
        break missingId;
      }

      id = R.id.item_community_activity_date_rl;
      RelativeLayout itemCommunityActivityDateRl = rootView.findViewById(id);
      if (itemCommunityActivityDateRl == null) {
        break missingId;
      }

      id = R.id.item_community_activity_day_tv;
      TextView itemCommunityActivityDayTv = rootView.findViewById(id);
      if (itemCommunityActivityDayTv == null) {
        break missingId;
      }

      id = R.id.item_community_activity_finished_iv;
      ImageView itemCommunityActivityFinishedIv = rootView.findViewById(id);
      if (itemCommunityActivityFinishedIv == null) {
        break missingId;
      }

      id = R.id.item_community_activity_img_iv;
      ImageView itemCommunityActivityImgIv = rootView.findViewById(id);
      if (itemCommunityActivityImgIv == null) {
        break missingId;
      }

      id = R.id.item_community_activity_info_rl;
      RelativeLayout itemCommunityActivityInfoRl = rootView.findViewById(id);
      if (itemCommunityActivityInfoRl == null) {
        break missingId;
      }

      id = R.id.item_community_activity_month_tv;
      TextView itemCommunityActivityMonthTv = rootView.findViewById(id);
      if (itemCommunityActivityMonthTv == null) {
        break missingId;
      }

      id = R.id.item_community_activity_take_part_in_tv;
      TextView itemCommunityActivityTakePartInTv = rootView.findViewById(id);
      if (itemCommunityActivityTakePartInTv == null) {
        break missingId;
      }

      id = R.id.item_community_activity_title_tv;
      TextView itemCommunityActivityTitleTv = rootView.findViewById(id);
      if (itemCommunityActivityTitleTv == null) {
        break missingId;
      }

      // Reached only when every search succeeded. The cast throws ClassCastException if the root
      // passed to bind is not a LinearLayout.
      return new ItemCommunityActivityBinding((LinearLayout) rootView,
          itemCommunityActivityAddressTv, itemCommunityActivityAvatar1Iv,
          itemCommunityActivityAvatar2Iv, itemCommunityActivityAvatar3Iv,
          itemCommunityActivityAvatarLl, itemCommunityActivityCountTv,
          itemCommunityActivityDateDeadlineTv, itemCommunityActivityDateRl,
          itemCommunityActivityDayTv, itemCommunityActivityFinishedIv,
          itemCommunityActivityImgIv, itemCommunityActivityInfoRl,
          itemCommunityActivityMonthTv, itemCommunityActivityTakePartInTv,
          itemCommunityActivityTitleTv);
    }
    // getResourceName turns the numeric id into its package, type and entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
