/*
 * Covers the share sheet of a good in the shop list and the poster dialog it opens. The poster's
 * text, its QR code, and saving behind the storage permission are checked first. Sending both the
 * mini-program card and the poster to WeChat is then checked through the WeChat SDK's log. The
 * sheet and the poster must not come back after the activity is recreated. sheet() and dialog()
 * find each DialogFragment by its class simple name as the tag and return its Dialog.
 */
package com.calvovan.shop.live.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovan.shop.live.R;
import com.calvovan.shop.live.fragment.MySmallShopFragment;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the gallery decodes the saved poster as a device does
public class ShareGoodDialogFragmentTest {

    @Before
    public void setUp() throws Exception {
        App.start();
    }

    @After
    public void tearDown() {
        App.stop();
    }

    @Test
    public void sharesAGoodToWeChatAndSavesItsPoster() {
        FragmentActivity main = (FragmentActivity) App.logIn(App.CLOUD_MASTER_PHONE);
        App.click(main, R.id.ly_my_store_shop);
        RecyclerView shop = ((MySmallShopFragment) main.getSupportFragmentManager()
                .findFragmentByTag(MySmallShopFragment.class.getSimpleName())).getView().findViewById(R.id.recyclerview);
        // The list holds the two leading rows plus the 4 seeded goods; the test waits for that
        // count before tapping.
        Host.idleUntil(() -> shop.getAdapter().getItemCount() == 2 + 4);
        App.click(sheet(main, shop).findViewById(R.id.ly_buildpic));
        Dialog poster = dialog(main, ShareStoreDialogFragment.class);
        assertEquals("山野蜂蜜 500g", text(poster, R.id.tv_item_title));
        assertEquals("¥58.00", text(poster, R.id.tv_price));
        assertEquals("云仓旗舰推荐一个好礼物给你～", text(poster, R.id.tv_des));
        // The QR code image arrives later than the text, so the test waits until the ImageView has
        // a drawable.
        Host.idleUntil(() -> ((ImageView) poster.findViewById(R.id.iv_qrcode)).getDrawable() != null); // the good's code
        App.click(poster.findViewById(R.id.ly_save));
        Host.answerStorageRequest(main, PackageManager.PERMISSION_DENIED);
        // A denied storage request saves nothing and shows no toast. The null check holds only
        // because no toast has appeared earlier in this test.
        assertNull(ShadowToast.getTextOfLatestToast());
        App.click(poster.findViewById(R.id.ly_save));
        Host.answerStorageRequest(main, PackageManager.PERMISSION_GRANTED);
        assertEquals("下载到相册,前往相册查看", ShadowToast.getTextOfLatestToast());
        Host.settle();
        // After the granted save and its toast, the poster dialog closes once pending work has
        // run.
        assertFalse(poster.isShowing());

        // With activity checking on, starting an activity that nothing resolves fails instead of
        // being only recorded, as on a device without WeChat installed.
        shadowOf(main.getApplication()).checkActivities(true); // no WeChat app on this device
        App.click(sheet(main, shop).findViewById(R.id.ly_wechat)); // the good's mini-program card
        App.click(sheet(main, shop).findViewById(R.id.ly_buildpic));
        App.click(dialog(main, ShareStoreDialogFragment.class).findViewById(R.id.ly_wx)); // the poster to a chat
        List<String> asked = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            if (item.msg.startsWith("sendReq, req type = ")) {
                // The prefix "sendReq, req type = " is 20 characters long, so substring(20) leaves
                // only the type value. Each share that reached the SDK adds one entry.
                asked.add(item.msg.substring(20));
            }
        }
        assertEquals(List.of("2", "2"), asked); // both reached the WeChat SDK, which found no WeChat app

        // Turned while the sheet, then the poster, shows: each closes.
        sheet(main, shop);
        // The sheet is open when the activity is recreated. The new activity must not hold
        // ShareGoodDialogFragment, and its list is read anew from the new fragment.
        main = (FragmentActivity) Host.recreate(main);
        Host.settle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ShareGoodDialogFragment"));
        RecyclerView turned = main.getSupportFragmentManager().findFragmentByTag(MySmallShopFragment.class.getSimpleName()).getView().findViewById(R.id.recyclerview);
        Host.idleUntil(() -> turned.getAdapter().getItemCount() == 2 + 4);
        App.click(sheet(main, turned).findViewById(R.id.ly_buildpic));
        // The same check is repeated with the poster open: after recreation no
        // ShareStoreDialogFragment is present.
        main = (FragmentActivity) Host.recreate(main);
        Host.settle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ShareStoreDialogFragment"));
    }

    /** Taps the share icon of the first good and returns the share sheet. */
    private static Dialog sheet(FragmentActivity main, RecyclerView shop) {
        // Row 2 is the first good after the two leading rows. Measuring and laying out at 480x800
        // makes its holder exist before the share icon is tapped.
        shop.scrollToPosition(2);
        shop.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        shop.layout(0, 0, 480, 800);
        App.click(shop.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_share));
        return dialog(main, ShareGoodDialogFragment.class);
    }

    private static Dialog dialog(FragmentActivity main, Class<? extends DialogFragment> type) {
        // Needs a DialogFragment added under its class simple name. If none is found the cast
        // yields null and getDialog throws a NullPointerException.
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(type.getSimpleName())).getDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
