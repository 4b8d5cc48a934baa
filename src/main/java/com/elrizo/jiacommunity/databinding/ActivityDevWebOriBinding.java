/*
 * Binds the activity_dev_web_ori layout: a LinearLayout root holding an EditText, a clear
 * ImageView, a ProgressBar and a platform android.webkit.WebView. Either inflate overload inflates
 * the layout and hands the tree to bind. bind resolves each child by ID and is the sole caller of
 * the private constructor, so all fields are non-null in any instance.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

/**
 * ClassName ActivityDevWebOriBinding
 * Description 内嵌网页页面(安卓原生)
 */
public final class ActivityDevWebOriBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDevWeb;

  @NonNull
  public final ImageView ivDevWebClear;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private ActivityDevWebOriBinding(@NonNull LinearLayout rootView, @NonNull EditText etDevWeb,
      @NonNull ImageView ivDevWebClear, @NonNull ProgressBar progressBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.etDevWeb = etDevWeb;
    this.ivDevWebClear = ivDevWebClear;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view bind received, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityDevWebOriBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevWebOriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so parent only provides layout params. It
    // is attached afterwards by addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_dev_web_ori, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevWebOriBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // Each findViewById searches rootView and its descendants. A null result jumps past the return
    // to the throw below.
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

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new ActivityDevWebOriBinding((LinearLayout) rootView, etDevWeb, ivDevWebClear,
          progressBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
