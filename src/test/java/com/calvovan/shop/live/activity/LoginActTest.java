/*
 * Drives the login screen under Robolectric through the App and Host helpers. App.start in setUp
 * and App.stop in tearDown bracket every test. In between, the tests launch the app, answer the
 * agreement dialog, fill the form and wait on Host until the foreground activity changes. One test
 * shows how the stored agreement flag decides when the dialog appears and what declining it does.
 * The other walks the SMS-code form from its input checks to a wrong code and then the right one.
 */
package com.calvovan.shop.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.calvovan.shop.live.R;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;
import com.example.kang_base.manager.UserManger;
import com.example.kang_base.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActTest {
    /**
     * Right and left buttons of the base library's two-button dialog: right accepts the agreement,
     * left declines it.
     */
    private static final int AGREE = com.example.kang_base.R.id.dialog_btn_right;
    private static final int DECLINE = com.example.kang_base.R.id.dialog_btn_left;

    @Before
    public void setUp() throws Exception {
        App.start();
    }

    @After
    public void tearDown() {
        App.stop();
    }

    @Test
    public void agreementShowsUntilAcceptedAndDecliningCloses() {
        Activity login = App.launch();
        assertTrue(App.clickDialog(DECLINE));
        assertTrue(login.isFinishing());

        login = App.launch();
        assertTrue(App.clickDialog(AGREE));
        assertTrue(SpUtil.getInstance().getBoolean("has_agree_agreement"));
        // Pausing and resuming the newest started activity shows that an accepted agreement is not
        // asked for again when the screen returns.
        Host.started.get(Host.started.size() - 1).pause().resume();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        App.logIn(App.CLOUD_MASTER_PHONE);
        Host.idleUntil(() -> Host.current() instanceof MainAct);
        SpUtil.getInstance().setBoolean("has_agree_agreement", false); // as after an update from a build without it
        // With the flag cleared, a logged-in relaunch still reaches MainAct, shows the agreement
        // there, and declining it finishes MainAct as well.
        App.launch();
        Host.idleUntil(() -> Host.current() instanceof MainAct);
        Activity main = Host.current();
        assertTrue(App.clickDialog(DECLINE));
        assertTrue(main.isFinishing());
    }

    @Test
    public void logInWithPhoneAndSmsCode() {
        LoginAct login = (LoginAct) App.launch();
        App.clickDialog(AGREE);
        EditText phone = login.findViewById(R.id.ed_phone);
        EditText code = login.findViewById(R.id.ed_pass);
        TextView getCode = login.findViewById(R.id.tv_getCode);
        TextView logIn = login.findViewById(R.id.tv_login);

        App.click(getCode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("1380000000");
        App.click(getCode);
        assertEquals("手机位数不正确", ShadowToast.getTextOfLatestToast());
        // The number rejected for its length (ten digits) never reaches the server, so no code
        // exists for it.
        assertNull(App.server.lastSmsCode("1380000000"));

        phone.setText(App.GENERAL_SHOP_PHONE);
        assertFalse(logIn.isEnabled());
        App.click(getCode);
        // The button disables once the code request goes out, so the server is asked for the sent
        // code only after that.
        Host.idleUntil(() -> !getCode.isEnabled());
        String sms = App.server.lastSmsCode(App.GENERAL_SHOP_PHONE);
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("s后重发"));
        // Sixty-one seconds of simulated time on the main looper run the countdown out, which
        // re-enables the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());
        assertEquals("重发", getCode.getText().toString());

        // Chooses a code that cannot match: if the server sent 000000 it types 111111, otherwise
        // 000000.
        code.setText(sms.equals("000000") ? "111111" : "000000");
        assertTrue(logIn.isEnabled());
        App.click(logIn);
        // The activity's dialog closes once the login answer is handled, so the toast is read only
        // after that.
        Host.idleUntil(() -> !login.dialog.isShowing());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertSame(login, Host.current());

        code.setText(sms);
        App.click(logIn);
        Host.idleUntil(() -> Host.current() instanceof MainAct);
        assertTrue(login.isFinishing());
        assertEquals(App.GENERAL_SHOP_PHONE, UserManger.getUserBean().getPhone());
        assertNotEquals("", SpUtil.getInstance().getString("token"));
    }
}
