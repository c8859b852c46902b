/*
 * Holds the live-playback list and keeps it in step with the server through LiveRepository.
 * listPlayback fetches a page for the current user's company and either replaces the list or
 * appends to it, with pageNum recording the last page that returned items. adjustPlaybackStatus
 * flips one item's showPlayback flag on the server and, only after a successful reply, in the
 * local list. Both calls run the request on an IO thread and handle the reply on the main thread,
 * so the writes to mPlaybackList here happen on the main thread.
 */
package com.calvovan.shop.livestreaming.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.example.kang_base.entity.HttpResponse
import com.example.kang_base.entity.old.UserBean
import com.example.kang_base.http.MySubscriber
import com.example.kang_base.manager.UserManger
import com.example.kang_base.mvvm.viewmodel.BaseViewModel
import com.calvovan.shop.livestreaming.entity.LiveStreamingBean
import com.calvovan.shop.livestreaming.entity.response.ListPlaybackResponse
import com.calvovan.shop.livestreaming.mvvm.model.LiveRepository

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class LivePlaybackManagerViewModel : BaseViewModel() {
    /**
     * 回放列表
     */
    val mPlaybackList: MutableLiveData<ArrayList<LiveStreamingBean>> = MutableLiveData()

    /**
     * Last page loaded; starts at 1 and only grows when a load-more page comes back non-empty.
     */
    var pageNum = 1

    /**
     * 直播管理的接口
     */
    val liveRepository: LiveRepository = LiveRepository()

    /**
     * 状态修改，涉及到两步操作，一步是调用接口，告诉服务器修改状态，一步是修改本地数据，界面变化
     */
    fun adjustPlaybackStatus(position: Int) {
        // position must be a valid index into the current list; nothing happens while the list has
        // not loaded yet.
        var list = mPlaybackList.value
        if (list != null) {
            var bean = list[position]
            // For example showPlayback 1 sends 0, and any other value sends 1.
            val status = if (bean.showPlayback == 1) 0 else 1
            liveRepository.adjustPlaybackStatus(bean.id, status)
                    //子线程中进行耗时任务
                    .subscribeOn(Schedulers.io())
                    //主线程中展示结果
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : MySubscriber<HttpResponse<Int>>() {
                        override fun doOnSuccess(response: HttpResponse<Int>) {
                            if (response.status) {
                                bean.showPlayback = status
                                println("jnn110 状态修改成功 status:$status")
                                // Assigning the same list back makes LiveData notify observers,
                                // since the bean was changed in place.
                                mPlaybackList.value = mPlaybackList.value
                            }
                        }

                        override fun doOnError(e: Throwable) {
                        }

                        override fun doOnDispose(d: Disposable) {
                        }

                    })

        }
    }

    fun listPlayback(isRefresh: Boolean) {
        // With pageNum 3, a load-more asks for page 4; a refresh always asks for page 1.
        var plusPageNum = if (isRefresh) 1 else pageNum + 1
        println("jnn110 请求第：${plusPageNum}页数据")
        var userBean: UserBean = UserManger.getUserBean()
        liveRepository.listPlayback(userBean.companyId.toInt(), plusPageNum)
                //切换到 IO 线程执行耗时任务
                .subscribeOn(Schedulers.io())
                //切回主线程，回来后才能刷新 UI
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : MySubscriber<HttpResponse<ListPlaybackResponse>>() {
                    override fun doOnSuccess(response: HttpResponse<ListPlaybackResponse>) {
                        if (response.status) {
                            var data: ArrayList<LiveStreamingBean>? = mPlaybackList.value
                            println("测试列表true：${response.entry}")
                            var entry: ListPlaybackResponse? = response.entry
                            var list: ArrayList<LiveStreamingBean>? = entry?.list
                            //当是第一页数据时，初始化 list,反正是第一次请求了。
                            //刷新时直接用返回的列表作为新的数据
                            if (isRefresh) {
                                // On refresh the returned list replaces the old one as is, even
                                // when it is null.
                                pageNum = 1
                            } else {
                                //非第一次刷新数据,pageNum 用来控制请求的页数
                                if (list != null) {
                                    data?.addAll(list)
                                    if (list.size > 0) {
                                        // An empty page leaves pageNum unchanged, so the next
                                        // load-more asks for the same page again.
                                        pageNum += 1
                                    }
                                }
                                // Items are appended into the existing list in place; when no list
                                // is held yet, the fetched page becomes the list.
                                list = data ?: list
                            }
                            mPlaybackList.value = list

                        } else {
                            println("测试列表false：${null}")
                            onFailed(3, response.message)
                        }
                    }

                    override fun doOnError(e: Throwable) {
                        println("请求报错：${e.toString()}")
                        onFailed(3, null)
                    }

                    override fun doOnDispose(d: Disposable) {

                    }
                })
    }
}
