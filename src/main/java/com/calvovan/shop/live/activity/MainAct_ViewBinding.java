/*
 * Looks up MainAct's tab bar and content views by resource id, stores them in the activity's
 * fields, and clears those fields again on unbind. The one-argument constructor searches the
 * window's decor view, so the activity's content view must already be set when it runs. The
 * two-argument form can search any root view. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws with the quoted field description when a view is
 * absent or has the wrong class. The stored target is what shows the fields are still bound, so
 * unbind works only once per binding.
 */
package com.calvovan.shop.live.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class MainAct_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null so that a repeated unbind can
     * be detected.
     */
    private MainAct target;

    public MainAct_ViewBinding(MainAct target) {
        // Searching from the decor view means every id below must exist somewhere in the
        // activity's whole window hierarchy, not just in one fragment or sub-layout.
        this(target, target.getWindow().getDecorView());
    }

    public MainAct_ViewBinding(MainAct target, View source) {
        this.target = target;

        // The quoted string only appears in the exception message, naming which field could not be
        // bound when the id is missing or the view cannot be cast to the class given.
        target.tabContent = Utils.findRequiredViewAsType(source, R.id.tab_content, "field 'tabContent'", FrameLayout.class);
        target.tabLine = Utils.findRequiredViewAsType(source, R.id.tab_line, "field 'tabLine'", TextView.class);
        target.lyTabUser = Utils.findRequiredViewAsType(source, R.id.ly_tab_user, "field 'lyTabUser'", LinearLayout.class);
        target.ivTabUser = Utils.findRequiredViewAsType(source, R.id.iv_tab_user, "field 'ivTabUser'", ImageView.class);
        target.tvTabUserTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_user_title, "field 'tvTabUserTitle'", TextView.class);
        target.lyTabAddlive = Utils.findRequiredViewAsType(source, R.id.ly_tab_addlive, "field 'lyTabAddlive'", LinearLayout.class);
        target.lyTabHome = Utils.findRequiredViewAsType(source, R.id.ly_tab_home, "field 'lyTabHome'", LinearLayout.class);
        target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
        target.ivTabHome = Utils.findRequiredViewAsType(source, R.id.iv_tab_home, "field 'ivTabHome'", ImageView.class);
        target.tvTabHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_home_title, "field 'tvTabHomeTitle'", TextView.class);
        target.ivTabRelay = Utils.findRequiredViewAsType(source, R.id.iv_tab_relay, "field 'ivTabRelay'", ImageView.class);
        target.tvTabRelayTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_relay_title, "field 'tvTabRelayTitle'", TextView.class);
        target.lyTabRelay = Utils.findRequiredViewAsType(source, R.id.ly_tab_relay, "field 'lyTabRelay'", LinearLayout.class);
        target.ivTabAddlive = Utils.findRequiredViewAsType(source, R.id.iv_tab_addlive, "field 'ivTabAddlive'", ImageView.class);
        target.tvTabAddlive = Utils.findRequiredViewAsType(source, R.id.tv_tab_addlive, "field 'tvTabAddlive'", TextView.class);
        target.ivTabMyStoreShop = Utils.findRequiredViewAsType(source, R.id.iv_tab_my_store_shop, "field 'ivTabMyStoreShop'", ImageView.class);
        target.tvTabMyStoreShopTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_my_store_shop_title, "field 'tvTabMyStoreShopTitle'", TextView.class);
        target.lyMyStoreShop = Utils.findRequiredViewAsType(source, R.id.ly_my_store_shop, "field 'lyMyStoreShop'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MainAct target = this.target;
        // this.target is nulled before any view field, so a second call throws at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once unbind is done, the activity no longer holds these views, and any code that reads
        // these fields afterwards sees null.
        target.tabContent = null;
        target.tabLine = null;
        target.lyTabUser = null;
        target.ivTabUser = null;
        target.tvTabUserTitle = null;
        target.lyTabAddlive = null;
        target.lyTabHome = null;
        target.linearBottom = null;
        target.ivTabHome = null;
        target.tvTabHomeTitle = null;
        target.ivTabRelay = null;
        target.tvTabRelayTitle = null;
        target.lyTabRelay = null;
        target.ivTabAddlive = null;
        target.tvTabAddlive = null;
        target.ivTabMyStoreShop = null;
        target.tvTabMyStoreShopTitle = null;
        target.lyMyStoreShop = null;
    }
}
