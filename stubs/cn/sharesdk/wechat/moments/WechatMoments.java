// Stands in for ShareSDK's WeChat Moments platform (sharing to the moments timeline).
package cn.sharesdk.wechat.moments;

import android.content.ComponentName;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    @Override
    protected ComponentName shareComponent() {
        return new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    }
}
