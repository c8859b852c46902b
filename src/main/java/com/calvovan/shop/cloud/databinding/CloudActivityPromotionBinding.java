/*
 * Declares the typed view fields of the promotion layout and its view model variable, plus static
 * inflate and bind helpers that all pass through the data binding runtime. That runtime reaches
 * the module's DataBinderMapperImpl, which checks the root tag and builds the concrete
 * CloudActivityPromotionBindingImpl that fills these fields.
 */
package com.calvovan.shop.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.kang_base.databinding.BaseTitleBarBinding;
import com.calvovan.shop.cloud.R;
import com.calvovan.shop.cloud.mvvm.viewmodel.CloudPromotionViewModel;

/**
 * Typed references to the views of cloud_activity_promotion, plus the bindable view model. The
 * subclass holds the update logic.
 */
public abstract class CloudActivityPromotionBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPercent;

  @NonNull
  public final BaseTitleBarBinding include;

  @NonNull
  public final TextView tvComfirm;

  @Bindable
  protected CloudPromotionViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass may register. The views come from
   * the subclass's mapBindings array and are stored in final fields, so they never change after
   * construction.
   */
  protected CloudActivityPromotionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etPercent, BaseTitleBarBinding include, TextView tvComfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPercent = etPercent;
    this.include = include;
    // Registers the included title bar as a nested binding of this one.
    setContainedBinding(this.include);
    this.tvComfirm = tvComfirm;
  }

  /**
   * Implemented in the subclass, which also marks the binding dirty so the views update.
   */
  public abstract void setViewModel(@Nullable CloudPromotionViewModel viewModel);

  @Nullable
  public CloudPromotionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CloudActivityPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the deprecated overloads take a component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloudActivityPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CloudActivityPromotionBinding>inflateInternal(inflater, R.layout.cloud_activity_promotion, root, attachToRoot, component);
  }

  @NonNull
  public static CloudActivityPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloudActivityPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<CloudActivityPromotionBinding>inflateInternal(inflater, R.layout.cloud_activity_promotion, null, false, component);
  }

  public static CloudActivityPromotionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CloudActivityPromotionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The mapper is found by layout id. If the view's tag is not this layout's, the mapper throws,
    // and a view with no tag fails with "view must have a tag".
    return (CloudActivityPromotionBinding)bind(component, view, R.layout.cloud_activity_promotion);
  }
}
