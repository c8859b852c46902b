/*
 * Covers publishing a new good and editing an existing one through ReleaseGoodActivity and its
 * sub-screens for specs, price, detail and share template, then checks the goods manager's first
 * tab. setUp grants camera and storage permissions and writes three 40x40 PNGs into the public
 * Pictures folder, so the picture selector has files to list. Each sub-screen is finished by its
 * own save button, and returnResult then hands its result to the release screen. Views are reached
 * through small helpers: text reads a TextView, addTile finds the grid's add cell, pickImages
 * drives the selector dialog, find searches a view tree, and tab and rows locate the manager's
 * first tab.
 */
package com.calvovan.shop.live.activity.good.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.fragment.GoodManagerTabFragment;
import com.calvovan.shop.testing.App;
import com.calvovan.shop.testing.Host;
import com.example.kang_base.utils.RequestBodyUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ReleaseGoodActivityTest {
    @Before
    public void setUp() throws Exception {
        App.start();
        // Granted up front so the camera and picture flows never stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // mkdirs may return false when the folder already exists; that case is fine because the
        // files are written either way.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Three pictures are enough for the picks below: two main images, then one detail image.
        for (int i = 0; i < 3; i++) {
            ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "p" + i + ".png"));
        }
    }

    @After
    public void tearDown() {
        App.stop();
    }

    @Test
    public void publishesAGood() {
        Activity main = App.logIn(App.GENERAL_SHOP_PHONE);
        App.click(main, R.id.ly_tab_user);
        App.click(main, R.id.ly_home_goodmanager);
        // The manager is kept so its list can be checked after the release screen finishes.
        FragmentActivity manager = (FragmentActivity) Host.current();
        // No goods yet: the list shows its empty view, and the button below it stays in reach.
        tap(manager, tab(manager).findViewById(R.id.tv_add_good));
        ReleaseGoodActivity release = (ReleaseGoodActivity) Host.current();
        App.click(release, R.id.rl_gootype);
        release = (ReleaseGoodActivity) Host.recreate(release); // turned while the categories show: they close
        // Settling lets the recreated screen finish restoring before the check that no categories
        // fragment came back.
        Host.settle();
        assertNull(release.getSupportFragmentManager().findFragmentByTag("GoodTypeDialogFragment"));

        // With no main picture, both save and the share template refuse, each with its own toast,
        // so each guard is checked separately.
        App.click(release, R.id.tv_save);
        assertEquals("添加商品主图", ShadowToast.getTextOfLatestToast());
        App.click(release, R.id.rl_sharing_template);
        assertEquals("请上传商品主图", ShadowToast.getTextOfLatestToast());

        // addTile is the grid's last cell; after two picks the grid holds the two pictures plus
        // the add tile, 2 + 1 = 3 items.
        App.click(addTile(release));
        pickImages(2);
        assertEquals(3, ((RecyclerView) release.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        ((EditText) release.findViewById(R.id.et_item_title)).setText("自制果酱");
        App.click(release, R.id.rl_gootype);
        // Confirming without choosing keeps the dialog's default category, which must be the one
        // shown in tv_type.
        App.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm));
        assertEquals("食品", text(release, R.id.tv_type));

        // Saving with empty groups is refused first; then group 0 gets a title and a value, tv_add
        // adds a second value to it, and ly_add_item adds group 1 with one value.
        App.click(release, R.id.rl_specifications);
        Activity specs = Host.current();
        App.click(specs, R.id.tv_save);
        assertEquals("请输入规格", ShadowToast.getTextOfLatestToast());
        LinearLayout groups = specs.findViewById(R.id.ly_content);
        ((EditText) groups.getChildAt(0).findViewById(R.id.et_title)).setText("口味");
        ((EditText) groups.getChildAt(0).findViewById(R.id.et_subtitle)).setText("草莓");
        App.click(groups.getChildAt(0).findViewById(R.id.tv_add));
        ((EditText) ((ViewGroup) groups.getChildAt(0).findViewById(R.id.ly_sub)).getChildAt(0).findViewById(R.id.et_subtitle)).setText("蓝莓");
        App.click(specs, R.id.ly_add_item);
        ((EditText) groups.getChildAt(1).findViewById(R.id.et_title)).setText("规格");
        ((EditText) groups.getChildAt(1).findViewById(R.id.et_subtitle)).setText("500g");
        // Once two groups exist the add-group button hides.
        assertEquals(View.GONE, specs.findViewById(R.id.ly_add_item).getVisibility());
        App.click(specs, R.id.tv_save);
        // returnResult first asserts that the spec screen finished itself on save.
        returnResult(release, specs);
        assertEquals("已设置", text(release, R.id.tv_specifications));

        App.click(release, R.id.rl_price);
        Activity price = Host.current();
        App.click(price, R.id.tv_save);
        assertEquals("请输入必填项", ShadowToast.getTextOfLatestToast());
        // The title bar's right button opens the batch dialog, whose values fill every SKU row.
        App.click(price, R.id.tv_titlebar_right);
        Dialog batch = ShadowDialog.getLatestDialog();
        ((EditText) batch.findViewById(R.id.et_stockQty)).setText("10");
        ((EditText) batch.findViewById(R.id.et_costPrice)).setText("12.5");
        ((EditText) batch.findViewById(R.id.et_tradePrice)).setText("30");
        App.click(batch.findViewById(R.id.tv_confirm));
        LinearLayout skus = price.findViewById(R.id.ly_content);
        // 2 values × 1 value = 2 SKUs. Row 1's name joins its values with no separator, so "蓝莓"
        // and "500g" give "蓝莓500g".
        assertEquals(2, skus.getChildCount());
        assertEquals("蓝莓500g", ((TextView) skus.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("12.5", ((EditText) skus.getChildAt(1).findViewById(R.id.et_costPrice)).getText().toString());
        // Save only succeeds now because the batch fill set every required field.
        App.click(price, R.id.tv_save);
        returnResult(release, price);
        assertEquals("已设置", text(release, R.id.tv_pricesetting));

        App.click(release, R.id.rl_gooddetail);
        Activity detail = Host.current();
        App.click(addTile(detail));
        pickImages(1);
        App.click(detail, R.id.tv_save);
        returnResult(release, detail);
        assertEquals("已设置", text(release, R.id.tv_detail));

        App.click(release, R.id.rl_sharing_template);
        Activity share = Host.current();
        // Stock is 10 per SKU × 2 SKUs = 20, and the cost price 12.5 is shown with two decimals as
        // ¥12.50.
        assertEquals("总库存：20", text(share, R.id.tv_kucun));
        assertEquals("¥12.50", text(share, R.id.tv_jinhuo_price));
        // The share template is only inspected, then finished without a result; settling brings
        // the release screen back to the front.
        share.finish();
        Host.settle();

        // Submit finishes the release screen, and the new good appears at the top of the manager's
        // first tab with the under-review badge.
        App.click(release, R.id.tv_submit);
        assertTrue(release.isFinishing());
        View row = rows(manager).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("自制果酱", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("总库存:20", ((TextView) row.findViewById(R.id.tv_kucun)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_shenheing).getVisibility());
    }

    @Test
    public void editsAGood() throws Exception {
        Activity main = App.logIn(App.GENERAL_SHOP_PHONE);
        // The image url points at the local server's base url so the screen can load it. Main
        // images use type oneToOne and detail images use phoneDetail, one url each.
        String img = "{url:'" + App.server.baseUrl() + "productservice/img/seed/g1.png'}";
        JSONObject good = JSONObject.parseObject("{itemTitle:'旧标题',verifyStatus:1,firstCatId:2,firstCatName:'美妆',"
                + "urls:[{type:'oneToOne',bizType:'item',urlObjects:[" + img + "]},{type:'phoneDetail',bizType:'item',urlObjects:[" + img + "]}],"
                + "itemSkuComplexDTO:{specsValues:[{specsName:'规格',specsValue:'[\"大\"]'}],"
                + "skuList:[{stockQty:'5',costPrice:'10',vipTradePrice:'10',scribingPrice:'20',propsValue:[{specsName:'规格',propertyValue:'大'}]}]}}");
        // Posted directly so the manager lists exactly one good to edit.
        assertTrue(RetrofitUtil.getInstance().getService(ApiService.class).addItem(RequestBodyUtil.setBody(good)).execute().isSuccessful());
        App.click(main, R.id.ly_tab_user);
        App.click(main, R.id.ly_home_goodmanager);
        FragmentActivity manager = (FragmentActivity) Host.current();
        App.click(rows(manager).findViewHolderForAdapterPosition(0).itemView);
        // tv_edit in the row's popup opens the release screen filled from the saved good.
        App.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_edit));
        ReleaseGoodActivity release = (ReleaseGoodActivity) Host.current();
        assertEquals("旧标题", text(release, R.id.et_item_title));
        assertEquals("美妆", text(release, R.id.tv_type));
        assertEquals("已设置", text(release, R.id.tv_specifications));
        assertEquals("已设置", text(release, R.id.tv_pricesetting));
        assertEquals("已设置", text(release, R.id.tv_detail));
        // One saved main image plus the add tile gives 2 items.
        assertEquals(2, ((RecyclerView) release.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        App.click(release, R.id.rl_price);
        Activity price = Host.current();
        // The price screen shows the saved SKU cost; it is finished without saving, so the good's
        // prices stay unchanged.
        assertEquals("10", ((EditText) price.findViewById(R.id.et_costPrice)).getText().toString());
        price.finish();
        Host.settle();

        ((EditText) release.findViewById(R.id.et_item_title)).setText("");
        // An empty title blocks submit with a toast, and the screen stays open.
        App.click(release, R.id.tv_submit);
        assertEquals("请填写商品标题", ShadowToast.getTextOfLatestToast());
        ((EditText) release.findViewById(R.id.et_item_title)).setText("新标题");
        // Save with the new title finishes the screen as well.
        App.click(release, R.id.tv_save);
        assertTrue(release.isFinishing());
        View row = rows(manager).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("新标题", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // Editing updates the good in place, so the list still holds one row.
        assertEquals(1, rows(manager).getAdapter().getItemCount());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View addTile(Activity activity) {
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        // The add tile is the adapter's last item and its rl_add child takes the click; the last
        // holder must be laid out or this throws.
        return grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.rl_add);
    }

    /** In the picture selector's grid: taps the first n pictures, then OK; the upload runs. */
    private static void pickImages(int n) {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The grid isn't reached by id; find walks the dialog's decor view for the first GridView.
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < n; i++) {
            // Position and id are both i; the first n grid children must already be laid out.
            grid.performItemClick(grid.getChildAt(i), i, i);
        }
        App.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first in child order, so the first match wins; the method returns null when
        // nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // For a view that isn't a ViewGroup the loop condition is false at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The sub-screen set its result and finished: the system hands the result to its caller. */
    private static void returnResult(Activity caller, Activity sub) {
        assertTrue(sub.isFinishing());
        // The sub-screen's starting intent tells Robolectric which request of the caller this
        // result answers.
        shadowOf(caller).receiveResult(sub.getIntent(), shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        // Settling runs the caller's onActivityResult work before the text checks that follow.
        Host.settle();
    }

    private static RecyclerView rows(FragmentActivity manager) {
        return tab(manager).findViewById(R.id.recyclerview);
    }

    private static View tab(FragmentActivity manager) {
        for (Fragment f : manager.getSupportFragmentManager().getFragments()) {
            // Only the tab whose "postion" is 0 is looked up; the other tabs are never searched.
            if (f instanceof GoodManagerTabFragment && f.getArguments().getInt("postion") == 0) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab 0");
    }

    /** A finger's tap at the view's centre, through the window as the screen hands it on. */
    private static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view's centre in window coordinates, e.g. a view at (100, 200) sized 80×40 gives
        // (140, 220).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, sharing downTime t and 50 ms apart, make a tap the window
        // routes to whatever view lies under that point.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Host.settle();
    }
}
