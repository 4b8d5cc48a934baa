/*
 * Binds the fragment_server layout, which has two RecyclerViews and a toolbar with a title and two
 * action icons, to typed final fields. inflate creates the tree unattached, optionally adds it to
 * the given parent, and then calls bind. bind resolves the seven ids in order and either builds
 * the binding or throws, naming the first absent id. The toolbar ids are the same ones
 * FragmentMessageBinding looks up, so both layouts must declare views under those shared names.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class FragmentServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the widget is exposed. The adapter and layout manager are set by the code that uses this
   * binding.
   */
  @NonNull
  public final RecyclerView rvServerAppList;

  @NonNull
  public final RecyclerView rvServerAppType;

  /**
   * The same id, R.id.toolbar, is resolved in other bindings too, so it names a view in each of
   * those layouts and is not unique to this one.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView viewToolbarAction1Iv;

  @NonNull
  public final ImageView viewToolbarAction2Iv;

  @NonNull
  public final LinearLayout viewToolbarActionView;

  @NonNull
  public final TextView viewToolbarTitleTv;

  /**
   * The constructor is private. Instances come only from bind, after every view has been found.
   */
  private FragmentServerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvServerAppList, @NonNull RecyclerView rvServerAppType,
      @NonNull Toolbar toolbar, @NonNull ImageView viewToolbarAction1Iv,
      @NonNull ImageView viewToolbarAction2Iv, @NonNull LinearLayout viewToolbarActionView,
      @NonNull TextView viewToolbarTitleTv) {
    this.rootView = rootView;
    this.rvServerAppList = rvServerAppList;
    this.rvServerAppType = rvServerAppType;
    this.toolbar = toolbar;
    this.viewToolbarAction1Iv = viewToolbarAction1Iv;
    this.viewToolbarAction2Iv = viewToolbarAction2Iv;
    this.viewToolbarActionView = viewToolbarActionView;
    this.viewToolbarTitleTv = viewToolbarTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentServerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller is responsible for placing the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so that it returns the layout root. Attaching is done
    // separately below when requested.
    View root = inflater.inflate(R.layout.fragment_server, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent being true requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break from any lookup leaves id set to that lookup's id. Example: if
    // view_toolbar_action_2_iv is missing, four lookups pass, and the action view and title are
    // never searched.
    missingId: {
      id = R.id.rv_server_app_list;
      RecyclerView rvServerAppList = rootView.findViewById(id);
      if (rvServerAppList == null) {
        break missingId;
      }

      id = R.id.rv_server_app_type;
      RecyclerView rvServerAppType = rootView.findViewById(id);
      if (rvServerAppType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findViewById searches the whole subtree, so if the id is repeated, the first match in
      // traversal order is used.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_toolbar_action_1_iv;
      ImageView viewToolbarAction1Iv = rootView.findViewById(id);
      if (viewToolbarAction1Iv == null) {
        break missingId;
      }

      id = R.id.view_toolbar_action_2_iv;
      ImageView viewToolbarAction2Iv = rootView.findViewById(id);
      if (viewToolbarAction2Iv == null) {
        break missingId;
      }

      id = R.id.view_toolbar_action_view;
      LinearLayout viewToolbarActionView = rootView.findViewById(id);
      if (viewToolbarActionView == null) {
        break missingId;
      }

      id = R.id.view_toolbar_title_tv;
      TextView viewToolbarTitleTv = rootView.findViewById(id);
      if (viewToolbarTitleTv == null) {
        break missingId;
      }

      // The cast requires fragment_server's root to be a LinearLayout, and it runs only after all
      // seven views are found.
      return new FragmentServerBinding((LinearLayout) rootView, rvServerAppList, rvServerAppType,
          toolbar, viewToolbarAction1Iv, viewToolbarAction2Iv, viewToolbarActionView,
          viewToolbarTitleTv);
    }
    // Converts the int id into its package:type/name string for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException that carries that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
