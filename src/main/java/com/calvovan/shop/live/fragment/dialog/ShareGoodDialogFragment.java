/*
 * Builds a bottom share sheet. The WeChat row closes the sheet and sends a mini-program card
 * through the IWXAPI created in onCreateDialog. The poster row is shown only when showBuild is
 * true; it opens ShareStoreDialogFragment for the same good and then closes the sheet. On each
 * resume the dialog window is stretched to the full window width.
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

import com.example.kang_base.constants.BJConfig;
import com.example.kang_base.entity.old.Good;
import com.example.kang_base.mvvm.view.fragment.dialog.BaseDialogFragment;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.fragment.UserFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Bottom share sheet for one shop good: a WeChat mini-program card for the goods-detail page,
 * and, when showBuild is set, the goods poster (ShareStoreDialogFragment). The caller makes sure
 * UserFragment.mShopInfo is loaded.
 */
public class ShareGoodDialogFragment extends BaseDialogFragment {

    private Activity mActivity;
    private Good mGood;
    private boolean showBuild;
    private IWXAPI api;

    public ShareGoodDialogFragment() {
    }

    /**
     * The good is needed by both actions: share reads its ids and title, and the poster dialog
     * receives it.
     */
    public ShareGoodDialogFragment(Good good, Activity activity, boolean showBuild) {
        this.mGood = good;
        this.mActivity = activity;
        this.showBuild = showBuild;
    }

    /**
     * True when no activity was passed in, which is always the case with the no-argument
     * constructor.
     */
    @Override
    protected boolean isMissingCallerData() {
        return mActivity == null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mActivity, R.style.fragmentdialog);
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.share_good_dialog, null);
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // The third argument, false, turns off the WeChat SDK's signature check.
        api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", false);
        rootView.findViewById(R.id.ly_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                share();
            }
        });
        View lyBuildPic = rootView.findViewById(R.id.ly_buildpic);
        // GONE also removes the row from the layout, so it leaves no gap.
        lyBuildPic.setVisibility(showBuild ? View.VISIBLE : View.GONE);
        lyBuildPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The poster dialog is shown through this fragment's manager before dismiss, while
                // the manager is still reachable from here.
                new ShareStoreDialogFragment(mActivity, mGood).show(getFragmentManager(), ShareStoreDialogFragment.class.getSimpleName());
                dismiss();
            }
        });
        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialog;
    }

    /**
     * Sends a mini-program card for the goods-detail page to a WeChat chat, with the shop's
     * companyId, the itemId and, when present, the agentItemId.
     */
    private void share() {
        try {
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            miniProgram.webpageUrl = " "; // 兼容低版本的网页链接
            // Debug builds send the preview version of the mini program and other builds send the
            // release version.
            miniProgram.miniprogramType = BJConfig.isDebug ? WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW : WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
            miniProgram.userName = "YOUR_MINIPROGRAM_ID";     // 小程序原始id
            // itemId 12, no agentItemId and companyId 3 give
            // "/pages/goodsdetail/goodsdetail?itemId=12&companyId=3"; with agentItemId 7 the path
            // becomes "...?itemId=12&agentItemId=7&companyId=3".
            miniProgram.path = "/pages/goodsdetail/goodsdetail?itemId=" + mGood.getItemId()
                    + (mGood.getAgentItemId() != null ? "&agentItemId=" + mGood.getAgentItemId() : "")
                    + "&companyId=" + UserFragment.mShopInfo.getCompanyId();
            WXMediaMessage msg = new WXMediaMessage(miniProgram);
            msg.title = mGood.getItemTitle();
            msg.description = "";
            // The card thumbnail is a fixed drawable, not a picture of the good.
            msg.thumbData = Util.bmpToByteArray(BitmapFactory.decodeResource(getResources(), R.drawable.wxpic), true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;  // 分享到会话
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume. The cast holds because a window's attributes are
        // WindowManager.LayoutParams.
        ViewGroup.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = Util.getWindowWidth(mActivity);
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);
    }
}
