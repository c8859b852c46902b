/*
 * Shows the app's version: ButterKnife.bind must follow setContentView, where tvVersion exists,
 * and the version is then shown with a "v" prefix.
 */
package com.calvovan.shop.live.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;

/**
 * 关于: shows the app's version name, opened from SettingAct.
 */
public class AboutAct extends BaseAct {

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        setTitleBar("关于", true, null, true);
        tvVersion.setText("v" + Util.getVersion(this));
    }
}
