/*
 * Binds the activity_floor_my layout, exposing a LinearLayout root, a nested LinearLayout and a
 * RecyclerView. Inflation paths end in bind, which resolves both children by ID. It returns a
 * fully populated binding or throws naming the first missing one.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class ActivityFloorMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as LinearLayout, so the view under R.id.ll_floor_my_add must be one, or assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llFloorMyAdd;

  @NonNull
  public final RecyclerView rvFloorMy;

  private ActivityFloorMyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFloorMyAdd,
      @NonNull RecyclerView rvFloorMy) {
    this.rootView = rootView;
    this.llFloorMyAdd = llFloorMyAdd;
    this.rvFloorMy = rvFloorMy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFloorMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloorMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.activity_floor_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFloorMyBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.ll_floor_my_add;
      LinearLayout llFloorMyAdd = rootView.findViewById(id);
      if (llFloorMyAdd == null) {
        break missingId;
      }

      id = R.id.rv_floor_my;
      RecyclerView rvFloorMy = rootView.findViewById(id);
      if (rvFloorMy == null) {
        break missingId;
      }

      // The root is cast to LinearLayout too, after both children are found.
      return new ActivityFloorMyBinding((LinearLayout) rootView, llFloorMyAdd, rvFloorMy);
    }
    // For example, a layout lacking rv_floor_my yields a message ending in its
    // package:id/rv_floor_my name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
