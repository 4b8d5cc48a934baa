/*
 * Holds typed references to the custom dialog layout: a LinearLayout root, three TextViews and a
 * plain View, all checked non-null when bound. inflate builds the tree from
 * R.layout.fragment_dialog_custom and passes it to bind. Callers with an existing tree call bind
 * directly, and both routes share the same lookup order and failure.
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

public final class FragmentDialogCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancelFragmentDialogCustom;

  @NonNull
  public final TextView tvOkFragmentDialogCustom;

  @NonNull
  public final TextView tvTitleFragmentDialogCustom;

  @NonNull
  public final View viewLine;

  private FragmentDialogCustomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancelFragmentDialogCustom, @NonNull TextView tvOkFragmentDialogCustom,
      @NonNull TextView tvTitleFragmentDialogCustom, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvCancelFragmentDialogCustom = tvCancelFragmentDialogCustom;
    this.tvOkFragmentDialogCustom = tvOkFragmentDialogCustom;
    this.tvTitleFragmentDialogCustom = tvTitleFragmentDialogCustom;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but false for attach, so root is the inflated
    // layout and not parent. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_dialog_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCustomBinding bind(@NonNull View rootView) {
    // On the first missing required view, break out and report its ID.
    int id;
    // Lookups run in field order and id always holds the most recent ID, so a break reports
    // exactly the first missing view. With tv_ok_fragment_dialog_custom absent, the title and
    // view_line lookups are skipped and the message names tv_ok_fragment_dialog_custom.
    missingId: {
      id = R.id.tv_cancel_fragment_dialog_custom;
      TextView tvCancelFragmentDialogCustom = (TextView) rootView.findViewById(id);
      if (tvCancelFragmentDialogCustom == null) {
        break missingId;
      }

      id = R.id.tv_ok_fragment_dialog_custom;
      TextView tvOkFragmentDialogCustom = (TextView) rootView.findViewById(id);
      if (tvOkFragmentDialogCustom == null) {
        break missingId;
      }

      id = R.id.tv_title_fragment_dialog_custom;
      TextView tvTitleFragmentDialogCustom = (TextView) rootView.findViewById(id);
      if (tvTitleFragmentDialogCustom == null) {
        break missingId;
      }

      id = R.id.view_line;
      // There is no cast here, so any view type carrying view_line is accepted.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new FragmentDialogCustomBinding((LinearLayout) rootView, tvCancelFragmentDialogCustom,
          tvOkFragmentDialogCustom, tvTitleFragmentDialogCustom, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
