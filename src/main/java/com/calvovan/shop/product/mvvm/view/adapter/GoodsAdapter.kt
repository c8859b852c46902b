/*
 * Binds each GoodsBean to a goods list row and sets the operate label from the current user's shop
 * type and the item's shelf status. The user is read from UserManger again on every bind.
 */
package com.calvovan.shop.product.mvvm.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.example.kang_base.entity.old.UserBean
import com.example.kang_base.manager.UserManger
import com.calvovan.shop.product.R
import com.calvovan.shop.product.databinding.ProductItemGoodsBinding
import com.calvovan.shop.product.entity.GoodsBean

/**
 * @function:     商品列表适配器
 */
class GoodsAdapter : BaseQuickAdapter<GoodsBean, BaseDataBindingHolder<ProductItemGoodsBinding>>(R.layout.product_item_goods, null) {


    override fun convert(holder: BaseDataBindingHolder<ProductItemGoodsBinding>, item: GoodsBean) {
        holder.dataBinding?.let {
            it.data = item

            val userBean: UserBean = UserManger.getUserBean()
            // The literal comes first, so a null shopType is not equal and falls through to the
            // shelf-status branch. Any shop type other than CLOUD_MASTER shows the put or put-done
            // label.
            if ("CLOUD_MASTER" == userBean.shopType) {
                it.tvOperate.setText(R.string.base_title_raise_price)
            } else {
                it.tvOperate.setText(if (item.isUpShelfStatus) R.string.product_puted else R.string.product_put)
            }
        }
    }
}
