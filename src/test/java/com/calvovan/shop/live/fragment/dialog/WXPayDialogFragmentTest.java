/*
 * Drives a renewal from the expiry banner of a general shop: log in, open the WeChat pay dialog,
 * pick WeChat, then pull to refresh. The pay request reaches the WeChat SDK and no toast appears.
 * After the refresh the banner is still shown and the seeded validity is unchanged, so nothing was
 * paid.
 */
package com.calvovan.shop.live.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvovan.shop.live.R;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WXPayDialogFragmentTest {

    @Before
    public void setUp() throws Exception {
        App.start();
    }

    @After
    public void tearDown() {
        App.stop();
    }

    /**
     * True when any captured log line has the WeChat SDK's tag and starts with its send-failure
     * text. That shows the app built a pay request and handed it to the SDK.
     */
    private static boolean wechatRefusedPayRequest() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if ("MicroMsg.SDK.WXApiImplV10".equals(item.tag) && item.msg.startsWith("sendReq failed")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void renewalFromTheExpiryBannerReachesWeChatAndTheShopStaysUnpaid() {
        Activity main = App.logIn(App.GENERAL_SHOP_PHONE);
        // Dismisses the dialog left showing after login with its left button; clickDialog does
        // nothing when no dialog shows.
        App.clickDialog(com.example.kang_base.R.id.dialog_btn_left);
        App.click(main, R.id.iv_599);
        assertNotNull(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("WXPayDialogFragment"));
        // Baseline count, so the later check proves the WeChat tap showed no toast.
        int toasts = ShadowToast.shownToastCount();

        App.click(ShadowDialog.getLatestDialog().findViewById(R.id.ly_wechat));
        assertTrue(wechatRefusedPayRequest());
        assertEquals(toasts, ShadowToast.shownToastCount());

        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe);
        // No public call starts a refresh, so the listener the screen registered is read from the
        // layout's private field and called as a pull would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        Host.settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_599).getVisibility());
        // "有效期：10天" is the seeded validity of ten days, so no renewal was recorded.
        assertEquals("有效期：10天", ((TextView) main.findViewById(R.id.tv_you_xiao_day)).getText().toString());
    }
}
