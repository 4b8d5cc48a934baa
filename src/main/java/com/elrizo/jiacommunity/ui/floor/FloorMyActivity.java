/*
 * Shows the user's saved communities and lets them make one current, delete one, or open
 * FloorAddActivity to add more. loadFloors fetches the list, and onFloorListLoaded keeps it in
 * floorList, copies the row whose current flag is 1 into UserSession and marks that row in the
 * adapter. Tapping a non-current row asks for confirmation, then flips the flags locally, updates
 * the session and posts the change; a failed post reloads the list. Deleting posts the row's
 * users-floor id, clears the session floor on success and reloads. Adding passes the existing
 * floor ids under "floor_id_list" with request code 103, and the list reloads when RESULT_OK comes
 * back.
 */
package com.elrizo.jiacommunity.ui.floor;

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
import com.elrizo.jiacommunity.adapter.FloorMyAdapter;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityFloorMyBinding;
import com.elrizo.jiacommunity.model.Floor;
import com.elrizo.jiacommunity.ui.dialog.CustomDialogFrag;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.session.UserSession;
import app.config.ApiError;
import app.floor.action.FloorDeleteConsumer;
import app.floor.action.FloorMyConsumer;
import app.floor.action.FloorSetCurrentConsumer;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 我的小区
 */
public class FloorMyActivity extends BaseActivity<ActivityFloorMyBinding> {
    /** 小区列表 **/
    private List<Floor> floorList;
    /** 是否为切换小区模式 **/
    private boolean switchMode;
    /** 小区列表Adapter **/
    private FloorMyAdapter adapter;

    /**
     * A missing "switch_mode" defaults to false, which is the my-communities mode with delete
     * buttons shown.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // 我的小区：false
        // 切换小区：true
        switchMode = savedInstanceState.getBoolean("switch_mode", false);
    }

    @Override
    public void initView() {
        // view初始化
        setupRecycler();
        // The add row sends its click to onClick, which opens FloorAddActivity. It is hidden
        // whenever the list is empty.
        binding.llFloorMyAdd.setOnClickListener(this);
        if (switchMode) {
            setTitleText("切换小区");
        } else {
            setTitleText("我的小区");
        }
    }

    /**
     * view初始化
     */
    private void setupRecycler() {
        // 初始化没有小区时，默认显示空
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_floor_empty, null);
        // The empty view carries its own add button because the normal add row is hidden while
        // there are no communities.
        emptyView.findViewById(R.id.ll_view_empty_add_floor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAddFloor();
            }
        });
        // Starts empty so openAddFloor still works before the first reply and passes an empty id
        // list.
        floorList = new ArrayList<>();
        adapter = new FloorMyAdapter(R.layout.item_floor_my);
        binding.rvFloorMy.setLayoutManager(new LinearLayoutManager(this));
        binding.rvFloorMy.setAdapter(adapter);
        // 我的小区显示 删除按钮
        // 切换小区 隐藏 删除按钮
        adapter.setDeleteHidden(switchMode);
        adapter.setEmptyView(emptyView);
        // 小区列表条目点击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Floor floor = (Floor) adapter.getItem(position);
                // 已是当前小区，不处理
                if (floor.getCurrent() == 1) {
                    return;
                }
                // 切换小区 弹框
                CustomDialogFrag dialog = new CustomDialogFrag();
                Bundle args = new Bundle();
                args.putString("title", "确定切换该小区为当前小区吗？切换后将展示该小区信息");
                dialog.setArguments(args);
                dialog.show(getSupportFragmentManager(), "cf");
                dialog.setListener(new CustomDialogFrag.ButtonListener() {
                    @Override
                    public void onOkClick() {
                        // Clears the current flag on every row in floorList, then sets it on the
                        // tapped row, before any server reply.
                        for (int i = 0; i < floorList.size(); i++) {
                            floorList.get(i).setCurrent(0);
                        }
                        FloorMyActivity.this.adapter.setSelectedFloorId(floor.getFloorId());
                        floor.setCurrent(1);
                        FloorMyActivity.this.adapter.notifyDataSetChanged();
                        // 设置当前小区
                        setCurrentFloor(floor.getUsersFloorId());

                        // The session is updated at once; a failed setCurrentFloor reloads the
                        // list, which sets it back.
                        UserSession.getInstance().setFloorNameLiveData(floor.getFloor());
                        UserSession.getInstance().setFloorId(floor.getFloorId());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
            }
        });
        // 删除小区点击事件
        adapter.addChildClickViewIds(R.id.item_floor_my_delete);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.item_floor_my_delete) {
                    Floor floor = (Floor) adapter.getItem(position);
                    String title = "";
                    // 删除当前小区，提示删除后将无法查看该小区，是否删除当前小区
                    if (floor.getCurrent() == 1) {
                        // The two messages differ only in whether the row is current; the same
                        // deleteFloor call follows either way.
                        title = "删除后将无法查看该小区关联数据，是否删除当前小区？";
                    } else {
                        title = "确定删除该小区吗？";
                    }
                    CustomDialogFrag dialog = new CustomDialogFrag();
                    Bundle args = new Bundle();
                    args.putString("title", title);
                    dialog.setArguments(args);
                    dialog.show(getSupportFragmentManager(), "cf");
                    dialog.setListener(new CustomDialogFrag.ButtonListener() {
                        @Override
                        public void onOkClick() {
                            //删除该小区
                            deleteFloor(floor.getUsersFloorId());
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                }
            }
        });

    }

    /**
     * 添加小区
     */
    private void openAddFloor() {
        // 我的小区页面，跳转到小区添加页面
        ArrayList<Integer> floorIDList = new ArrayList<>();
        // 传递已添加的小区list到下一个页面，在添加小区页面有全部小区，侧边栏小区索引，根据ID去筛选是否添加过相同的小区
        // 如果没有添加，可以添加，否则提示已添加，请勿重复添加
        for (int i = 0; i < floorList.size(); i++) {
            // Collects each row's floor id, not the users-floor id that delete and set-current
            // use. For example, rows with floor ids 3 and 7 pass [3, 7].
            floorIDList.add(floorList.get(i).getFloorId());
        }
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("floor_id_list", floorIDList);
        // Request code 103 must match the check in onActivityResult.
        openActivityForResult(FloorAddActivity.class, bundle, 103);
    }

    /**
     * 从小区添加页面返回后
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加小区成功后，重新加载小区列表
        if (requestCode == 103 && resultCode == RESULT_OK) {
            // Only a successful add reloads. Skipping or pressing back returns without RESULT_OK,
            // and the list stays as it was.
            loadFloors();
        }
    }

    /**
     * 删除小区
     */
    @SuppressLint("CheckResult")
    private void deleteFloor(int id) {
        // The loading indicator is closed in onDeleteResult, and onDeleteError closes it as well.
        showLoading();
        // The users-floor id fills the %d; for example, id 15 posts to user/users-floor/delete/15.
        RxHttp.postForm("user/users-floor/delete/%d", id).asData(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeleteResult, new FloorDeleteConsumer(this));
    }

    /**
     * 删除小区的结果
     */
    private void onDeleteResult(Integer result) throws Exception {
        dismissLoading();
        // Any result other than 1 leaves the list and the session unchanged.
        if (result == 1) {
            // 重置全局的小区信息和ID
            UserSession.getInstance().setFloorNameLiveData("");
            // The session floor is cleared only when the delete succeeded. loadFloors then
            // restores it only if a remaining row still has current 1; an empty list leaves it
            // cleared.
            UserSession.getInstance().setFloorId(0);
            loadFloors();
        }
    }

    /**
     * 删除小区失败
     */
    public void onDeleteError(ApiError error) throws Exception {
        dismissLoading();
    }

    /**
     * 加载小区
     */
    @SuppressLint("CheckResult")
    private void loadFloors() {
        RxHttp.get("user/users-floor/list-all")
                .asDataList(Floor.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFloorListLoaded, FloorMyConsumer.INSTANCE);
    }

    /**
     * 加载小区成功
     */
    private void onFloorListLoaded(List<Floor> list) throws Exception {
        // A null or empty reply resets floorList to a new empty list, shows the empty view and
        // hides the add row. The session floor is not touched here.
        if (list == null || list.size() == 0) {
            floorList = new ArrayList<>();
            adapter.setUseEmpty(true);
            binding.llFloorMyAdd.setVisibility(View.GONE);
            adapter.setNewInstance(list);
            return;
        }
        // floorList holds the reply list itself, and the switch dialog later edits its rows' flags
        // in place.
        floorList = list;
        adapter.setUseEmpty(false);
        // 遍历小区，找到当前选中的小区，保存到全局
        for (int i = 0; i < list.size(); i++) {
            Floor floor = list.get(i);
            // Only the first row whose current flag is 1 is used. If no row has it, the session
            // and the adapter's selected id keep their previous values.
            if (floor.getCurrent() == 1) {
                // 保存当前选中的小区信息
                UserSession.getInstance().setFloorNameLiveData(floor.getFloor());
                UserSession.getInstance().setFloorId(floor.getFloorId());
                adapter.setSelectedFloorId(list.get(i).getFloorId());
                break;
            }
        }
        binding.llFloorMyAdd.setVisibility(View.VISIBLE);
        adapter.setNewInstance(list);
    }

    /**
     * 加载小区失败
     */
    public static void onFloorListError(ApiError error) throws Exception {
    }

    /**
     * 设置当前小区
     */
    @SuppressLint("CheckResult")
    private void setCurrentFloor(int id) {
        showLoading();
        RxHttp.postForm("user/users-floor/save/current-floor/%d", id).asData(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSetCurrentResult, new FloorSetCurrentConsumer(this));
    }

    /**
     * 设置小区的结果
     */
    private void onSetCurrentResult(Integer result) throws Exception {
        // A successful reply only closes the loading indicator, because the list and the session
        // were already switched before the request.
        dismissLoading();
        result.intValue();
    }

    /**
     * 设置小区失败
     */
    public void onSetCurrentError(ApiError error) throws Exception {
        dismissLoading();
        // The list and session were switched before the reply, so they are reloaded from the
        // server, which still holds the old current floor.
        loadFloors();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Opens the same add flow as the empty view's button.
        if (view.getId() == R.id.ll_floor_my_add) {
            openAddFloor();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the list on creation. After that it reloads only after a successful add, a
        // successful delete or a failed switch.
        loadFloors();
    }
}
