/*
 * Gives typed access to the LinearLayout root of the view_favorite_share layout and its two
 * ImageView children. inflate creates the layout and delegates to bind, which looks up both
 * children once. A returned instance therefore holds non-null views, and a missing child surfaces
 * as an exception naming its id.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class ViewFavoriteShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView viewFavoriteIv;

  @NonNull
  public final ImageView viewShareIv;

  private ViewFavoriteShareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView viewFavoriteIv, @NonNull ImageView viewShareIv) {
    this.rootView = rootView;
    this.viewFavoriteIv = viewFavoriteIv;
    this.viewShareIv = viewShareIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFavoriteShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFavoriteShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only sets layout parameters; the addView below performs
    // the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_favorite_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFavoriteShareBinding bind(@NonNull View rootView) {
    // On a missing child, break out with its id for the error message.
    int id;
    // Lookups run favorite first, then share, so when both are absent the favorite id is the one
    // reported.
    missingId: {
      id = R.id.view_favorite_iv;
      ImageView viewFavoriteIv = rootView.findViewById(id);
      if (viewFavoriteIv == null) {
        break missingId;
      }

      id = R.id.view_share_iv;
      ImageView viewShareIv = rootView.findViewById(id);
      if (viewShareIv == null) {
        break missingId;
      }

      return new ViewFavoriteShareBinding((LinearLayout) rootView, viewFavoriteIv, viewShareIv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
