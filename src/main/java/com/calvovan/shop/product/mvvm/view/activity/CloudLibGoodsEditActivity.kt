/*
 * Hosts the goods-library edit screen: two CloudLibGoodsEditFragment pages, dispatchable goods and
 * removed goods, inside a ViewPager kept in step with a two-button RadioGroup. mCurrentPos holds
 * the visible page and indexes both mfragments and mFilters, so filter, select-all and remove
 * actions all go to that page's fragment through IFragment.setData. Tapping the filter text asks
 * the view model for categories. When mCategoryList emits, a GoodTypeDialogFragment is shown, and
 * the chosen category is stored for that page and pushed to its fragment.
 */
package com.calvovan.shop.product.mvvm.view.activity

import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONObject
import com.example.kang_base.entity.old.FenXiaoTab
import com.example.kang_base.mvvm.view.activity.BaseActivity
import com.example.kang_base.mvvm.view.adapter.BaseFragmentPagerAdapter
import com.example.kang_base.mvvm.view.fragment.IFragment
import com.example.kang_base.mvvm.view.fragment.dialog.GoodTypeDialogFragment
import com.example.kang_base.utils.LogUtils
import com.example.kang_base.utils.RequestBodyUtil
import com.calvovan.shop.product.R
import com.calvovan.shop.product.databinding.ProductActivityCloudLibGoodsEditBinding
import com.calvovan.shop.product.mvvm.view.fragment.CloudLibGoodsEditFragment
import com.calvovan.shop.product.mvvm.viewmodel.CloudLibGoodsEditViewModel
import com.calvovan.shop.product.mvvm.view.fragment.LIST_TYPE_DISPATCHABLE
import com.calvovan.shop.product.mvvm.view.fragment.LIST_TYPE_REMOVED

const val ACTION_SELECT_ALL = 1
/**
 * Sent through setData to the visible fragment when the remove button is tapped.
 */
const val ACTION_COMMIT = 2

//商品库编辑页面
class CloudLibGoodsEditActivity : BaseActivity<ProductActivityCloudLibGoodsEditBinding, CloudLibGoodsEditViewModel>() {

    /**
     * Index 0 is the dispatchable page and index 1 the removed page, matching the ViewPager
     * positions and mCurrentPos; each element is cast to IFragment when an action is sent.
     */
    var mfragments = ArrayList<Fragment>() //商品库编辑 两个fragment
    private var mCurrentPos = 0 //当前位置  0:可调配商品 1:已移除商品管理

    /**
     * One filter per page, indexed by mCurrentPos; a tab with id 0 means no category filter, which
     * updateFilterText shows as the default label.
     */
    private var mFilters = arrayOf(FenXiaoTab(0, "全部"), FenXiaoTab(0, "全部")) //当前筛选品类

    override fun getViewModel(): CloudLibGoodsEditViewModel {
        return ViewModelProvider( this ).get( CloudLibGoodsEditViewModel::class.java )
    }

    override fun getBinding(): ProductActivityCloudLibGoodsEditBinding {
        return ProductActivityCloudLibGoodsEditBinding.inflate( layoutInflater )
    }

    override fun afterCreate() {
        LogUtils.d( "jnn123 viewModel:$mViewModel" )
        mfragments.add( CloudLibGoodsEditFragment.newInstance(LIST_TYPE_DISPATCHABLE) )
        mfragments.add( CloudLibGoodsEditFragment.newInstance(LIST_TYPE_REMOVED) )
        //ViewPage 绑定
        mBinding.run {
            viewPager.adapter = BaseFragmentPagerAdapter( supportFragmentManager, mfragments )
        }
        mViewModel.mCategoryList.observe(this, object : Observer<List<FenXiaoTab>> {
            override fun onChanged(list: List<FenXiaoTab>?) {
                // A null or empty result shows no dialog. indexOf gives the stored filter's
                // position in the list for preselection, or -1 when no element equals it.
                if( list != null && list.size > 0 ) { // 加载品类数据正确
                    //弹出品类弹框
                    GoodTypeDialogFragment(this@CloudLibGoodsEditActivity, list, list.indexOf( mFilters[mCurrentPos] ),
                        object : GoodTypeDialogFragment.Callback {
                            override fun onclickType(tab: FenXiaoTab) { //筛选商品
                                LogUtils.d("jnn120 选中类别：" + tab.catName)
                                // Stored before updateFilterText runs, since that method reads
                                // mFilters[mCurrentPos]; the other page's filter is left
                                // unchanged.
                                mFilters[mCurrentPos] = tab
                                LogUtils.d("jnn135 商品池编辑页面筛选信息：" + mFilters[0].catName + "  " + mFilters[1].catName)
                                //刷新fragment
                                (mfragments[mCurrentPos] as IFragment).setData( tab )
                                updateFilterText() //更新 品类 选中文字
                            }
                        }  )
                    .show(supportFragmentManager, GoodTypeDialogFragment::class.java.simpleName,
                        list.indexOf(  mFilters[mCurrentPos] ) ) //当前选中品类
                }
            }
        })
        mBinding.titleBar.tvTitle.setText(R.string.product_edit_goods_lib)
        mBinding.titleBar.ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) { //按下返回键
                onBackPressed()
            }
        })
        //筛选弹框
        mBinding.tvFilter.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //加载品类后显示弹框
                getCategoryListByParentId()
            }
        })
        //切换 可调配商品 id= rb_dispatchable  已移除商品管理 id= rb_removed
        mBinding.rgType.setOnCheckedChangeListener( object : RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // Setting currentItem fires onPageSelected, which calls check() on the id that is
                // already checked. RadioGroup returns early in that case, so the two listeners do
                // not loop.
                if ( checkedId == R.id.rb_dispatchable) { //可调配商品
                    mBinding.viewPager.currentItem = 0
                    mCurrentPos = 0
                    mViewModel.mCurrentPage.set( 0 ) // 同步当前页
                } else if (checkedId == R.id.rb_removed) { //已移除商品管理
                    mBinding.viewPager.currentItem = 1
                    mCurrentPos = 1
                    mViewModel.mCurrentPage.set( 1 ) // 同步当前页
                }
                //刷新品类文字
                updateFilterText()
            }
        } )
        //翻页时同步选中 RadioButton
        mBinding.viewPager.addOnPageChangeListener( object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // A swipe reaches mCurrentPos only through this check(), which fires onCheckedChanged
            // above. For example, swiping to page 1 checks rb_removed, which sets mCurrentPos to 1
            // and refreshes the filter text.
            override fun onPageSelected(position: Int) {
                when( position ){
                    0 -> {
                        mBinding.rgType.check( R.id.rb_dispatchable )
                    }
                    1 -> {
                        mBinding.rgType.check( R.id.rb_removed )
                    }
                }
            }

        } )
        //全选
        mBinding.tvSelectAll.setOnClickListener( object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Toggles the button and sends the new state to the visible fragment as a Boolean,
                // unlike the Int sent by the remove button and the FenXiaoTab sent by the filter
                // dialog.
                v!!.isSelected = !v.isSelected
                ( mfragments[mCurrentPos] as IFragment ).setData( v.isSelected )
            }
        } )
        //移除 商品
        mBinding.tvRemove.setOnClickListener( object : View.OnClickListener{
            override fun onClick(v: View?) {
                ( mfragments[mCurrentPos] as IFragment ).setData( ACTION_COMMIT )
            }
        } )
        //根据全选状态刷新全选按钮
        mViewModel.mIsSelectAll.observe( this,object : Observer<Boolean>{
            override fun onChanged(b: Boolean) {
                // Keeps the button's selected state equal to mIsSelectAll whenever that value
                // changes, not only after a tap.
                mBinding.tvSelectAll.isSelected = b
            }
        } )
        mBinding.viewModel = mViewModel
    }

    //刷新品类 文字
    fun updateFilterText() {
        val tab = mFilters[mCurrentPos]
        if (tab != null) {
            LogUtils.d("")
            // For example, id 0 shows product_filter_category and leaves the text unselected; a
            // tab with a nonzero id shows its catName and marks the text selected.
            mBinding.tvFilter.setText(if (tab.getId() == 0) getString(R.string.product_filter_category) else tab.getCatName())
            mBinding.tvFilter.setSelected(tab.getId() != 0)
        }
    }

    //筛选弹框
    private fun getCategoryListByParentId() {
        //品类信息
        val object1 = JSONObject().apply {
            put("parentCid", 0)
            put("pageNo", 0)
            put("pageSize", 0)
        }
        // No dialog opens here; it is shown by the mCategoryList observer in afterCreate when that
        // list changes, so each tap calls the view model again.
        mViewModel.getCategoryListByParentIdV2( RequestBodyUtil.setBody( object1 ) )
    }
}
