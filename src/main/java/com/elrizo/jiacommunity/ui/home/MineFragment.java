/*
 * Builds the profile tab: a header with the signed-in user's avatar, masked mobile and nickname, a
 * row of shortcut buttons, and a short menu list. onViewCreated sets up the status bar, fills the
 * header through refreshUserInfo and builds the list, while initData wires the shortcut clicks.
 * The session token decides each path: with no token the header shows sign-in placeholders and the
 * entries that need an account first run a quick login whose success callback opens the target
 * screen; otherwise the target opens directly. A login_status_change bus event reruns
 * refreshUserInfo, and onDestroyView disposes the pending user info request.
 */
package com.elrizo.jiacommunity.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BusUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.adapter.MineListAdapter;
import com.elrizo.jiacommunity.base.BaseFragment;
import com.elrizo.jiacommunity.databinding.FragmentMineBinding;
import com.elrizo.jiacommunity.model.MineItem;
import com.elrizo.jiacommunity.model.User;
import com.elrizo.jiacommunity.ui.aged.AgedMainActivity;
import com.elrizo.jiacommunity.ui.favorite.FavoriteActivity;
import com.elrizo.jiacommunity.ui.floor.FloorMyActivity;
import com.elrizo.jiacommunity.ui.mycredits.MyCreditsActivity;
import com.elrizo.jiacommunity.ui.setting.FeedbackActivity;
import com.elrizo.jiacommunity.ui.setting.SettingActivity;
import com.elrizo.jiacommunity.ui.setting.SettingUserActivity;
import com.elrizo.jiacommunity.ui.web.WebActivity;

import app.session.UserSession;
import app.config.ApiError;
import app.home.action.MineConsumer;
import app.image.ImageLoadUtils;
import app.image.LoginManager;
import app.image.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * Shortcut views pass this fragment as their click listener, so their taps arrive in the onClick
 * override below.
 */
public class MineFragment extends BaseFragment<FragmentMineBinding> {
  // Height of the header image minus the toolbar height
  public int headerOffset;
  // The user info request in flight, ended with the view
  private Disposable userInfoDisposable;

  /**
   * The argument bundle is set but left empty.
   */
  public static MineFragment newInstance() {
    Bundle args = new Bundle();
    MineFragment fragment = new MineFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void initView() {

  }

  @Override
  public void initData() {
    // Posting defers the measurement until after layout, because read earlier both heights would
    // still be 0; for example, a 600 px header under a 150 px toolbar gives headerOffset 450.
    binding.ivMineBg.post(() -> {
      headerOffset = binding.ivMineBg.getHeight() - binding.toolbarMine.getHeight();
    });
    // Each shortcut hands its click to onClick, which dispatches on the view id.
    binding.ivMineSetting.setOnClickListener(this);
    binding.llMineMyCommunity.setOnClickListener(this);
    binding.llMineAgedManager.setOnClickListener(this);
    binding.llMineInfo.setOnClickListener(this);
    binding.llMineMyCredits.setOnClickListener(this);
  }

  /**
   * Runs when the bus posts the login_status_change tag, so the header follows sign-in and
   * sign-out without recreating the fragment.
   */
  @BusUtils.Bus(tag = "login_status_change")
  public void loginStatusChange() {
    Log.d("MineFragment", "loginStatusChange: ");
    refreshUserInfo();
  }


  @Override
  public void onClick(View v) {
    // The base handler runs first; ids not listed in the switch reach the empty default and do
    // nothing.
    super.onClick(v);
    switch (v.getId()) {
      case R.id.iv_mine_setting:
        openActivity(SettingActivity.class);
        break;
      case R.id.ll_mine_my_community:
        // An empty token means no session: quick login starts, passing 106, and FloorMyActivity
        // opens only from the success callback rather than right away.
        if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
          LoginManager.getInstance().startQuickLogin(getActivity(), 106, true,
                      new LoginManager.LoginCallback() {
                        @Override
                        public void onLoginSucceeded() {
                          openActivity(FloorMyActivity.class);
                        }
                      });
        } else {
          openActivity(FloorMyActivity.class);
        }
        break;
      case R.id.ll_mine_aged_manager:
        openActivity(AgedMainActivity.class);
        break;
      case R.id.ll_mine_info:
        // Same guard as the community entry, passing 105, with SettingUserActivity as the target.
        if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
          LoginManager.getInstance().startQuickLogin(getActivity(), 105, true,
                  new LoginManager.LoginCallback() {
                  @Override
                  public void onLoginSucceeded() {
                    openActivity(SettingUserActivity.class);
                  }
                });
        } else{
          openActivity(SettingUserActivity.class);
        }
        break;
      case R.id.ll_mine_my_credits:
        openActivity(MyCreditsActivity.class);
        break;
      default:
        break;
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The header is filled before the menu list is built; both need views from the binding, which
    // exists once onViewCreated runs.
    initStatusBar();
    refreshUserInfo();
    initMineList();
  }

  @SuppressLint("CheckResult")
  public final void refreshUserInfo() {
    // Without a token no request is sent: the header falls back to the sign-in prompt, the default
    // welcome text and the bundled avatar, then returns.
    if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
      binding.tvMineUserMobile.setText("登录注册");
      binding.tvMineUserNickName.setText("欢迎来到示例应用");
      Glide.with(getActivity()).load(R.drawable.ic_mine_avatar).into(binding.ivMineAvatar);
      return;
    }
    // With a token, the profile is fetched, unwrapped to a User and delivered on the main thread
    // because updateUserInfo touches views; errors go to MineConsumer.INSTANCE. Each call replaces
    // the stored Disposable, so onDestroyView cancels only the latest request.
    userInfoDisposable = RxHttp.get("user/users/info")
            .asData(User.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::updateUserInfo, MineConsumer.INSTANCE);
  }


  /**
   * A null user leaves the header as it was; otherwise the avatar loads from the photo URL with
   * the default avatar as placeholder while it loads or when it fails.
   */
  private void updateUserInfo(User user) throws Exception {
    if (user != null) {
      ImageLoadUtils.loadUrlWithPlaceholder(getActivity(),user.getHeadPhoto(), R.drawable.ic_mine_avatar,
              binding.ivMineAvatar);
      String mobile = user.getMobile();
      String nickName = user.getNickname();
      // An empty or null mobile shows the not-set text, and an empty nickname falls back to the
      // same welcome text used when signed out.
      if (TextUtils.isEmpty(mobile)) {
        binding.tvMineUserMobile.setText("未设置");
      } else {
        // Hide the middle digits of the mobile number
        binding.tvMineUserMobile.setText(StringUtils.maskRange(mobile, 3, 7));
      }
      if (TextUtils.isEmpty(nickName)) {
        binding.tvMineUserNickName.setText("欢迎来到示例应用");
      } else {
        binding.tvMineUserNickName.setText(user.getNickname());
      }
    }
  }




  /**
   * The list holds four entries, each a string resource title and an icon: favorites, user
   * agreement, privacy and feedback.
   */
  public final void initMineList() {
      BaseQuickAdapter adapter = new MineListAdapter(R.layout.item_my_list);
      binding.rvMineList.setLayoutManager(new LinearLayoutManager(getActivity()));
      binding.rvMineList.setAdapter(adapter);
      List<MineItem> list = new ArrayList<>();
      list.add(new MineItem(getString(R.string.my_favorite), R.drawable.ic_star));
      list.add(new MineItem(getString(R.string.user_agreement), R.drawable.ic_user_agreement));
      list.add(new MineItem(getString(R.string.privacy), R.drawable.ic_privacy));
      list.add(new MineItem(getString(R.string.feedback), R.drawable.ic_feedback));
      adapter.setList(list);
      adapter.setOnItemClickListener(new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
          // Clicks are routed by comparing the item title with string resources, so titles and
          // this chain must stay in step; a title matching no branch does nothing.
          MineItem item = (MineItem) adapter.getItem(position);
          String title = item.getTitle();
          // Web entries open WebActivity with a url, a title and both show_favorite and show_share
          // set to false.
          if (title.equals(getResources().getString(R.string.my_order))) {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://mall.example/order-module/order/order-list");
            bundle.putBoolean("show_favorite", false);
            bundle.putBoolean("show_share", false);
            bundle.putString("title", "我的订单");
            openActivityWithBundle(WebActivity.class, bundle);
          } else if (title.equals(getResources().getString(R.string.shopping_cart))) {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://mall.example/pages/tabs/cart/cart");
            bundle.putBoolean("show_favorite", false);
            bundle.putBoolean("show_share", false);
            bundle.putString("title", "购物车");
            openActivityWithBundle(WebActivity.class, bundle);
          } else if (title.equals(getResources().getString(R.string.discount_coupon))) {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://mall.example/mine-module/coupon");
            bundle.putBoolean("show_favorite", false);
            bundle.putBoolean("show_share", false);
            bundle.putString("title", "优惠券");
            openActivityWithBundle(WebActivity.class, bundle);
          } else if (title.equals(getResources().getString(R.string.my_favorite))) {
            // Favorites needs a session: without a token quick login runs, passing 107, and
            // FavoriteActivity opens only in the success callback.
            if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
              LoginManager.getInstance().startQuickLogin(getActivity(), 107, true,
                      new LoginManager.LoginCallback() {
                        @Override
                        public void onLoginSucceeded() {
                          openActivity(FavoriteActivity.class);
                        }
                      });
            } else {
              openActivity(FavoriteActivity.class);
            }
          }
          else if (title.equals(getResources().getString(R.string.delivery_address))) {
          } else if (title.equals(getResources().getString(R.string.footprint))) {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://mall.example/mine-module/myfootprint");
            bundle.putBoolean("show_favorite", false);
            bundle.putBoolean("show_share", false);
            bundle.putString("title", "收货地址");
            openActivityWithBundle(WebActivity.class, bundle);
          } else if (title.equals(getResources().getString(R.string.user_agreement))) {
            // The agreement and privacy pages open with no token check, so they are reachable
            // while signed out.
            Bundle bundle = new Bundle();
            bundle.putString("url", "http://h5.example/xy");
            bundle.putBoolean("show_favorite", false);
            bundle.putBoolean("show_share", false);
            bundle.putString("title", "用户协议");
            openActivityWithBundle(WebActivity.class, bundle);
          } else if (title.equals(getResources().getString(R.string.privacy))) {
            Bundle bundle = new Bundle();
            bundle.putString("url", "http://h5.example/ys");
            bundle.putBoolean("show_favorite", false);
            bundle.putBoolean("show_share", false);
            bundle.putString("title", "隐私政策");
            openActivityWithBundle(WebActivity.class, bundle);
          } else if (title.equals(getResources().getString(R.string.feedback))) {
            // Feedback uses the same login guard, passing 108, before FeedbackActivity opens.
            if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
              LoginManager.getInstance().startQuickLogin(getActivity(), 108, true,
                      new LoginManager.LoginCallback() {
                        @Override
                        public void onLoginSucceeded() {
                          openActivity(FeedbackActivity.class);
                        }
                      });
            } else {
              openActivity(FeedbackActivity.class);
            }
          }
        }
      });
  }


  /**
   * Pads the toolbar below the status bar through titleBar and keeps light status bar text.
   */
  public void initStatusBar() {
    ImmersionBar.with(this)
            .titleBar(binding.toolbarMine)
            .statusBarDarkFont(false)
            .init();
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Disposing keeps updateUserInfo from running against a destroyed view; the field stays null
    // if no request was ever made, as when the user stayed signed out.
    if (userInfoDisposable != null) {
      userInfoDisposable.dispose();
    }
  }

  public static void ignoreUserInfoError(ApiError error) throws Exception {

  }
}
