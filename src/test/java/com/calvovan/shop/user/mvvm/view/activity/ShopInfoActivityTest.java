/*
 * Drives the shop-info editing screen end to end under Robolectric, with the App and Host test
 * harness. The test signs in as the general shop, opens the settings screen and swaps the head and
 * QR images through the album-and-crop flow. It then saves and checks the toasts and that the main
 * screen and UserFragment.mShopInfo show the saved values. Finally it stops App.server and checks
 * that the screen stays open with a failure toast. App.start in setUp and App.stop in tearDown
 * bracket each test.
 */
package com.calvovan.shop.user.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import com.calvovan.shop.live.R;
import com.calvovan.shop.live.fragment.UserFragment;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class ShopInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        App.start();
    }

    @After
    public void tearDown() {
        App.stop();
    }

    private static ShopInfoActivity openShopInfo() {
        Activity main = App.logIn(App.GENERAL_SHOP_PHONE);
        // Clicks the left button of the dialog open after sign-in, then taps rl_setting; the cast
        // assumes that tap made ShopInfoActivity the current screen.
        App.clickDialog(com.example.kang_base.R.id.dialog_btn_left);
        App.click(main, R.id.rl_setting);
        return (ShopInfoActivity) Host.current();
    }

    /** The system resumes the screen below once the one on top has finished. */
    private static void backToFront(Activity below) {
        // Robolectric does not bring the screen below back by itself, so its controller is paused
        // and resumed to run its resume-time code, and Host.settle then lets the resulting work
        // finish.
        for (ActivityController<? extends Activity> c : Host.started) {
            if (c.get() == below) {
                c.pause().resume();
            }
        }
        Host.settle();
    }

    /** A picture in the phone's gallery. */
    private static File picture(String name, int color) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // A solid 32x32 PNG; the test uses distinct colours so the head and QR files differ in
        // content.
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the image, chooses the album, picks the picture and lets the crop screen save it as asked. */
    private static void pick(ShopInfoActivity info, int id, File picture) throws IOException {
        App.click(info, id);
        // Item 1 of the chooser dialog is taken as the album entry; the next assertion confirms
        // that an ACTION_PICK intent followed.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // Answers the album intent with the picture's file Uri, as the gallery would.
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The crop intent must carry the picked file as its data.
        assertEquals(picture.getPath(), crop.getData().getPath());
        Uri output = crop.getParcelableExtra("output");
        // The crop screen never runs, so the test writes the picture to the crop intent's "output"
        // Uri itself before reporting RESULT_OK with no data.
        Files.copy(picture.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        Host.settle();
    }

    @Test
    public void editsShopInfoWithNewHeadAndQrImagesAndTheAccountPageShowsIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShopInfoActivity info = openShopInfo();
        assertEquals("小王的店", info.getMBinding().etName.getText().toString());
        assertEquals("王小", info.getMBinding().etContact.getText().toString());

        pick(info, R.id.iv_head, picture("head.png", Color.RED));
        String head = info.getMViewModel().getMHeadImg().get();
        // An upload only counts if the view model now holds a URL under the server's
        // productservice/img/file/ path.
        assertTrue(head, head.startsWith(App.server.baseUrl() + "productservice/img/file/"));
        pick(info, R.id.iv_qr_code, picture("qr.png", Color.BLUE));
        String qr = info.getMViewModel().getMWxCodeImg().get();
        // Both images must be uploaded URLs, and the QR URL must differ from the head URL, so the
        // second pick did not reuse the first.
        assertTrue(qr, qr.startsWith(App.server.baseUrl() + "productservice/img/file/") && !qr.equals(head));

        // An empty shop name must be refused with this toast before any save request.
        info.getMBinding().etName.setText("");
        App.click(info, R.id.tv_save);
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());

        info.getMBinding().etName.setText("小王的新店");
        App.click(info, R.id.tv_save);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // After a successful save the screen finishes, so Host.current below returns the main
        // activity.
        assertTrue(info.isFinishing());
        Activity main = Host.current();
        backToFront(main);
        assertEquals("小王的新店", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        // UserFragment.mShopInfo is static, so after the resume it must hold the logo and QR URLs
        // that were just saved.
        assertEquals(head, UserFragment.mShopInfo.getLogo());
        assertEquals(qr, UserFragment.mShopInfo.getWeixnQrCode());

        // Kotlin repositories keep their Retrofit for the whole run, so the failure case shares this test.
        App.click(main, R.id.rl_setting);
        info = (ShopInfoActivity) Host.current();
        App.server.stop();
        App.click(info, R.id.tv_save);
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        // With the server down the save fails, and the screen must stay open for another try.
        assertFalse(info.isFinishing());
    }
}
