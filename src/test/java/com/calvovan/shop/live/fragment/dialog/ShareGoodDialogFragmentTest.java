package com.calvovan.shop.live.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the gallery decodes the saved poster as a device does
public class ShareGoodDialogFragmentTest {

    private static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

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
        Host.idleUntil(() -> shop.getAdapter().getItemCount() == 2 + 4);
        App.click(sheet(main, shop).findViewById(R.id.ly_buildpic));
        Dialog poster = dialog(main, ShareStoreDialogFragment.class);
        assertEquals("山野蜂蜜 500g", text(poster, R.id.tv_item_title));
        assertEquals("¥58.00", text(poster, R.id.tv_price));
        assertEquals("云仓旗舰推荐一个好礼物给你～", text(poster, R.id.tv_des));
        Host.idleUntil(() -> ((ImageView) poster.findViewById(R.id.iv_qrcode)).getDrawable() != null); // the good's code
        App.click(poster.findViewById(R.id.ly_save));
        answerStorageRequest(main, PackageManager.PERMISSION_DENIED);
        assertNull(ShadowToast.getTextOfLatestToast());
        App.click(poster.findViewById(R.id.ly_save));
        answerStorageRequest(main, PackageManager.PERMISSION_GRANTED);
        assertEquals("下载到相册,前往相册查看", ShadowToast.getTextOfLatestToast());
        Host.settle();
        assertFalse(poster.isShowing());

        shadowOf(main.getApplication()).checkActivities(true); // no WeChat app on this device
        App.click(sheet(main, shop).findViewById(R.id.ly_wechat)); // the good's mini-program card
        App.click(sheet(main, shop).findViewById(R.id.ly_buildpic));
        App.click(dialog(main, ShareStoreDialogFragment.class).findViewById(R.id.ly_wx)); // the poster to a chat
        List<String> asked = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            if (item.msg.startsWith("sendReq, req type = ")) {
                asked.add(item.msg.substring(20));
            }
        }
        assertEquals(List.of("2", "2"), asked); // both reached the WeChat SDK, which found no WeChat app
    }

    /** Taps the share icon of the first good and returns the share sheet. */
    private static Dialog sheet(FragmentActivity main, RecyclerView shop) {
        shop.scrollToPosition(2);
        shop.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        shop.layout(0, 0, 480, 800);
        App.click(shop.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_share));
        return dialog(main, ShareGoodDialogFragment.class);
    }

    private static Dialog dialog(FragmentActivity main, Class<? extends DialogFragment> type) {
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(type.getSimpleName())).getDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The user answers the system's storage permission dialog, and the system hands the answer back. */
    private static void answerStorageRequest(Activity activity, int answer) {
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", Host.external.get(Host.external.size() - 1).getAction());
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        }
        Intent result = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{answer, answer});
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchActivityResult",
                ClassParameter.from(String.class, "@android:requestPermissions:"),
                ClassParameter.from(int.class, shadowOf(activity).getLastRequestedPermission().requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, result),
                ClassParameter.from(String.class, "permissions"));
    }
}
