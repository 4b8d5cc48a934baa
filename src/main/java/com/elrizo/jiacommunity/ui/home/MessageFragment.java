/*
 * Shows the message tab. When its view is created, it styles the status bar and then loads the
 * latest notice, starting a quick login first if the session has no token. A successful notice
 * load fills the notice row's time and title and re-runs initData, so the row's visibility and the
 * notification banner are recomputed from the current token and settings. The banner asks the user
 * to enable system notifications, and closing it is remembered in UserSession.
 */
package com.elrizo.jiacommunity.ui.home;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.base.BaseFragment;
import com.elrizo.jiacommunity.databinding.FragmentMessageBinding;
import app.config.ApiError;
import app.config.ErrorCallback;
import com.elrizo.jiacommunity.model.Notice;
import app.session.UserSession;
import com.elrizo.jiacommunity.ui.noticelist.NoticeListActivity;
import app.image.LoginManager;
import com.elrizo.jiacommunity.util.NotificationSettingsOpener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.wrapper.param.RxHttp;

public class MessageFragment extends BaseFragment<FragmentMessageBinding> {

    /**
     * @return A new instance of fragment MessageFragment.
     */
    public static MessageFragment newInstance() {
        // The arguments bundle is empty. It only gives the fragment a non-null arguments object.
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        setTitleText("消息");
        setBackIconVisibility(View.GONE);
        // The notice row shows only when a token exists. Because showNotice calls this again, the
        // row can appear after a login done on this screen.
        if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
            binding.layoutNotification.llMessageNotificationMain.setVisibility(View.GONE);
        } else {
            binding.layoutNotification.llMessageNotificationMain.setVisibility(View.VISIBLE);
        }
        boolean notificationsEnabled = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
        boolean bannerClosed = UserSession.getInstance().isNotificationBannerClosed();
        // The banner shows only when system notifications are off and it was not closed before. The
        // close button sets that flag to true, so the banner stays hidden on later passes.
        if (!notificationsEnabled && !bannerClosed) {
            binding.rlMessageToast.setVisibility(View.VISIBLE);
        } else {
            binding.rlMessageToast.setVisibility(View.GONE);
        }
        // Listeners are set again on each call. This is harmless, because they always point to the
        // same onClick.
        binding.rlMessageOpenNotificationOpen.setOnClickListener(this);
        binding.ivMessageOpenNotificationClose.setOnClickListener(this);
        binding.layoutNotification.rlNoticeNotification.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_message_open_notification_open:
                // On versions below Lollipop, tapping the banner does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    NotificationSettingsOpener.open(getActivity());
                }
                break;
            case R.id.iv_message_open_notification_close:
                // Persisting the flag keeps the banner hidden when initData re-checks it later.
                UserSession.getInstance().setNotificationBannerClosed(true);
                binding.rlMessageToast.setVisibility(View.GONE);
                break;
            case R.id.rl_notice_notification:
                openActivity(NoticeListActivity.class);
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupStatusBar();
        ensureLoginThenLoad();
    }

    @SuppressLint("CheckResult")
    public final void loadLatestNotice() {
        // Results arrive on the main thread. Errors go to ignoreNoticeError, so a failed load
        // leaves the row as it was.
        RxHttp.get("glb/notice/list-last")
                .asData(Notice.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notice -> showNotice(notice), (ErrorCallback) error -> ignoreNoticeError(error));
    }

    public void ensureLoginThenLoad() {
        if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
            // Only the success callback is implemented, so the notice loads only after a
            // successful login.
            LoginManager.getInstance().startQuickLogin(getActivity(), 109, true, new LoginManager.LoginCallback() {
                @Override
                public void onLoginSucceeded() {
                    loadLatestNotice();
                }
            });
        } else {
            loadLatestNotice();
        }
    }

    public void setupStatusBar() {
        // titleBar(toolbar) lets ImmersionBar offset the toolbar below the status bar. Dark font
        // keeps the status icons readable on the white bar.
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    private void showNotice(Notice notice) throws Exception {
        if (notice != null) {
            // The row shows getPushTime1 as the time and the notice title.
            binding.layoutNotification.tvNoticeNotificationTime.setText(notice.getPushTime1());
            binding.layoutNotification.tvNoticeNotificationTv.setText(notice.getTitle());
        }
        // Called even when the notice is null, so visibilities are refreshed after every
        // successful response.
        initData();
    }

    /**
     * Left empty: failures show no message, and the notice row keeps its current text.
     */
    public static void ignoreNoticeError(ApiError apiError) throws Exception {
    }
}
