/*
 * Checks the settings screen opened from the main screen's head setting icon. Logging out must
 * finish the open screens, land on LoginAct and clear the stored token and user. The second test
 * follows the privacy, phone, cache and about entries. For the cache entry, its confirm dialog
 * must close when the activity is recreated, and confirming it must zero the shown size and remove
 * WebView cookies.
 */
package com.calvovan.shop.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActTest {
    @Before
    public void setUp() throws Exception {
        App.start();
    }

    @After
    public void tearDown() {
        App.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void logoutClearsTheUserAndReturnsToLogin() {
        App.logIn(App.CLOUD_MASTER_PHONE);
        // Waits for MainAct here, where the other test uses the activity App.logIn returns, so
        // both ways of reaching the main screen are covered.
        Host.idleUntil(() -> Host.current() instanceof MainAct);
        Activity main = Host.current();
        App.click(main, R.id.iv_zhu_head_setting);
        Activity setting = Host.current();
        assertTrue(setting instanceof SettingAct);

        App.click(setting, R.id.tv_exit);
        assertTrue(Host.current() instanceof LoginAct);
        // Logout finishes both the settings screen and the main screen beneath it, so back cannot
        // return to them.
        assertTrue(main.isFinishing() && setting.isFinishing());
        assertEquals("", SpUtil.getInstance().getString("token"));
        assertNull(UserManger.getUserBean());
    }

    @Test
    public void settingsOpenPrivacySupportAboutAndClearTheCache() {
        Activity main = App.logIn(App.CLOUD_MASTER_PHONE);
        App.click(main, R.id.iv_zhu_head_setting);
        Activity setting = Host.current();
        assertEquals("v1.0.0", text(setting, R.id.tv_version));

        App.click(setting, R.id.rl_yinsi);
        Activity privacy = Host.current();
        // The privacy entry opens the JS bridge H5 activity on the agreement page, with
        // platform=android appended to its query.
        assertEquals("https://cdn.shop.example/assets/html/agreement.html?aree=3&platform=android",
                ((JsBridgeH5Activity) privacy).getIntent().getStringExtra("url"));
        privacy.finish();
        // Settling after finish brings the settings screen back to the front before its next
        // click.
        Host.settle();

        setting.findViewById(R.id.rl_phone).performClick();
        // The dial intent is for a system app, so it is read from the application's started
        // activities rather than from Host.current.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:05550000000", dial.getDataString());

        // A cookie is set first so that clearing the cache can be seen to remove it.
        android.webkit.CookieManager.getInstance().setCookie(App.server.baseUrl(), "session=1");
        App.click(setting, R.id.rl_cache);
        setting = Host.recreate(setting); // turned while it asks: the question closes, and is asked again
        Host.settle();
        // The recreated screen keeps no confirm dialog under that tag, so the test clicks the
        // entry again to ask anew.
        assertNull(((FragmentActivity) setting).getSupportFragmentManager().findFragmentByTag("CommonDialogFragment"));
        App.click(setting, R.id.rl_cache);
        App.clickDialog(com.example.kang_base.R.id.dialog_btn_right);
        assertEquals("0.0", text(setting, R.id.tv_cache));
        assertFalse(android.webkit.CookieManager.getInstance().hasCookies());

        App.click(setting, R.id.rl_about);
        Activity about = Host.current();
        assertTrue(about instanceof AboutAct);
        assertEquals("v1.0.0", text(about, R.id.tv_version));
    }
}
