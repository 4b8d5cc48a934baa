/*
 * Wraps RSA with PKCS#1 padding. Text is encrypted or decrypted with a private key whose PKCS#8
 * Base64 text is a fixed prefix plus a value returned from the native library loaded in the static
 * block. rsaAndBase64Encode runs encrypt and then Base64-encodes the bytes, while
 * base64AndRsaDecode Base64-decodes and then runs decrypt. Both log errors and return an empty
 * string instead of throwing. The block methods split their input so each Cipher.doFinal call
 * stays within one RSA block, then join the results.
 */
package com.torvalin.service.util;

import android.content.Context;
import android.text.TextUtils;

import common.log.core.SdkLog;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptUtil {

    static {
        // Must load before getKey or getValueByKey is called, since both are native methods backed
        // by this library.
        System.loadLibrary("data_sdk");
    }


    public final static String RSA_ALGORITHM = "RSA";  // 加密算法的名称
    public final static String CHARSET = "UTF-8";      // 字符编码的集合


    public static String base64AndRsaDecode(Context context, String encodeData) {
        String result = "";

        // Null or empty input returns an empty string without touching the cipher.
        if (TextUtils.isEmpty(encodeData)) return result;

        try {
            result = decrypt(context, Base64.decode(encodeData));
        } catch (Exception e) {
            SdkLog.logError(e.toString());
        }
        return result;

    }


    public static String rsaAndBase64Encode(Context context, String requestData) {
        String result = "";
        try {
            // encrypt catches its own exceptions; when it fails before encryptData returns, it
            // hands back the empty array it started with.
            result = Base64.encode(encrypt(context, requestData));
        } catch (Exception e) {
            SdkLog.logError(e.toString());
        }
        return result;
    }

    /**
     * 得到私钥
     *
     * @param key 密钥字符串（经过base64编码）
     * @return
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     * @throws ClassCastException
     */
    public static RSAPrivateKey getPrivateKey(String key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // 通过PKCS#8编码的Key指令获得私钥对象
        KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
        // Expects Base64 text of a PKCS#8 key; KeyFactory for "RSA" yields an RSA key, so the cast
        // holds.
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(Base64.decode(key));
        RSAPrivateKey privateKey = (RSAPrivateKey) keyFactory.generatePrivate(pkcs8KeySpec);
        return privateKey;
    }

    /**
     * 得到公钥
     *
     * @param key 密钥字符串（经过base64编码）
     * @return
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     */
    public static RSAPublicKey getPublicKey(String key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // 通过X509编码的Key指令获得公钥对象
        KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
        // Same as getPrivateKey, but for an X.509 public key encoding.
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(Base64.decode(key));
        RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(x509KeySpec);
        return publicKey;
    }

    public static String decrypt(Context context, byte[] text) {

        String result = "";
        byte[] decodeData;
        try {
            try {
                // The key text is a fixed prefix plus what the native getValueByKey returns for
                // this context; encrypt builds the same key.
                String key = "MIICdw" + getValueByKey(context);
                RSAPrivateKey privateKey = getPrivateKey(key);
                decodeData = decryptData(text, privateKey);
                // If decryptData returned null after a cipher error, this constructor throws, and
                // the catch below leaves result empty.
                result = new String(decodeData, CHARSET);
            } catch (Exception e) {
                SdkLog.logError(e.toString());
            }
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * 得到密钥字符串（由本地库提供）
     *
     * @return
     */
    public static native String getKey();

    public static byte[] encrypt(Context context, String requestData) {
        byte[] result = new byte[]{};
        byte[] finalbyte = {};
        try {

            try {
                String key = "MIICdw" + getValueByKey(context);
                RSAPrivateKey privateKey = getPrivateKey(key);
                // The static type of privateKey selects the PrivateKey overload of encryptData.
                finalbyte = encryptData(requestData.getBytes(CHARSET), privateKey);
                result = finalbyte;
            } catch (Exception e) {
                SdkLog.logError(e.toString());
            }
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * <B>方法名称：</B>handleData<BR>
     *
     * @param key
     * @param data
     * @param mode 0 加密，1 解密
     * @return
     * @throws Exception
     */
    public static byte[] handleData(Key key, byte[] data, int mode)
            throws Exception {

        // Returns null when the key is null or the mode is neither 0 nor 1. It makes a single
        // doFinal call, so the data must fit one RSA block: for encryption, the modulus bytes
        // minus 11.
        byte[] result = null;

        if (key != null) {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            if (mode == 0) {
                cipher.init(Cipher.ENCRYPT_MODE, key);
                result = cipher.doFinal(data);
            } else if (mode == 1) {
                cipher.init(Cipher.DECRYPT_MODE, key);
                result = cipher.doFinal(data);
            } else {
                SdkLog.logError("参数必须为: 0 加密 1解密");
            }
        }
        return result;

    }

    /**
     * 用公钥加密 <br>
     * 每次加密的字节数，不能超过密钥的长度值减去11
     *
     * @param data      需加密数据的byte数据
     * @param publicKey 公钥
     * @return 加密后的byte型数据
     */
    public static byte[] encryptData(byte[] data, PublicKey publicKey) {
        // Any exception, including a cast failure for a non-RSA key, is printed and becomes a null
        // return.
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // 为了避免1024bit的密钥被加密的内容大于117长度报错现改为按块加密然后把加密以后的字节数组拼装起来
            // 模长
            int key_len = ((RSAPublicKey) publicKey).getModulus().bitLength() / 8;
            // 最大加密大小
            int encryptBlock = key_len - 11;
            int offSet = 0; // 偏移量
            byte[] tempetr = null;
            int i = 0;
            ByteArrayOutputStream bops = new ByteArrayOutputStream();
            // Blocks are at most key_len-11 bytes. With a 1024-bit key, key_len is 128 and each
            // block is 117, so 300 bytes go as 117, 117 and 66, giving 3 x 128 = 384 output bytes.
            while ((data.length - offSet) > 0) {
                if ((data.length - offSet) > encryptBlock) {
                    tempetr = cipher.doFinal(data, offSet, encryptBlock);
                } else {
                    tempetr = cipher.doFinal(data, offSet, data.length - offSet);
                }
                bops.write(tempetr, 0, tempetr.length);
                i++;
                // The offset is recomputed from the block count rather than added to, giving 0,
                // 117 and 234 in the example above.
                offSet = i * encryptBlock;
            }
            byte[] ecy_data = bops.toByteArray();
            bops.close();
            return ecy_data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 用私钥加密 <br>
     * 每次加密的字节数，不能超过密钥的长度值减去11
     *
     * @param data 需加密数据的byte数据
     * @param key  密钥
     * @return 加密后的byte型数据
     */
    public static byte[] encryptData(byte[] data, PrivateKey key) {
        // Same block loop as the PublicKey overload, with the modulus taken from the private key.
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // 为了避免1024bit的密钥被加密的内容大于117长度报错现改为按块加密然后把加密以后的字节数组拼装起来
            // 模长
            int key_len = ((RSAPrivateKey) key).getModulus().bitLength() / 8;
            // 最大加密大小
            int encryptBlock = key_len - 11;
            int offSet = 0;
            // 偏移量
            byte[] tempetr = null;
            int i = 0;
            ByteArrayOutputStream bops = new ByteArrayOutputStream();

            while ((data.length - offSet) > 0) {
                if ((data.length - offSet) > encryptBlock) {
                    tempetr = cipher.doFinal(data, offSet, encryptBlock);
                } else {
                    tempetr = cipher.doFinal(data, offSet, data.length - offSet);
                }
                bops.write(tempetr, 0, tempetr.length);
                i++;
                offSet = i * encryptBlock;
            }
            byte[] ecy_data = bops.toByteArray();
            bops.close();
            return ecy_data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 用私钥解密
     *
     * @param data 需要解密的byte数据
     * @param key  密钥
     * @return 解密后的byte型的数据
     */
    public static byte[] decryptData(byte[] data, PrivateKey key) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            // 模长
            int key_len = ((RSAPrivateKey) key).getModulus().bitLength() / 8;
            // 如果密文长度大于模长则要分组解密
            int encryptBlock = key_len;
            int offSet = 0;
            byte[] tempetr = null;
            int i = 0;
            ByteArrayOutputStream bops = new ByteArrayOutputStream();
            // Ciphertext is read in whole modulus-sized blocks with no 11-byte allowance, since
            // each encrypted block is exactly key_len long. The 384 bytes from the encrypt example
            // decrypt as three 128-byte blocks back to 300 bytes.
            while ((data.length - offSet) > 0) {
                if ((data.length - offSet) > encryptBlock) {
                    tempetr = cipher.doFinal(data, offSet, encryptBlock);
                } else {
                    tempetr = cipher.doFinal(data, offSet, data.length - offSet);
                }
                bops.write(tempetr, 0, tempetr.length);
                i++;
                offSet = i * encryptBlock;
            }
            byte[] ecy_data = bops.toByteArray();
            bops.close();
            return ecy_data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Implemented in the data_sdk library; its result is appended to the fixed prefix to form the
     * private key text.
     */
    public static native String getValueByKey(Context context);


}
