/*
 * Binds each view field of a GoodManagerTabAdapter.VH to the matching child of its row view, and
 * clears those fields again on unbind. The constructor does every lookup at once, so a row layout
 * that lacks a listed id, or has a view of the wrong class under one, fails when the holder is
 * built rather than later during binding. The target reference is the only state kept, and it
 * records whether the bindings are still live.
 */
package com.calvovan.shop.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class GoodManagerTabAdapter$VH_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private GoodManagerTabAdapter.VH target;

  public GoodManagerTabAdapter$VH_ViewBinding(GoodManagerTabAdapter.VH target, View source) {
    this.target = target;

    // Each lookup searches the source view by id and casts the result to the stated class; when
    // the id is absent or the class does not match, the quoted field name appears in the exception
    // text.
    target.ivMainimg = Utils.findRequiredViewAsType(source, R.id.iv_mainimg, "field 'ivMainimg'", ImageView.class);
    target.tvAlreadyPutOn = Utils.findRequiredViewAsType(source, R.id.tv_already_put_on, "field 'tvAlreadyPutOn'", TextView.class);
    target.tvAlreadyPutOff = Utils.findRequiredViewAsType(source, R.id.tv_already_put_off, "field 'tvAlreadyPutOff'", TextView.class);
    target.tvUnpass = Utils.findRequiredViewAsType(source, R.id.tv_unpass, "field 'tvUnpass'", TextView.class);
    target.tvUnTishen = Utils.findRequiredViewAsType(source, R.id.tv_un_tishen, "field 'tvUnTishen'", TextView.class);
    target.tvShenheing = Utils.findRequiredViewAsType(source, R.id.tv_shenheing, "field 'tvShenheing'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvTishen = Utils.findRequiredViewAsType(source, R.id.tv_tishen, "field 'tvTishen'", TextView.class);
    target.tvPutOn = Utils.findRequiredViewAsType(source, R.id.tv_put_on, "field 'tvPutOn'", TextView.class);
    target.tvPutOff = Utils.findRequiredViewAsType(source, R.id.tv_put_off, "field 'tvPutOff'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.lyOption = Utils.findRequiredViewAsType(source, R.id.ly_option, "field 'lyOption'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvKucun = Utils.findRequiredViewAsType(source, R.id.tv_kucun, "field 'tvKucun'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodManagerTabAdapter.VH target = this.target;
    // Unbinding twice is a hard error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views; all seventeen fields
    // bound in the constructor are cleared here.
    target.ivMainimg = null;
    target.tvAlreadyPutOn = null;
    target.tvAlreadyPutOff = null;
    target.tvUnpass = null;
    target.tvUnTishen = null;
    target.tvShenheing = null;
    target.tvTitle = null;
    target.ivMore = null;
    target.tvEdit = null;
    target.tvTishen = null;
    target.tvPutOn = null;
    target.tvPutOff = null;
    target.tvDelete = null;
    target.lyOption = null;
    target.tvReason = null;
    target.tvKucun = null;
    target.tvPrice = null;
  }
}
