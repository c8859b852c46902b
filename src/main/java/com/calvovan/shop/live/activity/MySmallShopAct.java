/*
 * Shows the small-shop layout on top of BaseAct and adds no logic of its own.
 */
package com.calvovan.shop.live.activity;

import android.os.Bundle;

import com.calvovan.shop.live.R;

public class MySmallShopAct extends BaseAct{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_small_shop);
    }
}
