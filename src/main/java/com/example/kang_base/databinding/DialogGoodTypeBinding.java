/*
 * Looks up the goods-type dialog's close and confirm texts and its wheel picker by id. inflate
 * inflates against the parent without attaching, adds the root only when asked, and wraps it. The
 * lookups are not checked, so a missing id leaves that field null.
 */
package com.example.kang_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.kang_base.R;
import com.wx.wheelview.widget.WheelView;

/**
 * View binding of dialog_good_type.
 */
public final class DialogGoodTypeBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final TextView tvComfirm;
    @NonNull
    public final WheelView wheelview;

    private DialogGoodTypeBinding(@NonNull View rootView) {
        this.rootView = rootView;
        tvClose = rootView.findViewById(R.id.tv_close);
        tvComfirm = rootView.findViewById(R.id.tv_comfirm);
        wheelview = rootView.findViewById(R.id.wheelview);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGoodTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Attach false keeps the returned view the dialog's own root, not the parent.
        View root = inflater.inflate(R.layout.dialog_good_type, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return new DialogGoodTypeBinding(root);
    }
}
