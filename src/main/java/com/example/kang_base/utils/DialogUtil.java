/*
 * Builds a loading dialog with a tip text and an animated image, and returns it without showing
 * it. The animation is loaded once per dialog. It is attached to the image when the dialog shows
 * and cancelled when the dialog is dismissed.
 */
package com.example.kang_base.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kang_base.R;

public class DialogUtil {
    public static Dialog createLoadingDialog(Context context, String msg, boolean isCancelOutSide) {
        View v = LayoutInflater.from(context).inflate(R.layout.base_layout_loading_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.loading_img);
        TextView tipTextView = (TextView) v.findViewById(R.id.loading_text);// 提示文字
        tipTextView.setText(msg);
        // 加载动画
        final Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.loading_anim);

        // The isCancelOutSide flag goes to setCancelable, so it decides whether Back can close the
        // dialog.
        final Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setCancelable(isCancelOutSide);
        // The dialog_view layout found in the inflated view becomes the content, filling the
        // window in both directions.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                if(hyperspaceJumpAnimation!=null) {
                    // Cancelling on dismiss stops the animation once the dialog is gone.
                    hyperspaceJumpAnimation.cancel();
                }
            }
        });
        loadingDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if(hyperspaceJumpAnimation!=null && spaceshipImage!=null) {
                    // The animation is attached only when the dialog shows, so it plays while the
                    // dialog is visible.
                    spaceshipImage.setAnimation(hyperspaceJumpAnimation);
                }
            }
        });
        return loadingDialog;
    }
}
