// Stands in for JPush's JPushMessage, the result of an alias or tag operation; the app reads none of
// its members.
package cn.jpush.android.api;

public class JPushMessage {
}
