/*
 * Connects SpecificationAct's four @BindView fields to their views when ButterKnife.bind(this)
 * runs in onCreate, and clears them in unbind().
 */
package com.calvovan.shop.live.activity.good.upload;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class SpecificationAct_ViewBinding implements Unbinder {
  private SpecificationAct target;

  public SpecificationAct_ViewBinding(SpecificationAct target) {
    // Roots the lookup at the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SpecificationAct_ViewBinding(SpecificationAct target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the layout lacks the id or holds another
    // view type under it.
    target.lyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'lyContent'", LinearLayout.class);
    target.lyAddItem = Utils.findRequiredViewAsType(source, R.id.ly_add_item, "field 'lyAddItem'", LinearLayout.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.ly_root, "field 'lyRoot'", LinearLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecificationAct target = this.target;
    // The binding is single-use: a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyContent = null;
    target.lyAddItem = null;
    target.lyRoot = null;
    target.tvSave = null;
  }
}
