/*
 * Holds the playback manager screen's views as final fields: back icon, list, refresh container,
 * title bar and a plain view. It also keeps a bindable slot for a LivePlaybackManagerViewModel.
 * Static inflate methods create the screen from live_playback_manager_activity, and bind methods
 * wrap a view tree already inflated from it. The concrete subclass implements setViewModel.
 */
package com.calvovan.shop.livestreaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kang_base.widgets.MySwipeRefreshLayout;
import com.calvovan.shop.livestreaming.R;
import com.calvovan.shop.livestreaming.mvvm.viewmodel.LivePlaybackManagerViewModel;

public abstract class LivePlaybackManagerActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MySwipeRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final View view;

  /**
   * Null until setViewModel stores a model. getViewModel returns it as it is.
   */
  @Bindable
  protected LivePlaybackManagerViewModel mViewModel;

  /**
   * The subclass passes views already found in the inflated layout. Each field is final, so these
   * references are fixed for the life of the binding.
   */
  protected LivePlaybackManagerActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, RecyclerView recyclerView,
      MySwipeRefreshLayout refreshLayout, FrameLayout titleBar, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.view = view;
  }

  public abstract void setViewModel(@Nullable LivePlaybackManagerViewModel viewModel);

  @Nullable
  public LivePlaybackManagerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LivePlaybackManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. root supplies layout parameters, and attachToRoot
    // decides whether the new root view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LivePlaybackManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LivePlaybackManagerActivityBinding>inflateInternal(inflater, R.layout.live_playback_manager_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LivePlaybackManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LivePlaybackManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller must place the returned root view itself.
    return ViewDataBinding.<LivePlaybackManagerActivityBinding>inflateInternal(inflater, R.layout.live_playback_manager_activity, null, false, component);
  }

  public static LivePlaybackManagerActivityBinding bind(@NonNull View view) {
    // Wraps an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivePlaybackManagerActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passing this screen's layout ID makes bind produce the matching binding. The cast relies on
    // the view having come from that layout.
    return (LivePlaybackManagerActivityBinding)bind(component, view, R.layout.live_playback_manager_activity);
  }
}
