/*
 * Checks the goods sort screen opened from my shop. A simulated drag and a pin tap change the
 * order and the pin labels, and saving returns to my shop with the same order. A second test
 * checks that the sort list loads in pages of 20. row() forces a fixed-size layout after each
 * scroll, so holders exist for rows off screen. titles() reads row titles through row() from a
 * given position. The shop list has two rows ahead of its goods, which is why its titles start at
 * position 2.
 */
package com.calvovan.shop.live.activity.mysmallshop;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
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

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodSortActTest {

    @Before
    public void setUp() throws Exception {
        App.start();
    }

    @After
    public void tearDown() {
        App.stop();
    }

    @Test
    public void dragAndPinAreSavedAndShowInMyShop() {
        Activity main = App.logIn(App.CLOUD_MASTER_PHONE);
        RecyclerView shop = myShop(main);
        // Two leading rows plus the four seeded goods; the wait lasts until every good has loaded.
        Host.idleUntil(() -> shop.getAdapter().getItemCount() == 2 + 4);
        assertEquals(List.of("山野蜂蜜 500g", "补水面膜 10片", "手撕面包 1kg", "红富士苹果 5斤装"), titles(shop, 2));

        App.click(row(shop, 1).findViewById(R.id.tv_sort));
        GoodSortAct sort = (GoodSortAct) Host.current();
        RecyclerView list = sort.findViewById(R.id.recyclerview);
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 4);
        // a drag of the first good one row down, as ItemTouchHelper reports it: the move, then the drop
        row(list, 0);
        sort.callback.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        // After the move, the dragged good sits at position 1, so that holder is the one dropped.
        sort.callback.clearView(list, list.findViewHolderForAdapterPosition(1));
        Host.settle();
        // After the drop, the row now first carries the 已置顶 label and the dragged good carries 置顶.
        assertEquals("已置顶", ((TextView) row(list, 0).findViewById(R.id.tv_zhiding)).getText().toString());
        assertEquals("置顶", ((TextView) row(list, 1).findViewById(R.id.tv_zhiding)).getText().toString());
        App.click(row(list, 3).findViewById(R.id.tv_zhiding)); // the last good to the top
        // Trace from the seeded order honey, mask, bread, apple: the drag gives mask, honey,
        // bread, apple, and pinning the last row puts apple on top, giving apple, mask, honey,
        // bread.
        assertEquals(List.of("红富士苹果 5斤装", "补水面膜 10片", "山野蜂蜜 500g", "手撕面包 1kg"), titles(list, 0));
        assertEquals("已置顶", ((TextView) row(list, 0).findViewById(R.id.tv_zhiding)).getText().toString());

        App.click(sort, R.id.tv_titlebar_right); // back in my shop, which reloads
        // The wait keys on the first title because the shop list reloads after the return, not at
        // the moment of the tap.
        Host.idleUntil(() -> titles(shop, 2).get(0).equals("红富士苹果 5斤装"));
        assertEquals(List.of("红富士苹果 5斤装", "补水面膜 10片", "山野蜂蜜 500g", "手撕面包 1kg"), titles(shop, 2));
    }

    @Test
    public void theEndOfTheListBringsTheNextPage() throws Exception {
        Activity main = App.logIn(App.CLOUD_MASTER_PHONE);
        RecyclerView shop = myShop(main);
        App.shelveOwnGoods(17); // with the 4 seeded goods: 21, two pages of 20
        App.click(row(shop, 1).findViewById(R.id.tv_sort));
        RecyclerView list = Host.current().findViewById(R.id.recyclerview);
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 20);
        // Laying out the last row of the first page, position 19, is what brings in the 21st good.
        row(list, 19);
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 21);
    }

    private static RecyclerView myShop(Activity main) {
        App.click(main, R.id.ly_my_store_shop);
        return ((MySmallShopFragment) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag(MySmallShopFragment.class.getSimpleName())).getView().findViewById(R.id.recyclerview);
    }

    /**
     * Every row from first to the end is scrolled into view through row(), so titles below the
     * visible area are read as well.
     */
    private static List<String> titles(RecyclerView list, int first) {
        List<String> out = new ArrayList<>();
        for (int i = first; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(list, i).findViewById(R.id.tv_title)).getText().toString());
        }
        return out;
    }

    /** The row at this adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Scrolls first, then runs one measure and layout pass at a fixed 480 by 800 size. This
        // makes the holder for the position exist by the time it is looked up.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
