/*
 * Binds the aged-create layout to typed fields. inflate creates the view tree and passes its root
 * to bind. bind looks up the name field, the role FlowLayout, the header image and the submit text
 * in turn. It returns a binding only when all four are found; otherwise it throws, naming the
 * first id it could not find.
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

import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.view.FlowLayout;

/**
 * Holds the views of R.layout.activity_aged_create: the header image (in a RelativeLayout, whose
 * params the activity casts), the name field, the FlowLayout of role chips and the submit button.
 */
public final class ActivityAgedCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAgedCreateName;

  @NonNull
  public final FlowLayout flexBoxAgedCreateRole;

  @NonNull
  public final ImageView ivAgedCreateBg;

  @NonNull
  public final TextView tvAgedCreate;

  /**
   * Private, so the only instances come from bind, after every lookup has succeeded; no field can
   * hold null.
   */
  private ActivityAgedCreateBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAgedCreateName, @NonNull FlowLayout flexBoxAgedCreateRole,
      @NonNull ImageView ivAgedCreateBg, @NonNull TextView tvAgedCreate) {
    this.rootView = rootView;
    this.etAgedCreateName = etAgedCreateName;
    this.flexBoxAgedCreateRole = flexBoxAgedCreateRole;
    this.ivAgedCreateBg = ivAgedCreateBg;
    this.tvAgedCreate = tvAgedCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgedCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgedCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that the root receives layout params from it; with attachToRoot
    // false the inflater returns the root view, which bind requires, and the root is attached by
    // hand if asked.
    View root = inflater.inflate(R.layout.activity_aged_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgedCreateBinding bind(@NonNull View rootView) {
    // The first view not found ends the block; id then names it in the exception.
    int id;
    // Checks follow field-name order: with both iv_aged_create_bg and tv_aged_create missing, the
    // message names iv_aged_create_bg.
    missingId: {
      id = R.id.et_aged_create_name;
      EditText etAgedCreateName = rootView.findViewById(id);
      if (etAgedCreateName == null) {
        break missingId;
      }

      id = R.id.flex_box_aged_create_role;
      // findViewById casts to the declared type, so a view with this id that is not a FlowLayout
      // throws ClassCastException here instead of yielding null.
      FlowLayout flexBoxAgedCreateRole = rootView.findViewById(id);
      if (flexBoxAgedCreateRole == null) {
        break missingId;
      }

      id = R.id.iv_aged_create_bg;
      ImageView ivAgedCreateBg = rootView.findViewById(id);
      if (ivAgedCreateBg == null) {
        break missingId;
      }

      id = R.id.tv_aged_create;
      TextView tvAgedCreate = rootView.findViewById(id);
      if (tvAgedCreate == null) {
        break missingId;
      }

      // Requires rootView to be the layout's LinearLayout root; any other root type fails the
      // cast.
      return new ActivityAgedCreateBinding((LinearLayout) rootView, etAgedCreateName,
          flexBoxAgedCreateRole, ivAgedCreateBg, tvAgedCreate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
