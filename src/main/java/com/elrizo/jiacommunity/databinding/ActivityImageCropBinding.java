/*
 * Binds the activity_image_crop layout, whose root must be a RelativeLayout, to five typed child
 * views. The inflate overloads build the tree and delegate to bind. bind finds each child by ID in
 * a fixed order and passes them to the private constructor. The first ID not found ends binding
 * with a NullPointerException naming it.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.view.CropImageView;

public final class ActivityImageCropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llImageCropAction;

  @NonNull
  public final TextView tvImageCropCancel;

  @NonNull
  public final TextView tvImageCropFinish;

  @NonNull
  public final TextView tvImageCropRestore;

  /**
   * Typed as the app's own CropImageView; the binding only stores the reference found under
   * R.id.viewCrop.
   */
  @NonNull
  public final CropImageView viewCrop;

  private ActivityImageCropBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llImageCropAction, @NonNull TextView tvImageCropCancel,
      @NonNull TextView tvImageCropFinish, @NonNull TextView tvImageCropRestore,
      @NonNull CropImageView viewCrop) {
    this.rootView = rootView;
    this.llImageCropAction = llImageCropAction;
    this.tvImageCropCancel = tvImageCropCancel;
    this.tvImageCropFinish = tvImageCropFinish;
    this.tvImageCropRestore = tvImageCropRestore;
    this.viewCrop = viewCrop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root itself; a non-null parent is
    // needed when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCropBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the error below can name exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.ll_image_crop_action;
      RelativeLayout llImageCropAction = rootView.findViewById(id);
      if (llImageCropAction == null) {
        break missingId;
      }

      id = R.id.tv_image_crop_cancel;
      TextView tvImageCropCancel = rootView.findViewById(id);
      if (tvImageCropCancel == null) {
        break missingId;
      }

      id = R.id.tv_image_crop_finish;
      TextView tvImageCropFinish = rootView.findViewById(id);
      if (tvImageCropFinish == null) {
        break missingId;
      }

      id = R.id.tv_image_crop_restore;
      TextView tvImageCropRestore = rootView.findViewById(id);
      if (tvImageCropRestore == null) {
        break missingId;
      }

      // This ID is camelCase, unlike the others, and the field keeps that name as it stands.
      id = R.id.viewCrop;
      CropImageView viewCrop = rootView.findViewById(id);
      if (viewCrop == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout unchecked; a layout with another root type fails here
      // with ClassCastException.
      return new ActivityImageCropBinding((RelativeLayout) rootView, llImageCropAction,
          tvImageCropCancel, tvImageCropFinish, tvImageCropRestore, viewCrop);
    }
    // Reached only by breaking out of the block above; getResourceName gives the full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
