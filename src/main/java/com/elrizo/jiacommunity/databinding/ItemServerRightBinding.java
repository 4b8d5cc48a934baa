/*
 * Wraps the item_server_right layout, whose root is a LinearLayout holding one RecyclerView, so
 * callers reach both as typed fields. Both inflate overloads end in bind, which finds the
 * RecyclerView by id and either builds an instance or throws, so no instance holds a null view.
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

public final class ItemServerRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvItemServerRight;

  private ItemServerRightBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvItemServerRight) {
    this.rootView = rootView;
    this.rvItemServerRight = rvItemServerRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServerRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServerRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even when attaching is asked for, so a non-null parent still gives
    // the root its layout params. The addView below then does the attaching, and it throws if
    // parent is null.
    View root = inflater.inflate(R.layout.item_server_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServerRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before the lookup lets the code after the block name the view that was missing.
      id = R.id.rv_item_server_right;
      RecyclerView rvItemServerRight = rootView.findViewById(id);
      if (rvItemServerRight == null) {
        break missingId;
      }

      return new ItemServerRightBinding((LinearLayout) rootView, rvItemServerRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
