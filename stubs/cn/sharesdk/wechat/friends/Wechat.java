// Stands in for ShareSDK's WeChat platform (sign-in, and sharing to a chat).
package cn.sharesdk.wechat.friends;

import android.content.ComponentName;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    @Override
    protected ComponentName shareComponent() {
        return new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
    }
}
