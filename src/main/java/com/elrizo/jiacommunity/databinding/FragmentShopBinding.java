/*
 * Binds the fragment_shop layout, which has a progress bar, a toolbar with a title and two action
 * icons, and a WebView, to typed final fields. inflate creates the tree unattached, attaches it to
 * the parent only on request, and then calls bind. bind resolves the seven ids in order, with the
 * WebView last. It returns a complete binding or throws, naming the first absent id.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class FragmentShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the widget is exposed. Showing it, hiding it and setting its progress are left to the
   * caller.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView viewToolbarAction1Iv;

  @NonNull
  public final ImageView viewToolbarAction2Iv;

  @NonNull
  public final LinearLayout viewToolbarActionView;

  @NonNull
  public final TextView viewToolbarTitleTv;

  /**
   * Exposes the WebView itself. Loading pages and settings are left to the caller.
   */
  @NonNull
  public final WebView webView;

  /**
   * The constructor is private, so every instance comes from bind with all views already present.
   */
  private FragmentShopBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar, @NonNull ImageView viewToolbarAction1Iv,
      @NonNull ImageView viewToolbarAction2Iv, @NonNull LinearLayout viewToolbarActionView,
      @NonNull TextView viewToolbarTitleTv, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.viewToolbarAction1Iv = viewToolbarAction1Iv;
    this.viewToolbarAction2Iv = viewToolbarAction2Iv;
    this.viewToolbarActionView = viewToolbarActionView;
    this.viewToolbarTitleTv = viewToolbarTitleTv;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each null lookup breaks out with id still set. Example: if only web_view is missing, six
    // lookups pass and the error names web_view.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar and its action ids match those in the other toolbar bindings, so this layout
      // must declare views under the same names.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_toolbar_action_1_iv;
      ImageView viewToolbarAction1Iv = rootView.findViewById(id);
      if (viewToolbarAction1Iv == null) {
        break missingId;
      }

      id = R.id.view_toolbar_action_2_iv;
      ImageView viewToolbarAction2Iv = rootView.findViewById(id);
      if (viewToolbarAction2Iv == null) {
        break missingId;
      }

      id = R.id.view_toolbar_action_view;
      LinearLayout viewToolbarActionView = rootView.findViewById(id);
      if (viewToolbarActionView == null) {
        break missingId;
      }

      id = R.id.view_toolbar_title_tv;
      TextView viewToolbarTitleTv = rootView.findViewById(id);
      if (viewToolbarTitleTv == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. The arguments follow the
      // constructor's order.
      return new FragmentShopBinding((LinearLayout) rootView, progressBar, toolbar,
          viewToolbarAction1Iv, viewToolbarAction2Iv, viewToolbarActionView, viewToolbarTitleTv,
          webView);
    }
    // Only reached through a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException whose message ends with the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
