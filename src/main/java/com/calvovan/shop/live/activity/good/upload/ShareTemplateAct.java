/*
 * Shows a product's commission template. onCreate reads the ReleaseGood passed under the "model"
 * extra and folds its SKU list into total stock, cost and VIP trade price ranges, and a markup. It
 * then calls detail() to load the per-level commission rates. detail() needs the shop id in the
 * static UserFragment.mShopInfo; when that is missing, sendShopInfo() fetches it, and its callback
 * stores it and calls detail() again. detailCallback turns the rates into the level payouts and
 * the estimated income, reading mJiaJia and maxTradePrice, which onCreate sets before the first
 * detail() call. Tapping rl_see opens ShareTemplateDialogFragment for the same product.
 */
package com.calvovan.shop.live.activity.good.upload;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.utils.RequestBodyUtil;
import com.example.kang_base.utils.ToastUtil;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.BaseAct;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.fragment.UserFragment;
import com.calvovan.shop.live.fragment.dialog.ShareTemplateDialogFragment;
import com.calvovan.shop.live.pojo.ReleaseGood;
import com.calvovan.shop.live.pojo.ShopInfo;
import com.calvovan.shop.live.pojo.ShopMemberDisposeDTO;
import com.calvovan.shop.live.pojo.ShopMemberDisposeInfoDTO;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ShareTemplateAct extends BaseAct {

    @BindView(R.id.iv_mainurl)
    ImageView ivMainurl;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.tv_kucun)
    TextView tvKucun;
    @BindView(R.id.tv_jinhuo_price)
    TextView tvJinhuoPrice;
    @BindView(R.id.tv_suggest_trade_price)
    TextView tvSuggestTradePrice;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_trade_price)
    TextView tvTradePrice;
    @BindView(R.id.tv_jia_price)
    TextView tvJiaPrice;
    @BindView(R.id.tv_yuji_shouyi)
    TextView tvYujiShouyi;
    @BindView(R.id.rl_see)
    RelativeLayout rlSee;
    /**
     * Product shown on this screen, read once from the "model" extra; a caller must supply it,
     * because onCreate dereferences it without a null check.
     */
    private ReleaseGood mReleaseGood;
    int totalkuCun;
    /**
     * Cost-price range over the SKUs. Both ends stay 0 when the SKU list is absent or empty, and
     * the label then shows a single ¥0.00.
     */
    private BigDecimal minCostPrice = new BigDecimal(0);
    private BigDecimal maxCostPrice = new BigDecimal(0);

    private BigDecimal minTradePrice = new BigDecimal(0);
    private BigDecimal maxTradePrice = new BigDecimal(0);
    /**
     * Cost price of the SKU with the highest VIP trade price; it is paired with maxTradePrice to
     * give the markup.
     */
    private BigDecimal costPrice = new BigDecimal("0");

    /**
     * Two-decimal formatter for every price label. DecimalFormat rounds HALF_EVEN by default, so
     * 2.345 shows as 2.34.
     */
    DecimalFormat df2 = new DecimalFormat("0.00");

    /**
     * Markup of the top-priced SKU, maxTradePrice minus costPrice; the commission amounts in
     * detailCallback are percentages of it.
     */
    private BigDecimal mJiaJia = new BigDecimal("0");
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_template);
        ButterKnife.bind(this);
        setTitleBar("分拥模板", true, null, true);
        mReleaseGood = (ReleaseGood) getIntent().getSerializableExtra("model");
        Util.showNetImgCorner(this, ivMainurl, mReleaseGood.getMainImgUrl(), 3, false, false, false, false);
        tvItemTitle.setText(mReleaseGood.getItemTitle());
        tvType.setText(mReleaseGood.getFirstCatName());
        if (mReleaseGood.getItemSkuComplexDTO() != null) {
            if (mReleaseGood.getItemSkuComplexDTO() != null && mReleaseGood.getItemSkuComplexDTO().getSkuList() != null && mReleaseGood.getItemSkuComplexDTO().getSkuList().size() > 0) {
                // The minimums start from the first SKU, because a start of 0 would never be
                // beaten. The maximums start from 0 and are raised inside the loop.
                minTradePrice = new BigDecimal(mReleaseGood.getItemSkuComplexDTO().getSkuList().get(0).getVipTradePrice());
                minCostPrice = new BigDecimal(mReleaseGood.getItemSkuComplexDTO().getSkuList().get(0).getCostPrice());
                for (ReleaseGood.ItemSkuParamsBean.SkuListBean bean : mReleaseGood.getItemSkuComplexDTO().getSkuList()) {
                    // Each stockQty must be an integer string, or Integer.parseInt throws.
                    totalkuCun += Integer.parseInt(bean.getStockQty());
                    if (minCostPrice.compareTo(new BigDecimal(bean.getCostPrice())) > 0) {
                        minCostPrice = new BigDecimal(bean.getCostPrice());
                    }
                    if (maxCostPrice.compareTo(new BigDecimal(bean.getCostPrice())) < 0) {
                        maxCostPrice = new BigDecimal(bean.getCostPrice());
                    }
                    if (minTradePrice.compareTo(new BigDecimal(bean.getVipTradePrice())) > 0) {
                        minTradePrice = new BigDecimal(bean.getVipTradePrice());
                    }
                    // The comparison is strictly greater, so among SKUs tied at the top trade
                    // price the first one's cost is kept. Example: SKUs (trade 120, cost 100) then
                    // (trade 120, cost 90) give costPrice 100.
                    if (maxTradePrice.compareTo(new BigDecimal(bean.getVipTradePrice())) < 0) {
                        maxTradePrice = new BigDecimal(bean.getVipTradePrice());
                        costPrice = new BigDecimal(bean.getCostPrice());
                    }

                }
            }
        }

        tvKucun.setText("总库存：" + totalkuCun);
        // compareTo ignores scale, so "10.0" and "10.00" count as one price and display as ¥10.00
        // rather than as a range.
        if (minCostPrice.compareTo(maxCostPrice) == 0) {
            tvJinhuoPrice.setText("¥" + df2.format(maxCostPrice));
        } else {
            tvJinhuoPrice.setText("¥" + df2.format(minCostPrice) + "~¥" + df2.format(maxCostPrice));
        }
        if (minTradePrice.compareTo(maxTradePrice) == 0) {
            tvSuggestTradePrice.setText("¥" + df2.format(maxTradePrice));
        } else {
            tvSuggestTradePrice.setText("¥" + df2.format(minTradePrice) + "~¥" + df2.format(maxTradePrice));
        }
        // The trade price and markup labels use the top-priced SKU only, not the range.
        tvTradePrice.setText("¥" + df2.format(maxTradePrice));
        mJiaJia = maxTradePrice.subtract(costPrice);
        tvJiaPrice.setText("¥" + df2.format(mJiaJia));
        detail();
        rlSee.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rl_see) {
            new ShareTemplateDialogFragment(mReleaseGood, this).show(getSupportFragmentManager(), ShareTemplateDialogFragment.class.getSimpleName());
        }
    }


    /**
     * Handles the commission-rate response. It takes the rates for levels 2 and 3: if a level
     * repeats, the last entry wins, and a missing level counts as "0". The rates are percentages
     * of mJiaJia. Example: a markup of 20.00 with a level-3 rate of "10" gives 2.00 on tvPrice2,
     * and tvYujiShouyi shows ¥118.00~¥120.00 for a top price of 120.00; with a level-3 rate of 0
     * it shows only ¥120.00. An empty list leaves every label untouched.
     */
    private ApiCallback<CommPojo<ShopMemberDisposeInfoDTO>> detailCallback = new ApiCallback<CommPojo<ShopMemberDisposeInfoDTO>>() {
        @Override
        public void onApiDataResult(CommPojo<ShopMemberDisposeInfoDTO> commPojo, int flag) {
            super.onApiDataResult(commPojo, flag);
            dissmissDialog();
            if (commPojo != null) {
                if (commPojo.isStatus()) {
                    if (commPojo.getEntry() != null) {
                        if (commPojo.getEntry().getList() != null && commPojo.getEntry().getList().size() > 0) {
                            String rate2 = "0";
                            String rate3 = "0";
                            for (ShopMemberDisposeDTO dto : commPojo.getEntry().getList()) {
                                if (dto.getLevelNum() == 2) {
                                    rate2 = dto.getCommissionRate();
                                } else if (dto.getLevelNum() == 3) {
                                    rate3 = dto.getCommissionRate();
                                }
                            }
                            // Level 3 feeds tvPrice2 and level 2 feeds tvPrice1. Dividing by 100
                            // always gives a terminating decimal, so the exact BigDecimal divide
                            // cannot throw.
                            tvPrice2.setText("¥" + df2.format(mJiaJia.multiply(new BigDecimal(rate3)).divide(new BigDecimal("100"))));
                            tvPrice1.setText("¥" + df2.format(mJiaJia.multiply(new BigDecimal(rate2)).divide(new BigDecimal("100"))));
                            // The estimated income subtracts only the level-3 payout from the top
                            // trade price; the level-2 rate does not enter it.
                            BigDecimal tradePrice = maxTradePrice.subtract(mJiaJia.multiply(new BigDecimal(rate3)).divide(new BigDecimal("100")));
                            if (maxTradePrice.compareTo(tradePrice) == 0) {
                                tvYujiShouyi.setText("¥" + df2.format(maxTradePrice));
                            } else {
                                tvYujiShouyi.setText("¥" + df2.format(tradePrice) + "~¥" + df2.format(maxTradePrice));
                            }
                        }
                    }
                } else {
                    ToastUtil.showToast(ShareTemplateAct.this, commPojo.getMessage());
                }
            } else {
                ToastUtil.showToast(ShareTemplateAct.this, ShareTemplateAct.this.getString(R.string.net_bad));
            }
        }
    };



    /**
     * Receives the shop lookup. On success it caches the shop in the static UserFragment.mShopInfo
     * and re-enters detail(), which now takes the request branch. On failure it only toasts, and
     * nothing in this class asks for the rates again.
     */
    private ApiCallback<CommPojo<ShopInfo>> sendShopInfoCallback = new ApiCallback<CommPojo<ShopInfo>>() {
        @Override
        public void onApiDataResult(CommPojo<ShopInfo> commPojo, int flag) {
            super.onApiDataResult(commPojo, flag);
            dissmissDialog();
            if (commPojo != null) {
                if (commPojo.isStatus()) {
                    UserFragment.mShopInfo = commPojo.getEntry();
                    detail();
                } else {
                    ToastUtil.showToast(ShareTemplateAct.this, commPojo.getMessage());
                }
            } else {
                ToastUtil.showToast(ShareTemplateAct.this, ApiManage.onDataError(flag));
            }
        }
    };

    /**
     * Shows the progress dialog before either request, and each callback dismisses it. On the
     * lookup path the dialog is shown a second time when detail() is re-entered.
     */
    private void detail() {
        showDialog();
        if (UserFragment.mShopInfo != null) {
            Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).shopMemberDisposedetail(UserFragment.mShopInfo.getId());
            ApiManage.onCommRequestApi(detailCallback, call, new TypeReference<CommPojo<ShopMemberDisposeInfoDTO>>() {
            }.getType());
        } else {
            sendShopInfo();
        }
    }

    /**
     * Requests the shop info with an empty JSON object as the body; detail() calls this only when
     * no shop is cached.
     */
    private void sendShopInfo() {
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).shopInfo(RequestBodyUtil.setBody(new JSONObject()));
        ApiManage.onCommRequestApi(sendShopInfoCallback, call, new TypeReference<CommPojo<ShopInfo>>() {
        }.getType());
    }
}
