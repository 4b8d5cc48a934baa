/*
 * Binds the view_floor_empty layout: a LinearLayout root containing one required LinearLayout
 * child, which bind finds by id and stores so callers can use it without searching again. inflate
 * creates the layout and passes it straight to bind.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class ViewFloorEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llViewEmptyAddFloor;

  private ViewFloorEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llViewEmptyAddFloor) {
    this.rootView = rootView;
    this.llViewEmptyAddFloor = llViewEmptyAddFloor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloorEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloorEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_floor_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloorEmptyBinding bind(@NonNull View rootView) {
    // On a missing child, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ll_view_empty_add_floor;
      // findViewById also checks the root itself, so a root carrying this id would satisfy the
      // lookup.
      LinearLayout llViewEmptyAddFloor = rootView.findViewById(id);
      if (llViewEmptyAddFloor == null) {
        break missingId;
      }

      // The cast runs only after the child is found and throws ClassCastException for a root that
      // is not a LinearLayout.
      return new ViewFloorEmptyBinding((LinearLayout) rootView, llViewEmptyAddFloor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
