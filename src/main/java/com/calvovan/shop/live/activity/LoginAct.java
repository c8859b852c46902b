/*
 * Signs a shop user in with a phone number and SMS code, then asks the server for an
 * opening-process state and routes to the main screen or a web page based on it. Two text watchers
 * keep the login button enabled only while the phone has 11 characters and the code field is not
 * blank. A successful code request starts a 60-second countdown on the send button. A successful
 * login stores the user and chains straight into the process request. On each resume an agreement
 * dialog is shown until it has been accepted.
 */
package com.calvovan.shop.live.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.constants.Constants;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.entity.old.UserBean;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.manager.UserManger;
import com.example.kang_base.mvvm.view.fragment.dialog.CommonDialogFragment;
import com.example.kang_base.utils.H5Util;
import com.example.kang_base.utils.IntentUtil;
import com.example.kang_base.utils.RequestBodyUtil;
import com.example.kang_base.utils.SpUtil;
import com.example.kang_base.utils.ToastUtil;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.umeng.analytics.MobclickAgent;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class LoginAct extends BaseAct {
    /**
     * Entry from the last successful login response, also handed to the user manager.
     */
    private UserBean mUserBean;
    /**
     * Kept so that onDestroy can cancel a running countdown.
     */
    private CountDownTimer mCountDownTimer;
    @BindView(R.id.ed_phone)
    EditText mEdPhone;
    @BindView(R.id.ed_pass)
    EditText mEdPass;
    @BindView(R.id.tv_getCode)
    TextView mTvGetCode;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_text)
    TextView tvText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the keyboard opens, and is set before
        // super.onCreate and before the content view is attached.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView so the views exist, and addListener must follow
        // binding because it dereferences the bound fields.
        ButterKnife.bind(this);
        setTitleBar("", false, "", false);

        //页面标题栏
        titlebarLine.setVisibility(View.GONE);

        addListener();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        showAgreementTip();
    }

    private void addListener() {
        mTvGetCode.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);

        // Each watcher tests its own new text together with the other field's current text, so an
        // edit in either field recomputes the button state from both.
        mEdPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: phone "13800000000" (11 characters) with code "1234" enables login,
                // while code "   " trims to empty and disables it.
                if (s.toString().trim().length() == 11 && !TextUtils.isEmpty(mEdPass.getText().toString().trim())) {
                    mTvLogin.setEnabled(true);
                } else {
                    mTvLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEdPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mEdPhone.getText().toString().trim().length() == 11 && !TextUtils.isEmpty(s.toString().trim())) {
                    mTvLogin.setEnabled(true);
                } else {
                    mTvLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class receives every click before the ids below are handled.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_getCode:
                //发送验证码
                if (TextUtils.isEmpty(mEdPhone.getText().toString())) {
                    ToastUtil.showToast(this, "请输入手机号");
                    return;
                } else if (mEdPhone.getText().toString().trim().length() != 11) {
                    ToastUtil.showToast(this, "手机位数不正确");
                    return;
                }
                sendRegisterSendMobileCode();
                break;
            case R.id.tv_login:
                // The analytics event is logged on every tap, before the request and regardless of
                // its outcome.
                MobclickAgent.onEvent(this, "手机号码登录页");
                //登录
                sendLogin();
                break;
        }
    }

    /**
     * Performs no field checks of its own and relies on the watchers having enabled the button
     * only for valid input.
     */
    private void sendLogin() {
        dialog.show();

        JSONObject param = new JSONObject();
        param.put("phone", mEdPhone.getText().toString().trim());
        param.put("smsCode", mEdPass.getText().toString().trim());

        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class)
                .doSmsLoginForApplyShop(RequestBodyUtil.setBody(param));
        // The anonymous TypeReference subclass keeps the generic type CommPojo<UserBean> at
        // runtime, so the response body can be parsed into it.
        ApiManage.onCommRequestApi(sendLoginCallback, call, new TypeReference<CommPojo<UserBean>>() {
        }.getType());
    }

    private ApiCallback<CommPojo<UserBean>> sendLoginCallback =
            new ApiCallback<CommPojo<UserBean>>() {
                @Override
                public void onApiDataResult(CommPojo<UserBean> data, int flag) {
                    super.onApiDataResult(data, flag);
                    dialog.dismiss();

                    if (data != null) {
                        if (data.isStatus()) {
                            // The user is stored before the process request is made, so that
                            // request runs after the login state has been set.
                            mUserBean = data.getEntry();
                            UserManger.getInstance().setUserBean(mUserBean);

                            sendOpenProcess();
                        } else {
                            // A failed status shows the server message; a null result falls to the
                            // error text derived from the flag.
                            ToastUtil.showToast(LoginAct.this, data.getMessage());
                        }
                    } else {
                        ToastUtil.showToast(LoginAct.this, ApiManage.onDataError(flag));
                    }
                }
            };

    private void sendOpenProcess() {
        // The progress dialog is shown again because the login callback already dismissed it.
        dialog.show();

        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class)
                .openProcess();

        ApiManage.onCommRequestApi(sendOpenProcessCallback, call, new TypeReference<CommPojo<Integer>>() {
        }.getType());
    }

    private void showAgreementTip() {
        // Only the "同意" button writes this flag, so until then the dialog shows on each resume
        // unless it is already open.
        boolean isAgreeAgreement = SpUtil.getInstance().getBoolean("has_agree_agreement");
        // The tag lookup stops a second dialog from being stacked when resume runs again while the
        // first is still showing.
        if (!isAgreeAgreement && getSupportFragmentManager()
                .findFragmentByTag(CommonDialogFragment.class.getSimpleName()) == null) {
            new CommonDialogFragment(this, "服务协议和隐私协议", "请您注册前务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向您提供即时通讯、内容分享等服务，我们需要收集您的设备信息、操作日志等个人信息。您可以在“设置”中查看、变更、删除个人信息并管理您的授权。\n " +
                    "您可阅读<a href=\"https://cdn.shop.example/assets/html/agreement.html?aree=1/\">《服务协议》</a>和<a href=\"https://cdn.shop.example/assets/html/agreement.html?aree=3/\">《隐私协议》</a>了解详细信息。如无问题，请您点击“同意”开始接受我们的服务", "退出", "同意",
                    new CommonDialogFragment.Callback() {
                        @Override
                        public void onClickLeft() {
                            // Leaving without agreeing writes no flag, so the dialog returns the
                            // next time this screen resumes.
                            LoginAct.this.finish();
                        }

                        @Override
                        public void onClickRightText() {
                            SpUtil.getInstance().setBoolean("has_agree_agreement", true);
                        }
                    })
                    .show(getSupportFragmentManager(), CommonDialogFragment.class.getSimpleName());
        }
    }

    /**
     * Routes on the integer entry returned by the server. Entries 3 and 4 open the main screen.
     * Entries 1, 2, 20 and 0 clear Constants.isH5Back and open a web page under Constants.H5HOST.
     */
    private ApiCallback<CommPojo<Integer>> sendOpenProcessCallback =
            new ApiCallback<CommPojo<Integer>>() {
                @Override
                public void onApiDataResult(CommPojo<Integer> data, int flag) {
                    super.onApiDataResult(data, flag);
                    dialog.dismiss();

                    if (data != null) {
                        if (data.isStatus()) {
                            // With a successful status but a null entry, nothing is opened and
                            // this screen stays open.
                            if (data.getEntry() != null) {
                                if (data.getEntry() == 4 || data.getEntry() == 3) {
                                    IntentUtil.push(LoginAct.this, MainAct.class, -1);
                                } else if (data.getEntry() == 1) {
                                    Constants.isH5Back = false;
                                    H5Util.openH5(LoginAct.this, Constants.H5HOST + "pages/bankcard/bankcard");
                                } else if (data.getEntry() == 2) {
                                    Constants.isH5Back = false;
                                    H5Util.openH5(LoginAct.this, Constants.H5HOST + "pages/storegrade/storegrade");
                                } else if (data.getEntry() == 20) {
                                    Constants.isH5Back = false;
                                    // This URL uses the untrimmed phone text, while the request
                                    // parameters used the trimmed value.
                                    H5Util.openH5(LoginAct.this, Constants.H5HOST + "pages/invitecode/invitecode?&mark=&phone=" + mEdPhone.getText().toString());
                                } else if (data.getEntry() == 0) {
                                    Constants.isH5Back = false;
                                    H5Util.openH5(LoginAct.this, Constants.H5HOST + "pages/enter/enter?phone=" + mEdPhone.getText().toString());
                                }
                                // Runs for any non-null entry, including one that matches no
                                // branch, such as 5, so the screen closes without opening
                                // anything.
                                finish();
                            }
                        } else {
                            ToastUtil.showToast(LoginAct.this, data.getMessage());
                        }
                    } else {
                        ToastUtil.showToast(LoginAct.this, ApiManage.onDataError(flag));
                    }
                }
            };

    private void sendRegisterSendMobileCode() {
        // The request sends the trimmed phone with a fixed codeType of 20.
        dialog.show();

        JSONObject param = new JSONObject();
        param.put("phone", mEdPhone.getText().toString().trim());
        param.put("codeType", 20);

        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class)
                .sendCode(RequestBodyUtil.setBody(param));
        ApiManage.onCommRequestApi(sendMobileCodeCallback, call, new TypeReference<CommPojo<Boolean>>() {
        }.getType());
    }

    /**
     * The countdown starts only on a successful status. The progress dialog is closed after either
     * branch, unlike the other callbacks, which close it first.
     */
    private ApiCallback<CommPojo<Boolean>> sendMobileCodeCallback =
            new ApiCallback<CommPojo<Boolean>>() {
                @Override
                public void onApiDataResult(CommPojo<Boolean> data, int flag) {
                    super.onApiDataResult(data, flag);

                    if (data != null) {
                        if (data.isStatus()) {
                            startTimeCode();
                        } else {
                            ToastUtil.showToast(LoginAct.this, data.getMessage());
                        }
                    } else {
                        ToastUtil.showToast(LoginAct.this, ApiManage.onDataError(flag));
                    }

                    dissmissDialog();
                }
            };

    private void startTimeCode() {
        // Disabling the button stops a new code request while the countdown is running.
        mTvGetCode.setEnabled(false);

        // Ticks once a second for 60 seconds. A tick at 45,300 ms left shows "45s后重发" because
        // integer division drops the fraction.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvGetCode.setEnabled(false);
                mTvGetCode.setText((millisUntilFinished / 1000) + "s后重发");
            }

            @Override
            public void onFinish() {
                // Re-enables the button and shows the resend label once the 60 seconds are up.
                mTvGetCode.setEnabled(true);
                mTvGetCode.setText("重发");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to the button after the activity has been
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
