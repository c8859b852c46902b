/*
 * Shows LiveStreamingBean items as playback rows: each item view gets its data binding when its
 * holder is created, and convert later hands the row's bean to that binding as playbackItem so the
 * layout's expressions fill the row.
 */
package com.calvovan.shop.livestreaming.mvvm.view.adapter

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.calvovan.shop.livestreaming.databinding.LivePlaybackListItemBinding
import com.calvovan.shop.livestreaming.entity.LiveStreamingBean

class LivePlaybackAdapter(@LayoutRes layoutResId: Int) :
        BaseQuickAdapter<LiveStreamingBean,
                BaseDataBindingHolder<LivePlaybackListItemBinding>>(layoutResId) {
    /**
     * 布局文件与 dataBinding 绑定
     */
    override fun onItemViewHolderCreated(viewHolder: BaseDataBindingHolder<LivePlaybackListItemBinding>, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // The returned binding is not kept here; convert gets a binding from holder.dataBinding
        // instead.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    /**
     * 将数据绑定到 binding 视图中，需要前面布局与数据绑定后，这里才能成功
     */
    override fun convert(holder: BaseDataBindingHolder<LivePlaybackListItemBinding>, item: LiveStreamingBean) {
        //holder.dataBinding 得到与 holder 关联的绑定对象
        val binding = holder.dataBinding
        // A null binding, as for a layout without data binding, leaves the row unfilled.
        if (binding != null) {
            binding.playbackItem = item
        }
    }
}
