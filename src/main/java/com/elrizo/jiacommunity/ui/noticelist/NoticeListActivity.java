/*
 * Lists community notices in pages of 20 from glb/notice/list and opens a tapped notice in
 * WebActivity. pageNum is shared state: the first load and a refresh set it to 1, load more raises
 * it, and showNotices reads it to replace or append. loadNotices takes its error callback as a
 * parameter, so each caller picks the handler for its case, while every success goes through
 * showNotices.
 */
package com.elrizo.jiacommunity.ui.noticelist;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.adapter.NoticeAdapter;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityNoticeListBinding;
import com.elrizo.jiacommunity.model.Notice;
import com.elrizo.jiacommunity.model.response.ListPageResp;
import com.elrizo.jiacommunity.ui.web.WebActivity;

import app.config.ApiError;
import app.config.ErrorCallback;
import app.notice.NoticeNextPageErrorHandler;
import app.notice.NoticeFirstPageErrorHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * 社区公告列表, 20 a page. The first page and each refresh report errors through
 * NoticeFirstPageErrorHandler, further pages through NoticeNextPageErrorHandler.
 */
public class NoticeListActivity extends BaseActivity<ActivityNoticeListBinding> {
    /**
     * Starts at 1, so the first load counts as a first page and replaces the empty list.
     */
    public int pageNum = 1;
    public List<Notice> notices;
    public NoticeAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        setTitleText("社区公告");
        notices = new ArrayList<>();
        adapter = new NoticeAdapter(R.layout.item_notice);
        binding.rvNoticeList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvNoticeList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Notice notice = (Notice) adapter.getItem(position);
                // Opened the same way as a notice on the home screen.
                Bundle bundle = new Bundle();
                // The detail page is addressed by the notice id in its query string, and the same
                // id goes as business_id with type_id 2, where the news list sends 1.
                bundle.putString("url", "http://h5.community.example/noticedetail?noticeId=" + notice.getNoticeId());
                bundle.putString("title", "公告详情页");
                bundle.putInt("business_id", notice.getNoticeId());
                bundle.putInt("type_id", 2);
                openActivityWithBundle(WebActivity.class, bundle);
            }
        });
        binding.refreshLayoutNoticeList.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            // A refresh is a first-page load again, so it uses the first-page handler.
            loadNotices(NoticeFirstPageErrorHandler.instance);
        });
        binding.refreshLayoutNoticeList.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the request reads it; the next-page handler takes this load's errors.
            pageNum++;
            loadNotices(NoticeNextPageErrorHandler.instance);
        });
        loadNotices(NoticeFirstPageErrorHandler.instance);
    }

    @SuppressLint("CheckResult")
    public final void loadNotices(ErrorCallback onError) {
        // pageNum and the page size go in as numbers here, where the news list sends strings.
        RxHttp.get("glb/notice/list")
                .add("pageNum", pageNum)
                .add("pageSize", 20)
                .asDataListPageResp(Notice.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showNotices, onError);
    }

    private void showNotices(ListPageResp<Notice> resp) throws Exception {
        // Both spinners are stopped, whatever started this load.
        binding.refreshLayoutNoticeList.finishRefresh();
        binding.refreshLayoutNoticeList.finishLoadMore();
        // Page 1 replaces the list; later pages append.
        if (pageNum == 1) {
            notices.clear();
        }
        notices.addAll(resp.getList());
        adapter.setList(notices);
        // Example: with a total of 30, page 1 holds 20, and 20 < 30 keeps load more on; page 2
        // brings the count to 30, which is not below 30, so it is switched off. A total of 0
        // switches it off at once.
        binding.refreshLayoutNoticeList.setEnableLoadMore(notices.size() < resp.getTotal());
    }

    // Errors of a further page are ignored.
    public static void ignoreNextPageError(ApiError error) throws Exception {
    }

    // Errors of the first page or a refresh are ignored.
    public static void ignoreFirstPageError(ApiError error) throws Exception {
    }
}
