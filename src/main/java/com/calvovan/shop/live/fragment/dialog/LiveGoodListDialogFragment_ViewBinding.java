/*
 * Binds the dialog's add button, empty-state layout and list view from the inflated content into
 * the fragment, and nulls those three fields on unbind. Lookups throw if an id is missing or has
 * the wrong view type, and a second unbind throws because the target is already cleared.
 */
package com.calvovan.shop.live.fragment.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class LiveGoodListDialogFragment_ViewBinding implements Unbinder {
  private LiveGoodListDialogFragment target;

  public LiveGoodListDialogFragment_ViewBinding(LiveGoodListDialogFragment target, View source) {
    this.target = target;

    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.ly_empty = Utils.findRequiredViewAsType(source, R.id.ly_empty, "field 'ly_empty'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    LiveGoodListDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdd = null;
    target.ly_empty = null;
    target.listview = null;
  }
}
