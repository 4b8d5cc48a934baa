/*
 * Wraps the view_favorite_empty layout, whose LinearLayout root is the only view exposed. inflate
 * builds the layout and passes it to bind, which does no child lookups and only casts the root.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class ViewFavoriteEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout llViewFavoriteEmpty;

  private ViewFavoriteEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llViewFavoriteEmpty) {
    this.rootView = rootView;
    this.llViewFavoriteEmpty = llViewFavoriteEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFavoriteEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFavoriteEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_favorite_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFavoriteEmptyBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is reported here with
    // its parameter name rather than failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout llViewFavoriteEmpty = (LinearLayout) rootView;

    return new ViewFavoriteEmptyBinding((LinearLayout) rootView, llViewFavoriteEmpty);
  }
}
