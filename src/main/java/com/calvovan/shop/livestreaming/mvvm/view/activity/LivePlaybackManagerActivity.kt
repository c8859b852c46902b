/*
 * Screen that lists playbacks with pull-to-refresh and load-more, and lets the user toggle whether
 * each playback is shown. afterCreate connects the refresh layout and list adapter to the view
 * model, registers observers and then starts the first load. Pull-to-refresh calls
 * listPlayback(true), and load-more calls listPlayback(false). The mPlaybackList LiveData fills
 * the adapter and stops both indicators, while mState only reacts to failures. Tapping an item's
 * btn_show opens a confirm dialog, and confirming sends only that adapter position to the view
 * model.
 */
package com.calvovan.shop.livestreaming.mvvm.view.activity

import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.kang_base.mvvm.view.activity.BaseActivity
import com.example.kang_base.mvvm.view.fragment.dialog.CommonDialogFragment
import com.example.kang_base.utils.ToastUtil
import com.example.kang_base.widgets.MySwipeRefreshLayout
import com.calvovan.shop.livestreaming.R
import com.calvovan.shop.livestreaming.databinding.LivePlaybackManagerActivityBinding
import com.calvovan.shop.livestreaming.entity.LiveStreamingBean
import com.calvovan.shop.livestreaming.mvvm.view.adapter.LivePlaybackAdapter
import com.calvovan.shop.livestreaming.mvvm.viewmodel.LivePlaybackManagerViewModel
import com.example.kang_base.mvvm.viewmodel.STATE_REQUEST_FAILED

/**
 * 直播管理
 */
class LivePlaybackManagerActivity : BaseActivity<LivePlaybackManagerActivityBinding, LivePlaybackManagerViewModel>() {

  override fun getBinding(): LivePlaybackManagerActivityBinding {
    return LivePlaybackManagerActivityBinding.inflate(layoutInflater)
  }

  /**
   * The adapter is built before the list observer, which captures it. listPlayback(true) is called
   * last, after both observers are registered.
   */
  override fun afterCreate() {
    initRefreshLayout()
    findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(LinearLayoutManager(this))
    val adapter = LivePlaybackAdapter(R.layout.live_playback_list_item)
    findViewById<RecyclerView>(R.id.recyclerView).setAdapter(adapter)
    // Only btn_show is registered as a child click view, so the child listener below receives just
    // that id.
    adapter.addChildClickViewIds(R.id.btn_show)
    adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
      override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.getId()) {
          R.id.btn_show -> {
            // getItem returns the row's data. The is-check casts it and skips any other type.
            val livePlaybackInfo = adapter.getItem(position)
            if (livePlaybackInfo is LiveStreamingBean) {
              // isShow is true only when showPlayback is exactly 0. For example, 0 picks the show
              // message, while 1 or null pick the hide message.
              val isShow = livePlaybackInfo.showPlayback == 0
              showConfirmDialog(isShow, position)
            }
          }
        }
      }
    })

    mViewModel.mPlaybackList.observe(this, object : Observer<ArrayList<LiveStreamingBean>> {
      override fun onChanged(list: ArrayList<LiveStreamingBean>) {
        // Any emitted list ends both the refresh spinner and a pending load-more, whichever
        // request produced it.
        findViewById<MySwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        if (findViewById<MySwipeRefreshLayout>(R.id.refreshLayout).isLoading) {
          findViewById<MySwipeRefreshLayout>(R.id.refreshLayout).isLoading = false
        }
        // The list is copied so the adapter does not hold the instance the view model emitted.
        // setList replaces every row, so after load-more the screen shows exactly the emitted
        // list.
        val newList = ArrayList<LiveStreamingBean>()
        newList.addAll(list)
        adapter.setList(newList)
        System.out.println("dev01 数据列表改动监听")
      }
    })

    mViewModel.mState.observe(this, object : Observer<Map<String, Any?>> {
      override fun onChanged(map: Map<String, Any?>?) {
        // Only a failure is handled. It stops both indicators and shows the message if present, and
        // other statuses are ignored. A null map throws here.
        when (map!!.get("status")) {
          STATE_REQUEST_FAILED -> {
            findViewById<MySwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            findViewById<MySwipeRefreshLayout>(R.id.refreshLayout).isLoading = false
            val message = map.get("message")
            if (message != null) {
              ToastUtil.showToast(this@LivePlaybackManagerActivity, message.toString())
            }
          }
        }
      }
    })
    // The first load passes true, the same flag as pull-to-refresh. Load-more is the only caller
    // that passes false.
    mViewModel.listPlayback(true)
  }

  private fun initRefreshLayout() {
    findViewById<MySwipeRefreshLayout>(R.id.refreshLayout).setColorSchemeResources(R.color.base_refresh_indicator_color)
    findViewById<MySwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
      override fun onRefresh() {
        mViewModel.listPlayback(true)
      }
    })

    // Load-more comes from MySwipeRefreshLayout's own listener type, not from SwipeRefreshLayout,
    // and asks for the next page with false.
    findViewById<MySwipeRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(object : MySwipeRefreshLayout.OnLoadMoreListener {
      override fun onLoadMore() {
        mViewModel.listPlayback(false)
      }
    })
  }

  /**
   * Goes back for iv_back and ignores every other id. Its public (View) signature is the shape a
   * layout onClick handler needs.
   */
  fun onClick(view: View) {
    when (view.id) {
      R.id.iv_back -> onBackPressed()
    }
  }

  /**
   * Builds the view model directly with its constructor on each call, not through a
   * ViewModelProvider.
   */
  override fun getViewModel(): LivePlaybackManagerViewModel {
    return LivePlaybackManagerViewModel()
  }

  /**
   * isShow only chooses the message text. The confirm action is the same in both cases and passes
   * just the position, so the view model must work out the new status from its own data.
   */
  fun showConfirmDialog(isShow: Boolean, position: Int) {
    val commonDialogFragment = CommonDialogFragment(
      this,"",
      getString(if (isShow) R.string.livestreaming_message_isshow else R.string.livestreaming_message_ishide),
      getString(R.string.base_title_cancel),
      getString(R.string.base_title_confirm),
      object : CommonDialogFragment.Callback {
        // Only the right (confirm) button sends a request, and the empty left callback sends none.
        override fun onClickRightText() {
          mViewModel.adjustPlaybackStatus(position)
        }

        override fun onClickLeft() {

        }
      }
    )
    commonDialogFragment.show(supportFragmentManager, CommonDialogFragment::class.java.simpleName)
  }

}
