/*
 * Binds the children-create layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind looks up the name field, the role FlowLayout, the header image and the submit
 * text. It returns a binding only if all four exist; otherwise it throws a NullPointerException
 * carrying the first missing id's name.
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
 * Holds the views of R.layout.activity_children_create. The submit button keeps the id
 * tv_aged_create, the one ChildrenCreateActivity.onClick switches on.
 */
public final class ActivityChildrenCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etChildrenCreateName;

  @NonNull
  public final FlowLayout flexBoxChildrenCreateRole;

  @NonNull
  public final ImageView ivChildrenCreateBg;

  @NonNull
  public final TextView tvAgedCreate;

  /**
   * Private, so a binding exists only after bind has found every view and no field is null.
   */
  private ActivityChildrenCreateBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etChildrenCreateName, @NonNull FlowLayout flexBoxChildrenCreateRole,
      @NonNull ImageView ivChildrenCreateBg, @NonNull TextView tvAgedCreate) {
    this.rootView = rootView;
    this.etChildrenCreateName = etChildrenCreateName;
    this.flexBoxChildrenCreateRole = flexBoxChildrenCreateRole;
    this.ivChildrenCreateBg = ivChildrenCreateBg;
    this.tvAgedCreate = tvAgedCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildrenCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildrenCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching, so the call returns the
    // root itself for bind; attaching, when requested, is a separate addView.
    View root = inflater.inflate(R.layout.activity_children_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildrenCreateBinding bind(@NonNull View rootView) {
    // The first view not found ends the block; id then names it in the exception.
    int id;
    // Lookups stop at the first miss in field-name order: if et_children_create_name is absent,
    // the later three ids are never checked.
    missingId: {
      id = R.id.et_children_create_name;
      EditText etChildrenCreateName = rootView.findViewById(id);
      if (etChildrenCreateName == null) {
        break missingId;
      }

      id = R.id.flex_box_children_create_role;
      FlowLayout flexBoxChildrenCreateRole = rootView.findViewById(id);
      if (flexBoxChildrenCreateRole == null) {
        break missingId;
      }

      id = R.id.iv_children_create_bg;
      ImageView ivChildrenCreateBg = rootView.findViewById(id);
      if (ivChildrenCreateBg == null) {
        break missingId;
      }

      id = R.id.tv_aged_create;
      // This check passes only if activity_children_create declares a TextView with that id; a
      // view of another type under it fails the cast on assignment.
      TextView tvAgedCreate = rootView.findViewById(id);
      if (tvAgedCreate == null) {
        break missingId;
      }

      // The cast needs rootView to be the layout's LinearLayout root.
      return new ActivityChildrenCreateBinding((LinearLayout) rootView, etChildrenCreateName,
          flexBoxChildrenCreateRole, ivChildrenCreateBg, tvAgedCreate);
    }
    // The message carries the full name, of the form package:id/entry, of the first view not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
