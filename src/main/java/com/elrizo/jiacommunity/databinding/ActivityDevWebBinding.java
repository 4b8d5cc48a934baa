/*
 * Binds the activity_dev_web layout, exposing its root LinearLayout, an EditText, a clear
 * ImageView, a ProgressBar and an SDK WebView as final fields. Both inflate overloads end in bind,
 * which can also wrap an already inflated tree. Only bind calls the private constructor, so an
 * instance exists only once every view was found.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;
import com.tencent.smtt.sdk.WebView;

/**
 * ClassName ActivityDevWebBinding
 * Description 内嵌网页页面(QB)
 */
public final class ActivityDevWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDevWeb;

  @NonNull
  public final ImageView ivDevWebClear;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Declared with the SDK WebView imported above rather than android.webkit.WebView, which
   * ActivityDevWebOriBinding uses.
   */
  @NonNull
  public final WebView x5WebView;

  private ActivityDevWebBinding(@NonNull LinearLayout rootView, @NonNull EditText etDevWeb,
      @NonNull ImageView ivDevWebClear, @NonNull ProgressBar progressBar,
      @NonNull WebView x5WebView) {
    this.rootView = rootView;
    this.etDevWeb = etDevWeb;
    this.ivDevWebClear = ivDevWebClear;
    this.progressBar = progressBar;
    this.x5WebView = x5WebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the parent supply layout params. If attachToParent
    // is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_dev_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevWebBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // Lookups run in field order and the first null breaks out of the block, so later views are
    // not checked.
    missingId: {
      id = R.id.et_dev_web;
      EditText etDevWeb = rootView.findViewById(id);
      if (etDevWeb == null) {
        break missingId;
      }

      id = R.id.iv_dev_web_clear;
      ImageView ivDevWebClear = rootView.findViewById(id);
      if (ivDevWebClear == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.x5WebView;
      WebView x5WebView = rootView.findViewById(id);
      if (x5WebView == null) {
        break missingId;
      }

      return new ActivityDevWebBinding((LinearLayout) rootView, etDevWeb, ivDevWebClear,
          progressBar, x5WebView);
    }
    // For example, with the progress bar absent, id still holds R.id.progress_bar and the message
    // ends with its resource name in package:id/progress_bar form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
