/*
 * Walks the cloud library's edit screen as a cloud master. The screen opens from the goods library
 * title bar and has two pages: dispatchable goods and removed goods. A category filter narrows the
 * first page. Removing a selected good moves it to the second page, and select-all plus the same
 * button there undoes the removal. Lists are read from each page's adapter data, so rows not laid
 * out still count.
 */
package com.calvovan.shop.product.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovan.shop.product.R;
import com.calvovan.shop.product.entity.GoodsBean;
import com.calvovan.shop.product.mvvm.view.adapter.CloudLibGoodsEditAdapter;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudLibGoodsEditActivityTest {
    @Before
    public void setUp() throws Exception {
        App.start();
    }

    @After
    public void tearDown() {
        App.stop();
    }

    private static RecyclerView list(Activity edit, int page) {
        // Picks the page by its index among the activity's fragments: 0 is the dispatchable page,
        // 1 the removed page, as the radio buttons later show.
        Fragment f = ((FragmentActivity) edit).getSupportFragmentManager().getFragments().get(page);
        return f.getView().findViewById(R.id.recyclerView);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data instead of the views, so the titles are complete and in list
        // order whatever is on screen.
        for (GoodsBean g : ((CloudLibGoodsEditAdapter) list.getAdapter()).getData()) out.add(g.getItemTitle());
        return out;
    }

    /** Taps the remove (or undo) button and confirms. */
    private static void removeSelected(Activity edit) {
        // The action button has no id here: it is the second child of the bottom bar, labelled
        // remove on one page and undo on the other.
        TextView remove = (TextView) ((ViewGroup) edit.findViewById(R.id.constraintLayout)).getChildAt(1);
        // Enabled only while something is selected, so this also checks the selection took effect.
        assertTrue(remove.isEnabled());
        App.click(remove);
        // The button only asks first; the right button of the dialog confirms.
        App.clickDialog(com.example.kang_base.R.id.dialog_btn_right);
    }

    @Test
    public void filtersSelectsRemovesAndUndoes() {
        Activity main = App.logIn(App.CLOUD_MASTER_PHONE);
        App.click(main, com.calvovan.shop.live.R.id.rl_zhu_goodshangpingku);
        App.click(Host.current(), com.calvovan.shop.live.R.id.tv_titlebar_right);
        Activity edit = Host.current();
        assertEquals(List.of("山野蜂蜜 500g", "补水面膜 10片", "手撕面包 1kg", "红富士苹果 5斤装"), titles(list(edit, 0)));

        // Category filter: the wheel moved one row down, to 食品.
        App.click(edit, R.id.tv_filter);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView wheel = dialog.findViewById(R.id.wheelview);
        // Scrolls by the distance between the tops of the first two rows, one row height, so the
        // wheel's choice moves from the first category to the second, 食品.
        wheel.scrollListBy(wheel.getChildAt(1).getTop() - wheel.getChildAt(0).getTop());
        App.click(dialog.findViewById(R.id.tv_comfirm));
        assertEquals("食品", ((TextView) edit.findViewById(R.id.tv_filter)).getText().toString());
        // Only the two food goods stay, in their original order.
        assertEquals(List.of("手撕面包 1kg", "红富士苹果 5斤装"), titles(list(edit, 0)));

        // Select one and remove it.
        App.click(list(edit, 0).getChildAt(0).findViewById(R.id.iv_select));
        removeSelected(edit);
        // The removed good leaves the dispatchable page at once, without a reload.
        assertEquals(List.of("红富士苹果 5斤装"), titles(list(edit, 0)));

        // The removed page: select all and undo the remove.
        App.click(edit, R.id.rb_removed);
        assertEquals(List.of("手撕面包 1kg"), titles(list(edit, 1)));
        App.click(edit, R.id.tv_select_all);
        removeSelected(edit);
        // On the removed page the same button undoes the removal, and with everything selected the
        // page empties.
        assertEquals(List.of(), titles(list(edit, 1)));
        // Select-all is cleared once nothing is left to select.
        assertFalse(edit.findViewById(R.id.tv_select_all).isSelected());

        App.click(edit, R.id.rb_dispatchable);
        // The filter still shows 食品, so both food goods are back and the other two stay filtered
        // out.
        assertEquals(List.of("手撕面包 1kg", "红富士苹果 5斤装"), titles(list(edit, 0)));
    }
}
