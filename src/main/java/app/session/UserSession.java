/*
 * Process-wide holder for the signed-in user's token, token head, profile, phone, verification
 * status, current community and banner flag, reached through a lazily created singleton. Fields
 * are plain public values; only the community name is published through LiveData for observers.
 * clear also deletes the saved token, token head and user id from SPUtils storage, but it leaves
 * floorId and the community name untouched.
 */
package app.session;

import androidx.lifecycle.MutableLiveData;

import com.elrizo.jiacommunity.model.JavaMallUser;

import com.blankj.utilcode.util.SPUtils;

/**
 * 用户会话管理
 */
public class UserSession {

    public static volatile UserSession instance;

    public static UserSession getInstance() {
        // Double-checked locking: volatile makes the finished object visible to other threads, and
        // the second null check inside the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }
    /**
     * 当前小区名称通知（字符串值，用于订阅）*/
    public MutableLiveData<String> getFloorNameLiveData() {
        // Returns the live object itself, so callers can observe it or post to it directly.
        return floorNameLiveData;
    }
    // 当前小区名称通知（字符串值，用于订阅）
    public MutableLiveData<String> floorNameLiveData = new MutableLiveData<>();
    public String token;
    public String tokenHead;
    public boolean notificationBannerClosed = false;

    public int floorId;// 当前小区

    public long loginTime;// 登录时间

    public JavaMallUser user;

    public String mobile;// 手机号

    public int realNameStatus; //实名认证状态

    public int getFloorId() {
        return floorId;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public JavaMallUser getUser() {
        return user;
    }

    public String getMobile() {
        return mobile;
    }

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public boolean isNotificationBannerClosed() {
        return notificationBannerClosed;
    }
    public void setNotificationBannerClosed(boolean notificationBannerClosed) {
        this.notificationBannerClosed = notificationBannerClosed;
    }

    /**
     * LiveData.setValue must run on the main thread; it notifies the observers of the current
     * community's name.
     */
    public void setFloorNameLiveData(String floorName) {
        floorNameLiveData.setValue(floorName);
    }
    public String getToken() {
        return token;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

    public void setUser(JavaMallUser user) {
        this.user = user;
        // Every call stamps loginTime with the current wall-clock millis, even when user is null.
        this.loginTime = System.currentTimeMillis();
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRealNameStatus(int realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenHead(String tokenHead) {
        this.tokenHead = tokenHead;
    }

    public String getTokenHead() {
        return tokenHead;
    }

    /**
     * Strings reset to "", not null, and user becomes null. floorNameLiveData keeps its last value.
     */
    public void clear() {
        // Removes the persisted keys from the default SPUtils store; the in-memory fields are
        // reset separately below.
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("tokenHead");
        SPUtils.getInstance().remove("user_id");
        token = "";
        tokenHead = "";
        // Resetting the banner flag means the next session starts with the banner not closed.
        notificationBannerClosed = false;
        realNameStatus = 0;
        user = null;
        mobile = "";
        loginTime = 0;
    }

}
