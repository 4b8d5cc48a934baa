/*
 * Wraps an inflated item_floor_my layout in an object with a field for each of its named views:
 * two text views, a LinearLayout and the RelativeLayout root. The inflate methods create the
 * layout and pass it to bind, which finds the three views by id, in order, and fails with the name
 * of the first one not found.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class ItemFloorMyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView itemFloorMyCurrent;

    @NonNull
    public final LinearLayout itemFloorMyDelete;

    @NonNull
    public final TextView itemFloorMyFloor;

    /**
     * Same object as rootView: bind fills it from the root by a cast, not from a lookup, so
     * getRoot and this field return one view.
     */
    @NonNull
    public final RelativeLayout itemFloorMyMain;

    private ItemFloorMyBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView itemFloorMyCurrent, @NonNull LinearLayout itemFloorMyDelete,
            @NonNull TextView itemFloorMyFloor, @NonNull RelativeLayout itemFloorMyMain) {
        this.rootView = rootView;
        this.itemFloorMyCurrent = itemFloorMyCurrent;
        this.itemFloorMyDelete = itemFloorMyDelete;
        this.itemFloorMyFloor = itemFloorMyFloor;
        this.itemFloorMyMain = itemFloorMyMain;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFloorMyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFloorMyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is attached by hand after inflating, and only when attachToParent is true;
        // parent may be null only when it is false.
        View root = inflater.inflate(R.layout.item_floor_my, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFloorMyBinding bind(@NonNull View rootView) {
        // On the first missing child view, leave the block and report its resource name.
        int id;
        missingId: {
            id = R.id.item_floor_my_current;
            TextView itemFloorMyCurrent = rootView.findViewById(id);
            if (itemFloorMyCurrent == null) {
                break missingId;
            }

            id = R.id.item_floor_my_delete;
            LinearLayout itemFloorMyDelete = rootView.findViewById(id);
            if (itemFloorMyDelete == null) {
                break missingId;
            }

            id = R.id.item_floor_my_floor;
            TextView itemFloorMyFloor = rootView.findViewById(id);
            if (itemFloorMyFloor == null) {
                break missingId;
            }

            // Taken from the root by cast rather than found by id, so this view can never cause
            // the missing-view error; a root of another type throws ClassCastException instead.
            RelativeLayout itemFloorMyMain = (RelativeLayout) rootView;

            return new ItemFloorMyBinding((RelativeLayout) rootView, itemFloorMyCurrent,
                    itemFloorMyDelete, itemFloorMyFloor, itemFloorMyMain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
