/*
 * Shows one page-by-page list of goods for batch editing, as either the on-sale list or the
 * removed list depending on the type it was created with. Pages come from this fragment's own view
 * model, whose list and state observers append rows, toggle the empty-state view and stop the
 * refresh spinners. Select-all and whether the bottom buttons are enabled are pushed to a view
 * model scoped to the activity. The host drives it through setData with a category tab, a commit
 * action or a select-all flag. The commit action opens a confirm dialog whose batch request, once
 * it succeeds, clears select-all and reloads page one.
 */
package com.calvovan.shop.product.mvvm.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.example.kang_base.entity.old.FenXiaoTab
import com.example.kang_base.mvvm.view.fragment.BaseViewModelFragment
import com.example.kang_base.mvvm.view.fragment.dialog.CommonDialogFragment
import com.example.kang_base.utils.LogUtils
import com.example.kang_base.utils.RequestBodyUtil
import com.example.kang_base.utils.ToastUtil
import com.calvovan.shop.product.R
import com.calvovan.shop.product.databinding.ProductFragmentCloudLibGoodsEditBinding
import com.calvovan.shop.product.entity.GoodsBean
import com.calvovan.shop.product.mvvm.view.adapter.CloudLibGoodsEditAdapter
import com.calvovan.shop.product.mvvm.viewmodel.CloudLibGoodsEditViewModel
import com.example.kang_base.mvvm.viewmodel.STATE_REQUEST_SUCCESS
import com.example.kang_base.mvvm.viewmodel.STATE_REQUEST_FAILED
import com.calvovan.shop.product.mvvm.viewmodel.GET_CLOUDMASTER_LIST
import com.calvovan.shop.product.mvvm.viewmodel.BATCH_REMOVE
import com.calvovan.shop.product.mvvm.viewmodel.BATCH_CANCEL
import com.calvovan.shop.product.mvvm.view.activity.ACTION_COMMIT
import com.example.kang_base.config.Config

/**
 * Picks the ON_SALES status filter, the remove wording in the dialog and the batch remove request.
 */
const val LIST_TYPE_DISPATCHABLE = 0 //可铺货商品 或 可铺货采购货源、热销货源
/**
 * Picks the REMOVE status filter, the undo-remove wording and the batch cancel request.
 */
const val LIST_TYPE_REMOVED = 1 //会员铺货商品 或 我的铺货采购货源

/**
 * 描述: 批量编辑
 */
class CloudLibGoodsEditFragment : BaseViewModelFragment<ProductFragmentCloudLibGoodsEditBinding, CloudLibGoodsEditViewModel>() {

    companion object {
        /**
         * Stores the type under the "type" key, which initView reads back; a fragment built
         * without it keeps type 0.
         */
        fun newInstance(type: Int): CloudLibGoodsEditFragment {
            val fragment = CloudLibGoodsEditFragment()
            val args = Bundle()
            args.putInt("type",type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Resolved from the activity, so every fragment of that activity gets the same instance, and
     * the last one to write sets the select-all and operable values.
     */
    private val mSharedViewModel: CloudLibGoodsEditViewModel by activityViewModels() // 与 Activity 共享数据
    private var mListType = 0 // 类型 0在售商品 1已移除商品
    private lateinit var mAdapter: CloudLibGoodsEditAdapter
    /**
     * Next page to request: reset to 1 on refresh and raised by one each time a page arrives.
     */
    private var mPageNo = 1
    private var mFenXiaoTab: FenXiaoTab? = null
    /**
     * Local copy of select-all, kept so onResume can push this fragment's own state back to the
     * shared view model.
     */
    private var mIsSelectAll = false // 是否全选

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ProductFragmentCloudLibGoodsEditBinding {
        return ProductFragmentCloudLibGoodsEditBinding.inflate(inflater, container, false)
    }

    override fun getViewModel(): CloudLibGoodsEditViewModel {
        // A fresh instance per fragment, separate from mSharedViewModel.
        return CloudLibGoodsEditViewModel()
    }

    override fun initView() {
        // With no argument the type stays 0, the dispatchable list.
        arguments?.get("type")?.let { mListType = it as Int }
        mBinding.refreshLayout.setOnRefreshListener { getCloudMasterGoodsList(true) }
        mBinding.refreshLayout.setOnLoadMoreListener { getCloudMasterGoodsList(false) }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        mAdapter = CloudLibGoodsEditAdapter()
        mBinding.recyclerView.adapter = mAdapter
        mAdapter.addChildClickViewIds(R.id.iv_select)// 单个商品选择/取消选择
        // adapter 子项 点击事件
        mAdapter.setOnItemChildClickListener { adapter, _, position ->
            val item = adapter.getItem(position)
            LogUtils.d("jnn120 点击Item $item")
            if (item is GoodsBean){
                // Unselecting any row clears select-all both locally and in the shared model;
                // selecting a row never sets it back to true.
                if (!item.isSelect) mSharedViewModel.mIsSelectAll.value = false.also { mIsSelectAll = it }
            }
            var isOperable = false
            // The buttons stay enabled while at least one loaded row is selected.
            adapter.data.forEach { if (it is GoodsBean && it.isSelect) { isOperable = true } }
            mSharedViewModel.mIsOperable.set(isOperable) // 更改下方按钮是否可点击
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d("jnn121 当前页面已展示：$this")
        // 同步当前全选状态
        mSharedViewModel.mIsSelectAll.value = mIsSelectAll
        // Each resume reloads from page one.
        getCloudMasterGoodsList(true)
    }

    override fun setData(data: Any?) {
        if (data is FenXiaoTab) { // 导航栏 tab 筛选
            mFenXiaoTab = data
            LogUtils.d("jnn124 筛选类别：$mFenXiaoTab")
            // A new tab replaces the filter and restarts paging at page one.
            getCloudMasterGoodsList(true)
        } else if (data is Int){
            // Only ACTION_COMMIT opens the dialog; other integers are ignored.
            if (data == ACTION_COMMIT){ // 移除或者撤销点击
                showConfirmDialog()
            }
        } else if (data is Boolean){ // 是否全选通知
            mIsSelectAll = data
            // Applies the select-all flag to every loaded row and enables the buttons to match it.
            mAdapter.data.forEach {
                it.isSelect = mIsSelectAll
                mSharedViewModel.mIsOperable.set(mIsSelectAll)
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun afterCreate() {
        LogUtils.d("jnn123 Fragment：${this}  共享viewModel：$mSharedViewModel")

        mViewModel.mGoodsList.observe(this){ goodsBeans ->
            if (goodsBeans == null) return@observe
            // Page one replaces the old rows. For example, a refresh sets mPageNo to 1, the reply
            // clears the list and appends 20 rows, and mPageNo becomes 2 for the next load-more.
            if (mPageNo == 1){
                mAdapter.setList(null)
            }
            mPageNo ++
            // 添加数据
            mAdapter.addData(goodsBeans)
            // The empty-state layout shows only when no row is loaded.
            mBinding.layoutPageState.layoutPageState.visibility = if (mAdapter.itemCount > 0) View.GONE else View.VISIBLE
            // 如果有选中的 下方操作框依然可以点击
            var isOperable = false
            // Recomputed over all rows, including the ones just appended.
            mAdapter.data.forEach { if (it.isSelect) { isOperable = true } }
            mSharedViewModel.mIsOperable.set(isOperable) // 可勾选还是不可勾选
        }
        // 状态变化
        mViewModel.mState.observe(this){
            // The state map carries "status", "event" and an optional "message".
            if (it["status"] == STATE_REQUEST_SUCCESS) { // success
                // Both spinners stop for any successful event.
                mBinding.refreshLayout.isRefreshing = false
                mBinding.refreshLayout.isLoading = false
                if (it["event"] == GET_CLOUDMASTER_LIST){ // 加载第一页时
                    mBinding.layoutPageState.layoutPageState.visibility = if (mAdapter.itemCount > 0) View.GONE else View.VISIBLE
                } else if (it["event"] == BATCH_REMOVE){ // 批量商品移除成功
                    // After a batch request succeeds, select-all is reset and the list is
                    // reloaded, so the moved goods leave this list.
                    mIsSelectAll = false // 请求成功时 还原选择类型
                    mSharedViewModel.mIsSelectAll.value = false // 状态通知
                    getCloudMasterGoodsList(true) // 刷新一次
                }else if (it["event"] == BATCH_CANCEL){ // 批量商品取消移除成功
                    mIsSelectAll = false // 请求成功时 还原选择类型
                    mSharedViewModel.mIsSelectAll.value = false // 状态通知
                    getCloudMasterGoodsList(true) // 刷新一次
                }
            } else if (it["status"] == STATE_REQUEST_FAILED){ // fail
                mBinding.refreshLayout.isRefreshing = false
                mBinding.refreshLayout.isLoading = false
                if (it["event"] == GET_CLOUDMASTER_LIST){ // 加载第一页时
                    // A failed list load shows the state layout with the server message as its
                    // text.
                    mBinding.layoutPageState.layoutPageState.visibility = View.VISIBLE
                    it["message"]?.let { mBinding.layoutPageState.tvState.text = it as String }
                }
                // Every failure that has a message is also shown as a toast.
                it["message"]?.let { ToastUtil.showToast(activity, it.toString()) }
            }
        }

    }

    fun showConfirmDialog() {
        // The dialog has no title; only the message changes with the list type.
        val dlgTitle = ""
        val dlgMsg = getString(
            if (mListType == LIST_TYPE_DISPATCHABLE)
                R.string.product_dialog_msg_is_remove_or_not
            else R.string.product_dialog_msg_is_repeal_remove_or_not
        )

        val confirmDialog = CommonDialogFragment(activity, dlgTitle, dlgMsg, getString(R.string.base_title_cancel), getString(R.string.base_title_confirm), object : CommonDialogFragment.Callback {
            override fun onClickLeft() {

            }

            override fun onClickRightText() {
                // Collects the ids of the selected loaded rows and sends them together with the
                // select-all flag.
                val agentItemIds: MutableList<String> = ArrayList()
                mAdapter.data.forEach {
                    if (it.isSelect) agentItemIds.add(it.id.toString())
                }
                val map = JSONObject()
                map["agentItemIds"] = agentItemIds.toTypedArray()
                map["checkAll"] = mIsSelectAll
                // Any other list type sends no request.
                when (mListType){
                    LIST_TYPE_DISPATCHABLE -> {// 批量移除
                        mViewModel.batchRemove(RequestBodyUtil.setBody(map))
                    }
                    LIST_TYPE_REMOVED -> { // 批量取消移除
                        mViewModel.batchCancel(RequestBodyUtil.setBody(map))
                    }
                }
            }
        })
        // Shown through the activity's fragment manager, tagged with the dialog class's simple
        // name.
        confirmDialog.show(requireActivity().supportFragmentManager, CommonDialogFragment::class.java.simpleName)
    }

    fun getCloudMasterGoodsList(isRefresh: Boolean) {
        if (isRefresh) {
            // Load-more keeps the current mPageNo, which the list observer has already moved to
            // the next page.
            mPageNo = 1
        }
        val map = JSONObject()

        mFenXiaoTab?.let {
            // A tab id of 0 sends an empty string. With no tab set, no category key is sent.
            map["firstCategoryId"] = if (it.id == 0) "" else it.id
            // The self-operated tab also adds selfItem = true.
            if (it.showType == Config.SHOW_TYPE_SELF) { // 自营筛选项
                LogUtils.d("jnn124 筛选类别：自营")
                map["selfItem"] = true
            }
        }
        // The status filter follows the list type: LIST_TYPE_DISPATCHABLE asks for ON_SALES,
        // anything else asks for REMOVE.
        map["statusNames"] = arrayOf( if (mListType == LIST_TYPE_DISPATCHABLE) "ON_SALES" else "REMOVE")
        map["pageNum"] = mPageNo
        // Fixed page size: for example, pageNum 3 asks for items 41 to 60.
        map["pageSize"] = 20
        // The current select-all flag is passed along with the request body.
        mViewModel.getCloudMasterSelfList(RequestBodyUtil.setBody(map),mIsSelectAll)
    }
}
