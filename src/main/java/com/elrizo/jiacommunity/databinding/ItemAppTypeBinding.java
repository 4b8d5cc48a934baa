/*
 * Binds an item_app_type layout and exposes its LinearLayout root twice, once through getRoot and
 * once as itemAppTypeMainLl, plus one text view looked up by id. Both inflate overloads end in
 * bind, which is the only caller of the private constructor. A missing text view ends binding with
 * a NullPointerException that names its id.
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

public final class ItemAppTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root returned by getRoot, taken by casting rootView, so bind
   * makes no separate lookup for it.
   */
  @NonNull
  public final LinearLayout itemAppTypeMainLl;

  @NonNull
  public final TextView itemAppTypeTv;

  private ItemAppTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemAppTypeMainLl,
      @NonNull TextView itemAppTypeTv) {
    this.rootView = rootView;
    this.itemAppTypeMainLl = itemAppTypeMainLl;
    this.itemAppTypeTv = itemAppTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can size the root with the parent's layout params.
    // Attaching happens below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_app_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    LinearLayout itemAppTypeMainLl = (LinearLayout) rootView;

    int id;
    // This is the only lookup. If item_app_type_tv is absent, control jumps past the return to the
    // throw.
    missingId: {
      id = R.id.item_app_type_tv;
      TextView itemAppTypeTv = rootView.findViewById(id);
      if (itemAppTypeTv == null) {
        break missingId;
      }

      return new ItemAppTypeBinding((LinearLayout) rootView, itemAppTypeMainLl, itemAppTypeTv);
    }
    // getResourceName turns the numeric id held in id into its full resource name, which is used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
