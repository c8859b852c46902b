/*
 * Binds each GoodsBrand to its list row and fills three price labels from the minTradePrice of its
 * agent market entries. Each price is passed through BigDecimalUtils.round_up with the argument 2.
 * The brand object goes to the data binding first, and the price labels are then set in code.
 */
package com.calvovan.shop.product.mvvm.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.example.kang_base.utils.BigDecimalUtils
import com.calvovan.shop.product.R
import com.calvovan.shop.product.databinding.ProductItemGoodsBrandBinding
import com.calvovan.shop.product.entity.GoodsBrand

/**
 * @function:     品牌列表适配器
 */
class GoodsBrandAdapter : BaseQuickAdapter<GoodsBrand, BaseDataBindingHolder<ProductItemGoodsBrandBinding>>(R.layout.product_item_goods_brand, null) {

    override fun convert(holder: BaseDataBindingHolder<ProductItemGoodsBrandBinding>, item: GoodsBrand) {
        holder.dataBinding?.let {
            it.data = item

            // Each entry fills at most one of three price slots, by position. Entries past the
            // third are ignored. A null list leaves all three slots empty.
            val agentMarketItemDTOList = item.agentMarketItemDTOList
            // All three labels are cleared first because holders are reused. Without this, a row
            // with fewer entries would keep prices from a brand bound earlier.
            it.tvPriceOne.text = ""
            it.tvPriceTwo.text = ""
            it.tvPriceThree.text = ""
            if (agentMarketItemDTOList != null){
                if (agentMarketItemDTOList.size > 0){
                    // For example, a two-entry list fills slots one and two, and slot three stays
                    // blank.
                    it.tvPriceOne.text = BigDecimalUtils.round_up(agentMarketItemDTOList[0].minTradePrice, 2)
                }
                if (agentMarketItemDTOList.size > 1){
                    it.tvPriceTwo.text = BigDecimalUtils.round_up(agentMarketItemDTOList[1].minTradePrice, 2)
                }
                if (agentMarketItemDTOList.size > 2){
                    it.tvPriceThree.text = BigDecimalUtils.round_up(agentMarketItemDTOList[2].minTradePrice, 2)
                }
            }
        }
    }
}
