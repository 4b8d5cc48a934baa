// Stands in for the carrier one-click login SDK's TokenListener.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    /** code 0 and "desc" true when the call succeeded; a login adds its "token". */
    void onGetTokenComplete(int code, JSONObject json);
}
