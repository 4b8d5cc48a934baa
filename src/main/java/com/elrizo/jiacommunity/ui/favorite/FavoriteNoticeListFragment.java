/*
 * Lists the user's favorite notices, requested with typeId "2", twenty per page with load-more
 * paging and no pull-to-refresh. setupViews builds the adapter, its empty view and listeners;
 * onViewCreated sends the first request, and each load-more raises page and sends the next.
 * handleResponse merges replies into notices, switches the empty view on only while nothing is
 * held and then drops the "公告" tab from FavoriteActivity. Tapping a notice opens its detail page
 * in WebActivity for a result.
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
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.adapter.FavoriteNoticeAdapter;
import com.elrizo.jiacommunity.base.BaseFragment;
import com.elrizo.jiacommunity.databinding.FragmentNewsListBinding;
import com.elrizo.jiacommunity.model.Favorite;
import com.elrizo.jiacommunity.model.response.ListPageResp;
import com.elrizo.jiacommunity.ui.web.WebActivity;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.config.ApiError;
import app.favorite.action.FavoriteNoticeConsumer;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class FavoriteNoticeListFragment extends BaseFragment<FragmentNewsListBinding> {
    /**
     * One-based page number, sent as a string in the page parameter; load-more raises it before
     * each request and a failed request lowers it back.
     */
    public int page = 1;
    /**
     * Every notice loaded so far across pages; a page 1 reply clears it first. Created in
     * setupViews, which must have run before any reply arrives.
     */
    public List<Favorite> notices;
    public FavoriteNoticeAdapter adapter;

    public static FavoriteNoticeListFragment newInstance() {
        Bundle args = new Bundle();
        FavoriteNoticeListFragment fragment = new FavoriteNoticeListFragment();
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
        // Same endpoint as the news list; typeId "2" picks notices, and the item click passes
        // type_id 2 to match.
        RxHttp.get("user/favorite/list")
                .add("page", "" + page)
                .add("pageSize", 20)
                .add("typeId", "2")
                .asDataListPageResp(Favorite.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> handleResponse(resp), error -> {
                    // A failed load-more gives its page back, so the next one asks for it again.
                    if (page > 1) {
                        page--;
                    }
                    // false marks this load as failed on the footer; the error then goes to
                    // FavoriteNoticeConsumer.
                    binding.refreshLayoutCollectionList.finishLoadMore(false);
                    FavoriteNoticeConsumer.INSTANCE.accept(error);
                });
    }

    private void handleResponse(ListPageResp resp) throws Exception {
        // Ends the footer's loading, so that a later load-more can start.
        binding.refreshLayoutCollectionList.finishLoadMore();
        // A null reply changes nothing, so the list and the load-more switch keep their state.
        if (resp != null) {
            if (page == 1) {
                notices.clear();
            }
            notices.addAll(resp.getList());
            // setUseEmpty gets true only while nothing is held. That only happens after an empty first
            // page, since later pages keep earlier items.
            if (notices.size() == 0) {
                adapter.setUseEmpty(true);
                // The cast assumes the host is FavoriteActivity; when getActivity is null the tab
                // is left alone. The title must match the one in setupViewPager.
                FavoriteActivity activity = (FavoriteActivity) getActivity();
                if (activity != null) {
                    activity.removeTab("公告");
                }
            } else {
                adapter.setUseEmpty(false);
            }
            // The whole accumulated list is handed over each time, not only the new page.
            adapter.setNewInstance(notices);
            // Paging ends when the reply's pageNum equals the page just asked for: asking for page
            // 1 and getting pageNum 1 turns load-more off, while pageNum 2 keeps it on.
            if (resp.getPageNum() == page) {
                binding.refreshLayoutCollectionList.setEnableLoadMore(false);
            } else {
                binding.refreshLayoutCollectionList.setEnableLoadMore(true);
            }
        }
    }


    public final void setupViews() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The empty layout is inflated with no parent and attached to the adapter through setEmptyView before
        // the first reply.
        View view = inflater.inflate(R.layout.view_favorite_empty, null);
        // Refresh is off, so paging only moves forward through load-more.
        binding.refreshLayoutCollectionList.setEnableRefresh(false);
        notices = new ArrayList<>();
        adapter = new FavoriteNoticeAdapter(R.layout.item_favorite_notice);
        binding.rvCollectionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvCollectionList.setAdapter(adapter);
        adapter.setEmptyView(view);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Favorite favorite = (Favorite) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The detail address is built from the notice's business id rather than a stored
                // url, and a fixed title, business_id and type_id 2 go with it; request code 302
                // routes the result back to onActivityResult.
                bundle.putString("url", "http://h5.community.example/noticedetail?noticeId=" + favorite.getBusinessId());
                bundle.putString("title", "公告详情页");
                bundle.putInt("business_id", favorite.getBusinessId());
                bundle.putInt("type_id", 2);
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
