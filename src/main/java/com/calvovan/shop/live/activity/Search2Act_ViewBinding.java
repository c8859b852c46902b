/*
 * ButterKnife binding for Search2Act: it fills the activity's six view fields and clears them
 * again. The one-argument constructor binds against the activity's decor view. Each lookup
 * requires a view with that id and of the given type, and unbind sets every field back to null.
 */
package com.calvovan.shop.live.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class Search2Act_ViewBinding implements Unbinder {
  private Search2Act target;

  public Search2Act_ViewBinding(Search2Act target) {
    // Binding against the decor view means it must run after setContentView, or the ids will not
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public Search2Act_ViewBinding(Search2Act target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.ivClean = Utils.findRequiredViewAsType(source, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.vipRecyclerView = Utils.findRequiredViewAsType(source, R.id.vip_recycler_view, "field 'vipRecyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Search2Act target = this.target;
    // The target reference is dropped on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etContent = null;
    target.ivClean = null;
    target.tvSearch = null;
    target.vipRecyclerView = null;
    target.swipe = null;
  }
}
