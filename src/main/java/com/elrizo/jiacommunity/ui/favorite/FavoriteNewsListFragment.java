/*
 * Lists the user's favorite news entries, requested with typeId "1", twenty per page with
 * load-more paging and no pull-to-refresh. setupViews builds the adapter, its empty view and
 * listeners; onViewCreated sends the first request and each load-more raises page and sends the
 * next. handleResponse merges replies into favorites, switches the adapter's empty view on only
 * while nothing is held, and decides whether load-more stays on. Tapping an item opens it in
 * WebActivity for a result.
 */
package com.elrizo.jiacommunity.ui.favorite;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.adapter.FavoriteNewsAdapter;
import com.elrizo.jiacommunity.base.BaseFragment;
import com.elrizo.jiacommunity.databinding.FragmentNewsListBinding;
import com.elrizo.jiacommunity.model.Favorite;
import com.elrizo.jiacommunity.model.response.ListPageResp;
import com.elrizo.jiacommunity.ui.web.WebActivity;

import app.config.ApiError;
import app.favorite.action.FavoriteNewsConsumer;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class FavoriteNewsListFragment extends BaseFragment<FragmentNewsListBinding> {
    /**
     * One-based page number, sent as a string in the page parameter; load-more raises it before
     * each request and a failed request lowers it back.
     */
    public int page = 1;
    /**
     * Every entry loaded so far across pages; a page 1 reply clears it first. Created in
     * setupViews, which must have run before any reply arrives.
     */
    public List<Favorite> favorites;
    public FavoriteNewsAdapter adapter;

    public static FavoriteNewsListFragment newInstance() {
        Bundle args = new Bundle();
        FavoriteNewsListFragment fragment = new FavoriteNewsListFragment();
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


    /**
     * Results of the WebActivity opened with request code 302 arrive here and are only passed on
     * to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestData();
    }

    @SuppressLint("CheckResult")
    public final void requestData() {
        // Same endpoint as the notice list; typeId "1" picks this list, and the item click passes
        // type_id 1 to match.
        RxHttp.get("user/favorite/list")
                .add("page", "" + page)
                .add("pageSize", 20)
                .add("typeId", "1")
                .asDataListPageResp(Favorite.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> handleResponse(resp), error -> {
                    // A failed load-more gives its page back, so the next one asks for it again.
                    if (page > 1) {
                        page--;
                    }
                    // false marks this load as failed on the footer; the error then goes to
                    // FavoriteNewsConsumer.
                    binding.refreshLayoutCollectionList.finishLoadMore(false);
                    FavoriteNewsConsumer.INSTANCE.accept(error);
                });
    }

    private void handleResponse(ListPageResp resp) throws Exception {
        // Ends the footer's loading, so that a later load-more can start.
        binding.refreshLayoutCollectionList.finishLoadMore();
        // A null reply changes nothing, so the list and the load-more switch keep their state.
        if (resp != null) {
            if (page == 1) {
                favorites.clear();
            }
            // Each page is appended to what is already held, so on page 3 the list holds pages 1
            // to 3.
            favorites.addAll(resp.getList());
            // setUseEmpty gets true only while nothing is held, and the "资讯" tab is removed in that
            // case. The title must match the one in FavoriteActivity.
            if (favorites.size() == 0) {
                adapter.setUseEmpty(true);
                FavoriteActivity activity = (FavoriteActivity) getActivity();
                if (activity != null) {
                    activity.removeTab("资讯");
                }
            } else {
                adapter.setUseEmpty(false);
            }
            // The whole accumulated list is handed over each time, not only the new page.
            adapter.setNewInstance(favorites);
            // Paging ends when the reply's pageNum equals the page just asked for: asking for page
            // 2 and getting pageNum 2 turns load-more off, while pageNum 3 keeps it on.
            if (resp.getPageNum() == page) {
                binding.refreshLayoutCollectionList.setEnableLoadMore(false);
            } else {
                binding.refreshLayoutCollectionList.setEnableLoadMore(true);

            }
        }
    }

    public final void setupViews() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The empty layout is inflated with no parent and handed to the adapter through setEmptyView before
        // any data arrives.
        View view = inflater.inflate(R.layout.view_favorite_empty, null);
        // Refresh is off, so paging only moves forward through load-more.
        binding.refreshLayoutCollectionList.setEnableRefresh(false);
        favorites = new ArrayList<>();
        adapter = new FavoriteNewsAdapter(R.layout.item_home_news);
        binding.rvCollectionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvCollectionList.setAdapter(adapter);
        adapter.setEmptyView(view);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped entry's own url is opened, with its business_id and type_id 1, and
                // request code 302 routes the result back to onActivityResult.
                Favorite favorite = (Favorite) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("url", favorite.getUrl());
                bundle.putInt("business_id", favorite.getBusinessId());
                bundle.putInt("type_id", 1);
                openActivityForResult(WebActivity.class, bundle, 302);
            }
        });
        binding.refreshLayoutCollectionList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so requestData sends the next number, for example 1
                // becomes 2 on the first load-more.
                page++;
                requestData();
            }
        });
    }

    // Request errors are ignored here.
    public static void onRequestError(ApiError error) throws Exception {}
}
