/*
 * Wraps an inflated item_notice layout in an object with one field per view. Its LinearLayout root
 * has four text views: check, content, push time and title. Both inflate methods pass the new root
 * to bind, which looks the four up by id in that order and builds the binding only when all are
 * found.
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

public final class ItemNoticeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemNoticeCheckTv;

    @NonNull
    public final TextView itemNoticeContentTv;

    @NonNull
    public final TextView itemNoticePushTimeTv;

    @NonNull
    public final TextView itemNoticeTitleTv;

    /**
     * Private: instances come only from bind, so every field has already passed its null check.
     */
    private ItemNoticeBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemNoticeCheckTv, @NonNull TextView itemNoticeContentTv,
            @NonNull TextView itemNoticePushTimeTv, @NonNull TextView itemNoticeTitleTv) {
        this.rootView = rootView;
        this.itemNoticeCheckTv = itemNoticeCheckTv;
        this.itemNoticeContentTv = itemNoticeContentTv;
        this.itemNoticePushTimeTv = itemNoticePushTimeTv;
        this.itemNoticeTitleTv = itemNoticeTitleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is fixed to false so the inflater returns this layout's root, which bind must
        // receive. parent still supplies layout params, and the add below happens only on request.
        View root = inflater.inflate(R.layout.item_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNoticeBinding bind(@NonNull View rootView) {
        // On the first missing child view, leave the block and report its resource name.
        int id;
        missingId: {
            id = R.id.item_notice_check_tv;
            TextView itemNoticeCheckTv = rootView.findViewById(id);
            if (itemNoticeCheckTv == null) {
                break missingId;
            }

            id = R.id.item_notice_content_tv;
            TextView itemNoticeContentTv = rootView.findViewById(id);
            if (itemNoticeContentTv == null) {
                break missingId;
            }

            id = R.id.item_notice_push_time_tv;
            TextView itemNoticePushTimeTv = rootView.findViewById(id);
            if (itemNoticePushTimeTv == null) {
                break missingId;
            }

            id = R.id.item_notice_title_tv;
            TextView itemNoticeTitleTv = rootView.findViewById(id);
            if (itemNoticeTitleTv == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after all four
            // lookups pass.
            return new ItemNoticeBinding((LinearLayout) rootView, itemNoticeCheckTv,
                    itemNoticeContentTv, itemNoticePushTimeTv, itemNoticeTitleTv);
        }
        // Lookups stop at the first miss. With content and title both absent, the check view
        // passes, id is item_notice_content_tv, and the title is never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
