/*
 * Finds Search1Act's search views by id, assigns them to its annotated fields, and nulls them
 * again in unbind. ButterKnife.bind in Search1Act.onCreate creates it with the activity alone, so
 * the lookups search the whole window decor view. A missing view, or one of the wrong class,
 * throws with the field named. unbind may run once, and the stored target marks that the fields
 * are still bound.
 */
package com.calvovan.shop.live.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.calvovan.shop.live.R;

public class Search1Act_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, so calling it again throws IllegalStateException.
     */
    private Search1Act target;

    public Search1Act_ViewBinding(Search1Act target) {
        this(target, target.getWindow().getDecorView());
    }

    public Search1Act_ViewBinding(Search1Act target, View source) {
        this.target = target;

        // The view at this id must be a FlexboxLayout, or the lookup throws with this field's
        // name.
        target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_layout, "field 'flexboxLayout'", FlexboxLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.ivClean = Utils.findRequiredViewAsType(source, R.id.iv_clean, "field 'ivClean'", ImageView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", LinearLayout.class);
        target.ivCleansearch = Utils.findRequiredViewAsType(source, R.id.iv_cleansearch, "field 'ivCleansearch'", ImageView.class);
    }

    @Override
    public void unbind() {
        Search1Act target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flexboxLayout = null;
        target.ivBack = null;
        target.etContent = null;
        target.ivClean = null;
        target.tvSearch = null;
        target.rlSearch = null;
        target.ivCleansearch = null;
    }
}
