/*
 * Wraps the view_home_notice layout, whose root is a single TextView with no children to look up.
 * bind only checks for null and casts, so a root of any other type throws ClassCastException.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class ViewHomeNoticeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewHomeNoticeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes layout parameters only; addView below attaches the root and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_home_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeNoticeBinding bind(@NonNull View rootView) {
    // Annotations are not checked at run time, so this supplies the explicit error for a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewHomeNoticeBinding((TextView) rootView);
  }
}
