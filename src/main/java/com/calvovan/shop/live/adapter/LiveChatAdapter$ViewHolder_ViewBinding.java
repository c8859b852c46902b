/*
 * Binds the chat row's views into the fields of a LiveChatAdapter.ViewHolder and clears them again
 * on unbind. The constructor looks up each id in the inflated row and casts it. unbind nulls every
 * field and drops the stored target, so the binding can be released only once.
 */
package com.calvovan.shop.live.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class LiveChatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveChatAdapter.ViewHolder target;

  /**
   * Each lookup throws if its id is missing from source or the view has a different class, so the
   * row layout must contain all seven ids with matching types.
   */
  public LiveChatAdapter$ViewHolder_ViewBinding(LiveChatAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_userType, "field 'tvUserType'", TextView.class);
    target.tvOperatorName = Utils.findRequiredViewAsType(source, R.id.tv_operatorName, "field 'tvOperatorName'", TextView.class);
    target.tvChatContent = Utils.findRequiredViewAsType(source, R.id.tv_chatContent, "field 'tvChatContent'", TextView.class);
    target.lyNormalItem = Utils.findRequiredViewAsType(source, R.id.ly_normal_item, "field 'lyNormalItem'", LinearLayout.class);
    target.tvDoushou = Utils.findRequiredViewAsType(source, R.id.tv_doushou, "field 'tvDoushou'", TextView.class);
    target.tvAlreadydoushou = Utils.findRequiredViewAsType(source, R.id.tv_alreadydoushou, "field 'tvAlreadydoushou'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveChatAdapter.ViewHolder target = this.target;
    // Because target is nulled right after this check, a second call to unbind fails here instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping references to views of a row that is no
    // longer in use.
    target.tvUserType = null;
    target.tvOperatorName = null;
    target.tvChatContent = null;
    target.lyNormalItem = null;
    target.tvDoushou = null;
    target.tvAlreadydoushou = null;
    target.tvShare = null;
  }
}
