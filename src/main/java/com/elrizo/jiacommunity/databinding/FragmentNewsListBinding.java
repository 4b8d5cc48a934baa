/*
 * Binds the fragment_news_list layout, a LinearLayout root that holds a SmartRefreshLayout and a
 * RecyclerView. inflate creates the tree, adds it to a parent only on request, and then calls
 * bind. bind checks the refresh layout first and the list second, and throws naming whichever is
 * absent.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentNewsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The refresh container from the SmartRefreshLayout library. The list is looked up separately by
   * its own id rather than taken from this view's children.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayoutCollectionList;

  @NonNull
  public final RecyclerView rvCollectionList;

  private FragmentNewsListBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayoutCollectionList,
      @NonNull RecyclerView rvCollectionList) {
    this.rootView = rootView;
    this.refreshLayoutCollectionList = refreshLayoutCollectionList;
    this.rvCollectionList = rvCollectionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout root. The parent, if given, only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_news_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If the refresh layout is missing, id still holds its id at the break and the list lookup is
    // skipped.
    missingId: {
      id = R.id.refresh_layout_collection_list;
      SmartRefreshLayout refreshLayoutCollectionList = rootView.findViewById(id);
      if (refreshLayoutCollectionList == null) {
        break missingId;
      }

      id = R.id.rv_collection_list;
      RecyclerView rvCollectionList = rootView.findViewById(id);
      if (rvCollectionList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentNewsListBinding((LinearLayout) rootView, refreshLayoutCollectionList,
          rvCollectionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message ends with the resource name of the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
