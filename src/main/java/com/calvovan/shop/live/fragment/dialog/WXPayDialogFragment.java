/*
 * Shows a payment-choice dialog pinned to the bottom, with a close icon and a WeChat row, and
 * reports the choice through the Callback passed to the constructor. onCreateDialog builds and
 * binds the layout and wires both clicks: both dismiss the dialog, and only the WeChat row calls
 * onWXPay. onResume stretches the window to the screen width.
 */
package com.calvovan.shop.live.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.kang_base.mvvm.view.fragment.dialog.BaseDialogFragment;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.util.Callback;

public class WXPayDialogFragment extends BaseDialogFragment{


    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ly_wechat)
    LinearLayout lyWechat;

    private Activity mActivity;
    /**
     * May be null; the WeChat click then only dismisses the dialog.
     */
    private Callback mCallBack;

    public WXPayDialogFragment()
    {
    }

    public WXPayDialogFragment(Activity activity,Callback callback)
    {
        this.mActivity = activity;
        this.mCallBack = callback;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Covers the no-argument constructor: the host activity is used instead, but no callback
        // is set in that case.
        if (mActivity == null) {
            mActivity = getActivity();
        }
        Dialog dialog = new Dialog(mActivity, R.style.fragmentdialog);
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.wx_pay_dialog,null);
        dialog.setContentView(contentView);
        ButterKnife.bind(this,contentView);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        lyWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss is requested before onWXPay runs, so the callback starts with the
                // dialog already closing.
                dismiss();
                if(mCallBack != null){
                    mCallBack.onWXPay();
                }
            }
        });

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        //根据设备分辨率，调整dialog宽度
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        // mActivity here is the one resolved in onCreateDialog, including the getActivity()
        // fallback.
        params.width = Util.getWindowWidth(mActivity);//设置dialog宽为屏幕宽度
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
    }
}
