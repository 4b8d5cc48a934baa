/*
 * Wraps the RSA-plus-Base64 encryption with the SDK's global context, so callers need only pass
 * the plain text.
 */
package com.torvalin.service.util;

import com.torvalin.service.TorvaLinService;

/**
 * 敏感字段（登录密码、市民卡服务密码）加密后再上送
 */
public class SecurityUtil {

    /**
     * RSA加密后Base64编码，失败时为""
     */
    public static String encrypt(String data) {
        return RsaEncryptUtil.rsaAndBase64Encode(TorvaLinService.getContext(), data);
    }
}
