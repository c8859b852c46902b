/*
 * Settings screen whose rows open a web page, the phone dialer, the about screen, a cache-clearing
 * confirmation and logout, all dispatched through one onClick switch on view id. The version label
 * and the cache size are filled once in onCreate. Confirming the cache dialog clears Glide's disk
 * cache and any WebView cookies, then sets the size label to 0.0 directly instead of measuring the
 * cache again.
 */
package com.calvovan.shop.live.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.mvvm.view.fragment.dialog.CommonDialogFragment;
import com.example.kang_base.utils.H5Util;
import com.example.kang_base.utils.IntentUtil;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.util.GlideCatchUtil;
import com.tencent.smtt.sdk.CookieManager;

public class SettingAct extends BaseAct {

    @BindView(R.id.rl_yinsi)
    RelativeLayout rlYinsi;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.rl_cache)
    RelativeLayout rlCache;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        setTitleBar("设置", true, null, true);

        rlYinsi.setOnClickListener(this);
        rlPhone.setOnClickListener(this);
        // The version gets a "v" prefix, so 1.2.0 is shown as v1.2.0.
        tvVersion.setText("v" + Util.getVersion(this));
        tvExit.setOnClickListener(this);
        rlCache.setOnClickListener(this);
        // The cache size is read once here and is not refreshed while the screen stays open.
        tvCache.setText(GlideCatchUtil.getInstance().getCacheSize());
        rlAbout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_yinsi:
                H5Util.openH5(this, "https://cdn.shop.example/assets/html/agreement.html?aree=3");
                break;
            case R.id.rl_phone:
                callPhone("05550000000");
                break;
            case R.id.tv_exit:
                ApiManage.exitToLogin();
                break;
            case R.id.rl_cache:
                // The left callback is empty; all the clearing happens in onClickRightText.
                new CommonDialogFragment(this, "清除缓存", "你确定要清除缓存吗？", "取消", "确定", new CommonDialogFragment.Callback() {
                    @Override
                    public void onClickLeft() {
                    }

                    @Override
                    public void onClickRightText() {
                        GlideCatchUtil.getInstance().clearCacheDiskSelf();
                        CookieManager cookieManager = CookieManager.getInstance();
                        // The manager instance is checked for null before use, and cookies are
                        // removed only when some exist.
                        if (cookieManager != null) {
                            if (cookieManager.hasCookies()) {
                                cookieManager.removeAllCookie();
                            }
                        }
                        tvCache.setText("0.0");
                    }
                }).show(getSupportFragmentManager(), CommonDialogFragment.class.getSimpleName());
                break;
            case R.id.rl_about:
                IntentUtil.push(SettingAct.this, AboutAct.class, -1);
                break;
        }


    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in, so the user still places the call
     * and no call permission is needed.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);  //直接打开拨号界面  ACTION_CALL:手机直接拨打电话
        intent.setData(Uri.parse("tel:" + phoneNum)); // 设置手机号
        startActivity(intent);
    }


}
