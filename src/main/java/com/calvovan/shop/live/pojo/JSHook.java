/*
 * Links a web page to the app. The page calls call() with a command name, a parameter string and a
 * callback id, and the app answers through loadUrl(), which runs callback(...) in the WebView.
 * call() posts its work to the activity's UI thread and picks the action by exact name match;
 * names it does not know do nothing. Several commands cast the activity to JsBridgeH5Activity, so
 * with any other activity those commands fail, and the failure is only printed.
 */
package com.calvovan.shop.live.pojo;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.entity.old.UserBean;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.manager.AppManager;
import com.example.kang_base.manager.UserManger;
import com.example.kang_base.utils.IntentUtil;
import com.example.kang_base.utils.SpUtil;
import com.example.kang_base.utils.ToastUtil;
import com.calvovan.shop.live.activity.JsBridgeH5Activity;
import com.calvovan.shop.live.activity.MainAct;
import com.calvovan.shop.live.activity.good.GoodManagerAct;
import com.calvovan.shop.live.fragment.UserFragment;
import com.calvovan.shop.live.util.IUpdateViewManager;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

/**
 * java与js交互类
 */

public class JSHook {
    private WebView mWebView;
    private Activity mActivity;

    /**
     * Command names sent by the page, compared with equals, so matching is exact and
     * case-sensitive.
     */
    private static final String FINISH = "finish";
    private static final String GOMAIN = "goMain";
    private static final String TOAST = "toast";
    private static final String EXIT = "exit";
    private static final String SETUSERINFO = "setUserinfo";
    //跳转到商品管理界面
    private static final String RELEASEGOOD = "releasegood";
    private static final String GETORDERID = "getOrderId";
    private static final String GOWORKTAB = "goWorkTab";

    private static final String SELFITEMEDITORACTION = "selfItemEditorAction";

    //显示分享按钮
    private static final String SETSHOWSHAREICON = "setShowShareIcon";

    private static final String setShowQuestionIcon = "setShowQuestionIcon";

    //开户成功,通知个人中心切换按钮
    private static final String OPENSHOPFINISH = "openShopFinish";

    /**
     * Either argument may be null: call() then does nothing without an activity, and loadUrl()
     * does nothing without a web view.
     */
    public JSHook(WebView webView, Activity activity) {
        this.mWebView = webView;
        this.mActivity = activity;
    }


    /**
     * Returns at once, and the command runs later on the UI thread. Any failure there, such as bad
     * JSON in params, a missing key or a failed cast, is caught inside the Runnable and never
     * reaches the page.
     */
    @JavascriptInterface
    public void call(final String name, final String params, final int callbackid) throws Exception {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject object = null;
                        if (FINISH.equals(name)) {
                            mActivity.finish();
                        } else if (GOMAIN.equals(name)) {
                            AppManager.getAppManager().finishAllActivity();
                            IntentUtil.push(mActivity, MainAct.class, -1);
                        } else if (TOAST.equals(name)) {
                            // Expects params such as {"toast":"..."}. getString throws when the
                            // key is missing, and the outer catch absorbs that.
                            object = new JSONObject(params);
                            ToastUtil.showToast(mActivity, object.getString("toast"));
                            // Only the exact text 操作成功 triggers the notify. Its key appends the
                            // stored int "cId"; for example, cId 7 gives "hometabfragment7".
                            if (object.getString("toast").equals("操作成功")) {
                                //通知刷新hometabfragment
                                IUpdateViewManager.getInstance().notifyIUpdateView("hometabfragment" + SpUtil.getInstance().getInt("cId"), null);
                            }
                        } else if (EXIT.equals(name)) {
                            //到登录界面
                            ApiManage.exitToLogin();
                        } else if (SETUSERINFO.equals(name)) {
                            // params must be the whole user object as JSON. fastjson maps it onto
                            // a UserBean, which then replaces the current user through the static
                            // setter.
                            UserBean userBean = JSON.parseObject(params,
                                    new TypeReference<UserBean>() {
                                    });
                            UserManger.getInstance();
                            UserManger.setUserBean(userBean);
                        } else if (GETORDERID.equals(name)) {
                            object = new JSONObject(params);
                            String orderId = object.getString("orderId");
                            ((JsBridgeH5Activity) mActivity).sendkxpOrderPay(orderId);
                        } else if (RELEASEGOOD.equals(name)) {
                            IntentUtil.push(mActivity, GoodManagerAct.class, -1);
                        } else if (GOWORKTAB.equals(name)) {
                            mActivity.finish();
                        } else if (SELFITEMEDITORACTION.equals(name)) {
                            //给自运营商品添加点击编辑按钮的回调
                            object = new JSONObject(params);
                            // org.json getInt also accepts a numeric string such as "42"; any
                            // other value throws and is caught below.
                            int itemId = object.getInt("itemId");
                            ((JsBridgeH5Activity) mActivity).onEdit(itemId);
                        } else if (SETSHOWSHAREICON.equals(name)) {
                            ((JsBridgeH5Activity) mActivity).setShowShareIcon(params);
                        } else if (setShowQuestionIcon.equals(name)) {
                            ((JsBridgeH5Activity) mActivity).setShowQuestionIcon(params);
                        } else if (OPENSHOPFINISH.equals(name)) {
                            //开户成功,通知个人中心切换按钮
                            if (UserFragment.mShopInfo == null) {
                                // mShopInfo is a shared static. When it is absent, a new ShopInfo
                                // with only the open-account flag set is stored; otherwise only
                                // that flag changes on the existing one.
                                ShopInfo shopInfo = new ShopInfo();
                                shopInfo.setOpenAccountStatus(true);
                                UserFragment.mShopInfo = shopInfo;
                            } else {
                                UserFragment.mShopInfo.setOpenAccountStatus(true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Builds javascript:callback('dwr',id,'data') and loads it. fastjson objects are serialized
     * with toJSONString and anything else with String.valueOf, so null data becomes the text null.
     */
    public void loadUrl(String dwr, int callbackid, Object data) {
        if (mWebView != null) {
            if (data instanceof com.alibaba.fastjson.JSONObject) {
                com.alibaba.fastjson.JSONObject jsonObject = (com.alibaba.fastjson.JSONObject) data;
                String json = jsonObject.toJSONString();
                // For dwr "x", callbackid 5 and {"a":1}, this loads
                // javascript:callback('x',5,'{\"a\":1}').
                mWebView.loadUrl("javascript:callback('" + escapeJsString(dwr) + "'," + callbackid + ",'" + escapeJsString(json) + "')");
            } else {
                mWebView.loadUrl("javascript:callback('" + escapeJsString(dwr) + "'," + callbackid + ",'" + escapeJsString(String.valueOf(data)) + "')");
            }

        }
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '%':
                    sb.append("\\u0025");
                    break;
                case '<':
                    sb.append("\\u003c");
                    break;
                // U+2028 and U+2029 end a line in older JavaScript string literals, so they are
                // escaped like \n.
                case 0x2028:
                    sb.append("\\u2028");
                    break;
                case 0x2029:
                    sb.append("\\u2029");
                    break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }

}
