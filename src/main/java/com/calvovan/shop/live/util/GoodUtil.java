/*
 * Binds one product to a search result row and sets its click handlers. Display prefers the VIP
 * price, shows either an on-shelf label or an upload button, and for the cloud master shop type
 * always shows the relabeled upload button. Clicks open H5 pages chosen by shop type, stock and
 * the shop's account status. Non-cloud pricing flows first save the item and category ids to
 * shared preferences.
 */
package com.calvovan.shop.live.util;

import android.app.Activity;
import android.view.View;

import com.example.kang_base.MyApplication;
import com.example.kang_base.constants.Constants;
import com.example.kang_base.entity.old.Good;
import com.example.kang_base.utils.H5Util;
import com.example.kang_base.utils.SpUtil;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.adapter.Search2Adapter;
import com.calvovan.shop.live.fragment.UserFragment;

public class GoodUtil {

    public static void setItemData(Activity mActivity, Search2Adapter.VH vh, Good good, int cid) {
        Util.showNetImgCorner(mActivity,vh.getIvGood(),
                good.getMainImgUrl(),2,false,false,
                false,false);
        vh.getTvName().setText(good.getItemTitle());
        // The VIP price is used whenever it is non-null; either price is shown with two decimals
        // after a yuan sign.
        if (good.getMinVipTradePrice() != null){
            vh.getTvPrice().setText("¥"+Util.bigDecimalToTwo(good.getMinVipTradePrice()));
        }else{
            vh.getTvPrice().setText("¥"+Util.bigDecimalToTwo(good.getMinTradePrice()));
        }
        // Both views are hidden first and then exactly one is shown, so a recycled row keeps none
        // of the previous item's state.
        vh.getTv_alreadupload().setVisibility(View.GONE);
        vh.getTvUpload().setVisibility(View.GONE);
        if (good.isUpShelfStatus()){
            vh.getTv_alreadupload().setVisibility(View.VISIBLE);
        }else{
            vh.getTvUpload().setVisibility(View.VISIBLE);
        }
        // A null shop type is shown as non-cloud here, matching the click handlers below, which send
        // null to the non-cloud pages.
        if ("CLOUD_MASTER".equals(MyApplication.mShopType)){
            vh.getTvUpload().setText("加价");
            vh.getTvUpload().setVisibility(View.VISIBLE);
            vh.getTv_alreadupload().setVisibility(View.GONE);
        }
        // The background is reset on every bind so that a gray one from a sold-out item does not
        // carry over to a recycled row.
        vh.getTvUpload().setBackground(mActivity.getResources().getDrawable(R.drawable.search2_item_upload));
        // Any stock but exactly zero hides the sold-out marker; zero shows it and grays the button.
        if (good.getTotalValidStockQty() == null){
            vh.getRl_yishouqin().setVisibility(View.GONE);
        }else if((good.getTotalValidStockQty().longValue() == 0)){
            vh.getRl_yishouqin().setVisibility(View.VISIBLE);
            vh.getTvUpload().setBackground(mActivity.getResources().getDrawable(R.drawable.searche2_item_upload_gray_shape));
        }else{
            vh.getRl_yishouqin().setVisibility(View.GONE);
        }
        vh.getTvMinTradePrice().setText("建议零售价:¥"+ Util.bigDecimalToTwo(good.getMinRetailPrice()));
        Util.scribing(vh.getTvOldprice(),Util.bigDecimalToTwo(good.getMinScribingPrice()));
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cloud shops open the cloud price page; all others open the detail page marked as
                // coming from the shop worker.
                if (MyApplication.mShopType != null && "CLOUD_MASTER".equals(MyApplication.mShopType)){
                    H5Util.openH5(mActivity,Constants.H5HOST+"pages/yun-goods-price/yun-goods-price?itemId="+good.getItemId());
                }else{
                    H5Util.openH5(mActivity,Constants.H5HOST+"pages/goodsdetail/goodsdetail?itemId="+good.getItemId()+"&frompage=shopworker");
                }
            }
        });
        vh.getTvUpload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sold-out items ignore taps; a null stock count is treated as in stock.
                if (good.getTotalValidStockQty() != null && (good.getTotalValidStockQty().longValue() == 0)){
                    return;
                }
                // A missing shop info or an unopened account opens the admin page instead of
                // pricing.
                if (UserFragment.mShopInfo == null || !UserFragment.mShopInfo.isOpenAccountStatus()){
                    H5Util.openH5(mActivity,Constants.H5HOST+"pages/cometo-admin/cometo-admin");
                }else{
                    if (MyApplication.mShopType != null && "CLOUD_MASTER".equals(MyApplication.mShopType)){
                        H5Util.openH5(mActivity,Constants.H5HOST+"pages/yun-goods-price/yun-goods-price?itemId="+good.getItemId());
                    }else{
                        // The same two keys are written by the on-shelf label's handler before it
                        // opens this pricing page.
                        SpUtil.getInstance().setInt("itemId",good.getItemId());
                        SpUtil.getInstance().setInt("cId",cid);
                        H5Util.openH5(mActivity,Constants.H5HOST+"pages/goods-price/goods-price?itemId="+good.getItemId());
                    }
                }
            }
        });
        // Unlike the upload button, this handler checks shop type before stock and skips the
        // account check, so cloud shops reach their price page even when sold out.
        vh.getTv_alreadupload().setOnClickListener(new View.OnClickListener() { //修改价格
            @Override
            public void onClick(View view) {
                if (MyApplication.mShopType != null && "CLOUD_MASTER".equals(MyApplication.mShopType)){
                    H5Util.openH5(mActivity,Constants.H5HOST+"pages/yun-goods-price/yun-goods-price?itemId="+good.getItemId());
                }else{
                    if (good.getTotalValidStockQty() != null && (good.getTotalValidStockQty().longValue() == 0)){
                        return;
                    }
                    SpUtil.getInstance().setInt("itemId",good.getItemId());
                    SpUtil.getInstance().setInt("cId",cid);
                    H5Util.openH5(mActivity,Constants.H5HOST+"pages/goods-price/goods-price?itemId="+good.getItemId());
                }
            }
        });
    }
}
