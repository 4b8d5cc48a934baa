/*
 * Face login reply that may carry its fields at the top level or inside a nested data object of
 * the same type.
 */
package com.torvalin.service.http.bean;

import com.google.gson.annotations.SerializedName;

public class TxFaceLoginResp extends CommonResp {
    private static final long serialVersionUID = -6113765983324369085L;
    @SerializedName("object")
    public String dataStr;
    @SerializedName("secretKey")
    public String signatureKey;

    public String userId;
    public String token;
    public String uuid;
    public String idNum;
    public String userName;

    public TxFaceLoginResp data;

    /**
     * Copies the nested fields up to this object when data is present, overwriting any top-level
     * values; dataStr is not copied, and nothing changes if data is null.
     */
    public void setData() {
        if (data != null) {
            signatureKey = data.signatureKey;
            userId = data.userId;
            token = data.token;
            uuid = data.uuid;
            idNum = data.idNum;
            userName = data.userName;
        }
    }

}
