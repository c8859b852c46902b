/*
 * Signs in as a general shop, dismisses the renewal reminder and opens the invitation page from
 * the main screen's QR entry. It checks the shop code shown as text and decodes the QR image to
 * compare it with QUCODEHOST plus that code. Then the title bar's right button must open an H5
 * page on the invitation-records path.
 */
package com.calvovan.shop.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.yuncang.YunInviteUserActTest;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;
import com.example.kang_base.constants.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A general shop's invitation page: its own code, the invite link in the QR code, the records page. */
@RunWith(RobolectricTestRunner.class)
public class OpenStoreActTest {
    @Before
    public void setUp() throws Exception {
        App.start();
    }

    @After
    public void tearDown() {
        App.stop();
    }

    @Test
    public void showsTheShopsCodeAndOpensTheRecords() throws Exception {
        Activity main = App.logIn(App.GENERAL_SHOP_PHONE);
        App.clickDialog(com.example.kang_base.R.id.dialog_btn_left); // the renewal reminder: 暂不考虑
        App.click(main, R.id.rl_qrcode);
        Activity act = Host.current();
        assertEquals(OpenStoreAct.class, act.getClass());
        assertEquals("KXP102", ((TextView) act.findViewById(R.id.tv_qrcode)).getText().toString());
        // The image is decoded back to text with the scan helper from YunInviteUserActTest, so the
        // check covers the drawn QR code itself and not just the label.
        assertEquals(Constants.QUCODEHOST + "KXP102", YunInviteUserActTest.scan(act.findViewById(R.id.iv_qrcode)));

        TextView records = act.findViewById(R.id.tv_titlebar_right);
        assertEquals("邀请记录", records.getText().toString());
        App.click(records);
        // Only the prefix is compared, so query parameters after the records path do not matter.
        assertTrue(Host.current().getIntent().getStringExtra("url").startsWith(Constants.H5HOST + "pages/yq-list/yq-list"));
    }
}
