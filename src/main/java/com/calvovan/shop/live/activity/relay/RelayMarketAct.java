/*
 * Opens the relay market screen: it sets its layout, binds views and sets the title bar with the
 * text "转播市场" and no right-hand text.
 */
package com.calvovan.shop.live.activity.relay;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.BaseAct;

public class RelayMarketAct extends BaseAct {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relay_market);
        ButterKnife.bind(this);

        setTitleBar("转播市场",true,null,true);
    }
}
