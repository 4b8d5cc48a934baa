/*
 * Builds every server endpoint and web page address by joining strings onto one root, first when
 * the class loads and again on each setBaseUrl call. All fields are public statics, so code that
 * reads them later sees the latest root. Strings copied out earlier keep the old root.
 */
package com.torvalin.service.http;

/**
 * 市民卡服务端接口与H5页面地址。全部由BASE_URL拼出，修改地址时调用setBaseUrl重建
 */
public class HttpAddress {

    /** 服务端根地址，以“/”结尾 */
    public static String BASE_URL = "https://smk.torvalin.com/";

    /** 接口根地址，业务接口在其后追加路径 */
    public static String COMMON_API;

    /** SDK授权校验 */
    public static String VERIFY_AUTHORIZATION;
    /** 校验保存的accessToken是否有效 */
    public static String VERIFY_ACCESS_TOKEN;
    /** 手机号登录 */
    public static String PHONE_LOGIN;
    /** 身份证号（市民卡服务密码）登录 */
    public static String SMK_LOGIN;
    /** 腾讯刷脸实名认证 */
    public static String REALNAME_TENCENT_CERTFY_URL;
    /** 刷脸登录签名密钥 */
    public static String FACE_LOGIN_SECRETKY_URL;

    /** H5：芝麻认证结果页 */
    public static String REALNAME_ZHIMA_ISAUTH_URL;
    /** H5：已开通应用 */
    public static String ALREADY_OPEN_APP_URL;
    /** H5：市民卡在线申领 */
    public static String SMK_APPLY_HTML;
    /** H5：诊间结算帮助 */
    public static String ZJJS_HELP_URL;

    static {
        // Static initialisers run in source order, so BASE_URL already holds its default here;
        // moving this block above that field would pass null and produce addresses starting with
        // "nullapi/".
        setBaseUrl(BASE_URL);
    }

    /**
     * 设置服务端根地址并重建所有地址
     *
     * @param baseUrl 根地址，以“/”结尾，如 http://127.0.0.1:8080/
     */
    public static void setBaseUrl(String baseUrl) {
        // No separator is inserted, so with root R every endpoint becomes R followed by "api/" and
        // its path, for example R + "api/sdk/login/phoneLogin".
        BASE_URL = baseUrl;
        COMMON_API = BASE_URL + "api/";

        VERIFY_AUTHORIZATION = COMMON_API + "sdk/auth/verifyAuthorization";
        VERIFY_ACCESS_TOKEN = COMMON_API + "sdk/auth/verifyAccessToken";
        PHONE_LOGIN = COMMON_API + "sdk/login/phoneLogin";
        SMK_LOGIN = COMMON_API + "sdk/login/smkLogin";
        REALNAME_TENCENT_CERTFY_URL = COMMON_API + "sdk/realname/tencentCertify";
        FACE_LOGIN_SECRETKY_URL = COMMON_API + "sdk/face/getSecretKey";

        REALNAME_ZHIMA_ISAUTH_URL = COMMON_API + "resources/page/zhima/isAuth.html";
        ALREADY_OPEN_APP_URL = COMMON_API + "resources/page/smk/openedApp.html";
        SMK_APPLY_HTML = COMMON_API + "resources/page/smk/apply.html";
        ZJJS_HELP_URL = COMMON_API + "resources/page/zjjs/help.html";
    }
}
