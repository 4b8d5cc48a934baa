/*
 * Builds the aged-person zone from three independent requests: the public index fills the
 * four-column app grid, the token-only index fills the notice flipper and the aged list, and the
 * detail request stores the title options. onCreate starts all three; they are rerun after a login
 * (request 201 or the quick-login callback), and after a successful add (request 101) only the
 * detail and token index are rerun. The add button sends a logged-out user to login, and otherwise
 * passes the titles not yet taken to AgedCreateActivity. Each response is applied on the main
 * thread in whatever order it arrives.
 */
package com.elrizo.jiacommunity.ui.aged;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.adapter.AgedAdapter;
import com.elrizo.jiacommunity.adapter.FunctionAppListAdapter;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityAgedMainBinding;
import com.elrizo.jiacommunity.model.Aged;
import com.elrizo.jiacommunity.model.AgedDetail;
import com.elrizo.jiacommunity.model.AgedIndex;
import com.elrizo.jiacommunity.model.FunctionApp;
import com.elrizo.jiacommunity.model.Message;
import com.elrizo.jiacommunity.model.Option;
import com.elrizo.jiacommunity.ui.web.WebActivity;
import com.elrizo.jiacommunity.view.itemdecoration.GridSpacingItemDecoration;

import app.config.ApiError;
import app.handler.aged.AgedIndexErrorHandler;
import app.handler.aged.AgedTokenIndexErrorHandler;
import app.handler.aged.AgedDetailErrorHandler;
import app.image.LoginManager;
import app.session.UserSession;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * “老人专区”页面
 */
public class AgedMainActivity extends BaseActivity<ActivityAgedMainBinding> {

    public FunctionAppListAdapter appListAdapter;
    public AgedAdapter agedAdapter;

    /**
     * Written only by applyDetail, so it is null before the detail response arrives and while
     * logged out; onClick opens nothing while it is null.
     */
    public List<Option> optionList; // 可选称呼列表

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView() {
        // Same 750:400 sizing as the create screen: height is 400*width/750, e.g. a 720 px wide
        // screen gives 384 px.
        binding.ivAgedTopBg.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)binding.ivAgedTopBg.getLayoutParams();
                params.height = 400*ScreenUtils.getScreenWidth()/750;
                binding.ivAgedTopBg.setLayoutParams(params);
            }
        });

        initAppList();
        initAgedList();
        binding.llCreateAged.setOnClickListener(this);
    }

    @SuppressLint("CheckResult")
    public final void loadAgedDetail() {
        // Without a token the detail request is skipped and optionList keeps its previous value.
        if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
            return;
        }

        // The %d placeholder is filled with 0, so the request path ends in /aged-detail/0.
        RxHttp.get("user/users-aged/aged-detail/%d", 0).asData(AgedDetail.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> applyDetail(data), AgedDetailErrorHandler.INSTANCE);
    }

    private void applyDetail(AgedDetail detail) throws Exception {
        // A null body leaves the earlier option list in place.
        if (detail != null) {
            optionList = detail.getOptionBOList();
        }
    }

    @SuppressLint("CheckResult")
    public final void loadIndex() {
        RxHttp.get("user/users-aged/index").asData(AgedIndex.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(indexBean -> applyAppList(indexBean), AgedIndexErrorHandler.INSTANCE);
    }

    private void applyAppList(AgedIndex index) throws Exception {
        if (index != null) {
            // 应用列表
            List<FunctionApp> appList = index.getAppList();
            // An empty app list hides the whole app section rather than showing an empty grid.
            if (appList.size() > 0) {
                binding.llAgedAppList.setVisibility(View.VISIBLE); // 应用列表
                appListAdapter.setNewInstance(appList);
            } else {
                binding.llAgedAppList.setVisibility(View.GONE); // 应用列表
            }
        } else {
            binding.llAgedAppList.setVisibility(View.GONE); // 应用列表
        }
    }

    @SuppressLint("CheckResult")
    public final void loadIndexWithToken() {
        // Logged out: notices are hidden and the empty-list text is shown, but the aged adapter
        // keeps whatever items it already holds.
        if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
            // 公告
            binding.rlAgedMainMsg.setVisibility(View.GONE);
            // 老人列表
            binding.tvAgedEmptyList.setVisibility(View.VISIBLE); // 老人列表
        } else {
            RxHttp.get("user/users-aged/index-token").asData(AgedIndex.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(indexBean -> applyMessagesAndAged(indexBean), AgedTokenIndexErrorHandler.INSTANCE);
        }
    }

    private void applyMessagesAndAged(AgedIndex index) throws Exception {
        // A null body changes nothing, so the previous notices and list stay visible.
        if (index != null) {
            // 消息列表
            List<Message> msgList = index.getMsgList();
            if (msgList == null || msgList.size() == 0) {

                binding.rlAgedMainMsg.setVisibility(View.GONE); // 公告
            } else {
                binding.rlAgedMainMsg.setVisibility(View.VISIBLE); // 公告

                // The flipper is emptied first so a reload after login or an add does not append a
                // second copy of each notice.
                binding.viewFlipperAgedMainMsg.removeAllViews(); //公告
                for (int i=0; i<msgList.size(); i++) {
                    Message message = msgList.get(i);
                    TextView textView = (TextView)LayoutInflater.from(this).inflate(R.layout.view_home_notice, null);
                    textView.setText(message.getTitle());
                    // Each listener captures its own message, so a tap opens that notice's URL in
                    // WebActivity with the share and favourite buttons off.
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Bundle noticeBundle = new Bundle();
                            noticeBundle.putString("url", message.getMsgUrl());
                            noticeBundle.putString("title", "公告详情页");
                            noticeBundle.putBoolean("show_share", false);
                            noticeBundle.putBoolean("show_favorite", false);
                            openActivityWithBundle(WebActivity.class, noticeBundle);
                        }
                    });
                    binding.viewFlipperAgedMainMsg.addView(textView); // 公告
                }
            }

            // 老人列表
            List<Aged> agedList = index.getUsersAgedList();
            // A non-empty list replaces the adapter data; an empty or null one only shows the
            // empty text and leaves the old rows in the adapter.
            if (agedList != null && agedList.size() != 0) {
                binding.tvAgedEmptyList.setVisibility(View.GONE); // 老人列表
                agedAdapter.setNewInstance(agedList); // 老人列表

            } else {
                binding.tvAgedEmptyList.setVisibility(View.VISIBLE); // 老人列表
            }
        }
    }

    public final void initAgedList() {
        agedAdapter = new AgedAdapter(R.layout.item_aged);

        binding.rvAgedList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvAgedList.setAdapter(agedAdapter);
    }

    public final void initAppList() {
        appListAdapter = new FunctionAppListAdapter(R.layout.item_function_app);

        // Four columns with 8 dp spacing between items.
        binding.rvAgedMainAppList.setLayoutManager(new GridLayoutManager(this, 4));
        binding.rvAgedMainAppList.addItemDecoration(new GridSpacingItemDecoration(4, SizeUtils.dp2px(8.0F), false));
        binding.rvAgedMainAppList.setAdapter(appListAdapter);

        appListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The item is cast to FunctionApp, the type the adapter was filled with in
                // applyAppList.
                FunctionApp functionApp = (FunctionApp)adapter.getItem(position);
                openApp(functionApp);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the code passed when opening AgedCreateActivity, and 201 the code passed to quick
        // login; any other request code is ignored.
        if (requestCode == 101) {// 添加老人

            if (resultCode == RESULT_OK) {// 添加成功
                // After an add, the detail is reloaded so the next add works from fresh titles,
                // and the token index is reloaded so the new person shows; the public app list is
                // left as it is.
                loadAgedDetail();
                loadIndexWithToken();
            }
        } else if (requestCode == 201) {// 登录
            if (resultCode == RESULT_OK) {
                loadAgedDetail();
                loadIndex();
                loadIndexWithToken();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.ll_create_aged) {//  添加到列表
            if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
                // The success callback runs the same three loads as the 201 branch of
                // onActivityResult.
                LoginManager.getInstance().startQuickLogin(this, 201, true, new LoginManager.LoginCallback() {
                    @Override
                    public void onLoginSucceeded() {
                        loadAgedDetail();
                        loadIndex();
                        loadIndexWithToken();
                    }
                });
            } else if (optionList != null) {
                // Until loadAgedDetail has filled the titles, a tap opens nothing.
                ArrayList<Option> freeOptions = new ArrayList<>();
                for (int i = 0; i < optionList.size(); i++) {
                    Option option = optionList.get(i);
                    // Only titles whose check status is false are offered; e.g. with three titles
                    // of which two are checked, one option is passed on, and with all three
                    // checked the toast below appears instead.
                    if (!option.getCheckStatus()) {// 还可以添加
                        freeOptions.add(option);
                    }
                }

                if (freeOptions.size() == 0) {
                    ToastUtils.showShort("添加的老人已满，不能再添加了哦~");
                } else {// 添加老人
                    Bundle bundle = new Bundle();
                    // The key matches the one AgedCreateActivity.initData reads.
                    bundle.putParcelableArrayList("option_list", freeOptions);
                    openActivityForResult(AgedCreateActivity.class, bundle, 101);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("老人专区");
        // All three start together; applyDetail, applyAppList and applyMessagesAndAged touch
        // separate views and fields, so arrival order does not matter.
        loadIndex();
        loadIndexWithToken();
        loadAgedDetail();
    }

    // The index, index-token and detail requests drop their errors.
    public static void ignoreIndexError(ApiError error) throws Exception {
    }

    public static void ignoreTokenIndexError(ApiError error) throws Exception {
    }

    public static void ignoreDetailError(ApiError error) throws Exception {
    }
}
