/*
 * Screen for editing the shop profile and its two pictures, the head image and the QR code. On
 * start it loads the shop info and observes mState to close on a successful save or toast a
 * failure. A picture goes through permission check, chooser dialog, camera or gallery, crop to a
 * 300x300 PNG, then upload through the view model. The camera and the crop use fixed files in the
 * cache "/img" directory, and onActivityResult reads them back by those same names.
 */
package com.calvovan.shop.user.mvvm.view.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ContentResolver
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.content.Context
import com.example.kang_base.mvvm.view.activity.BaseActivity
import com.example.kang_base.utils.FileUtil
import com.example.kang_base.utils.ToastUtil
import com.calvovan.shop.user.BR
import com.calvovan.shop.user.R
import com.calvovan.shop.user.databinding.UserActivityShopInfoBinding
import com.calvovan.shop.user.mvvm.viewmodel.ShopInfoViewModel
import com.tbruyelle.rxpermissions3.RxPermissions
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import com.example.kang_base.mvvm.viewmodel.STATE_REQUEST_SUCCESS
import com.example.kang_base.mvvm.viewmodel.STATE_REQUEST_FAILED
import com.calvovan.shop.user.mvvm.viewmodel.ACTION_UPDATE_SHOP_INFO
import com.calvovan.shop.user.mvvm.viewmodel.ACTION_UPLOAD_HEAD_IMG
import com.calvovan.shop.user.mvvm.viewmodel.ACTION_UPLOAD_WEIXIN_CODE

/**
 * Request codes that onActivityResult uses to tell gallery, crop and camera results apart; they
 * must stay distinct.
 */
const val REQUEST_ALBUM_OK = 201
const val PHOTOZOOM_RESULT = 202
const val TAKEPHOTO_RESULT = 203

class ShopInfoActivity :
    BaseActivity<UserActivityShopInfoBinding, ShopInfoViewModel>() {

    override fun getBinding(): UserActivityShopInfoBinding {
        return UserActivityShopInfoBinding.inflate(layoutInflater)
    }


    override fun afterCreate() {
        mBinding.setVariable(BR.viewModel, mViewModel)
        mBinding.titleBar.ivBack.setOnClickListener {
            onBackPressed()
        }
        mBinding.titleBar.tvTitle.setText(R.string.user_shopinfo)
        // Starts loading the shop info as soon as the screen is set up.
        mViewModel.shopInfo()

        mViewModel.mState.observe(this, {
            // A successful ACTION_UPDATE_SHOP_INFO closes the screen. A failure shows the server
            // message, or a generic one when it is empty.
            if (it["status"] == STATE_REQUEST_SUCCESS) {
                val event = it["event"]
                if (event == ACTION_UPDATE_SHOP_INFO) {
                    ToastUtil.showToast(this, "修改成功")
                    finish()
                } else {
                    println()
                }
            } else if (it["status"] == STATE_REQUEST_FAILED) {
                val message = it["message"] as String?
                ToastUtil.showToast(this, if (TextUtils.isEmpty(message)) "请求失败" else message)
            }
        })
    }

    override fun getViewModel(): ShopInfoViewModel {
        return ShopInfoViewModel()
    }

    lateinit var mUploadDialog: Dialog
    /**
     * Set to ACTION_UPLOAD_HEAD_IMG or ACTION_UPLOAD_WEIXIN_CODE before the chooser opens. It is
     * passed along with the upload.
     */
    var mPictureType: Int = 0
    /**
     * Click handler dispatched by view id. Both picture buttons record mPictureType first, because
     * the upload at the end of the async camera, gallery and crop chain reads it.
     */
    fun onCLick(view: View) {
        when (view.id) {
            R.id.iv_head -> {
                mPictureType = ACTION_UPLOAD_HEAD_IMG
                showImageChooser()
            }
            R.id.iv_qr_code -> {
                mPictureType = ACTION_UPLOAD_WEIXIN_CODE
                showImageChooser()
            }
            R.id.tv_save -> {
                // Values are trimmed, so a field holding only spaces counts as empty.
                val shopName = mBinding.etName.text.toString().trim()
                val contact = mBinding.etContact.text.toString().trim()
                val phone = mBinding.etPhone.text.toString().trim()
                if (TextUtils.isEmpty(shopName)) {
                    ToastUtil.showToast(this, getString(R.string.user_hint_input_shopname))
                    return
                }
                if (TextUtils.isEmpty(contact)) {
                    ToastUtil.showToast(this, getString(R.string.user_hint_input_contact))
                    return
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(this, getString(R.string.user_hint_input_phone))
                    return
                }
                // Only the character count is tested: "1380013800" (10 characters) shows the
                // format error, and an 11-character entry passes.
                if (phone.length != 11) {
                    ToastUtil.showToast(this, getString(R.string.user_phone_format_error))
                    return
                }
                // Reached only after all four checks pass; the result comes back through the
                // mState observer.
                mViewModel.updateBaseInfo()
            }
        }
    }

    private fun showImageChooser() {
        // RxPermissions emits true only when both permissions are granted; on refusal no dialog
        // appears and nothing happens.
        val rxPermissions = RxPermissions(this)
        rxPermissions.request(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe {
            if (it) {
                val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                builder.setItems(
                    arrayOf(
                        "拍照",
                        "相册"
                    )
                ) { dialog, which ->
                    when (which) {
                        0 -> {
                            takeCamera()
                        }
                        1 -> {
                            takeAlbum()
                        }
                    }
                }
                builder.setNegativeButton("取消") { dialog, which ->
                    dialog.dismiss()
                }
                val dialog: AlertDialog = builder.create()
                // The dialog can then be closed only by choosing an item or pressing cancel.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                dialog.show()
            }
        }
    }

    /**
     * 拍照
     */
    fun takeCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The camera writes its full image to crop.png, which the TAKEPHOTO_RESULT branch reopens
        // to start cropping.
        val file = File(
            FileUtil.getCacheFile(this, "/img").absolutePath,
            "crop.png"
        )
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file))
        startActivityForResult(intent, TAKEPHOTO_RESULT)
    }

    /**
     * 从相册获取
     */
    fun takeAlbum() {
        try {
            val intent = Intent(
                Intent.ACTION_PICK, null
            )
            intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"
            )
            startActivityForResult(intent, REQUEST_ALBUM_OK)
        } catch (e: Exception) {  // 部分设备上不适配 , 直接出会有异常
            // The toast is skipped while the activity is finishing.
            if (!isFinishing) {
                ToastUtil.showToast(this, "当前系统不支持系统相册")
            }
        }
    }

    /**
     * 裁剪图片
     */
    fun startPhotoZoom(uri: Uri) {
        // Asks a crop activity for a square 1:1 crop scaled to 300x300 pixels and saved as PNG.
        val intent = Intent("com.android.camera.action.CROP").apply {
            setDataAndType(uri, "image/*")
            // crop为true是设置在开启的intent中设置显示的view可以剪裁
            putExtra("crop", "true")
            //设置X和Y的比例,这里设置为1：1是一个正方形
            putExtra("aspectX", 1)
            putExtra("aspectY", 1)
            putExtra("outputX", 300)
            putExtra("outputY", 300)
            //剪切的图片存放在缓存目录的crop1.png中
            val file = FileUtil.getCacheFile(this@ShopInfoActivity, "/img")
            // This file name must match the one the PHOTOZOOM_RESULT branch uploads, or the upload
            // reads a stale or missing file.
            putExtra("output", Uri.parse("file:///" + file.absolutePath + "/crop1.png"))
            // 图片格式
            putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString())
        }
        startActivityForResult(intent, PHOTOZOOM_RESULT)
    }

    /**
     * Turns a gallery Uri into a file path. With no scheme or a file scheme it returns uri.path.
     * With a content scheme it reads the MediaStore DATA column of the first row. It returns null
     * for a null Uri, any other scheme, an empty cursor or a missing column.
     */
    fun getRealFilePathFromAlbum(context: Context, uri: Uri?): String? {
        if (uri == null) {
            return null
        }
        val scheme: String? = uri.scheme
        var data: String? = null
        if (scheme == null) data =
            uri.path else if (ContentResolver.SCHEME_FILE == scheme) {
            data = uri.path
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            val cursor: Cursor? = context.contentResolver.query(uri, arrayOf(
                MediaStore.Images.Media.DATA), null, null, null)
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    val index: Int = cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA)
                    if (index > -1) {
                        data = cursor.getString(index)
                    }
                }
                // The cursor is closed whether or not a row was read.
                cursor.close()
            }
        }
        return data
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every branch requires RESULT_OK, so a cancelled camera, gallery or crop does nothing.
        if (requestCode == REQUEST_ALBUM_OK && resultCode == Activity.RESULT_OK) {    //相册获取
            val filePath = getRealFilePathFromAlbum(this, data?.data)
            // If the path cannot be resolved, the chain stops without cropping or uploading.
            if (filePath != null) {
                startPhotoZoom(Uri.fromFile(File(filePath)))
            }
        } else if (requestCode == PHOTOZOOM_RESULT && resultCode == Activity.RESULT_OK) {      //裁剪完成
            val uploadFile =
                File(
                    FileUtil.getCacheFile(this, "/img").absolutePath + "/crop1.png"
                )
            // The crop file name is fixed, so each crop overwrites the last one and only the
            // newest is sent.
            sendImgUpload(uploadFile)
        } else if (requestCode == TAKEPHOTO_RESULT && resultCode == Activity.RESULT_OK) {      //拍照
            val file = File(
                FileUtil.getCacheFile(this, "/img").absolutePath + "/crop.png"
            )
            startPhotoZoom(Uri.fromFile(file))
        }
    }

    private fun sendImgUpload(file: File) {
        // The file is sent as image/png in a form part named "file", with the file's own name,
        // here crop1.png.
        val requestFile: RequestBody =
            RequestBody.create(MediaType.parse("image/png"), file)
        val body: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", file.name, requestFile)
        // mPictureType tells the view model which of the two pictures the upload is for.
        mViewModel.uploadPicture(mPictureType, body)
    }
}
