/*
 * Holds typed references to the views of the view_top_toolbar layout, whose root must be a
 * Toolbar. Callers either inflate the layout through one of the two inflate methods, which pass
 * the new root to bind, or call bind on an existing root. bind looks up seven child views by ID in
 * a fixed order and throws NullPointerException naming the first ID it cannot find. A finished
 * binding therefore never holds a null view.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class ViewTopToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView viewToolbarAction1Iv;

  @NonNull
  public final ImageView viewToolbarAction2Iv;

  @NonNull
  public final LinearLayout viewToolbarActionView;

  @NonNull
  public final ImageView viewToolbarAppCloseIv;

  @NonNull
  public final ImageView viewToolbarBackIv;

  @NonNull
  public final RelativeLayout viewToolbarBackMainRl;

  @NonNull
  public final TextView viewToolbarTitleTv;

  private ViewTopToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull ImageView viewToolbarAction1Iv, @NonNull ImageView viewToolbarAction2Iv,
      @NonNull LinearLayout viewToolbarActionView, @NonNull ImageView viewToolbarAppCloseIv,
      @NonNull ImageView viewToolbarBackIv, @NonNull RelativeLayout viewToolbarBackMainRl,
      @NonNull TextView viewToolbarTitleTv) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.viewToolbarAction1Iv = viewToolbarAction1Iv;
    this.viewToolbarAction2Iv = viewToolbarAction2Iv;
    this.viewToolbarActionView = viewToolbarActionView;
    this.viewToolbarAppCloseIv = viewToolbarAppCloseIv;
    this.viewToolbarBackIv = viewToolbarBackIv;
    this.viewToolbarBackMainRl = viewToolbarBackMainRl;
    this.viewToolbarTitleTv = viewToolbarTitleTv;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and then adds the view by hand. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_top_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopToolbarBinding bind(@NonNull View rootView) {
    // The root itself is the toolbar, so a view that is not a Toolbar fails here with
    // ClassCastException before any lookup runs.
    Toolbar toolbar = (Toolbar) rootView;
    int id;
    // Each step stores its ID in id before searching, and a null result breaks out of the labelled
    // block with id still naming the missing view. Example: if only view_toolbar_back_iv is
    // absent, the first four lookups pass and the error names that ID.
    missingId: {
      id = R.id.view_toolbar_action_1_iv;
      ImageView viewToolbarAction1Iv = (ImageView) rootView.findViewById(id);
      if (viewToolbarAction1Iv == null) {
        break missingId;
      }

      id = R.id.view_toolbar_action_2_iv;
      ImageView viewToolbarAction2Iv = (ImageView) rootView.findViewById(id);
      if (viewToolbarAction2Iv == null) {
        break missingId;
      }

      id = R.id.view_toolbar_action_view;
      LinearLayout viewToolbarActionView = (LinearLayout) rootView.findViewById(id);
      if (viewToolbarActionView == null) {
        break missingId;
      }

      id = R.id.view_toolbar_app_close_iv;
      ImageView viewToolbarAppCloseIv = (ImageView) rootView.findViewById(id);
      if (viewToolbarAppCloseIv == null) {
        break missingId;
      }

      id = R.id.view_toolbar_back_iv;
      ImageView viewToolbarBackIv = (ImageView) rootView.findViewById(id);
      if (viewToolbarBackIv == null) {
        break missingId;
      }

      id = R.id.view_toolbar_back_main_rl;
      RelativeLayout viewToolbarBackMainRl = (RelativeLayout) rootView.findViewById(id);
      if (viewToolbarBackMainRl == null) {
        break missingId;
      }

      id = R.id.view_toolbar_title_tv;
      TextView viewToolbarTitleTv = (TextView) rootView.findViewById(id);
      if (viewToolbarTitleTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root is passed twice, as rootView and
      // as toolbar.
      return new ViewTopToolbarBinding((Toolbar) rootView, toolbar, viewToolbarAction1Iv,
          viewToolbarAction2Iv, viewToolbarActionView, viewToolbarAppCloseIv, viewToolbarBackIv,
          viewToolbarBackMainRl, viewToolbarTitleTv);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
