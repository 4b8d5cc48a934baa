/*
 * Wraps an inflated item_home_search_news layout, a LinearLayout with one title text view, in an
 * object exposing that view. The inflate methods hand the new root to bind, which finds the title
 * by id or throws naming it.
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

public final class ItemHomeSearchNewsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemHomeSearchNewsTitleTv;

    private ItemHomeSearchNewsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemHomeSearchNewsTitleTv) {
        this.rootView = rootView;
        this.itemHomeSearchNewsTitleTv = itemHomeSearchNewsTitleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeSearchNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeSearchNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here so the call returns the inflated root for bind; the manual add
        // below needs a non-null parent.
        View root = inflater.inflate(R.layout.item_home_search_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeSearchNewsBinding bind(@NonNull View rootView) {
        // On a missing child view, leave the block and report its resource name.
        int id;
        missingId: {
            id = R.id.item_home_search_news_title_tv;
            TextView itemHomeSearchNewsTitleTv = rootView.findViewById(id);
            if (itemHomeSearchNewsTitleTv == null) {
                break missingId;
            }

            // Reached only after the title lookup, so a non-LinearLayout root with the title
            // present throws ClassCastException instead.
            return new ItemHomeSearchNewsBinding((LinearLayout) rootView,
                    itemHomeSearchNewsTitleTv);
        }
        // With a single lookup, id can only be item_home_search_news_title_tv here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
