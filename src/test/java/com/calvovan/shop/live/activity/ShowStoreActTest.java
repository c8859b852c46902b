/*
 * Checks the cloud master's shop page reached from the share button of the first item in the
 * small-shop tab. Three actions are covered: the shop code image loads, saving it to the gallery
 * honours the storage answer, and the three share buttons each send a request through the WeChat
 * SDK. The SDK finds no app to receive these requests and logs each one, so the test reads the
 * request types back from that log.
 */
package com.calvovan.shop.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the gallery decodes the saved picture as a device does
public class ShowStoreActTest {

    @Before
    public void setUp() throws Exception {
        App.start();
    }

    @After
    public void tearDown() {
        App.stop();
    }

    @Test
    public void showsTheShopsCodeSavesItAndSharesIt() {
        Activity main = App.logIn(App.CLOUD_MASTER_PHONE);
        App.click(main, R.id.ly_my_store_shop);
        RecyclerView shop = ((MySmallShopFragment) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag(MySmallShopFragment.class.getSimpleName())).getView().findViewById(R.id.recyclerview);
        // Waits until the adapter holds six items, the count the page is expected to show once
        // loaded.
        Host.idleUntil(() -> shop.getAdapter().getItemCount() == 2 + 4);
        // The RecyclerView is measured and laid out by hand, since
        // findViewHolderForAdapterPosition returns null for positions that were never laid out.
        shop.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        shop.layout(0, 0, 480, 800);
        App.click(shop.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_share));

        Activity store = Host.current();
        assertTrue(store instanceof ShowStoreAct);
        assertEquals("云仓旗舰店", ((TextView) store.findViewById(R.id.tv_name)).getText().toString());
        ImageView code = store.findViewById(R.id.iv_qrcode);
        // The QR code is drawn after the screen opens, so the download is tried only once the
        // image view holds a drawable.
        Host.idleUntil(() -> code.getDrawable() != null);

        App.click(store, R.id.ly_download);
        Host.answerStorageRequest(store, PackageManager.PERMISSION_DENIED);
        // A denied storage request leaves no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast()); // declined: nothing saved
        App.click(store, R.id.ly_download);
        Host.answerStorageRequest(store, PackageManager.PERMISSION_GRANTED);
        // Granting the same request saves the picture and reports 下载到相册,前往相册查看.
        assertEquals("下载到相册,前往相册查看", ShadowToast.getTextOfLatestToast());

        shadowOf(store.getApplication()).checkActivities(true); // no WeChat app on this device
        App.click(store, R.id.ly_wechat);
        App.click(store, R.id.ly_buildpic);
        App.click(store, R.id.ly_miniprogram);
        // No share button leaves the shop page.
        assertTrue(Host.current() == store);
        // each reached the WeChat SDK, which found no WeChat app: chat card, timeline picture, mini-program
        List<String> asked = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            if (item.msg.startsWith("sendReq, req type = ")) {
                // The prefix sendReq, req type =, with its trailing space, is 20 characters long,
                // so a message ending in 19 leaves just 19.
                asked.add(item.msg.substring(20));
            }
        }
        assertEquals(List.of("2", "2", "19"), asked);
    }
}
