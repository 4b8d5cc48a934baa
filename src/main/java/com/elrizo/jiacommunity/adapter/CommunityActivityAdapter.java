/*
 * Fills each community activity card from a CommunityActivity item. It sets the day, month, title,
 * address and sign-up deadline texts, a finished or open call-to-action, and a cover image with
 * selectively rounded corners. It also shows a participant count with the number coloured blue,
 * plus three avatars. The avatars depend only on the row's position, not on item data, and the
 * list is passed in at construction.
 */
package com.elrizo.jiacommunity.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.model.CommunityActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.image.ImageLoadUtils;
import app.common.base.transform.RoundedCornersTransform;

import java.util.List;

public class CommunityActivityAdapter extends BaseQuickAdapter<CommunityActivity, BaseViewHolder> {

    public CommunityActivityAdapter(int layoutResId, List<CommunityActivity> data){

        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CommunityActivity item){

        ImageView ivActivity = helper.getView(R.id.item_community_activity_img_iv);
        TextView tvDay = helper.getView(R.id.item_community_activity_day_tv);
        TextView tvMonth = helper.getView(R.id.item_community_activity_month_tv);
        TextView tvTitle = helper.getView(R.id.item_community_activity_title_tv);
        TextView tvAddress = helper.getView(R.id.item_community_activity_address_tv);
        TextView tvDateDeadline = helper.getView(R.id.item_community_activity_date_deadline_tv);
        TextView tvCount = helper.getView(R.id.item_community_activity_count_tv);
        TextView tvTakePartIn = helper.getView(R.id.item_community_activity_take_part_in_tv);
        ImageView ivFinished = helper.getView(R.id.item_community_activity_finished_iv);
        ImageView ivAvatar1 = helper.getView(R.id.item_community_activity_avatar_1_iv);
        ImageView ivAvatar2 = helper.getView(R.id.item_community_activity_avatar_2_iv);
        ImageView ivAvatar3 = helper.getView(R.id.item_community_activity_avatar_3_iv);

        tvDay.setText(item.getDay());
        tvMonth.setText(item.getMonth());
        tvTitle.setText(item.getTitle());
        // Each fixed Chinese label is concatenated with the item value; Java string concatenation
        // prints a null value as "null".
        tvAddress.setText("地址：" + item.getAddress());
        tvDateDeadline.setText("报名截止：" + item.getDateDeadline());
        // Both branches set the text, badge visibility, text colour and background. This way a
        // recycled card from a finished activity does not keep its grey styling when rebound to an
        // open one, or the reverse.
        if (item.isFinished()) {
            tvTakePartIn.setText("已结束");
            ivFinished.setVisibility(View.VISIBLE);
            tvTakePartIn.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_a5));
            tvTakePartIn.setBackgroundResource(R.drawable.shape_solid_grey_f5_stroke_grey_a5_radius12);
        } else {
            tvTakePartIn.setText("去参与");
            ivFinished.setVisibility(View.GONE);
            tvTakePartIn.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
            tvTakePartIn.setBackgroundResource(R.drawable.shape_solid_light_blue_stroke_blue_radius12);
        }

        // Converts 5dp to pixels for the radius, then enables the first two corners of the
        // transform and disables the last two.
        RoundedCornersTransform rounded = new RoundedCornersTransform(getContext(), SizeUtils.dp2px(5.0F));
        rounded.setCorners(true, true, false, false);
        RequestOptions options = new RequestOptions().transform(rounded);
        // Loads a drawable resource id from the item rather than a URL, with the rounding
        // transform applied.
        Glide.with(getContext()).load(item.getResInt()).apply(options).into(ivActivity);


        // Colours only the digits. For a count of 128 the text is "128人参与" and the span covers
        // indices 0 to 3, which is the length of "128". EXCLUSIVE_EXCLUSIVE means text inserted at
        // either edge of the span is not coloured.
        String countStr = item.getCount() + "人参与";
        SpannableString spannableStr = new SpannableString(countStr);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.blue));
        spannableStr.setSpan(span, 0, String.valueOf(item.getCount()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCount.setText(spannableStr);

        // Uses the position at bind time: row 0 gets avatars 1 to 3 and every later row gets
        // avatars 4 to 6. Each call passes 0.6dp converted to pixels and the white colour to the
        // loader's transform.
        if (helper.getAdapterPosition() == 0) {
            ImageLoadUtils.loadResourceWithTransform(getContext(), R.drawable.ic_community_avatar_1, ivAvatar1,
                    SizeUtils.dp2px(0.6F), getContext().getResources().getColor(R.color.white));
            ImageLoadUtils.loadResourceWithTransform(getContext(), R.drawable.ic_community_avatar_2, ivAvatar2,
                    SizeUtils.dp2px(0.6F), getContext().getResources().getColor(R.color.white));
            ImageLoadUtils.loadResourceWithTransform(getContext(), R.drawable.ic_community_avatar_3, ivAvatar3,
                    SizeUtils.dp2px(0.6F), getContext().getResources().getColor(R.color.white));
        } else {
            ImageLoadUtils.loadResourceWithTransform(getContext(), R.drawable.ic_community_avatar_4, ivAvatar1,
                    SizeUtils.dp2px(0.6F), getContext().getResources().getColor(R.color.white));
            ImageLoadUtils.loadResourceWithTransform(getContext(), R.drawable.ic_community_avatar_5, ivAvatar2,
                    SizeUtils.dp2px(0.6F), getContext().getResources().getColor(R.color.white));
            ImageLoadUtils.loadResourceWithTransform(getContext(), R.drawable.ic_community_avatar_6, ivAvatar3,
                    SizeUtils.dp2px(0.6F), getContext().getResources().getColor(R.color.white));
        }
    }
}
