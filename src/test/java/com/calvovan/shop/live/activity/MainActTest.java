/*
 * Checks the main screen that a logged-in user reaches. It covers the tab switching, the redirect
 * carried by a new intent, the update dialog and the APK download it starts, and the double back
 * press that exits. Every test signs in through signIn, which waits on Host until MainAct is in
 * front. The update tests make the test server publish a version first, so the dialog appears
 * while the screen starts. The download test then plays the system's part by hand: it grants the
 * permission, looks up the enqueued request by the stored id and delivers the completion broadcast
 * to the declared receivers.
 */
package com.calvovan.shop.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.live.LiveManageAct;
import com.calvovan.shop.live.fragment.HomeFragment;
import com.calvovan.shop.live.fragment.MySmallShopFragment;
import com.calvovan.shop.live.fragment.RelayFragment;
import com.calvovan.shop.live.fragment.UserFragment;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;
import com.example.kang_base.constants.Constants;
import com.example.kang_base.utils.SpUtil;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActTest {
    /**
     * The four tab title views; assertTab expects exactly one of them to be selected.
     */
    private static final int[] TITLES = {R.id.tv_tab_user_title, R.id.tv_tab_home_title, R.id.tv_tab_my_store_shop_title, R.id.tv_tab_relay_title};

    @Before
    public void setUp() throws Exception {
        App.start();
    }

    @After
    public void tearDown() {
        App.stop();
    }

    /**
     * Passes when every fragment in the manager is hidden except the one whose class is exactly
     * shown, and only the title matching title is selected. The fragment's simple name is the
     * message, so a failure names the fragment at fault.
     */
    private static void assertTab(MainAct main, Class<? extends Fragment> shown, int title) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            assertEquals(f.getClass().getSimpleName(), f.getClass() != shown, f.isHidden());
        }
        for (int id : TITLES) {
            assertEquals(id == title, main.findViewById(id).isSelected());
        }
    }

    /** Logs in the cloud master and waits for the main screen (answers may be slow). */
    private static MainAct signIn() {
        App.logIn(App.CLOUD_MASTER_PHONE);
        Host.idleUntil(() -> Host.current() instanceof MainAct);
        return (MainAct) Host.current();
    }

    /** Waits for the update dialog and returns its left button's text. */
    private static String updateDialogLeft() {
        // The latest dialog may be some other dialog or none at all, so the wait checks for it and
        // for its title view before comparing the title to 版本更新. Otherwise dialogText would throw.
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(com.example.kang_base.R.id.dialog_title) != null
                && "版本更新".equals(dialogText(com.example.kang_base.R.id.dialog_title)));
        return dialogText(com.example.kang_base.R.id.dialog_btn_left);
    }

    /** What the system does with a broadcast for the receivers the manifest declares. */
    private static void deliver(Intent intent) throws ReflectiveOperationException {
        // Resolves the receivers the package declares for this intent, creates each through its
        // no-argument constructor and calls onReceive with the application context. A receiver
        // without such a constructor makes the call throw.
        Application app = RuntimeEnvironment.getApplication();
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(info.activityInfo.name).getDeclaredConstructor().newInstance();
            receiver.onReceive(app, intent);
        }
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void tabsShowOneFragmentAtATime() {
        MainAct main = signIn();
        // The four tab fragments are all added at once and switched by hiding and showing them;
        // the first shown is the user tab.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
        assertTab(main, UserFragment.class, R.id.tv_tab_user_title);
        App.click(main, R.id.ly_tab_home);
        assertTab(main, HomeFragment.class, R.id.tv_tab_home_title);
        App.click(main, R.id.ly_my_store_shop);
        assertTab(main, MySmallShopFragment.class, R.id.tv_tab_my_store_shop_title);
        App.click(main, R.id.ly_tab_relay);
        assertTab(main, RelayFragment.class, R.id.tv_tab_relay_title);
        App.click(main, R.id.ly_tab_user);
        assertTab(main, UserFragment.class, R.id.tv_tab_user_title);

        App.click(main, R.id.ly_tab_addlive);
        assertTrue(Host.current() instanceof LiveManageAct);

        // Looks up this MainAct's controller among the started activities; get throws if it was
        // not started through Host.
        ActivityController<?> controller = Host.started.stream().filter(c -> c.get() == main).findFirst().get();
        controller.newIntent(new Intent(main, MainAct.class).putExtra("agreejump", "https://h5.example/pages/a"));
        Host.settle();
        // The agreejump value opens a page whose url extra gets platform=android appended as a
        // query, as traced by the expected string.
        assertEquals("https://h5.example/pages/a?platform=android", Host.current().getIntent().getStringExtra("url"));
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        // Publishes version 2 with a second argument of 0, which offers an update whose left
        // button reads 取消; the forced-update test passes 1 and gets 退出 instead.
        App.server.releaseVersion(2, 0);
        // As on a device, the public Download folder lies in the external storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        MainAct main = signIn();
        assertEquals("取消", updateDialogLeft());

        // The right button starts the download, and the storage permission is asked for first.
        ShadowDialog.getLatestDialog().findViewById(com.example.kang_base.R.id.dialog_btn_right).performClick();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).getNextStartedActivity(); // the system's permission prompt
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // The permission result is delivered by hand, with each requested permission granted.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // The id stored when the download was enqueued finds the request in the DownloadManager
        // and is the extra the completion broadcast carries.
        long id = SpUtil.getInstance().getLong(Constants.KEY_DOWNLOAD_ID);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(App.server.baseUrl() + "kanglive/appVersion/download/app.apk",
                shadowOf(shadowOf(downloads).getRequest(id)).getUri().toString());

        deliver(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The finished APK is opened with a content URI from the app's FileProvider rather than a
        // file path.
        assertEquals("content://com.calvovan.shop.live.fileprovider/download/app.apk", install.getData().toString());
    }

    @Test
    public void forcedUpdateExitsOnTheLeftButton() {
        App.server.releaseVersion(2, 1);
        MainAct main = signIn();
        assertEquals("退出", updateDialogLeft());
        App.clickDialog(com.example.kang_base.R.id.dialog_btn_left);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backTwiceExits() {
        MainAct main = signIn();
        // Only ACTION_DOWN events are sent. The first press just warns with a toast, and a second
        // press with no looper time between them finishes the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
