/*
 * Login result; accessToken comes from the JSON key sdkAccessToken.
 */
package com.torvalin.service.model;

import com.google.gson.annotations.SerializedName;

public class LoginItem {

	@SerializedName("sdkAccessToken")
    public String accessToken;
	public String realName;
}
