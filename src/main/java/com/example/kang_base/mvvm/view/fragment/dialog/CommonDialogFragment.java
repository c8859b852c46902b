/*
 * Shows a centred confirm dialog with an optional title, an HTML message and one or two buttons,
 * and reports which button was pressed through Callback. The constructor with arguments stores
 * everything in fields. onCreateDialog builds the view from those fields, and onResume then sets
 * the window width. When the system re-creates the fragment through the empty constructor, the
 * activity is null, so isMissingCallerData makes the base class close the dialog.
 */
package com.example.kang_base.mvvm.view.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.example.kang_base.R;
import com.example.kang_base.databinding.BaseLayoutCustomDialogBinding;
import com.example.kang_base.utils.ScreenUtil;

public class CommonDialogFragment extends BaseDialogFragment {
    private String mtitle;
    private String message;
    private String mLeftText;
    private String mRightText;
    private Activity mActivity;
    private Callback mCallback;


    public CommonDialogFragment(Activity mActivity, String title, String message, String leftStr, String rightStr, Callback callback) {
        this.mActivity = mActivity;
        this.mtitle = title;
        this.message = message;
        this.mLeftText = leftStr;
        this.mRightText = rightStr;
        this.mCallback = callback;
    }

    public CommonDialogFragment() {
    }

    /**
     * Only the activity is checked, because title, texts and callback may all be null and the
     * dialog still builds.
     */
    @Override
    protected boolean isMissingCallerData() {
        return mActivity == null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mActivity, R.style.fragmentdialog);
        BaseLayoutCustomDialogBinding binding = BaseLayoutCustomDialogBinding.inflate(LayoutInflater.from(mActivity));
        dialog.setContentView(binding.getRoot());

        // The dialog is not cancelable, and the key listener below consumes Back, so only the two
        // buttons close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        binding.dialogTitle.setText(mtitle);
        // An empty or null title hides the title view instead of leaving a blank row.
        binding.dialogTitle.setVisibility(TextUtils.isEmpty(mtitle) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(message)) {
            // The message is parsed as HTML, and with LinkMovementMethod set below, links in it
            // can be tapped.
            binding.dialogMessage.setText(Html.fromHtml(message));
        }
        binding.dialogMessage.setMovementMethod(LinkMovementMethod.getInstance());
        // An empty left text hides both the left button and the spacer, leaving only the right
        // button.
        binding.dialogBtnLeft.setVisibility(TextUtils.isEmpty(mLeftText) ? View.GONE : View.VISIBLE);
        binding.dialogSpace.setVisibility(TextUtils.isEmpty(mLeftText) ? View.GONE : View.VISIBLE);
        binding.dialogBtnLeft.setText(mLeftText);
        binding.dialogBtnRight.setText(mRightText);
        binding.dialogBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal is requested before the callback runs, so a callback that opens
                // another dialog does so after this one has been asked to close.
                dismiss();
                if (mCallback != null) {
                    mCallback.onClickLeft();
                }
            }
        });
        binding.dialogBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mCallback != null) {
                    mCallback.onClickRightText();
                }
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes Back so it never reaches the dialog's cancel handling;
                // every other key passes through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }


    @Override
    public void onResume() {
        super.onResume();
        ViewGroup.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // The width is the screen width minus 50 dip from ScreenUtil, which leaves a margin at the
        // sides.
        layoutParams.width = ScreenUtil.Companion.getScreenWidth(mActivity) - ScreenUtil.Companion.dip2px(mActivity,50);
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);
    }

    public interface Callback {
        void onClickLeft();

        void onClickRightText();
    }

}
