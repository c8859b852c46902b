/*
 * Bottom-anchored dialog with three seek bars that adjust the live pusher's beauty filter. The
 * constructor supplies the pusher, the three starting levels and an optional callback. Each bar
 * move stores its level and calls setBeautyFilter, which sends all three levels to the pusher and
 * reports them to the callback so the caller can hand them back next time. The dialog cannot be
 * cancelled by the back key or an outside touch, so the close icon is the way out.
 */
package com.calvovan.shop.live.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.kang_base.mvvm.view.fragment.dialog.BaseDialogFragment;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.util.Callback;
import com.tencent.rtmp.TXLivePusher;

public class BeautyDialogFragment extends BaseDialogFragment {

    private Activity mActivity;

    private TXLivePusher mTXLivePusher;

    /**
     * Current levels of the three bars, seeded from the constructor and updated on every progress
     * change.
     */
    private int mMeiYanLever,mMeiBaiLever,mHongRunLever;

    private Callback mCallback;

    public BeautyDialogFragment() {
    }

    public BeautyDialogFragment(Activity activity, TXLivePusher txLivePusher, int meiYanLever, int meiBaiLever, int hongRunLever, Callback callback) {
        mActivity = activity;
        mTXLivePusher = txLivePusher;
        mMeiYanLever = meiYanLever;
        mMeiBaiLever = meiBaiLever;
        mHongRunLever = hongRunLever;
        mCallback = callback;
    }

    /**
     * True when the no-argument constructor was used, in which case the activity, pusher and
     * callback are all unset.
     */
    @Override
    protected boolean isMissingCallerData() {
        return mActivity == null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(mActivity, R.style.fragmentdialog);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.beauty_dialog, null);
        dialog.setContentView(view);
        // Binding here fills ivClose and the three seek bars, which the following lines use.
        ButterKnife.bind(this, view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);


        // The starting positions are set before the listeners are attached, so seeding the bars
        // neither resends the filter nor fires the callback.
        sbMeiyan.setProgress(mMeiYanLever);
        sbMeibai.setProgress(mMeiBaiLever);
        sbHongrun.setProgress(mHongRunLever);

        sbMeiyan.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mMeiYanLever = progress;
                setBeautyFilter();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbMeibai.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mMeiBaiLever = progress;
                setBeautyFilter();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbHongrun.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mHongRunLever = progress;
                setBeautyFilter();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialog;
    }

    /**
     * All three levels are sent on each change, so moving one bar resends the current values of
     * the other two. The callback is optional, but the pusher is used without a check.
     */
    private void setBeautyFilter() {
        // 1 = beauty style passed to the pusher
        mTXLivePusher.setBeautyFilter(1, mMeiYanLever, mMeiBaiLever, mHongRunLever);
        if (mCallback != null){
            mCallback.onCallback(mMeiYanLever,mMeiBaiLever,mHongRunLever);
        }
    }


    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.sb_meiyan)
    SeekBar sbMeiyan;
    @BindView(R.id.sb_meibai)
    SeekBar sbMeibai;
    @BindView(R.id.sb_hongrun)
    SeekBar sbHongrun;

    @Override
    public void onResume() {
        super.onResume();
        // Done in onResume, once the dialog's window exists; only the width is changed and the
        // height is left as is.
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        p.width = Util.getWindowWidth(mActivity); // 宽度充满全屏
        getDialog().getWindow().setAttributes(p);
    }

}
