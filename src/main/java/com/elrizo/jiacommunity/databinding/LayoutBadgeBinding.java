/*
 * Binds the layout_badge layout, a RelativeLayout root with a single TextView, to typed fields.
 * Either inflate overload ends in bind, which finds the TextView or throws NullPointerException
 * naming its id, so an instance always has both views set.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class LayoutBadgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView layoutBadgeTv;

  private LayoutBadgeBinding(@NonNull RelativeLayout rootView, @NonNull TextView layoutBadgeTv) {
    this.rootView = rootView;
    this.layoutBadgeTv = layoutBadgeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it. Attaching is done by the
    // addView below, which throws when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.layout_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBadgeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.layout_badge_tv;
      // findViewById searches the root and all its descendants, so the TextView may sit at any
      // depth in the layout.
      TextView layoutBadgeTv = rootView.findViewById(id);
      if (layoutBadgeTv == null) {
        break missingId;
      }

      return new LayoutBadgeBinding((RelativeLayout) rootView, layoutBadgeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
