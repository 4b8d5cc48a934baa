/*
 * Thin wrappers over java.util.Base64.
 */
package com.torvalin.service.util;

/**
 * RsaEncryptUtil使用的Base64编解码（标准字母表，不换行）
 */
public class Base64 {

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String data) {
        // The MIME decoder also accepts input split into lines, skipping line breaks and other
        // characters outside the alphabet.
        return java.util.Base64.getMimeDecoder().decode(data);
    }
}
