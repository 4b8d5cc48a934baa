// Stands in for the JPush push service's client API. There is no push server here: the alias is kept on
// the device and the result of setting it goes back to the app's JPushMessageReceiver, as the service does.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {

    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    /** Starts push for the app; with no push server to register with, nothing is opened. */
    public static void init(Context context) {
    }

    /** Binds this device to an alias ("" removes it) and reports that it is set. */
    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("operation", "alias");
        context.sendBroadcast(intent);
    }
}
