/*
 * Wraps an inflated item_home_search_app layout, a LinearLayout with an icon image view and a name
 * text view, in an object exposing both as fields. Either inflate method leads to bind, which
 * finds the two views by id and returns the binding only if both are there.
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
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class ItemHomeSearchAppBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemHomeSearchAppIconIv;

    @NonNull
    public final TextView itemHomeSearchAppNameTv;

    private ItemHomeSearchAppBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView itemHomeSearchAppIconIv, @NonNull TextView itemHomeSearchAppNameTv) {
        this.rootView = rootView;
        this.itemHomeSearchAppIconIv = itemHomeSearchAppIconIv;
        this.itemHomeSearchAppNameTv = itemHomeSearchAppNameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeSearchAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeSearchAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so root is always the new LinearLayout. With
        // attachToParent true the add is done below, and parent must not be null.
        View root = inflater.inflate(R.layout.item_home_search_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeSearchAppBinding bind(@NonNull View rootView) {
        // On the first missing child view, leave the block and report its resource name.
        int id;
        missingId: {
            id = R.id.item_home_search_app_icon_iv;
            ImageView itemHomeSearchAppIconIv = rootView.findViewById(id);
            if (itemHomeSearchAppIconIv == null) {
                break missingId;
            }

            id = R.id.item_home_search_app_name_tv;
            TextView itemHomeSearchAppNameTv = rootView.findViewById(id);
            if (itemHomeSearchAppNameTv == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other type throws ClassCastException after both
            // lookups have passed.
            return new ItemHomeSearchAppBinding((LinearLayout) rootView, itemHomeSearchAppIconIv,
                    itemHomeSearchAppNameTv);
        }
        // A missing icon reports item_home_search_app_icon_iv. The name id is reported only when
        // the icon was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
