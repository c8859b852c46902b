/*
 * Binds BeautyDialogFragment's close icon and three seek bars from the dialog's view by id, and
 * nulls them again on unbind. Each lookup fails if its view is absent or has another type.
 */
package com.calvovan.shop.live.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class BeautyDialogFragment_ViewBinding implements Unbinder {
    private BeautyDialogFragment target;

    /**
     * Called from ButterKnife.bind in onCreateDialog, so all four fields are set before the dialog
     * code touches them.
     */
    public BeautyDialogFragment_ViewBinding(BeautyDialogFragment target, View source) {
        this.target = target;
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.sbMeiyan = Utils.findRequiredViewAsType(source, R.id.sb_meiyan, "field 'sbMeiyan'", SeekBar.class);
        target.sbMeibai = Utils.findRequiredViewAsType(source, R.id.sb_meibai, "field 'sbMeibai'", SeekBar.class);
        target.sbHongrun = Utils.findRequiredViewAsType(source, R.id.sb_hongrun, "field 'sbHongrun'", SeekBar.class);
    }

    @Override
    public void unbind() {
        // target is cleared before the fields, so a repeated unbind throws IllegalStateException.
        BeautyDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivClose = null;
        target.sbMeiyan = null;
        target.sbMeibai = null;
        target.sbHongrun = null;
    }
}
