/*
 * Shows the three inputs in a dialog anchored to the bottom of the screen, and each time the
 * dialog resumes it stretches its window to the full window width.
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
import android.widget.EditText;

import com.example.kang_base.mvvm.view.fragment.dialog.BaseDialogFragment;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;

/**
 * Batch fill (批量添加) for the SKU price rows: stock, cost price and scribing price. Confirm
 * hands the three texts, trimmed and possibly empty, to the callback; empty ones are left out by
 * the caller.
 */
public class GoodPriceDialogFragment extends BaseDialogFragment {

    /**
     * Set by the two-argument constructor; when the no-argument constructor was used,
     * onCreateDialog falls back to getActivity().
     */
    private Activity mActivity;
    private Callback mCallback;

    /**
     * Leaves mCallback null, so confirm then only closes the dialog.
     */
    public GoodPriceDialogFragment() {
    }

    public GoodPriceDialogFragment(Activity activity, Callback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mActivity == null) {
            mActivity = getActivity();
        }
        Dialog dialog = new Dialog(mActivity, R.style.fragmentdialog);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.good_price_dialog, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        final EditText etStockQty = view.findViewById(R.id.et_stockQty);
        final EditText etCostPrice = view.findViewById(R.id.et_costPrice);
        final EditText etTradePrice = view.findViewById(R.id.et_tradePrice);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs; the fields are still read
                // afterwards from the views captured above.
                dismiss();
                if (mCallback != null) {
                    mCallback.onClickComfirn(etStockQty.getText().toString().trim(),
                            etCostPrice.getText().toString().trim(),
                            etTradePrice.getText().toString().trim());
                }
            }
        });
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume. The cast holds because a window's attributes are
        // WindowManager.LayoutParams.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = Util.getWindowWidth(mActivity);
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
    }

    public interface Callback {
        /**
         * Arguments arrive in the order stock, cost price, scribing price, and each may be an
         * empty string.
         */
        void onClickComfirn(String stockQty, String costPrice, String tradePrice);
    }
}
