/*
 * Wraps an inflated item_function_app layout in an object whose fields are its image view, its
 * title text view and a RelativeLayout found under the root. Inflation goes through one of two
 * inflate methods into bind, which looks up these three by id and builds the object only if every
 * lookup succeeds.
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

public final class ItemFunctionAppBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView itemFunctionAppIv;

    @NonNull
    public final TextView itemFunctionAppTitleTv;

    /**
     * Looked up by id rather than taken from the root, so a layout lacking this id fails bind even
     * though the root is itself a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rlFunctionAppMain;

    private ItemFunctionAppBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView itemFunctionAppIv, @NonNull TextView itemFunctionAppTitleTv,
            @NonNull RelativeLayout rlFunctionAppMain) {
        this.rootView = rootView;
        this.itemFunctionAppIv = itemFunctionAppIv;
        this.itemFunctionAppTitleTv = itemFunctionAppTitleTv;
        this.rlFunctionAppMain = rlFunctionAppMain;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFunctionAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFunctionAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching waits for the check below so that
        // bind always receives the inflated root, not the parent.
        View root = inflater.inflate(R.layout.item_function_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFunctionAppBinding bind(@NonNull View rootView) {
        // On the first missing child view, leave the block and report its resource name.
        int id;
        missingId: {
            id = R.id.item_function_app_iv;
            ImageView itemFunctionAppIv = rootView.findViewById(id);
            if (itemFunctionAppIv == null) {
                break missingId;
            }

            id = R.id.item_function_app_title_tv;
            TextView itemFunctionAppTitleTv = rootView.findViewById(id);
            if (itemFunctionAppTitleTv == null) {
                break missingId;
            }

            id = R.id.rl_function_app_main;
            RelativeLayout rlFunctionAppMain = rootView.findViewById(id);
            if (rlFunctionAppMain == null) {
                break missingId;
            }

            return new ItemFunctionAppBinding((RelativeLayout) rootView, itemFunctionAppIv,
                    itemFunctionAppTitleTv, rlFunctionAppMain);
        }
        // Lookups stop at the first miss, so a layout lacking all three ids reports
        // item_function_app_iv, the first one checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
