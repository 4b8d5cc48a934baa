/*
 * Binds the fragment_mine layout to fourteen typed view fields plus the root LinearLayout. inflate
 * builds the view tree without attaching it, adds it to the parent only when asked, and then
 * passes the root to bind. bind resolves each id in declaration order. It either returns a fully
 * populated binding or throws, naming the first id it could not find. Fields are final and public,
 * so callers read views directly and never get a partly filled binding.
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cvManager;

  @NonNull
  public final ImageView ivMineAvatar;

  @NonNull
  public final ImageView ivMineBg;

  @NonNull
  public final ImageView ivMineSetting;

  @NonNull
  public final LinearLayout llMineAgedManager;

  /**
   * The field's declared type is RelativeLayout, so the view found under ll_mine_bg must be a
   * RelativeLayout at runtime.
   */
  @NonNull
  public final RelativeLayout llMineBg;

  @NonNull
  public final LinearLayout llMineInfo;

  @NonNull
  public final LinearLayout llMineMyCommunity;

  @NonNull
  public final LinearLayout llMineMyCredits;

  /**
   * Exposes only the list widget. Any adapter or layout manager has to be set by the caller.
   */
  @NonNull
  public final RecyclerView rvMineList;

  @NonNull
  public final NestedScrollView svMine;

  @NonNull
  public final Toolbar toolbarMine;

  @NonNull
  public final TextView tvMineUserMobile;

  @NonNull
  public final TextView tvMineUserNickName;

  /**
   * Only bind calls this constructor, so each argument has already been checked for null.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cvManager,
      @NonNull ImageView ivMineAvatar, @NonNull ImageView ivMineBg,
      @NonNull ImageView ivMineSetting, @NonNull LinearLayout llMineAgedManager,
      @NonNull RelativeLayout llMineBg, @NonNull LinearLayout llMineInfo,
      @NonNull LinearLayout llMineMyCommunity, @NonNull LinearLayout llMineMyCredits,
      @NonNull RecyclerView rvMineList, @NonNull NestedScrollView svMine,
      @NonNull Toolbar toolbarMine, @NonNull TextView tvMineUserMobile,
      @NonNull TextView tvMineUserNickName) {
    this.rootView = rootView;
    this.cvManager = cvManager;
    this.ivMineAvatar = ivMineAvatar;
    this.ivMineBg = ivMineBg;
    this.ivMineSetting = ivMineSetting;
    this.llMineAgedManager = llMineAgedManager;
    this.llMineBg = llMineBg;
    this.llMineInfo = llMineInfo;
    this.llMineMyCommunity = llMineMyCommunity;
    this.llMineMyCredits = llMineMyCredits;
    this.rvMineList = rvMineList;
    this.svMine = svMine;
    this.toolbarMine = toolbarMine;
    this.tvMineUserMobile = tvMineUserMobile;
    this.tvMineUserNickName = tvMineUserNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root view that was passed to bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without a parent to build layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false in the inflater call so that the returned view is the
    // layout root. Attaching, if wanted, happens separately on the next lines.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent set to true fails here, before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labelled block lets any of the fourteen lookups exit early while keeping the id of the
    // view that was not found.
    missingId: {
      id = R.id.cv_manager;
      // findViewById returns null when no view in the subtree has the id. That null is the only
      // condition that triggers the break.
      LinearLayout cvManager = rootView.findViewById(id);
      if (cvManager == null) {
        break missingId;
      }

      id = R.id.iv_mine_avatar;
      // The assignment to a typed local is unchecked. If the view found under this id has a
      // different class, a ClassCastException is thrown here rather than the missing-view error.
      ImageView ivMineAvatar = rootView.findViewById(id);
      if (ivMineAvatar == null) {
        break missingId;
      }

      id = R.id.iv_mine_bg;
      ImageView ivMineBg = rootView.findViewById(id);
      if (ivMineBg == null) {
        break missingId;
      }

      id = R.id.iv_mine_setting;
      ImageView ivMineSetting = rootView.findViewById(id);
      if (ivMineSetting == null) {
        break missingId;
      }

      id = R.id.ll_mine_aged_manager;
      LinearLayout llMineAgedManager = rootView.findViewById(id);
      if (llMineAgedManager == null) {
        break missingId;
      }

      id = R.id.ll_mine_bg;
      RelativeLayout llMineBg = rootView.findViewById(id);
      if (llMineBg == null) {
        break missingId;
      }

      id = R.id.ll_mine_info;
      LinearLayout llMineInfo = rootView.findViewById(id);
      if (llMineInfo == null) {
        break missingId;
      }

      id = R.id.ll_mine_my_community;
      LinearLayout llMineMyCommunity = rootView.findViewById(id);
      if (llMineMyCommunity == null) {
        break missingId;
      }

      id = R.id.ll_mine_my_credits;
      LinearLayout llMineMyCredits = rootView.findViewById(id);
      if (llMineMyCredits == null) {
        break missingId;
      }

      id = R.id.rv_mine_list;
      RecyclerView rvMineList = rootView.findViewById(id);
      if (rvMineList == null) {
        break missingId;
      }

      id = R.id.sv_mine;
      NestedScrollView svMine = rootView.findViewById(id);
      if (svMine == null) {
        break missingId;
      }

      id = R.id.toolbar_mine;
      Toolbar toolbarMine = rootView.findViewById(id);
      if (toolbarMine == null) {
        break missingId;
      }

      id = R.id.tv_mine_user_mobile;
      TextView tvMineUserMobile = rootView.findViewById(id);
      if (tvMineUserMobile == null) {
        break missingId;
      }

      // Example: if tv_mine_user_mobile is absent, the first twelve lookups succeed, id is left at
      // R.id.tv_mine_user_mobile, and this fourteenth lookup is never tried.
      id = R.id.tv_mine_user_nick_name;
      TextView tvMineUserNickName = rootView.findViewById(id);
      if (tvMineUserNickName == null) {
        break missingId;
      }

      // The cast requires fragment_mine's root to be a LinearLayout. The arguments follow the
      // constructor's parameter order exactly.
      return new FragmentMineBinding((LinearLayout) rootView, cvManager, ivMineAvatar, ivMineBg,
          ivMineSetting, llMineAgedManager, llMineBg, llMineInfo, llMineMyCommunity,
          llMineMyCredits, rvMineList, svMine, toolbarMine, tvMineUserMobile, tvMineUserNickName);
    }
    // Reached only through a break, so id always names a view that findViewById returned null for.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException that carries the full resource name, not the raw
    // int.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
