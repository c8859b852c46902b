/*
 * Shows a bottom dialog with a message box that opens with the soft keyboard up and closes itself
 * when the keyboard goes away. A non-empty trimmed message is handed to the OnTextSendListener.
 * The box is then cleared, the keyboard hidden and the dialog dismissed. A global layout listener
 * compares the visible frame with the window height to notice the keyboard closing. mIsFirstShow,
 * reset in dismiss, keeps that check from firing before the keyboard has first appeared.
 */
package com.calvovan.shop.live.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.kang_base.mvvm.view.fragment.dialog.BaseDialogFragment;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;

public class LiveInputTextMsgDialog extends BaseDialogFragment {

    private InputMethodManager imm;
    private Activity mActivity;
    /**
     * True until the keyboard has been seen shrinking the visible frame after a show. It is reset
     * to true on each dismiss.
     */
    private boolean mIsFirstShow = true;
    private OnTextSendListener mOnTextSendListener;

    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.rl_input_view)
    RelativeLayout rlInputView;
    @BindView(R.id.rl_outside_view)
    RelativeLayout rlOutsideView;

    public LiveInputTextMsgDialog() {
    }

    public LiveInputTextMsgDialog(Activity activity, OnTextSendListener onTextSendListener) {
        mActivity = activity;
        mOnTextSendListener = onTextSendListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When the no-argument constructor was used, the hosting activity is used instead. It also
        // serves as the listener if it implements OnTextSendListener.
        if (mActivity == null) {
            mActivity = getActivity();
        }
        if (mOnTextSendListener == null && mActivity instanceof OnTextSendListener) {
            mOnTextSendListener = (OnTextSendListener) mActivity;
        }
        final Dialog dialog = new Dialog(mActivity, R.style.fragmentdialog);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.live_input_text_dialog, null);
        dialog.setContentView(view);
        ButterKnife.bind(this, view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        etMessage.setInputType(InputType.TYPE_CLASS_TEXT);
        etMessage.requestFocus();
        // The keyboard send action only dismisses and does not call the listener. Returning false
        // leaves the event to default handling.
        etMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        dismiss();
                        break;
                }
                return false;
            }
        });
        imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Together with SOFT_INPUT_STATE_VISIBLE and the focus request, this brings the keyboard
        // up as the dialog opens.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = etMessage.getText().toString().trim();
                // Blank or whitespace-only input shows a toast and leaves the dialog open with the
                // text as typed.
                if (!TextUtils.isEmpty(trim)) {
                    if (mOnTextSendListener != null) {
                        mOnTextSendListener.onTextSend(trim);
                    }
                    imm.showSoftInput(etMessage, InputMethodManager.HIDE_NOT_ALWAYS);
                    imm.hideSoftInputFromWindow(etMessage.getWindowToken(), 0);
                    etMessage.setText("");
                    dismiss();
                } else {
                    Toast.makeText(mActivity, "请输入消息", Toast.LENGTH_LONG).show();
                }
            }
        });

        //软键盘弹起的监听
        rlOutsideView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                dialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // On first show nothing happens until the visible bottom differs from the window
                // height, meaning the keyboard is up. From then on, a bottom equal to the window
                // height dismisses. For example, with a 2000 px window a first layout at 2000 is
                // ignored, one at 1200 clears the flag, and a later one at 2000 closes the dialog.
                if (Util.getWindowHeight(mActivity) != r.bottom || !mIsFirstShow) {
                    mIsFirstShow = false;
                    if (Util.getWindowHeight(mActivity) == r.bottom) {
                        dismiss();
                    }
                }
            }
        });

        // Tapping the area around the input hides the keyboard and dismisses directly, without
        // sending.
        rlOutsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.showSoftInput(etMessage, InputMethodManager.HIDE_NOT_ALWAYS);
                imm.hideSoftInputFromWindow(etMessage.getWindowToken(), 0);
                dismiss();
            }
        });
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewGroup.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = Util.getWindowWidth(mActivity);
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) layoutParams);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mIsFirstShow = true;
    }

    public interface OnTextSendListener {
        public void onTextSend(String string);
    }
}
