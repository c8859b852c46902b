/*
 * Shows a share sheet for a live session at the bottom of the screen. Its WeChat option sends a
 * mini-program card to a WeChat chat. onCreateDialog builds the dialog from the share_live_dialog
 * layout, binds the four views and wires their clicks. share() runs only from the WeChat click and
 * reads mLiveInfo and the static UserFragment.mShopInfo to build the page path and the title. The
 * picture option passes the same live info and goods list to InviteLiveDialogFragment, and
 * onResume stretches the window to full screen width on every resume.
 */
package com.calvovan.shop.live.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.kang_base.constants.BJConfig;
import com.example.kang_base.entity.old.Good;
import com.example.kang_base.mvvm.view.fragment.dialog.BaseDialogFragment;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.fragment.UserFragment;
import com.calvovan.shop.live.pojo.LiveInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class ShareLiveDialogFragment extends BaseDialogFragment {

    @BindView(R.id.ly_wechat)
    LinearLayout lyWechat;

    @BindView(R.id.ly_buildpic)
    LinearLayout lyBuildPic;

    @BindView(R.id.ly_copy)
    LinearLayout lyCopy;
    @BindView(R.id.iv_close)
    ImageView mIvClose;

    /**
     * Created in onCreateDialog with the activity as context, so share() depends on the dialog
     * having been built first.
     */
    private IWXAPI api;
    /**
     * Context for the dialog, for inflation and for the width calculation. The no-argument
     * constructor leaves it null, and onCreateDialog then falls back to getActivity().
     */
    private Activity mActivity;
    /**
     * Defaults to false, so only the four-argument constructor can make the picture option
     * visible.
     */
    private boolean showBuild;
    private List<Good> mGoodList;
    private LiveInfo mLiveInfo;

    public ShareLiveDialogFragment() {
    }
    public ShareLiveDialogFragment(Activity mActivity) {
        this.mActivity = mActivity;
    }
    public ShareLiveDialogFragment(Activity mActivity, LiveInfo mLiveInfo, List<Good> goodList, boolean showBuild) {
        this.mActivity = mActivity;
        this.mLiveInfo = mLiveInfo;
        this.mGoodList = goodList;
        this.showBuild = showBuild;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mActivity == null) {
            mActivity = getActivity();
        }
        Dialog dialog = new Dialog(mActivity,R.style.fragmentdialog);
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.share_live_dialog,null);
        dialog.setContentView(rootView);
        // Binding has to follow setContentView on rootView, because the listeners below
        // dereference the bound fields.
        ButterKnife.bind(this, rootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID",false);
        lyWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the share request goes out.
                dismiss();
                share();
            }
        });
        // GONE rather than INVISIBLE, so the hidden option takes no space in the row.
        lyBuildPic.setVisibility(showBuild?View.VISIBLE:View.GONE);
        lyBuildPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invite dialog is shown through the same fragment manager before this sheet
                // is dismissed.
                new InviteLiveDialogFragment(mActivity, mLiveInfo, mGoodList).show(getFragmentManager(),InviteLiveDialogFragment.class.getSimpleName());
                dismiss();

            }
        });
        lyCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialog;
    }

    private void share(){
        try {
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            miniProgram.webpageUrl = " "; // 兼容低版本的网页链接
            miniProgram.miniprogramType =BJConfig.isDebug? WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW :WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;  // 正式版:0，测试版:1，体验版:2
            miniProgram.userName = "YOUR_MINIPROGRAM_ID";     // 小程序原始id
            // Without live info the card opens the shop's index page instead. Both paths carry the
            // company id, so live id 7 and company 3 give
            // /kangLive/pages/golive/golive?liveId=7&companyId=3.
            if(mLiveInfo!=null) {
                miniProgram.path = "/kangLive/pages/golive/golive?liveId=" + mLiveInfo.getId() + "&companyId=" + UserFragment.mShopInfo.getCompanyId();            // 小程序页面路径；
            }else{
                miniProgram.path = "/pages/index/index?companyId=" + UserFragment.mShopInfo.getCompanyId();            // 小程序页面路径；
            }
            WXMediaMessage msg = new WXMediaMessage(miniProgram);
            msg.title = UserFragment.mShopInfo.getShopName();                    // 小程序消息title
            msg.description = "";               // 小程序消息desc
            // The thumbnail is the bundled wxpic drawable, not an image of the live session.
            msg.thumbData = Util.bmpToByteArray(BitmapFactory.decodeResource(getResources(), R.drawable.wxpic), true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;  // 分享到会话
            api.sendReq(req);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A dialog window's attributes are WindowManager.LayoutParams, which is why the cast back
        // on the next line holds.
        ViewGroup.LayoutParams layoutParams = getDialog().getWindow().getAttributes() ;
        layoutParams.width =  Util.getWindowWidth(mActivity);
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);
    }
}
