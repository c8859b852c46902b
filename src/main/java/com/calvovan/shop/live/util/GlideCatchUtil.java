package com.calvovan.shop.live.util;

import android.content.Context;
import android.text.format.Formatter;

import com.bumptech.glide.Glide;
import com.example.kang_base.MyApplication;

import java.io.File;

/**
 * Size and clearing of Glide's disk cache, for the settings screen.
 */
public class GlideCatchUtil {

    private static GlideCatchUtil sGlideCatchUtil;

    public static GlideCatchUtil getInstance() {
        if (sGlideCatchUtil == null) {
            sGlideCatchUtil = new GlideCatchUtil();
        }
        return sGlideCatchUtil;
    }

    /**
     * Size of the files in Glide's disk cache folder, formatted for display, e.g. "1.20 MB".
     */
    public String getCacheSize() {
        Context context = MyApplication.myApplication;
        return Formatter.formatFileSize(context, folderSize(Glide.getPhotoCacheDir(context)));
    }

    /**
     * Glide clears its disk cache only off the main thread, so this starts a thread for it and
     * returns at once. False when the thread could not be started.
     */
    public boolean clearCacheDiskSelf() {
        try {
            final Context context = MyApplication.myApplication;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(context).clearDiskCache();
                }
            }).start();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += folderSize(f);
            }
        }
        return size;
    }
}
