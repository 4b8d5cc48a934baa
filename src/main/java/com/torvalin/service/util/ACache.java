/*
 * Persists strings as raw UTF-8 bytes and Serializable objects through Java serialization, one
 * file per key in a shared folder. Every read and write failure is logged and becomes null or a
 * silent no-op instead of an exception. Each get call returns a new instance over the same folder,
 * so separate instances see the same data.
 */
package com.torvalin.service.util;

import android.content.Context;

import common.log.core.SdkLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 本地文件缓存：每个key一个文件，存放在应用缓存目录的ACache文件夹中
 */
public class ACache {

    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        // Runs on every get so the folder exists before any write; its boolean result is ignored.
        mCacheDir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    private File newFile(String key) {
        // The file name is the decimal hash code of the key, e.g. key "a" maps to file "97";
        // strings and objects share this one namespace, so the same key written through both put
        // overloads ends up in one file.
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    /**
     * 保存字符串
     */
    public void put(String key, String value) {
        try {
            // Overwrites any earlier value stored under the key.
            Files.write(newFile(key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            SdkLog.logError(e.toString());
        }
    }

    /**
     * 读取字符串，没有时返回null
     */
    public String getAsString(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            SdkLog.logError(e.toString());
            return null;
        }
    }

    /**
     * 保存可序列化对象
     */
    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(newFile(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            SdkLog.logError(e.toString());
        }
    }

    /**
     * 读取对象，没有时返回null
     */
    public Object getAsObject(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        // A file written by put(String, String) is not a serialization stream, so reading it here
        // fails, is logged and gives null.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            SdkLog.logError(e.toString());
            return null;
        }
    }

    public boolean remove(String key) {
        // False when no file existed or it could not be deleted.
        return newFile(key).delete();
    }

    /**
     * 清除所有缓存
     */
    public void clear() {
        // Only files directly inside the folder are deleted; null means the folder could not be
        // listed.
        File[] files = mCacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
