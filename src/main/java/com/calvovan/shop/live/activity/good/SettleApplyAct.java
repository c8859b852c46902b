/*
 * Opens the settle-apply screen: it sets its layout and binds views, with no other behaviour.
 */
package com.calvovan.shop.live.activity.good;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.BaseAct;

public class SettleApplyAct extends BaseAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settle_apply);
        ButterKnife.bind(this);
    }
}
