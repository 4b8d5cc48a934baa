/*
 * Banner adapter whose pages show bundled drawables instead of the String items. Position 0 gets
 * the first banner image and every later position gets the second. The constructor is protected
 * and gives the base adapter null data, and images load with the public context field.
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
import com.youth.banner.adapter.BannerAdapter;

import app.image.ImageLoadUtils;

public class BannerImageStringAdapter extends BannerAdapter<String, BannerImageStringAdapter.BannerImageViewHolder> {

    public Context context;

    protected BannerImageStringAdapter(){
        super(null);
    }

    @Override
    public BannerImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_image, parent, false);
        return new BannerImageViewHolder(view);
    }

    @Override
    public void onBindView(BannerImageViewHolder holder, String data, int position, int size) {
        // The data string is ignored and only the position picks the drawable. With three items,
        // positions 1 and 2 show the same image.
        if (position == 0) {
            ImageLoadUtils.loadResourceRounded(context, R.drawable.ic_banner1, holder.imageView, 5);
        } else {
            ImageLoadUtils.loadResourceRounded(context, R.drawable.ic_banner2, holder.imageView, 5);
        }
    }


    public static class BannerImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public BannerImageViewHolder(@NonNull View view) {
            super(view);
            // The view is looked up once when the holder is created and then reused on every bind.
            imageView = view.findViewById(R.id.item_banner_image_iv);
        }
    }
}
