/*
 * Covers the shop's own goods list, whose first two rows come before the goods, hence every count
 * reads 2 + goods. One test pages through 21 goods by 20 and opens each kind of editor. The other
 * takes goods off until the empty view leads to the market tab. A reload is forced by cycling the
 * activity through stop and restart in backToTheApp. row() scrolls, measures and lays out the list
 * so a holder exists at the asked position.
 */
package com.calvovan.shop.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.JsBridgeH5Activity;
import com.calvovan.shop.live.activity.good.upload.ReleaseGoodActivity;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


@RunWith(RobolectricTestRunner.class)
public class MySmallShopTest {

    @Before
    public void setUp() throws Exception {
        App.start();
    }

    @After
    public void tearDown() {
        App.stop();
    }

    @Test
    public void showsTheShopAndItsGoodsPageByPageAndOpensTheirEditors() throws Exception {
        Activity main = App.logIn(App.CLOUD_MASTER_PHONE);
        RecyclerView list = openMyShop(main);
        App.shelveOwnGoods(17); // with the 4 seeded goods: 21, two pages of 20
        // The 17 goods were added on the server after the list first loaded, so only the activity
        // cycle makes the screen fetch them.
        backToTheApp(main);
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 2 + 20);
        // Row 0 is the shop header with its name and fan count.
        View header = row(list, 0);
        assertEquals("云仓旗舰店", text(header, R.id.tv_name));
        assertEquals("粉丝     128", text(header, R.id.tv_memberNum));
        row(list, 21); // the end of the list asks for the next page
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 2 + 21);

        App.click(row(list, 2).findViewById(R.id.ly_edit)); // the newest own good
        Activity editor = Host.current();
        assertTrue(editor instanceof ReleaseGoodActivity);
        assertEquals("自营好物16", text(editor.getWindow().getDecorView(), R.id.et_item_title));
        editor.finish();
        // Coming back from the editor reloads the list, so it returns to the first page of 20
        // instead of keeping both pages.
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 2 + 20); // back: page 1 again

        // After the reload, row 21 is the last good of page 1. It is a market good, so its edit
        // opens the H5 price page for item 1002 rather than the native editor.
        App.click(row(list, 21).findViewById(R.id.ly_edit)); // a market good (1002)
        assertTrue(Host.current() instanceof JsBridgeH5Activity);
        assertTrue(Host.current().getIntent().getStringExtra("url").contains("pages/goods-price/goods-price?itemId=1002"));
    }

    @Test
    public void takesGoodsOffAfterTheConfirmAndAnEmptyShopLeadsToTheMarket() {
        Activity main = App.logIn(App.GENERAL_SHOP_PHONE);
        RecyclerView list = openMyShop(main);
        // The general shop starts with 2 goods. Each confirmed take-off removes one, and once none
        // remain, row 2 becomes the empty view.
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 2 + 2);

        takeOff(list);
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 2 + 1);
        takeOff(list);
        Host.idleUntil(() -> row(list, 2).findViewById(R.id.ly_empty).getVisibility() == View.VISIBLE);

        // Tapping the empty view switches the main screen to HomeFragment and hides
        // MySmallShopFragment; both are found by their class simple names as tags.
        App.click(row(list, 2).findViewById(R.id.ly_empty));
        FragmentManager fm = ((FragmentActivity) main).getSupportFragmentManager();
        assertTrue(fm.findFragmentByTag(HomeFragment.class.getSimpleName()).isVisible());
        assertTrue(fm.findFragmentByTag(MySmallShopFragment.class.getSimpleName()).isHidden());
    }

    /**
     * Always takes off the good at row 2, the first good after the two leading rows, and confirms
     * with the dialog's right button.
     */
    private static void takeOff(RecyclerView list) {
        App.click(row(list, 2).findViewById(R.id.ly_xiajia));
        App.clickDialog(com.example.kang_base.R.id.dialog_btn_right);
    }

    /**
     * Opens the shop through the bottom tab and reads the fragment's list. It would fail with a
     * NullPointerException if the fragment were not added under its simple class name.
     */
    private static RecyclerView openMyShop(Activity main) {
        App.click(main, R.id.ly_my_store_shop);
        MySmallShopFragment shop = (MySmallShopFragment) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag(MySmallShopFragment.class.getSimpleName());
        return shop.getView().findViewById(R.id.recyclerview);
    }

    /** The user leaves the app and comes back to it (the screen reloads what it shows). */
    private static void backToTheApp(Activity activity) {
        // Only the controller that wraps this activity is cycled. pause, stop, restart, start and
        // resume must run in that lifecycle order, and Host.settle then lets the reload requests
        // finish.
        for (ActivityController<? extends Activity> c : Host.started) {
            if (c.get() == activity) {
                c.pause().stop().restart().start().resume();
            }
        }
        Host.settle();
    }

    /** The row at this adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for positions not laid out. The list is
        // therefore measured and laid out at a fixed 480x800 after the scroll so the asked row
        // exists.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
