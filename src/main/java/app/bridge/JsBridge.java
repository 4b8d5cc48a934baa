/*
 * Exposes named calls to JavaScript in a WebView and forwards each one, with its raw parameter
 * string, to a single JsCallback under a fixed method name. Every bridge method has the same
 * shape, so the name string is the only thing that tells the calls apart at the callback.
 * isSameHost lets screens check the loaded page's host against the address they opened before
 * acting on a call.
 */
package app.bridge;

import android.content.Context;
import android.net.Uri;
import android.webkit.JavascriptInterface;

public class JsBridge {
    /**
     * 将 js 调用按方法名转发
     */
    public interface JsCallback {
        /**
         * Receives the bridge method's own name, such as "closePage", and the params string
         * exactly as JavaScript sent it, which may be null.
         */
        void dispatch(String methodName, String params);
    }

    /**
     * Public and writable after construction; each bridge method reads it at call time, so setting
     * it to null makes later calls do nothing.
     */
    public JsCallback jsCallback;

    /**
     * Whether a page is on the host of the address its screen opened; the screens answer bridge
     * calls only there.
     */
    public static boolean isSameHost(String openedUrl, String pageUrl) {
        String host = openedUrl == null ? null : Uri.parse(openedUrl).getHost();
        return host != null && pageUrl != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    public JsBridge(Context context, JsCallback jsCallback) {
        // Only the callback is kept; the context is not stored.
        this.jsCallback = jsCallback;
    }

    // js 调用方法的约定，命名和参数都要遵守

    /**
     * 1. 获取 Android 系统信息
     */
    @JavascriptInterface
    public void getSystemInfo(String params) {
        // WebView runs @JavascriptInterface methods on its own background thread, not the main
        // thread, so dispatch must move any view work onto the main thread.
        if (jsCallback != null) jsCallback.dispatch("getSystemInfo", params);
    }

    /**
     * 2. 关闭 Android 页面
     */
    @JavascriptInterface
    public void closePage(String params) {
        if (jsCallback != null) jsCallback.dispatch("closePage", params);
    }

    /**
     * 3. 设置 Android 页面标题
     */
    @JavascriptInterface
    public void setPageTitle(String params) {
        if (jsCallback != null) jsCallback.dispatch("setPageTitle", params);
    }

    /**
     * 4. 获取地址位置信息
     */
    @JavascriptInterface
    public void getLocation(String params) {
        if (jsCallback != null) jsCallback.dispatch("getLocation", params);
    }

    /**
     * 5. 获取用户 Key
     */
    @JavascriptInterface
    public void getUserKey(String params) {
        if (jsCallback != null) jsCallback.dispatch("getUserKey", params);
    }

    /**
     * 6. 获取用户信息
     */
    @JavascriptInterface
    public void getUserInfo(String params) {
        if (jsCallback != null) jsCallback.dispatch("getUserInfo", params);
    }

    /**
     * 7. 获取社区列表
     */
    @JavascriptInterface
    public void getCommunityList(String params) {
        if (jsCallback != null) jsCallback.dispatch("getCommunityList", params);
    }

    /**
     * 8. 获取社区信息
     */
    @JavascriptInterface
    public void getCommunityInfo(String params) {
        if (jsCallback != null) jsCallback.dispatch("getCommunityInfo", params);
    }

    /**
     * 9. 获取用户绑定的社区信息
     */
    @JavascriptInterface
    public void getUserCommunityInfo(String params) {
        if (jsCallback != null) jsCallback.dispatch("getUserCommunityInfo", params);
    }

    /**
     * 10. 获取用户绑定的老人信息
     */
    @JavascriptInterface
    public void getUserElderly(String params) {
        if (jsCallback != null) jsCallback.dispatch("getUserElderly", params);
    }

    /**
     * 11. 处理登录
     */
    @JavascriptInterface
    public void handleLogin(String params) {
        // The name passed to dispatch must match the key the callback switches on; renaming the
        // Java method changes what JavaScript calls, not this string.
        if (jsCallback != null) jsCallback.dispatch("handleLogin", params);
    }

    /**
     * 12. 获取手机号
     */
    @JavascriptInterface
    public void getPhone(String params) {
        if (jsCallback != null) jsCallback.dispatch("getPhone", params);
    }

    /**
     * 13. 分享页面
     */
    @JavascriptInterface
    public void sharePage(String params) {
        if (jsCallback != null) jsCallback.dispatch("sharePage", params);
    }

    /**
     * 14. App调用手机相机权限
     */
    @JavascriptInterface
    public void getCameraAuth(String params) {
        if (jsCallback != null) jsCallback.dispatch("getCameraAuth", params);
    }

    /**
     * 15. App调用手机相册权限
     */
    @JavascriptInterface
    public void getPhotoAlbumAuth(String params) {
        if (jsCallback != null) jsCallback.dispatch("getPhotoAlbumAuth", params);
    }

    /**
     * 16. App调用手机通讯录权限
     */
    @JavascriptInterface
    public void getContactPersonAuth(String params) {
        if (jsCallback != null) jsCallback.dispatch("getContactPersonAuth", params);
    }
    /**
     * 17. App返回上一页
     */
    @JavascriptInterface
    public void goBack(String params) {
        if (jsCallback != null) jsCallback.dispatch("goBack", params);
    }

}
