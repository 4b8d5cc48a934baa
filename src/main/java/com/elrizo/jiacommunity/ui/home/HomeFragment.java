/*
 * Builds the home screen of a community app: a header image, a toolbar that fades in with
 * scrolling, weather, a grid of function apps, notices, banner ads, a fixed set of community
 * activities and a paged news list. When the view is created, when the user pulls to refresh and
 * when a login-change bus event arrives, it fires independent RxHttp requests whose main-thread
 * callbacks fill the views, and most of those callbacks also stop the refresh spinner. Login state
 * is read from the UserSession token: without one, notices are hidden, user info is reset and
 * floor selection falls back to a locally stored floor name. Fields hold shared state between
 * these callbacks: the news page counter and more-pages flag, floor prompt and create guards, the
 * push alias flag and toolbar alpha flags. This state keeps repeated responses and scroll events
 * from repeating work.
 */
package com.elrizo.jiacommunity.ui.home;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.adapter.BannerAdAdapter;
import com.elrizo.jiacommunity.adapter.CommunityActivityAdapter;
import com.elrizo.jiacommunity.adapter.FunctionAppListAdapter;
import com.elrizo.jiacommunity.adapter.HomeNewsAdapter;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.base.BaseFragment;
import com.elrizo.jiacommunity.databinding.FragmentHomeBinding;
import com.elrizo.jiacommunity.model.Ad;
import com.elrizo.jiacommunity.model.CommunityActivity;
import com.elrizo.jiacommunity.model.Floor;
import com.elrizo.jiacommunity.model.FunctionApp;
import com.elrizo.jiacommunity.model.JavaMallUser;
import com.elrizo.jiacommunity.model.News;
import com.elrizo.jiacommunity.model.Notice;
import com.elrizo.jiacommunity.model.User;
import com.elrizo.jiacommunity.model.response.ListPageResp;
import com.elrizo.jiacommunity.ui.aged.AgedMainActivity;
import com.elrizo.jiacommunity.ui.children.ChildrenMainActivity;
import com.elrizo.jiacommunity.ui.floor.FloorAddActivity;
import com.elrizo.jiacommunity.ui.floor.FloorMyActivity;
import com.elrizo.jiacommunity.ui.law.LawMainActivity;
import com.elrizo.jiacommunity.ui.main.MainActivity;
import com.elrizo.jiacommunity.ui.newslist.NewsListActivity;
import com.elrizo.jiacommunity.ui.web.WebActivity;
import com.elrizo.jiacommunity.view.itemdecoration.GridSpacingItemDecoration;

import app.config.ApiUrls;
import app.image.LoginManager;
import app.image.StringUtils;
import app.session.UserSession;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.Glide;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> {
    private FunctionAppListAdapter appAdapter;
    private HomeNewsAdapter newsAdapter;
    private List<News> newsList;
    /**
     * 1-based page that the next loadNewsPage call fetches; the bottom-of-scroll listener
     * increments it before loading, a failed load steps it back, and refresh or a login change
     * resets it to 1.
     */
    private int newsPage = 1;
    /**
     * Cleared once the accumulated news list reaches the server total; while it is false, reaching
     * the bottom of the scroll view requests nothing.
     */
    private boolean hasMoreNews = true;
    private CommunityActivityAdapter communityAdapter;
    private List<CommunityActivity> communityList;
    //用来解决选楼弹窗重复出现
    private boolean addFloorPrompted = false;
    /**
     * True while a create-floor request is in flight, so another empty floor list arriving in the
     * meantime does not post a second create.
     */
    private boolean creatingFloor;
    /**
     * Set after the first non-null floor list is handled, so on the logged-in path the add-floor
     * screen opens at most once per fragment instance.
     */
    private boolean floorPromptShown;
    //标记极光别名是否已设置好
    private boolean aliasSet;
    /**
     * Current toolbar alpha in the range 0..1, and the value from the previous scroll event; the
     * two are compared to decide when the status bar must be redone.
     */
    private float toolbarAlpha, lastAlpha;
    /**
     * Guards that re-initialise the status bar only once when alpha lands exactly on 1 or exactly
     * on 0, not on every later scroll event that stays there.
     */
    private boolean toolbarFull, toolbarTransparent;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        initAppList();
        initCommunityActivities();
        initNewsList();
        initRefresh();
        // Deferred with post so the resize runs once the view is attached and its RelativeLayout
        // params can be changed.
        binding.ivHomeBg.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.ivHomeBg.getLayoutParams();
                // Height follows a 750:410 width-to-height ratio with integer division, e.g. a
                // 1080-px-wide screen gives 1080 * 410 / 750 = 590 px.
                params.height = ScreenUtils.getAppScreenWidth() * 410 / 750;
                binding.ivHomeBg.setLayoutParams(params);
                Glide.with(getActivity()).load(R.drawable.ic_headview).into(binding.ivHomeBg);
            }
        });
        // The toolbar starts fully transparent, and the scroll listener below fades it in.
        binding.toolbarHome.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        // View.setOnScrollChangeListener exists only from API 23, so on older devices the toolbar
        // stays transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.svHome.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int color = getResources().getColor(R.color.blue);
                    int screenWidth = ScreenUtils.getScreenWidth();
                    // The divisor is integer arithmetic before the cast: with screenWidth 1600 it
                    // is 1600 * 9 / 16 = 900, so scrollY 450 gives alpha 0.5 and any scroll of 900
                    // or more stays at 1.
                    toolbarAlpha = Math.min(1.f, scrollY / (float) (screenWidth * 9 / 16));
                    // The toolbar colour is updated on every scroll event, while the status bar is
                    // redone only in the cases below.
                    binding.toolbarHome.setBackgroundColor(ColorUtils.setAlphaComponent(color, toolbarAlpha));
                    if (lastAlpha != toolbarAlpha) {
                        float alphaDiff = Math.abs(lastAlpha - toolbarAlpha);
                        // Only a jump of more than 0.15 since the last event re-initialises the
                        // status bar, e.g. 0.30 to 0.50 does, while 0.30 to 0.35 only recolours
                        // the toolbar; the flags are cleared so the end states can fire again.
                        if (alphaDiff > 0.15) {
                            toolbarFull = false;
                            toolbarTransparent = false;
                            ImmersionBar.with(getActivity())
                                    .statusBarColorTransform(R.color.blue)
                                    .barAlpha(toolbarAlpha)
                                    .init();
                        }
                    }
                    // Reaching fully opaque redoes the status bar once, even if the last step was
                    // too small to pass the threshold.
                    if (toolbarAlpha == 1.0f && !toolbarFull) {
                        toolbarFull = true;
                        ImmersionBar.with(getActivity())
                                .statusBarColorTransform(R.color.blue)
                                .barAlpha(toolbarAlpha)
                                .init();
                    }
                    // Scrolling back to the top, where alpha is 0, likewise sets a fully
                    // transparent status bar once.
                    if (toolbarAlpha == 0 && !toolbarTransparent) {
                        toolbarTransparent = true;
                        ImmersionBar.with(getActivity())
                                .statusBarColorTransform(R.color.blue)
                                .barAlpha(0).init();
                    }
                    // Stored after all checks so the next event measures its jump from this value.
                    lastAlpha = toolbarAlpha;
                }
            });
        }
        // Each of these views sends its clicks to onClick below, which switches on the view id.
        binding.layoutNews.tvHomeNewsMore.setOnClickListener(this);
        binding.layoutServer.rlAged.setOnClickListener(this);
        binding.tvHomeFloorCurrent.setOnClickListener(this);
        binding.llHomeSearch.setOnClickListener(this);
        binding.layoutServer.rlChildren.setOnClickListener(this);
        binding.layoutServer.rlLaw.setOnClickListener(this);
        observeFloorName();
    }

    /**
     * Resets ImmersionBar for this fragment and uses light status bar icons.
     */
    public void setupStatusBar() {
        ImmersionBar.with(this).reset().statusBarDarkFont(false).init();
    }

    @SuppressLint("CheckResult")
    private void loadAds() {
        // Fetches the ads for position 101; a failure is ignored, so the banner keeps whatever
        // state it had.
        RxHttp.get("ad/ad/list")
                .add("positionId", 101)
                .asDataList(Ad.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    showBanners(list);
                }, throwable -> {
                });
    }

    private void showBanners(List<Ad> banners) {
        // A null or empty list hides the banner view.
        if (banners != null && banners.size() > 0) {
            showBannerAds(banners);
        } else {
            binding.bannerHome.setVisibility(View.GONE);
        }
    }

    @SuppressLint("CheckResult")
    private void loadHomeApps() {
        // Loads the apps for the home grid; both success and failure stop the refresh spinner.
        RxHttp.get("glb/app/list-home")
                .asDataList(FunctionApp.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(functionApps -> {
                    showHomeApps(functionApps);
                }, throwable -> {
                    onHomeAppsError(throwable);
                });
    }

    private void showHomeApps(List<FunctionApp> apps) {
        binding.swipeRefreshHome.setRefreshing(false);
        // A null list and an empty list both hide the whole app section.
        if (apps != null) {
            if (apps.size() > 0) {
                binding.llHomeAppList.setVisibility(View.VISIBLE);
                //超过12个时只显示前11个，最后一个为“全部”入口
                if (apps.size() > 12) {
                    FunctionApp allApp = new FunctionApp();
                    allApp.setAppName("全部");
                    allApp.setAllApp(true);
                    // E.g. with 15 apps, indices 0..10 are kept and the "all" entry is appended,
                    // giving 12 cells, which fill exactly three rows of the 4-column grid.
                    apps = apps.subList(0, 11);
                    apps.add(allApp);
                }
                // setNewInstance replaces the adapter's data, so a refresh does not append to the
                // old grid.
                appAdapter.setNewInstance(apps);
            } else {
                binding.llHomeAppList.setVisibility(View.GONE);
            }
        } else {
            binding.llHomeAppList.setVisibility(View.GONE);
        }
    }

    /**
     * On failure the app section is hidden.
     */
    private void onHomeAppsError(Throwable throwable) {
        binding.llHomeAppList.setVisibility(View.GONE);
        binding.swipeRefreshHome.setRefreshing(false);
    }

    @SuppressLint("CheckResult")
    private void loadFloors() {
        // Logged out: the floor list endpoint is skipped, and the only floor data is the session's
        // stored floor name.
        if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
            LiveData<String> liveData = UserSession.getInstance().getFloorNameLiveData();
            // With no stored floor name, FloorAddActivity opens in first-add mode, at most once
            // per fragment instance thanks to addFloorPrompted; the return keeps this path off the
            // network.
            if (TextUtils.isEmpty(liveData.getValue())) {
                if (!addFloorPrompted) {
                    addFloorPrompted = true;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("first_add_mode", true);
                    openActivityWithBundle(FloorAddActivity.class, bundle);
                }
            }
            return;
        }
        // Logged in: fetches every floor of the user, and a failure only stops the spinner.
        RxHttp.get("user/users-floor/list-all")
                .asDataList(Floor.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(floors -> {
                    handleFloorList(floors);
                }, throwable -> {
                    binding.swipeRefreshHome.setRefreshing(false);
                });
    }

    /**
     * Stops the spinner, then either prompts for a floor, uploads the locally stored one, or marks
     * the floor the server flags as current.
     */
    private void handleFloorList(List<Floor> list) {
        binding.swipeRefreshHome.setRefreshing(false);
        if (list != null) {
            if (list.size() == 0) {
                LiveData<String> liveData = UserSession.getInstance().getFloorNameLiveData();
                int floorId = UserSession.getInstance().getFloorId();
                // An empty server list with no usable local floor (missing LiveData, empty name or
                // id 0) prompts the user to add one.
                if (liveData == null || TextUtils.isEmpty(liveData.getValue()) || floorId == 0) {
                    if (!floorPromptShown) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("first_add_mode", true);
                        openActivityWithBundle(FloorAddActivity.class, bundle);
                    }
                } else {
                    // An empty server list with a local floor name and id means the floor is only
                    // held locally, so it is created on the server with those two values.
                    if (creatingFloor) {
                        return;
                    }
                    creatingFloor = true;
                    RxHttpJsonParam request = RxHttp.postJson("user/users-floor/create");
                    request.add("floor", liveData.getValue());
                    request.add("floorId", floorId);
                    request.asData(Integer.class).observeOn(AndroidSchedulers.mainThread()).subscribe(rowsAffected -> {
                        creatingFloor = false;
                        // When exactly one row is reported, the list is loaded again through
                        // loadFloors, so the current floor then comes from the server; any other
                        // count or an error just clears the in-flight guard.
                        if (rowsAffected == 1) {
                            //创建的楼栋成功，可以直接调用接口获取一遍数据
                            loadFloors();
                        }
                    }, throwable -> {
                        creatingFloor = false;
                    });
                }
            }
            // Set for any non-null list, including an empty one, so later empty responses no
            // longer open the add screen.
            floorPromptShown = true;
            for (int i = 0; i < list.size(); i++) {
                Floor floor = list.get(i);
                // The first floor with current == 1 wins; setting the session's LiveData also
                // updates the label through observeFloorName.
                if (floor.getCurrent() == 1) {
                    binding.tvHomeFloorCurrent.setText(floor.getFloor());
                    UserSession.getInstance().setFloorNameLiveData(floor.getFloor());
                    UserSession.getInstance().setFloorId(floor.getFloorId());
                    break;
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private void loadNewsPage() {
        // Requests 20 news items of type 5 for the current page.
        RxHttp.get("news/list")
                .add("page", "" + newsPage)
                .add("pageSize", "20")
                .add("typeId", "5")
                .asDataListPageResp(News.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsListPageResp -> {
                    onNewsPageLoaded(newsListPageResp);
                }, throwable -> {
                    // On failure the spinner and the load-more state are reset.
                    binding.swipeRefreshHome.setRefreshing(false);
                    newsAdapter.getLoadMoreModule().loadMoreComplete();
                    // A failed page is asked for again at the next bottom reach.
                    if (newsPage > 1) {
                        newsPage--;
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void loadNotices() {
        // Logged in: the notice area is shown before the request, and showNotices hides it again
        // if no notice comes back.
        if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
            //未登陆不显示公告
            binding.rlHomeNoticeMain.setVisibility(View.GONE);
        } else {
            binding.rlHomeNoticeMain.setVisibility(View.VISIBLE);
            // Only the first page of at most two notices is requested, so the flipper holds at
            // most two items.
            RxHttp.get("glb/notice/list")
                    .add("pageNum", 1)
                    .add("pageSize", 2)
                    .asDataListPageResp(Notice.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(noticeListPageResp -> {
                        showNotices(noticeListPageResp);
                    }, throwable -> {
                        binding.swipeRefreshHome.setRefreshing(false);
                    });
        }
    }

    /**
     * Merges one page of news into newsList and decides from the server total whether more pages
     * remain.
     */
    private void onNewsPageLoaded(ListPageResp<News> resp) {
        binding.swipeRefreshHome.setRefreshing(false);
        newsAdapter.getLoadMoreModule().loadMoreComplete();
        // Page 1 replaces the list, which is how a refresh or a login change starts over.
        if (newsPage == 1) {
            newsList.clear();
        }
        newsList.addAll(resp.getList());
        // The whole accumulated list goes to the adapter each time; e.g. with a total of 45 and
        // pages of 20, sizes go 20, 40, 45, and only the third page shows the bottom logo.
        newsAdapter.setList(newsList);
        // Loading stops once the accumulated count reaches the server's total. After that,
        // hasMoreNews stays false and the scroll listener no longer requests pages, until a
        // refresh or a login change starts again from page 1.
        if (newsList.size() >= resp.getTotal()) {
            //news全部加载完成，显示底部的logo
            binding.layoutNews.ivHomeNewsBottomLogo.setVisibility(View.VISIBLE);
            hasMoreNews = false;
            newsAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            // While pages remain the logo is hidden, which also hides it again after a restart at
            // page 1.
            binding.layoutNews.ivHomeNewsBottomLogo.setVisibility(View.GONE);
        }
    }

    private void showNotices(ListPageResp<Notice> resp) {
        binding.swipeRefreshHome.setRefreshing(false);
        // A null response only stops the spinner and leaves the old notices in place.
        if (resp == null) {
            return;
        }
        // Old views are removed first so a reload does not stack duplicates in the flipper.
        binding.viewFlipperHomeNotice.removeAllViews();
        List<Notice> noticeList = resp.getList();
        if (noticeList.size() == 0) {
            binding.rlHomeNoticeMain.setVisibility(View.GONE);
        } else {
            binding.rlHomeNoticeMain.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < noticeList.size(); i++) {
            Notice notice = noticeList.get(i);
            // Each notice becomes one TextView inflated from view_home_notice without a parent.
            TextView noticeView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_home_notice, null);
            noticeView.setText(notice.getTitle());
            noticeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the notice detail web page, with the notice id both in the URL and as
                    // business_id, and type_id 2 (news items use 1).
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "http://h5.community.example/noticedetail?noticeId=" + notice.getNoticeId());
                    bundle.putString("title", "公告详情页");
                    bundle.putInt("business_id", notice.getNoticeId());
                    bundle.putInt("type_id", 2);
                    openActivityWithBundle(WebActivity.class, bundle);
                }
            });
            binding.viewFlipperHomeNotice.addView(noticeView);
        }
    }

    @SuppressLint("CheckResult")
    private void loadUserInfo() {
        // Logged out: the real-name status is reset to 0, and the same shop-reload event as in the
        // success path is posted.
        if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
            UserSession.getInstance().setRealNameStatus(0);
            BusUtils.post("reload_shop_url");
        } else {
            RxHttp.get("user/users/info")
                    .asData(User.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(user -> {
                        showUserInfo(user);
                    }, throwable -> {
                    });
        }
    }

    private void showUserInfo(User user) {
        if (user != null) {
            // The push alias is set to the user id only once per fragment instance, so later
            // reloads of user info do not repeat it.
            if (!aliasSet) {
                int userId = user.getUserId();
                JPushInterface.setAlias(getActivity(), 1, "" + userId);
                aliasSet = true;
            }
            // The session keeps the unmasked mobile number, while the mall user object gets a copy
            // masked over positions 3 to 7 through StringUtils.maskRange.
            UserSession.getInstance().setMobile(user.getMobile());
            JavaMallUser javaMallUser = user.getJavaMallUser();
            javaMallUser.setMobile(StringUtils.maskRange(user.getMobile(), 3, 7));
            UserSession.getInstance().setUser(javaMallUser);
            BusUtils.post("reload_shop_url");
            int realNameStatus = user.getRealNameStatus();
            UserSession.getInstance().setRealNameStatus(realNameStatus);
            // The user id is also persisted in SharedPreferences under "user_id".
            SPUtils.getInstance().put("user_id", user.getUserId());
        }
    }

    @SuppressLint("CheckResult")
    private void loadWeather() {
        // Weather is fetched for a fixed city id as a raw string and parsed in showWeather; a
        // failed request only stops the spinner.
        RxHttp.get(ApiUrls.weatherApiUrl)
                .add("appid", "YOUR_APP_ID")
                .add("appsecret", "YOUR_APP_SECRET")
                .add("version", "v6")
                .add("cityid", "334")
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(weatherJson -> {
                    showWeather(weatherJson);
                }, throwable -> {
                    binding.swipeRefreshHome.setRefreshing(false);
                });
    }

    private void showWeather(String weatherData) throws JSONException {
        binding.swipeRefreshHome.setRefreshing(false);
        if (!TextUtils.isEmpty(weatherData)) {
            // If parsing throws JSONException, RxJava's lambda subscriber routes it to the error
            // consumer in loadWeather, which stops the spinner.
            JSONObject jsonObject = new JSONObject(weatherData);
            String tem2 = jsonObject.optString("tem2");
            String tem1 = jsonObject.optString("tem1");
            // E.g. tem2 "3" and tem1 "12" show as "3~12℃".
            binding.tvHomeWeather.setText(tem2 + "~" + tem1 + "℃");
            String img = jsonObject.optString("wea_img");
            // A missing key or an unlisted code matches no case, so the previous icon stays.
            switch (img) {
                case "xue":
                    binding.ivHomeWeatherImg.setImageResource(R.drawable.ic_weather_snow);
                    break;
                case "yu":
                    binding.ivHomeWeatherImg.setImageResource(R.drawable.ic_weather_rain);
                    break;
                case "yun":
                    binding.ivHomeWeatherImg.setImageResource(R.drawable.ic_weather_cloudy);
                    break;
                case "bingbao":
                    binding.ivHomeWeatherImg.setImageResource(R.drawable.ic_weather_hail);
                    break;
                case "qing":
                    binding.ivHomeWeatherImg.setImageResource(R.drawable.ic_weather_sunny);
                    break;
                case "lei":
                    binding.ivHomeWeatherImg.setImageResource(R.drawable.ic_weather_storm);
                    break;
                case "wu":
                    binding.ivHomeWeatherImg.setImageResource(R.drawable.ic_weather_fog);
                    break;
                case "shachen":
                    binding.ivHomeWeatherImg.setImageResource(R.drawable.ic_weather_dust);
                    break;
                case "yin":
                    binding.ivHomeWeatherImg.setImageResource(R.drawable.ic_weather_yin);
                    break;
            }
        }
    }

    private void showBannerAds(List<Ad> ads) {
        // A new adapter is built for each list of ads, and clicks go to onBannerClick.
        binding.bannerHome.setAdapter(new BannerAdAdapter(getActivity(), ads));
        binding.bannerHome.setIntercept(false);
        binding.bannerHome.setOnBannerListener(this::onBannerClick);
    }

    /**
     * Expects the banner item to be an Ad, and opens its URL in a web page with sharing and
     * favourites turned off.
     */
    private void onBannerClick(Object bannerData, int pos) {
        Ad ad = (Ad) bannerData;
        Bundle bundle = new Bundle();
        bundle.putString("url", ad.getUrl());
        bundle.putString("title", ad.getTitle());
        bundle.putBoolean("show_share", false);
        bundle.putBoolean("show_favorite", false);
        openActivityWithBundle(WebActivity.class, bundle);
    }

    private void observeFloorName() {
        // Observed with this fragment as lifecycle owner, so any update of the session's floor
        // name relabels the floor view while the fragment is active; an empty or null name shows
        // the placeholder prompt text.
        UserSession.getInstance().getFloorNameLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String floorName) {
                if (TextUtils.isEmpty(floorName)) {
                    binding.tvHomeFloorCurrent.setText("请选择");
                } else {
                    binding.tvHomeFloorCurrent.setText(floorName);
                }
            }
        });
    }

    private void initCommunityActivities() {
        // The activity list is built in code with four fixed entries, and no request is made for
        // it.
        communityList = new ArrayList<>();
        communityAdapter = new CommunityActivityAdapter(R.layout.item_community_activity, communityList);
        binding.layoutCommunityActivity.rvHomeCommunityActivity.setAdapter(communityAdapter);
        CommunityActivity communityActivity = new CommunityActivity();
        communityActivity.setTitle("【免费福利】免费结直肠癌筛查通知");
        communityActivity.setDay("20");
        communityActivity.setMonth("三月");
        communityActivity.setAddress("社区居委会");
        communityActivity.setDateDeadline("2021年3月18日");
        communityActivity.setCount(368);
        communityActivity.setFinished(true);
        communityActivity.setResInt(R.drawable.ic_community_activity_logo_1);
        communityActivity.setUrl("http://h5-dev.community.example/newsdetail?newsId=551");

        CommunityActivity communityActivity1 = new CommunityActivity();
        communityActivity1.setTitle("三好家长社区成长营");
        communityActivity1.setDay("20");
        communityActivity1.setMonth("三月");
        communityActivity1.setAddress("智慧书房");
        communityActivity1.setDateDeadline("2021年3月18日");
        communityActivity1.setCount(743);
        communityActivity1.setFinished(true);
        communityActivity1.setResInt(R.drawable.ic_community_activity_logo_2);
        communityActivity1.setUrl("http://h5-dev.community.example/newsdetail?newsId=554");

        CommunityActivity communityActivity2 = new CommunityActivity();
        communityActivity2.setTitle("“红船宝宝”亲子活动");
        communityActivity2.setDay("28");
        communityActivity2.setMonth("三月");
        communityActivity2.setAddress("会议室");
        communityActivity2.setDateDeadline("2021年3月27日");
        communityActivity2.setCount(387);
        communityActivity2.setFinished(false);
        communityActivity2.setResInt(R.drawable.ic_community_activity_logo_3);
        communityActivity2.setUrl("http://h5-dev.community.example/newsdetail?newsId=629");

        CommunityActivity communityActivity3 = new CommunityActivity();
        communityActivity3.setTitle("宝宝家长看这里！");
        communityActivity3.setDay("26");
        communityActivity3.setMonth("三月");
        communityActivity3.setAddress("兴市图书馆总馆健心客厅");
        communityActivity3.setDateDeadline("2021年3月25日");
        communityActivity3.setCount(472);
        communityActivity3.setFinished(false);
        communityActivity3.setResInt(R.drawable.ic_community_activity_logo_4);
        communityActivity3.setUrl("http://h5-dev.community.example/newsdetail?newsId=632");

        // Display order is the fourth entry built, then the third, the first and the second.
        communityList.add(communityActivity3);
        communityList.add(communityActivity2);
        communityList.add(communityActivity);
        communityList.add(communityActivity1);
        // The list is filled after it is handed to the adapter, so one notify follows all four
        // adds.
        communityAdapter.notifyDataSetChanged();

        communityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only the item's URL is passed to the web page, without a title or business id.
                CommunityActivity communityActivity = (CommunityActivity) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("url", communityActivity.getUrl());
                openActivityWithBundle(WebActivity.class, bundle);
            }
        });
    }

    private void initAppList() {
        appAdapter = new FunctionAppListAdapter(R.layout.item_function_app, getActivity());
        // A fixed 4-column grid with scrolling turned off, so every row lays out inside the outer
        // scroll view.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        binding.rvHomeAppList.setLayoutManager(layoutManager);
        // Existing decorations are removed before adding one, so a repeated call does not stack
        // the 8 dp spacing.
        while (binding.rvHomeAppList.getItemDecorationCount() > 0) {
            binding.rvHomeAppList.removeItemDecorationAt(0);
        }
        binding.rvHomeAppList.addItemDecoration(new GridSpacingItemDecoration(4, SizeUtils.dp2px(8.0F), false));
        binding.rvHomeAppList.setAdapter(appAdapter);

        appAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                FunctionApp functionApp = (FunctionApp) adapter.getItem(position);
                // The synthetic "all" cell switches MainActivity to tab 1 instead of opening an
                // app.
                if (functionApp.isAllApp()) {
                    // Both branches cast the host to MainActivity, so this fragment must be hosted
                    // by it.
                    MainActivity activity = (MainActivity) getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.selectTab(1);
                } else {
                    // Every other cell opens its app through the host activity.
                    BaseActivity activity = (MainActivity) getActivity();
                    if (activity != null) {
                        activity.openApp(functionApp);
                    }
                }
            }
        });
    }

    private void initNewsList() {
        newsList = new ArrayList<>();
        newsAdapter = new HomeNewsAdapter(R.layout.item_home_news);
        newsAdapter.setPaddingStyle(1);
        binding.layoutNews.rvHomeNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.layoutNews.rvHomeNews.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                News news = (News) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("url", news.getUrl());
                bundle.putInt("business_id", news.getNewsId());
                bundle.putInt("type_id", 1);
                openActivityWithBundle(WebActivity.class, bundle);
            }
        });
        // The load-more callback is empty; paging is driven by the scroll listener below.
        newsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The bottom is reached when scrollY equals content height minus viewport height, e.g.
            // 3000-px content in an 1800-px view at scrollY 1200; only exact equality triggers a
            // load.
            binding.svHome.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    //滚到news列表底部，加载下一页数据
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        if (!hasMoreNews) {
                            return;
                        }
                        // The page is advanced before the request, and the error path in
                        // loadNewsPage steps it back.
                        newsPage++;
                        loadNewsPage();
                    }
                }
            });
        }
    }

    private void initRefresh() {
        // The spinner uses the app's blue.
        binding.swipeRefreshHome.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.blue));
        binding.swipeRefreshHome.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Makes sure the spinner shows, whatever started the refresh; the first load
                // callback to finish hides it again.
                if (!binding.swipeRefreshHome.isRefreshing()) {
                    binding.swipeRefreshHome.setRefreshing(true);
                }
                // Refresh reloads weather, apps, news, notices and floors, but not user info or
                // ads.
                loadWeather();
                loadHomeApps();
                // Paging is reset before the request so the first page replaces the old list.
                newsPage = 1;
                hasMoreNews = true;
                loadNewsPage();
                loadNotices();
                loadFloors();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First loads of every section; newsPage is still 1, and the callbacks use the adapters
        // created in initData.
        loadWeather();
        loadHomeApps();
        loadNewsPage();
        loadNotices();
        loadFloors();
        loadUserInfo();
        loadAds();
    }

    /**
     * Runs on the "login_status_change" bus tag and reloads every section that depends on the
     * token; weather and ads are not reloaded.
     */
    @BusUtils.Bus(tag = "login_status_change")
    public void loginStatusChange() {
        loadNotices();
        loadHomeApps();
        // Paging is reset so the news list restarts from page 1.
        newsPage = 1;
        hasMoreNews = true;
        loadNewsPage();
        loadNotices();
        loadFloors();
        loadUserInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The ids are those given click listeners in initData.
        switch (v.getId()) {
            case R.id.tv_home_news_more:
                openActivity(NewsListActivity.class);
                break;
            case R.id.rl_aged:
                openActivity(AgedMainActivity.class);
                break;
            case R.id.rl_children:
                openActivity(ChildrenMainActivity.class);
                break;
            case R.id.rl_law:
                openActivity(LawMainActivity.class);
                break;
            case R.id.tv_home_floor_current:
                // Logged out: quick login starts with request code 104, and FloorMyActivity opens
                // in switch mode only after login succeeds; logged in, it opens directly.
                if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
                    LoginManager.getInstance().startQuickLogin(getActivity(), 104, true, new LoginManager.LoginCallback() {
                        @Override
                        public void onLoginSucceeded() {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("switch_mode", true);
                            openActivityWithBundle(FloorMyActivity.class, bundle);
                        }
                    });
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("switch_mode", true);
                    openActivityWithBundle(FloorMyActivity.class, bundle);
                }
                break;
            case R.id.ll_home_search:
                openActivity(HomeSearchActivity.class);
                break;
        }
    }
}
