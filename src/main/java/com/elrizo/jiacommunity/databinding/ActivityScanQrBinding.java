/*
 * Holds typed references to the QR-scan layout's border FrameLayout, scan-line ImageView and a
 * RelativeLayout, under a LinearLayout root. inflate builds the tree from
 * R.layout.activity_scan_qr and passes it to bind, which resolves the three children by id and
 * fails on the first one absent.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class ActivityScanQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flScanBorder;

  @NonNull
  public final ImageView ivScanLine;

  @NonNull
  public final RelativeLayout llScan;

  private ActivityScanQrBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flScanBorder,
      @NonNull ImageView ivScanLine, @NonNull RelativeLayout llScan) {
    this.rootView = rootView;
    this.flScanBorder = flScanBorder;
    this.ivScanLine = ivScanLine;
    this.llScan = llScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; only the addView below attaches, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // A missing view breaks out with id set to it: if iv_scan_line is absent, ll_scan is never
    // looked up and the message names iv_scan_line.
    missingId: {
      id = R.id.fl_scan_border;
      FrameLayout flScanBorder = rootView.findViewById(id);
      if (flScanBorder == null) {
        break missingId;
      }

      id = R.id.iv_scan_line;
      ImageView ivScanLine = rootView.findViewById(id);
      if (ivScanLine == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      // The view under ll_scan must be a RelativeLayout; any other class throws ClassCastException
      // on assignment.
      RelativeLayout llScan = rootView.findViewById(id);
      if (llScan == null) {
        break missingId;
      }

      // bind also requires the root itself to be a LinearLayout.
      return new ActivityScanQrBinding((LinearLayout) rootView, flScanBorder, ivScanLine, llScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
