/*
 * Connects the share dialog's views to the fragment. The constructor looks up each id in the
 * inflated content view and assigns the view to the fragment's matching field, and unbind releases
 * those fields. ButterKnife.bind(this, contentView) in onCreateDialog reaches this class, so the
 * fields are filled before the fragment uses them.
 */
package com.calvovan.shop.live.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.calvovan.shop.live.R;

public class ShareTemplateDialogFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private ShareTemplateDialogFragment target;

  public ShareTemplateDialogFragment_ViewBinding(ShareTemplateDialogFragment target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the layout or belongs to a view of another type; the quoted
    // field name goes into the message.
    target.ivMainurl = Utils.findRequiredViewAsType(source, R.id.iv_mainurl, "field 'ivMainurl'", ImageView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.tvTotalKucun = Utils.findRequiredViewAsType(source, R.id.tv_total_kucun, "field 'tvTotalKucun'", TextView.class);
    target.flexboxLayout1 = Utils.findRequiredViewAsType(source, R.id.flexbox_layout1, "field 'flexboxLayout1'", FlexboxLayout.class);
    target.flexboxLayout2 = Utils.findRequiredViewAsType(source, R.id.flexbox_layout2, "field 'flexboxLayout2'", FlexboxLayout.class);
    target.tvCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_cost_price, "field 'tvCostPrice'", TextView.class);
    target.tvTradePrice = Utils.findRequiredViewAsType(source, R.id.tv_trade_price, "field 'tvTradePrice'", TextView.class);
    target.tvKuncun = Utils.findRequiredViewAsType(source, R.id.tv_kuncun, "field 'tvKuncun'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareTemplateDialogFragment target = this.target;
    // A second unbind fails straight away instead of nulling an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views of the inflated layout.
    target.ivMainurl = null;
    target.tvItemTitle = null;
    target.tvTotalKucun = null;
    target.flexboxLayout1 = null;
    target.flexboxLayout2 = null;
    target.tvCostPrice = null;
    target.tvTradePrice = null;
    target.tvKuncun = null;
  }
}
