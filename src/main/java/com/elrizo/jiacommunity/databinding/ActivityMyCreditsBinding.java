/*
 * Binds the activity_my_credits layout, exposing a RecyclerView and a point TextView under a
 * LinearLayout root. Both inflate overloads inflate the layout and pass its root to bind. bind
 * resolves the two views by ID and builds the instance only if both exist; otherwise it throws
 * NullPointerException naming the first absent ID.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class ActivityMyCreditsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvUserTask;

  @NonNull
  public final TextView tvPoint;

  private ActivityMyCreditsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvUserTask, @NonNull TextView tvPoint) {
    this.rootView = rootView;
    this.rvUserTask = rvUserTask;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_my_credits, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCreditsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // rv_user_task is looked up before tv_point, so it is the one reported if both are missing.
      id = R.id.rv_user_task;
      RecyclerView rvUserTask = rootView.findViewById(id);
      if (rvUserTask == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      // ClassCastException if the view passed to bind is not a LinearLayout.
      return new ActivityMyCreditsBinding((LinearLayout) rootView, rvUserTask, tvPoint);
    }
    // id is left at the ID whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
