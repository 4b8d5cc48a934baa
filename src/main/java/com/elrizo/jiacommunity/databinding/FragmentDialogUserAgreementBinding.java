/*
 * Exposes the user agreement dialog layout as a LinearLayout root plus exit, ok and title
 * TextViews. The inflate overloads produce the view tree and delegate to bind, which validates
 * each TextView by ID before constructing the immutable holder. A caller that already has the
 * inflated view can call bind on its own.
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

public final class FragmentDialogUserAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogUserAgreementExit;

  @NonNull
  public final TextView tvDialogUserAgreementOk;

  @NonNull
  public final TextView tvDialogUserAgreementTitle;

  /**
   * Reachable only through bind, so each field is guaranteed non-null once set.
   */
  private FragmentDialogUserAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDialogUserAgreementExit, @NonNull TextView tvDialogUserAgreementOk,
      @NonNull TextView tvDialogUserAgreementTitle) {
    this.rootView = rootView;
    this.tvDialogUserAgreementExit = tvDialogUserAgreementExit;
    this.tvDialogUserAgreementOk = tvDialogUserAgreementOk;
    this.tvDialogUserAgreementTitle = tvDialogUserAgreementTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout's own root for bind, while parent still provides
    // layout params. The later addView is the only attach, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogUserAgreementBinding bind(@NonNull View rootView) {
    // On the first missing required view, break out and report its ID.
    int id;
    // Lookups go exit, ok, title, and the first null breaks with id still holding that ID. If only
    // the title is missing, both earlier TextViews are found and discarded, and the message names
    // tv_dialog_user_agreement_title.
    missingId: {
      id = R.id.tv_dialog_user_agreement_exit;
      TextView tvDialogUserAgreementExit = (TextView) rootView.findViewById(id);
      if (tvDialogUserAgreementExit == null) {
        break missingId;
      }

      id = R.id.tv_dialog_user_agreement_ok;
      TextView tvDialogUserAgreementOk = (TextView) rootView.findViewById(id);
      if (tvDialogUserAgreementOk == null) {
        break missingId;
      }

      id = R.id.tv_dialog_user_agreement_title;
      TextView tvDialogUserAgreementTitle = (TextView) rootView.findViewById(id);
      if (tvDialogUserAgreementTitle == null) {
        break missingId;
      }

      return new FragmentDialogUserAgreementBinding((LinearLayout) rootView,
          tvDialogUserAgreementExit, tvDialogUserAgreementOk, tvDialogUserAgreementTitle);
    }
    // getResourceName turns the numeric ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
