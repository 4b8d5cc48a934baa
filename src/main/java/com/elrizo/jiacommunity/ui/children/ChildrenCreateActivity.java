/*
 * Shows a form where the user types a child's name and picks one role from the options passed in
 * the launch bundle, then posts both to the server. initData stores the option list. initView
 * sizes the header and builds one tappable text chip per option; tapping a chip stores its Option
 * in selectedOption and restyles every chip. The submit button's click checks the name and the
 * selection before submitCreate sends the JSON request, and a response code of 0 shows a toast,
 * sets RESULT_OK and closes the screen.
 */
package com.elrizo.jiacommunity.ui.children;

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
import com.elrizo.jiacommunity.databinding.ActivityChildrenCreateBinding;
import com.elrizo.jiacommunity.model.Option;
import com.elrizo.jiacommunity.model.Response;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import app.config.ApiError;
import app.handler.children.ChildrenCreateErrorHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ChildrenCreateActivity extends BaseActivity<ActivityChildrenCreateBinding> {
    /**
     * Read from the "option_list" extra and may be null if that extra is absent, in which case
     * populateRoles builds no chips.
     */
    public List<Option> optionList;
    /**
     * Null until a chip is tapped; onClick refuses to submit while it is null, which lets
     * submitCreate read it without a check.
     */
    public Option selectedOption;
    /**
     * Every chip that populateRoles creates, kept so that a tap can reset all of them to the
     * unselected style.
     */
    public List<TextView> roleViews = new ArrayList<>();

    @Override
    public void initData(Bundle bundle) {
        // populateRoles reads this field, so it has to be set before the chips are built.
        this.optionList = bundle.getParcelableArrayList("option_list");
    }

    @Override
    public void initView() {
        // Deferred with post so it runs once the view is attached. The height uses integer
        // arithmetic: a screen 1080 pixels wide gives 1080 * 400 / 750 = 576 pixels.
        binding.ivChildrenCreateBg.post(new Runnable() {
            @Override
            public void run() {
                // Header image height is 400/750 of the screen size
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.ivChildrenCreateBg.getLayoutParams();
                layoutParams.height = ScreenUtils.getScreenWidth() * 400 / 750;
                binding.ivChildrenCreateBg.setLayoutParams(layoutParams);
            }
        });

        populateRoles();

        // The button is routed to this activity's onClick, which validates the form before
        // anything is sent.
        binding.tvAgedCreate.setOnClickListener(this);
    }

    @SuppressLint("CheckResult")
    public final void submitCreate(String name) {
        // The role is sent both as its display name and as its id, and the id is turned into a
        // string by concatenation.
        Map<String, String> params = new HashMap<>();
        params.put("childrenName", name);
        params.put("childrenRole", selectedOption.getOptionName());
        params.put("childrenRoleId", selectedOption.getOptionValueId() + "");

        RxHttpJsonParam request = RxHttp.postJson("user/users-children/create");
        request.addAll(params);
        // Results are delivered on the main thread because the success path shows a toast and
        // finishes the activity; failures go to ChildrenCreateErrorHandler.
        request.asResponse(Integer.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> handleCreateResult(response),
                    ChildrenCreateErrorHandler.INSTANCE);
    }

    // A failed request is shown, and the form stays open for another try.
    public static void onCreateError(ApiError error) throws Exception {
        ToastUtils.showShort(error.getMessage());
    }

    private void handleCreateResult(Response response) throws Exception {
        // Only code 0 counts as success. Any other code leaves the form open, and nothing here
        // shows a message.
        if (response.getCode() == 0) {
            ToastUtils.showShort("添加成功");
            // RESULT_OK is the value ChildrenMainActivity checks before it reloads.
            setResult(RESULT_OK);
            finish();
        }
    }

    public final void populateRoles() {
        // Chips are built only when there is at least one option.
        if (optionList != null && optionList.size() != 0) {
            binding.flexBoxChildrenCreateRole.removeAllViews();
            for (int i = 0; i < optionList.size(); ++i) {
                final Option option = optionList.get(i);
                TextView roleView = new TextView(this);
                // 8dp horizontal and 3dp vertical padding, with 13sp dark grey text on the grey
                // rounded background, is the unselected style that the tap handler restores.
                roleView.setPadding(SizeUtils.dp2px(8.0F), SizeUtils.dp2px(3.0F), SizeUtils.dp2px(8.0F), SizeUtils.dp2px(3.0F));
                roleView.setText(option.getOptionName());
                roleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
                roleView.setTextColor(ContextCompat.getColor(this, R.color.grey_dark));
                roleView.setBackgroundResource(R.drawable.shape_solid_grey_eeeff1_radius5);
                roleViews.add(roleView);
                binding.flexBoxChildrenCreateRole.addView(roleView);

                // The Option is stored as the view's tag so the click handler can recover it from
                // the clicked view.
                roleView.setTag(option);
                roleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        // Overwrites any earlier choice, so only one role is selected at a time.
                        selectedOption = (Option) clicked.getTag();

                        TextView clickedText = (TextView) clicked;

                        // Reset all roles, then highlight the chosen one
                        for (int j = 0; j < roleViews.size(); ++j) {
                            roleViews.get(j).setBackgroundResource(R.drawable.shape_solid_grey_eeeff1_radius5);
                            roleViews.get(j).setTextColor(ContextCompat.getColor(ChildrenCreateActivity.this, R.color.grey_dark));
                        }

                        // Applied after the reset loop, so the clicked chip ends up as the only
                        // one in the blue selected style.
                        clickedText.setBackgroundResource(R.drawable.shape_solid_light_blue_stroke_blue_radius5);
                        clickedText.setTextColor(ContextCompat.getColor(ChildrenCreateActivity.this, R.color.blue));
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_aged_create:
                // Trimmed, so a name made only of spaces counts as empty.
                String name = binding.etChildrenCreateName.getText().toString().trim();
                // The name is checked before the role, so when both are missing only the name
                // prompt appears.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("请输入姓名");
                } else if (selectedOption == null) {
                    ToastUtils.showShort("请选择一个称呼");
                } else {
                    submitCreate(name);
                }

                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setTitleText("添加儿童");
    }
}
