/*
 * Holds typed references to the notice-list layout's SmartRefreshLayout and RecyclerView under a
 * LinearLayout root. inflate builds the tree from R.layout.activity_notice_list and passes it to
 * bind, which looks up both children by id and stores them in public final fields that never
 * change afterwards.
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

public final class ActivityNoticeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayoutNoticeList;

  @NonNull
  public final RecyclerView rvNoticeList;

  private ActivityNoticeListBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayoutNoticeList, @NonNull RecyclerView rvNoticeList) {
    this.rootView = rootView;
    this.refreshLayoutNoticeList = refreshLayoutNoticeList;
    this.rvNoticeList = rvNoticeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching; the manual addView below needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_notice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order written, and a break exits before the return with id still set. A
    // missing rv_notice_list is therefore reported only after the refresh layout was found.
    missingId: {
      id = R.id.refresh_layout_notice_list;
      SmartRefreshLayout refreshLayoutNoticeList = rootView.findViewById(id);
      if (refreshLayoutNoticeList == null) {
        break missingId;
      }

      id = R.id.rv_notice_list;
      RecyclerView rvNoticeList = rootView.findViewById(id);
      if (rvNoticeList == null) {
        break missingId;
      }

      return new ActivityNoticeListBinding((LinearLayout) rootView, refreshLayoutNoticeList,
          rvNoticeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
