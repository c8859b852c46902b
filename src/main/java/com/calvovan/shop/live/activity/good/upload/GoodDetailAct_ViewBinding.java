/*
 * Connects GoodDetailAct's grid and save button fields to its layout, and clears them on unbind.
 * The one-argument constructor searches the window's decor view, so binding must follow
 * setContentView. Each required lookup names its field in the error raised when the view is
 * missing or has the wrong type; a second unbind throws.
 */
package com.calvovan.shop.live.activity.good.upload;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class GoodDetailAct_ViewBinding implements Unbinder {
  private GoodDetailAct target;

  @UiThread
  public GoodDetailAct_ViewBinding(GoodDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodDetailAct_ViewBinding(GoodDetailAct target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodDetailAct target = this.target;
    // Clearing the target first makes a repeated unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are null after unbind, so any later use of them fails.
    target.recyclerview = null;
    target.tvSave = null;
  }
}
