/*
 * Offers two download routes: the system DownloadManager, which saves into the public Downloads
 * folder with a notification, and a blocking OkHttp fetch that either saves a file or decodes a
 * bitmap. Callers can check enable() before download() and show remindDialog() when it returns
 * false. downloadFile() and downloadBitmap() both go through realDownloadFile(), which builds one
 * shared OkHttpClient on first use and hands back the open response stream for the caller to read
 * and close.
 */
package com.calvovan.shop.live.util

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils

import com.example.kang_base.MyApplication
import com.example.kang_base.utils.ToastUtil
import com.calvovan.shop.live.view.WGDialog
import com.umeng.analytics.MobclickAgent

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request

class WGDownloadUtil {
    companion object {
        /**
         * Returns the DownloadManager id of the queued download, or -1 without toasting or queuing
         * when url is empty; downloadMangerRequestConstant goes straight to
         * setNotificationVisibility.
         */
        fun download(context: Context, url: String, title: String = "", desc: String = "", downloadMangerRequestConstant: Int = DownloadManager.Request.VISIBILITY_VISIBLE): Long {
            if (TextUtils.isEmpty(url)) {
                return -1
            }
            ToastUtil.showToast(context, "开始下载")
            val mgr = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

            val uri = Uri.parse(url)
            val request = DownloadManager.Request(uri)
            request.setTitle(title)
            request.setDescription(desc)
            request.setNotificationVisibility(downloadMangerRequestConstant)
            // The file is named after the URL's last path segment, so a path ending in /app/v2.apk
            // is saved as Downloads/v2.apk.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.lastPathSegment)
            return mgr.enqueue(request)
        }

        internal var DOWNLOAD_MANAGER_PACKAGE_NAME = "com.android.providers.downloads"

        // 检测下载管理器可用性
        fun enable(context: Context): Boolean {
            try {
                // Any state other than the disabled ones, including the default state, counts as
                // available; an exception from the lookup, such as a missing package, falls
                // through to return false.
                val state = context.packageManager
                        .getApplicationEnabledSetting(DOWNLOAD_MANAGER_PACKAGE_NAME)
                // JELLY_BEAN_MR2 is API 18, so from API 19 up DISABLED_UNTIL_USED also counts as
                // unavailable.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                            && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
                            && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                } else {
                    return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                            && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                }
            } catch (e: Exception) {
            }
            return false
        }

        // 提示下载管理器不可用
        fun remindDialog(context: Context, title: String) {
            // The left button has no listener and only closes the dialog; the right one opens the
            // download manager's app details so the user can re-enable it.
            val dialog = WGDialog(context, false)
            dialog.title = title
            dialog.message = "下载管理器被禁用,请打开后再升级"
            dialog.btnLeft = "取消"
            dialog.btnRight = "确定"
            dialog.addListener(
                WGDialog.Item.RIGHT,
                object : WGDialogInterface.OnClickListener {
                    override fun onButtonClick(which: Int, isCheck: Boolean) {
                        try {
                            val intent = Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            )
                            intent.data = Uri.parse("package:" + DOWNLOAD_MANAGER_PACKAGE_NAME)
                            context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                            // Falls back to the general application list when no activity handles
                            // the app-details screen.
                            val intent = Intent(
                                Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS
                            )
                            context.startActivity(intent)
                        }

                    }
                })
            dialog.show()
        }

        val TYPE_FILE = 1
        val TYPE_IMAGE = 2

        /**
         * Built lazily by realDownloadFile and reused by every later call.
         */
        private var client: OkHttpClient? = null

        /**
         * Blocks the calling thread for the whole request. Returns true once dest is written;
         * false for an empty url, a failed request, an undecodable image or a type matching
         * neither constant.
         */
        @Throws(IOException::class)
        fun downloadFile(url: String, dest: File, type: Int = TYPE_IMAGE): Boolean {
            if (url.length == 0) {
                return false
            }
            var inputStream = realDownloadFile(url)
            if (inputStream != null) {
                if (type == TYPE_IMAGE) {
                    var result = BitmapFactory.decodeStream(inputStream)
                    try {
                        inputStream?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (result != null) {
                        // The saved file is always JPEG at quality 100, whatever the source
                        // format; the bitmap is recycled right after, so it cannot be used again.
                        FileOutputStream(dest).use { result.compress(Bitmap.CompressFormat.JPEG, 100, it) }

                        result.recycle()
                        return true
                    }
                } else if (type == TYPE_FILE) {
                    var fos = FileOutputStream(dest)
                    try {
                        val buf = ByteArray(2048)

                        // Copies in 2048-byte chunks until read returns -1; the finally block
                        // closes both streams even when a write throws, and that exception still
                        // reaches the caller.
                        var length = inputStream?.read(buf)
                        while (length != -1) {
                            fos.write(buf, 0, length!!)
                            length = inputStream?.read(buf)
                        }
                        fos.flush()
                    } finally {
                        try {
                            fos.close()
                            inputStream?.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    return true
                }
            }
            return false
        }

        /**
         * Blocking like downloadFile; null means an empty url, a failed request or data
         * BitmapFactory cannot decode.
         */
        fun downloadBitmap(url: String): Bitmap? {
            if (url.length == 0) {
                return null
            }
            var result: Bitmap? = null
            var inputStream = realDownloadFile(url)
            if (inputStream != null) {
                result = BitmapFactory.decodeStream(inputStream)
                try {
                    inputStream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            return result
        }

        /**
         * Returns the open body stream of a successful response, which the caller must close, or
         * null otherwise.
         */
        private fun realDownloadFile(url: String): InputStream? {
            if (client == null) {
                // Timeouts are 10 s to connect, 40 s between reads and 20 s for writes.
                client = OkHttpClient()
                    .newBuilder()
                    .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                    .readTimeout(40, TimeUnit.SECONDS)//设置读取超时时间
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)     //错误重连
                    .build()
            }
            var result: InputStream? = null
            try {
                var response = client?.newCall(Request.Builder().url(url).build())?.execute()
                if (response!!.isSuccessful() && response?.body() != null) {
                    result = response?.body()!!.byteStream()
                } else {
                    // Unsuccessful responses are closed here because no stream is handed back.
                    response?.body()?.close()
                }
            } catch (e: Exception) {
                // Exceptions are reported to analytics, first with the url and then the exception
                // itself, and end as a null result.
                MobclickAgent.reportError(MyApplication.myApplication, "WGDownloadUtil realDownloadFile error url:" + url)
                MobclickAgent.reportError(MyApplication.myApplication, e)
            }
            return result
        }
    }
}
