/*
 * Shows a bottom settings dialog with a close button and a mute toggle. The mute state comes from
 * the constructor and is saved to and restored from the instance state under KEY_MUTE. Each toggle
 * flips the state, swaps the icon and reports the new value to the Callback.
 */
package com.calvovan.shop.live.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.kang_base.mvvm.view.fragment.dialog.BaseDialogFragment;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.util.Callback;

public class LiveSettingDialogFragment extends BaseDialogFragment {

    private Activity mActivity;
    private Callback mCallback;
    private boolean mMute;
    private static final String KEY_MUTE = "mute";

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_mute)
    ImageView ivMute;

    public LiveSettingDialogFragment() {
    }

    public LiveSettingDialogFragment(Activity activity, boolean mute, Callback callback) {
        mActivity = activity;
        mMute = mute;
        mCallback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mActivity == null) {
            mActivity = getActivity();
        }
        // A restored value wins over the constructor value. The current field value serves as the
        // default when the key is absent.
        if (savedInstanceState != null) {
            mMute = savedInstanceState.getBoolean(KEY_MUTE, mMute);
        }
        final Dialog dialog = new Dialog(mActivity, R.style.fragmentdialog);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.live_setting_dialog, null);
        dialog.setContentView(view);
        ButterKnife.bind(this, view);
        dialog.setCancelable(false);
        // Back press and outside touches do not close it, so the close icon is the only way out
        // shown here.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        ivMute.setImageResource(mMute ? R.drawable.live_setting_dialog_mute_open : R.drawable.live_setting_dialog_mute_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a Callback the mute icon ignores clicks and the state never changes.
                if (mCallback != null) {
                    mMute = !mMute;
                    // The icon is updated before the Callback runs, so the shown state already
                    // matches the value reported.
                    ivMute.setImageResource(mMute ? R.drawable.live_setting_dialog_mute_open : R.drawable.live_setting_dialog_mute_close);
                    mCallback.onMute(mMute);
                }
            }
        });
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_MUTE, mMute);
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewGroup.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // On every resume, sets the dialog width to the window width that Util reports.
        layoutParams.width = Util.getWindowWidth(mActivity);
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) layoutParams);
    }
}
