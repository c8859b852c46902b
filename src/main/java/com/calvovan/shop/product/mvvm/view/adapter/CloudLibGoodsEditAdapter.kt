/*
 * Binds each GoodsBean to the cloud library edit row by handing it to the row's data-binding
 * layout. The layout decides what the row shows.
 */
package com.calvovan.shop.product.mvvm.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.calvovan.shop.product.R
import com.calvovan.shop.product.databinding.ProductItemCloudLibGoodsEditBinding
import com.calvovan.shop.product.entity.GoodsBean

/**
 * @function:     云货库编辑页适配器
 */
class CloudLibGoodsEditAdapter : BaseQuickAdapter<GoodsBean, BaseDataBindingHolder<ProductItemCloudLibGoodsEditBinding>>(R.layout.product_item_cloud_lib_goods_edit) {

    override fun convert(
        holder: BaseDataBindingHolder<ProductItemCloudLibGoodsEditBinding>,
        item: GoodsBean
    ) {
        // When dataBinding is null, the item is skipped and the row is not updated.
        holder.dataBinding?.let {
            it.data = item
        }
    }
}
