/*
 * Binds one playback list row. It exposes the row's image, name, time, count, state label and
 * toggle button views as final fields and holds a bindable playback entry. Static inflate methods
 * create a row from the live_playback_list_item layout, and bind methods wrap a row view that is
 * already inflated. The concrete subclass supplies setPlaybackItem and fills the views from the
 * entry.
 */
package com.calvovan.shop.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvovan.shop.livestreaming.R;
import com.calvovan.shop.livestreaming.entity.LiveStreamingBean;

public abstract class LivePlaybackListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnShow;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView labelShow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTime;

  /**
   * The entry shown by this row. It stays null until setPlaybackItem is called, and only a
   * subclass writes it.
   */
  @Bindable
  protected LiveStreamingBean mPlaybackItem;

  /**
   * The subclass passes views already located in the inflated layout, in this parameter order.
   * Each field is final, so these references are fixed for the life of the binding.
   */
  protected LivePlaybackListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnShow, ImageView imageView3, TextView labelShow, TextView tvName,
      TextView tvNumber, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShow = btnShow;
    this.imageView3 = imageView3;
    this.labelShow = labelShow;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvTime = tvTime;
  }

  public abstract void setPlaybackItem(@Nullable LiveStreamingBean playbackItem);

  @Nullable
  public LiveStreamingBean getPlaybackItem() {
    return mPlaybackItem;
  }

  @NonNull
  public static LivePlaybackListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is false, root only supplies layout
    // parameters and the caller adds the returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LivePlaybackListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LivePlaybackListItemBinding>inflateInternal(inflater, R.layout.live_playback_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LivePlaybackListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LivePlaybackListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout parameters
    // from a container.
    return ViewDataBinding.<LivePlaybackListItemBinding>inflateInternal(inflater, R.layout.live_playback_list_item, null, false, component);
  }

  public static LivePlaybackListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivePlaybackListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the row layout ID makes bind build the row binding for this view. The cast holds
    // only when the view was inflated from that layout.
    return (LivePlaybackListItemBinding)bind(component, view, R.layout.live_playback_list_item);
  }
}
