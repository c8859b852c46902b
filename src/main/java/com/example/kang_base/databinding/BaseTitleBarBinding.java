/*
 * Exposes the title bar's back icon and title text, and creates the binding from a layout or from
 * an existing view. Both static methods use DataBindingUtil's default component and this layout's
 * resource id. This module's DataBinderMapperImpl checks the root's tag and returns
 * BaseTitleBarBindingImpl.
 */
package com.example.kang_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.kang_base.R;

/**
 * The title bar, included by screens that bind it as titleBar.
 */
public abstract class BaseTitleBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvTitle;

    protected BaseTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView ivBack, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static BaseTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot) {
        // The cast holds because the mapper builds BaseTitleBarBindingImpl for base_title_bar.
        return (BaseTitleBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.base_title_bar, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BaseTitleBarBinding bind(@NonNull View view) {
        // view must be the title bar's root: with no tag or a different tag, the mapper throws.
        return (BaseTitleBarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.base_title_bar);
    }
}
