/*
 * Drives the in-app update flow: it shows the upgrade dialog, checks storage permission and starts
 * the APK download whose id DownloadReceiver later matches. A single shared instance keeps the
 * current activity, dialog, right button and UpdateInfo between calls. So showDialog must run
 * before downloadFile, and release should be called when the activity goes away so the singleton
 * stops holding it. When isForce equals 1 the dialog cannot be cancelled, its left button exits
 * the app, and it stays open during the download. Otherwise it can be dismissed and closes once
 * the download starts.
 */
package com.calvovan.shop.live.update

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.example.kang_base.constants.Constants
import com.example.kang_base.manager.AppManager
import com.example.kang_base.utils.SpUtil
import com.example.kang_base.utils.Util
import com.calvovan.shop.live.pojo.UpdateInfo
import com.calvovan.shop.live.util.WGDialogInterface
import com.calvovan.shop.live.util.WGDownloadUtil
import com.calvovan.shop.live.view.WGDialog
import java.text.DecimalFormat
import java.util.LinkedHashMap

/**
 * 处理版本更新的业务管理
 */
class UpdateManager private constructor() {
    private var activity: Activity? = null
    private var dialog: WGDialog? = null
    private var btnRight: TextView? = null
    private var updateInfo: UpdateInfo? = null
    private var delay = false

    companion object {
        /**
         * Created on the first call to get and then reused for the life of the process.
         */
        private var instance: UpdateManager? = null

        /**
         * Synchronized so that two threads calling get at the same time cannot create two
         * instances.
         */
        @Synchronized
        fun get(): UpdateManager? {
            if (null == instance) {
                instance = UpdateManager()
            }
            return instance
        }
    }

    /**
     * 检查版本更新，组装请求参数
     */
    fun checkUpdate(activity: Activity) {
        val version = Util.getVersion(activity)
        // LinkedHashMap keeps insertion order, so version comes before appType.
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["version"] = version
        params["appType"] = 50
    }

    /**
     * 显示版本更新对话框
     */
    fun showDialog(act: Activity, info: UpdateInfo) {
        activity = act
        updateInfo = info
        DecimalFormat("0.00")
        dialog = WGDialog(activity!!)
        dialog!!.title = "软件升级"
        dialog!!.btnRight = "现在升级"
        val isForce = info.isForce
        // A null isForce is handled like any value other than 1, as an optional update.
        if (isForce != null && isForce == 1) {
            //强制升级的时候 返回键不应该返回
            dialog!!.setCancelable(false)
            dialog!!.btnLeft = "退出"
            dialog!!.addListener(
                WGDialog.Item.LEFT,
                object : WGDialogInterface.OnClickListener {
                    override fun onButtonClick(which: Int, isCheck: Boolean) {
                        AppManager.getAppManager().AppExit(activity)
                    }
                })
        } else {
            dialog!!.setCancelable(true)
            dialog!!.btnLeft = "以后再说"
            dialog!!.addListener(
                WGDialog.Item.LEFT,
                object : WGDialogInterface.OnClickListener {
                    override fun onButtonClick(which: Int, isCheck: Boolean) {
                        delay = true
                    }
                }
            )
        }
        btnRight = dialog!!.getBtnRight_2()
        btnRight?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                // If downloads are unavailable, a reminder dialog is shown instead. When the
                // permission is missing, the click only requests it, and the user must tap again
                // after granting for the download to start.
                if (WGDownloadUtil.enable(act)) {
                    if (checkPermission()) {
                        downloadFile()
                    }
                } else {
                    WGDownloadUtil.remindDialog(act, "软件升级")
                }

            }
        })
        dialog!!.show()
    }

    fun downloadFile() {
        //强制升级时下载中不关闭dialog
        val isForce = updateInfo?.getIsForce()
        if (isForce == null || isForce!! != 1) {
            dialog?.dismiss()
        } else {
            // Disabling the button stops repeated taps from starting duplicate downloads while the
            // forced dialog stays on screen.
            btnRight?.setEnabled(false)
            btnRight?.setText("正在下载中")
        }
        val downloadUrl: String = updateInfo?.getDownloadUrl() ?: ""
        // With no URL the method returns after the dialog has already been dismissed or disabled,
        // so no download starts.
        if (TextUtils.isEmpty(downloadUrl)) {
            return
        }
        activity?.let {
            val downloadId = WGDownloadUtil.download(it, downloadUrl)
            // Saving the id lets DownloadReceiver recognise this download when it completes; a
            // later download overwrites it.
            SpUtil.getInstance().setLong(Constants.KEY_DOWNLOAD_ID, downloadId)
        }

    }

    /**
     * 资源释放
     */
    fun release() {
        clean()
        // Dropping the activity reference stops the long-lived singleton from keeping a finished
        // activity alive.
        activity = null
    }

    private fun clean() {
        dialog?.dismiss()
        dialog = null
        btnRight = null
    }

    val DOWNLOAD_MANAGER_PACKAGE_NAME: String = "com.android.providers.downloads"

    private fun checkPermission(): Boolean {
        activity?.let {
            if (ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // 申请权限
                ActivityCompat.requestPermissions(
                    it, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1
                )
                // The request uses request code 1, and returning false keeps this click from
                // downloading before the permission is granted.
                return false
            } else {

                return true
            }
        }
        // Without an activity no check can be made, so false is returned and nothing is
        // downloaded.
        return false
    }


}
