/*
 * Binds the seven views of a YunCangGoodLibraryAdapter.VH item and later releases them. The
 * constructor finds each view by id in the inflated item with a typed, required lookup and stores
 * it in the holder. unbind nulls the fields and clears the target first, so a second call throws.
 */
package com.calvovan.shop.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class YunCangGoodLibraryAdapter$VH_ViewBinding implements Unbinder {
  private YunCangGoodLibraryAdapter.VH target;

  public YunCangGoodLibraryAdapter$VH_ViewBinding(YunCangGoodLibraryAdapter.VH target, View source) {
    this.target = target;

    // A missing id or wrong view type makes this lookup fail at once, so the holder never runs
    // with a null field.
    target.ivGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'ivGood'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldprice = Utils.findRequiredViewAsType(source, R.id.tv_oldprice, "field 'tvOldprice'", TextView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    target.lyItem = Utils.findRequiredViewAsType(source, R.id.ly_item, "field 'lyItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YunCangGoodLibraryAdapter.VH target = this.target;
    // A null target means this binding was already released, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGood = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvPrice = null;
    target.tvOldprice = null;
    target.tvUpload = null;
    target.lyItem = null;
  }
}
