/*
 * Static helpers for request signing, URL building, file and image handling, and opening map apps.
 * getSignatureByApi chains createSign and MD5 using the key held by SDKCache. The image helpers
 * read only the bounds first and then decode a reduced copy. The map helpers build a geo: URI and
 * pass it to startMap, which turns a missing map app into a toast.
 */
package com.torvalin.service.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.torvalin.service.TorvaLinService;
import com.torvalin.service.http.HttpAddress;
import com.torvalin.service.model.ParamInfo;
import com.torvalin.service.model.SmkServiceAddrItem;

import common.log.core.SdkLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * SDK常用工具
 */
public class Util {

    /** 缩略图最长边（像素） */
    private static final int THUMB_SIZE = 200;

    /**
     * @return 32位小写十六进制MD5
     */
    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking to 0–255 before formatting gives exactly two hex digits per byte, e.g.
                // byte -1 becomes "ff", so the 16-byte digest yields 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            SdkLog.logError(e.toString());
            // Any failure gives an empty string rather than an exception.
            return "";
        }
    }

    /**
     * 签名原文：参数按key升序拼成 k1=v1&amp;k2=v2&amp;...（跳过null值），最后追加 key=授权密钥
     */
    public static String createSign(TreeMap<String, Object> params, String key) {
        StringBuilder sb = new StringBuilder();
        // TreeMap iterates keys in ascending order, which fixes the field order; e.g. {a=1,
        // b=null, c=x} with key K gives "a=1&c=x&key=K".
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        sb.append("key=").append(key);
        return sb.toString();
    }

    /**
     * 接口签名：timeStamp、type按createSign拼接授权密钥，前面加上附加参数串后取MD5
     */
    public static String getSignatureByApi(String timeStamp, int type, String params) {
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("timeStamp", timeStamp);
        map.put("type", type);
        // "timeStamp" sorts before "type", so with timeStamp "123", type 1 and params P the hashed
        // text is P + "timeStamp=123&type=1&key=" + the stored key.
        return MD5(params + createSign(map, SDKCache.getInstance().getKey()));
    }

    public static String checkNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * 没有协议头的地址补上http://
     */
    public static String checkUrl(String url) {
        url = url.trim();
        if (Uri.parse(url).getScheme() == null) {
            url = "http://" + url;
        }
        return url;
    }

    /**
     * 取地址中的查询参数，没有时为null
     */
    public static String getParamValue(String url, String name) {
        return Uri.parse(url).getQueryParameter(name);
    }

    /**
     * 参数拼到地址的查询串中
     */
    public static String getHttpOtherUrl(String url, HashMap<String, Object> params) {
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // The first parameter gets '?' unless the URL already contains one, and later ones get
            // '&'. Values are URI-encoded but keys are not, and a null value is sent as the text
            // "null".
            sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(entry.getKey()).append('=')
                    .append(Uri.encode(String.valueOf(entry.getValue())));
        }
        return sb.toString();
    }

    /**
     * 微信支付页面需要带上的Referer
     */
    public static Map<String, String> getWebViewRefer(String url) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Referer", HttpAddress.BASE_URL);
        return headers;
    }

    public static int dpToPixel(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3 dp at density 1.5 is
        // 4.5 and becomes 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 目录不存在时创建
     */
    public static void createFile(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 目录不存在时创建，返回该目录
     */
    public static File makeDirs(String path) {
        File dir = new File(path);
        createFile(dir);
        return dir;
    }

    /**
     * 以当前时间命名的文件名，type为0时是jpg图片
     */
    public static String getFileNameByTime(int type) {
        // The name has 17 digits down to the millisecond, so two calls within the same millisecond
        // return the same name.
        String name = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
        return type == 0 ? name + ".jpg" : name;
    }

    /**
     * 相机输出地址：Android 7.0起经SDK的FileProvider（com.torvalin.service.provider.MyProvider）授权给相机
     */
    public static Uri getCameraImagePath(Context context, Intent intent, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            return FileProvider.getUriForFile(context, context.getPackageName() + ".torvalin.provider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 图片地址对应的本地文件路径，取不到时为null
     */
    public static String getCameraFilepath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Non-file URIs are resolved by asking the content resolver for the media DATA column;
        // only the first row is used.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // Closed in finally so the cursor is released even when reading throws.
            cursor.close();
        }
    }

    /**
     * 检查所选文件能否作为图片使用：路径为空、文件读不出图片尺寸时提示并返回true
     */
    public static boolean checkPicture(Context context, String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Only the image header is decoded, which fills outWidth and outHeight without allocating
        // pixels.
        opts.inJustDecodeBounds = true;
        if (!TextUtils.isEmpty(path)) {
            BitmapFactory.decodeFile(path, opts);
        }
        // An empty path or an unreadable file leaves these non-positive, so the check fails and
        // the user sees the toast.
        if (opts.outWidth > 0 && opts.outHeight > 0) {
            return false;
        }
        ToastManger.showToast(context, "请选择正确的图片");
        return true;
    }

    /**
     * 把图片缩小到最长边约THUMB_SIZE后写入缩略图文件
     */
    public static void saveThumbFile(Context context, File thumbFile, String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        // The sample size is the longest side divided by THUMB_SIZE, at least 1; e.g. a 1600×1200
        // image gives 8 and decodes to about 200×150.
        opts.inSampleSize = Math.max(1, Math.max(opts.outWidth, opts.outHeight) / THUMB_SIZE);
        opts.inJustDecodeBounds = false;
        // Null when the file cannot be decoded, in which case no thumbnail is written.
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(thumbFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            SdkLog.logError(e.toString());
        } finally {
            // The bitmap is recycled whether or not compression succeeded.
            bitmap.recycle();
        }
    }

    /**
     * 在地图应用中显示网点位置
     */
    public static void toLocationActivity(Context context, SmkServiceAddrItem item) {
        // A zero first coordinate is treated as absent and the second coordinate field is used
        // instead; longitude follows the same rule, and the label falls back to zjjsname when the
        // title is empty.
        float lat = item.baidumapLat != 0 ? item.baidumapLat : item.zjjsmapY;
        float lng = item.baidumapLng != 0 ? item.baidumapLng : item.zjjsmapX;
        String name = TextUtils.isEmpty(item.title) ? item.zjjsname : item.title;
        // Produces e.g. "geo:1.5,2.5?q=1.5,2.5(Name)", which asks the map app to centre on the
        // point and mark it with the label.
        startMap(context, "geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + Uri.encode(checkNull(name)) + ")");
    }

    /**
     * 在地图应用中搜索用户所在位置附近的市民卡网点
     */
    public static void toNearestActivity(Activity activity) {
        ParamInfo info = TorvaLinService.getParamInfo();
        // Without parameter info the search centres on 0,0.
        String center = info == null ? "0,0" : info.lat + "," + info.lng;
        startMap(activity, "geo:" + center + "?q=" + Uri.encode("市民卡网点"));
    }

    private static void startMap(Context context, String geoUri) {
        try {
            // Lets the system pick any app that handles geo: URIs; when none is installed, the
            // exception becomes a toast.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri)));
        } catch (ActivityNotFoundException e) {
            ToastManger.showToast(context, "未找到可用的地图应用");
        }
    }
}
