/*
 * Holds typed references to the views of the activity_home_search layout. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks up each of sixteen child views by ID
 * and passes them, with the root, to the private constructor. Every public field is final and
 * checked non-null before construction, so a binding never holds a partial set of views. The
 * layout's root must be a LinearLayout, because bind casts it without a check.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.view.FlowLayout;

public final class ActivityHomeSearchBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which meets the ViewBinding contract with the
   * narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etHomeSearch;

  @NonNull
  public final FlowLayout flowLayoutHomeHistorySearch;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView ivHomeSearch;

  @NonNull
  public final ImageView ivHomeSearchClear;

  @NonNull
  public final ImageView ivHomeSearchDelete;

  @NonNull
  public final LinearLayout llHomeSearch;

  @NonNull
  public final LinearLayout llHomeSearchAppMain;

  @NonNull
  public final LinearLayout llHomeSearchNewsMain;

  @NonNull
  public final LinearLayout llHomeSearchResult;

  @NonNull
  public final RelativeLayout rlHomeHistorySearchMain;

  @NonNull
  public final RecyclerView rvHomeSearchApp;

  @NonNull
  public final RecyclerView rvHomeSearchNews;

  @NonNull
  public final TextView tvHomeSearchAppCount;

  @NonNull
  public final TextView tvHomeSearchCancel;

  @NonNull
  public final TextView tvHomeSearchNewsCount;

  /**
   * Private so that every instance comes from bind, which has already rejected any null view
   * before this runs.
   */
  private ActivityHomeSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etHomeSearch,
      @NonNull FlowLayout flowLayoutHomeHistorySearch, @NonNull ImageView ivArrowDown,
      @NonNull ImageView ivHomeSearch, @NonNull ImageView ivHomeSearchClear,
      @NonNull ImageView ivHomeSearchDelete, @NonNull LinearLayout llHomeSearch,
      @NonNull LinearLayout llHomeSearchAppMain, @NonNull LinearLayout llHomeSearchNewsMain,
      @NonNull LinearLayout llHomeSearchResult, @NonNull RelativeLayout rlHomeHistorySearchMain,
      @NonNull RecyclerView rvHomeSearchApp, @NonNull RecyclerView rvHomeSearchNews,
      @NonNull TextView tvHomeSearchAppCount, @NonNull TextView tvHomeSearchCancel,
      @NonNull TextView tvHomeSearchNewsCount) {
    this.rootView = rootView;
    this.etHomeSearch = etHomeSearch;
    this.flowLayoutHomeHistorySearch = flowLayoutHomeHistorySearch;
    this.ivArrowDown = ivArrowDown;
    this.ivHomeSearch = ivHomeSearch;
    this.ivHomeSearchClear = ivHomeSearchClear;
    this.ivHomeSearchDelete = ivHomeSearchDelete;
    this.llHomeSearch = llHomeSearch;
    this.llHomeSearchAppMain = llHomeSearchAppMain;
    this.llHomeSearchNewsMain = llHomeSearchNewsMain;
    this.llHomeSearchResult = llHomeSearchResult;
    this.rlHomeHistorySearchMain = rlHomeHistorySearchMain;
    this.rvHomeSearchApp = rvHomeSearchApp;
    this.rvHomeSearchNews = rvHomeSearchNews;
    this.tvHomeSearchAppCount = tvHomeSearchAppCount;
    this.tvHomeSearchCancel = tvHomeSearchCancel;
    this.tvHomeSearchNewsCount = tvHomeSearchNewsCount;
  }

  /**
   * Returns the same root view that bind received, so callers can add or set it as content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent: the root gets no layout params from a container, and the caller
   * must attach it wherever it is shown.
   */
  @NonNull
  public static ActivityHomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. The parent, when given, still supplies layout params for that root, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_home_search, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so lookup and null checks happen the same way whether or not
    // the view was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityHomeSearchBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the first view that was
    // not found.
    int id;
    // Each lookup leaves this labeled block on null. Reaching the return at its end means all
    // sixteen lookups succeeded, in the order written here.
    missingId: {
      id = R.id.et_home_search;
      // findViewById searches the root and its descendants, and the result is assigned to the
      // declared type. A view of an unrelated class under this ID would fail with
      // ClassCastException rather than a null.
      EditText etHomeSearch = rootView.findViewById(id);
      if (etHomeSearch == null) {
        break missingId;
      }

      id = R.id.flow_layout_home_history_search;
      FlowLayout flowLayoutHomeHistorySearch = rootView.findViewById(id);
      if (flowLayoutHomeHistorySearch == null) {
        break missingId;
      }

      id = R.id.iv_arrow_down;
      ImageView ivArrowDown = rootView.findViewById(id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.iv_home_search;
      ImageView ivHomeSearch = rootView.findViewById(id);
      if (ivHomeSearch == null) {
        break missingId;
      }

      id = R.id.iv_home_search_clear;
      ImageView ivHomeSearchClear = rootView.findViewById(id);
      if (ivHomeSearchClear == null) {
        break missingId;
      }

      id = R.id.iv_home_search_delete;
      ImageView ivHomeSearchDelete = rootView.findViewById(id);
      if (ivHomeSearchDelete == null) {
        break missingId;
      }

      id = R.id.ll_home_search;
      LinearLayout llHomeSearch = rootView.findViewById(id);
      if (llHomeSearch == null) {
        break missingId;
      }

      id = R.id.ll_home_search_app_main;
      LinearLayout llHomeSearchAppMain = rootView.findViewById(id);
      if (llHomeSearchAppMain == null) {
        break missingId;
      }

      id = R.id.ll_home_search_news_main;
      LinearLayout llHomeSearchNewsMain = rootView.findViewById(id);
      if (llHomeSearchNewsMain == null) {
        break missingId;
      }

      id = R.id.ll_home_search_result;
      LinearLayout llHomeSearchResult = rootView.findViewById(id);
      if (llHomeSearchResult == null) {
        break missingId;
      }

      id = R.id.rl_home_history_search_main;
      RelativeLayout rlHomeHistorySearchMain = rootView.findViewById(id);
      if (rlHomeHistorySearchMain == null) {
        break missingId;
      }

      id = R.id.rv_home_search_app;
      RecyclerView rvHomeSearchApp = rootView.findViewById(id);
      if (rvHomeSearchApp == null) {
        break missingId;
      }

      id = R.id.rv_home_search_news;
      RecyclerView rvHomeSearchNews = rootView.findViewById(id);
      if (rvHomeSearchNews == null) {
        break missingId;
      }

      id = R.id.tv_home_search_app_count;
      TextView tvHomeSearchAppCount = rootView.findViewById(id);
      if (tvHomeSearchAppCount == null) {
        break missingId;
      }

      id = R.id.tv_home_search_cancel;
      TextView tvHomeSearchCancel = rootView.findViewById(id);
      if (tvHomeSearchCancel == null) {
        break missingId;
      }

      id = R.id.tv_home_search_news_count;
      TextView tvHomeSearchNewsCount = rootView.findViewById(id);
      if (tvHomeSearchNewsCount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here, after all children were found.
      return new ActivityHomeSearchBinding((LinearLayout) rootView, etHomeSearch,
          flowLayoutHomeHistorySearch, ivArrowDown, ivHomeSearch, ivHomeSearchClear,
          ivHomeSearchDelete, llHomeSearch, llHomeSearchAppMain, llHomeSearchNewsMain,
          llHomeSearchResult, rlHomeHistorySearchMain, rvHomeSearchApp, rvHomeSearchNews,
          tvHomeSearchAppCount, tvHomeSearchCancel, tvHomeSearchNewsCount);
    }
    // Only reached through a break, so id is the missing one; getResourceName turns it into the
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers of bind and inflate never
    // need their own null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
