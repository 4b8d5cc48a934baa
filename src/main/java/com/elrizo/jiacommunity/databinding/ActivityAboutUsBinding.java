/*
 * Binds the about-us layout to typed fields. inflate creates the view tree and hands its root to
 * bind. bind looks up each required view by id and either builds the binding or throws, naming the
 * first missing id. The binding only keeps view references; it sets no listeners and holds no
 * other state.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

/**
 * Holds the views of R.layout.activity_about_us: the version label and the share and rating rows
 * under a LinearLayout root. All three are required.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlAboutUsMarkGrade;

  @NonNull
  public final RelativeLayout rlAboutUsShare;

  @NonNull
  public final TextView tvAboutUsVersion;

  private ActivityAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlAboutUsMarkGrade, @NonNull RelativeLayout rlAboutUsShare,
      @NonNull TextView tvAboutUsVersion) {
    this.rootView = rootView;
    this.rlAboutUsMarkGrade = rlAboutUsMarkGrade;
    this.rlAboutUsShare = rlAboutUsShare;
    this.tvAboutUsVersion = tvAboutUsVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout params from
    // parent and return the inflated root itself, not parent; bind needs that root, so attaching
    // is done by hand afterwards.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // The first view not found ends the block; id then names it in the exception.
    int id;
    // Lookups run in field-name order, so if both rl_about_us_share and tv_about_us_version are
    // absent, the exception names only rl_about_us_share.
    missingId: {
      id = R.id.rl_about_us_mark_grade;
      RelativeLayout rlAboutUsMarkGrade = rootView.findViewById(id);
      if (rlAboutUsMarkGrade == null) {
        break missingId;
      }

      id = R.id.rl_about_us_share;
      RelativeLayout rlAboutUsShare = rootView.findViewById(id);
      if (rlAboutUsShare == null) {
        break missingId;
      }

      id = R.id.tv_about_us_version;
      TextView tvAboutUsVersion = rootView.findViewById(id);
      if (tvAboutUsVersion == null) {
        break missingId;
      }

      // rootView must be the layout's own LinearLayout root; a view of any other type fails this
      // cast.
      return new ActivityAboutUsBinding((LinearLayout) rootView, rlAboutUsMarkGrade, rlAboutUsShare,
          tvAboutUsVersion);
    }
    // getResourceName returns the full name, in the form package:id/entry, so the message says
    // exactly which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
