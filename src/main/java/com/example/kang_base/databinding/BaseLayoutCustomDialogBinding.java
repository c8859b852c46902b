/*
 * Wraps the custom dialog layout, inflated without a parent, and looks up its title, message, two
 * buttons and spacer by id in the constructor. The lookups are not checked: findViewById returns
 * null for an id the layout lacks, and that field then holds null.
 */
package com.example.kang_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.kang_base.R;

/**
 * View binding of base_layout_custom_dialog.
 */
public final class BaseLayoutCustomDialogBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView dialogTitle;
    @NonNull
    public final TextView dialogMessage;
    @NonNull
    public final TextView dialogBtnLeft;
    @NonNull
    public final TextView dialogBtnRight;
    @NonNull
    public final View dialogSpace;

    private BaseLayoutCustomDialogBinding(@NonNull View rootView) {
        this.rootView = rootView;
        dialogTitle = rootView.findViewById(R.id.dialog_title);
        dialogMessage = rootView.findViewById(R.id.dialog_message);
        dialogBtnLeft = rootView.findViewById(R.id.dialog_btn_left);
        dialogBtnRight = rootView.findViewById(R.id.dialog_btn_right);
        dialogSpace = rootView.findViewById(R.id.dialog_space);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseLayoutCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root has no parent layout params until a dialog or container adds
        // it.
        return new BaseLayoutCustomDialogBinding(inflater.inflate(R.layout.base_layout_custom_dialog, null, false));
    }
}
