/*
 * Shows a paged list of service-address items loaded from a caller-supplied URL, with
 * pull-to-refresh, load-more and an area filter panel. The constructors inflate the layout, wire
 * the listeners and attach the adapter; nothing is fetched until setRequestUrl has supplied a URL
 * and requestData runs. Every fetch takes the same path: initParamsMap writes pageNum and areaKey
 * into paramHashMap, sendRequest builds the URL from that map, and handlePageList merges the reply
 * into mAddrList, which the adapter shares. pageNum is advanced before a load-more and wound back
 * when that page fails or comes back empty, so a retry asks for the same page again.
 */
package com.torvalin.service.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.torvalin.service.util.Util;
import com.torvalin.service.view.swipe.SwipeRefreshListView;

import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class SmcardZhenJianjiesuanView extends LinearLayout implements View.OnClickListener,LoadDataLayout.OnLoadFailedRefreshClickListener{
    private Context mContext;
    private View mainLayout;
    private LoadDataLayout loadingLayout;
    private View mFooterView;
    /**
     * Empty until setRequestUrl is called, and sendRequest sends nothing while it is empty.
     */
    private String requestUrl = "";
    /**
     * Page number sent as "page", starting at 1; a reply for page 1 replaces the list instead of
     * adding to it.
     */
    private int pageNum = 1;
    /**
     * Read only when sendRequest builds the URL, so initParamsMap must run after pageNum or
     * areaKey changes and before each send.
     */
    private HashMap<String,Object> paramHashMap = new HashMap<String,Object>();
    /**
     * Shared with the adapter through setList, and cleared only when page 1 comes back with items.
     */
    private final ArrayList<SmkServiceAddrItem> mAddrList = new ArrayList<SmkServiceAddrItem>();
    private TorvalinServiceAddrQueryAdapter mAdapter;
    private SwipeRefreshListView mListView;
    /**
     * Guard that lets requestData fetch once; cleared by setInit(false) or the retry button.
     */
    private boolean isInit = false;
    private LinearLayout mAreaView;
    private LinearLayout mQueryLinearlayout;
    private TextView mAreaTxt;
    private SmcardServiceAddrQueryView mAreaLinearlayout;
    /**
     * Area id sent as "areaId"; starts at "0" and is replaced by the key picked in the area panel.
     */
    private String areaKey= "0";
    private TextView mTypeTxt;
    private TextView mContentTxt;
    private SmcardServiceAddrQueryView mTypeLinearlayout;
    private SmcardServiceAddrQueryView mContentLinearLayout;
    private String typeKey = "0";
    private String contentKey = "0";
    private String type;
    /**
     * Cleared together with mAddrList whenever page 1 arrives with items.
     */
    private HashMap<String,String> contentIdMap = new HashMap<String,String>();



    public SmcardZhenJianjiesuanView(Context context) {
        super(context);
        mContext = context;
        // init must run first because bindListener and initAdapter use the views it looks up, and
        // init itself needs mContext, which is set just above.
        init(context);
        bindListener();
        initAdapter();
    }

    public SmcardZhenJianjiesuanView(Context context,AttributeSet attrs){
        super(context,attrs);
        mContext = context;
        init(context);
        bindListener();
        initAdapter();
    }

    private void bindListener() {
        loadingLayout.setOnLoadFailedRefreshClickListener(this);
        mListView.setXListViewListener(new SwipeRefreshListView.IXListViewListener() {

            @Override
            public void onRefresh() {

                // The reload runs two seconds after the pull gesture; it returns to page 1, turns
                // load-more back on and hides the end footer before fetching.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        pageNum = 1;
                        mListView.setPullLoadEnable(true);
                        mFooterView.setVisibility(View.GONE);
                        initParamsMap();
                        sendRequest(requestUrl);
                        // Stops the pull indicators as soon as the request is handed to
                        // RequestManager; the listener's onFinish stops them again when the
                        // response arrives.
                        onLoadFinish();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the params are built; if it fails or is empty,
                // sendRequest or handlePageList steps it back, e.g. 3 becomes 4 and then 3 again.
                pageNum++;
                initParamsMap();
                sendRequest(requestUrl);
                onLoadFinish();
            }
        });
        //按区域筛选
        mAreaView.setOnClickListener(this);
        mAreaLinearlayout.setOnItemClickListener(new SmcardServiceAddrQueryView.OnItemClickListener() {
            @Override
            public void onclick(String key,String value) {
                // Picking an area closes the panel, shows the chosen label and reloads from page 1
                // with the new areaId.
                areaKey = key;
                mQueryLinearlayout.setVisibility(View.GONE);
                mAreaTxt.setText(value);
                pageNum = 1;
                mListView.setPullLoadEnable(true);
                mFooterView.setVisibility(View.GONE);
                initParamsMap();
                sendRequest(requestUrl);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int addrCount = mAddrList.size();
                // Position is shifted down by one to index mAddrList. Positions past the end of
                // the list, such as the footer row, are ignored.
                if ((position - 1) < addrCount) {
                    SmkServiceAddrItem info = mAddrList.get(position - 1);
                    if (info != null) {
                        Util.toLocationActivity(mContext,info);
                    }
                }
            }
        });
        // Setting a listener makes the panel clickable, so taps on its empty space are handled by
        // the panel itself.
        mQueryLinearlayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }




    private void init(Context context) {
        inflate(context, R.layout._jx_torvalin_smcard_zjjs_view, this);
        mListView = findViewById(R.id.torvalin_smcard_service_addr_listview);
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(true);
        mainLayout = findViewById(R.id.news_page_load_layout);
        loadingLayout = findViewById(R.id.news_page_load_data_layout);
        // The loading layout switches mainLayout between the loading, failed, no-content and
        // content states, and it starts out in the loading state.
        loadingLayout.setMainLayout(mainLayout);
        loadingLayout.showLayoutByLoadDataState(LoadDataLayout.STATE_LOAD_DATA);
        mAreaView = findViewById(R.id.torvalin_service_area_view);
        mQueryLinearlayout = findViewById(R.id.torvalin_service_addr_query_param_view);
        mAreaTxt = findViewById(R.id.torvalin_area_txt);
        // The area picker is created here but attached to mQueryLinearlayout only when the area
        // header is tapped.
        mAreaLinearlayout = new SmcardServiceAddrQueryView(mContext);
        mQueryLinearlayout.setVisibility(GONE);
    }


    private void initAdapter() {
        // Inflated without a parent and added as the list footer; only its text view is toggled,
        // and it is shown once the last page is reached.
        View mainView = LayoutInflater.from(mContext).inflate(
                R.layout._jx_xlistview_end_footer, null);
        mFooterView = mainView.findViewById(R.id.xlist_footer_text);
        mListView.addFooterView(mainView);
        mFooterView.setVisibility(View.GONE);
        mAdapter = new TorvalinServiceAddrQueryAdapter(mContext);
        mAdapter.isZJJSFlag = true;
        mAdapter.setList(mAddrList);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Ends both the pull-down and pull-up animations and updates the refresh-time label.
     */
    private void onLoadFinish() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime("刚刚");
    }



    private void sendRequest( String url){
        // With no URL nothing is sent, so no callback runs and the loading state stays as it is.
        if(!TextUtils.isEmpty(url)) {
            GsonRequest request = new GsonRequest(Util.getHttpOtherUrl(url,paramHashMap),
                    SmkServiceAddrListResp.class);
            RequestManager.getInstance().add(0,request,new HttpResponseListener(getContext()){
                @Override
                public void onFinish(int what) {
                    super.onFinish(what);
                    onLoadFinish();
                }

                @Override
                public void onFailed(int what, Response error) {
                    super.onFailed(what, error);
                    // A failed first page shows the failure state with its retry action; a failed
                    // later page only steps pageNum back, so the next load-more requests it again.
                    if(pageNum == 1){
                        loadingLayout.showLayoutByLoadDataState(LoadDataLayout.STATE_LOAD_DATA_FAILED);
                    } else {
                        --pageNum;
                    }
                }
                @Override
                public void onSucceed( Object response) {
                    if(response instanceof SmkServiceAddrListResp) {
                        SmkServiceAddrListResp resp = (SmkServiceAddrListResp) response;
                        // A reply whose code is not the success code is handled the same way as a
                        // network failure.
                        if (HttpCodeConsts.SUCCESS.equals(resp.code)) {
                            handlePageList(resp);
                        } else {
                            if(pageNum == 1){
                                loadingLayout.showLayoutByLoadDataState(LoadDataLayout.STATE_LOAD_DATA_FAILED);
                            } else {
                                --pageNum;
                            }
                        }
                    }
                }
            });
        }
    }

    public void handlePageList(SmkServiceAddrListResp resp){
        ArrayList<SmkServiceAddrItem> pageList = resp.addrList;
        // A page counts as data only if it is non-empty and its first item is not null.
        if(!ListUtil.isEmpty(pageList) && pageList.get(0) != null){
            loadingLayout.showLayoutByLoadDataState(LoadDataLayout.STATE_LOAD_DATA_SUCCESS);
            if(pageNum == 1){
                contentIdMap.clear();
                mAddrList.clear();
            }
            // Fewer than ten items marks the last page. For example, 7 items are appended,
            // load-more is turned off and the end footer is shown. With exactly ten items,
            // load-more stays on.
            if(pageList.size() <10) {
                mListView.setPullLoadEnable(false);
                mFooterView.setVisibility(View.VISIBLE);
            }
            mAddrList.addAll(pageList);
            mAdapter.setList(mAddrList);
        } else {
            // An empty first page shows the no-content state; an empty later page means the
            // previous one was the last, so pageNum is stepped back and the end is marked.
            if(pageNum == 1){
                loadingLayout.showLayoutByLoadDataState(LoadDataLayout.STATE_LOAD_DATA_NO_CONTENT);
            } else {
                --pageNum;
                mListView.setPullLoadEnable(false);
                mFooterView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Both keys are overwritten on each call, so the map holds the current page and area.
     */
    public void initParamsMap(){
        paramHashMap.put("page",pageNum);
        paramHashMap.put("areaId",areaKey);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Detaching first keeps views from stacking up in the panel and lets mAreaLinearlayout be
        // added again, since a view that already has a parent cannot be added.
        mQueryLinearlayout.removeAllViews();
        // Tapping the area header toggles the panel, and opening it fills the picker with the area
        // list before attaching it.
        if(id == R.id.torvalin_service_area_view){
            //按区域筛选
            if(mQueryLinearlayout.getVisibility() == View.VISIBLE){
                mQueryLinearlayout.setVisibility(View.GONE);
            } else {
                mQueryLinearlayout.setVisibility(View.VISIBLE);
                mAreaLinearlayout.showList(SmcardServiceAddrQueryView.ZJJS_AREA);
                mQueryLinearlayout.addView(mAreaLinearlayout);
            }
        }
    }


    @Override
    public void onLoadFailedRefreshClickListener() {
        // Clearing isInit lets requestData pass its guard and send again with the current params.
        loadingLayout.showLayoutByLoadDataState(LoadDataLayout.STATE_LOAD_DATA);
        isInit = false;
        requestData();
    }

    /**
     * Fetches only while isInit is false, then sets it; pageNum is not reset, so the current page
     * is requested.
     */
    public void requestData() {
        if (isInit == false) {
            isInit = true;
            loadingLayout.showLayoutByLoadDataState(LoadDataLayout.STATE_LOAD_DATA);
            initParamsMap();
            sendRequest(requestUrl);
        }
    }


    public void setInit(boolean init) {
        isInit = init;
    }

    /**
     * Must be called before requestData; otherwise sendRequest finds an empty URL and sends
     * nothing.
     */
    public void setRequestUrl( String requestUrl,String type) {
        this.requestUrl = requestUrl;
        this.type = type;
    }

}
