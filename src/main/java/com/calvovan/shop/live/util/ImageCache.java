/*
 * Loads images and other downloaded files through a per-name disk cache: each file sits in the
 * directory FileUtil.getCacheFile returns for fileName, under the key getCacheName builds from its
 * URL. onImgLoad first tries getKeyCacheImage and starts an OkHttp download only when that gives
 * no bitmap, while onAdiusLoad always downloads. Both downloads stream the response body into
 * saveImage, which writes the cache file and reports its path through the Callback; the image path
 * then decodes the written file again for onResponse. The remaining methods sum or delete entries
 * of a cache directory, and mContext is the state every path depends on.
 */
package com.calvovan.shop.live.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.example.kang_base.MyApplication;
import com.example.kang_base.utils.FileUtil;
import com.example.kang_base.utils.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageCache {

    private static final String TAG = ImageCache.class.getSimpleName();
    /**
     * Context used to resolve every cache directory and the window size; when it is null both load
     * entry points return without doing anything.
     */
    private Context mContext;

    public ImageCache(Context context) {
        this.mContext = context;
    }

    /**
     *
     * @param imgPath 图片路径
     */
    public void onImgLoad(String imgPath,String fileName){
        // A null callback means a cache hit is decoded and then recycled at once, and a download
        // only writes the file.
        onImgLoad(imgPath,fileName,null);
    }

    /**
     * 图片下载或缓存加载
     * @param imgPath
     */
    public void onImgLoad(String imgPath,String fileName, Callback imageCallBack){
        // The callback is not told about this early return, so a caller gets no null response for
        // an empty path.
        if (mContext == null || TextUtils.isEmpty(imgPath)) {
            return;
        }
        //检测本地缓存
        Bitmap bitmap = getKeyCacheImage(getCacheName(imgPath),fileName);
        // getKeyCacheImage creates an empty file when none exists, and an empty file decodes to
        // null, so a first request always falls through to the download below.
        if (bitmap != null) {
            if (imageCallBack != null) {
                imageCallBack.onResponse(bitmap);
                // After the bitmap, the callback also receives the cache directory and the key,
                // the same pair saveImage reports after a download.
                imageCallBack.onResponseDirctAndFileName(FileUtil.getCacheFile(mContext, fileName).getAbsolutePath(),getCacheName(imgPath));
            } else {
                // With no callback the decoded bitmap has no owner, so it is recycled here.
                recycleBitMap(bitmap);
            }
            return;
        }
        //开始网络下载任务
        onStartDownloadImg(imgPath,fileName, imageCallBack);
    }


    /**
     * Unlike onImgLoad this never checks the cache: every call downloads and overwrites the file,
     * and results arrive only through onResponsePath and onResponseDirctAndFileName.
     */
    public void onAdiusLoad(String adiusPath, String fileName, Callback iAdiusLoadListener) {
        if (mContext == null || TextUtils.isEmpty(adiusPath)) {
            return;
        }
        //开始网络下载任务
        onStartDownloadAdius(adiusPath,fileName, iAdiusLoadListener);
    }

    private void onStartDownloadAdius(final String adiusUrl,final String fileName, final Callback callback) {
        // A new OkHttpClient is built for each download; enqueue runs the request asynchronously,
        // so the callbacks below fire off the calling thread.
        OkHttpClient ok = new OkHttpClient();

        final Request request = new Request.Builder().url(adiusUrl).build();       //请求加入调度
        ok.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call arg0, IOException arg1) {
                if (callback != null) {
                    // A network failure reports a null path, the same signal saveImage sends for a
                    // failed write.
                    callback.onResponsePath(null);
                }
            }

            @Override
            public void onResponse(Call arg0, Response arg1) {
                InputStream inputStream = null;
                try {
                    if (!arg1.isSuccessful()) {
                        if (callback != null) {
                            callback.onResponsePath(null);
                        }
                        // The unsuccessful response is closed here because the finally block only
                        // closes a stream taken from a body.
                        arg1.close();
                        return;
                    }
                    inputStream = arg1.body().byteStream();
                    // saveImage reads the stream to its end before returning, so the finally block
                    // closes it only after the file is written.
                    if (inputStream != null) {
                        /*下载的同时缓存到本地*/
                        saveImage(adiusUrl,inputStream,fileName, callback);
                    }

                } catch (Exception e) {
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }


        });
    }

    /**
     * 开始网络下载任务,加载完成后通过回调通知
     *
     * @param imgUrl 要下载的图像文件的路径
     */
    private void onStartDownloadImg(final String imgUrl, final String fileName,final Callback callback) {
        // Same request flow as onStartDownloadAdius, but failures and the final result go to
        // onResponse with a bitmap instead of to onResponsePath.
        OkHttpClient ok = new OkHttpClient();
        final Request request = new Request.Builder().url(imgUrl).build();       //请求加入调度
        ok.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call arg0, IOException arg1) {
                if (callback != null) {
                    callback.onResponse(null);
                }
            }

            @Override
            public void onResponse(Call arg0, Response arg1) {
                InputStream inputStream = null;
                try {
                    if (!arg1.isSuccessful()) {
                        if (callback != null) {
                            callback.onResponse(null);
                        }
                        arg1.close();
                        return;
                    }
                    inputStream = arg1.body().byteStream();
                    if (inputStream != null) {
                        /*下载的同时缓存图片到本地*/
                        saveImage(imgUrl,inputStream,fileName, callback);
                        // onResponse comes after saveImage has already sent its path callbacks; if
                        // the write failed the file was deleted, so decodeFile returns null and
                        // the callback still gets onResponse(null). This decode is full size,
                        // without the sampling getKeyCacheImage applies.
                        if (callback != null) {
                            // 流已被写入缓存文件，从缓存文件解码
                            callback.onResponse(BitmapFactory.decodeFile(
                                    new File(FileUtil.getCacheFile(mContext, fileName), getCacheName(imgUrl)).getAbsolutePath()));
                        }
                    }

                } catch (Exception e) {
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }


        });
    }

    /**
     * 销毁Bitmap
     *
     * @param bitmap
     */
    public static void recycleBitMap(Bitmap bitmap) {
        // The isRecycled check lets the same bitmap be passed more than once without a second
        // recycle.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 获取图片在缓存中的名字
     */
    public static String getCacheName(String imgUrl) {
        // For a non-empty URL the key is Util.getMD5 of the whole URL string, so URLs differing
        // only in a query parameter get separate files; an empty or null URL gives an empty key,
        // which getKeyCacheImage and getKeyCacheFile treat as no entry.
        if (!TextUtils.isEmpty(imgUrl)) {
            String imgName = Util.getMD5(imgUrl);
            return imgName;
        }
        return "";
    }


    /**
     * 下载图片同时写入到本地文件夹
     *
     * @param imgUrl
     * @param inputStream
     */
    public synchronized void saveImage(String imgUrl, InputStream inputStream,String fileName, Callback callback) {
        FileOutputStream fileOutputStream = null;
        File saveFile = null;
        try {
            String key = getCacheName(imgUrl);
            // Opening the FileOutputStream truncates any file with this key, including the empty
            // placeholder getKeyCacheImage may have created.
            saveFile = new File(FileUtil.getCacheFile(mContext, fileName), key);
            fileOutputStream = new FileOutputStream(saveFile);
            // Copies in 4 KB chunks until read returns -1; each write uses count, so a short final
            // read writes only the bytes received.
            byte data[] = new byte[1024 * 4];
            //读数据
            int count = 0;
            while ((count = inputStream.read(data)) != -1) {
                //写数据
                fileOutputStream.write(data, 0, count);
            }
            fileOutputStream.flush();
            // The callbacks run after flush but before close, and only if every write succeeded.
            // An exception skips them, removes the partial file and reports a null path.
            if (callback != null) {
                callback.onResponsePath(saveFile.getAbsolutePath());
                callback.onResponseDirctAndFileName(FileUtil.getCacheFile(mContext, fileName).getAbsolutePath(),key);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (saveFile != null) {
                // Removing the partial file keeps a later cache lookup from decoding a truncated
                // image.
                saveFile.delete();
            }
            if (callback != null) {
                callback.onResponsePath(null);
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();

                } catch (Exception ex) {
                    Log.e(TAG, "写入缓存图片的文件输出流关闭错误");
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * 根据KEY读取缓存文件中的图片，文件不存在时先创建空文件
     * @return 解码得到的图片，失败时为null
     */
    public  Bitmap getKeyCacheImage(String key, String fileName) {
        // Returns null for an empty key without touching the disk.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        File saveFile = new File(FileUtil.getCacheFile(mContext, fileName), key);
        // The empty file created here stays on disk until saveImage overwrites it; decoding it
        // gives null, which is what makes the caller download.
        if (!saveFile.exists()){
            try {
                saveFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        FileInputStream fileInputStream = null;
        Bitmap bitmap = null;
        try {
            // The stream is opened before the bounds pass, but that pass reads the file by path,
            // so the stream is still at its start for decodeStream below.
            fileInputStream = new FileInputStream(saveFile);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 stores two bytes per pixel with no alpha, half the memory of ARGB_8888.
            options.inPreferredConfig = Bitmap.Config.RGB_565; // 设置16位 解码
            options.inTempStorage = new byte[100 * 1024];
            options.inPurgeable = true;
            // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight, which
            // calculateInSampleSize reads before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(saveFile.getAbsolutePath(), options);
            options.inJustDecodeBounds = false;
            // The target size is the window width and height returned by
            // Util.getWindowWidthAndHeight.
            options.inSampleSize = calculateInSampleSize(options, Util.getWindowWidthAndHeight(mContext));

            bitmap = BitmapFactory.decodeStream(fileInputStream, null, options);
        } catch (Exception ex) {
            Log.i(TAG, "缓存图片不存在");
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ex) {
                    Log.e(TAG, "读取缓存图片的文件输入流关闭错误");
                    ex.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * 从本地缓存中获取KEY文件
     * @param key
     * @param fileName
     * @return
     */
    public File getKeyCacheFile(String key, String fileName) {
        // Builds the File object only; unlike getKeyCacheImage it neither checks nor creates the
        // file, so the result may not exist on disk.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        File saveFile = null;
        try {
            saveFile = new File(FileUtil.getCacheFile(mContext, fileName), key);
        } catch (Exception ex) {
            Log.i(TAG, "缓存图片不存在");
        }
        return saveFile;

    }

    /**
     * 根据目标宽高计算inSampleSize，最小值为1
     * @param options
     * @param wh 目标宽、高
     * @return
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int[] wh) {
        // Any exception while computing falls back to 1, meaning no downsampling.
        try {
            int reqWidth = 0;
            int reqHeight = 0;
            // Without a two-element array there is no target, so the image is decoded full size.
            if (wh != null && wh.length == 2) {
                reqWidth = wh[0];
                reqHeight = wh[1];
            } else {
                return 1;
            }
            // Raw height and width of image
            final int height = options.outHeight;
            final int width = options.outWidth;
            int inSampleSize = 1;
            // Only an image larger than the target in some dimension is reduced. Example:
            // 2000x1000 against a 1080x1920 target gives widthRatio round(1.85) = 2 and
            // heightRatio round(0.52) = 1, so inSampleSize is 2 and decoding yields about
            // 1000x500.
            if (height > reqHeight || width > reqWidth) {
                // Calculate ratios of height and width to requested height and width
                final int heightRatio = Math.round((float) height / (float) reqHeight);
                final int widthRatio = Math.round((float) width / (float) reqWidth);
                // Choose the largest ratio as inSampleSize value
                inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio;

            }

            return inSampleSize;
        } catch (Exception ex) {
        }
        return 1;

    }

    /**
     * 获取文件夹中文件的大小
     *
     * @param cacheDir 路径
     * @return 文件总大小，单位byte
     */
    private long cacheDirSize(File cacheDir) {
        // Sums File.length of the direct entries only; contents of nested directories are not
        // counted.
        String[] mFileList = cacheDir.list();
        File mFile;
        long all_size = 0;
        for (String aMFileList : mFileList) {
            mFile = new File(cacheDir, aMFileList);
            all_size = all_size + mFile.length();
        }
        return all_size;
    }

    //删除文件

    private synchronized static void delete(File file) {
        // Removes the direct children of a directory and keeps the directory itself; File.delete
        // only removes empty directories, so a subdirectory with contents stays, and a plain file
        // passed here is left alone.
        if (file != null) {
            if (file.exists()) {
                if (file.isDirectory()) {
                    String[] mFileList = file.list();
                    for (String aMFileList : mFileList) {
                        File deleteFile = new File(file, aMFileList);
                        deleteFile.delete();
                    }

                    Log.v(TAG, "删除完成");
                }
            }
        }
    }

    /**
     * Deletes one named entry if it exists; any failure, including a null fileName, is logged
     * instead of thrown.
     */
    private synchronized static void deleteByName(File dirFile, String fileName) {
        try {
            if (dirFile != null) {
                if (dirFile.exists()) {
                    if (dirFile.isDirectory()) {
                        File file = new File(dirFile, fileName);
                        if (file.exists()){
                            boolean delete = file.delete();
                            Log.d(TAG, "SpLashDao111 deleteByName: " + delete);
                        }
                        Log.v(TAG, "删除完成");
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "deleteByName Exception :" + ex.getMessage(), ex);
        }
    }


    /**
     * Walks the directory listing and deletes each entry whose name is in deleteFileNames, matched
     * with List.contains; listed names with no such file are ignored, and a null list returns at
     * once.
     */
    private synchronized static void deleteByNames(File dirFile, List<String> deleteFileNames) {
        try {
            if (deleteFileNames == null) {
                return;
            }
            if (dirFile != null) {
                if (dirFile.exists()) {
                    if (dirFile.isDirectory()) {
                        String cacheFileNames[] = dirFile.list();//获取缓存文件列表
                         for (String cacheFileName : cacheFileNames) {
                             if (TextUtils.isEmpty(cacheFileName)) {
                                 continue;
                             }
                             //如果在待删除列表中，则删除
                             if (deleteFileNames.contains(cacheFileName)) {
                                 File deleteFile = new File(dirFile, cacheFileName);
                                 deleteFile.delete();
                                 continue;
                             }
                         }
                        Log.v(TAG, "删除完成");
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "deleteByName Exception :" + ex.getMessage(), ex);
        }
    }

    /**
     * The delete runs only while external storage reports MEDIA_MOUNTED; otherwise the call does
     * nothing.
     */
    public void deleteExternalCacheFile(String fileName) {
        if (Environment.getExternalStorageState().equals
                (Environment.MEDIA_MOUNTED)) {
            delete(FileUtil.getCacheFile(mContext, fileName));
        }
    }
    public void deleteCacheFileByName(String fileName,String deleteName) {
        File deleetFile = FileUtil.getCacheFile(mContext, fileName);
        deleteByName(deleetFile,deleteName);
    }

    public void deleteCacheFileByNames(String fileName,List<String> deleteNames) {
        File deleetFile = FileUtil.getCacheFile(mContext, fileName);
        deleteByNames(deleetFile,deleteNames);
    }
    public void deleteCacheFile() {
        // Clears the application's internal cache directory instead of one from
        // FileUtil.getCacheFile, using the same one-level delete.
        delete(MyApplication.myApplication.getCacheDir());
    }
 }
