/*
 * Checks a category tab of the market home: paging by 15, pull-to-refresh back to the first page,
 * rows opening goods pages, and the sold-out and on-sale markers on rows. tab() selects a pager
 * page and finds the HomeTabFragment whose "id" argument matches. rows() returns that tab's list.
 * Lists are driven by scrolling and Host.settle, which lets pending loads and layout finish before
 * counts are read.
 */
package com.calvovan.shop.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.JsBridgeH5Activity;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class HomeTabFragmentTest {

    /** The seed with 17 more goods in category 2 (美妆), so that its list has two pages. */
    @Before
    public void setUp() throws Exception {
        App.start(App::moreFaceCreams);
    }

    @After
    public void tearDown() {
        App.stop();
    }

    @Test
    public void categoryGoodsPageByFifteenRefreshAndOpenTheirPages() throws Exception {
        FragmentActivity main = (FragmentActivity) App.logIn(App.GENERAL_SHOP_PHONE);
        App.click(main, R.id.ly_tab_home);
        HomeTabFragment tab = tab(main, 2);
        RecyclerView list = tab.getView().findViewById(R.id.vip_recycler_view);
        // The first load holds 15 rows. Scrolling to the last row asks for the next page, and
        // after settling the list holds 19, so the second page adds 4.
        assertEquals(15, list.getAdapter().getItemCount());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.settle();
        assertEquals(19, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        Host.settle();
        SwipeRefreshLayout swipe = tab.getView().findViewById(R.id.swipe);
        // SwipeRefreshLayout keeps its listener in the private field mListener. Calling onRefresh
        // on it runs the tab's refresh without simulating a drag, and the list drops back to one
        // page of 15.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        Host.settle();
        assertEquals(15, list.getAdapter().getItemCount());

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        App.click(row);
        // Host.current is the newly started screen. Tapping the row opens the H5 goods detail for
        // item 1004 with frompage=shopworker.
        Activity page = Host.current();
        assertTrue(page instanceof JsBridgeH5Activity);
        assertTrue(page.getIntent().getStringExtra("url").contains("pages/goodsdetail/goodsdetail?itemId=1004&frompage=shopworker"));
        // Finishes the detail page so that the next Host.current is the screen opened by the
        // shelve button, not this one.
        page.finish();
        App.click(row.findViewById(R.id.tv_upload));
        assertTrue(Host.current().getIntent().getStringExtra("url").contains("pages/goods-price/goods-price?itemId=1004"));
    }

    @Test
    public void rowsShowOnSaleAndSoldOutAsTheirGoodsAre() throws Exception {
        FragmentActivity main = (FragmentActivity) App.logIn(App.GENERAL_SHOP_PHONE);
        // Shelves one good of the shop's own before the home tab opens, so category 4 shows it as
        // already on sale.
        App.shelveOwnGoods(1);
        App.click(main, R.id.ly_tab_home);
        // The sold-out 坚果礼盒's row, recycled for a good with stock, drops the marker.
        RecyclerView food = rows(tab(main, 1));
        food.scrollToPosition(2);
        Host.settle();
        RecyclerView.ViewHolder row = food.findViewHolderForAdapterPosition(2);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.rl_yishouqin).getVisibility());
        ((RecyclerView.Adapter) food.getAdapter()).bindViewHolder(row, 0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.rl_yishouqin).getVisibility());

        // The shop's own good on sale offers a price change, not the shelf.
        View own = rows(tab(main, 4)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, own.findViewById(R.id.tv_alreadupload).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.tv_upload).getVisibility());
    }

    /** The home page's goods tab of this category, shown. */
    private static HomeTabFragment tab(FragmentActivity main, int id) {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        ((ViewPager) home.getView().findViewById(R.id.viewpager)).setCurrentItem(id);
        Host.settle();
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeTabFragment && f.getArguments().getInt("id") == id) return (HomeTabFragment) f;
        }
        throw new AssertionError(id);
    }

    private static RecyclerView rows(HomeTabFragment tab) {
        return tab.getView().findViewById(R.id.vip_recycler_view);
    }
}
