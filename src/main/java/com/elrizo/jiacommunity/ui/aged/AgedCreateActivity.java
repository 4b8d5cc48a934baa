/*
 * Lets the user add one aged person: the title options handed in through the launching bundle
 * become a row of single-select tags, and the submit click checks that a trimmed name and a tag
 * are present before posting both to user/users-aged/create. The chosen tag is kept in
 * selectedOption by the tag click handler and read by submitCreate. A response with code 0 closes
 * the screen with RESULT_OK so the caller can reload; other codes leave the form open.
 */
package com.elrizo.jiacommunity.ui.aged;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityAgedCreateBinding;
import com.elrizo.jiacommunity.model.Option;
import com.elrizo.jiacommunity.model.Response;

import app.config.ApiError;
import app.handler.aged.AgedCreateErrorHandler;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

/**
 * 添加老人
 */
public class AgedCreateActivity extends BaseActivity<ActivityAgedCreateBinding> {

    /**
     * Set only by a tag click; it stays null until the user picks one, which onClick checks before
     * submitting.
     */
    public Option selectedOption;
    /**
     * Every tag built by addRoleTags, so a click can reset all of them to the unselected look
     * before highlighting one.
     */
    public List<TextView> roleViews = new ArrayList<>();

    public List<Option> optionList; // 可选称呼列表

    @Override
    public void initData(Bundle bundle) {
        // Filled from the "option_list" key; null when the key is absent, in which case
        // addRoleTags builds no tags.
        optionList = bundle.getParcelableArrayList("option_list");

    }

    @Override
    public void initView() {
        // Posted so the resize runs once the view is attached; height follows a 750:400 ratio of
        // screen width, e.g. a 1080 px wide screen gives 400*1080/750 = 576 px with integer
        // division.
        binding.ivAgedCreateBg.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)binding.ivAgedCreateBg.getLayoutParams();
                params.height = 400*ScreenUtils.getScreenWidth()/750;
                binding.ivAgedCreateBg.setLayoutParams(params);
            }
        });

        addRoleTags();
        binding.tvAgedCreate.setOnClickListener(this);
    }

    @SuppressLint("CheckResult")
    public final void submitCreate(String name) {
        Map<String, String> params = new HashMap<>();
        params.put("agedName", name);
        params.put("agedRole", selectedOption.getOptionName());
        params.put("agedRoleId", selectedOption.getOptionValueId() + "");
        RxHttpJsonParam request = RxHttp.postJson("user/users-aged/create");
        request.addAll(params);
        // The response is handled on the main thread because the handler shows a toast and
        // finishes the activity.
        request.asResponse(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleCreateResponse(response), AgedCreateErrorHandler.INSTANCE);
    }

    private void handleCreateResponse(Response response) throws Exception {
        // Only code 0 counts as success; any other code leaves the screen open with no message.
        if (response.getCode() == 0) {
            ToastUtils.showShort("添加成功");
            // RESULT_OK is what makes AgedMainActivity reload the detail and the token index for
            // request 101.
            setResult(RESULT_OK);
            finish();
        }
    }

    public final void addRoleTags() {
        if (optionList == null || optionList.size() == 0) {
            return;
        }
        // Clears earlier tags so a second call does not stack duplicates in the flex box.
        binding.flexBoxAgedCreateRole.removeAllViews();

        for (int i=0; i<optionList.size(); i++) {
            Option option = optionList.get(i);
            TextView textView = new TextView(this);
            textView.setPadding(SizeUtils.dp2px(8.0F), SizeUtils.dp2px(3.0F), SizeUtils.dp2px(8.0F), SizeUtils.dp2px(3.0F));
            textView.setText(option.getOptionName());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(ContextCompat.getColor(this, R.color.grey_dark));
            textView.setBackgroundResource(R.drawable.shape_solid_grey_eeeff1_radius5);

            roleViews.add(textView);

            binding.flexBoxAgedCreateRole.addView(textView);

            // The option rides on the view's tag, so the click handler reads it from the clicked
            // view.
            textView.setTag(option);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedOption = (Option)v.getTag();

                    TextView clickedView = (TextView)v;
                    // Single select: every tag is reset to grey first, then only the clicked one
                    // is painted blue.
                    for (int i=0; i<roleViews.size(); i++) {
                        roleViews.get(i).setBackgroundResource(R.drawable.shape_solid_grey_eeeff1_radius5);
                        roleViews.get(i).setTextColor(ContextCompat.getColor(AgedCreateActivity.this, R.color.grey_dark));
                    }

                    clickedView.setBackgroundResource(R.drawable.shape_solid_light_blue_stroke_blue_radius5);
                    clickedView.setTextColor(ContextCompat.getColor(AgedCreateActivity.this, R.color.blue));
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.tv_aged_create) {//  添加到列表
            // Surrounding spaces are trimmed, so a name of only spaces counts as empty.
            String name = binding.etAgedCreateName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort("请输入姓名");
                return;
            }

            if (selectedOption == null) {
                ToastUtils.showShort("请选择一个称呼");
                return;
            }

            submitCreate(name);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("添加老人");
    }

    // A failed request is shown, and the form stays open for another try.
    public static void onCreateError(ApiError error) throws Exception {
        ToastUtils.showShort(error.getMessage());
    }
}
