/*
 * Drives the app from launch through login and deep links, and checks which screen each path lands
 * on. Every test runs between App.start and App.stop. reached waits on Host until the newest
 * activity has the wanted class, so steps that depend on a server answer don't race the
 * assertions. The first test logs in, then opens a launch intent carrying a kxp link and checks
 * both the H5 page's url and that the main screen stays alive under it. The second checks how a
 * new shop's phone is routed, after login and on relaunch, and that a stopped server sends launch
 * back to login with a toast.
 */
package com.calvovan.shop.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActTest {
    @Before
    public void setUp() throws Exception {
        App.start();
    }

    @After
    public void tearDown() {
        App.stop();
    }

    /** Waits (answers may be slow) until the newest screen is of this class, and returns it. */
    private static Activity reached(Class<? extends Activity> screen) {
        // The condition is checked against Host.current on each try, so the read below returns the
        // same screen that satisfied it.
        Host.idleUntil(() -> screen.isInstance(Host.current()));
        return Host.current();
    }

    @Test
    public void startOpensLoginThenRoutesTheSignedInShopWithItsLink() {
        assertTrue(App.launch() instanceof LoginAct);
        App.logIn(App.CLOUD_MASTER_PHONE);
        reached(MainAct.class);

        Intent link = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        link.setData(Uri.parse("kxp://open?data=" + Uri.encode("https://h5.example/pages/activity/activity?id=1")));
        Host.open(link);
        Activity page = reached(JsBridgeH5Activity.class);
        assertEquals("https://h5.example/pages/activity/activity?id=1&platform=android", page.getIntent().getStringExtra("url"));
        // Some started MainAct other than the H5 page must still be running, so the link stacked
        // the page over main rather than replacing it.
        assertTrue(Host.started.stream().anyMatch(c -> c.get() instanceof MainAct && c.get() != page && !c.get().isFinishing()));
    }

    @Test
    public void newShopGoesToItsOpeningPageAndAFailedAnswerToLogin() {
        String phone = "13700000001";
        // The expected suffix embeds the login phone, so a matching url ending proves the phone
        // was passed on to the opening page.
        String page = "pages/enter/enter?phone=" + phone + "&platform=android";
        App.logIn(phone);
        assertTrue(reached(JsBridgeH5Activity.class).getIntent().getStringExtra("url").endsWith(page));
        // Relaunching while logged in must route the same way, without a fresh login.
        App.launch();
        assertTrue(reached(JsBridgeH5Activity.class).getIntent().getStringExtra("url").endsWith(page));

        // With the server down the launch request fails; the app returns to login and shows the
        // toast asserted below.
        App.server.stop();
        App.launch();
        reached(LoginAct.class);
        assertEquals("未知错误", ShadowToast.getTextOfLatestToast());
    }
}
