/*
 * Tests creating a reserved live on CreateLiveAct: a cover through the gallery and a crop, title,
 * goods from the picker, relay profit, start time and the agreement, ending on the notice screen.
 * The second test checks the picker's selection numbers after a middle good is deselected.
 * Sub-screens of the app are finished by their own buttons and their results passed on by
 * returnResult; the gallery and crop intents are answered by hand with receiveResult.
 */
package com.calvovan.shop.live.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.relay.RelayProfitSetting;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class CreateLiveActTest {
    @Before
    public void setUp() throws Exception {
        App.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        App.stop();
    }

    @Test
    public void reservedLiveFromCoverTitleGoodsTimeAndProfit() throws Exception {
        Activity main = App.logIn(App.GENERAL_SHOP_PHONE);
        App.click(main, R.id.ly_tab_addlive);
        App.click(Host.current().findViewById(R.id.tv_create));
        CreateLiveAct create = (CreateLiveAct) Host.current();

        App.click(create, R.id.tv_create);
        // Create refuses to run until a cover is set.
        assertEquals("请添加封面", ShadowToast.getTextOfLatestToast());

        // Cover: the gallery hands a photo, the crop app writes the 300x300 PNG it is asked for.
        create.findViewById(R.id.ly_upload).performClick();
        // Item 1 of the source dialog chooses the gallery, as the ACTION_PICK check confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(create).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(create.getCacheDir(), "photo.png");
        // A 640×480 photo is handed back; the screen then asks for a 300-wide crop written to
        // EXTRA_OUTPUT, so the test writes a 300×300 PNG there and answers OK with no data.
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(create).getNextStartedActivity();
        assertEquals(300, crop.getIntExtra("outputX", 0));
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "png", new File(out.getPath()));
        shadowOf(create).receiveResult(crop, Activity.RESULT_OK, null);
        // The cover area shows only once the cropped file has been taken up.
        Host.idleUntil(() -> create.findViewById(R.id.rl_fenmian).getVisibility() == View.VISIBLE);

        ((EditText) create.findViewById(R.id.et_name)).setText("周末上新");

        App.click(create, R.id.rl_choosegood);
        Activity goods = Host.current();
        RecyclerView grid = goods.findViewById(R.id.vip_recycler_view);
        // Picking the first good returns a count of one to the create screen.
        App.click(grid.findViewHolderForAdapterPosition(0).itemView);
        App.click(goods, R.id.tv_complete);
        returnResult(create, goods);
        assertEquals("已选择1款商品", text(create, R.id.tv_selectgoodtext));

        App.click(create, R.id.rl_relay);
        RelayProfitSetting profit = (RelayProfitSetting) Host.current();
        ((EditText) profit.findViewById(R.id.et_commissionRate)).setText("10");
        // Confirm applies the 10% rate and complete returns it; the create screen then shows it as
        // 10%.
        App.click(profit, R.id.tv_confirm);
        App.click(profit, R.id.tv_complete);
        returnResult(create, profit);
        assertEquals("10%加价利润", text(create, R.id.tv_lirun));

        // Start time: a year on from now.
        App.click(create, R.id.rl_yugao);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The year is the first NumberPicker in the dialog's tree. setValue doesn't fire the
        // listener, so the test calls it with old value next − 1 and new value next.
        NumberPicker year = pickers(picker.getWindow().getDecorView()).get(0);
        int next = year.getValue() + 1;
        year.setValue(next);
        shadowOf(year).getOnValueChangeListener().onValueChange(year, next - 1, next);
        App.click(picker.findViewById(R.id.tv_ok));
        assertTrue(text(create, R.id.tv_time).startsWith(next + "-"));

        // The agreement must be ticked before create goes through.
        App.click(create, R.id.iv_xieyi);
        App.click(create, R.id.tv_create);
        Activity notice = Host.current();
        assertTrue(notice instanceof LiveNoticeAct);
        assertEquals("周末上新", text(notice, R.id.tv_name));
        // The notice shows the start date with slashes, while the create screen used dashes.
        assertTrue(text(notice, R.id.tv_startTime).contains(next + "/"));
    }

    @Test
    public void goodsPickerNumbersCloseUpWhenAMiddleGoodIsDropped() throws Exception {
        Activity main = App.logIn(App.GENERAL_SHOP_PHONE);
        // Six goods are shelved so the picker has six rows; all are selected, then row 3 is tapped
        // again to deselect it.
        App.shelveOwnGoods(6);
        App.click(main, R.id.ly_tab_addlive);
        App.click(Host.current().findViewById(R.id.tv_create));
        App.click(Host.current(), R.id.rl_choosegood);
        RecyclerView grid = Host.current().findViewById(R.id.vip_recycler_view);
        for (int i = 0; i < 6; i++) {
            App.click(row(grid, i));
        }
        App.click(row(grid, 3));
        Host.settle();
        StringBuilder numbers = new StringBuilder();
        // The remaining picks renumber in order: rows 0, 1, 2, 4, 5 become 1, 2, 3, 4, 5.
        for (int i : new int[] {0, 1, 2, 4, 5}) {
            numbers.append(((TextView) row(grid, i).findViewById(R.id.tv_num)).getText());
        }
        assertEquals("12345", numbers.toString());
        assertEquals(R.drawable.good_list_item_xuanzhong, mark(row(grid, 5)));
        assertEquals(R.drawable.good_list_item_unxuanzhong, mark(row(grid, 3)));
    }

    private static int mark(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_select)).getDrawable()).getCreatedFromResId();
    }

    private static View row(RecyclerView grid, int position) {
        // Scrolling and settling lay out the row, since its holder is null until it is on screen.
        grid.scrollToPosition(position);
        Host.settle();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Hands the finished screen's result to the screen that started it, as the system does. */
    private static void returnResult(Activity caller, Activity done) {
        ShadowActivity s = shadowOf(done);
        // The finished screen's starting intent tells Robolectric which request of the caller this
        // result answers.
        shadowOf(caller).receiveResult(done.getIntent(), s.getResultCode(), s.getResultIntent());
        Host.settle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<NumberPicker> pickers(View v) {
        List<NumberPicker> out = new ArrayList<>();
        // Depth-first collection in layout order; a NumberPicker's own children are not searched.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(pickers(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}
