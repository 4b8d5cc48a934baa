/*
 * Holds typed references to the nick-name layout's text field and confirm text, rooted in a
 * LinearLayout. Either inflate path builds the view tree from R.layout.activity_nick_name and
 * hands it to bind, which resolves both children once; the object then only hands them out.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class ActivityNickNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final TextView tvNickNameConfirm;

  private ActivityNickNameBinding(@NonNull LinearLayout rootView, @NonNull EditText etNickName,
      @NonNull TextView tvNickNameConfirm) {
    this.rootView = rootView;
    this.etNickName = etNickName;
    this.tvNickNameConfirm = tvNickNameConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters; attaching
    // happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_nick_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNickNameBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // A break skips the return and leaves id at the failed lookup: with et_nick_name present but
    // tv_nick_name_confirm absent, the message names tv_nick_name_confirm.
    missingId: {
      id = R.id.et_nick_name;
      EditText etNickName = rootView.findViewById(id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.tv_nick_name_confirm;
      TextView tvNickNameConfirm = rootView.findViewById(id);
      if (tvNickNameConfirm == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new ActivityNickNameBinding((LinearLayout) rootView, etNickName, tvNickNameConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
