/*
 * Opens the goods library and checks the category tab labels in order. It then switches to the
 * second category and checks its first good's name, price and total stock. Finally it taps that
 * good and checks that a web page opens with the good's price path and item id in its url.
 */
package com.calvovan.shop.live.activity.yuncang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.JsBridgeH5Activity;
import com.calvovan.shop.live.fragment.YunCangGoodLibraryFragment;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YunCangGoodLibraryActTest {
    @Before
    public void setUp() throws Exception {
        App.start();
    }

    @After
    public void tearDown() {
        App.stop();
    }

    @Test
    public void showsCategoriesAndGoodsAndOpensAGoodsPricePage() {
        Activity main = App.logIn(App.CLOUD_MASTER_PHONE);
        App.click(main, R.id.rl_zhu_goodshangpingku);
        Activity lib = Host.current();
        // The tab strip's first child holds one TextView per category.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) lib.findViewById(R.id.pager_sliding_tab)).getChildAt(0);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) names.append(((TextView) tabs.getChildAt(i)).getText()).append(' ');
        // Each label is followed by a space, so the expected string ends with one.
        assertEquals("推荐 食品 美妆 品牌馆 自营 ", names.toString());

        App.click(tabs.getChildAt(1));
        RecyclerView list = null;
        for (Fragment f : ((FragmentActivity) lib).getSupportFragmentManager().getFragments())
            if (f instanceof YunCangGoodLibraryFragment && f.isMenuVisible()) list = f.getView().findViewById(R.id.vip_recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        // getChildAt(0) is the first laid-out row, which is adapter position 0 while the list is
        // at its top.
        TextView first = list.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("红富士苹果 5斤装", first.getText().toString());
        assertEquals("¥22.00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        assertEquals("总库存:500", ((TextView) list.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());

        App.click(list.getChildAt(0));
        Activity page = Host.current();
        assertEquals(JsBridgeH5Activity.class, page.getClass());
        // The url extra must carry this good's itemId, 1001, on the price page path.
        assertTrue(page.getIntent().getStringExtra("url").contains("pages/yun-goods-price/yun-goods-price?itemId=1001"));
    }
}
