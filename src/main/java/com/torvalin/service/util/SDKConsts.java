/*
 * Derives four SDK directory paths by appending fixed subfolder names to one root; the directories
 * themselves are not created here.
 */
package com.torvalin.service.util;

/**
 * SDK本地目录。TorvaLinService.initialize选定缓存根目录后由initFileCachePath设置，之前均为null
 */
public class SDKConsts {

    /** 日志目录 */
    public static String LOG_PATH_SD;
    /** 图片缓存目录（拍照、压缩后的图片） */
    public static String IMAGE_CACHE_DIR;
    /** 文件缓存目录（缩略图等） */
    public static String FILE_CACHE_DIR;
    /** 下载目录 */
    public static String DOWNLOAD_PATH_SD;

    /**
     * @param rootPath 缓存根目录
     */
    public static void initFileCachePath(String rootPath) {
        // E.g. root "/r" gives "/r/log", "/r/image", "/r/file" and "/r/download"; a root that ends
        // in "/" yields a double slash.
        LOG_PATH_SD = rootPath + "/log";
        IMAGE_CACHE_DIR = rootPath + "/image";
        FILE_CACHE_DIR = rootPath + "/file";
        DOWNLOAD_PATH_SD = rootPath + "/download";
    }
}
