/*
 * Binds the view_real_name_verify_face_succeed layout: a LinearLayout root, exposed both as
 * rootView and as llRealNameVerifyFaceSucceed, plus one required TextView. inflate builds the
 * layout and passes it to bind, which resolves the TextView once so every returned instance holds
 * non-null views.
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

public final class ViewRealNameVerifyFaceSucceedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRealNameVerifyFaceSucceed;

  @NonNull
  public final TextView tvRealNameVerifyFaceSucceedFinish;

  private ViewRealNameVerifyFaceSucceedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRealNameVerifyFaceSucceed,
      @NonNull TextView tvRealNameVerifyFaceSucceedFinish) {
    this.rootView = rootView;
    this.llRealNameVerifyFaceSucceed = llRealNameVerifyFaceSucceed;
    this.tvRealNameVerifyFaceSucceedFinish = tvRealNameVerifyFaceSucceedFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRealNameVerifyFaceSucceedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRealNameVerifyFaceSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, which requires a non-null parent when attachToParent is
    // true; otherwise the parent only shapes layout parameters.
    View root = inflater.inflate(R.layout.view_real_name_verify_face_succeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRealNameVerifyFaceSucceedBinding bind(@NonNull View rootView) {
    // On a missing child, break out with its id for the error message.
    int id;
    missingId: {
      // Casting first means a root of any other type throws ClassCastException before the TextView
      // lookup runs.
      LinearLayout llRealNameVerifyFaceSucceed = (LinearLayout) rootView;

      id = R.id.tv_real_name_verify_face_succeed_finish;
      // findViewById searches the root and its descendants, so the TextView may sit at any depth.
      TextView tvRealNameVerifyFaceSucceedFinish = rootView.findViewById(id);
      if (tvRealNameVerifyFaceSucceedFinish == null) {
        break missingId;
      }

      return new ViewRealNameVerifyFaceSucceedBinding((LinearLayout) rootView,
          llRealNameVerifyFaceSucceed, tvRealNameVerifyFaceSucceedFinish);
    }
    // Reached only when the lookup above fails; getResourceName turns that id into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
