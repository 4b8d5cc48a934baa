/*
 * Binds the aged main screen's layout to typed fields. inflate creates the view tree and passes
 * its root to bind. bind resolves eight views in a fixed order: header image, the two list
 * containers, the notice row, both RecyclerViews, the empty text and the ViewFlipper. Only when
 * every one is present does it build the binding; otherwise it throws NullPointerException naming
 * the first absent id. The binding holds only these references, so screens set listeners and
 * adapters on them themselves.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

/**
 * Holds the views of R.layout.activity_aged_main: header image, notice flipper, app grid, the
 * list of added elders with its empty text, and the add row. All are required.
 */
public final class ActivityAgedMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAgedTopBg;

  @NonNull
  public final LinearLayout llAgedAppList;

  @NonNull
  public final LinearLayout llCreateAged;

  @NonNull
  public final RelativeLayout rlAgedMainMsg;

  @NonNull
  public final RecyclerView rvAgedList;

  @NonNull
  public final RecyclerView rvAgedMainAppList;

  @NonNull
  public final TextView tvAgedEmptyList;

  @NonNull
  public final ViewFlipper viewFlipperAgedMainMsg;

  /**
   * Private: instances come only from bind, once all eight lookups have succeeded, so no field is
   * ever null.
   */
  private ActivityAgedMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAgedTopBg,
      @NonNull LinearLayout llAgedAppList, @NonNull LinearLayout llCreateAged,
      @NonNull RelativeLayout rlAgedMainMsg, @NonNull RecyclerView rvAgedList,
      @NonNull RecyclerView rvAgedMainAppList, @NonNull TextView tvAgedEmptyList,
      @NonNull ViewFlipper viewFlipperAgedMainMsg) {
    this.rootView = rootView;
    this.ivAgedTopBg = ivAgedTopBg;
    this.llAgedAppList = llAgedAppList;
    this.llCreateAged = llCreateAged;
    this.rlAgedMainMsg = rlAgedMainMsg;
    this.rvAgedList = rvAgedList;
    this.rvAgedMainAppList = rvAgedMainAppList;
    this.tvAgedEmptyList = tvAgedEmptyList;
    this.viewFlipperAgedMainMsg = viewFlipperAgedMainMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgedMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgedMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but not attaching makes the inflater fill in the root's layout params and
    // return the root itself, which bind needs; adding it to parent then happens explicitly.
    View root = inflater.inflate(R.layout.activity_aged_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgedMainBinding bind(@NonNull View rootView) {
    // The first view not found ends the block; id then names it in the exception.
    int id;
    // The first failed lookup ends the block, so later ids are never checked. If rv_aged_list and
    // tv_aged_empty_list are both missing, only rv_aged_list is reported.
    missingId: {
      id = R.id.iv_aged_top_bg;
      ImageView ivAgedTopBg = rootView.findViewById(id);
      if (ivAgedTopBg == null) {
        break missingId;
      }

      id = R.id.ll_aged_app_list;
      LinearLayout llAgedAppList = rootView.findViewById(id);
      if (llAgedAppList == null) {
        break missingId;
      }

      id = R.id.ll_create_aged;
      LinearLayout llCreateAged = rootView.findViewById(id);
      if (llCreateAged == null) {
        break missingId;
      }

      id = R.id.rl_aged_main_msg;
      RelativeLayout rlAgedMainMsg = rootView.findViewById(id);
      if (rlAgedMainMsg == null) {
        break missingId;
      }

      id = R.id.rv_aged_list;
      // The aged list and the app grid are both RecyclerViews, so only their ids keep them apart;
      // swapping the ids in the layout would swap the fields silently.
      RecyclerView rvAgedList = rootView.findViewById(id);
      if (rvAgedList == null) {
        break missingId;
      }

      id = R.id.rv_aged_main_app_list;
      RecyclerView rvAgedMainAppList = rootView.findViewById(id);
      if (rvAgedMainAppList == null) {
        break missingId;
      }

      id = R.id.tv_aged_empty_list;
      TextView tvAgedEmptyList = rootView.findViewById(id);
      if (tvAgedEmptyList == null) {
        break missingId;
      }

      id = R.id.view_flipper_aged_main_msg;
      // The value is cast to ViewFlipper at this assignment, so a view of another type under this
      // id throws ClassCastException rather than reaching the null check.
      ViewFlipper viewFlipperAgedMainMsg = rootView.findViewById(id);
      if (viewFlipperAgedMainMsg == null) {
        break missingId;
      }

      // rootView has to be the LinearLayout at the top of the layout, or this cast throws.
      return new ActivityAgedMainBinding((LinearLayout) rootView, ivAgedTopBg, llAgedAppList,
          llCreateAged, rlAgedMainMsg, rvAgedList, rvAgedMainAppList, tvAgedEmptyList,
          viewFlipperAgedMainMsg);
    }
    // The full resource name, package:id/entry, tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
