/*
 * Binds the activity_favorite_list layout: a LinearLayout root with an included empty-state
 * layout, a SlidingTabLayout and a ViewPager. Inflation goes through bind, which finds each view
 * by ID and wraps the included layout's root in its own ViewFavoriteEmptyBinding. Only then does
 * it build this binding, so every field is set in any instance.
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

/**
 * ClassName ActivityFavoriteListBinding
 * Description 收藏列表页面
 */
public final class ActivityFavoriteListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built from the view found under R.id.layout_empty, not that view itself.
   */
  @NonNull
  public final ViewFavoriteEmptyBinding layoutEmpty;

  @NonNull
  public final SlidingTabLayout tabLayoutFavoriteList;

  @NonNull
  public final ViewPager vpFavoriteList;

  private ActivityFavoriteListBinding(@NonNull LinearLayout rootView,
      @NonNull ViewFavoriteEmptyBinding layoutEmpty,
      @NonNull SlidingTabLayout tabLayoutFavoriteList, @NonNull ViewPager vpFavoriteList) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.tabLayoutFavoriteList = tabLayoutFavoriteList;
    this.vpFavoriteList = vpFavoriteList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView after inflation, so parent must be non-null when it is
    // true.
    View root = inflater.inflate(R.layout.activity_favorite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.layout_empty;
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // This nested bind runs before the tab layout and pager are looked up. Any exception it
      // throws propagates first, and the missing-ID message below is not reached.
      ViewFavoriteEmptyBinding binding_layoutEmpty = ViewFavoriteEmptyBinding.bind(layoutEmpty);

      id = R.id.tab_layout_favorite_list;
      SlidingTabLayout tabLayoutFavoriteList = rootView.findViewById(id);
      if (tabLayoutFavoriteList == null) {
        break missingId;
      }

      id = R.id.vp_favorite_list;
      ViewPager vpFavoriteList = rootView.findViewById(id);
      if (vpFavoriteList == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityFavoriteListBinding((LinearLayout) rootView, binding_layoutEmpty,
          tabLayoutFavoriteList, vpFavoriteList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
