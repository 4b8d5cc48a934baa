/*
 * Shows a paged list of service addresses that can be narrowed by three filters (area, type and
 * content), loaded from a URL given through setRequestUrl. Each filter tab toggles a shared panel
 * that holds one SmcardServiceAddrQueryView; picking an item there stores its key, goes back to
 * page 1 and requests again. Every request first runs initParamsMap, which copies pageNum and the
 * three keys into the shared parameter map, and then sendRequest, whose listener passes a
 * successful response to handlePageList. pageNum is raised before a load-more request and lowered
 * again when that page fails or comes back empty. The owner sets the URL and then calls
 * requestData; with no URL, sendRequest sends nothing.
 */
package com.torvalin.service.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvalin.service.R;
import com.torvalin.service.adapter.TorvalinServiceAddrQueryAdapter;
import com.torvalin.service.http.GsonRequest;
import com.torvalin.service.http.HttpCodeConsts;
import com.torvalin.service.http.HttpResponseListener;
import com.torvalin.service.http.RequestManager;
import com.torvalin.service.http.bean.SmkServiceAddrListResp;
import com.torvalin.service.model.SmkServiceAddrItem;
import com.torvalin.service.util.ListUtil;
import com.torvalin.service.view.swipe.SwipeRefreshListView;

import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the click listener for the three filter tabs and as the retry listener of the loading
 * layout.
 */
public class SmcardServiceAddrView extends LinearLayout implements View.OnClickListener,LoadDataLayout.OnLoadFailedRefreshClickListener{

    private LinearLayout mAreaView,mTypeView,mContentView;
    private TextView mAreaTxt,mTypeTxt,mline1,mline2,mContentTxt;
    /**
     * Filter ids sent as pointerRegionId, pointerTypeId and pointerServiceIds; each stays "0"
     * until an item in its panel is picked.
     */
    private String areaKey = "0";
    private String typeKey = "0";
    private String contentKey = "0";
    private LinearLayout mQueryLinearlayout;
    private SmcardServiceAddrQueryView mAreaLinearlayout,mTypeLinearlayout,mContentLinearLayout;
    private LoadDataLayout loadingLayout;
    private HashMap<String, String> contentIdMap = new HashMap<String, String>();
    private SwipeRefreshListView mListView;
    /**
     * Stays empty until setRequestUrl is called, and sendRequest returns without sending while it
     * is empty.
     */
    private String requestUrl = "";
    /**
     * One-based page to request. For example, load-more raises 2 to 3, and if page 3 fails or is
     * empty it goes back to 2.
     */
    private int pageNum = 1;
    private View mFooterView;
    /**
     * Reused for every request; initParamsMap overwrites the same four keys each time.
     */
    private HashMap<String, Object> paramHashMap = new HashMap<String, Object>();
    /**
     * The same list instance is handed to the adapter; page 1 clears it and every page with data
     * appends to it.
     */
    private final ArrayList<SmkServiceAddrItem> mAddrList = new ArrayList<SmkServiceAddrItem>();
    private TorvalinServiceAddrQueryAdapter mAdapter;
    private Context mContext;
    private View mainLayout;
    /**
     * Guard for requestData: set once a request starts through it, cleared by the retry click or
     * by setInit(false).
     */
    private boolean isInit = false;
    private String type;

    /**
     * The call order matters: init finds the views that bindListener attaches to, and initAdapter
     * creates mFooterView, which the listeners only touch later, when they fire.
     */
    public SmcardServiceAddrView(Context context) {
        super(context);
        mContext = context;
        init(context);
        bindListener();
        initAdapter();
    }

    /**
     * Same setup as the one-argument constructor; this form is used when the view is inflated from
     * XML with attributes.
     */
    public SmcardServiceAddrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
        bindListener();
        initAdapter();
    }

    /**
     * Wires the pull gestures, tab clicks and the three panels' item clicks; each path that
     * changes the query resets or moves paging and calls initParamsMap before sendRequest, so the
     * map matches the new state.
     */
    private void bindListener(){
        loadingLayout.setOnLoadFailedRefreshClickListener(this);
        mListView.setXListViewListener(new SwipeRefreshListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // The refresh waits 2000 ms, then returns to page 1, turns load-more back on and
                // hides the end footer that an earlier last page may have shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum = 1;
                        mListView.setPullLoadEnable(true);
                        mFooterView.setVisibility(GONE);
                        initParamsMap();
                        sendRequest(requestUrl);
                        // Stops the pull indicators right after sending; the listener's onFinish
                        // calls onLoadFinish again when the request ends.
                        onLoadFinish();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                // Raised before sending so the map asks for the next page; the failure paths in
                // sendRequest and the empty case in handlePageList lower it again.
                ++pageNum;
                initParamsMap();
                sendRequest(requestUrl);
                onLoadFinish();
            }
        });
        mAreaView.setOnClickListener(this);
        mTypeView.setOnClickListener(this);
        mContentView.setOnClickListener(this);
        mAreaLinearlayout.setOnItemClickListener(new SmcardServiceAddrQueryView.OnItemClickListener() {
            @Override
            public void onclick(String key, String name) {
                // A new area restarts the list at page 1 with the new key; the panel is hidden but
                // keeps its child until the next tab click removes it.
                areaKey = key;
                mQueryLinearlayout.setVisibility(GONE);
                mAreaTxt.setText(name);
                mAreaView.setBackgroundColor(mContext.getResources().getColor(R.color._jx_color_bg_f7f7f7));
                mTypeView.setBackgroundColor(mContext.getResources().getColor(R.color._jx_color_bg_f7f7f7));
                mContentView.setBackgroundColor(mContext.getResources().getColor(R.color._jx_color_bg_f7f7f7));
                // Only mline1 is reset here, because opening the area panel is what changed its
                // color.
                mline1.setBackgroundColor(mContext.getResources().getColor(R.color._jx_black_b2b2b2_color));
                pageNum = 1;
                mListView.setPullLoadEnable(true);
                mFooterView.setVisibility(GONE);
                initParamsMap();
                sendRequest(requestUrl);
            }
        });
        mTypeLinearlayout.setOnItemClickListener(new SmcardServiceAddrQueryView.OnItemClickListener() {
            @Override
            public void onclick(String key, String name) {
                typeKey = key;
                mQueryLinearlayout.setVisibility(GONE);
                mTypeTxt.setText(name);
                mAreaView.setBackgroundColor(mContext.getResources().getColor(R.color._jx_color_bg_f7f7f7));
                mTypeView.setBackgroundColor(mContext.getResources().getColor(R.color._jx_color_bg_f7f7f7));
                mContentView.setBackgroundColor(mContext.getResources().getColor(R.color._jx_color_bg_f7f7f7));
                // Only mline2 is reset here, because opening the type panel is what changed its
                // color.
                mline2.setBackgroundColor(mContext.getResources().getColor(R.color._jx_black_b2b2b2_color));
                pageNum = 1;
                mListView.setPullLoadEnable(true);
                mFooterView.setVisibility(GONE);
                initParamsMap();
                sendRequest(requestUrl);
            }
        });
        mContentLinearLayout.setOnItemClickListener(new SmcardServiceAddrQueryView.OnItemClickListener() {
            @Override
            public void onclick(String key, String name) {
                contentKey = key;
                mQueryLinearlayout.setVisibility(GONE);
                mContentTxt.setText(name);
                // No separator is reset, because opening the content panel leaves both with the
                // _jx_black_b2b2b2_color background.
                mAreaView.setBackgroundColor(mContext.getResources().getColor(R.color._jx_color_bg_f7f7f7));
                mTypeView.setBackgroundColor(mContext.getResources().getColor(R.color._jx_color_bg_f7f7f7));
                mContentView.setBackgroundColor(mContext.getResources().getColor(R.color._jx_color_bg_f7f7f7));
                pageNum = 1;
                mListView.setPullLoadEnable(true);
                mFooterView.setVisibility(GONE);
                initParamsMap();
                sendRequest(requestUrl);
            }
        });
        // Swallow clicks on the query panel so they don't reach the views beneath it
        mQueryLinearlayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Must run first: it inflates the layout into this view and fills every view field that the
     * listener and adapter setup use. The three query views are built in code and appear only when
     * onClick adds one to the panel.
     */
    private void init(Context context){
        inflate(context, R.layout._jx_torvalin_smcard_service_addr_view, this);
        mListView = findViewById(R.id.torvalin_smcard_service_addr_listview);
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(true);
        mainLayout = this.findViewById(R.id.news_page_load_layout);
        loadingLayout = this.findViewById(R.id.news_page_load_data_layout);
        loadingLayout.setMainLayout(mainLayout);
        // Starts in the loading state; only the response handlers, the retry click and requestData
        // change it after this.
        loadingLayout.showLayoutByLoadDataState(LoadDataLayout.STATE_LOAD_DATA);
        mAreaView = findViewById(R.id.torvalin_service_area_view);
        mTypeView = findViewById(R.id.torvalin_service_type_view);
        mContentView = findViewById(R.id.torvalin_service_content_view);
        mQueryLinearlayout = findViewById(R.id.torvalin_service_addr_query_param_view);
        mAreaTxt = findViewById(R.id.torvalin_area_txt);
        mTypeTxt = findViewById(R.id.torvalin_net_addr_type_txt);
        mContentTxt = findViewById(R.id.torvalin_service_content_txt);
        mline1 = findViewById(R.id.service_addr_line_1);
        mline2 = findViewById(R.id.service_addr_line_2);
        mAreaLinearlayout = new SmcardServiceAddrQueryView(mContext);
        mTypeLinearlayout = new SmcardServiceAddrQueryView(mContext);
        mContentLinearLayout = new SmcardServiceAddrQueryView(mContext);
        mQueryLinearlayout.setVisibility(GONE);
    }

    /*****
     * 初始化ListView、Adapter
     */
    private void initAdapter() {
        // The footer stays attached to the list; only its text view is shown or hidden, to mark
        // that no further page exists.
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout._jx_xlistview_end_footer, null);
        mFooterView = view.findViewById(R.id.xlist_footer_text);
        mListView.addFooterView(view);
        mFooterView.setVisibility(GONE);
        mAdapter = new TorvalinServiceAddrQueryAdapter(mContext);
        // The adapter gets mAddrList itself, so the later clear and addAll calls in handlePageList
        // change the data it shows.
        mAdapter.setList(mAddrList);
        mListView.setAdapter(mAdapter);
    }

    /*****
     * 完成数据请求加载
     */
    private void onLoadFinish() {
        // Called from the pull callbacks and from onFinish, so both indicators stop whichever
        // gesture started the request; the time label is set to a fixed "just now" text.
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime("刚刚");
    }

    /**
     * Builds a request parsed into SmkServiceAddrListResp from the current paramHashMap, so
     * initParamsMap must run first. With an empty URL it returns at once and leaves the loading
     * layout as it was.
     */
    private void sendRequest(String url){
        if (TextUtils.isEmpty(url)) {
            return;
        }
        GsonRequest mGsonRequest = new GsonRequest(url,
                SmkServiceAddrListResp.class);
        mGsonRequest.add(paramHashMap);
        RequestManager.getInstance().add(0, mGsonRequest,
                new HttpResponseListener(getContext()) {

                    @Override
                    public void onFailed(int what, Response error) {
                        super.onFailed(what, error);
                        // A failed first page brings up the failure layout, whose retry click
                        // calls onLoadFailedRefreshClickListener. A failed later page only undoes
                        // the pageNum increment, so the next load-more asks for the same page.
                        if (pageNum == 1) {
                            loadingLayout.showLayoutByLoadDataState(LoadDataLayout.STATE_LOAD_DATA_FAILED);
                        }else {
                            --pageNum;
                        }
                    }

                    @Override
                    public void onFinish(int what) {
                        super.onFinish(what);
                        onLoadFinish();
                    }

                    @Override
                    public void onSucceed(Object response) {
                        // A response of another type is ignored; one whose code differs from
                        // HttpCodeConsts.SUCCESS is handled like a failed request.
                        if (response instanceof SmkServiceAddrListResp) {
                            SmkServiceAddrListResp data = (SmkServiceAddrListResp) response;
                            if (HttpCodeConsts.SUCCESS.equals(data.code)) {
                                handlePageList(data);
                            }else{
                                if (pageNum == 1) {
                                    loadingLayout.showLayoutByLoadDataState(LoadDataLayout.STATE_LOAD_DATA_FAILED);
                                }else {
                                    --pageNum;
                                }
                            }
                        }
                    }

                });
    }

    /*****
     * 处理页面数据
     */
    public void handlePageList(SmkServiceAddrListResp response) {
        // A null list, an empty list or a null first item all count as no data.
        ArrayList<SmkServiceAddrItem> mList = response.addrList;
        if (ListUtil.isEmpty(mList) || null == mList.get(0)) {
            // With no data, page 1 shows the empty-content layout, while a later page marks the
            // end. For example, an empty page 4 sets pageNum back to 3, turns off load-more and
            // shows the end footer.
            if (pageNum == 1) {
                loadingLayout.showLayoutByLoadDataState(LoadDataLayout.STATE_LOAD_DATA_NO_CONTENT);
            } else {
                pageNum = pageNum -1;
                mListView.setPullLoadEnable(false);
                mFooterView.setVisibility(VISIBLE);
            }
            return;
        } else {
            loadingLayout.showLayoutByLoadDataState(LoadDataLayout.STATE_LOAD_DATA_SUCCESS);
            // Page 1 replaces the rows instead of adding to them, so a refresh or a new filter
            // drops the rows of the old query.
            if (pageNum == 1) {
                contentIdMap.clear();
                mAddrList.clear();
            }
            // A page of fewer than 10 items is treated as the last one. With 7 items the rows are
            // still added, but load-more is turned off and the footer is shown.
            if (mList.size() < 10) {
                mListView.setPullLoadEnable(false);
                mFooterView.setVisibility(VISIBLE);
            }
        }
        // Reached only with a non-empty page; setList is passed the same list the adapter already
        // holds.
        mAddrList.addAll(mList);
        mAdapter.setList(mAddrList);
    }

    /**
     * Writes the current page and the three filter keys into the shared map; each sendRequest call
     * in this class comes right after it, so a request carries the current paging and filter
     * values.
     */
    public void initParamsMap() {
        paramHashMap.put("page", pageNum);
        paramHashMap.put("pointerRegionId", areaKey);
        paramHashMap.put("pointerTypeId", typeKey);
        paramHashMap.put("pointerServiceIds", contentKey);
    }

    /**
     * Every tab click first empties the panel. Its visibility alone decides the action: if the
     * panel is open, any tab closes it and restores the _jx_color_bg_f7f7f7 backgrounds, so
     * switching filters takes two clicks; if it is closed, the clicked tab keeps
     * _jx_color_bg_f7f7f7, the other tabs turn _jx_black_b2b2b2_color, and the matching query view
     * loads its list and is added.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        mQueryLinearlayout.removeAllViews();
        if (id == R.id.torvalin_service_area_view){
            if (mQueryLinearlayout.getVisibility() == View.VISIBLE){
                mQueryLinearlayout.setVisibility(GONE);
                mAreaView.setBackgroundColor(mContext.getResources().getColor(R.color._jx_color_bg_f7f7f7));
                mTypeView.setBackgroundColor(mContext.getResources().getColor(R.color._jx_color_bg_f7f7f7));
                mContentView.setBackgroundColor(mContext.getResources().getColor(R.color._jx_color_bg_f7f7f7));
                mline1.setBackgroundColor(mContext.getResources().getColor(R.color._jx_black_b2b2b2_color));
                mline2.setBackgroundColor(mContext.getResources().getColor(R.color._jx_black_b2b2b2_color));
            }else{
                mQueryLinearlayout.setVisibility(VISIBLE);
                mline1.setBackgroundColor(mContext.getResources().getColor(R.color._jx_color_bg_f7f7f7));
                mline2.setBackgroundColor(mContext.getResources().getColor(R.color._jx_black_b2b2b2_color));
                mAreaView.setBackgroundColor(mContext.getResources().getColor(R.color._jx_color_bg_f7f7f7));
                mTypeView.setBackgroundColor(mContext.getResources().getColor(R.color._jx_black_b2b2b2_color));
                mContentView.setBackgroundColor(mContext.getResources().getColor(R.color._jx_black_b2b2b2_color));
                // showList is called with this filter's constant before the view is added to the
                // panel.
                mAreaLinearlayout.showList(SmcardServiceAddrQueryView.AREA);
                mQueryLinearlayout.addView(mAreaLinearlayout);
            }
        }else if (id == R.id.torvalin_service_type_view){

            if (mQueryLinearlayout.getVisibility() == View.VISIBLE){
                mQueryLinearlayout.setVisibility(GONE);
                mAreaView.setBackgroundColor(mContext.getResources().getColor(R.color._jx_color_bg_f7f7f7));
                mTypeView.setBackgroundColor(mContext.getResources().getColor(R.color._jx_color_bg_f7f7f7));
                mContentView.setBackgroundColor(mContext.getResources().getColor(R.color._jx_color_bg_f7f7f7));
                mline1.setBackgroundColor(mContext.getResources().getColor(R.color._jx_black_b2b2b2_color));
                mline2.setBackgroundColor(mContext.getResources().getColor(R.color._jx_black_b2b2b2_color));
            }else{
                mQueryLinearlayout.setVisibility(VISIBLE);
                mline1.setBackgroundColor(mContext.getResources().getColor(R.color._jx_black_b2b2b2_color));
                mline2.setBackgroundColor(mContext.getResources().getColor(R.color._jx_color_bg_f7f7f7));
                mAreaView.setBackgroundColor(mContext.getResources().getColor(R.color._jx_black_b2b2b2_color));
                mTypeView.setBackgroundColor(mContext.getResources().getColor(R.color._jx_color_bg_f7f7f7));
                mContentView.setBackgroundColor(mContext.getResources().getColor(R.color._jx_black_b2b2b2_color));
                mTypeLinearlayout.showList(SmcardServiceAddrQueryView.TYPE);
                mQueryLinearlayout.addView(mTypeLinearlayout);
            }

        }else if (id == R.id.torvalin_service_content_view){
            if (mQueryLinearlayout.getVisibility() == View.VISIBLE){
                mQueryLinearlayout.setVisibility(GONE);
                mAreaView.setBackgroundColor(mContext.getResources().getColor(R.color._jx_color_bg_f7f7f7));
                mTypeView.setBackgroundColor(mContext.getResources().getColor(R.color._jx_color_bg_f7f7f7));
                mContentView.setBackgroundColor(mContext.getResources().getColor(R.color._jx_color_bg_f7f7f7));
                mline1.setBackgroundColor(mContext.getResources().getColor(R.color._jx_black_b2b2b2_color));
                mline2.setBackgroundColor(mContext.getResources().getColor(R.color._jx_black_b2b2b2_color));
            }else{
                mQueryLinearlayout.setVisibility(VISIBLE);
                mline1.setBackgroundColor(mContext.getResources().getColor(R.color._jx_black_b2b2b2_color));
                mline2.setBackgroundColor(mContext.getResources().getColor(R.color._jx_black_b2b2b2_color));
                mAreaView.setBackgroundColor(mContext.getResources().getColor(R.color._jx_black_b2b2b2_color));
                mTypeView.setBackgroundColor(mContext.getResources().getColor(R.color._jx_black_b2b2b2_color));
                mContentView.setBackgroundColor(mContext.getResources().getColor(R.color._jx_color_bg_f7f7f7));
                mContentLinearLayout.showList(SmcardServiceAddrQueryView.CONTENT);
                mQueryLinearlayout.addView(mContentLinearLayout);
            }
        }

    }

    @Override
    public void onLoadFailedRefreshClickListener() {
        // Retry from the failure layout: clearing isInit lets requestData send again with the
        // current page and filters.
        loadingLayout.showLayoutByLoadDataState(LoadDataLayout.STATE_LOAD_DATA);
        isInit = false;
        requestData();
    }

    public void requestData(){
        // Repeated calls send only one request until isInit is cleared here or through
        // setInit(false). The map is rebuilt first, so the page and filter keys are always sent.
        if (!isInit) {
            isInit = true;
            loadingLayout.showLayoutByLoadDataState(LoadDataLayout.STATE_LOAD_DATA);
            initParamsMap();
            sendRequest(requestUrl);
        }
    }


    /**
     * Setting false lets the next requestData call send a request; setting true makes requestData
     * do nothing.
     */
    public void setInit(boolean isInit) {
        this.isInit = isInit;
    }

    /**
     * Only stores the values; nothing is sent until requestData or a list gesture runs.
     */
    public void setRequestUrl(String requestUrl, String type) {
        this.requestUrl = requestUrl;
        this.type = type;
    }
}
