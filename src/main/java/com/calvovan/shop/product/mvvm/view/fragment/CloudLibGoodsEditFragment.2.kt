package com.calvovan.shop.product.mvvm.view.fragment

/**
 * Two list modes compared as plain ints, so their values must stay distinct.
 */
const val LIST_TYPE_DISPATCHABLE = 0 //可铺货商品 或 可铺货采购货源、热销货源
const val LIST_TYPE_REMOVED = 1 //会员铺货商品 或 我的铺货采购货源
