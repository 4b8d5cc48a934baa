/*
 * Supplies pages to a banner carousel from a list of Ad items. Each page inflates the banner image
 * layout and loads the ad's picture URL with rounded corners and a default square drawable. Images
 * load with the context given at construction, while inflation uses the parent's context.
 */
package com.elrizo.jiacommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.model.Ad;
import com.youth.banner.adapter.BannerAdapter;

import app.image.ImageLoadUtils;

import java.util.List;

public class BannerAdAdapter extends BannerAdapter<Ad, BannerAdAdapter.AdViewHolder> {

    public Context context;

    public BannerAdAdapter(Context context, List<Ad> mDatas) {

        super(mDatas);
        this.context = context;
    }


    @Override
    public AdViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        // Passing false for attachToRoot lets the banner's RecyclerView attach the page view
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_image, parent, false);
        return new AdViewHolder(view);
    }

    @Override
    public void onBindView(AdViewHolder holder, Ad data, int position, int size) {

        // The last argument, 5, is the corner radius passed to the image loader.
        ImageLoadUtils.loadUrlRounded(context, data.getPic(), R.drawable.ic_default_square_big, holder.imageView, 5);
    }

    /**
     * Looks up the single image view once per holder, so binding a page does not repeat
     * findViewById.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public AdViewHolder(@NonNull View view) {

            super(view);
            imageView = view.findViewById(R.id.item_banner_image_iv);
        }
    }


}
