/*
 * Binds the home screen layout into one holder of 21 typed views under a LinearLayout root.
 * inflate builds the tree from R.layout.fragment_home and passes it to bind, which resolves each
 * view by ID in declaration order and casts it to its field type. Three included sections are not
 * stored as raw views: bind finds each container and wraps it with that section's own binding
 * class. Callers reach those sections' children through layoutCommunityActivity, layoutNews and
 * layoutServer. The holder is created only once every lookup succeeds, so no field is ever null.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;
import com.youth.banner.Banner;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner bannerHome;

  @NonNull
  public final ImageView ivHomeBg;

  @NonNull
  public final ImageView ivHomeNoticeNext;

  @NonNull
  public final ImageView ivHomeWeatherImg;

  /**
   * These three fields hold nested bindings rather than views. Each wraps the container found
   * under its include ID, and that section's fields are reached through it.
   */
  @NonNull
  public final LayoutHomeCommunityActivityBinding layoutCommunityActivity;

  @NonNull
  public final LayoutHomeNewsBinding layoutNews;

  @NonNull
  public final LayoutHomeServerBinding layoutServer;

  @NonNull
  public final LinearLayout llHomeAppList;

  @NonNull
  public final LinearLayout llHomeNoticeLeft;

  @NonNull
  public final LinearLayout llHomeSearch;

  @NonNull
  public final LinearLayout rlHomeLocation;

  @NonNull
  public final RelativeLayout rlHomeNoticeMain;

  @NonNull
  public final LinearLayout rlHomeWeather;

  @NonNull
  public final RelativeLayout rlTopBg;

  @NonNull
  public final RecyclerView rvHomeAppList;

  @NonNull
  public final NestedScrollView svHome;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshHome;

  @NonNull
  public final Toolbar toolbarHome;

  @NonNull
  public final TextView tvHomeFloorCurrent;

  @NonNull
  public final TextView tvHomeWeather;

  @NonNull
  public final ViewFlipper viewFlipperHomeNotice;

  /**
   * Only bind calls this, with every argument already checked. Parameter order must match the call
   * at the end of bind, because several adjacent parameters share a type and a swap would still
   * compile.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull Banner bannerHome,
      @NonNull ImageView ivHomeBg, @NonNull ImageView ivHomeNoticeNext,
      @NonNull ImageView ivHomeWeatherImg,
      @NonNull LayoutHomeCommunityActivityBinding layoutCommunityActivity,
      @NonNull LayoutHomeNewsBinding layoutNews, @NonNull LayoutHomeServerBinding layoutServer,
      @NonNull LinearLayout llHomeAppList, @NonNull LinearLayout llHomeNoticeLeft,
      @NonNull LinearLayout llHomeSearch, @NonNull LinearLayout rlHomeLocation,
      @NonNull RelativeLayout rlHomeNoticeMain, @NonNull LinearLayout rlHomeWeather,
      @NonNull RelativeLayout rlTopBg, @NonNull RecyclerView rvHomeAppList,
      @NonNull NestedScrollView svHome, @NonNull SwipeRefreshLayout swipeRefreshHome,
      @NonNull Toolbar toolbarHome, @NonNull TextView tvHomeFloorCurrent,
      @NonNull TextView tvHomeWeather, @NonNull ViewFlipper viewFlipperHomeNotice) {
    this.rootView = rootView;
    this.bannerHome = bannerHome;
    this.ivHomeBg = ivHomeBg;
    this.ivHomeNoticeNext = ivHomeNoticeNext;
    this.ivHomeWeatherImg = ivHomeWeatherImg;
    this.layoutCommunityActivity = layoutCommunityActivity;
    this.layoutNews = layoutNews;
    this.layoutServer = layoutServer;
    this.llHomeAppList = llHomeAppList;
    this.llHomeNoticeLeft = llHomeNoticeLeft;
    this.llHomeSearch = llHomeSearch;
    this.rlHomeLocation = rlHomeLocation;
    this.rlHomeNoticeMain = rlHomeNoticeMain;
    this.rlHomeWeather = rlHomeWeather;
    this.rlTopBg = rlTopBg;
    this.rvHomeAppList = rvHomeAppList;
    this.svHome = svHome;
    this.swipeRefreshHome = swipeRefreshHome;
    this.toolbarHome = toolbarHome;
    this.tvHomeFloorCurrent = tvHomeFloorCurrent;
    this.tvHomeWeather = tvHomeWeather;
    this.viewFlipperHomeNotice = viewFlipperHomeNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the fragment_home root rather than parent, which
    // bind and getRoot rely on. parent still supplies layout params, and the manual addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // On the first missing required view, break out and report its ID.
    int id;
    // The 21 lookups run top to bottom and each sets id first, so a break always reports the
    // earliest missing ID. If iv_home_bg is absent, only banner_home has been found, none of the
    // included sections are bound, and the message names iv_home_bg.
    missingId: {
      id = R.id.banner_home;
      // Banner comes from the com.youth.banner library, and the cast requires the view under
      // banner_home to be that class.
      Banner bannerHome = (Banner) rootView.findViewById(id);
      if (bannerHome == null) {
        break missingId;
      }

      id = R.id.iv_home_bg;
      ImageView ivHomeBg = (ImageView) rootView.findViewById(id);
      if (ivHomeBg == null) {
        break missingId;
      }

      id = R.id.iv_home_notice_next;
      ImageView ivHomeNoticeNext = (ImageView) rootView.findViewById(id);
      if (ivHomeNoticeNext == null) {
        break missingId;
      }

      id = R.id.iv_home_weather_img;
      ImageView ivHomeWeatherImg = (ImageView) rootView.findViewById(id);
      if (ivHomeWeatherImg == null) {
        break missingId;
      }

      id = R.id.layout_community_activity;
      // The include container is fetched as a plain View because it is only passed on to the
      // nested binding, not stored directly.
      View layoutCommunityActivity = rootView.findViewById(id);
      if (layoutCommunityActivity == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, before later IDs are searched. The nested
      // binding then takes the place of the container in the holder.
      LayoutHomeCommunityActivityBinding binding_layoutCommunityActivity = LayoutHomeCommunityActivityBinding.bind(layoutCommunityActivity);

      id = R.id.layout_news;
      View layoutNews = rootView.findViewById(id);
      if (layoutNews == null) {
        break missingId;
      }
      // This follows the same pattern as the section above: the layout_news container is wrapped
      // and only the resulting binding is kept.
      LayoutHomeNewsBinding binding_layoutNews = LayoutHomeNewsBinding.bind(layoutNews);

      id = R.id.layout_server;
      View layoutServer = rootView.findViewById(id);
      if (layoutServer == null) {
        break missingId;
      }
      // layout_server is the last included section; from here on, lookups return plain widgets
      // again.
      LayoutHomeServerBinding binding_layoutServer = LayoutHomeServerBinding.bind(layoutServer);

      id = R.id.ll_home_app_list;
      LinearLayout llHomeAppList = (LinearLayout) rootView.findViewById(id);
      if (llHomeAppList == null) {
        break missingId;
      }

      id = R.id.ll_home_notice_left;
      LinearLayout llHomeNoticeLeft = (LinearLayout) rootView.findViewById(id);
      if (llHomeNoticeLeft == null) {
        break missingId;
      }

      id = R.id.ll_home_search;
      LinearLayout llHomeSearch = (LinearLayout) rootView.findViewById(id);
      if (llHomeSearch == null) {
        break missingId;
      }

      id = R.id.rl_home_location;
      // The cast follows the declared field type, LinearLayout here. The layout must use that
      // class for rl_home_location, or a ClassCastException is thrown instead of the missing-view
      // error.
      LinearLayout rlHomeLocation = (LinearLayout) rootView.findViewById(id);
      if (rlHomeLocation == null) {
        break missingId;
      }

      id = R.id.rl_home_notice_main;
      RelativeLayout rlHomeNoticeMain = (RelativeLayout) rootView.findViewById(id);
      if (rlHomeNoticeMain == null) {
        break missingId;
      }

      id = R.id.rl_home_weather;
      LinearLayout rlHomeWeather = (LinearLayout) rootView.findViewById(id);
      if (rlHomeWeather == null) {
        break missingId;
      }

      id = R.id.rl_top_bg;
      RelativeLayout rlTopBg = (RelativeLayout) rootView.findViewById(id);
      if (rlTopBg == null) {
        break missingId;
      }

      id = R.id.rv_home_app_list;
      // RecyclerView, NestedScrollView, SwipeRefreshLayout and Toolbar come from AndroidX, and
      // each cast must match the class used in the layout.
      RecyclerView rvHomeAppList = (RecyclerView) rootView.findViewById(id);
      if (rvHomeAppList == null) {
        break missingId;
      }

      id = R.id.sv_home;
      NestedScrollView svHome = (NestedScrollView) rootView.findViewById(id);
      if (svHome == null) {
        break missingId;
      }

      id = R.id.swipeRefreshHome;
      SwipeRefreshLayout swipeRefreshHome = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshHome == null) {
        break missingId;
      }

      id = R.id.toolbar_home;
      Toolbar toolbarHome = (Toolbar) rootView.findViewById(id);
      if (toolbarHome == null) {
        break missingId;
      }

      id = R.id.tv_home_floor_current;
      TextView tvHomeFloorCurrent = (TextView) rootView.findViewById(id);
      if (tvHomeFloorCurrent == null) {
        break missingId;
      }

      id = R.id.tv_home_weather;
      TextView tvHomeWeather = (TextView) rootView.findViewById(id);
      if (tvHomeWeather == null) {
        break missingId;
      }

      id = R.id.view_flipper_home_notice;
      // viewFlipperHomeNotice is the final required view; getting past this check means all 21
      // were found.
      ViewFlipper viewFlipperHomeNotice = (ViewFlipper) rootView.findViewById(id);
      if (viewFlipperHomeNotice == null) {
        break missingId;
      }

      // The root cast assumes fragment_home's top element is a LinearLayout. The arguments follow
      // constructor order, with the three nested bindings in place of their containers.
      return new FragmentHomeBinding((LinearLayout) rootView, bannerHome, ivHomeBg,
          ivHomeNoticeNext, ivHomeWeatherImg, binding_layoutCommunityActivity, binding_layoutNews,
          binding_layoutServer, llHomeAppList, llHomeNoticeLeft, llHomeSearch, rlHomeLocation,
          rlHomeNoticeMain, rlHomeWeather, rlTopBg, rvHomeAppList, svHome, swipeRefreshHome,
          toolbarHome, tvHomeFloorCurrent, tvHomeWeather, viewFlipperHomeNotice);
    }
    // id still holds the ID that broke the block, and getResourceName turns it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
