package com.elrizo.jiacommunity.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.model.AppList;
import com.elrizo.jiacommunity.model.FunctionApp;
import com.elrizo.jiacommunity.view.itemdecoration.GridSpacingItemDecoration;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class FunctionAppServerListAdapter extends BaseQuickAdapter<AppList, BaseViewHolder> {

    public AppClickListener listener;

    public FunctionAppServerListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AppList appList) {
        RecyclerView rvInAdapter = baseViewHolder.getView(R.id.rv_item_server_right);
        // A new inner adapter is built on every bind, so a recycled row never keeps the previous
        // row's apps or click handler.
        BaseQuickAdapter<FunctionApp,BaseViewHolder> appAdapter = new FunctionAppServerItemAdapter(R.layout.item_function_app);
        // Scrolling is turned off in both directions, so the grid lays out all of its cells and
        // the outer list does the scrolling.
        rvInAdapter.setLayoutManager(new GridLayoutManager(getContext(), 3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Rows are recycled, so decorations from earlier binds are removed first; without this
        // each rebind would add another 10dp spacing decoration and the gaps would grow.
        while (rvInAdapter.getItemDecorationCount() > 0) {
            rvInAdapter.removeItemDecorationAt(0);
        }
        rvInAdapter.addItemDecoration(
                new GridSpacingItemDecoration(
                        3,
                        SizeUtils.dp2px(10),
                        false
                )
        );
        rvInAdapter.setNestedScrollingEnabled(false) ;
        rvInAdapter.setAdapter(appAdapter);
        appAdapter.setList(appList.getAppList());
        appAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                if(listener != null){
                    FunctionApp functionApp = (FunctionApp) baseQuickAdapter.getItem(i);
                    listener.onItemClick(functionApp);
                }
            }
        });
    }

    public void setListener(AppClickListener listener) {
        this.listener = listener;
    }

    public interface AppClickListener {
        void onItemClick(FunctionApp functionApp);
    }

}
