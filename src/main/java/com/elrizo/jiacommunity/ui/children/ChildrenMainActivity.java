/*
 * Drives the children section's home screen: a four-column grid of function apps, a flipper of
 * notice titles, the list of the user's children, and a button to add a child. Three requests fill
 * it: loadIndex feeds the app grid, loadTokenIndex feeds the notices and the children list, and
 * loadDetail stores the role options in optionList. All three start on creation and run again
 * after a login, while a newly created child reloads only the last two. The add button sends a
 * logged-out user to quick login; otherwise it passes the roles whose check status is false to
 * ChildrenCreateActivity under request code 102.
 */
package com.elrizo.jiacommunity.ui.children;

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
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.adapter.ChildrenAdapter;
import com.elrizo.jiacommunity.adapter.FunctionAppListAdapter;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityChildrenMainBinding;
import com.elrizo.jiacommunity.model.AgedDetail;
import com.elrizo.jiacommunity.model.Children;
import com.elrizo.jiacommunity.model.ChildrenIndex;
import com.elrizo.jiacommunity.model.FunctionApp;
import com.elrizo.jiacommunity.model.Message;
import com.elrizo.jiacommunity.model.Option;
import com.elrizo.jiacommunity.ui.web.WebActivity;
import com.elrizo.jiacommunity.view.itemdecoration.GridSpacingItemDecoration;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.session.UserSession;
import app.config.ApiError;
import app.handler.children.ChildrenIndexErrorHandler;
import app.handler.children.ChildrenTokenIndexErrorHandler;
import app.handler.children.ChildrenDetailErrorHandler;
import app.image.LoginManager;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ChildrenMainActivity extends BaseActivity<ActivityChildrenMainBinding> {
    /**
     * Set only by applyOptionList. The add button reads it to work out which roles are still free.
     */
    public List<Option> optionList;
    /**
     * Created in initChildrenList and initAppList. The response handlers replace the adapters'
     * data with setNewInstance.
     */
    public ChildrenAdapter childrenAdapter;
    public FunctionAppListAdapter functionAppAdapter;

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView() {
        // Deferred with post until the view is attached, then sized from the app screen width. For
        // example, a width of 720 gives 720 * 400 / 750 = 384 pixels.
        binding.ivChildrenTopBg.post(new Runnable() {
            @Override
            public void run() {
                // Header image height is 400/750 of the screen size
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.ivChildrenTopBg.getLayoutParams();
                layoutParams.height = ScreenUtils.getAppScreenWidth() * 400 / 750;
                binding.ivChildrenTopBg.setLayoutParams(layoutParams);
            }
        });

        // Sets up the adapters that the load callbacks later fill.
        initAppList();
        initChildrenList();

        binding.llCreateChildren.setOnClickListener(this);
    }

    @SuppressLint("CheckResult")
    public final void loadIndex() {

        // Runs without checking the token, unlike the other two loads, so the app grid is
        // requested for logged-out users too.
        RxHttp.get("user/users-children/index")
                .asData(ChildrenIndex.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(index -> applyAppList(index),
                        ChildrenIndexErrorHandler.INSTANCE);
    }

    @SuppressLint("CheckResult")
    public final void loadTokenIndex() {
        // With no token, no request is made: the notice bar is hidden and the empty-list text is
        // shown instead.
        if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
            binding.tvChildrenEmptyList.setVisibility(View.VISIBLE);
            binding.rlChildrenMainMsg.setVisibility(View.GONE);

        } else {
            // Needs the token; the response fills both the notice flipper and the children list.
            RxHttp.get("user/users-children/index-token")
                    .asData(ChildrenIndex.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(index -> applyMsgAndChildren(index),
                            ChildrenTokenIndexErrorHandler.INSTANCE);
        }
    }

    @SuppressLint("CheckResult")
    public final void loadDetail() {

        // Without a token nothing is requested, and optionList keeps whatever value it had.
        if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
            return;
        }

         // RxHttp formats the path with the argument 0, so the request goes to
         // user/users-children/children-detail/0.
         RxHttp.get("user/users-children/children-detail/%d", 0)
            .asData(AgedDetail.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(detail -> applyOptionList(detail),
                    ChildrenDetailErrorHandler.INSTANCE);
    }

    // Request errors need no handling on this screen
    public static void ignoreDetailError(ApiError error) throws Exception {

    }

    public static void ignoreIndexError(ApiError error) throws Exception {

    }

    public static void ignoreTokenIndexError(ApiError error) throws Exception {

    }

    private void applyOptionList(AgedDetail detail) throws Exception {
        if (detail != null) {
            // A null list from the response also ends up here, which leaves the add button opening
            // nothing, as before the load.
            optionList = detail.getOptionBOList();
        }
    }

    /**
     * Hides the app section when the response is null or its app list is empty; otherwise it shows
     * the section and hands the list to the grid adapter.
     */
    private void applyAppList(ChildrenIndex index) throws Exception {
        if (index != null) {
            List<FunctionApp> appList = index.getAppList();
            if (appList.size() > 0) {
                binding.llChildrenAppList.setVisibility(View.VISIBLE);
                functionAppAdapter.setNewInstance(appList);
            } else {
                binding.llChildrenAppList.setVisibility(View.GONE);
            }
        } else {
            binding.llChildrenAppList.setVisibility(View.GONE);
        }
    }

    /**
     * Notices and children are handled independently, and a null index changes neither.
     */
    private void applyMsgAndChildren(ChildrenIndex index) throws Exception {
        if (index != null) {
            List<Message> msgList = index.getMsgList();
            if (msgList != null && msgList.size() != 0) {
                binding.rlChildrenMainMsg.setVisibility(View.VISIBLE);
                // Old notice views are removed first, so a reload replaces the notices instead of
                // appending to them.
                binding.viewFlipperChildrenMainMsg.removeAllViews();

                for (int i = 0; i < msgList.size(); ++i) {
                    Message message = msgList.get(i);
                    // Inflated without a parent and cast to TextView, so view_home_notice must
                    // have a TextView as its root.
                    TextView noticeView = (TextView) LayoutInflater
                            .from(this)
                            .inflate(R.layout.view_home_notice, null);
                    noticeView.setText(message.getTitle());
                    // Each listener captures its own message, so each notice opens its own URL in
                    // WebActivity with share and favorite hidden and a fixed title.
                    noticeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View clicked) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", message.getMsgUrl());
                            bundle.putBoolean("show_share", false);
                            bundle.putBoolean("show_favorite", false);
                            bundle.putString("title", "公告详情页");
                            openActivityWithBundle(WebActivity.class, bundle);
                        }
                    });
                    binding.viewFlipperChildrenMainMsg.addView(noticeView);
                }
            } else {
                binding.rlChildrenMainMsg.setVisibility(View.GONE);
            }

            List<Children> childrenList = index.getChildrenList();
            if (childrenList != null && childrenList.size() != 0) {
                binding.tvChildrenEmptyList.setVisibility(View.GONE);
                childrenAdapter.setNewInstance(childrenList);
            } else {
                // A null or empty children list shows the empty-list text.
                binding.tvChildrenEmptyList.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void initChildrenList() {
        // Each child is shown with the item_aged row layout in a vertical list.
        childrenAdapter = new ChildrenAdapter(R.layout.item_aged);
        binding.rvChildrenList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvChildrenList.setAdapter(childrenAdapter);
    }

    public final void initAppList() {
        functionAppAdapter = new FunctionAppListAdapter(R.layout.item_function_app);
        // Four columns, with 8dp spacing between cells supplied by GridSpacingItemDecoration.
        binding.rvChildrenMainAppList.setLayoutManager(new GridLayoutManager(this, 4));
        binding.rvChildrenMainAppList.addItemDecoration(new GridSpacingItemDecoration(4, SizeUtils.dp2px(8.0F), false));
        binding.rvChildrenMainAppList.setAdapter(functionAppAdapter);
        functionAppAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped item is read back from the adapter by position and passed to openApp.
                FunctionApp item = (FunctionApp) adapter.getItem(position);
                openApp(item);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102: child created, 201: logged in
        if (requestCode == 102 && resultCode == RESULT_OK) {
            // A newly created child changes only the role options and the token-based data, so the
            // app grid is not reloaded here.
            loadDetail();
            loadTokenIndex();
        } else if (requestCode == 201 && resultCode == RESULT_OK) {
            // A login can change all three responses, so all three are reloaded.
            loadDetail();
            loadIndex();
            loadTokenIndex();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_create_children:
                if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
                    // Quick login is started with request code 201, and its callback reloads the
                    // same three sources that onActivityResult reloads for that code.
                    LoginManager.getInstance().startQuickLogin(this, 201, true, new LoginManager.LoginCallback() {
                        @Override
                        public void onLoginSucceeded() {
                            loadDetail();
                            loadIndex();
                            loadTokenIndex();
                        }
                    });
                } else if (optionList != null) {
                    // Until loadDetail has filled the role options, a tap opens nothing.
                    Bundle bundle = new Bundle();
                    // Built as an ArrayList because putParcelableArrayList requires that type.
                    ArrayList freeOptions = new ArrayList();

                    // Only roles not taken yet can be chosen
                    for (int i = 0; i < optionList.size(); ++i) {
                        Option option = optionList.get(i);
                        // A true check status marks a role as already taken. For example, with
                        // roles A (true), B (false) and C (false), only B and C are passed on.
                        if (!option.getCheckStatus()) {
                            freeOptions.add(option);
                        }
                    }

                    // When every role is taken, a toast reports that the list is full and no
                    // screen opens.
                    if (freeOptions.size() == 0) {
                        ToastUtils.showShort("添加的儿童已满，不能再添加了哦~");
                    } else {
                        bundle.putParcelableArrayList("option_list", freeOptions);
                        // Request code 102 matches the branch in onActivityResult that reloads
                        // after RESULT_OK.
                        openActivityForResult(ChildrenCreateActivity.class, bundle, 102);
                    }
                }

                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setTitleText("儿童专区");
        // The three loads start together. Their responses may arrive in any order, since each one
        // updates its own views or field.
        loadIndex();
        loadTokenIndex();
        loadDetail();
    }
}
