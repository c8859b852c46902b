/*
 * Shows the activity_yun_invite_user layout on creation and adds no other behaviour of its own to
 * BaseAct.
 */
package com.calvovan.shop.live.activity.yuncang;

import android.os.Bundle;

import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.BaseAct;

public class YunInviteUserAct extends BaseAct {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yun_invite_user);
    }
}
