/*
 * Shows a two-column, paged grid of goods for the brand passed in the launching Intent, and sends
 * item taps to H5 pages. afterCreate first reads the brand, then sets up the grid, the
 * pull-to-refresh and load-more handlers, and observers on the view model's goods list and request
 * state, and finally asks for page 1. getListByCatId builds each request from mBrand and mPageNo.
 * Each page that arrives advances mPageNo, and page 1 also clears the list first. Returning from
 * any activity started here reloads from page 1.
 */
package com.calvovan.shop.product.mvvm.view.activity

import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSONObject
import com.example.kang_base.MyApplication
import com.example.kang_base.constants.Constants
import com.example.kang_base.manager.UserManger
import com.example.kang_base.mvvm.view.activity.BaseActivity
import com.example.kang_base.utils.H5Util
import com.example.kang_base.utils.LogUtils
import com.example.kang_base.utils.RequestBodyUtil
import com.example.kang_base.utils.SpUtil
import com.calvovan.shop.product.BR
import com.calvovan.shop.product.R
import com.calvovan.shop.product.databinding.ProductActivityGoodsListBinding
import com.calvovan.shop.product.entity.GoodsBean
import com.calvovan.shop.product.entity.GoodsBrand
import com.calvovan.shop.product.mvvm.view.adapter.GoodsAdapter
import com.calvovan.shop.product.mvvm.viewmodel.GoodsListViewModel
import okhttp3.RequestBody
import com.example.kang_base.mvvm.viewmodel.STATE_REQUEST_SUCCESS
import com.example.kang_base.mvvm.viewmodel.STATE_REQUEST_FAILED

class GoodsListActivity : BaseActivity<ProductActivityGoodsListBinding, GoodsListViewModel>() {

    /**
     * Page number the next request will ask for. Example: after page 1 arrives it becomes 2, so
     * load-more asks for page 2; a refresh sets it back to 1.
     */
    private var mPageNo = 1 //商品列表的当前页
    private lateinit var mBrand: GoodsBrand //所点击品牌
    lateinit var mGoodsAdapter: GoodsAdapter

    override fun getBinding(): ProductActivityGoodsListBinding {
        return ProductActivityGoodsListBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): GoodsListViewModel {
        return GoodsListViewModel()
    }

    override fun afterCreate() {
        // Must run before anything else here, because mBrand is lateinit and both setVariable and
        // getListByCatId read it.
        initData()
        initView()
        // mPageNo is still 1 when the first page arrives, so that page replaces the list instead
        // of adding to the old one.
        mViewModel.mGoodsList.observe(this, Observer { goodslist ->
            if (mPageNo == 1) mGoodsAdapter.setList(null)
            mPageNo++
            mGoodsAdapter.addData(goodslist)
        })

        mViewModel.mState.observe(this, Observer {
            // Success and failure both stop the pull-down and load-more spinners; any other status
            // leaves them running.
            when (it["status"]) {
                STATE_REQUEST_SUCCESS -> {
                    mBinding.refreshLayout.isRefreshing = false
                    mBinding.refreshLayout.isLoading = false
                }
                STATE_REQUEST_FAILED -> {
                    mBinding.refreshLayout.isRefreshing = false
                    mBinding.refreshLayout.isLoading = false
                }
                else -> {
                }
            }
        })
        mBinding.setVariable(BR.brand, mBrand)

        //初始化第一页数据
        getListByCatId(true)
    }

    private fun initData() {
        val extra_brand: Parcelable? = intent.getParcelableExtra("brand")
        // The cast throws if the "brand" extra is missing or is not a GoodsBrand, so callers must
        // always supply one.
        mBrand = extra_brand as GoodsBrand
    }

    private fun initView() {
        mBinding.refreshLayout.setOnRefreshListener {
            getListByCatId(true)//下拉时加载第一页
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            getListByCatId(false)
        }

        mBinding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        mGoodsAdapter = GoodsAdapter()
        mBinding.recyclerView.adapter = mGoodsAdapter

        // Only taps on these two child views reach the listener below: tv_operate goes to
        // toPutawayGoods, goods_item opens an H5 page.
        mGoodsAdapter.addChildClickViewIds(R.id.goods_item, R.id.tv_operate)
        mGoodsAdapter.setOnItemChildClickListener { adapter, view, position ->
            val good = mGoodsAdapter.getItem(position)
            if (view.id == R.id.tv_operate) {
                toPutawayGoods(good)//如果是执行上架按钮被点击，则跳转
            } else {
                if (good != null) {
                    LogUtils.d("jnn119 上架按钮被点击")
                    //CLOUD_MASTER：云仓老板
                    if (MyApplication.mShopType != null && "CLOUD_MASTER" == MyApplication.mShopType) {
                        H5Util.openH5(
                            this,
                            Constants.H5HOST + "pages/yun-goods-price/yun-goods-price?itemId=" + good.itemId
                        )
                    } else {
                        // Request code 100: when this page returns, onActivityResult reloads page
                        // 1.
                        H5Util.openH5ForResult(
                            this,
                            Constants.H5HOST + "pages/goodsdetail/goodsdetail?itemId=" + good.itemId + "&frompage=shopworker",
                            100
                        )
                    }

                }
            }
        }
    }

    private fun toPutawayGoods(goodBean: GoodsBean) {
        val userBean = UserManger.getUserBean()
        // An item with a stock of exactly 0 does nothing when tapped; a null stock is let through.
        if (goodBean.totalValidStockQty != null && goodBean.totalValidStockQty == 0L) {
            return
        }
        LogUtils.d("jnn122 UserBean获取店铺信息：" + userBean.isOpenAccountStatus)
        // Only a status of true continues; false or null sends the user to the lecture page.
        if (userBean.isOpenAccountStatus == true) {
            if (MyApplication.mShopType != null && MyApplication.mShopType == "CLOUD_MASTER") {//云仓老板店
                //跳到主人h5
                H5Util.openH5(this, Constants.H5HOST + "pages/yun-goods-price/yun-goods-price?itemId=" + goodBean.itemId)
            } else {
                //跳到店员h5
                SpUtil.getInstance().setInt("itemId", goodBean.itemId)
                // itemId and the brand id are saved to preferences before the page opens; the !!
                // throws if the brand has no id.
                SpUtil.getInstance().setInt("cId", mBrand.id!!.toInt())
                H5Util.openH5ForResult(this, Constants.H5HOST + "pages/goods-price/goods-price?itemId=" + goodBean.itemId, 101)
            }

        } else {
            //跳到商家讲堂h5页面
            H5Util.openH5(this, Constants.H5HOST + "pages/cometo-admin/cometo-admin")
        }
    }

    /**
     * 根据品牌、对应的一级类目、页码，访问商品列表
     * @param isRefresh 是否刷新
     */
    private fun getListByCatId(isRefresh: Boolean) {
        if (isRefresh) {
            mPageNo = 1
        }
        // The body carries the brand id, its first-level category id, the current page and a fixed
        // page size of 15.
        var json = JSONObject()
        json.put("brandId", mBrand.id)
        json.put("firstCategoryId", mBrand.categoryId)
        json.put("pageNo", mPageNo)
        json.put("pageSize", 15)
        var body: RequestBody = RequestBodyUtil.setBody(json)
        mViewModel.getListByCatId(body)
    }

    fun onClick(view: View) {
        when (view.id) {
            // Any other view id is ignored.
            R.id.iv_back -> onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The reload ignores both requestCode and resultCode, so any return, including a cancelled
        // one, fetches page 1 again and replaces the list.
        getListByCatId(true)
    }
}
