/*
 * Both public methods build ShareSDK share parameters from ShareData and call share on a fresh
 * WeChat or Moments platform object.
 */
package app.image;

import com.blankj.utilcode.util.ToastUtils;
import com.elrizo.jiacommunity.model.ShareData;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Shares a page's title, text and link to WeChat through ShareSDK.
 */
public class ShareUtils {

    public static void shareToWechat(ShareData data) {
        share(new Wechat(), data);
    }

    public static void shareToMoments(ShareData data) {
        share(new WechatMoments(), data);
    }

    /**
     * A new Platform object is used on each call, so listeners never accumulate on a shared
     * instance.
     */
    private static void share(Platform platform, ShareData data) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(data.getTitle());
        params.setText(data.getContent());
        params.setUrl(data.getUrl());
        // The listener is set before share so that the result callbacks reach it. Only onError
        // reacts, with a short toast, while completion and cancellation pass silently.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                ToastUtils.showShort("分享失败，请确认已安装微信");
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        platform.share(params);
    }
}
