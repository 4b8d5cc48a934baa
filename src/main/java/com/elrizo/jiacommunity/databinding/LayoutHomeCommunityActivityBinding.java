/*
 * Binds the layout_home_community_activity layout, a LinearLayout root holding one RecyclerView,
 * to typed fields. Callers either inflate through one of the overloads or pass an already inflated
 * view to bind. All routes end in the same id lookup, which throws when the RecyclerView is
 * absent.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class LayoutHomeCommunityActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHomeCommunityActivity;

  private LayoutHomeCommunityActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHomeCommunityActivity) {
    this.rootView = rootView;
    this.rvHomeCommunityActivity = rvHomeCommunityActivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCommunityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching, which leaves the root free
    // for the caller to add wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCommunityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_community_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCommunityActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block stands in for early returns. A null lookup breaks out to the throw below
    // with id still set, while success returns from inside the block.
    missingId: {
      id = R.id.rv_home_community_activity;
      RecyclerView rvHomeCommunityActivity = rootView.findViewById(id);
      if (rvHomeCommunityActivity == null) {
        break missingId;
      }

      // bind expects the layout's LinearLayout root; a root view of any other type fails this cast
      // with ClassCastException.
      return new LayoutHomeCommunityActivityBinding((LinearLayout) rootView,
          rvHomeCommunityActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
