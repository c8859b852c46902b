/*
 * Reads and writes small text files, using a cache folder on mounted external storage or falling
 * back to the app's internal cache. getCacheFile picks the folder and calls getExternalCacheDir to
 * resolve the external one. save and readTextFromFile both build their path from getCacheFile with
 * the same folder name, so a file saved under a name is read back under that name. Failures are
 * printed and turned into an empty result instead of being thrown.
 */
package com.example.kang_base.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil {

    public static String readFile(String filePathName) throws IOException {
        BufferedReader br = null;
        try {
            // Lines are joined without their line breaks, so a file holding a and b on two lines
            // reads as ab; a missing or unreadable file yields an empty string.
            br = new BufferedReader(new FileReader(filePathName));
            StringBuffer buffer = new StringBuffer();
            String temp = "";
            while((temp = br.readLine())!=null){
                buffer.append(temp);
            }
            return buffer.toString();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (br!=null){
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }
        return "";
    }

    public static File getCacheFile(Context context, String uniqueName) {
        File file;
        String state = Environment.getExternalStorageState();
        // With external storage mounted, the external folder is used; otherwise a uniqueName
        // subfolder of the internal cache is created if it is missing.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            file = getExternalCacheDir(context, uniqueName);
        } else {
            file = new File(context.getApplicationContext().getCacheDir(), uniqueName);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return file;
    }

    /**
     * 获取外部存储路径sdcard下的特定文件路径
     * 基于Android版本问题，此方法需要考虑很多兼容性问题
     */
    public static File getExternalCacheDir(Context context, String uniqueName) {
        File file;
        //手机版本
        int version = Build.VERSION.SDK_INT;
        // Above SDK 7, the app-specific external files folder named uniqueName is used. Older
        // versions join the storage root and uniqueName as plain strings, so a name such as /logs
        // gives root/logs.
        if (version > 7) {
            // 文件存放路径： /sdcard/Android/data/<application package>/files/<uniqueName>
            file = context.getApplicationContext().getExternalFilesDir(uniqueName);
        }
        else {
            // 文件存放路径： 外部存储根目录 + uniqueName
            file = new File(Environment.getExternalStorageDirectory() + uniqueName);
            if (!file.exists()) {
                file.mkdirs();
            }
        }

        // A null or unwritable folder falls back to the internal cache root itself, not to a
        // uniqueName subfolder.
        if (null == file || !file.canWrite()) {
            return context.getApplicationContext().getCacheDir();
        }
        return file;
    }

    public static void save(String answerText, String filename, Activity activity) {
        if (activity == null) return;
        // Writing happens only when external storage is mounted; otherwise nothing is saved.
        if (isExternalStorageWritable()) {
            BufferedWriter osw = null;
            try {
                try {
                    File file = new File(getCacheFile(activity,"/kaoxiaopu"), filename);
                    // The writer opens with append set to false, so each save replaces the whole
                    // file.
                    osw = new BufferedWriter(new FileWriter(file, false));
                    osw.write(answerText);
                    osw.flush();

                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning here still runs the finally block, which closes the writer if it
                    // was opened.
                    return;
                }
            } finally {
                if (osw != null) {
                    try {
                        osw.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static String readTextFromFile(String filename, Activity activity) {
        if (activity == null) return "";

        // Reading happens only when external storage is mounted, matching save; in every other
        // case, and on any error, the result is an empty string.
        if (isExternalStorageWritable()) {
            BufferedReader br = null;
            try {
                File file = new File(getCacheFile(activity,"/kaoxiaopu"), filename);
                br = new BufferedReader(new FileReader(file));

                StringBuffer buffer = new StringBuffer();
                String temp = "";
                while((temp = br.readLine())!=null){
                    buffer.append(temp);
                }
                return buffer.toString();
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                if (br!=null){
                    try {
                        br.close();
                    } catch (IOException e) {
                    }
                }
            }

            return "";
        }
        return "";
    }

    /* Checks if external storage is available for read and write */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

}
