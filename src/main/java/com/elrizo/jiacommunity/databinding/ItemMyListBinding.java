/*
 * Wraps an inflated item_my_list layout in an object exposing each of its views. The LinearLayout
 * root contains a RelativeLayout, an icon image view and a title text view. The inflate methods
 * forward the new root to bind, which looks up three views by id, reuses the root for the fourth
 * field, and throws on the first id not found.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class ItemMyListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemMineIconIv;

    /**
     * Always the root view itself, assigned in bind from a cast rather than a lookup.
     */
    @NonNull
    public final LinearLayout itemMineMainLl;

    @NonNull
    public final RelativeLayout itemMineMainRl;

    @NonNull
    public final TextView itemMineTitleTv;

    private ItemMyListBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemMineIconIv,
            @NonNull LinearLayout itemMineMainLl, @NonNull RelativeLayout itemMineMainRl,
            @NonNull TextView itemMineTitleTv) {
        this.rootView = rootView;
        this.itemMineIconIv = itemMineIconIv;
        this.itemMineMainLl = itemMineMainLl;
        this.itemMineMainRl = itemMineMainRl;
        this.itemMineTitleTv = itemMineTitleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the new root for bind. When attachToParent is true
        // the root is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_my_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyListBinding bind(@NonNull View rootView) {
        // On the first missing child view, leave the block and report its resource name.
        int id;
        missingId: {
            id = R.id.item_mine_icon_iv;
            ImageView itemMineIconIv = rootView.findViewById(id);
            if (itemMineIconIv == null) {
                break missingId;
            }

            // Runs after the icon lookup, so a root of the wrong type throws ClassCastException
            // only once the icon was found; it never changes id.
            LinearLayout itemMineMainLl = (LinearLayout) rootView;

            id = R.id.item_mine_main_rl;
            RelativeLayout itemMineMainRl = rootView.findViewById(id);
            if (itemMineMainRl == null) {
                break missingId;
            }

            id = R.id.item_mine_title_tv;
            TextView itemMineTitleTv = rootView.findViewById(id);
            if (itemMineTitleTv == null) {
                break missingId;
            }

            return new ItemMyListBinding((LinearLayout) rootView, itemMineIconIv, itemMineMainLl,
                    itemMineMainRl, itemMineTitleTv);
        }
        // For a layout with the icon and the RelativeLayout but no title, id is item_mine_title_tv
        // and that name ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
