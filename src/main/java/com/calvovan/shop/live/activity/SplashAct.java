/*
 * Decides where the app starts. Without a stored token it opens the login screen; otherwise it
 * asks the server for the shop-opening status and routes by that number. Statuses 3 and 4 open the
 * main screen and carry along any deep-link payload, 0, 1, 2 and 20 open H5 setup pages, and
 * failures return to login.
 */
package com.calvovan.shop.live.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.constants.Constants;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.utils.H5Util;
import com.example.kang_base.utils.IntentUtil;
import com.example.kang_base.utils.SpUtil;
import com.example.kang_base.utils.ToastUtil;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class SplashAct extends BaseAct {
    @BindView(R.id.root)
    RelativeLayout root;

    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // When the splash is not the first activity of its task, it closes at once and skips
        // routing, leaving the screens already in the task in front.
        if (!this.isTaskRoot()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        showAgreementTip();
    }

    /**
     * 未登录时跳转登录页，否则请求开店流程状态
     */
    private void showAgreementTip() {
        // An empty or missing token counts as logged out.
        if (TextUtils.isEmpty(SpUtil.getInstance().getString("token"))) {
            IntentUtil.push(this, LoginAct.class, -1);
            finish();
        } else {
            sendOpenProcess();
        }
    }

    /**
     * Routes by the integer entry of the response. A false status shows the server's message and
     * returns to login; a null result shows the error text derived from the code and does the
     * same. A successful response with a null entry leaves the splash open without navigating.
     */
    private ApiCallback<CommPojo<Integer>> sendOpenProcessCallback = new ApiCallback<CommPojo<Integer>>() {

        @Override
        public void onApiDataResult(CommPojo<Integer> result, int code) {
            super.onApiDataResult(result, code);
            if (result != null) {
                if (result.isStatus()) {
                    if (result.getEntry() != null) {
                        // For 3 and 4, a deep-link URI takes priority: its "data" query value is
                        // passed to MainAct as "agreejump". If the URI lacks that value, MainAct
                        // opens plain even when an "agreejump" extra exists. Without a URI, an
                        // existing "agreejump" extra is forwarded unchanged.
                        if (result.getEntry() == 4 || result.getEntry() == 3) {
                            if (getIntent() != null && getIntent().getData() != null) {
                                String httpUrl = getIntent().getData().getQueryParameter("data");
                                if (!TextUtils.isEmpty(httpUrl)) {
                                    IntentUtil.pushExtraStr(SplashAct.this, MainAct.class, "agreejump", httpUrl, -1);
                                } else {
                                    IntentUtil.push(SplashAct.this, MainAct.class, -1);
                                }
                            } else if (getIntent().hasExtra("agreejump")) {
                                IntentUtil.pushExtraStr(SplashAct.this, MainAct.class, "agreejump", getIntent().getStringExtra("agreejump"), -1);
                            } else {
                                IntentUtil.push(SplashAct.this, MainAct.class, -1);
                            }
                        } else if (result.getEntry() == 1) {
                            // Each H5 branch clears Constants.isH5Back before opening its page;
                            // statuses 0 and 20 also append the stored phone number.
                            Constants.isH5Back = false;
                            H5Util.openH5(SplashAct.this, Constants.H5HOST + "pages/bankcard/bankcard");
                        } else if (result.getEntry() == 2) {
                            Constants.isH5Back = false;
                            H5Util.openH5(SplashAct.this, Constants.H5HOST + "pages/storegrade/storegrade");
                        } else if (result.getEntry() == 20) {
                            Constants.isH5Back = false;
                            H5Util.openH5(SplashAct.this, Constants.H5HOST + "pages/invitecode/invitecode?&mark=&phone=" + SpUtil.getInstance().getString("phone"));
                        } else if (result.getEntry() == 0) {
                            Constants.isH5Back = false;
                            H5Util.openH5(SplashAct.this, Constants.H5HOST + "pages/enter/enter?phone=" + SpUtil.getInstance().getString("phone"));
                        }
                        // Runs for every non-null entry, including values with no branch above,
                        // which close the splash without opening another screen.
                        finish();
                    }
                } else {
                    ToastUtil.showToast(SplashAct.this, result.getMessage());
                    IntentUtil.push(SplashAct.this, LoginAct.class, -1);
                    finish();
                }
            } else {
                ToastUtil.showToast(SplashAct.this, ApiManage.onDataError(code));
                IntentUtil.push(SplashAct.this, LoginAct.class, -1);
                finish();
            }
        }
    };

    /**
     * The reply is parsed as CommPojo<Integer> and delivered to the callback's onApiDataResult.
     */
    private void sendOpenProcess() {
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).openProcess();
        ApiManage.onCommRequestApi(sendOpenProcessCallback, call, new TypeReference<CommPojo<Integer>>() {
        }.getType());
    }
}
