/*
 * Binds the activity_feedback layout, a RelativeLayout root holding an EditText and a TextView.
 * The inflate overloads inflate the layout and pass it to bind, which resolves both children by
 * ID. It either returns a binding with all fields non-null or throws for the first absent view.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etFeedBack;

  @NonNull
  public final TextView tvFeedBackConfirm;

  private ActivityFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull EditText etFeedBack,
      @NonNull TextView tvFeedBackConfirm) {
    this.rootView = rootView;
    this.etFeedBack = etFeedBack;
    this.tvFeedBackConfirm = tvFeedBackConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation lets parent provide layout params. If attachToParent is true
    // and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.et_feed_back;
      EditText etFeedBack = rootView.findViewById(id);
      if (etFeedBack == null) {
        break missingId;
      }

      id = R.id.tv_feed_back_confirm;
      TextView tvFeedBackConfirm = rootView.findViewById(id);
      if (tvFeedBackConfirm == null) {
        break missingId;
      }

      // The root cast means this binding fits only a tree whose root is a RelativeLayout; any
      // other root throws ClassCastException.
      return new ActivityFeedbackBinding((RelativeLayout) rootView, etFeedBack, tvFeedBackConfirm);
    }
    // If et_feed_back is missing, tv_feed_back_confirm is never looked up and the message names
    // et_feed_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
