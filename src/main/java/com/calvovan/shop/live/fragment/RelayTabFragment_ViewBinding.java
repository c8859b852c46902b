/*
 * Connects the fragment's recyclerview field to R.id.recyclerview in the given root view, failing
 * if that view is missing or has another type. unbind clears the field and throws on a second
 * call.
 */
package com.calvovan.shop.live.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class RelayTabFragment_ViewBinding implements Unbinder {
  private RelayTabFragment target;

  public RelayTabFragment_ViewBinding(RelayTabFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RelayTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
