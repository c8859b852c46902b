/*
 * Builds a dialog pinned to the bottom of the screen. It shows one product's image, title and
 * total stock, and lets the user pick a spec value and, for products with a second attribute, a
 * size value; the cost price, trade price and stock of the matching SKU are then displayed.
 * onCreateDialog binds the layout and sums stock, then calls addForGuiGeItem before
 * addForChiCunItem, because the first sets maxnum, which the second uses to find the SKU index.
 * The two selected positions are shared state: each chip click changes one of them and rebuilds
 * the chip rows.
 */
package com.calvovan.shop.live.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.example.kang_base.mvvm.view.fragment.dialog.BaseDialogFragment;
import com.example.kang_base.utils.Util;
import com.google.android.flexbox.FlexboxLayout;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.pojo.ReleaseGood;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ShareTemplateDialogFragment extends BaseDialogFragment{


    @BindView(R.id.iv_mainurl)
    ImageView ivMainurl;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.tv_total_kucun)
    TextView tvTotalKucun;
    @BindView(R.id.flexbox_layout1)
    FlexboxLayout flexboxLayout1;
    @BindView(R.id.flexbox_layout2)
    FlexboxLayout flexboxLayout2;
    @BindView(R.id.tv_cost_price)
    TextView tvCostPrice;
    @BindView(R.id.tv_trade_price)
    TextView tvTradePrice;
    @BindView(R.id.tv_kuncun)
    TextView tvKuncun;


    /**
     * Product data passed to the constructor; every view-filling step reads it, so it must be
     * non-null and have a SKU list and at least one specs entry.
     */
    private ReleaseGood mReleaseGood;
    private Activity mActivity;

    public ShareTemplateDialogFragment()
    {
    }

    /**
     * Both values are kept in fields, not in an arguments bundle, so a fragment recreated through
     * the no-argument constructor has neither.
     */
    public ShareTemplateDialogFragment(ReleaseGood releaseGood, Activity activity)
    {
        this.mReleaseGood = releaseGood;
        this.mActivity = activity;
    }

    /**
     * Both start at 0, so the first chip in each row is selected when the dialog opens.
     */
    private int mSelectGuiGePostion,mSelectChiCunPostion;//规格,尺寸的选中下标
    /**
     * Stays 0 when the product has only one attribute; the SKU index is then just the spec
     * position.
     */
    private int maxnum;//第二个属性(尺寸)集合的大小,用于计算sku下标

    private BigDecimal minCostPrice = new BigDecimal(0);//最低成本价
    private BigDecimal maxCostPrice = new BigDecimal(0);//最高成本价

    int totalkuCun;//商品总库存
    private BigDecimal minTradePrice = new BigDecimal(0);//最低分销价
    private BigDecimal maxTradePrice = new BigDecimal(0);//最高分销价
    /**
     * Always prints two decimals and drops a zero integer part: 12.3 becomes "12.30" and 0.5
     * becomes ".50".
     */
    DecimalFormat df2 = new DecimalFormat("#.00");


    @Override
    protected boolean isMissingCallerData()
    {
        // True only when built through the no-argument constructor; onCreateDialog needs mActivity
        // to create and inflate the dialog.
        return mActivity == null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = new Dialog(mActivity, R.style.fragmentdialog);
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.share_template_dialog,null);
        dialog.setContentView(contentView);
        // The binding must come before the lines below, which all use the bound view fields.
        ButterKnife.bind(this,contentView);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        Util.showNetImgCorner(mActivity,ivMainurl,mReleaseGood.getMainImgUrl(),3,false,false,false,false);
        tvItemTitle.setText(mReleaseGood.getItemTitle());


        // Integer.parseInt throws NumberFormatException if any SKU's stock string is empty or not
        // numeric; SKUs with an empty price string are skipped by the price comparisons.
        for(ReleaseGood.ItemSkuParamsBean.SkuListBean skuListBean : mReleaseGood.getItemSkuComplexDTO().getSkuList())
        {
            totalkuCun += Integer.parseInt(skuListBean.getStockQty());

            if(!TextUtils.isEmpty(skuListBean.getCostPrice()) && minCostPrice.compareTo(new BigDecimal(skuListBean.getCostPrice())) > 0)
                minCostPrice = new BigDecimal(skuListBean.getCostPrice());//获取成本价的最小值

            if(!TextUtils.isEmpty(skuListBean.getCostPrice()) && maxCostPrice.compareTo(new BigDecimal(skuListBean.getCostPrice())) < 0)
                maxCostPrice = new BigDecimal(skuListBean.getCostPrice());//获取成本价的最大值

            if(!TextUtils.isEmpty(skuListBean.getVipTradePrice()) && minTradePrice.compareTo(new BigDecimal(skuListBean.getVipTradePrice())) > 0)
                minTradePrice = new BigDecimal(skuListBean.getVipTradePrice());//获取分销价的最小值

            if(!TextUtils.isEmpty(skuListBean.getVipTradePrice()) && maxTradePrice.compareTo(new BigDecimal(skuListBean.getVipTradePrice())) < 0)
                maxTradePrice = new BigDecimal(skuListBean.getVipTradePrice());//获取分销价的最大值
        }

        tvTotalKucun.setText("总库存："+totalkuCun);

        // Only the first row is cleared here, because addForChiCunItem clears the second row
        // itself.
        flexboxLayout1.removeAllViews();
        addForGuiGeItem();
        addForChiCunItem();


        return dialog;
    }

    //添加规格item
    private void addForGuiGeItem()
    {
        //第一个属性(规格)的集合
        JSONArray series = JSONArray.parseArray(mReleaseGood.getItemSkuComplexDTO().getSpecsValues().get(0).getSpecsValue());
        // If the first attribute's array is null or empty, the spec row stays empty and no price
        // is filled in from this method.
        if(series != null && series.size() > 0) {

            // The second attribute is counted only when there are exactly two specs entries.
            if(mReleaseGood.getItemSkuComplexDTO().getSpecsValues().size() == 2)
            {
                //第二个属性(尺寸)的集合
                JSONArray colors = JSONArray.parseArray(mReleaseGood.getItemSkuComplexDTO().getSpecsValues().get(1).getSpecsValue());
                if (colors != null && colors.size() > 0){
                    if(maxnum < colors.size())//记录第二个属性集合大小的最大值
                        maxnum = colors.size();
                }
            }

            //筛选属性对应的item添加到布局中

            for (int i = 0; i < series.size(); i++) {
                String str = series.getString(i);

                View view = View.inflate(mActivity, R.layout.share_template_dialog_flow_item, null);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                tvName.setText(str);
                if(mSelectGuiGePostion == i)
                {
                    tvName.setSelected(true);

                    // The SKU list must be ordered spec-major, with maxnum entries per spec: with
                    // 3 sizes, spec 1 and size 2 give 3*1+2 = 5. A list shorter than the computed
                    // index throws IndexOutOfBoundsException.
                    int skuIndex = mSelectGuiGePostion;
                    if(mReleaseGood.getItemSkuComplexDTO().getSpecsValues().size() == 2)
                        skuIndex = maxnum * mSelectGuiGePostion + mSelectChiCunPostion;

                    ReleaseGood.ItemSkuParamsBean.SkuListBean skuListBean = mReleaseGood.getItemSkuComplexDTO().getSkuList().get(skuIndex);

                    // An empty price leaves the text the view had before.
                    if(!TextUtils.isEmpty(skuListBean.getCostPrice()))
                        tvCostPrice.setText("¥"+df2.format(new BigDecimal(skuListBean.getCostPrice())));

                    if(!TextUtils.isEmpty(skuListBean.getVipTradePrice()))
                        tvTradePrice.setText("¥"+df2.format(new BigDecimal(skuListBean.getVipTradePrice())));

                    // Stock is shown as the raw string, without formatting.
                    tvKuncun.setText(skuListBean.getStockQty());
                }
                else {
                    tvName.setSelected(false);
                }

                // Copied into a final local so each listener keeps its own chip's index.
                final int position = i;
               tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The spec row is rebuilt with the new selection, then the size is reset
                        // to 0 and the size row is rebuilt. Because addForChiCunItem runs last,
                        // its SKU (new spec, size 0) decides the prices shown.
                        mSelectGuiGePostion = position;
                        flexboxLayout1.removeAllViews();
                        addForGuiGeItem();

                        mSelectChiCunPostion = 0;
                        addForChiCunItem();
                    }
                });

                flexboxLayout1.addView(view);
            }
        }
    }

    //重新刷新尺寸item的数据
    private void addForChiCunItem()
    {
        //第二个属性(尺寸)的集合
        if(mReleaseGood.getItemSkuComplexDTO().getSpecsValues().size() == 2) {
            // Runs only for two specs entries; with a single attribute, the size row is never
            // filled.
            JSONArray colors = JSONArray.parseArray(mReleaseGood.getItemSkuComplexDTO().getSpecsValues().get(1).getSpecsValue());

            // The row is cleared before the null check, so an empty second attribute leaves it
            // blank.
            flexboxLayout2.removeAllViews();

            if (colors != null && colors.size() > 0) {
                for (int i = 0; i < colors.size(); i++) {
                    String str = colors.getString(i);
                    View view = View.inflate(mActivity, R.layout.share_template_dialog_flow_item, null);
                    TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                    tvName.setText(str);

                    if(mSelectChiCunPostion == i)
                    {
                        tvName.setSelected(true);

                        // Uses the same spec-major formula as addForGuiGeItem, so it relies on
                        // maxnum having been set by an earlier addForGuiGeItem call.
                        int skuIndex = maxnum * mSelectGuiGePostion + mSelectChiCunPostion;
                        ReleaseGood.ItemSkuParamsBean.SkuListBean skuListBean = mReleaseGood.getItemSkuComplexDTO().getSkuList().get(skuIndex);

                        if(!TextUtils.isEmpty(skuListBean.getCostPrice()))
                            tvCostPrice.setText("¥"+df2.format(new BigDecimal(skuListBean.getCostPrice())));

                        if(!TextUtils.isEmpty(skuListBean.getVipTradePrice()))
                            tvTradePrice.setText("¥"+df2.format(new BigDecimal(skuListBean.getVipTradePrice())));

                        tvKuncun.setText(skuListBean.getStockQty());
                    }
                    else {
                        tvName.setSelected(false);
                    }

                    final int position = i;
                    tvName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A size click rebuilds only the size row; the spec row and its
                            // selection stay as they are.
                            mSelectChiCunPostion = position;
                            flexboxLayout2.removeAllViews();
                            addForChiCunItem();
                        }
                    });

                    flexboxLayout2.addView(view);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //根据设备分辨率，调整dialog宽度
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        // Applied on every resume, once the dialog window exists; the height is left as the style
        // sets it.
        params.width = Util.getWindowWidth(mActivity);//设置dialog宽为屏幕宽度
        // The cast holds because Window.getAttributes returns a WindowManager.LayoutParams.
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
    }
}
