/*
 * Wraps an inflated item_search_history layout whose root is itself a single TextView; the inflate
 * methods pass that root to bind, which needs no lookup.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class ItemSearchHistoryBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Same view as rootView: bind casts the root once and passes it for both.
     */
    @NonNull
    public final TextView itemSearchHistoryTv;

    private ItemSearchHistoryBinding(@NonNull TextView rootView,
            @NonNull TextView itemSearchHistoryTv) {
        this.rootView = rootView;
        this.itemSearchHistoryTv = itemSearchHistoryTv;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
        // With no child lookups there is no missing-view case, so the only checks are this null
        // test and the cast below, which throws ClassCastException for a root of another type.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView itemSearchHistoryTv = (TextView) rootView;

        return new ItemSearchHistoryBinding((TextView) rootView, itemSearchHistoryTv);
    }
}
