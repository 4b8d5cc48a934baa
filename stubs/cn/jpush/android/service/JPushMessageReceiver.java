// Stands in for JPush's JPushMessageReceiver: turns the push service's broadcasts into callbacks, which
// do nothing unless the app overrides them.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // This stub dispatches only alias results, each with an empty message, unlike JPush's
        // receiver, which also dispatches tag and notification events.
        if ("alias".equals(intent.getStringExtra("operation"))) {
            onAliasOperatorResult(context, new JPushMessage());
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
