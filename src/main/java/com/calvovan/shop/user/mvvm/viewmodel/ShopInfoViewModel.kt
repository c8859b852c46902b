/*
 * Holds a shop's profile as observable string fields. It fills them from the repository, uploads
 * an image to replace the logo or WeChat QR code URL, and sends the current field values back as
 * an update. Each request runs on the IO scheduler and delivers its result on the main thread,
 * where it reports through onSuccess or onFailed with one of the action codes below. The fields
 * are shared state: shopInfo writes them all, uploadPicture overwrites one image URL, and
 * updateBaseInfo reads them, so an update sends whatever was loaded or edited last.
 */
package com.calvovan.shop.user.mvvm.viewmodel

import androidx.databinding.ObservableField
import com.example.kang_base.entity.HttpResponse
import com.example.kang_base.entity.ImageBean
import com.example.kang_base.http.MySubscriber
import com.example.kang_base.mvvm.viewmodel.BaseViewModel
import com.example.kang_base.utils.LogUtils
import com.calvovan.shop.user.entity.ShopInfo
import com.calvovan.shop.user.mvvm.model.UserRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MultipartBody

/**
 * These codes tell a success or failure callback which request it belongs to. uploadPicture also
 * takes 2 or 3 to choose which image field receives the uploaded URL.
 */
const val ACTION_GET_SHOP_INFO = 1
const val ACTION_UPLOAD_HEAD_IMG = 2
const val ACTION_UPLOAD_WEIXIN_CODE = 3
const val ACTION_UPDATE_SHOP_INFO = 4
class ShopInfoViewModel : BaseViewModel() {

    /**
     * Each field stays null until shopInfo succeeds or a bound view writes it.
     */
    val mShopname = ObservableField<String>()
    val mContact = ObservableField<String>()
    val mPhone = ObservableField<String>()
    val mRecommendPhone = ObservableField<String>()
    val mWxNo = ObservableField<String>()
    val mHeadImg = ObservableField<String>()
    val mWxCodeImg = ObservableField<String>()

    // 获取店铺信息
    fun shopInfo() {
        UserRepository.shopInfo().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MySubscriber<HttpResponse<ShopInfo>>(){
                override fun doOnSuccess(t: HttpResponse<ShopInfo>) {
                    if (t.status){
                        // If status is true but entry is null, neither onSuccess nor onFailed is
                        // called.
                        t.entry?.let {
                            mShopname.set(it.shopName)
                            mContact.set(it.contacts)
                            mPhone.set(it.phone)
                            // updateBaseInfo does not read this field, so it is never sent back.
                            mRecommendPhone.set(it.invitationUserPhone)
                            mWxNo.set(it.weixnNo)
                            mHeadImg.set(it.logo)
                            mWxCodeImg.set(it.weixnQrCode)
                            LogUtils.d("jnn112 店铺信息获取成功")
                            onSuccess(ACTION_GET_SHOP_INFO)
                        }
                    }else{
                        onFailed(ACTION_GET_SHOP_INFO,t.message)
                    }
                }

                override fun doOnError(e: Throwable) {
                    // Transport or parsing errors report a null message. A false status instead
                    // passes the server's message.
                    onFailed(ACTION_GET_SHOP_INFO,null)
                }

                override fun doOnDispose(d: Disposable) {

                }

            })
    }

    // 上传图片
    fun uploadPicture(uploadType:Int,file : MultipartBody.Part) {
        // uploadType only picks the target field and the action code. For example, type 3 with
        // returned url "a" sets mWxCodeImg to "a" and calls onSuccess(3). Any value other than 2
        // or 3 still uploads the file, but it matches no branch, so no field changes and no
        // callback fires.
        UserRepository.imgUpload(file).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MySubscriber<HttpResponse<ImageBean>>(){
                override fun doOnSuccess(t: HttpResponse<ImageBean>) {
                    if (t.status){
                        t.entry?.let {
                            when(uploadType){
                                ACTION_UPLOAD_HEAD_IMG ->{
                                    // The new URL is only stored locally. The server's shop record
                                    // changes only once updateBaseInfo sends it.
                                    mHeadImg.set(it.url)
                                    onSuccess(ACTION_UPLOAD_HEAD_IMG)
                                }
                                ACTION_UPLOAD_WEIXIN_CODE ->{
                                    mWxCodeImg.set(it.url)
                                    onSuccess(ACTION_UPLOAD_WEIXIN_CODE)
                                }
                            }
                        }
                    }else{
                        when(uploadType){
                            ACTION_UPLOAD_HEAD_IMG ->{
                                onFailed(ACTION_UPLOAD_HEAD_IMG,t.message)
                            }
                            ACTION_UPLOAD_WEIXIN_CODE ->{
                                onFailed(ACTION_UPLOAD_WEIXIN_CODE,t.message)
                            }
                        }
                    }
                }

                override fun doOnError(e: Throwable) {
                    LogUtils.d(e.toString())
                    when(uploadType){
                        ACTION_UPLOAD_HEAD_IMG ->{
                            onFailed(ACTION_UPLOAD_HEAD_IMG,null)
                        }
                        ACTION_UPLOAD_WEIXIN_CODE ->{
                            onFailed(ACTION_UPLOAD_WEIXIN_CODE,null)
                        }
                    }
                }
                override fun doOnDispose(d: Disposable) {

                }

            })
    }

    // 更新店铺基本信息
    fun updateBaseInfo() {
        LogUtils.d("jnn112 提交店铺信息："+mShopname.get()+"  "+mContact.get()+"  "+mPhone.get()+"  "+mWxNo.get()+"  "+mHeadImg.get()+"  "+mWxCodeImg.get())
        // ShopInfo is built positionally from contact, logo, phone, name, WeChat number and QR
        // code, so this order must match the constructor's parameter order. Null fields are passed
        // as they are.
        UserRepository.updateBaseInfo(
            ShopInfo(
                mContact.get(),
                mHeadImg.get(),
                mPhone.get(),
                mShopname.get(),
                mWxNo.get(),
                mWxCodeImg.get()
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MySubscriber<HttpResponse<Boolean>>(){
                override fun doOnSuccess(t: HttpResponse<Boolean>) {
                    if (t.status){
                        t.entry?.let {
                            // A true status with a false entry becomes a failure with a fixed
                            // message. A null entry reports nothing.
                            if (it) onSuccess(ACTION_UPDATE_SHOP_INFO)
                            else onFailed(ACTION_UPDATE_SHOP_INFO,"修改失败")
                        }
                    }else onFailed(ACTION_UPDATE_SHOP_INFO,t.message)

                }

                override fun doOnError(e: Throwable) {
                    onFailed(ACTION_UPDATE_SHOP_INFO,null)
                }

                override fun doOnDispose(d: Disposable) {}

            })
    }
}
