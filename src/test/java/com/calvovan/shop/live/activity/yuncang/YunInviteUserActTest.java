/*
 * Checks the invite screen: its code text, a QR image that must decode to the invite link, copying
 * the code, and share buttons that leave the page in place. It also checks a poster dialog
 * carrying the same code and QR, and the title-bar link to the invite records. scan() decodes any
 * ImageView that holds a BitmapDrawable and serves both the screen and the poster.
 */
package com.calvovan.shop.live.activity.yuncang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvovan.shop.live.R;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;
import com.example.kang_base.constants.Constants;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class YunInviteUserActTest {
    @Before
    public void setUp() throws Exception {
        App.start();
    }

    @After
    public void tearDown() {
        App.stop();
    }

    /** What a scanner reads from the QR code shown, read as the whole generated image it is. */
    public static String scan(ImageView view) throws Exception {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // One int per pixel, width times height, in the ARGB form getPixels writes and
        // RGBLuminanceSource reads.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // HybridBinarizer turns the luminance into black and white. The PURE_BARCODE hint tells
        // the reader that the image is only the code, so it reads the modules directly rather than
        // searching for the symbol.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void showsTheCodeCopiesSharesMakesAPosterAndOpensTheRecords() throws Exception {
        Activity main = App.logIn(App.CLOUD_MASTER_PHONE);
        App.click(main, R.id.rl_zhu_inviteuser);
        Activity act = Host.current();
        // The link is H5HOST plus the guide page path, with mark set to the code shown on screen.
        String link = Constants.H5HOST + "pages/guide-private/guide-private?mark=KXP101";
        assertEquals("KXP101", ((TextView) act.findViewById(R.id.tv_qrcode)).getText().toString());
        assertEquals(link, scan(act.findViewById(R.id.iv_qrcode)));

        App.click(act, R.id.tv_copy);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // The clipboard receives the bare code, not the link.
        assertEquals("KXP101", ((ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());

        // No WeChat here: sharing to a chat or to Moments goes nowhere, and the page stays.
        App.click(act, R.id.ly_wechat);
        App.click(act, R.id.ly_pengyouquan);
        assertEquals(act, Host.current());

        App.click(act, R.id.ly_buildpic);
        Dialog poster = ShadowDialog.getLatestDialog();
        assertEquals("云仓旗舰店", ((TextView) poster.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("KXP101", ((TextView) poster.findViewById(R.id.tv_qrcode)).getText().toString());
        assertEquals(link, scan(poster.findViewById(R.id.iv_qrcode)));
        // As on a device without WeChat, starting its activity fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        App.click(poster.findViewById(R.id.ly_wx));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // The poster closes even though starting the share failed.
        assertFalse(poster.isShowing());

        App.click(act, R.id.tv_titlebar_right);
        // The title-bar link opens a page whose url begins with H5HOST and the invite records
        // path.
        assertTrue(Host.current().getIntent().getStringExtra("url").startsWith(Constants.H5HOST + "pages/yq-list/yq-list"));
    }
}
