/*
 * Binds the layout_home_server layout, a LinearLayout root with three RelativeLayout children, to
 * typed fields. The inflate overloads and bind share one path: inflate, optionally attach, then
 * look up each child by id. If a child cannot be found, it throws with the resource name of the
 * first missing one.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class LayoutHomeServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlAged;

  @NonNull
  public final RelativeLayout rlChildren;

  @NonNull
  public final RelativeLayout rlLaw;

  private LayoutHomeServerBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlAged,
      @NonNull RelativeLayout rlChildren, @NonNull RelativeLayout rlLaw) {
    this.rootView = rootView;
    this.rlAged = rlAged;
    this.rlChildren = rlChildren;
    this.rlLaw = rlLaw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_server, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent with that flag throws
      // NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeServerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the order aged, children, law, so a layout missing both rl_children and
      // rl_law reports only rl_children.
      id = R.id.rl_aged;
      RelativeLayout rlAged = rootView.findViewById(id);
      if (rlAged == null) {
        break missingId;
      }

      id = R.id.rl_children;
      RelativeLayout rlChildren = rootView.findViewById(id);
      if (rlChildren == null) {
        break missingId;
      }

      id = R.id.rl_law;
      RelativeLayout rlLaw = rootView.findViewById(id);
      if (rlLaw == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException instead of the
      // NullPointerException used for missing views.
      return new LayoutHomeServerBinding((LinearLayout) rootView, rlAged, rlChildren, rlLaw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
