/*
 * Adds pull-to-refresh and load-more to ListView through a header text whose height follows the
 * finger and a footer text that is tapped or reached by scrolling. Each action is guarded by a
 * flag: onRefresh or onLoadMore is called once when it starts, and further triggers are ignored
 * until the caller ends it with stopRefresh or stopLoadMore. The view registers itself as its own
 * scroll listener to detect reaching the bottom.
 */
package com.torvalin.service.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvalin.service.R;

/**
 * 下拉刷新、上拉加载更多的ListView。列表头部始终有一个刷新头，所以数据项的position从1开始
 */
public class SwipeRefreshListView extends ListView implements AbsListView.OnScrollListener {

    /** 下拉阻尼 */
    private static final float OFFSET_RADIO = 1.8f;

    private final TextView mHeaderView;
    private final TextView mFooterView;
    private final int mRefreshHeight;
    private IXListViewListener mListener;
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad = true;
    private boolean mPullRefreshing = false;
    private boolean mPullLoading = false;
    private boolean isFooterAdded = false;
    private float mLastY = -1;
    private String mRefreshTime = "";

    public SwipeRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60 dp in pixels, e.g. 180 at density 3; the header must be pulled past this to refresh,
        // and it is held at this height while refreshing.
        mRefreshHeight = (int) (60 * getResources().getDisplayMetrics().density);

        mHeaderView = newTextView(context);
        LinearLayout header = new LinearLayout(context);
        // The header starts at height 0, so it is hidden until pulled.
        header.addView(mHeaderView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header);

        mFooterView = newTextView(context);
        mFooterView.setText("查看更多");
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Calling super makes the view listen to its own scrolling; a later setOnScrollListener
        // call replaces this listener and turns off automatic load-more.
        super.setOnScrollListener(this);
    }

    private static TextView newTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(13);
        textView.setTextColor(context.getResources().getColor(R.color._jx_black_b2b2b2_color));
        // Padding is in raw pixels, not dp.
        textView.setPadding(0, 20, 0, 20);
        return textView;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 加载更多放在调用方添加的footer之后
        if (!isFooterAdded) {
            // Set on the first setAdapter only, so repeated calls do not stack extra footers.
            isFooterAdded = true;
            LinearLayout footer = new LinearLayout(getContext());
            footer.addView(mFooterView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            addFooterView(footer);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            // Collapses a header that is already pulled down; a refresh in progress still needs
            // stopRefresh to end.
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mFooterView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            // Hides the header; the caller must call this after each refresh, or later pulls are
            // ignored.
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterView.setText("查看更多");
        }
    }

    /**
     * 刷新头上显示的最近更新时间
     */
    public void setRefreshTime(String time) {
        mRefreshTime = time;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHeaderView.getLayoutParams();
        // Negative heights from an upward drag are clamped to 0.
        params.height = Math.max(height, 0);
        mHeaderView.setLayoutParams(params);
    }

    private void startLoadMore() {
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterView.setText("正在加载…");
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // -1 marks that there is no reference point, e.g. when a move arrives without a preceding
        // down event.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                int height = mHeaderView.getLayoutParams().height;
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0 && (height > 0 || deltaY > 0)) {
                    // The drag is damped by 1.8, e.g. a 90-pixel finger move grows the header by
                    // 50 pixels. The header grows only at the top of the list and shrinks on
                    // upward moves only while it is visible.
                    setHeaderHeight((int) (height + deltaY / OFFSET_RADIO));
                    // The hint compares the height before this move with the threshold, so it lags
                    // the header by one event.
                    mHeaderView.setText((height > mRefreshHeight ? "松开刷新" : "下拉刷新")
                            + (mRefreshTime.length() > 0 ? "\n最近更新：" + mRefreshTime : ""));
                    // Keeps the header row pinned at the top while it grows.
                    setSelection(0);
                }
                break;
            default:
                // Up, cancel and any other action end the drag; past the threshold a refresh
                // starts, otherwise the header snaps closed.
                mLastY = -1;
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0) {
                    if (mHeaderView.getLayoutParams().height > mRefreshHeight) {
                        mPullRefreshing = true;
                        setHeaderHeight(mRefreshHeight);
                        mHeaderView.setText("正在刷新…");
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // The list still receives every event, so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    /**
     * Loads only when scrolling stops with the last row (the footer) visible and at least one data
     * row present; with one header, one footer and no data the count is 2 and nothing loads.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滑到底部时自动加载更多
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Implemented by the caller; each callback must be followed by the matching stop method.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
