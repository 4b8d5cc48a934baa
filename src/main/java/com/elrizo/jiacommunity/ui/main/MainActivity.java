/*
 * Hosts the app's five bottom-bar tabs. Each tab is a fragment created on first use inside
 * R.id.frameLayout and then hidden or shown rather than replaced, so it keeps its state. A bar
 * selection goes through onNavigationItemSelected to switchFragment, which hides every visible tab
 * and then adds or shows the chosen one under a fixed tag. The message tab needs a session token;
 * without one, quick login starts, and a later success selects the tab again. On creation the
 * activity loads the saved token into UserSession, probes quick-login support and downloads the
 * cached launch ad image to a file.
 */
package com.elrizo.jiacommunity.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gyf.immersionbar.ImmersionBar;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityMainBinding;
import com.elrizo.jiacommunity.model.CacheLaunchAd;
import com.elrizo.jiacommunity.ui.favorite.FavoriteActivity;
import com.elrizo.jiacommunity.ui.floor.FloorMyActivity;
import com.elrizo.jiacommunity.ui.home.HomeFragment;
import com.elrizo.jiacommunity.ui.home.MessageFragment;
import com.elrizo.jiacommunity.ui.home.MineFragment;
import com.elrizo.jiacommunity.ui.home.ServerFragment;
import com.elrizo.jiacommunity.ui.home.ShopFragment;
import com.elrizo.jiacommunity.ui.setting.FeedbackActivity;
import com.elrizo.jiacommunity.ui.setting.SettingUserActivity;

import app.image.ImageFileUtils;
import app.image.ImageLoadUtils;
import app.image.LoginManager;
import app.session.UserSession;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import org.json.JSONObject;

public class MainActivity extends BaseActivity<ActivityMainBinding>
        implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Each tab field is null until its tab is first shown or the system restores its fragment;
     * switchFragment uses null to decide between adding and showing.
     */
    public HomeFragment homeFragment;
    public ServerFragment serverFragment;
    public ShopFragment shopFragment;
    public MessageFragment messageFragment;
    public MineFragment mineFragment;
    /**
     * Set by addMessageBadge and starts out GONE.
     */
    public TextView badgeText;

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * toast.
     */
    public long lastBackPressTime;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Missing keys read as empty strings, so with no saved login the session token stays empty
        // and the message tab asks for login.
        String cacheToken = SPUtils.getInstance().getString("token");
        String tokenHead = SPUtils.getInstance().getString("tokenHead");
        UserSession.getInstance().setToken(cacheToken);
        UserSession.getInstance().setTokenHead(tokenHead);
    }

    @Override
    public void initView() {
        // The listener is registered before setSelectedItemId below, so selecting home already
        // runs switchFragment(0).
        binding.bottomNavView.setOnNavigationItemSelectedListener(this);
        // A null tint list leaves each menu icon in its own drawable colors instead of one tint.
        binding.bottomNavView.setItemIconTintList(null);
        // A recreated screen gets back the tab fragments the system restored, shown or hidden as
        // they were, so they are not added a second time; the bar restores its tab too, so only a
        // first start selects home.
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("home");
        serverFragment = (ServerFragment) getSupportFragmentManager().findFragmentByTag("server");
        shopFragment = (ShopFragment) getSupportFragmentManager().findFragmentByTag("shop");
        messageFragment = (MessageFragment) getSupportFragmentManager().findFragmentByTag("message");
        mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("mine");
        if (homeFragment == null) {
            binding.bottomNavView.setSelectedItemId(R.id.menu_home);
        }
        // Posting defers the badge until the bar has been laid out, because addMessageBadge reads
        // view widths that are 0 before layout.
        binding.bottomNavView.post(() -> addMessageBadge());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets any status bar settings left over and sets light status bar text.
        ImmersionBar.with(this).reset().statusBarDarkFont(false).init();
        // Closes every other open activity so this screen becomes the only one in the stack.
        ActivityUtils.finishAllActivitiesExceptNewest();
        checkQuickLogin();
        showLaunchAd();
    }

    @SuppressLint("CheckResult")
    public final void showLaunchAd() {
        // Nothing is shown here: the cached ad JSON only supplies the picture URL, and the
        // downloaded file's path is written back into the same key.
        String launchAdJson = SPUtils.getInstance().getString("cache_launch_ad");
        if (TextUtils.isEmpty(launchAdJson)) {
            return;
        }
        CacheLaunchAd cacheLaunchAd = GsonUtils.fromJson(launchAdJson, CacheLaunchAd.class);
        if (cacheLaunchAd == null || TextUtils.isEmpty(cacheLaunchAd.getPic()))
            return;
        String imageRoot = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() +
                "/AD";
        // The AD folder is emptied on every call and then recreated, so only the file saved by
        // this call remains.
        if (new File(imageRoot).exists()) {
            FileUtils.delete(imageRoot);
        }
        if (!new File(imageRoot).exists()) {
            new File(imageRoot).mkdirs();
        }
        Glide.with(this)
                .asBitmap()
                .load(cacheLaunchAd.getPic())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The bitmap is scaled to the screen size before saving; a null result
                        // skips the save and leaves the cached JSON unchanged.
                        Bitmap bitmap = ImageLoadUtils.scaleBitmap(resource, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
                        if (bitmap != null) {
                            File launchAdImgFile =
                                    ImageFileUtils.saveBitmap(bitmap, imageRoot + "/AD_" + System.currentTimeMillis() + ".png");
                            cacheLaunchAd.setFilePath(launchAdImgFile.getAbsolutePath());
                            SPUtils.getInstance().put("cache_launch_ad", GsonUtils.toJson(cacheLaunchAd));
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    private void addMessageBadge() {
        BottomNavigationMenuView bottomNavigationMenuView =
                (BottomNavigationMenuView) binding.bottomNavView.getChildAt(0);
        // Takes the fourth item view (index 3) of the bar's menu view, the item the badge is
        // placed on.
        View view = bottomNavigationMenuView.getChildAt(3);
        int itemIconWidth = view.findViewById(R.id.icon).getWidth();
        int itemWidth = view.getWidth();
        int halfItemWidth = itemWidth / 2;
        BottomNavigationItemView itemView = (BottomNavigationItemView) view;
        View badge = LayoutInflater.from(this).inflate(R.layout.layout_badge, bottomNavigationMenuView,
                false);
        itemView.addView(badge);
        badgeText = badge.findViewById(R.id.layout_badge_tv);
        badgeText.setVisibility(View.GONE);
        RelativeLayout.LayoutParams badgeLayoutParams =
                (RelativeLayout.LayoutParams) badgeText.getLayoutParams();
        // Example: an item 200 px wide with a 48 px icon gives a right margin of 100 - 48 = 52 px.
        badgeLayoutParams.rightMargin = halfItemWidth - itemIconWidth;
        badgeLayoutParams.topMargin = SizeUtils.dp2px(2.0F);
        badgeText.setLayoutParams(badgeLayoutParams);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_home:
                switchFragment(0);
                return true;
            case R.id.menu_server:
                switchFragment(1);
                return true;
            case R.id.menu_shop:
                switchFragment(2);
                return true;
            case R.id.menu_message:
                // Returning false keeps the bar on its previous tab. After login, the callback or
                // the request-301 result selects the message item again, which runs this method
                // again.
                if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
                    LoginManager.getInstance().startQuickLogin(MainActivity.this, 301,
                            true, new LoginManager.LoginCallback() {
                                @Override
                                public void onLoginSucceeded() {
                                    binding.bottomNavView.setSelectedItemId(R.id.menu_message);
                                }
                            });
                    return false;
                }
                switchFragment(3);
                return true;
            case R.id.menu_mine:
                switchFragment(4);
                return true;
        }
        return false;
    }

    /**
     * 隐藏所有的Fragment
     *
     * @param transaction fragment事务
     */
    public final void hideAllFragments(FragmentTransaction transaction) {
        // Only visible fragments are hidden, so a tab that is already hidden or not yet created is
        // skipped.
        if (homeFragment != null && homeFragment.isVisible()) {
            transaction.hide(homeFragment);
        }
        if (serverFragment != null && serverFragment.isVisible()) {
            transaction.hide(serverFragment);
        }
        if (shopFragment != null && shopFragment.isVisible()) {
            transaction.hide(shopFragment);
        }
        if (messageFragment != null && messageFragment.isVisible()) {
            transaction.hide(messageFragment);
        }
        if (mineFragment != null && mineFragment.isVisible()) {
            transaction.hide(mineFragment);
        }
    }

    public final void checkQuickLogin() {
        AuthnHelper authnHelper = AuthnHelper.getInstance(this);
        // The callback stores the response's "desc" flag under "can_quick_login"; the result code
        // i is not read. 8000 is the timeout passed to the SDK.
        authnHelper.getPhoneInfo("YOUR_CMCC_APP_ID", "YOUR_CMCC_APP_KEY",
                new TokenListener() {
                    @Override
                    public void onGetTokenComplete(int i, JSONObject jsonObject) {
                        boolean canQuickLogin = jsonObject.optBoolean("desc");
                        SPUtils.getInstance().put("can_quick_login", canQuickLogin);
                    }
                }, 8000);
    }

    public final void switchFragment(int position) {
        FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction();
        // Hiding first and then adding or showing in the same transaction means only the chosen
        // tab is visible after the commit.
        hideAllFragments(transaction);
        switch (position) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance();
                    // The tag lets initView find this fragment again after the activity is
                    // recreated.
                    transaction.add(R.id.frameLayout, homeFragment, "home");
                } else {
                    transaction.show(homeFragment);
                    // On a later visit the fragment is only shown, not recreated, so the tab's
                    // status bar styling is applied again here.
                    homeFragment.setupStatusBar();
                }
                break;
            case 1:
                if (serverFragment == null) {
                    serverFragment = ServerFragment.newInstance();
                    transaction.add(R.id.frameLayout, serverFragment, "server");
                } else {
                    transaction.show(serverFragment);
                    serverFragment.initStatusBar();
                }
                break;
            case 2:
                if (shopFragment == null) {
                    shopFragment = ShopFragment.newInstance(null);
                    transaction.add(R.id.frameLayout, shopFragment, "shop");
                } else {
                    transaction.show(shopFragment);
                    shopFragment.setupImmersionBar();
                }
                break;
            case 3:
                if (messageFragment == null) {
                    messageFragment = MessageFragment.newInstance();
                    transaction.add(R.id.frameLayout, messageFragment, "message");
                } else {
                    transaction.show(messageFragment);
                    messageFragment.setupStatusBar();
                    // The message tab also reloads through ensureLoginThenLoad every time it is
                    // shown again.
                    messageFragment.ensureLoginThenLoad();
                }
                break;
            case 4:
                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance();
                    transaction.add(R.id.frameLayout, mineFragment, "mine");
                } else {
                    transaction.show(mineFragment);
                    mineFragment.initStatusBar();
                }
                break;
        }
        transaction.commit();
    }

    /**
     * 底部标签点击
     *
     * @param position 下标（0为首页位置）
     */
    public void selectTab(int position) {
        // Only position 1 is handled; selecting the server item goes through the bar listener to
        // switchFragment(1), and any other position does nothing.
        switch (position) {
            case 1: {
                binding.bottomNavView.setSelectedItemId(R.id.menu_server);
            }
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each OK result opens a follow-up screen for its request code; a result that is not
        // RESULT_OK does nothing.
        if (requestCode == 105 && resultCode == RESULT_OK) {
            openActivity(SettingUserActivity.class);
        } else if (requestCode == 106 && resultCode == RESULT_OK) {
            openActivity(FloorMyActivity.class);
        } else if (requestCode == 104 && resultCode == RESULT_OK) {
            Bundle bundle = new Bundle();
            // Request 104 opens FloorMyActivity with "switch_mode" set to true, while 106 opens it
            // without extras.
            bundle.putBoolean("switch_mode", true);
            openActivityWithBundle(FloorMyActivity.class, bundle);
        } else if (requestCode == 107 && resultCode == RESULT_OK) {
            openActivity(FavoriteActivity.class);
        } else if (requestCode == 108 && resultCode == RESULT_OK) {
            openActivity(FeedbackActivity.class);
        } else if (requestCode == 301 && resultCode == RESULT_OK) {
            // Request 301 is the code passed to startQuickLogin for the message tab, so a
            // successful login selects that tab again.
            binding.bottomNavView.setSelectedItemId(R.id.menu_message);
        } else if (requestCode == 109 && resultCode == RESULT_OK) {
            // If the message tab has never been created there is nothing to reload.
            if (messageFragment != null)
                messageFragment.ensureLoginThenLoad();
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a first press at t=10000 ms shows the toast and stores the time; a second press
        // at 11500 ms is 1500 ms later, within the 2000 ms window, so the screen closes.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.showShort("再按一次退出应用");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }
}
