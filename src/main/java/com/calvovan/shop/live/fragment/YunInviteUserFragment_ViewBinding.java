/*
 * Wires YunInviteUserFragment's lyPengyouquan to the ly_pengyouquan view when bound and clears it
 * on unbind. findRequiredViewAsType fails when the view is missing or is not a LinearLayout.
 */
package com.calvovan.shop.live.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

public class YunInviteUserFragment_ViewBinding implements Unbinder {
    private YunInviteUserFragment target;


    public YunInviteUserFragment_ViewBinding(YunInviteUserFragment target, View source) {
        this.target = target;
        target.lyPengyouquan = Utils.findRequiredViewAsType(source, R.id.ly_pengyouquan, "field 'lyPengyouquan'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of silently doing nothing.
        YunInviteUserFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.lyPengyouquan = null;
    }
}
