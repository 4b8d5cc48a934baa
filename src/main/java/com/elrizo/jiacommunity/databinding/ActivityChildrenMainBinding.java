/*
 * Binds the children main screen's layout to typed fields. inflate creates the view tree and gives
 * its root to bind. bind resolves eight views in a fixed order: header image, the two list
 * containers, the notice row, both RecyclerViews, the empty text and the ViewFlipper. It builds
 * the binding only when every one is present; otherwise it throws NullPointerException naming the
 * first absent id. Beyond these references the binding holds no state, so adapters, listeners and
 * flipping are set up by the screen that uses it.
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
 * Holds the views of R.layout.activity_children_main: header image, notice flipper, app grid, the
 * list of added children with its empty text, and the add row. All are required.
 */
public final class ActivityChildrenMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChildrenTopBg;

  @NonNull
  public final LinearLayout llChildrenAppList;

  @NonNull
  public final LinearLayout llCreateChildren;

  @NonNull
  public final RelativeLayout rlChildrenMainMsg;

  @NonNull
  public final RecyclerView rvChildrenList;

  @NonNull
  public final RecyclerView rvChildrenMainAppList;

  @NonNull
  public final TextView tvChildrenEmptyList;

  @NonNull
  public final ViewFlipper viewFlipperChildrenMainMsg;

  /**
   * Private: only bind constructs it, after all eight lookups have returned non-null views, so
   * every field is set.
   */
  private ActivityChildrenMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChildrenTopBg, @NonNull LinearLayout llChildrenAppList,
      @NonNull LinearLayout llCreateChildren, @NonNull RelativeLayout rlChildrenMainMsg,
      @NonNull RecyclerView rvChildrenList, @NonNull RecyclerView rvChildrenMainAppList,
      @NonNull TextView tvChildrenEmptyList, @NonNull ViewFlipper viewFlipperChildrenMainMsg) {
    this.rootView = rootView;
    this.ivChildrenTopBg = ivChildrenTopBg;
    this.llChildrenAppList = llChildrenAppList;
    this.llCreateChildren = llCreateChildren;
    this.rlChildrenMainMsg = rlChildrenMainMsg;
    this.rvChildrenList = rvChildrenList;
    this.rvChildrenMainAppList = rvChildrenMainAppList;
    this.tvChildrenEmptyList = tvChildrenEmptyList;
    this.viewFlipperChildrenMainMsg = viewFlipperChildrenMainMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildrenMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container: the root has no parent-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildrenMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given but attachToRoot false, the inflater sets the root's layout params from
    // parent and returns the root, which bind needs; attaching then happens explicitly.
    View root = inflater.inflate(R.layout.activity_children_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildrenMainBinding bind(@NonNull View rootView) {
    // The first view not found ends the block; id then names it in the exception.
    int id;
    // Each failed lookup ends the block at once. With rl_children_main_msg and
    // view_flipper_children_main_msg both absent, the exception names rl_children_main_msg, the
    // earlier one in field order.
    missingId: {
      id = R.id.iv_children_top_bg;
      ImageView ivChildrenTopBg = rootView.findViewById(id);
      if (ivChildrenTopBg == null) {
        break missingId;
      }

      id = R.id.ll_children_app_list;
      LinearLayout llChildrenAppList = rootView.findViewById(id);
      if (llChildrenAppList == null) {
        break missingId;
      }

      id = R.id.ll_create_children;
      LinearLayout llCreateChildren = rootView.findViewById(id);
      if (llCreateChildren == null) {
        break missingId;
      }

      id = R.id.rl_children_main_msg;
      RelativeLayout rlChildrenMainMsg = rootView.findViewById(id);
      if (rlChildrenMainMsg == null) {
        break missingId;
      }

      id = R.id.rv_children_list;
      // Both lists here are RecyclerViews, told apart only by id, so mixing up the two ids in the
      // layout would swap the fields without any error.
      RecyclerView rvChildrenList = rootView.findViewById(id);
      if (rvChildrenList == null) {
        break missingId;
      }

      id = R.id.rv_children_main_app_list;
      RecyclerView rvChildrenMainAppList = rootView.findViewById(id);
      if (rvChildrenMainAppList == null) {
        break missingId;
      }

      id = R.id.tv_children_empty_list;
      TextView tvChildrenEmptyList = rootView.findViewById(id);
      if (tvChildrenEmptyList == null) {
        break missingId;
      }

      id = R.id.view_flipper_children_main_msg;
      // The result is cast to ViewFlipper at this assignment; a view of another type with this id
      // throws ClassCastException before the null check.
      ViewFlipper viewFlipperChildrenMainMsg = rootView.findViewById(id);
      if (viewFlipperChildrenMainMsg == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root, or this cast throws.
      return new ActivityChildrenMainBinding((LinearLayout) rootView, ivChildrenTopBg,
          llChildrenAppList, llCreateChildren, rlChildrenMainMsg, rvChildrenList,
          rvChildrenMainAppList, tvChildrenEmptyList, viewFlipperChildrenMainMsg);
    }
    // getResourceName yields the full name, package:id/entry, of the first view missing from the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
