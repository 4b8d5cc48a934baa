// Stands in for the carrier one-click login SDK. One-click login needs a ready SIM with a carrier and a
// phone number this app may read; without one (as here, with no SIM) it answers that quick login is not
// available. Answers come on the main thread, as the SDK's do.
package com.cmic.sso.sdk.auth;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {

    private final Context context;

    private AuthnHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AuthnHelper getInstance(Context context) {
        return new AuthnHelper(context);
    }

    /** Says in "desc" whether one-click login is available on this device. */
    public void getPhoneInfo(String appId, String appKey, TokenListener listener, long timeout) {
        answer(listener, !TextUtils.isEmpty(simNumber()), null);
    }

    /** One-click login: the token stands for the SIM's number, for the app server to resolve. */
    public void loginAuth(String appId, String appKey, TokenListener listener, long timeout) {
        String number = simNumber();
        answer(listener, !TextUtils.isEmpty(number),
                TextUtils.isEmpty(number) ? null : Base64.encodeToString(number.getBytes(), Base64.NO_WRAP));
    }

    private String simNumber() {
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        if (telephony == null || telephony.getSimState() != TelephonyManager.SIM_STATE_READY
                || TextUtils.isEmpty(telephony.getSimOperator())
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return telephony.getLine1Number();
    }

    private void answer(TokenListener listener, boolean available, String token) {
        JSONObject json = new JSONObject();
        try {
            json.put("desc", available);
            if (token != null) {
                json.put("token", token);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetTokenComplete(available ? 0 : 1, json));
    }
}
