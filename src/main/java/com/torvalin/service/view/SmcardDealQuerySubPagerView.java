/*
 * Shows one paged list of card transactions, or of orders, under a balance header, with
 * pull-to-refresh and load-more. The constructors inflate the layout, hook the list callbacks and
 * bind the adapter to mDetailList. Callers must call setRequestUrl first and then requestData.
 * requestData sends the list request and the balance request once. List responses either replace
 * the list (page 1) or append to it (later pages). They also switch loadingLayout between loading,
 * success, empty and failed, and move pageNum back when a later page fails. Type "100" switches to
 * the order endpoint and skips the balance request.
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
import com.torvalin.service.adapter.TorvalinSmCardDealQueryRecyclerAdapter;
import com.torvalin.service.http.GsonRequest;
import com.torvalin.service.http.HttpAddress;
import com.torvalin.service.http.HttpCodeConsts;
import com.torvalin.service.http.HttpResponseListener;
import com.torvalin.service.http.RequestManager;
import com.torvalin.service.http.bean.SmkTransactionDetailResp;
import com.torvalin.service.model.SmkTransactionDetail;
import com.torvalin.service.util.ListUtil;
import com.torvalin.service.util.ToastManger;
import com.torvalin.service.view.swipe.SwipeRefreshListView;

import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 卡号查询结果界面的子界面,主要负责专门处理适配器的事件,包括一些其他事件
 */
public class SmcardDealQuerySubPagerView extends LinearLayout implements View.OnClickListener, LoadDataLayout.OnLoadFailedRefreshClickListener {
    private Context mContext;
    private LoadDataLayout loadingLayout;
    private View mainLayout;
    private String type;
    private SwipeRefreshListView mListView;
    private View mFooterView;
    /**
     * 1-based page index sent as "page". Load-more raises it before the request, and a failed or
     * empty later page lowers it again, so it points at the last page actually shown.
     */
    private int pageNum = 1;
    private TorvalinSmCardDealQueryRecyclerAdapter mAdapter;
    /**
     * Shared request body for sendRequest. It is rebuilt by initParamsMap after every pageNum
     * change, so it must be refreshed first or the old page number is sent.
     */
    private HashMap<String, Object> paramHashMap = new HashMap<>();
    private final ArrayList<SmkTransactionDetail> mDetailList = new ArrayList<>();
    private HashMap<String, String> contentIdMap = new HashMap<String, String>();
    /**
     * Reset to false by the failed-state retry or by setInit(false) so that requestData can run
     * again.
     */
    private boolean isInit = false;//是否初始化过页面
    /**
     * Index 0 is the transaction list endpoint and index 1 the balance endpoint, both appended to
     * HttpAddress.COMMON_API.
     */
    private String[] requestUrls = {"sdk/smkunify/getSmkTransactionDetail", "sdk/smkunify/getSmkBalance"};
    /**
     * Stays empty until setRequestUrl runs, and sendRequest returns early while it is empty.
     */
    private String requestUrl = "";
    private TextView mHeaderTitleTxt, mBalanceTxt;
    private LinearLayout mTotalMonyLayout;
    private TextView mListTitleTxt, mRemarkTxt;
    private String cateName;

    /**
     * 代码中 构造 视图
     *
     * @param context
     */
    public SmcardDealQuerySubPagerView(Context context) {
        super(context);

        this.mContext = context;

        init(context);
        bindListener();
        initAdapter();
    }

    private void bindListener() {
        loadingLayout.setOnLoadFailedRefreshClickListener(this);
        mListView.setXListViewListener(new SwipeRefreshListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // The refresh work waits 2000 ms. pageNum is reset before initParamsMap so the
                // request asks for page=1. Load-more is re-enabled and the end footer hidden
                // because the new first page may have more pages after it. onLoadFinish runs at
                // once, and the request's onFinish runs it again when the reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendBalanceRequest();
                        pageNum = 1;
                        mListView.setPullLoadEnable(true);
                        mFooterView.setVisibility(View.GONE);
                        initParamsMap();
                        sendRequest(requestUrl);
                        onLoadFinish();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                // After page 2 is shown, pulling up sends page=3; if that fails or comes back
                // empty, the handlers drop pageNum back to 2.
                pageNum++;
                initParamsMap();
                sendRequest(requestUrl);
                onLoadFinish();
            }
        });
    }

    private void init(Context context) {
        inflate(context, R.layout._jx_torvalin_smcard_deal_query_sub_page_recycler_view, this);
        mListView = findViewById(R.id.torvalin_smcard_page_view_listview);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);

        mainLayout = findViewById(R.id.news_page_load_layout);
        loadingLayout = findViewById(R.id.news_page_load_data_layout);
        loadingLayout.setMainLayout(mainLayout);
        // The view starts in the loading state and leaves it only when a list response arrives.
        loadingLayout.showLayoutByLoadDataState(LoadDataLayout.STATE_LOAD_DATA);

        mTotalMonyLayout = findViewById(R.id.torvalin_deal_query_total_money_layout);
        mListTitleTxt = findViewById(R.id.jx_smk_recharge_detail_title_txt);
        mRemarkTxt = findViewById(R.id.jx_smk_recharge_remark_txt);
        mHeaderTitleTxt = findViewById(R.id.jxsm_smcard_balance_title_txt);
        mBalanceTxt = findViewById(R.id.jxsm_smcard_balance_money_txt);
    }

    private void initAdapter() {// xlistview 支援

        // This footer's text becomes visible only once the last page has been reached.
        View view = LayoutInflater.from(mContext).inflate(R.layout._jx_xlistview_end_footer, null);
        mFooterView = view.findViewById(R.id.xlist_footer_text);
        mListView.addFooterView(view);
        mFooterView.setVisibility(View.GONE);

        mAdapter = new TorvalinSmCardDealQueryRecyclerAdapter(mContext);
        // The adapter holds the same mDetailList instance that handlePageList later clears and
        // extends.
        mAdapter.setList(mDetailList);
        mListView.setAdapter(mAdapter);
    }

    private void onLoadFinish() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime("刚刚");
    }

    /**
     * 请求余额
     */
    private void sendBalanceRequest(){
        // The order list (type "100") has its total money layout hidden by setRequestUrl, so no
        // balance is fetched for it.
        if("100".equals(type)){
            return;
        }
        // Uses its own map holding only type, separate from the paged paramHashMap.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type",type);
        GsonRequest<SmkTransactionDetailResp> balanceRequest = new GsonRequest<SmkTransactionDetailResp>(HttpAddress.COMMON_API + requestUrls[1], SmkTransactionDetailResp.class);
        balanceRequest.add(params);
        RequestManager.getInstance().add(0, balanceRequest, new HttpResponseListener(getContext()) {
            @Override
            public void onFailed(int what, Response message) {
                super.onFailed(what, message);
            }

            @Override
            public void onSucceed(Object result) {
                if (!(result instanceof SmkTransactionDetailResp))
                    return;
                SmkTransactionDetailResp resp = (SmkTransactionDetailResp) result;

                if (HttpCodeConsts.SUCCESS.equals(resp.code)) {
                    ArrayList<SmkTransactionDetail> list = resp.list;
                    // An empty list or a null first item leaves the balance text unchanged.
                    if (ListUtil.isEmpty(list) || (list.get(0) == null)) {
                        return;
                    }

                    SmkTransactionDetail item = list.get(0);

                    // Only the first item's bal is shown.
                    mBalanceTxt.setText(item.bal);
                } else {
                    // A non-success code shows a balance of "0" plus the server message.
                    mBalanceTxt.setText("0");
                    ToastManger.showToast(mContext, resp.message);
                }
            }
        });
    }

    /**
     * 根据不同的调用需要发起不同的请求,针对不为""情况
     *
     * @param requestUrl 请求后面追加的url地址
     */
    private void sendRequest(String requestUrl) {
        if (TextUtils.isEmpty(requestUrl))
            return;

        GsonRequest<SmkTransactionDetailResp> listRequest = new GsonRequest<SmkTransactionDetailResp>(HttpAddress.COMMON_API + requestUrl, SmkTransactionDetailResp.class);
        listRequest.add(paramHashMap);
        RequestManager.getInstance().add(0, listRequest, new HttpResponseListener(getContext()) {
            @Override
            public void onFailed(int what, Response message) {
                super.onFailed(what, message);

                // A first-page failure shows the failed state, whose retry calls
                // onLoadFailedRefreshClickListener. A later-page failure undoes the increment so
                // the next load-more asks for the same page.
                if (pageNum == 1) {
                    loadingLayout.showLayoutByLoadDataState(LoadDataLayout.STATE_LOAD_DATA_FAILED);
                } else {
                    pageNum -= 1;
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // Stops both list indicators once the request ends.
                onLoadFinish();
            }

            @Override
            public void onSucceed(Object result) {
                if (!(result instanceof SmkTransactionDetailResp))
                    return;
                SmkTransactionDetailResp resp = (SmkTransactionDetailResp) result;

                if (HttpCodeConsts.SUCCESS.equals(resp.code)) {
                    handlePageList(resp);
                } else {
                    // A non-success code is handled like a network failure.
                    if (pageNum == 1) {
                        loadingLayout.showLayoutByLoadDataState(LoadDataLayout.STATE_LOAD_DATA_FAILED);
                    } else {
                        pageNum -= 1;
                    }
                }
            }
        });
    }

    public void handlePageList(SmkTransactionDetailResp resp) {

        ArrayList<SmkTransactionDetail> list = resp.list;
        // An empty first page shows the no-content state. An empty later page undoes the
        // increment, turns off load-more and shows the end footer.
        if (ListUtil.isEmpty(list) || (list.get(0) == null)) {

            if (pageNum == 1) {
                loadingLayout.showLayoutByLoadDataState(LoadDataLayout.STATE_LOAD_DATA_NO_CONTENT);
            } else {
                pageNum -= 1;
                mListView.setPullLoadEnable(false);
                mFooterView.setVisibility(View.VISIBLE);
            }

            return;
        }

        loadingLayout.showLayoutByLoadDataState(LoadDataLayout.STATE_LOAD_DATA_SUCCESS);

        // Page 1 replaces the rows, and later pages are appended.
        if (pageNum == 1) {
            contentIdMap.clear();
            mDetailList.clear();
        }

        // 10 matches the "rows" value from initParamsMap. A page of 7 means it is the last one, so
        // load-more stops. A full page of 10 keeps load-more on, and an empty next page then ends
        // it through the branch above.
        if (list.size() < 10) {
            mListView.setPullLoadEnable(false);
            mFooterView.setVisibility(View.VISIBLE);
        }

        mDetailList.addAll(list);
        mAdapter.setList(mDetailList);
    }

    /**
     * 初始化请求数据
     */
    public void initParamsMap() {
        // pageNum 3 is sent as the string "3".
        paramHashMap.put("page", "" + pageNum);
        paramHashMap.put("rows", "10");
        paramHashMap.put("type",type);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadFailedRefreshClickListener() {
        loadingLayout.showLayoutByLoadDataState(LoadDataLayout.STATE_LOAD_DATA);

        // Without clearing isInit, requestData would do nothing and the view would stay in the
        // loading state.
        isInit = false;

        initParamsMap();
        requestData();
    }

    public void requestData() {
        // Repeated calls send nothing until isInit is cleared.
        if (!isInit) {
            isInit = true;

            loadingLayout.showLayoutByLoadDataState(LoadDataLayout.STATE_LOAD_DATA);

            initParamsMap();
            sendRequest(requestUrl);
            sendBalanceRequest();
        }
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    /**
     * Must run before requestData, which reads type and requestUrl. cateName is only stored.
     */
    public void setRequestUrl(String cateName, String type) {
        this.type = type;
        this.cateName = cateName;
        // The transaction endpoint is the default and is replaced only for type "100".
        requestUrl = requestUrls[0];

        // Type "99" uses the unposted-items list title and hides the remark. Every other type uses
        // the transaction title and shows the remark.
        if("99".equals(type) && mHeaderTitleTxt != null){
            mListTitleTxt.setText("未登项明细");
            mRemarkTxt.setVisibility(GONE);
        } else if(mHeaderTitleTxt != null){
            mListTitleTxt.setText("交易明细");
            mRemarkTxt.setVisibility(VISIBLE);
        }

        // Types "01", "02" and "99" each get their own balance label. Type "100" switches to the
        // order list endpoint, hides the total money layout and copies type into the adapter, if
        // the adapter exists.
        if("01".equals(type) && mHeaderTitleTxt != null){
            mHeaderTitleTxt.setText("钱包余额");
        } else if("02".equals(type) && mHeaderTitleTxt != null){
            mHeaderTitleTxt.setText("账户余额");
        } else if("99".equals(type) && mHeaderTitleTxt != null){
            mHeaderTitleTxt.setText("补登账户余额");
        } else if("100".equals(type)){
            requestUrl=("sdk/smkunify/getSmkOrderList");
            mTotalMonyLayout.setVisibility(GONE);
            if(mAdapter != null)
            mAdapter.type = this.type;
        }
    }

    /**
     * XML中构造
     *
     * @param context
     * @param attrs
     */
    public SmcardDealQuerySubPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;

        init(context);
        bindListener();
        initAdapter();
    }
}
