/*
 * Holds typed references to the eight child views of the perfect-info layout, including a
 * MaterialCheckBox and the custom TimerView, under a LinearLayout root. inflate builds the tree
 * from R.layout.activity_perfect_info and passes it to bind. bind resolves each child by id in a
 * fixed order, and either constructs the binding with all of them or throws for the first that is
 * absent. After that the object only returns the stored references.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.view.TimerView;

public final class ActivityPerfectInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The child fields are public final and set once by the private constructor, so callers read
   * them directly and, once bind has returned, none is null.
   */
  @NonNull
  public final MaterialCheckBox cbPerfectInfoAgreement;

  @NonNull
  public final EditText etPerfectInfoCode;

  @NonNull
  public final EditText etPerfectInfoMobile;

  @NonNull
  public final ImageView ivPerfectInfoClearMobile;

  @NonNull
  public final TimerView timerViewPerfectInfo;

  @NonNull
  public final TextView tvPerfectInfoAgreement;

  @NonNull
  public final TextView tvPerfectInfoSubmit;

  @NonNull
  public final TextView tvPerfectInfoTitle;

  private ActivityPerfectInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox cbPerfectInfoAgreement, @NonNull EditText etPerfectInfoCode,
      @NonNull EditText etPerfectInfoMobile, @NonNull ImageView ivPerfectInfoClearMobile,
      @NonNull TimerView timerViewPerfectInfo, @NonNull TextView tvPerfectInfoAgreement,
      @NonNull TextView tvPerfectInfoSubmit, @NonNull TextView tvPerfectInfoTitle) {
    this.rootView = rootView;
    this.cbPerfectInfoAgreement = cbPerfectInfoAgreement;
    this.etPerfectInfoCode = etPerfectInfoCode;
    this.etPerfectInfoMobile = etPerfectInfoMobile;
    this.ivPerfectInfoClearMobile = ivPerfectInfoClearMobile;
    this.timerViewPerfectInfo = timerViewPerfectInfo;
    this.tvPerfectInfoAgreement = tvPerfectInfoAgreement;
    this.tvPerfectInfoSubmit = tvPerfectInfoSubmit;
    this.tvPerfectInfoTitle = tvPerfectInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerfectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerfectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout parameters; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_perfect_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerfectInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // The eight lookups run in this order: cbPerfectInfoAgreement, the two EditTexts, the
    // clear-mobile ImageView, the TimerView, then the three TextViews. If the first five exist but
    // tvPerfectInfoAgreement does not, id is left at that id and the throw below names it.
    missingId: {
      id = R.id.cbPerfectInfoAgreement;
      MaterialCheckBox cbPerfectInfoAgreement = rootView.findViewById(id);
      if (cbPerfectInfoAgreement == null) {
        break missingId;
      }

      id = R.id.etPerfectInfoCode;
      EditText etPerfectInfoCode = rootView.findViewById(id);
      if (etPerfectInfoCode == null) {
        break missingId;
      }

      id = R.id.etPerfectInfoMobile;
      EditText etPerfectInfoMobile = rootView.findViewById(id);
      if (etPerfectInfoMobile == null) {
        break missingId;
      }

      id = R.id.ivPerfectInfoClearMobile;
      ImageView ivPerfectInfoClearMobile = rootView.findViewById(id);
      if (ivPerfectInfoClearMobile == null) {
        break missingId;
      }

      id = R.id.timerViewPerfectInfo;
      // The generic findViewById result is checked against TimerView on assignment, so a view of
      // another class under this id throws ClassCastException instead of the missing-view error.
      TimerView timerViewPerfectInfo = rootView.findViewById(id);
      if (timerViewPerfectInfo == null) {
        break missingId;
      }

      id = R.id.tvPerfectInfoAgreement;
      TextView tvPerfectInfoAgreement = rootView.findViewById(id);
      if (tvPerfectInfoAgreement == null) {
        break missingId;
      }

      id = R.id.tvPerfectInfoSubmit;
      TextView tvPerfectInfoSubmit = rootView.findViewById(id);
      if (tvPerfectInfoSubmit == null) {
        break missingId;
      }

      id = R.id.tvPerfectInfoTitle;
      TextView tvPerfectInfoTitle = rootView.findViewById(id);
      if (tvPerfectInfoTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind rejects any other root type.
      return new ActivityPerfectInfoBinding((LinearLayout) rootView, cbPerfectInfoAgreement,
          etPerfectInfoCode, etPerfectInfoMobile, ivPerfectInfoClearMobile, timerViewPerfectInfo,
          tvPerfectInfoAgreement, tvPerfectInfoSubmit, tvPerfectInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
