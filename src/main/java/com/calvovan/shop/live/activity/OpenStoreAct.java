/*
 * Shows the open-store layout on top of BaseAct and adds no behavior of its own.
 */
package com.calvovan.shop.live.activity;

import android.os.Bundle;

import com.calvovan.shop.live.R;

public class OpenStoreAct extends BaseAct {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_store);
    }


}
