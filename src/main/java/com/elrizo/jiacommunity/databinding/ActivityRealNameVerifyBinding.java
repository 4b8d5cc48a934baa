/*
 * Holds typed references to the real-name verification layout's views under a LinearLayout root:
 * two EditTexts, a top ImageView, a LinearLayout and a RelativeLayout container, and three
 * TextViews. inflate builds the tree from R.layout.activity_real_name_verify and passes it to
 * bind. bind resolves the eight children by id and stores them in public final fields for callers
 * to read.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class ActivityRealNameVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRealNameVerifyCardNo;

  @NonNull
  public final EditText etRealNameVerifyName;

  @NonNull
  public final ImageView ivRealNameTopBg;

  /**
   * A nested container, typed as LinearLayout like the root but looked up separately by its own
   * id.
   */
  @NonNull
  public final LinearLayout llRealNameVerifyFinished;

  @NonNull
  public final RelativeLayout rlRealNameVerifyEdit;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvRealNameCardNo;

  @NonNull
  public final TextView tvRealNameVerifyNext;

  private ActivityRealNameVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRealNameVerifyCardNo, @NonNull EditText etRealNameVerifyName,
      @NonNull ImageView ivRealNameTopBg, @NonNull LinearLayout llRealNameVerifyFinished,
      @NonNull RelativeLayout rlRealNameVerifyEdit, @NonNull TextView tvRealName,
      @NonNull TextView tvRealNameCardNo, @NonNull TextView tvRealNameVerifyNext) {
    this.rootView = rootView;
    this.etRealNameVerifyCardNo = etRealNameVerifyCardNo;
    this.etRealNameVerifyName = etRealNameVerifyName;
    this.ivRealNameTopBg = ivRealNameTopBg;
    this.llRealNameVerifyFinished = llRealNameVerifyFinished;
    this.rlRealNameVerifyEdit = rlRealNameVerifyEdit;
    this.tvRealName = tvRealName;
    this.tvRealNameCardNo = tvRealNameCardNo;
    this.tvRealNameVerifyNext = tvRealNameVerifyNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given layout parameters by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does it, and requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_real_name_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameVerifyBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that lookup's id,
    // so the throw below names exactly one view. If the first six exist and tv_real_name_card_no
    // does not, only tv_real_name_card_no is reported, and tv_real_name_verify_next is never
    // checked.
    missingId: {
      id = R.id.et_real_name_verify_card_no;
      EditText etRealNameVerifyCardNo = rootView.findViewById(id);
      if (etRealNameVerifyCardNo == null) {
        break missingId;
      }

      id = R.id.et_real_name_verify_name;
      EditText etRealNameVerifyName = rootView.findViewById(id);
      if (etRealNameVerifyName == null) {
        break missingId;
      }

      id = R.id.iv_real_name_top_bg;
      ImageView ivRealNameTopBg = rootView.findViewById(id);
      if (ivRealNameTopBg == null) {
        break missingId;
      }

      id = R.id.ll_real_name_verify_finished;
      // The found view must actually be a LinearLayout; a different class under this id throws
      // ClassCastException on assignment, not the missing-view exception.
      LinearLayout llRealNameVerifyFinished = rootView.findViewById(id);
      if (llRealNameVerifyFinished == null) {
        break missingId;
      }

      id = R.id.rl_real_name_verify_edit;
      RelativeLayout rlRealNameVerifyEdit = rootView.findViewById(id);
      if (rlRealNameVerifyEdit == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      TextView tvRealName = rootView.findViewById(id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_real_name_card_no;
      TextView tvRealNameCardNo = rootView.findViewById(id);
      if (tvRealNameCardNo == null) {
        break missingId;
      }

      id = R.id.tv_real_name_verify_next;
      TextView tvRealNameVerifyNext = rootView.findViewById(id);
      if (tvRealNameVerifyNext == null) {
        break missingId;
      }

      // The cast makes bind accept only a LinearLayout root.
      return new ActivityRealNameVerifyBinding((LinearLayout) rootView, etRealNameVerifyCardNo,
          etRealNameVerifyName, ivRealNameTopBg, llRealNameVerifyFinished, rlRealNameVerifyEdit,
          tvRealName, tvRealNameCardNo, tvRealNameVerifyNext);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the message,
    // which is then thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
