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
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        ((ViewPager) home.getView().findViewById(R.id.viewpager)).setCurrentItem(2);
        Host.settle();
        HomeTabFragment tab = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeTabFragment && f.getArguments().getInt("id") == 2) tab = (HomeTabFragment) f;
        }
        RecyclerView list = tab.getView().findViewById(R.id.vip_recycler_view);
        assertEquals(15, list.getAdapter().getItemCount());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.settle();
        assertEquals(19, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        Host.settle();
        SwipeRefreshLayout swipe = tab.getView().findViewById(R.id.swipe);
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        Host.settle();
        assertEquals(15, list.getAdapter().getItemCount());

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        App.click(row);
        Activity page = Host.current();
        assertTrue(page instanceof JsBridgeH5Activity);
        assertTrue(page.getIntent().getStringExtra("url").contains("pages/goodsdetail/goodsdetail?itemId=1004&frompage=shopworker"));
        page.finish();
        App.click(row.findViewById(R.id.tv_upload));
        assertTrue(Host.current().getIntent().getStringExtra("url").contains("pages/goods-price/goods-price?itemId=1004"));
    }
}
