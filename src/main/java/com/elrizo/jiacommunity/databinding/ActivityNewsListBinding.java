/*
 * Binds the activity_news_list layout, exposing a SlidingTabLayout and a ViewPager under a
 * LinearLayout root. inflate builds the tree, optionally attaches it to a parent, and hands the
 * root to bind. bind finds both views by ID and creates the instance only when both exist.
 * Otherwise it throws NullPointerException carrying the resource name of the first missing ID.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.elrizo.jiacommunity.R;

public final class ActivityNewsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout tabLayoutNewList;

  /**
   * Only the view reference is held. No adapter is set and the tab layout is not linked to it
   * here.
   */
  @NonNull
  public final ViewPager vpNewsList;

  private ActivityNewsListBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout tabLayoutNewList, @NonNull ViewPager vpNewsList) {
    this.rootView = rootView;
    this.tabLayoutNewList = tabLayoutNewList;
    this.vpNewsList = vpNewsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with parent null and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the layout root that bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_news_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The tab layout is checked first, so if both views are absent its ID is the one named.
      id = R.id.tab_layout_new_list;
      SlidingTabLayout tabLayoutNewList = rootView.findViewById(id);
      if (tabLayoutNewList == null) {
        break missingId;
      }

      id = R.id.vp_news_list;
      ViewPager vpNewsList = rootView.findViewById(id);
      if (vpNewsList == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new ActivityNewsListBinding((LinearLayout) rootView, tabLayoutNewList, vpNewsList);
    }
    // id still holds the failing lookup's ID, since each break leaves it as last assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
