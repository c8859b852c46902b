/*
 * Shows the price-setting layout with a titled bar and no other behaviour of its own.
 */
package com.calvovan.shop.live.activity.live;

import android.os.Bundle;

import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.BaseAct;

public class PriceSettingAct extends BaseAct{

 @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_setting);
        setTitleBar("价格设置", true, null, true);

    }
}
