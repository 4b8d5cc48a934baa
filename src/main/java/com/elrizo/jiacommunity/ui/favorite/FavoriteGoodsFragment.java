/*
 * Lists the user's favorite goods from the buyer API, twenty per page, with load-more paging and
 * no pull-to-refresh. setupViews builds the list, the adapter and the listeners; onViewCreated
 * sends the first request, and each load-more raises page and sends the next. handleResponse
 * merges each reply into goods, hands the list to the adapter and turns load-more off once the
 * held count reaches the server's total. If nothing is held after a reply, the host
 * FavoriteActivity drops the "商品" tab.
 */
package com.elrizo.jiacommunity.ui.favorite;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.adapter.FavoriteGoodsAdapter;
import com.elrizo.jiacommunity.base.BaseFragment;
import com.elrizo.jiacommunity.databinding.FragmentNewsListBinding;
import com.elrizo.jiacommunity.model.response.ShopServerListPageResp;
import com.elrizo.jiacommunity.model.shopserver.CollectionGoods;
import com.elrizo.jiacommunity.ui.web.WebActivity;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.session.UserSession;
import app.config.ApiError;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import app.favorite.action.FavoriteGoodsConsumer;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FavoriteGoodsFragment extends BaseFragment<FragmentNewsListBinding> {
    /**
     * One-based page number sent as page_no. Load-more increments it before each request, and a
     * failed request takes it back.
     */
    public int page = 1;
    /**
     * Every item loaded so far across pages; a page 1 reply clears it first. It is created in
     * setupViews, which must have run before any reply arrives.
     */
    public List<CollectionGoods> goods;
    public FavoriteGoodsAdapter adapter;

    public static FavoriteGoodsFragment newInstance() {
        Bundle args = new Bundle();
        FavoriteGoodsFragment fragment = new FavoriteGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        setupViews();
    }

    @Override
    public void initView() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestData();
    }

    @SuppressLint("CheckResult")
    public final void requestData() {
        // Sends the session's refresh token as Authorization, or an empty string when no user is
        // held, plus page_no and a fixed page_size of 20.
        RxHttp.get("members/collection/goods")
                .setDomainToBuyerApiUrlIfAbsent()
                .setAssemblyEnabled(false)
                .addHeader("Authorization", UserSession.getInstance().getUser() == null ? "" : UserSession.getInstance().getUser().getRefreshToken())
                .add("page_no", page)
                .add("page_size", 20)
                .asPage(CollectionGoods.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> handleResponse(resp), error -> {
                    // A failed load-more gives its page back, so the next one asks for it again.
                    if (page > 1) {
                        page--;
                    }
                    // false marks this load as failed on the footer; the error then goes to
                    // FavoriteGoodsConsumer.
                    binding.refreshLayoutCollectionList.finishLoadMore(false);
                    FavoriteGoodsConsumer.INSTANCE.accept(error);
                });

    }

    private void handleResponse(ShopServerListPageResp resp) throws Exception {
        // Ends the footer's loading, so that a later load-more can start.
        binding.refreshLayoutCollectionList.finishLoadMore();
        // A null reply changes nothing, so the list and the load-more switch keep their state.
        if (resp != null) {
            if (page == 1) {
                goods.clear();
            }
            // An empty page adds nothing; on page 1 that leaves goods empty after the clear above.
            if (resp.getData().size() > 0) {
                goods.addAll(resp.getData());
            }
            if (goods.size() == 0) {
                // The cast assumes the host is FavoriteActivity; when getActivity is null the tab
                // is left alone.
                FavoriteActivity activity = (FavoriteActivity) getActivity();
                if (activity != null) {
                    activity.removeTab("商品");
                }
            }
            adapter.setList(goods);
            // Load-more stays on until the held count equals data_total: with a total of 45, pages
            // 1 and 2 hold 20 and 40 and keep it on, and page 3 brings 45 and turns it off.
            if (resp.getData_total() == goods.size()) {
                binding.refreshLayoutCollectionList.setEnableLoadMore(false);
            } else {
                binding.refreshLayoutCollectionList.setEnableLoadMore(true);
            }
        }
    }


    public final void setupViews() {
        // Refresh is off, so paging only moves forward through load-more.
        binding.refreshLayoutCollectionList.setEnableRefresh(false);
        goods = new ArrayList<>();
        adapter = new FavoriteGoodsAdapter(R.layout.item_favorite_goods);
        binding.rvCollectionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvCollectionList.setAdapter(adapter);
        binding.refreshLayoutCollectionList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so requestData sends the next number, for example 1
                // becomes 2 on the first load-more.
                page++;
                requestData();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CollectionGoods goods = (CollectionGoods) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The goods detail opens in WebActivity with goods_id appended to the address, and
                // with the share and favorite controls turned off.
                bundle.putString("url", "https://mall.community.example/goods-module/goods?goods_id=" + goods.getGoods_id());
                bundle.putBoolean("show_share", false);
                bundle.putBoolean("show_favorite", false);
                openActivityWithBundle(WebActivity.class, bundle);
            }
        });
    }

    // Request errors are ignored here.
    public static void onRequestError(ApiError error) throws Exception {}
}
