/*
 * Shows the services tab as two linked lists, a category column and a list of app groups, both
 * backed by the same AppList data fetched from the server. initData builds both adapters and
 * onViewCreated sets the status bar and starts the fetch, whose result replaces both adapters'
 * data and selects the first category; that result handler expects both adapters to exist already.
 * Tapping a category scrolls the group list to the same position, and scrolling the group list
 * selects the category of the first visible group and scrolls the column to it, so both lists
 * share one index.
 */
package com.elrizo.jiacommunity.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.adapter.AppTypeAdapter;
import com.elrizo.jiacommunity.adapter.FunctionAppServerListAdapter;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.base.BaseFragment;
import com.elrizo.jiacommunity.databinding.FragmentServerBinding;
import com.elrizo.jiacommunity.model.AppList;
import com.elrizo.jiacommunity.model.FunctionApp;
import com.elrizo.jiacommunity.view.ServerAppItemDecoration;

import com.blankj.utilcode.util.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.app.common.listener.AppTypeNameProvider;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class ServerFragment extends BaseFragment<FragmentServerBinding> {
  public AppTypeAdapter appTypeAdapter;
  public FunctionAppServerListAdapter functionAppAdapter;
  public LinearLayoutManager layoutManager;
  /**
   * Read by the item decoration and the scroll listener by position; starts as an empty list and
   * is replaced whole when data arrives.
   */
  public List<AppList> appList;

  public static ServerFragment newInstance() {
    Bundle args = new Bundle();
    ServerFragment fragment = new ServerFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Uses the toolbar from the base class as the title bar, with a white status bar and dark text.
   */
  public void initStatusBar() {
    ImmersionBar.with(this)
            .titleBar(toolbar)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init();
  }

  @Override
  public void initData() {
    // initAppTypeList runs before initFunctionAppList, so appTypeAdapter and the empty appList
    // exist before the scroll listener that reads them is added.
    setTitleText("服务");
    setBackIconVisibility(View.GONE);
    initAppTypeList();
    initFunctionAppList();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initStatusBar();
    loadAppList();
  }

  @SuppressLint("CheckResult")
  public final void loadAppList() {
    // Fetches the list unwrapped to AppList items on the main thread; any error is shown as a
    // short toast with its message.
    RxHttp.get("glb/app/list")
      .asDataList(AppList.class)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(this::onAppListLoaded, e -> ToastUtils.showShort(e.getMessage()));
  }

  private void onAppListLoaded(List<AppList> appList) throws Exception {
    // A null or empty reply keeps the previous data and selection.
    if (appList == null || appList.size() <= 0) return;
    this.appList = appList;
    // The first group's category is selected before the data is set, so the first bind already
    // shows the highlight.
    appTypeAdapter.setSelectedId(appList.get(0).getAppTypeId());
    appTypeAdapter.setNewInstance(appList);
    // Both adapters get the same list, so position N in the column and in the group list refer to
    // the same AppList; tapping category 2 scrolls to group 2.
    functionAppAdapter.setNewInstance(appList);
  }

  public final void initFunctionAppList() {
    functionAppAdapter = new FunctionAppServerListAdapter(R.layout.item_server_right);
    layoutManager = new LinearLayoutManager(getActivity());
    binding.rvServerAppList.setLayoutManager(layoutManager);
    binding.rvServerAppList.setAdapter(functionAppAdapter);
    functionAppAdapter.setListener(new FunctionAppServerListAdapter.AppClickListener() {
      @Override
      public void onItemClick(FunctionApp functionApp) {
        if (functionApp != null) {
          // The host is cast to BaseActivity, whose openApp receives the app; with no attached
          // activity the click is ignored.
          BaseActivity activity = (BaseActivity)getActivity();
            if (activity != null)
            {
                activity.openApp(functionApp);
            }
        }
      }
    });
    ServerAppItemDecoration decoration = new ServerAppItemDecoration(getActivity(), new AppTypeNameProvider() {
      @Override
      public String getAppType(int position) {
        // The decoration asks for the category name of each position; before any data arrives it
        // gets an empty string.
        return appList == null ? "" : appList.get(position).getAppType();
      }
    });
    binding.rvServerAppList.addItemDecoration(decoration);
    binding.rvServerAppList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // 获取第一个可见 item 位置
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        // NO_POSITION means no item is visible, so the selection stays as it is.
        if (firstItemPosition != RecyclerView.NO_POSITION) {
          // The first visible group's category becomes selected and the whole column rebinds to
          // move the highlight; scrolling until group 3 is at the top selects category 3 and
          // scrolls the column toward row 3.
          appTypeAdapter.setSelectedId(appList.get(firstItemPosition).getAppTypeId());
          appTypeAdapter.notifyDataSetChanged();
          // 滚动应用分类列表
          binding.rvServerAppType.smoothScrollToPosition(firstItemPosition);
        }
      }
    });
  }

  public final void initAppTypeList() {
    appList = new ArrayList<>();
    appTypeAdapter = new AppTypeAdapter(R.layout.item_app_type);
    binding.rvServerAppType.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.rvServerAppType.setAdapter(appTypeAdapter);
    appTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Offset 0 puts the group at the tapped category's position at the top of the list.
        layoutManager.scrollToPositionWithOffset(position, 0);
      }
    });
  }

  @Override
  public void initView() {

  }
}
