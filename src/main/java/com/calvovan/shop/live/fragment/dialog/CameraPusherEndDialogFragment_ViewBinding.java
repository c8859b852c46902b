/*
 * Binds the eight views of CameraPusherEndDialogFragment by id from the dialog's root view, and
 * nulls them on unbind. Each lookup checks both presence and type. A layout that lacks one of
 * these ids, or holds a different view type there, fails at bind time rather than later in
 * onCreateDialog.
 */
package com.calvovan.shop.live.fragment.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvovan.shop.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CameraPusherEndDialogFragment_ViewBinding implements Unbinder {
    private CameraPusherEndDialogFragment target;

    /**
     * Runs from ButterKnife.bind in onCreateDialog, before any of these fields is read.
     */
    public CameraPusherEndDialogFragment_ViewBinding(CameraPusherEndDialogFragment target, View source) {
        this.target = target;
        target.ivAdverImgUrl = Utils.findRequiredViewAsType(source, R.id.iv_adverImgUrl, "field 'ivAdverImgUrl'", CircleImageView.class);
        target.tvRoomname = Utils.findRequiredViewAsType(source, R.id.tv_roomname, "field 'tvRoomname'", TextView.class);
        target.tvWatchnum = Utils.findRequiredViewAsType(source, R.id.tv_watchnum, "field 'tvWatchnum'", TextView.class);
        target.tvRoomid = Utils.findRequiredViewAsType(source, R.id.tv_roomid, "field 'tvRoomid'", TextView.class);
        target.tvGohome = Utils.findRequiredViewAsType(source, R.id.tv_gohome, "field 'tvGohome'", TextView.class);
        target.tvLivetime = Utils.findRequiredViewAsType(source, R.id.tv_livetime, "field 'tvLivetime'", TextView.class);
        target.tvWatchnum1 = Utils.findRequiredViewAsType(source, R.id.tv_watchnum1, "field 'tvWatchnum1'", TextView.class);
        target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target reference is cleared before the fields, so calling unbind twice throws rather
        // than repeating the work. Afterwards the fragment holds no view references.
        CameraPusherEndDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivAdverImgUrl = null;
        target.tvRoomname = null;
        target.tvWatchnum = null;
        target.tvRoomid = null;
        target.tvGohome = null;
        target.tvLivetime = null;
        target.tvWatchnum1 = null;
        target.rlHead = null;
    }
}
