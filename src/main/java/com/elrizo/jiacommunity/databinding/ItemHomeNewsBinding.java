/*
 * Wraps an inflated item_home_news layout in one object with a field per view. Under its
 * RelativeLayout root the layout has date, title and type text views, an image view and a
 * LinearLayout. The inflate methods create the layout and forward it to bind. bind resolves five
 * views by id in order, takes the sixth from the root itself, and throws on the first one missing.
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

public final class ItemHomeNewsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView itemHomeNewsDateTv;

    @NonNull
    public final ImageView itemHomeNewsImgIv;

    @NonNull
    public final LinearLayout itemHomeNewsLl;

    /**
     * Refers to the same view as rootView; bind assigns both from the one cast.
     */
    @NonNull
    public final RelativeLayout itemHomeNewsMainRl;

    @NonNull
    public final TextView itemHomeNewsTitle;

    @NonNull
    public final TextView itemHomeNewsTypeTv;

    private ItemHomeNewsBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView itemHomeNewsDateTv, @NonNull ImageView itemHomeNewsImgIv,
            @NonNull LinearLayout itemHomeNewsLl, @NonNull RelativeLayout itemHomeNewsMainRl,
            @NonNull TextView itemHomeNewsTitle, @NonNull TextView itemHomeNewsTypeTv) {
        this.rootView = rootView;
        this.itemHomeNewsDateTv = itemHomeNewsDateTv;
        this.itemHomeNewsImgIv = itemHomeNewsImgIv;
        this.itemHomeNewsLl = itemHomeNewsLl;
        this.itemHomeNewsMainRl = itemHomeNewsMainRl;
        this.itemHomeNewsTitle = itemHomeNewsTitle;
        this.itemHomeNewsTypeTv = itemHomeNewsTypeTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false in this call so that the inflater returns the new root rather
        // than parent, which bind needs. Attaching, when asked, is done by hand below.
        View root = inflater.inflate(R.layout.item_home_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeNewsBinding bind(@NonNull View rootView) {
        // On the first missing child view, leave the block and report its resource name.
        int id;
        missingId: {
            id = R.id.item_home_news_date_tv;
            TextView itemHomeNewsDateTv = rootView.findViewById(id);
            if (itemHomeNewsDateTv == null) {
                break missingId;
            }

            id = R.id.item_home_news_img_iv;
            ImageView itemHomeNewsImgIv = rootView.findViewById(id);
            if (itemHomeNewsImgIv == null) {
                break missingId;
            }

            id = R.id.item_home_news_ll;
            LinearLayout itemHomeNewsLl = rootView.findViewById(id);
            if (itemHomeNewsLl == null) {
                break missingId;
            }

            // This is a cast, not a lookup, so it leaves id unchanged and cannot reach the
            // missing-view error. A root that is not a RelativeLayout throws ClassCastException
            // here.
            RelativeLayout itemHomeNewsMainRl = (RelativeLayout) rootView;

            id = R.id.item_home_news_title;
            TextView itemHomeNewsTitle = rootView.findViewById(id);
            if (itemHomeNewsTitle == null) {
                break missingId;
            }

            id = R.id.item_home_news_type_tv;
            TextView itemHomeNewsTypeTv = rootView.findViewById(id);
            if (itemHomeNewsTypeTv == null) {
                break missingId;
            }

            return new ItemHomeNewsBinding((RelativeLayout) rootView, itemHomeNewsDateTv,
                    itemHomeNewsImgIv, itemHomeNewsLl, itemHomeNewsMainRl, itemHomeNewsTitle,
                    itemHomeNewsTypeTv);
        }
        // If the title view is missing, the date, image and LinearLayout lookups have passed, id
        // is item_home_news_title, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
