// Stands in for JPush's NotificationMessage, the notification a push brings; the app reads none of its
// members, and with no push server here none arrives.
package cn.jpush.android.api;

public class NotificationMessage {
}
