/*
 * Listens for finished DownloadManager downloads and opens the package installer for the update
 * download this app started. onReceive compares the finished download's id with the id that
 * UpdateManager.downloadFile saved under Constants.KEY_DOWNLOAD_ID. queryDownloadFile turns that
 * id into a local file path, and installApk launches an ACTION_VIEW intent for the file. Downloads
 * with any other id, or with no path that can be found, are ignored.
 */
package com.calvovan.shop.live.update

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.example.kang_base.constants.Constants
import com.example.kang_base.utils.SpUtil
import java.io.File

/**
 * 下载完成广播接收器后，自动调起安装
 */
class DownloadReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
            // -1 is used when the extra is missing, so a broadcast without an id matches only if
            // -1 was the saved value.
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            val downId = SpUtil.getInstance().getLong(Constants.KEY_DOWNLOAD_ID)

            val downloader =
                context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

            // Completions of other downloads also arrive here; only the stored update id goes on
            // to install.
            if (downId == id) {
                val filePath = queryDownloadFile(downloader, id)
                if (!TextUtils.isEmpty(filePath)) {
                    installApk(context, filePath)
                }
            }
        }
    }

    /**
     * 查询下载文件的路径
     */
    private fun queryDownloadFile(
        dlMgr: DownloadManager,
        refId: Long,
    ): String {
        // Stays empty when the cursor is null, has no row for the id, or both columns are null,
        // and the caller treats empty as "do not install".
        var filePath = ""
        val query = DownloadManager.Query().setFilterById(refId)
        val cursor = dlMgr.query(query)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Before Android 7.0 the local filename column is read first, with the path of the
                // local URI as the fallback.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    // 下载的文件在sd卡中的文件名
                    if (DownloadManager.COLUMN_LOCAL_FILENAME.isNotEmpty()) {
                        filePath =
                            cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME)) ?: ""
                    }
                    if (filePath.isNullOrEmpty()) {
                        val column = cursor.getString(
                            cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                        )
                        if (column != null) {
                            val uri1 = Uri.parse(column)
                            filePath = uri1.path ?: ""
                        }
                    }
                } else {
                    // 文件在安卓7.0手机中的路径
                    val column =
                        cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                    if (column != null) {
                        val uri1 = Uri.parse(column)
                        filePath = uri1.path ?: ""
                    }
                }
            }
            // The query cursor is closed on every path, including when no row matched.
            if (!cursor.isClosed) {
                cursor.close()
            }
        }
        return filePath
    }

    private fun installApk(context: Context, apkFile: String) {
        /* 主动安装apk */
        try {
            val apkFile = File(apkFile)
            val intent = Intent()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.action = Intent.ACTION_VIEW
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // NEW_TASK is required because the context comes from a broadcast receiver rather
                // than an activity.
                intent.flags =
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                // getUriForFile throws if no provider with this authority covers the file's
                // directory, and the catch below then drops the install.
                intent.setDataAndType(
                    FileProvider.getUriForFile(
                        context,
                        "com.calvovan.shop.live" + ".fileprovider",
                        apkFile
                    ),
                    "application/vnd.android.package-archive"
                )
            } else {
                intent.action = Intent.ACTION_VIEW
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.setDataAndType(
                    Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive"
                )
                // The older branch also needs NEW_TASK, since startActivity is called on a
                // non-activity context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            // 安装失败时忽略
        }
    }
}
