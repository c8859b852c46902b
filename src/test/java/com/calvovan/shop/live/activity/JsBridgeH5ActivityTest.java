/*
 * Robolectric tests of the H5 screen that shows a web page inside the app. They reach the screen
 * from buttons on the main activity and drive it through the JSHook registered as "android" and
 * through its web chrome client. They then check the screen's views, dialogs, toasts, started
 * activities and stored user. WeChat results are measured by counting failure lines logged by its
 * SDK, and pagePost sends the page's own requests to the test server.
 */
package com.calvovan.shop.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.good.GoodManagerAct;
import com.calvovan.shop.live.activity.good.upload.ReleaseGoodActivity;
import com.calvovan.shop.live.fragment.UserFragment;
import com.calvovan.shop.live.pojo.JSHook;
import com.calvovan.shop.live.pojo.ReleaseGood;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;
import com.example.kang_base.constants.Constants;
import com.example.kang_base.manager.UserManger;
import com.example.kang_base.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeH5ActivityTest {

    @Before
    public void setUp() throws Exception {
        App.start();
        // No WeChat app here: starting its screens fails as on a phone without it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @After
    public void tearDown() {
        App.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The platform view that the X5 stand-in shows the page in. */
    private static WebView web(Activity h5) {
        // The page view is the first child of the webview container, not the container itself.
        return (WebView) ((ViewGroup) h5.findViewById(R.id.webview)).getChildAt(0);
    }

    private static ShadowWebView page(Activity h5) {
        return shadowOf(web(h5));
    }

    /** The bridge the activity registers for the page's script. */
    private static JSHook hook(Activity h5) {
        // Fetches the object that the activity added with addJavascriptInterface under the name
        // "android".
        return (JSHook) page(h5).getJavascriptInterface("android");
    }

    /** How often the WeChat SDK has answered that it could not hand a request on. */
    private static int wechatRefusals() {
        // Counts matching log lines since the start of the run, so tests compare a count taken
        // before an action with one taken after it.
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag != null && item.tag.startsWith("MicroMsg.SDK") && item.msg.contains("fail")) {
                n++;
            }
        }
        return n;
    }

    /** What the page asks its own backend, signed in as the shop; returns the entry. */
    private static Object pagePost(String path, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(App.server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // Sends the token saved in preferences, so the request runs as the logged-in shop.
        c.setRequestProperty("token", SpUtil.getInstance().getString("token"));
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // Returns the untyped entry field of the JSON reply. Callers cast it: to a String for an
        // order id and to an Integer for an item id.
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).get("entry");
    }

    @Test
    public void pageOpensItsUrlWithTitleBackCloseShareAndQuestionIcons() throws Exception {
        Activity main = App.logIn(App.CLOUD_MASTER_PHONE);
        App.click(main, R.id.rl_zhu_usermanager);
        Activity h5 = Host.current();
        // The user manager button loads the liblist page on the H5 host with platform=android.
        assertEquals(Constants.H5HOST + "pages/liblist/liblist?platform=android", page(h5).getLastLoadedUrl());
        // Simulates the page reporting its title, which the screen copies into tv_title.
        page(h5).getWebChromeClient().onReceivedTitle(web(h5), "用户管理");
        assertEquals("用户管理", text(h5, R.id.tv_title));
        assertEquals(View.VISIBLE, h5.findViewById(R.id.iv_back).getVisibility());

        // The share icon stays hidden until the page asks for it. A click then reaches the WeChat
        // SDK, which refuses because no WeChat app is present.
        assertEquals(View.GONE, h5.findViewById(R.id.iv_share).getVisibility());
        hook(h5).call("setShowShareIcon", "{}", 0);
        int refusals = wechatRefusals();
        App.click(h5, R.id.iv_share);
        assertTrue(wechatRefusals() > refusals);

        // The question icon opens a rules dialog that has a fixed heading and shows the content
        // the page sent.
        hook(h5).call("setShowQuestionIcon", "{\"content\":\"加价规则\"}", 0);
        App.click(h5, R.id.iv_wenhao);
        Dialog rules = ShadowDialog.getLatestDialog();
        assertEquals("规则说明", ((TextView) rules.findViewById(com.example.kang_base.R.id.dialog_title)).getText().toString());
        assertEquals("加价规则", ((TextView) rules.findViewById(com.example.kang_base.R.id.dialog_message)).getText().toString());
        App.clickDialog(com.example.kang_base.R.id.dialog_btn_right);

        // When the page has web history, back goes back in the page and keeps the screen open.
        page(h5).setCanGoBack(true);
        App.click(h5, R.id.iv_back);
        assertEquals(1, page(h5).getGoBackInvocations());
        assertFalse(h5.isFinishing());
        App.click(h5, R.id.tv_close);
        assertTrue(h5.isFinishing());
    }

    @Test
    public void jsHookMethodsDoWhatThePageAsks() throws Exception {
        Activity main = App.logIn(App.GENERAL_SHOP_PHONE);
        // Dismisses the dialog shown after this account logs in, using its left button.
        App.clickDialog(com.example.kang_base.R.id.dialog_btn_left);
        App.click(main, R.id.rl_goodmanager);
        Activity h5 = Host.current();

        hook(h5).call("toast", "{\"toast\":\"已保存\"}", 0);
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());

        // Round-trips the stored user through JSON with a new name; setUserinfo must replace the
        // stored user for the new name to read back.
        JSONObject user = (JSONObject) JSON.toJSON(UserManger.getUserBean());
        user.put("userName", "王小二");
        hook(h5).call("setUserinfo", user.toJSONString(), 0);
        assertEquals("王小二", UserManger.getUserBean().getUserName());

        // Cleared first, so the assertion shows that openShopFinish sets the flag.
        UserFragment.mShopInfo.setOpenAccountStatus(false);
        hook(h5).call("openShopFinish", "{}", 0);
        assertTrue(UserFragment.mShopInfo.isOpenAccountStatus());

        // Creates an order on the test server. Passing its id to getOrderId leads to a WeChat
        // request, which the SDK refuses here.
        String orderId = (String) pagePost("orderservice/shopOrder/create", "{}");
        int refusals = wechatRefusals();
        hook(h5).call("getOrderId", "{\"orderId\":\"" + orderId + "\"}", 0);
        Host.settle();
        assertTrue(wechatRefusals() > refusals);

        // Adds a self-run item on the server. selfItemEditorAction must open the edit screen for
        // that item, whose title arrives in the "model" extra.
        int itemId = (Integer) pagePost("productservice/shop/item/addItem", "{\"itemTitle\":\"自营大米\",\"verifyStatus\":1}");
        hook(h5).call("selfItemEditorAction", "{\"itemId\":" + itemId + "}", 0);
        Host.settle();
        Activity edit = Host.current();
        assertTrue(edit instanceof ReleaseGoodActivity);
        assertEquals("自营大米", ((ReleaseGood) edit.getIntent().getSerializableExtra("model")).getItemTitle());
        edit.finish();

        hook(h5).call("releasegood", "", 0);
        Host.settle();
        assertTrue(Host.current() instanceof GoodManagerAct);
        Host.current().finish();

        // goWorkTab and finish both close the H5 screen and return to main.
        hook(h5).call("goWorkTab", "", 0);
        assertTrue(h5.isFinishing());
        App.click(main, R.id.rl_goodmanager);
        hook(Host.current()).call("finish", "", 0);
        assertTrue(Host.current() == main);

        App.click(main, R.id.rl_goodmanager);
        // goMain replaces the main activity with a new MainAct instead of returning to the old
        // one.
        hook(Host.current()).call("goMain", "", 0);
        Host.settle();
        assertTrue(main.isFinishing());
        Activity newMain = Host.current();
        assertTrue(newMain instanceof MainAct);

        App.click(newMain, R.id.rl_storeorder);
        // exit ends at the login screen with no stored user.
        hook(Host.current()).call("exit", "", 0);
        Host.settle();
        assertTrue(Host.current() instanceof LoginAct);
        assertEquals(null, UserManger.getUserBean());
    }
}
