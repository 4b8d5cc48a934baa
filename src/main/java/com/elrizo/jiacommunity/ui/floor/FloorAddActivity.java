/*
 * Lets the user pick one community and save it, either from a server list grouped by initial
 * letter or from keyword search results. onCreate starts loadFloorInitials, and onFloorListLoaded
 * flattens the groups into floorList and initialList, then feeds the side index bar, the adapter
 * and a sticky-header decoration that reads each row's initial from displayList. Typing in the
 * search box calls searchFloors, and onSearchResult accepts only the reply carrying the latest
 * searchParams map; clearing the box reloads the full list. firstAddMode decides whether tapping a
 * row saves at once or toggles a selection that the toolbar save button sends. saveFloor either
 * stores the choice in UserSession locally when there is no token, or posts it and, on a reply of
 * 1, updates the session and returns RESULT_OK.
 */
package com.elrizo.jiacommunity.ui.floor;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.adapter.FloorAddAdapter;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityFloorAddBinding;
import com.elrizo.jiacommunity.model.FloorInit;
import com.elrizo.jiacommunity.model.FloorInitItem;
import com.elrizo.jiacommunity.view.SideIndexBar;
import com.elrizo.jiacommunity.view.itemdecoration.FloorStickyDecoration;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.listener.GroupListener;
import app.config.ApiError;
import app.floor.action.FloorAddConsumer;
import app.floor.action.FloorSearchConsumer;
import app.floor.action.FloorAddSubmitConsumer;
import app.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 添加小区列表
 */
public class FloorAddActivity extends BaseActivity<ActivityFloorAddBinding> {
    /** 小区列表 **/
    private List<FloorInitItem> floorList;
    /** 字母队列 **/
    private List<String> initialList;
    /** 显示的列表(小区或搜索内容) **/
    private List<FloorInitItem> displayList;
    /** 搜索内容搜索结果 **/
    private List<FloorInitItem> searchResults;
    /** 搜索结果的首字母列表 **/
    private List<String> searchInitials;
    /** 搜索的关键字 **/
    private String searchKeyword;
    /** 保存选中的小区对象 **/
    private FloorInitItem selectedFloor;
    /** 已添加的小区id列表 **/
    private List<Integer> floorIdList;
    /** 首次添加 **/
    private boolean firstAddMode;
    /** 保存按钮 **/
    private TextView saveButton;
    /** 参数 **/
    private Map<String, String> searchParams = new HashMap<>();
    /** 小区列表Adaoter **/
    private FloorAddAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // 小区数据初始化
        displayList = new ArrayList<>();
        // floorList, initialList, searchResults and searchInitials are never reassigned
        // afterwards, only cleared and refilled, so they must exist before the first list or
        // search reply arrives.
        floorList = new ArrayList<>();
        initialList = new ArrayList<>();
        searchResults = new ArrayList<>();
        searchInitials = new ArrayList<>();

        // 从上一个页面传过来的值:已添加的小区id列表
        floorIdList = savedInstanceState.getIntegerArrayList("floor_id_list");
        // 首次添加数据
        firstAddMode = savedInstanceState.getBoolean("first_add_mode", false);
    }

    /**
     * Normal mode gets a blue save button that sends the current selection. First-add mode gets a
     * grey skip label instead, because there tapping a row already saves.
     */
    @Override
    public void initView() {
        // 非首次添加
        if (!firstAddMode){
            // 右边保存的按钮
            saveButton = new TextView(this);
            saveButton.setTextColor(ContextCompat.getColor(this, R.color.white));
            saveButton.setText("保存");
            saveButton.setGravity(Gravity.CENTER);
            // 50 by 25 dp converted to pixels, the same size the skip label uses below.
            LinearLayout.LayoutParams saveLayoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(50.0F), SizeUtils.dp2px(25.0F));
            saveButton.setLayoutParams(saveLayoutParams);
            saveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            saveButton.setBackgroundResource(R.drawable.shape_solid_corners_blue_radius5);
            addActionView(saveButton);
            // 保存页面点击事件
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Does nothing until a row has been selected, because saveFloor returns early
                    // while selectedFloor is null.
                    saveFloor();
                }
            });
            // 首次添加，显示跳过
        } else {
            TextView jumpTextView = new TextView(this);
            jumpTextView.setTextColor(ContextCompat.getColor(this, R.color.grey_91));
            jumpTextView.setText("跳过");
            jumpTextView.setGravity(Gravity.CENTER);
            jumpTextView.setPadding(SizeUtils.dp2px(16.0F), SizeUtils.dp2px(3.0F), 0, SizeUtils.dp2px(3.0F));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(50.0F), SizeUtils.dp2px(25.0F));
            jumpTextView.setLayoutParams(layoutParams);
            jumpTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            addActionView(jumpTextView);
            jumpTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes without calling setResult, so the calling page receives the default
                    // canceled result rather than RESULT_OK.
                    finish();
                }
            });
        }
        // 初始化adapter
        initAdapter();
        // 搜索框输入内容监听事件
        binding.etFloorAddSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The keyword is kept in a field because onFloorListLoaded and onSearchResult both
                // check it to drop replies that no longer match the box.
                searchKeyword = editable.toString();
                // 字符串为空时，加载全部小区
                if (TextUtils.isEmpty(searchKeyword)) {
                    binding.sideIndexBar.setVisibility(View.VISIBLE);
                    binding.ivFloorAddClear.setVisibility(View.INVISIBLE);
                    binding.tvFloorAddSearchTitle.setText("全部小区");
                    // Fetches the grouped list from the server again instead of reusing floorList;
                    // the reply is applied only if the box is still empty when it arrives.
                    loadFloorInitials();
                } else {
                    binding.sideIndexBar.setVisibility(View.GONE);
                    binding.ivFloorAddClear.setVisibility(View.VISIBLE);
                    // Every text change sends a new request. Out-of-order replies are sorted out
                    // in onSearchResult, not here.
                    searchFloors();
                }
            }
        });
        // 点击关闭键，清空搜索框的内容
        binding.ivFloorAddClear.setOnClickListener(this);
    }

    /**
     * 加载全部小区
     */
    @SuppressLint("CheckResult")
    private void loadFloorInitials() {
        // The reply is a list of FloorInit groups, each holding one initial and its rows. It is
        // observed on the main thread because onFloorListLoaded changes views.
        RxHttp.get("glb/floor/floor-initial-list")
                .asDataList(FloorInit.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFloorListLoaded, FloorAddConsumer.INSTANCE);
    }

    /**
     * 加载全部小区成功
     */
    private void onFloorListLoaded(List<FloorInit> initItemList) {
        // A null reply, or one arriving while a keyword is searched, leaves the previous list,
        // index bar and decorations in place. Clearing the keyword loads the full list again.
        if (initItemList != null && TextUtils.isEmpty(searchKeyword)) {
            // 更新数据源
            floorList.clear();
            initialList.clear();
            // Flattens the groups in server order. For example, group A with 2 rows and group B
            // with 3 rows give a 5-row floorList and initialList [A, B].
            for (int i = 0; i < initItemList.size(); i++) {
                FloorInit floorInit = initItemList.get(i);
                List<FloorInitItem> floorInitItemList = floorInit.getList();
                floorList.addAll(floorInitItemList);
                initialList.add(floorInit.getInitial());
            }
            binding.sideIndexBar.setVisibility(View.VISIBLE);
            // displayList becomes the same object as floorList, not a copy, so the decoration's
            // lookups read whatever floorList currently holds.
            displayList = floorList;
            // 更新侧边字母列表
            binding.sideIndexBar.setIndexList(initialList);
            adapter.setList(displayList);
            // 移除旧的sticky头
            while (binding.rvFloorAdd.getItemDecorationCount() > 0) {
                // Every existing decoration is removed before one new sticky decoration is added,
                // so repeated reloads do not stack headers on top of each other.
                binding.rvFloorAdd.removeItemDecorationAt(0);
            }
            FloorStickyDecoration decoration = new FloorStickyDecoration(new GroupListener() {
                @Override
                public String getGroupName(int position) {
                    // Gives no group name while the shown list is empty. Otherwise a row's header
                    // text is that row's floor initial.
                    if (displayList == null || displayList.size() == 0) {
                        return null;
                    }
                    FloorInitItem item = displayList.get(position);
                    return item.getFloorInitial();
                }
            });
            binding.rvFloorAdd.addItemDecoration(decoration);
        }
    }

    /**
     * 加载全部小区失败
     */
    public static void onLoadError(ApiError error) throws Exception {
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // 初始化没有搜索到内容，默认显示空
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_search_emtpy, null);
        adapter = new FloorAddAdapter(R.layout.item_floor_add);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvFloorAdd.setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        // 非首次添加显示选中，首次添加不显示选中
        adapter.setCheckHidden(firstAddMode);
        binding.rvFloorAdd.setAdapter(adapter);
        // 设置搜索为空时显示的视图
        adapter.setEmptyView(emptyView);
        // 点击条目事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                FloorInitItem item = (FloorInitItem) adapter.getItem(position);
                // 首次添加，选择小区后直接保存
                if (firstAddMode) {
                    // In first-add mode the tap itself saves: the row becomes the selection and
                    // saveFloor runs at once, without checking floorIdList.
                    selectedFloor = item;
                    saveFloor();
                } else {
                    boolean alreadyAdded = false;
                    // 检查该小区是否已添加
                    if (floorIdList != null) {
                        // Linear scan of the ids handed over by the previous page. A match shows a
                        // toast and stops the selection from changing.
                        for (int i = 0; i < floorIdList.size(); i++) {
                            if (item.getFloorId() == floorIdList.get(i)) {
                                ToastUtils.showShort("该小区已添加，请勿重复添加");
                                alreadyAdded = true;
                                break;
                            }
                        }
                    }
                    // 小区未添加，可添加
                    if (!alreadyAdded) {
                        // 根据相同的id，判断是否同一个小区
                        if (FloorAddActivity.this.adapter.getSelectedFloorId() == item.getFloorId()) {
                            // Tapping the row that is already selected clears selectedFloor, so a
                            // later save does nothing. Tapping another row makes it the selection,
                            // and toggleSelectedFloor then gets the same id.
                            selectedFloor = null;
                        } else {
                            selectedFloor = item;
                        }
                        // 刷新选中的小区
                        FloorAddActivity.this.adapter.toggleSelectedFloor(item.getFloorId());
                        // Rebinds every row so the list reflects the new selection state.
                        FloorAddActivity.this.adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // 设置浮动提示
        binding.sideIndexBar.setOverlayTextView(binding.tvFloorAddOverlay);
        // Only the letter is passed on to the adapter; the position argument is not used.
        binding.sideIndexBar.setOnIndexChangedListener(new SideIndexBar.OnIndexChangedListener() {
            @Override
            public void onIndexChanged(String letter, int position) {
                // 该字母首次出现的位置
                adapter.scrollToFloorInitial(letter);
            }
        });
    }

    /**
     * 保存选中的小区
     */
    @SuppressLint("CheckResult")
    private void saveFloor() {
        if (selectedFloor == null) {
            // Returns silently with no selection, for example after a second tap has deselected
            // the same row.
            return;
        }
        // 本地无token时，将选中的小区和小区ID保存在全局后关闭页面
        if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
            // Without a token nothing is sent to the server. The floor id goes to setFloorId and the
            // floor name to setFloorNameLiveData, then the page closes without setting a result.
            UserSession.getInstance().setFloorId(selectedFloor.getFloorId());
            // The name goes to the session as well as the id, so both are set before the page
            // closes.
            UserSession.getInstance().setFloorNameLiveData(selectedFloor.getFloor());
            finish();
        } else {
            // With a token the choice is posted as JSON, and the session changes only after the
            // server replies.
            Map<String, String> params = new HashMap<>();
            params.put("floor", selectedFloor.getFloor());
            // The id is turned into a string by concatenation; for example, 12 becomes "12".
            params.put("floorId", selectedFloor.getFloorId() + "");
            RxHttpJsonParam request = RxHttp.postJson("user/users-floor/create");
            request.addAll(params);
            // The reply is read as an integer status, and onSaveResult acts only on the value 1.
            request.asData(Integer.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onSaveResult, FloorAddSubmitConsumer.INSTANCE);
        }
    }

    /**
     * 保存成功
     */
    private void onSaveResult(Integer result) throws Exception {
        // Any reply other than 1 leaves the page open and the selection as it was.
        if (result == 1) {
            // 添加小区成功，更新全局小区和小区ID
            UserSession.getInstance().setFloorNameLiveData(selectedFloor.getFloor());
            UserSession.getInstance().setFloorId(selectedFloor.getFloorId());
            ToastUtils.showShort("添加成功");
            // RESULT_OK is what makes FloorMyActivity reload its list when this page returns under
            // request code 103.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 保存失败
     */
    public static void onSaveError(ApiError error) throws Exception {
    }

    /**
     * 搜索小区
     */
    @SuppressLint("CheckResult")
    private void searchFloors() {
        // A fresh map is built on every call and stored in searchParams. Its identity, not its
        // contents, marks which request is the newest.
        Map<String, String> params = new HashMap<>();
        params.put("keyword", searchKeyword);
        searchParams = params;
        RxHttp.get("glb/floor/list-query")
                .addAll(params)
                .asDataList(FloorInitItem.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onSearchResult(params, list), FloorSearchConsumer.INSTANCE);
    }

    /**
     * 搜索到的列表
     */
    private void onSearchResult(Map params, List<FloorInitItem> floorInitItemList) throws Exception {
        // 不是同一次搜索，放弃
        if (searchParams != params || TextUtils.isEmpty(searchKeyword)) {
            // Replies to an earlier keystroke are ignored here. searchParams always holds the map
            // from the latest searchFloors call, so the identity check lets only the newest reply
            // through. For example, typing "a" then "ab" sends two requests, and only the reply
            // carrying the "ab" map gets past this point, whichever one arrives last. A reply
            // arriving after the keyword was cleared is ignored too, as the full list is shown.
            return;
        }
        // A null reply is ignored, leaving the previous results on screen.
        if (floorInitItemList != null) {
            // 移除sticky头，设置页面标题
            for (int i = 0; i < binding.rvFloorAdd.getItemDecorationCount(); ) {
                // i never advances: each removal at index 0 lowers the count, so the loop repeats
                // until no decoration is left. Search results are shown without sticky headers.
                binding.rvFloorAdd.removeItemDecorationAt(i);
            }
            // For example, the keyword ab gives the title 搜索 " ab" 的结果.
            binding.tvFloorAddSearchTitle.setText("搜索 \" " + searchKeyword + "\" 的结果");
            // 清空上次的记录
            searchResults.clear();
            searchInitials.clear();
            searchResults.addAll(floorInitItemList);
            // 小区搜索为空，显示空状态
            if (searchResults.size() == 0) {
                // The empty view is turned on only when the result list is empty, for example when
                // a keyword matches nothing.
                adapter.setUseEmpty(true);
            } else {
                adapter.setUseEmpty(false);
            }
            // One initial per result row, so a letter shared by several rows appears several
            // times, unlike initialList.
            for (int i = 0; i < floorInitItemList.size(); i++) {
                FloorInitItem item = floorInitItemList.get(i);
                searchInitials.add(item.getFloorInitial());
            }
            // displayList now aliases searchResults. No decoration reads it, because all
            // decorations were removed above.
            displayList = searchResults;
            binding.sideIndexBar.setIndexList(searchInitials);
            // 切换内容时，重新加载数据
            adapter.setList(displayList);
        }
    }

    /**
     * 搜索小区失败
     */
    public static void onSearchError(ApiError error) throws Exception {
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.iv_floor_add_clear) {
            // Emptying the box fires afterTextChanged with an empty string, which restores the
            // index bar and reloads the full list.
            binding.etFloorAddSearch.setText("");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The title and the first list request are set up the same way whatever firstAddMode is.
        super.onCreate(savedInstanceState);
        // 设置页面标题
        setTitleText("添加小区");
        // 加载小区列表
        loadFloorInitials();
    }
}
