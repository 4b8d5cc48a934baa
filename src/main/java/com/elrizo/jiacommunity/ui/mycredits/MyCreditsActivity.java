/*
 * Shows the user's point balance and task list. On creation it requests "user/users/my-point"; the
 * response is delivered on the main thread, where showPoints writes the balance text and hands the
 * tasks to the adapter.
 */
package com.elrizo.jiacommunity.ui.mycredits;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.adapter.UserTaskAdapter;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityMyCreditsBinding;
import com.elrizo.jiacommunity.model.MyPoints;
import com.elrizo.jiacommunity.model.UserTask;

import app.config.ApiError;
import app.credits.MyPointsErrorHandler;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MyCreditsActivity extends BaseActivity<ActivityMyCreditsBinding> {
    public UserTaskAdapter taskAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        setTitleText("我的积分");
        setupRecyclerView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadMyPoints();
    }

    @SuppressLint("CheckResult")
    public final void loadMyPoints() {
        // Errors go to MyPointsErrorHandler.instance.
        RxHttp.get("user/users/my-point")
                .asData(MyPoints.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(myPoints -> showPoints(myPoints), MyPointsErrorHandler.instance);
    }

    public final void setupRecyclerView() {
        taskAdapter = new UserTaskAdapter(R.layout.item_user_task);
        binding.rvUserTask.setLayoutManager(new LinearLayoutManager(this));
        binding.rvUserTask.setAdapter(taskAdapter);
    }

    private void showPoints(MyPoints myPoints) throws Exception {
        if (myPoints != null) {
            // The balance is turned into text by string concatenation, for example 120 becomes
            // "120".
            binding.tvPoint.setText(myPoints.getConsumPoint() + "");
            List<UserTask> usersIntegralTaskList = myPoints.getUsersIntegralTaskList();
            // setList replaces the adapter's whole list with the tasks from the response.
            taskAdapter.setList(usersIntegralTaskList);
        }
    }

    // Errors while loading the points are ignored.
    public static void ignorePointsError(ApiError apiError) throws Exception {}
}
