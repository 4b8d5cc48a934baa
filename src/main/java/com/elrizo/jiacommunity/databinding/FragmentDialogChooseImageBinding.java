/*
 * Turns the choose-image dialog layout into an immutable holder of its LinearLayout root and three
 * TextViews. Both inflate overloads build the view tree and end in bind. bind looks up each view
 * by ID and stops at the first one it cannot find, so a holder never has a null field.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class FragmentDialogChooseImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChooseFromAlbum;

  @NonNull
  public final TextView tvTakePhoto;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private FragmentDialogChooseImageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvChooseFromAlbum,
      @NonNull TextView tvTakePhoto) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvChooseFromAlbum = tvChooseFromAlbum;
    this.tvTakePhoto = tvTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogChooseImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogChooseImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params, while false makes inflate return the layout's
    // own root instead of parent. Attaching is then done by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_choose_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogChooseImageBinding bind(@NonNull View rootView) {
    // On the first missing required view, break out and report its ID.
    int id;
    // id is reassigned before each lookup, so after a break it names the failing view. If
    // tv_cancel is found but tv_choose_from_album is not, the message names tv_choose_from_album
    // and tv_take_photo is never searched.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_choose_from_album;
      TextView tvChooseFromAlbum = (TextView) rootView.findViewById(id);
      if (tvChooseFromAlbum == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      TextView tvTakePhoto = (TextView) rootView.findViewById(id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with a
      // ClassCastException.
      return new FragmentDialogChooseImageBinding((LinearLayout) rootView, tvCancel,
          tvChooseFromAlbum, tvTakePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
