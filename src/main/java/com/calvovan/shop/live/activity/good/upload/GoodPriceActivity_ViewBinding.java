/*
 * Binds the two views the price screen uses: the row container and the save button. It looks them
 * up in the given root, which defaults to the window's decor view, and assigns them to the
 * activity's fields. unbind sets those fields and the stored target to null, so a second unbind
 * throws IllegalStateException.
 */
package com.calvovan.shop.live.activity.good.upload;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class GoodPriceActivity_ViewBinding implements Unbinder {
  private GoodPriceActivity target;

  @UiThread
  public GoodPriceActivity_ViewBinding(GoodPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodPriceActivity_ViewBinding(GoodPriceActivity target, View source) {
    this.target = target;

    target.lyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'lyContent'", LinearLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodPriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyContent = null;
    target.tvSave = null;
  }
}
