/*
 * Maps the JSON object field to the signatureKey string.
 */
package com.torvalin.service.http.bean;

import com.google.gson.annotations.SerializedName;

public class TxFaceLoginSignatureResp extends CommonResp {
    private static final long serialVersionUID = 2398000897725757204L;
    @SerializedName("object")
    public String signatureKey;
}
