/*
 * Shows a bottom dialog with a wheel that lists the category name of each FenXiaoTab, and hands
 * the chosen tab to Callback when confirm is pressed. The field index is the shared selection. A
 * constructor or show(manager, tag, index) presets it, and onResume scrolls the wheel to it. The
 * wheel's selection listener overwrites it, and the confirm button reads it to pick the tab. A
 * fragment re-created without its activity is closed by the base class.
 */
package com.example.kang_base.mvvm.view.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.example.kang_base.R;
import com.example.kang_base.databinding.DialogGoodTypeBinding;
import com.example.kang_base.entity.old.FenXiaoTab;
import com.example.kang_base.utils.LogUtils;
import com.example.kang_base.utils.Util;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class GoodTypeDialogFragment extends BaseDialogFragment {

    private Activity mActivity;
    private Callback mCallback;
    private List<FenXiaoTab> mFenXiaoTabs;
    /**
     * Position in mFenXiaoTabs of the selected tab; it stays 0 unless a constructor or show
     * presets it.
     */
    private int index;
    DialogGoodTypeBinding binding;
    Dialog dialog;

    public GoodTypeDialogFragment() {
    }

    public GoodTypeDialogFragment(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public GoodTypeDialogFragment(Activity mActivity,List<FenXiaoTab> fenXiaoTabs, Callback callback) {
        this.mActivity = mActivity;
        this.mFenXiaoTabs=fenXiaoTabs;
        this.mCallback = callback;
    }

    public GoodTypeDialogFragment(Activity mActivity,List<FenXiaoTab> fenXiaoTabs,int index, Callback callback) {
        this.mActivity = mActivity;
        this.mFenXiaoTabs=fenXiaoTabs;
        this.index=index;
        this.mCallback = callback;
    }

    @Override
    protected boolean isMissingCallerData() {
        return mActivity == null;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(mActivity, R.style.fragmentdialog);
        binding = DialogGoodTypeBinding.inflate(LayoutInflater.from(mActivity),null,false);
        // The window animation is set on the dialog's attributes before the content view is added.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnim;
        dialog.setContentView(binding.getRoot());
        // The dialog is not cancelable, so Back and outside touches leave it open; only the close
        // and confirm buttons dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        binding.tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dismisses without calling back, so nothing is reported.
                dismiss();
            }
        });
        binding.tvComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(mCallback!=null){
                    // Reads the last wheel position, and because names are added in list order,
                    // wheel position 2 picks mFenXiaoTabs.get(2).
                    mCallback.onclickType(mFenXiaoTabs.get(index));
                }
            }
        });

        // One name is added per tab, in list order, so wheel positions match list indices.
        List data = new ArrayList<String>();
        for(FenXiaoTab item:mFenXiaoTabs){
            data.add(item.getCatName());
        }
        binding.wheelview.setWheelAdapter(new ArrayWheelAdapter(mActivity)); // 文本数据源
        binding.wheelview.setSkin(WheelView.Skin.Holo); // Holo皮肤
        binding.wheelview.setWheelData(data);  // 数据集合
        // Looping is off, so the wheel stops at the first and last names and positions stay within
        // the list.
        binding.wheelview.setLoop(false);

        WheelView.WheelViewStyle wheelViewStyle = new WheelView.WheelViewStyle();
        wheelViewStyle.holoBorderColor = Color.parseColor("#eaeaea");
        wheelViewStyle.selectedTextZoom = 1.2f;
        binding.wheelview.setStyle(wheelViewStyle);

        binding.wheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Runs on each selection change, so index tracks the row under the selector until
                // confirm reads it.
                index=position;

            }
        });
        LogUtils.Companion.d("dbg01 onCreateDialog()"+this);

        return dialog;
    }


    @Override
    public void onResume() {
        super.onResume();
        ViewGroup.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // The window spans the full width returned by Util.getWindowWidth.
        layoutParams.width = Util.getWindowWidth(mActivity);
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);
        LogUtils.Companion.d("dbg01 onResume()"+this+"  wheelview:"+binding.wheelview);
        // Scrolls to the preset or last chosen index each time the fragment resumes, with that row
        // placed 0 pixels from the top.
        binding.wheelview.smoothScrollToPositionFromTop(index,0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.Companion.d("dbg01 onViewCreated()"+this+"  wheelview:"+binding.wheelview);
    }

    public interface Callback {
        void onclickType(FenXiaoTab tab);
    }

    public void show(FragmentManager manager, String tag, int index) {
        // The index is set before showing so that onResume scrolls the wheel there; super.show
        // goes through the base class's show, which catches exceptions.
        this.index = index;
        super.show(manager, tag);
    }
}
