/*
 * Shows a list of cards as a horizontally paged carousel, with a dot indicator and the number and
 * description of the card on screen. Construction inflates the layout, sizes the pager and at once
 * sends a GET request for the card list. A successful non-empty reply fills mList, and
 * initHeaderViewPager then builds one image and one indicator per card. Page changes move the
 * enabled indicator and update mCardNo and mCardType, which getCardNo and getCardType return to
 * callers. The carousel stays hidden until the first non-empty list arrives.
 */
package com.torvalin.service.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torvalin.service.R;
import com.torvalin.service.http.GsonRequest;
import com.torvalin.service.http.HttpAddress;
import com.torvalin.service.http.HttpCodeConsts;
import com.torvalin.service.http.HttpResponseListener;
import com.torvalin.service.http.RequestManager;
import com.torvalin.service.http.bean.SmcardListResp;
import com.torvalin.service.model.SmcardItem;
import com.torvalin.service.util.ListUtil;
import com.torvalin.service.util.ScreenUtil;
import com.torvalin.service.util.Util;

import com.bumptech.glide.Glide;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;

public class SmkRechargeCardsView extends LinearLayout implements View.OnClickListener {

    public InsideViewPager mHeaderViewPager;
    private LinearLayout mHeadIndicatorView;
    private Context mContext;
    private View mLayout;
    /**
     * Built per card in initHeaderViewPager; mImages holds the prebuilt pages the adapter serves,
     * and mIndicatorImgs holds the matching dots.
     */
    private ImageView[] mImages;
    private ImageView[] mIndicatorImgs;
    /**
     * Index of the page whose indicator dot is enabled.
     */
    private int currentIndex;
    private View mViewPagerLayout;
    private TextView mCardNoTextView;
    private TextView mCardDescTextView;
    /**
     * Number and type of the card on screen; both stay null until the first list is shown.
     */
    private String mCardNo;
    private String mCardType;

    /**
     * Multiplied by the page width to get the page height.
     */
    private double ratio = 0.6378640776699029;//宽高比例
    /**
     * Side padding in dp, applied to each side of the pager and subtracted twice from the page
     * width.
     */
    private int mPadding = 40;

    private ArrayList<SmcardItem> mList = new ArrayList<SmcardItem>();

    public SmkRechargeCardsView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public SmkRechargeCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);

    }

    private void bindListener() {
    }

    private void init(Context context) {
        inflate(context, R.layout._jx_smcard_recharge_page_view_layout, this);
        initViews();
        bindListener();
        initAdapter();
        // The card list is requested as soon as the view is constructed.
        sendRequest();
    }

    private void initAdapter() {

    }

    private void initHeaderViewPager() {
        // Old dots are removed first so repeated calls do not add them twice; with an empty list
        // the carousel stays hidden.
        mHeadIndicatorView.removeAllViews();
        if (ListUtil.isEmpty(mList)) {
            return;
        }
        mLayout.setVisibility(View.VISIBLE);

        final int size = mList.size();
        mIndicatorImgs = new ImageView[size];
        mImages = new ImageView[size];
        for (int i = 0; i < size; i++) {
            mImages[i] = new ImageView(mContext);
            // Glide loads each card image asynchronously into its page view.
            Glide.with(getContext()).load(mList.get(i).imgPath).into(mImages[i]);
            initParams(mImages[i],true);
            if (i < mIndicatorImgs.length) {
                mIndicatorImgs[i] = new ImageView(mContext);
                mIndicatorImgs[i].setPadding(10, 0, 10, 0);
                mIndicatorImgs[i].setClickable(true);
                // Dots start disabled, and the enabled state marks the current page through the
                // selector drawable. With a single card no drawable is set, so no dot is shown.
                mIndicatorImgs[i].setEnabled(false);
                if(mIndicatorImgs.length != 1)
                    mIndicatorImgs[i].setImageResource(R.drawable._jx_page_selector_green);
                mHeadIndicatorView.addView(mIndicatorImgs[i]);
            }
        }
        // A new adapter is set each time so that it serves the freshly built mImages.
        mHeaderViewPager.setAdapter(new CardPagerAdapter());
        currentIndex = 0;
        mIndicatorImgs[currentIndex].setEnabled(true);
        mHeaderViewPager.setCurrentItem(currentIndex);
        showCardInfo(currentIndex);
        mHeaderViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setCurIndicator(position);
                showCardInfo(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initParams(View view,boolean flag) {
        // Example: a 1080 px screen at 3x density gives 1080 - 240 = 840 px wide and (int)(840 *
        // ratio) = 535 px high.
        int width = ScreenUtil.screenWidth - Util.dpToPixel(mContext, mPadding *2);
        int height = (int) (width * ratio);
        LinearLayout.LayoutParams params = null;
        // With flag true the width is fixed for a card image; with flag false, used for the pager
        // container, the view fills the parent width at the same height.
        if(flag)
            params = new LinearLayout.LayoutParams(width, height);
        else
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        view.setLayoutParams(params);
    }

    private void initViews() {
        mLayout = findViewById(R.id.smcard_recharge_viewpager_layout);
        mViewPagerLayout =  findViewById(R.id.smcard_recharge_viewpager_view);
        mHeaderViewPager = findViewById(R.id.smcard_recharge_viewpager);
        // The same padding is subtracted twice in initParams, so each card image fits the space
        // between the pager's side paddings.
        mHeaderViewPager.setPadding(Util.dpToPixel(mContext, mPadding),0,Util.dpToPixel(mContext, mPadding),0);
        mHeadIndicatorView = findViewById(R.id.smcard_recharge_viewpager_indicator_layout);
        mCardNoTextView = findViewById(R.id.smcard_recharge_viewpager_card_no);
        mCardDescTextView = findViewById(R.id.smcard_recharge_viewpager_card_desc);
        // Hidden until initHeaderViewPager has cards to show.
        mLayout.setVisibility(View.GONE);
        initParams(mViewPagerLayout,false);
    }

    @Override
    public void onClick(View view) {

    }

    private void setCurIndicator(int position) {
        // Positions outside the built pages are ignored.
        if (position < 0 || position > mImages.length - 1) {
            return;
        }
        mIndicatorImgs[position].setEnabled(true);
        mIndicatorImgs[currentIndex].setEnabled(false);
        currentIndex = position;
    }

    private void showCardInfo(int position){
        // An out-of-range position leaves the shown text and the stored card values unchanged.
        if(mList != null && mList.size() > position) {
            mCardNo = mList.get(position).cardNO;
            mCardType = mList.get(position).cardType;
            mCardNoTextView.setText(Util.checkNull(mCardNo));
            mCardDescTextView.setText(Util.checkNull(mList.get(position).cardDesc));
        }
    }

    public String getCardNo() {
        return mCardNo;
    }

    public String getCardType() {
        return mCardType;
    }

    /**
     * Serves the prebuilt mImages as pages; each page view is also its own key, which
     * isViewFromObject checks by identity.
     */
    public class CardPagerAdapter extends PagerAdapter {

        private CardPagerAdapter() {
        }

        @Override
        public void startUpdate(View container) {

        }

        @Override
        public int getCount() {
            // Zero until the first non-empty list has been built.
            return mImages != null ?  mImages.length : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object in) {
            return view == in;
        }

        @Override
        public void restoreState(Parcelable parcelable, ClassLoader classloader) {
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        /**
         * Adds the prebuilt image for this position to the pager and returns it as the page key.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mImages[position]);
            return mImages[position];
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // Skips positions beyond the current array, for example after mImages was rebuilt with
            // fewer cards.
            if (mImages == null || mImages.length <= position) {
                return;
            }
            ((ViewPager) container).removeView(mImages[position]);

        }
    }


    public void sendRequest(){
        // Plain GET to a fixed endpoint with no query parameters.
        GsonRequest request = new GsonRequest(HttpAddress.COMMON_API + "sdk/smkunify/queryNormalCard",
                SmcardListResp.class, RequestMethod.GET);
        RequestManager.getInstance().add(0,request,new HttpResponseListener(mContext){
            @Override
            public void onSucceed( Object response) {
                if(response instanceof SmcardListResp) {
                    SmcardListResp resp = (SmcardListResp) response;
                    if (HttpCodeConsts.SUCCESS.equals(resp.code)) {
                        ArrayList<SmcardItem> list = resp.smcardItemList;
                        // mList is cleared on every successful reply, but the pager is rebuilt
                        // only for a non-empty list, so an empty reply leaves the old pages and
                        // the stored card values in place.
                        mList.clear();
                        if(!ListUtil.isEmpty(list)){
                            mList.addAll(list);
                            initHeaderViewPager();
                        }

                    }
                }
            }
        });
    }



}
