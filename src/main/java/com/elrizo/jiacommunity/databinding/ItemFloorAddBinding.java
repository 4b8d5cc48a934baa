/*
 * Wraps an inflated item_floor_add layout, a RelativeLayout with two text views and one image view
 * under it, in an object that exposes each of those views as a field. Both inflate methods lead
 * into bind, which looks up the views by id in a fixed order and returns a binding only when all
 * three exist.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class ItemFloorAddBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView itemFloorAddAreaName;

    @NonNull
    public final ImageView itemFloorAddCheck;

    @NonNull
    public final TextView itemFloorAddFloor;

    private ItemFloorAddBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView itemFloorAddAreaName, @NonNull ImageView itemFloorAddCheck,
            @NonNull TextView itemFloorAddFloor) {
        this.rootView = rootView;
        this.itemFloorAddAreaName = itemFloorAddAreaName;
        this.itemFloorAddCheck = itemFloorAddCheck;
        this.itemFloorAddFloor = itemFloorAddFloor;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFloorAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFloorAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false while parent is still passed, so the inflater can size the
        // root with the parent's layout params. The view is added below only when asked, so
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_floor_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFloorAddBinding bind(@NonNull View rootView) {
        // On the first missing child view, leave the block and report its resource name.
        int id;
        missingId: {
            id = R.id.item_floor_add_area_name;
            TextView itemFloorAddAreaName = rootView.findViewById(id);
            if (itemFloorAddAreaName == null) {
                break missingId;
            }

            id = R.id.item_floor_add_check;
            ImageView itemFloorAddCheck = rootView.findViewById(id);
            if (itemFloorAddCheck == null) {
                break missingId;
            }

            id = R.id.item_floor_add_floor;
            TextView itemFloorAddFloor = rootView.findViewById(id);
            if (itemFloorAddFloor == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here instead of the
            // missing-view error.
            return new ItemFloorAddBinding((RelativeLayout) rootView, itemFloorAddAreaName,
                    itemFloorAddCheck, itemFloorAddFloor);
        }
        // id still holds the last id tried, so if only the check image is absent the message names
        // item_floor_add_check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
