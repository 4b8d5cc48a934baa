/*
 * Base for the app's screens. It inflates the subclass's view binding by reflection, wires an
 * optional shared toolbar, then passes the saved state or the launch extras to initData before
 * initView. It also shows and hides one loading dialog that stays up for a minimum time, and opens
 * other screens. On the login_other_devices bus event it shows a dialog that cannot be cancelled,
 * clears the session and starts login. openApp sends a FunctionApp to a native screen or to a web
 * screen; for web apps it may first run a login, real-name and floor chain that resumes in
 * onActivityResult through request codes 902 to 904 using the shared currentApp field.
 */
package com.elrizo.jiacommunity.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.model.FunctionApp;
import com.elrizo.jiacommunity.ui.aged.AgedMainActivity;
import com.elrizo.jiacommunity.ui.children.ChildrenMainActivity;
import com.elrizo.jiacommunity.ui.dialog.CustomDialogFrag;
import com.elrizo.jiacommunity.ui.floor.FloorAddActivity;
import com.elrizo.jiacommunity.ui.floor.FloorMyActivity;
import com.elrizo.jiacommunity.ui.law.LawMainActivity;
import com.elrizo.jiacommunity.ui.newslist.NewsListActivity;
import com.elrizo.jiacommunity.ui.realnameverify.RealNameVerifyActivity;
import com.elrizo.jiacommunity.ui.web.AppWebActivity;
import com.elrizo.jiacommunity.ui.web.ShopWebActivity;
import com.elrizo.jiacommunity.view.LoadingDialog;
import com.torvalin.service.TorvaLinService;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ThreadUtils;
import app.session.UserSession;
import app.image.LoginManager;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * T is the binding class named in the subclass's extends clause, for example a class extending
 * BaseActivity<ActivityFooBinding>. onCreate reads it from the direct generic superclass, so an
 * intermediate subclass without its own type argument gets no binding.
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity implements View.OnClickListener {

    /**
     * Stays null when the direct superclass has no type argument, and then no content view is set
     * here.
     */
    public T binding;
    public Toolbar toolbar;
    public TextView titleText;
    public ImageView backIcon;
    public RelativeLayout toolbarBackLayout;
    public LinearLayout actionContainer;
    /**
     * The app last passed to openApp, even when null. The prerequisite chain and onActivityResult
     * read this field rather than their argument, and onSaveInstanceState keeps it across
     * recreation.
     */
    public FunctionApp currentApp;

    public LoadingDialog loadingDialog;
    /**
     * Runs the delayed loading dismissal. Built without a looper argument, so it binds to the
     * looper of the thread that constructs the activity.
     */
    public Handler handler = new Handler();
    /**
     * Creation time in milliseconds of the current loading dialog; dismissLoadingWithCallback uses
     * it to keep the dialog visible for at least 500 ms.
     */
    public long loadingStartTime;


    /**
     * Set to true the first time the other-device dialog is shown and never reset here, so each
     * activity instance shows that dialog at most once.
     */
    public boolean isOtherDeviceLoginShown;
    public CustomDialogFrag otherDeviceDialog;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this instance for bus tags such as login_other_devices; onDestroy unregisters
        // it.
        BusUtils.register(this);
        ImmersionBar.with(this)
//                表示 View 是否位移，侵入状态栏.
                .fitsSystemWindows(true)
//                表示状态栏颜色
                .statusBarColor(R.color.white)
//                表示状态栏字体为深色
                .statusBarDarkFont(true)
                .init();
        //利用反射初始化视图绑定
        Type superClass = getClass().getGenericSuperclass();
        // Calls the binding class's static inflate(LayoutInflater), which takes no parent view,
        // and then uses its root as the whole content view.
        if (superClass instanceof ParameterizedType) {
            Type[] typeArr = ((ParameterizedType) superClass).getActualTypeArguments();
            try {
                Class<?> clz = (Class<?>) typeArr[0];
                Method inflateMethod = clz.getMethod("inflate", LayoutInflater.class);
                binding = (T) inflateMethod.invoke(null, getLayoutInflater());
            } catch (Exception e) {
                e.printStackTrace();
            }
            setContentView(binding.getRoot());
        }
        // The toolbar lookup searches the content view, so it has to come after setContentView.
        initToolbar();
        // After recreation the saved state is used in place of the intent extras. initData always
        // receives a non-null Bundle, an empty one when the intent has no extras.
        if (savedInstanceState != null) {
            currentApp = savedInstanceState.getParcelable("current_app");
            initData(savedInstanceState);
        } else {
            if (getIntent() == null || getIntent().getExtras() == null) {
                initData(new Bundle());
            } else {
                initData(getIntent().getExtras());
            }
        }
        // initView runs after initData, so views can be filled from the parsed data.
        initView();
        createOtherDeviceDialog();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    /**
     * currentApp is kept for the 902–904 result branches, which may arrive in a recreated activity.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // FunctionApp is stored as a Parcelable; a null currentApp is saved as null.
        outState.putParcelable("current_app", currentApp);
    }

    /**
     * Builds the dialog on each onCreate but does not show it; loginOtherDevices shows it. Its
     * arguments carry the title and is_show_cancel_btn set to false.
     */
    public final void createOtherDeviceDialog() {
        //异地账号登录
        otherDeviceDialog = new CustomDialogFrag();
        Bundle bundle = new Bundle();
        bundle.putString("title", "当前账号已在其他设备登录");
        bundle.putBoolean("is_show_cancel_btn", false);
        otherDeviceDialog.setCancelable(false);
        otherDeviceDialog.setArguments(bundle);
    }


    /**
     * Layouts with no view of id toolbar skip all of this, and the toolbar setters below then do
     * nothing. When the toolbar exists, the back icon must exist too, because its click listener
     * is set without a check.
     */
    public final void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbarBackLayout = findViewById(R.id.view_toolbar_back_main_rl);
            actionContainer = findViewById(R.id.view_toolbar_action_view);
            setSupportActionBar(toolbar);
            backIcon = findViewById(R.id.view_toolbar_back_iv);
            titleText = findViewById(R.id.view_toolbar_title_tv);
            backIcon.setOnClickListener(this);
        }
    }

    public void setBackIconVisibility(int visibility) {
        if (backIcon != null) {
            backIcon.setVisibility(visibility);
        }
    }

    /**
     * colorId is a color resource id, not a color value.
     */
    public void setToolbarBackgroundColor(int colorId){
        if (toolbarBackLayout != null){
            toolbarBackLayout.setBackgroundColor(getResources().getColor(colorId));
        }
    }

    public void setTitleText(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * color is a resource id, resolved through ContextCompat.
     */
    public void setTitleTextColor(int color) {
        if (titleText != null) {
            titleText.setTextColor(ContextCompat.getColor(this, color));
        }
    }

    @Override
    public void onClick(View v) {
        // Subclasses that override onClick must call super to keep the back icon closing the
        // screen.
        if (v.getId() == R.id.view_toolbar_back_iv) {
            finish();
        }
    }


    /**
     * A new dialog is made when none exists or when the window of the existing one is no longer
     * showing. While a dialog has been added but its window is not yet created, getDialog() is
     * null and no second dialog is added. commitAllowingStateLoss lets this run after the state
     * has been saved.
     */
    public void showLoading() {
        // 检查是否已创建且是否正在显示
        if (loadingDialog == null || (loadingDialog.getDialog() != null && !loadingDialog.getDialog().isShowing())) {
            loadingStartTime = System.currentTimeMillis();
            loadingDialog = new LoadingDialog();
            loadingDialog.setMessage("");
            getSupportFragmentManager().beginTransaction()
                    .add(loadingDialog, "loading_dialog")
                    .commitAllowingStateLoss();
        }
    }

    public void dismissLoading() {
        dismissLoadingWithCallback(null);
    }


    /**
     * If the dialog has been showing for less than 500 ms, for example 200 ms, the callback and
     * the dismissal both wait a full 500 ms, not the remaining 300. Otherwise the dialog is
     * dismissed at once, before the callback. The callback runs only when the dialog was showing.
     */
    public void dismissLoadingWithCallback(final Runnable callback) {
        if (loadingDialog != null && loadingDialog.getDialog() != null && loadingDialog.getDialog().isShowing()) {
            long duration = System.currentTimeMillis() - loadingStartTime;

            if (duration < 500) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null)
                            callback.run();
                        // The delayed run checks again that a dialog is still held and attached,
                        // because the activity may have changed meanwhile; exceptions from
                        // dismissal are dropped.
                        try {
                            if (loadingDialog != null && loadingDialog.getActivity() != null) {
                                loadingDialog.dismiss();
                                loadingDialog = null;
                            }
                        } catch (Exception ignore) {

                        }

                    }
                }, 500);
            } else {
                loadingDialog.dismiss();
                loadingDialog = null;
                if (callback != null)
                    callback.run();
            }
        } else if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


    /**
     * Each call appends, so repeated calls stack views; the container becomes visible on the first
     * add.
     */
    public void addActionView(View view) {
        if (actionContainer != null) {
            actionContainer.addView(view);
            actionContainer.setVisibility(View.VISIBLE);
        }
    }


    public void openActivity(Class<?> cls) {
        openActivityWithBundle(cls, null);
    }

    public void openActivityWithBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * The result comes back to onActivityResult, where request codes 900 to 904 and 999 already
     * have their own branches.
     */
    public void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }


    /**
     * Goes on only when the simple class name of the object from ActivityUtils.getTopActivity() equals this
     * activity's simple name. Two classes with the same simple name in different packages both
     * match.
     */
    @BusUtils.Bus(tag = "login_other_devices")
    public void loginOtherDevices() {
        //异地账号登录
        String topActivity = ActivityUtils.getTopActivity().getClass().getSimpleName();
        if (this.getClass().getSimpleName().equals(topActivity)) {
            // Dialog work is moved to the UI thread. The flag is checked there too, so repeated
            // events still show one dialog.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isOtherDeviceLoginShown) return;
                    isOtherDeviceLoginShown = true;
                    //判断是否显示 已挤下
                    if (otherDeviceDialog != null) {
                        otherDeviceDialog.show(getSupportFragmentManager(), "customDialogFrag");
                        otherDeviceDialog.setCancelable(false);
                        //设置监听,进入登录页
                        otherDeviceDialog.setListener(new CustomDialogFrag.ButtonListener() {
                            @Override
                            public void onCancelClick() {
                            }

                            @Override
                            public void onOkClick() {
                                //清理用户信息,发送注销消息
                                JPushInterface.setAlias(BaseActivity.this, 1, "");
                                UserSession.getInstance().clear();
                                BusUtils.post("login_status_change");
                                LoginManager.getInstance().startQuickLogin(BaseActivity.this, 999, true, new LoginManager.LoginCallback() {
                                    @Override
                                    public void onLoginSucceeded() {
                                        finish();
                                    }
                                });
                            }
                        });

                    }
                }
            });
        }
    }


    /**
     * currentApp is set before the null check, so a null app clears it. With no native code, an
     * empty H5 url only shows a toast, and a web app with any of the three need flags goes through
     * checkAppPrerequisites. Unknown native codes do nothing.
     */
    public void openApp(FunctionApp app) {
        this.currentApp = app;
        if (app == null) return;
        String h5Url = app.getH5Url();
        String nativeAppCode = app.getNativeAppCode();
        if (TextUtils.isEmpty(nativeAppCode)) {
            if (TextUtils.isEmpty(h5Url)) {
                ToastUtils.showShort("应用升级中");
            } else {
                if (app.getNeedLogin() == 1 || app.getNeedNealName() == 1 || app.getNeedFloor() == 1) {
                    checkAppPrerequisites(app);
                } else {
                    openWebApp(app);
                }
            }
        } else {
            Intent intent = new Intent();
            switch (nativeAppCode) {
                case FunctionApp.NATIVEAPP_1:
                    intent.setClass(this, LawMainActivity.class);
                    startActivity(intent);
                    break;
                case FunctionApp.NATIVEAPP_2:
                    intent.setClass(this, AgedMainActivity.class);
                    startActivity(intent);
                    break;
                case FunctionApp.NATIVEAPP_3:
                    intent.setClass(this, ChildrenMainActivity.class);
                    startActivity(intent);
                    break;
                case FunctionApp.NATIVEAPP_4:
                    // Without a token, login starts with request code 900. onActivityResult also
                    // opens FloorMyActivity for a 900 result.
                    if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
                        LoginManager.getInstance().startQuickLogin(this, 900, true, new LoginManager.LoginCallback() {
                            @Override
                            public void onLoginSucceeded() {
                                openActivity(FloorMyActivity.class);
                            }
                        });
                    } else {
                        openActivity(FloorMyActivity.class);
                    }
                    break;
                case FunctionApp.NATIVEAPP_5:
                    // Same pattern as above with request code 901 and RealNameVerifyActivity.
                    if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
                        LoginManager.getInstance().startQuickLogin(this, 901, true, new LoginManager.LoginCallback() {
                            @Override
                            public void onLoginSucceeded() {
                                openActivity(RealNameVerifyActivity.class);
                            }
                        });
                    } else {
                        openActivity(RealNameVerifyActivity.class);
                    }
                    break;
                case FunctionApp.NATIVEAPP_6:
                    // Opens the news list in one-list mode for a single fixed type id.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("one_list_mode", true);
                    bundle.putInt("NEWS_TYPE_ID", 8);
                    intent.setClass(this, NewsListActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case FunctionApp.NATIVEAPP_8:
                    // Starts the service with the session's mobile number; no screen is opened
                    // here.
                    TorvaLinService.startService("YOUR_TORVALIN_APP_KEY", UserSession.getInstance().getMobile(), 120.70f, 30.70f);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Checks run in order: login (needLogin 1 without a token), then real-name (realNameStatus 0 with
     * needNealName 1), then floor (floorId 0 with needFloor 1), then the web app. Each screen started
     * for a result continues in onActivityResult through 903 or 904.
     */
    public final void checkAppPrerequisites(final FunctionApp app) {
        // Repeats the test from openApp, so a direct call for an app with none of the three flags
        // does nothing.
        if (app.getNeedLogin() == 1 || app.getNeedNealName() == 1 || app.getNeedFloor() == 1) {
            if (app.getNeedLogin() == 1 && TextUtils.isEmpty(UserSession.getInstance().getToken())) {
                LoginManager.getInstance().startQuickLogin(this, 902, true, new LoginManager.LoginCallback() {
                    @Override
                    public void onLoginSucceeded() {
                        if (app.getNeedNealName() == 1 && UserSession.getInstance().getRealNameStatus() == 0) {
                            Intent intent = new Intent(BaseActivity.this, RealNameVerifyActivity.class);
                            intent.putExtra("need_real_name_verify_mode", true);
                            startActivityForResult(intent, 903);
                        } else if (UserSession.getInstance().getFloorId() == 0 && app.getNeedFloor() == 1) {
                            Intent intent = new Intent(BaseActivity.this, FloorAddActivity.class);
                            startActivityForResult(intent, 904);
                        } else {
                            // Uses currentApp, not app; the two are the same object only when this
                            // was called through openApp.
                            openWebApp(currentApp);
                        }
                    }
                });
            } else {
                if (app.getNeedNealName() == 1 && UserSession.getInstance().getRealNameStatus() == 0) {
                    Intent intent = new Intent(BaseActivity.this, RealNameVerifyActivity.class);
                    intent.putExtra("need_real_name_verify_mode", true);
                    startActivityForResult(intent, 903);
                } else if (UserSession.getInstance().getFloorId() == 0 && app.getNeedFloor() == 1) {
                    Intent intent = new Intent(BaseActivity.this, FloorAddActivity.class);
                    startActivityForResult(intent, 904);
                } else {
                    openWebApp(currentApp);
                }
            }

        }
    }

    /**
     * app must be non-null. Both targets get the same url, title and app extras; a javaShop
     * greater than 0 picks ShopWebActivity.
     */
    public final void openWebApp(FunctionApp app) {
        Bundle bundle = null;
        if (app.getJavaShop() > 0) {
            bundle = new Bundle();
            bundle.putString("url", app.getH5Url());
            bundle.putString("title", app.getAppName());
            bundle.putParcelable("app", app);
            Intent intent = new Intent(BaseActivity.this, ShopWebActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            bundle = new Bundle();
            bundle.putString("url", app.getH5Url());
            bundle.putString("title", app.getAppName());
            bundle.putParcelable("app", app);
            Intent intent = new Intent(BaseActivity.this, AppWebActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Only RESULT_OK moves the chain forward; any other result stops it. For 999 the activity
     * finishes unless the simple name contains "MainActivity". The 902–904 branches use the
     * currentApp set by openApp, or restored from the saved state after a recreation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && resultCode == RESULT_OK) {
            // Checks the class of the top activity at the time of the result, not this class.
            if (!ActivityUtils.getTopActivity().getClass().getSimpleName().contains("MainActivity")) {
                finish();
            }
        } else if (requestCode == 900 && resultCode == RESULT_OK) {
            openActivity(FloorMyActivity.class);
        } else if (requestCode == 901 && resultCode == RESULT_OK) {
            openActivity(RealNameVerifyActivity.class);
        } else if (requestCode == 902 && resultCode == RESULT_OK) {
            // These branches dereference currentApp, so they need it set by openApp or restored
            // from the saved state.
            if (UserSession.getInstance().getRealNameStatus() == 0 && currentApp.getNeedNealName() == 1) {
                Intent intent = new Intent(BaseActivity.this, RealNameVerifyActivity.class);
                intent.putExtra("need_real_name_verify_mode", true);
                startActivityForResult(intent, 903);
            } else if (UserSession.getInstance().getFloorId() == 0 && currentApp.getNeedFloor() == 1) {
                Intent intent = new Intent(BaseActivity.this, FloorAddActivity.class);
                startActivityForResult(intent, 904);
            } else {
                openWebApp(currentApp);
            }
        } else if (requestCode == 903 && resultCode == RESULT_OK) {
            // The real-name step is done; only the floor check remains before the web app.
            if (UserSession.getInstance().getFloorId() == 0 && currentApp.getNeedFloor() == 1) {
                Intent intent = new Intent(BaseActivity.this, FloorAddActivity.class);
                startActivityForResult(intent, 904);
            } else {
                openWebApp(currentApp);
            }
        } else if (requestCode == 904 && resultCode == RESULT_OK) {
            openWebApp(currentApp);
        }
    }

    /**
     * Receives the saved state after recreation, otherwise the intent extras, otherwise an empty
     * Bundle; never null.
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * Called after initData and the toolbar setup, at the end of onCreate.
     */
    public abstract void initView();

}
