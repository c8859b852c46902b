/*
 * Checks the brand list on the home screen's fourth tab and a brand's goods page for a general
 * shop. The seed gains a markup rate for the shop and 17 extra brands, each with a single good, so
 * the brand list needs a second page. Scrolling to the last row loads it. Tapping the first brand
 * opens its goods with the brand name, the markup and a detail link.
 */
package com.calvovan.shop.product.mvvm.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.fragment.HomeFragment;
import com.calvovan.shop.product.mvvm.view.activity.GoodsListActivity;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;



@RunWith(RobolectricTestRunner.class)
public class GoodsBrandListFragmentTest {

    /** The seed with the shop's markup rate, and 17 more brands in category 3 (品牌馆), one good each, so that the brand list has two pages. */
    @Before
    public void setUp() throws Exception {
        App.start(seed -> {
            // Gives the second seeded shop a price setting whose increase rate is shown later on
            // each goods card as 加价：0.1.
            seed.getJSONArray("shops").getJSONObject(1).put("priceSetting", JSON.parseObject("{\"priceIncreaseRate\":\"0.1\"}"));
            // i runs from 1 to 17, giving brand ids 41 to 57 and item ids 3001 to 3017.
            for (int i = 1; i <= 17; i++) {
                seed.getJSONArray("brands").add(JSON.parseObject("{\"id\":\"" + (40 + i) + "\",\"brandName\":\"品牌" + i + "\"}"));
                // Round-trips the sixth seeded good through a JSON string to get a separate copy,
                // so changing it leaves the original untouched.
                JSONObject g = JSON.parseObject(seed.getJSONArray("goods").getJSONObject(5).toJSONString());
                g.put("itemId", 3000 + i);
                // The brand id is written as a string, matching the brands' string ids, so each
                // copied good links to one new brand.
                g.put("brandId", String.valueOf(40 + i));
                seed.getJSONArray("goods").add(g);
            }
        });
    }

    @After
    public void tearDown() {
        App.stop();
    }

    @Test
    public void brandListLoadsMoreAndABrandOpensItsGoods() {
        FragmentActivity main = (FragmentActivity) App.logIn(App.GENERAL_SHOP_PHONE);
        App.click(main, R.id.ly_tab_home);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        ((ViewPager) home.getView().findViewById(R.id.viewpager)).setCurrentItem(3);
        Host.settle();
        GoodsBrandListFragment brands = null;
        // The pager's pages are child fragments of the home fragment, so the brand list is found
        // by type there.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof GoodsBrandListFragment) brands = (GoodsBrandListFragment) f;
        }
        RecyclerView list = brands.getView().findViewById(R.id.vip_recycler_view);
        // The first page shows 15 brands.
        assertEquals(15, list.getAdapter().getItemCount());
        list.scrollToPosition(14);
        Host.settle();
        // Showing the last of the 15 rows loads the next page, which brings the count to 19.
        assertEquals(19, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        Host.settle();
        App.click(list.findViewHolderForAdapterPosition(0).itemView);
        Activity goods = Host.current();
        assertTrue(goods instanceof GoodsListActivity);
        // The header's brand name sits at a fixed child position inside the card view; it reads
        // the first seeded brand's name.
        assertEquals("山野", ((TextView) ((ViewGroup) ((ViewGroup) goods.findViewById(R.id.cardView)).getChildAt(0)).getChildAt(2)).getText().toString());
        RecyclerView goodsList = goods.findViewById(R.id.recyclerView);
        // The first brand has two goods; the seventeen copied goods belong to the new brands, not
        // this one.
        assertEquals(2, goodsList.getAdapter().getItemCount());
        View card = goodsList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goods_item);
        // The fifth child of the card's first group shows the markup taken from the seeded
        // increase rate.
        assertEquals("加价：0.1", ((TextView) ((ViewGroup) ((ViewGroup) card).getChildAt(0)).getChildAt(4)).getText().toString());
        App.click(card);
        // The tap opens a page whose url extra targets the goods detail of item 1006, marked as
        // opened from the shop side.
        assertTrue(Host.current().getIntent().getStringExtra("url").contains("pages/goodsdetail/goodsdetail?itemId=1006&frompage=shopworker"));
    }
}
