// Stands in for ShareSDK's Platform: sign-in and share through a social app. Sign-in needs the
// platform's own servers, which are not here, so it reports an error; a share hands the text to the
// platform's app on this device when it is installed, and reports an error when it is not.
package cn.sharesdk.framework;

import android.content.ComponentName;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;

import java.util.HashMap;

public abstract class Platform {

    public static final int ACTION_USER_INFOR = 1;
    public static final int ACTION_SHARE = 2;

    private PlatformActionListener listener;

    /** The app and screen on this device that take a share. */
    protected abstract ComponentName shareComponent();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** No sign-in completes here, so there is never a stored account to reuse. */
    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }

    /** Whether to sign in through the platform's app or a web page; neither is reachable here. */
    public void SSOSetting(boolean disable) {
    }

    public void showUser(String account) {
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException("sign-in service not reachable"));
        }
    }

    public void share(ShareParams params) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(shareComponent());
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, params.title);
        intent.putExtra(Intent.EXTRA_TEXT, params.text + "\n" + params.url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(Utils.getApp().getPackageManager()) == null) {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE, new IllegalStateException("client not installed"));
            }
            return;
        }
        Utils.getApp().startActivity(intent);
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<>());
        }
    }

    public static class ShareParams {

        String title;
        String text;
        String url;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
