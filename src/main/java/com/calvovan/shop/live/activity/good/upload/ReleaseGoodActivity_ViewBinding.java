/*
 * Binds the views of the good release screen to the activity's fields. These include the image
 * list, the clickable rows for type, price, detail, sharing template and specifications, the
 * sharing template divider, the title input, the text labels, and the submit and save buttons.
 * Each view is found by id in the given root and cast to the field's type. A required view that is
 * missing or of the wrong type fails the lookup, so the layout and the fields must stay in step.
 * unbind sets every bound field and the stored target to null. A second call then finds the target
 * already null and throws.
 */
package com.calvovan.shop.live.activity.good.upload;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class ReleaseGoodActivity_ViewBinding implements Unbinder {
  private ReleaseGoodActivity target;

  @UiThread
  public ReleaseGoodActivity_ViewBinding(ReleaseGoodActivity target) {
    // With no root given, views are searched in the whole window, so the activity's content view
    // must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseGoodActivity_ViewBinding(ReleaseGoodActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.rl_gootype = Utils.findRequiredViewAsType(source, R.id.rl_gootype, "field 'rl_gootype'", RelativeLayout.class);
    target.rlPrice = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'rlPrice'", RelativeLayout.class);
    target.rl_gooddetail = Utils.findRequiredViewAsType(source, R.id.rl_gooddetail, "field 'rl_gooddetail'", RelativeLayout.class);
    target.rlSharingTemplate = Utils.findRequiredViewAsType(source, R.id.rl_sharing_template, "field 'rlSharingTemplate'", RelativeLayout.class);
    // The divider is bound as a plain View with no type cast, unlike the other fields.
    target.dividerSharingTemplate = Utils.findRequiredView(source, R.id.divider_sharing_template, "field 'dividerSharingTemplate'");
    target.rlSpecifications = Utils.findRequiredViewAsType(source, R.id.rl_specifications, "field 'rlSpecifications'", RelativeLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tvSpecifications = Utils.findRequiredViewAsType(source, R.id.tv_specifications, "field 'tvSpecifications'", TextView.class);
    target.tvPricesetting = Utils.findRequiredViewAsType(source, R.id.tv_pricesetting, "field 'tvPricesetting'", TextView.class);
    target.etItemTitle = Utils.findRequiredViewAsType(source, R.id.et_item_title, "field 'etItemTitle'", EditText.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvTextnum = Utils.findRequiredViewAsType(source, R.id.tv_textnum, "field 'tvTextnum'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseGoodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails the null check
    // above.
    this.target = null;

    target.recyclerview = null;
    target.rl_gootype = null;
    target.rlPrice = null;
    target.rl_gooddetail = null;
    target.rlSharingTemplate = null;
    target.dividerSharingTemplate = null;
    target.rlSpecifications = null;
    target.tvSubmit = null;
    target.tv_type = null;
    target.tvSpecifications = null;
    target.tvPricesetting = null;
    target.etItemTitle = null;
    target.tvDetail = null;
    target.tvTextnum = null;
    target.tvSave = null;
  }
}
