/*
 * Binds the activity_floor_add layout: a LinearLayout root with a search EditText, two ImageViews,
 * a RecyclerView, a SideIndexBar from this app's view package and two TextViews. Both inflate
 * overloads inflate the layout and delegate to bind. bind looks up the seven children in
 * declaration order and calls the private constructor only when all are present. A missing view
 * stops the sequence and raises a NullPointerException naming it, so a binding instance never
 * holds a null field.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.view.SideIndexBar;

public final class ActivityFloorAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etFloorAddSearch;

  @NonNull
  public final ImageView ivFloorAddClear;

  @NonNull
  public final ImageView ivFloorAddSearch;

  @NonNull
  public final RecyclerView rvFloorAdd;

  @NonNull
  public final SideIndexBar sideIndexBar;

  @NonNull
  public final TextView tvFloorAddOverlay;

  @NonNull
  public final TextView tvFloorAddSearchTitle;

  private ActivityFloorAddBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etFloorAddSearch, @NonNull ImageView ivFloorAddClear,
      @NonNull ImageView ivFloorAddSearch, @NonNull RecyclerView rvFloorAdd,
      @NonNull SideIndexBar sideIndexBar, @NonNull TextView tvFloorAddOverlay,
      @NonNull TextView tvFloorAddSearchTitle) {
    this.rootView = rootView;
    this.etFloorAddSearch = etFloorAddSearch;
    this.ivFloorAddClear = ivFloorAddClear;
    this.ivFloorAddSearch = ivFloorAddSearch;
    this.rvFloorAdd = rvFloorAdd;
    this.sideIndexBar = sideIndexBar;
    this.tvFloorAddOverlay = tvFloorAddOverlay;
    this.tvFloorAddSearchTitle = tvFloorAddSearchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFloorAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloorAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation, and addView attaches the view
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_floor_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFloorAddBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // Checks stop at the first null, so a layout missing both iv_floor_add_search and rv_floor_add
    // reports only iv_floor_add_search.
    missingId: {
      id = R.id.et_floor_add_search;
      EditText etFloorAddSearch = rootView.findViewById(id);
      if (etFloorAddSearch == null) {
        break missingId;
      }

      id = R.id.iv_floor_add_clear;
      ImageView ivFloorAddClear = rootView.findViewById(id);
      if (ivFloorAddClear == null) {
        break missingId;
      }

      id = R.id.iv_floor_add_search;
      ImageView ivFloorAddSearch = rootView.findViewById(id);
      if (ivFloorAddSearch == null) {
        break missingId;
      }

      id = R.id.rv_floor_add;
      RecyclerView rvFloorAdd = rootView.findViewById(id);
      if (rvFloorAdd == null) {
        break missingId;
      }

      id = R.id.side_index_bar;
      // The result is cast to SideIndexBar on assignment, so a view of another type under
      // R.id.side_index_bar throws ClassCastException here rather than the missing-ID error.
      SideIndexBar sideIndexBar = rootView.findViewById(id);
      if (sideIndexBar == null) {
        break missingId;
      }

      id = R.id.tv_floor_add_overlay;
      TextView tvFloorAddOverlay = rootView.findViewById(id);
      if (tvFloorAddOverlay == null) {
        break missingId;
      }

      id = R.id.tv_floor_add_search_title;
      TextView tvFloorAddSearchTitle = rootView.findViewById(id);
      if (tvFloorAddSearchTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast still requires a LinearLayout.
      return new ActivityFloorAddBinding((LinearLayout) rootView, etFloorAddSearch,
          ivFloorAddClear, ivFloorAddSearch, rvFloorAdd, sideIndexBar, tvFloorAddOverlay,
          tvFloorAddSearchTitle);
    }
    // getResourceName turns the integer ID into a readable name, such as
    // package:id/tv_floor_add_overlay, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
