/*
 * Loads the page given in the intent into a WebView with JavaScript on and exposes a JSHook as
 * window.android, whose calls land in the public methods here. Those calls either reveal the share
 * and rules icons or start a server request, whose callback opens the good editor or hands payment
 * data to WeChat. The page title feeds the screen title, and both the back arrow and system back
 * step through the page history before leaving. The WeChat API made in onCreate serves both
 * sharing and payment.
 */
package com.calvovan.shop.live.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.constants.Constants;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.mvvm.view.fragment.dialog.CommonDialogFragment;
import com.example.kang_base.utils.IntentUtil;
import com.example.kang_base.utils.RequestBodyUtil;
import com.example.kang_base.utils.ToastUtil;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.good.upload.ReleaseGoodActivity;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.fragment.UserFragment;
import com.calvovan.shop.live.pojo.JSHook;
import com.calvovan.shop.live.pojo.PayInfo;
import com.calvovan.shop.live.pojo.ReleaseGood;
import com.calvovan.shop.live.util.AndroidBug5497Workaround;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * The app's H5 page screen. H5Util opens it with the extra "url"; the page talks to the app through
 * JSHook (JavaScript interface "android"), which calls back sendkxpOrderPay, onEdit,
 * setShowShareIcon and setShowQuestionIcon.
 */
public class JsBridgeH5Activity extends H5BaseAct {

    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.tv_close)
    TextView mTvClose;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_wenhao)
    ImageView iv_wenhao;

    private IWXAPI api;
    /**
     * Rules text the page gave with setShowQuestionIcon, shown when the question icon is tapped.
     */
    private String mQuestionContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_js_bridge_h5);
        ButterKnife.bind(this);
        AndroidBug5497Workaround.assistActivity(this);
        // Onboarding pages opened from SplashAct/LoginAct (isH5Back false) have no app screen to go
        // back to, so they get no back button.
        setTitleBar("", Constants.isH5Back, null, true, true);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mTvClose.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_wenhao.setOnClickListener(this);

        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage are turned on so the page's scripts, and the JSHook calls
        // they make, can run; the page reaches the hook as window.android.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.addJavascriptInterface(new JSHook(mWebView, this), "android");
        // Links open inside this screen, and the page title becomes the screen title.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title shown here is also the title that sharePage sends.
                tvTitle.setText(title);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        // Back steps through the page history first; only the first page closes the screen.
        if (v.getId() == R.id.iv_back && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        // Every other click, including back on the first page, goes to the base class first and
        // then to the ids below.
        super.onClick(v);
        // tv_close leaves the screen at once, skipping any page history.
        switch (v.getId()) {
            case R.id.tv_close:
                finish();
                break;
            case R.id.iv_share:
                sharePage();
                break;
            case R.id.iv_wenhao:
                new CommonDialogFragment(this, "规则说明", mQuestionContent, null, "确定", null).show(getSupportFragmentManager(), CommonDialogFragment.class.getSimpleName());
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // System back follows the same rule as the back arrow.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * JSHook "setShowShareIcon": shows the share icon, which shares the current page to a WeChat
     * chat.
     */
    public void setShowShareIcon(String params) {
        iv_share.setVisibility(View.VISIBLE);
    }

    /**
     * JSHook "setShowQuestionIcon": params is a JSON object whose "content" is the rules text.
     */
    public void setShowQuestionIcon(String params) {
        // For example, {"content":"Rules"} stores "Rules"; with no "content" key, getString gives
        // null and the icon still shows.
        mQuestionContent = JSONObject.parseObject(params).getString("content");
        iv_wenhao.setVisibility(View.VISIBLE);
    }

    private void sharePage() {
        WXWebpageObject webpageObject = new WXWebpageObject();
        // Shares the address now showing, which may differ from the "url" extra once the user has
        // followed links.
        webpageObject.webpageUrl = mWebView.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = tvTitle.getText().toString();
        msg.description = "";
        // The thumbnail is the bundled wxpic drawable, turned into bytes for the message.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.wxpic);
        msg.thumbData = Util.bmpToByteArray(bmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // sendReq hands the request to the WeChat app; no result is handled here.
        api.sendReq(req);
    }

    /**
     * JSHook "selfItemEditorAction": loads the self-operated good and opens it for editing.
     */
    public void onEdit(int itemId) {
        // A progress dialog shows until onDetailCallback answers.
        showDialog();
        // itemId goes to detailById, and the typed CommPojo<ReleaseGood> reply arrives in
        // onDetailCallback.
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).detailById(itemId);
        ApiManage.onCommRequestApi(onDetailCallback, call, new TypeReference<CommPojo<ReleaseGood>>() {
        }.getType());
    }

    private ApiCallback<CommPojo<ReleaseGood>> onDetailCallback = new ApiCallback<CommPojo<ReleaseGood>>() {
        @Override
        public void onApiDataResult(CommPojo<ReleaseGood> bean, int responseCode) {
            super.onApiDataResult(bean, responseCode);
            // Dismisses the dialog that onEdit opened before looking at the reply.
            dissmissDialog();
            // A null bean is shown as a bad network and a false status shows the server's message;
            // on success the good is passed as "model" to ReleaseGoodActivity.
            if (bean != null) {
                if (bean.isStatus()) {
                    IntentUtil.pushExtraObj(JsBridgeH5Activity.this, ReleaseGoodActivity.class, "model", bean.getEntry(), -1);
                } else {
                    ToastUtil.showToast(JsBridgeH5Activity.this, bean.getMessage());
                }
            } else {
                ToastUtil.showToast(JsBridgeH5Activity.this, getString(R.string.net_bad));
            }
        }
    };

    /**
     * JSHook "getOrderId": asks for the WeChat payment of the page's order and hands it to WeChat.
     */
    public void sendkxpOrderPay(String orderId) {
        showDialog();
        JSONObject object = new JSONObject();
        // The page's order id goes as relationId; payType is sent as the fixed code shown.
        object.put("relationId", orderId);
        object.put("payType", "09");
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).kxpOrderPay(RequestBodyUtil.setBody(object));
        // The reply lands in sendkxpOrderPayCallback, which also closes the progress dialog.
        ApiManage.onCommRequestApi(sendkxpOrderPayCallback, call, new TypeReference<CommPojo<PayInfo>>() {
        }.getType());
    }

    private ApiCallback<CommPojo<PayInfo>> sendkxpOrderPayCallback = new ApiCallback<CommPojo<PayInfo>>() {
        @Override
        public void onApiDataResult(CommPojo<PayInfo> data, int requestId) {
            super.onApiDataResult(data, requestId);
            dissmissDialog();
            if (data != null) {
                if (data.isStatus()) {
                    // Only a successful reply with an entry starts WeChat payment, using this
                    // screen's api; every other reply shows a toast.
                    if (data.getEntry() != null) {
                        UserFragment.startWXPay(api, data.getEntry().getPayInfo());
                    } else {
                        ToastUtil.showToast(JsBridgeH5Activity.this, data.getMessage());
                    }
                } else {
                    ToastUtil.showToast(JsBridgeH5Activity.this, data.getMessage());
                }
            } else {
                ToastUtil.showToast(JsBridgeH5Activity.this, getString(R.string.net_bad));
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The WebView is destroyed first, which ends its page and the JSHook it holds.
        mWebView.destroy();
        super.onDestroy();
    }
}
