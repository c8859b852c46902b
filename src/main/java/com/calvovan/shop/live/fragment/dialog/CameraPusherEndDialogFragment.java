/*
 * Full-screen summary shown when a camera live stream ends. The room's image, id, name and
 * attention count come from LiveInfo, and the stream duration and view count come from
 * EndLiveInfo. Back and menu keys are swallowed and the dialog is not cancelable, so the go-home
 * button is the only exit. That button opens LiveManageAct and finishes the host activity.
 */
package com.calvovan.shop.live.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.kang_base.mvvm.view.fragment.dialog.BaseDialogFragment;
import com.example.kang_base.utils.DateUtil;
import com.example.kang_base.utils.IntentUtil;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.live.LiveManageAct;
import com.calvovan.shop.live.pojo.EndLiveInfo;
import com.calvovan.shop.live.pojo.LiveInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public class CameraPusherEndDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_adverImgUrl)
    CircleImageView ivAdverImgUrl;
    @BindView(R.id.tv_roomname)
    TextView tvRoomname;
    @BindView(R.id.tv_watchnum)
    TextView tvWatchnum;
    @BindView(R.id.tv_roomid)
    TextView tvRoomid;
    @BindView(R.id.tv_gohome)
    TextView tvGohome;
    @BindView(R.id.tv_livetime)
    TextView tvLivetime;
    @BindView(R.id.tv_watchnum1)
    TextView tvWatchnum1;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;

    private EndLiveInfo mEndLiveInfo;

    private LiveInfo mLiveInfo;

    private Activity mActivity;

    public CameraPusherEndDialogFragment() {
    }

    /**
     * Both info objects are read without checks in onCreateDialog, so they must be non-null by the
     * time the dialog is created.
     */
    public CameraPusherEndDialogFragment(EndLiveInfo mEndLiveInfo, LiveInfo mLiveInfo, Activity activity) {
        this.mEndLiveInfo = mEndLiveInfo;
        this.mLiveInfo = mLiveInfo;
        this.mActivity = activity;
    }

    @Override
    protected boolean isMissingCallerData() {
        return mActivity == null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mActivity, R.style.fragmentdialog);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.camera_pusher_end, null);
        dialog.setContentView(view);
        ButterKnife.bind(this, view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.CENTER);

        // The header row is hidden in this dialog.
        rlHead.setVisibility(View.GONE);
        Util.showNetImg(mActivity, mLiveInfo.getAdverImgUrl(), ivAdverImgUrl);
        tvRoomid.setText("ID:   " + mLiveInfo.getRoomId());
        tvRoomname.setText(mLiveInfo.getName());
        tvWatchnum.setText(mLiveInfo.getAttentionCount() + "人观看");
        // The live time is divided by 1000 before DateUtil splits it into hour, minute and second
        // parts.
        long nowTime = mEndLiveInfo.getLiveTime() / 1000;
        DateUtil.day(nowTime);
        long hour = DateUtil.hour(nowTime);
        long min = DateUtil.min(nowTime);
        long s = DateUtil.s(nowTime);
        // Parts are joined without zero padding, and a zero part becomes 00. For example, hour 0,
        // min 5, s 7 gives 00:5:7, and hour 2, min 0, s 30 gives 2:00:30. time is never empty
        // after the hour step, so the colon branches are the ones taken.
        StringBuffer time = new StringBuffer("");
        if (hour > 0)
            time.append(hour);
        else
            time.append("00");
        if (min > 0)
            if (TextUtils.isEmpty(time.toString()))
                time.append(min);
            else
                time.append(":" + min);
        else
            time.append(":00");
        if (s > 0)
            if (TextUtils.isEmpty(time.toString()))
                time.append(s);
            else
                time.append(":" + s);
        else
            time.append(":00");
        tvLivetime.setText(time.toString());
        tvWatchnum1.setText(mEndLiveInfo.getViewCount());

        tvGohome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next screen is requested before the dialog is dismissed and the host
                // activity is finished.
                IntentUtil.push(mActivity, LiveManageAct.class, -1);
                dismiss();
                if (mActivity != null)
                    mActivity.finish();
            }
        });
        // Returning true consumes back and menu presses, so neither closes the dialog; other keys
        // fall through.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_MENU)
                    return true;
                return false;
            }
        });
        return dialog;
    }


    @Override
    public void onResume() { // 进入全屏
        super.onResume();
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        p.width = Util.getWindowWidth(mActivity);
        p.height = Util.getWindowHeight(mActivity);
        getDialog().getWindow().setAttributes(p);
    }

}
