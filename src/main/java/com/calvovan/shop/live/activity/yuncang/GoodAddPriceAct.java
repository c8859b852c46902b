/*
 * Opens a screen for cloud-warehouse goods markup that only inflates its layout, binds views and
 * sets the title bar, with no data loading.
 */
package com.calvovan.shop.live.activity.yuncang;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.BaseAct;

public class GoodAddPriceAct extends BaseAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_add_price);
        ButterKnife.bind(this);
        setTitleBar("云仓商品加价", true,null, true);
    }
}
