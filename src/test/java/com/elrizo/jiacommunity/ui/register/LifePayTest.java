package com.elrizo.jiacommunity.ui.register;

import static com.elrizo.jiacommunity.ui.register.RegisterTest.shown;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elrizo.jiacommunity.AppTestBase;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.ui.lifepay.AddLifePayAccountActivity;
import com.elrizo.jiacommunity.ui.lifepay.LifePayMainActivity;
import com.elrizo.jiacommunity.ui.setting.AboutUsActivity;

import org.junit.Test;

import java.util.List;

/** Life pay, opened from the version label in 关于我们: the kind of bill chosen on the first screen is the one the new account screen sets up. */
public class LifePayTest extends AppTestBase {

    @Test
    public void choosingGasOpensTheNewAccountScreenForGas() {
        AboutUsActivity about = launch(AboutUsActivity.class, new Intent());
        about.binding.tvAboutUsVersion.performClick();
        LifePayMainActivity main = openStarted(LifePayMainActivity.class);
        assertTrue(shown(main).containsAll(List.of("生活缴费", "缴费记录", "电费", "水费", "燃气费")));
        main.findViewById(R.id.ll_add_gas_pay).performClick();
        AddLifePayAccountActivity add = openStarted(AddLifePayAccountActivity.class);
        assertTrue(shown(add).containsAll(List.of("新增缴费账号", "燃气费", "我已阅读并同意《XXX生活缴费协议》", "下一步")));
        assertTrue(!shown(add).contains("电费"));
    }
}
