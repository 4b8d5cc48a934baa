/*
 * Wraps the loading dialog layout, exposing its LinearLayout root and the single
 * common_dialog_tv_information TextView. inflate builds the tree and hands it to bind, which
 * checks that this TextView exists before constructing the holder.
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

public final class FragmentDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonDialogTvInformation;

  private FragmentDialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonDialogTvInformation) {
    this.rootView = rootView;
    this.commonDialogTvInformation = commonDialogTvInformation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate's return value as the layout's root, so bind sees the right tree. When a
    // parent is given, it only supplies layout params until the manual addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogLoadingBinding bind(@NonNull View rootView) {
    // On a missing required view, break out and report its ID.
    int id;
    // With one required view, the block either returns a holder or breaks with id still set to
    // common_dialog_tv_information, whose resource name goes into the exception message.
    missingId: {
      id = R.id.common_dialog_tv_information;
      TextView commonDialogTvInformation = (TextView) rootView.findViewById(id);
      if (commonDialogTvInformation == null) {
        break missingId;
      }

      return new FragmentDialogLoadingBinding((LinearLayout) rootView, commonDialogTvInformation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
