/*
 * Holds typed references to the face-verification layout under a LinearLayout root: a
 * RoundTextureView, two ImageViews, a RelativeLayout, two TextViews, and two nested bindings for
 * included failed and succeeded layouts. inflate builds the tree from
 * R.layout.activity_real_name_verify_face and passes it to bind. bind resolves each id in order
 * and binds each included layout through that layout's own bind. It then constructs this object
 * from all the results.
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
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.view.RoundTextureView;

public final class ActivityRealNameVerifyFaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextureView cameraView;

  @NonNull
  public final ImageView ivCameraViewMask;

  @NonNull
  public final ImageView ivCameraViewPhoto;

  /**
   * Not a view: the binding object for the included failed layout, giving access to that layout's
   * own children.
   */
  @NonNull
  public final ViewRealNameVerifyFaceFailedBinding layoutFailed;

  @NonNull
  public final ViewRealNameVerifyFaceSucceedBinding layoutSucceed;

  @NonNull
  public final RelativeLayout rlRealNameVerifyFaceMain;

  @NonNull
  public final TextView tvCameraViewTips;

  @NonNull
  public final TextView tvRealNameVerifyFaceNext;

  private ActivityRealNameVerifyFaceBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextureView cameraView, @NonNull ImageView ivCameraViewMask,
      @NonNull ImageView ivCameraViewPhoto,
      @NonNull ViewRealNameVerifyFaceFailedBinding layoutFailed,
      @NonNull ViewRealNameVerifyFaceSucceedBinding layoutSucceed,
      @NonNull RelativeLayout rlRealNameVerifyFaceMain, @NonNull TextView tvCameraViewTips,
      @NonNull TextView tvRealNameVerifyFaceNext) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.ivCameraViewMask = ivCameraViewMask;
    this.ivCameraViewPhoto = ivCameraViewPhoto;
    this.layoutFailed = layoutFailed;
    this.layoutSucceed = layoutSucceed;
    this.rlRealNameVerifyFaceMain = rlRealNameVerifyFaceMain;
    this.tvCameraViewTips = tvCameraViewTips;
    this.tvRealNameVerifyFaceNext = tvRealNameVerifyFaceNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameVerifyFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ActivityRealNameVerifyFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_real_name_verify_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameVerifyFaceBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.camera_view;
      // The custom RoundTextureView type is enforced on assignment; another class under
      // camera_view throws ClassCastException.
      RoundTextureView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.iv_camera_view_mask;
      ImageView ivCameraViewMask = rootView.findViewById(id);
      if (ivCameraViewMask == null) {
        break missingId;
      }

      id = R.id.iv_camera_view_photo;
      ImageView ivCameraViewPhoto = rootView.findViewById(id);
      if (ivCameraViewPhoto == null) {
        break missingId;
      }

      id = R.id.layout_failed;
      // The include is found as a plain View by its include id and then bound by its own binding
      // class, which does its own lookups inside it.
      View layoutFailed = rootView.findViewById(id);
      if (layoutFailed == null) {
        break missingId;
      }
      // If a child inside the failed layout is missing, that nested bind throws here, before
      // layout_succeed and the later ids are checked.
      ViewRealNameVerifyFaceFailedBinding binding_layoutFailed = ViewRealNameVerifyFaceFailedBinding.bind(layoutFailed);

      id = R.id.layout_succeed;
      View layoutSucceed = rootView.findViewById(id);
      if (layoutSucceed == null) {
        break missingId;
      }
      // Same nested step for the succeeded layout; its failure likewise stops the remaining
      // lookups.
      ViewRealNameVerifyFaceSucceedBinding binding_layoutSucceed = ViewRealNameVerifyFaceSucceedBinding.bind(layoutSucceed);

      id = R.id.rl_real_name_verify_face_main;
      RelativeLayout rlRealNameVerifyFaceMain = rootView.findViewById(id);
      if (rlRealNameVerifyFaceMain == null) {
        break missingId;
      }

      id = R.id.tv_camera_view_tips;
      TextView tvCameraViewTips = rootView.findViewById(id);
      if (tvCameraViewTips == null) {
        break missingId;
      }

      id = R.id.tv_real_name_verify_face_next;
      TextView tvRealNameVerifyFaceNext = rootView.findViewById(id);
      if (tvRealNameVerifyFaceNext == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; the two nested bindings are stored, not their root
      // views.
      return new ActivityRealNameVerifyFaceBinding((LinearLayout) rootView, cameraView,
          ivCameraViewMask, ivCameraViewPhoto, binding_layoutFailed, binding_layoutSucceed,
          rlRealNameVerifyFaceMain, tvCameraViewTips, tvRealNameVerifyFaceNext);
    }
    // Reached only by a break, with id at the failed lookup. For example, it is layout_succeed
    // when the failed layout exists but the succeeded one does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
