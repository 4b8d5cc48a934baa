/*
 * Gives typed access to a LinearLayout root and its three TextView children from the view_dev_web
 * layout. Callers either inflate the layout through inflate, which then calls bind, or hand an
 * already inflated root to bind. bind resolves every child once and throws before construction if
 * any child is absent, so no field of a returned instance is null.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class ViewDevWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDevWebBack;

  @NonNull
  public final TextView tvDevWebLoad;

  @NonNull
  public final TextView tvDevWebRefresh;

  private ViewDevWebBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDevWebBack,
      @NonNull TextView tvDevWebLoad, @NonNull TextView tvDevWebRefresh) {
    this.rootView = rootView;
    this.tvDevWebBack = tvDevWebBack;
    this.tvDevWebLoad = tvDevWebLoad;
    this.tvDevWebRefresh = tvDevWebRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDevWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDevWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens in addView below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_dev_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDevWebBinding bind(@NonNull View rootView) {
    // On a missing child, break out with its id for the error message.
    int id;
    // id is set before each search, so a break leaves it holding the id of the first absent child:
    // with back and load both missing, the back id is reported.
    missingId: {
      id = R.id.tv_dev_web_back;
      TextView tvDevWebBack = rootView.findViewById(id);
      if (tvDevWebBack == null) {
        break missingId;
      }

      id = R.id.tv_dev_web_load;
      TextView tvDevWebLoad = rootView.findViewById(id);
      if (tvDevWebLoad == null) {
        break missingId;
      }

      id = R.id.tv_dev_web_refresh;
      TextView tvDevWebRefresh = rootView.findViewById(id);
      if (tvDevWebRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after all three children were found.
      return new ViewDevWebBinding((LinearLayout) rootView, tvDevWebBack, tvDevWebLoad,
          tvDevWebRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
