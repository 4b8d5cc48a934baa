/*
 * Base addresses of the app, upload, buyer and weather services, kept as mutable static strings.
 */
package app.config;

public class ApiUrls {

    public static String appApiUrl = "https://app-api.service.example/";

    public static String uploadUrl = "https://upload.service.example/";

    public static String buyerApiUrl = "https://buyer-api.service.example/";

    public static String weatherApiUrl = "https://tianqiapi.com/api";

}
