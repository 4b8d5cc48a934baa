/*
 * Binds the view_real_name_verify_face_failed layout, a LinearLayout root with two required
 * TextView children. The root is exposed twice, as rootView and as llRealNameVerifyFaceFailed,
 * which hold the same object. inflate creates the layout and calls bind, which finds both
 * TextViews once and throws, naming the first absent id, instead of returning a partly filled
 * object.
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

public final class ViewRealNameVerifyFaceFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRealNameVerifyFaceFailed;

  @NonNull
  public final TextView tvRealNameVerifyFaceFailedFinish;

  @NonNull
  public final TextView tvRealNameVerifyFaceFailedRetry;

  private ViewRealNameVerifyFaceFailedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRealNameVerifyFaceFailed,
      @NonNull TextView tvRealNameVerifyFaceFailedFinish,
      @NonNull TextView tvRealNameVerifyFaceFailedRetry) {
    this.rootView = rootView;
    this.llRealNameVerifyFaceFailed = llRealNameVerifyFaceFailed;
    this.tvRealNameVerifyFaceFailedFinish = tvRealNameVerifyFaceFailedFinish;
    this.tvRealNameVerifyFaceFailedRetry = tvRealNameVerifyFaceFailedRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRealNameVerifyFaceFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRealNameVerifyFaceFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters; addView below attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_real_name_verify_face_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRealNameVerifyFaceFailedBinding bind(@NonNull View rootView) {
    // On a missing child, break out with its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when both TextViews exist.
      LinearLayout llRealNameVerifyFaceFailed = (LinearLayout) rootView;

      // Finish is searched before retry; with both missing, id still holds the finish id at the
      // break and that name is reported.
      id = R.id.tv_real_name_verify_face_failed_finish;
      TextView tvRealNameVerifyFaceFailedFinish = rootView.findViewById(id);
      if (tvRealNameVerifyFaceFailedFinish == null) {
        break missingId;
      }

      id = R.id.tv_real_name_verify_face_failed_retry;
      TextView tvRealNameVerifyFaceFailedRetry = rootView.findViewById(id);
      if (tvRealNameVerifyFaceFailedRetry == null) {
        break missingId;
      }

      return new ViewRealNameVerifyFaceFailedBinding((LinearLayout) rootView,
          llRealNameVerifyFaceFailed, tvRealNameVerifyFaceFailedFinish,
          tvRealNameVerifyFaceFailedRetry);
    }
    // getResourceName gives the package:type/entry form of the stored id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
