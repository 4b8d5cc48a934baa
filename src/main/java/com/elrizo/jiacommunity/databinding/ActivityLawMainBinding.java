/*
 * Binds the activity_law_main layout, whose root must be a LinearLayout, to twelve typed views.
 * Among them are two RecyclerViews, a NestedScrollView and two parallel groups of container, icon
 * and name views marked 1 and 2. The inflate overloads build the tree and hand it to bind. bind
 * finds every view by ID before calling the private constructor. Any missing ID stops binding with
 * a NullPointerException naming that view. All fields are final and non-null once construction
 * succeeds.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class ActivityLawMainBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a LinearLayout rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLawSub1AppIco;

  @NonNull
  public final ImageView ivLawSub2AppIco;

  @NonNull
  public final ImageView ivLawTopBg;

  @NonNull
  public final LinearLayout llLawAppList;

  @NonNull
  public final LinearLayout llLawSubMain;

  @NonNull
  public final RelativeLayout rlLawSub1;

  @NonNull
  public final RelativeLayout rlLawSub2;

  @NonNull
  public final RecyclerView rvLawMainAppList;

  @NonNull
  public final RecyclerView rvLawNewsList;

  /**
   * A NestedScrollView from androidx.core, held as found; the binding adds no scrolling behaviour
   * of its own.
   */
  @NonNull
  public final NestedScrollView svLawMain;

  @NonNull
  public final TextView tvLawSub1AppName;

  @NonNull
  public final TextView tvLawSub2AppName;

  /**
   * Private; bind is the only caller and supplies arguments in exactly this order, so adding a
   * view means changing both together.
   */
  private ActivityLawMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLawSub1AppIco,
      @NonNull ImageView ivLawSub2AppIco, @NonNull ImageView ivLawTopBg,
      @NonNull LinearLayout llLawAppList, @NonNull LinearLayout llLawSubMain,
      @NonNull RelativeLayout rlLawSub1, @NonNull RelativeLayout rlLawSub2,
      @NonNull RecyclerView rvLawMainAppList, @NonNull RecyclerView rvLawNewsList,
      @NonNull NestedScrollView svLawMain, @NonNull TextView tvLawSub1AppName,
      @NonNull TextView tvLawSub2AppName) {
    this.rootView = rootView;
    this.ivLawSub1AppIco = ivLawSub1AppIco;
    this.ivLawSub2AppIco = ivLawSub2AppIco;
    this.ivLawTopBg = ivLawTopBg;
    this.llLawAppList = llLawAppList;
    this.llLawSubMain = llLawSubMain;
    this.rlLawSub1 = rlLawSub1;
    this.rlLawSub2 = rlLawSub2;
    this.rvLawMainAppList = rvLawMainAppList;
    this.rvLawNewsList = rvLawNewsList;
    this.svLawMain = svLawMain;
    this.tvLawSub1AppName = tvLawSub1AppName;
    this.tvLawSub2AppName = tvLawSub2AppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLawMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLawMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root; when a parent is given it still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_law_main, parent, false);
    // attachToParent true with a null parent would fail at addView, so a parent must be supplied
    // whenever this flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLawMainBinding bind(@NonNull View rootView) {
    // Remembers the ID of the lookup in progress; after a break it is the first of the twelve that
    // was not found.
    int id;
    // Every null check breaks out of this labeled block. Falling through to its end means every
    // view exists, and the order of checks fixes which ID is reported when several are missing.
    missingId: {
      id = R.id.iv_law_sub_1_app_ico;
      ImageView ivLawSub1AppIco = rootView.findViewById(id);
      if (ivLawSub1AppIco == null) {
        break missingId;
      }

      id = R.id.iv_law_sub_2_app_ico;
      ImageView ivLawSub2AppIco = rootView.findViewById(id);
      if (ivLawSub2AppIco == null) {
        break missingId;
      }

      id = R.id.iv_law_top_bg;
      ImageView ivLawTopBg = rootView.findViewById(id);
      if (ivLawTopBg == null) {
        break missingId;
      }

      id = R.id.ll_law_app_list;
      LinearLayout llLawAppList = rootView.findViewById(id);
      if (llLawAppList == null) {
        break missingId;
      }

      id = R.id.ll_law_sub_main;
      LinearLayout llLawSubMain = rootView.findViewById(id);
      if (llLawSubMain == null) {
        break missingId;
      }

      id = R.id.rl_law_sub_1;
      RelativeLayout rlLawSub1 = rootView.findViewById(id);
      if (rlLawSub1 == null) {
        break missingId;
      }

      id = R.id.rl_law_sub_2;
      RelativeLayout rlLawSub2 = rootView.findViewById(id);
      if (rlLawSub2 == null) {
        break missingId;
      }

      id = R.id.rv_law_main_app_list;
      RecyclerView rvLawMainAppList = rootView.findViewById(id);
      if (rvLawMainAppList == null) {
        break missingId;
      }

      id = R.id.rv_law_news_list;
      RecyclerView rvLawNewsList = rootView.findViewById(id);
      if (rvLawNewsList == null) {
        break missingId;
      }

      id = R.id.sv_law_main;
      NestedScrollView svLawMain = rootView.findViewById(id);
      if (svLawMain == null) {
        break missingId;
      }

      id = R.id.tv_law_sub_1_app_name;
      TextView tvLawSub1AppName = rootView.findViewById(id);
      if (tvLawSub1AppName == null) {
        break missingId;
      }

      id = R.id.tv_law_sub_2_app_name;
      TextView tvLawSub2AppName = rootView.findViewById(id);
      if (tvLawSub2AppName == null) {
        break missingId;
      }

      // Casts the root to LinearLayout unchecked; a different root type throws ClassCastException
      // after all lookups succeeded.
      return new ActivityLawMainBinding((LinearLayout) rootView, ivLawSub1AppIco, ivLawSub2AppIco,
          ivLawTopBg, llLawAppList, llLawSubMain, rlLawSub1, rlLawSub2, rvLawMainAppList,
          rvLawNewsList, svLawMain, tvLawSub1AppName, tvLawSub2AppName);
    }
    // Only reachable through a break, so id here is never a view that was found; its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
