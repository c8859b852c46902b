/*
 * Shows the user's invitation code and a QR code for it, and offers ways to share it. initData
 * creates the WeChat API handle, shows the loading view and requests the code. The callback stores
 * the code in mInvitationCode, writes it to mtvQrCode and draws a QR code for an H5 guide page
 * that carries the code as its mark parameter, with the app logo passed in. onClick then copies
 * the code, opens the invite list page, shares the guide link to a WeChat chat or the timeline, or
 * opens OpenStoreFragDialogFragment with the code. Sharing reads the code back from mtvQrCode's
 * text, not from mInvitationCode.
 */
package com.calvovan.shop.live.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.constants.Constants;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.mvvm.view.fragment.BaseFragment;
import com.example.kang_base.utils.H5Util;
import com.example.kang_base.utils.ToastUtil;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.fragment.dialog.OpenStoreFragDialogFragment;
import com.calvovan.shop.live.pojo.InvitationCode;
import com.calvovan.shop.live.util.QRCodeUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class YunInviteUserFragment extends BaseFragment {


    public static YunInviteUserFragment newInstance() {
        YunInviteUserFragment fragment = new YunInviteUserFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Created in initData, and share uses it, so sharing works only after initData has run.
     */
    private IWXAPI mIWXAPI;

    /**
     * Null until the first successful response. The build-picture click passes it as is to the
     * dialog, so a tap before that hands the dialog null.
     */
    private InvitationCode mInvitationCode;

    private TextView mtvCopy, mtvQrCode;

    private LinearLayout mLyWechat,mLyBuildPic;

    private ImageView mIVQrCode;

    /**
     * Package-private and found by id in initView, unlike lyPengyouquan, which ButterKnife fills.
     */
    TextView tv_titlebar_right;

    /**
     * The loading view is hidden first on every outcome. A response with status false shows the
     * server's message. A null response shows the network error only while isAdded() is true,
     * because getString needs an attached fragment.
     */
    private ApiCallback<CommPojo<InvitationCode>> sendInvitationCodeCallback = new ApiCallback<CommPojo<InvitationCode>>() {
        @Override
        public void onApiDataResult(CommPojo<InvitationCode> pojo_, int requestCode) {
            super.onApiDataResult(pojo_, requestCode);
            hideLoadingAndFailRetry();
            if (pojo_ != null) {
                if (pojo_.isStatus()) {
                    mInvitationCode = pojo_.getEntry();
                    mtvQrCode.setText(mInvitationCode.getInvitationCode());
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                    // The QR content is the H5 host plus the guide page path with the code
                    // appended as mark, so code ABC encodes ...guide-private?mark=ABC. The decoded
                    // app logo is passed along as the logo bitmap.
                    Bitmap qr = QRCodeUtil.createQRCodeWithLogo(Constants.H5HOST + "pages/guide-private/guide-private?mark=" + mInvitationCode.getInvitationCode(), bitmap);
                    mIVQrCode.setImageBitmap(qr);
                } else {
                    ToastUtil.showToast(getActivity(), pojo_.getMessage());
                }
            } else if (isAdded()) {
                ToastUtil.showToast(getActivity(), getString(R.string.net_bad));
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.openstore, container, false);
            ButterKnife.bind(this, mView);
        }
        return mView;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Views are looked up in mView, so newView must have set it before initView runs.
        mtvCopy = (TextView) mView.findViewById(R.id.tv_copy);
        mtvQrCode = (TextView) mView.findViewById(R.id.tv_qrcode);
        mIVQrCode = (ImageView) mView.findViewById(R.id.iv_qrcode);
        mLyWechat = (LinearLayout) mView.findViewById(R.id.ly_wechat);
        mLyBuildPic = (LinearLayout) mView.findViewById(R.id.ly_buildpic);
        tv_titlebar_right = (TextView) mView.findViewById(R.id.tv_titlebar_right);
        // All five listeners point at this fragment, whose onClick dispatches on the view id.
        mtvCopy.setOnClickListener(this);
        mLyBuildPic.setOnClickListener(this);
        mLyWechat.setOnClickListener(this);
        tv_titlebar_right.setOnClickListener(this);
        // lyPengyouquan is filled by ButterKnife.bind in newView, so that bind must happen before
        // this line.
        lyPengyouquan.setOnClickListener(this);
        setTitleBar("邀请码", true, true, true);
        // The right title text is cleared, but the view is shown and, with its listener, still
        // opens the invite list on tap.
        tv_titlebar_right.setText("");
        tv_titlebar_right.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        mIWXAPI = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        // The loading view stays until sendInvitationCodeCallback hides it.
        showLoadingView();
        sendInvitationCode();
    }

    private void sendInvitationCode() {
        // The call, the callback and the CommPojo<InvitationCode> type go to ApiManage. The
        // anonymous TypeReference subclass keeps the generic type, which a plain class literal
        // would lose.
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).invitationCode();
        ApiManage.onCommRequestApi(sendInvitationCodeCallback, call, new TypeReference<CommPojo<InvitationCode>>() {
        }.getType());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_copy:
                // Copies whatever text mtvQrCode holds, which is the code once the response has
                // arrived.
                Util.copyText(getActivity(), "text", mtvQrCode.getText().toString());
                ToastUtil.showToast(getActivity(), "复制成功");
                break;
            case R.id.tv_titlebar_right:
                H5Util.openH5(getActivity(), Constants.H5HOST + "pages/yq-list/yq-list");
                break;
            case R.id.ly_wechat:
                share(false);
                break;
            case R.id.ly_pengyouquan:
                share(true);
                break;
            case R.id.ly_buildpic:
                OpenStoreFragDialogFragment mOpenStoreFragDialogFragment = new OpenStoreFragDialogFragment(getActivity(), mInvitationCode);
                mOpenStoreFragDialogFragment.setYun(true);
                mOpenStoreFragDialogFragment.show(getFragmentManager(), OpenStoreFragDialogFragment.class.getSimpleName());
                break;
            default:
                break;
        }
    }

    /**
     * @param isPengyouquan 是否是朋友圈
     */
    private void share(boolean isPengyouquan) {
        WXWebpageObject webpage = new WXWebpageObject();
        // The link is the same guide URL the QR code encodes, rebuilt from the text shown in
        // mtvQrCode.
        webpage.webpageUrl =  Constants.H5HOST + "pages/guide-private/guide-private?mark=" + mtvQrCode.getText().toString();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "样例商店|京东健康战略合作伙伴";
        msg.description = "加入样例商店，开启创业之旅";
        // The logo is scaled to 150 by 150 for the thumbnail, and the full-size bitmap is recycled
        // at once. The scaled copy is recycled inside bmpToByteArray after compression.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // WXSceneTimeline posts to the timeline and WXSceneSession sends to a chat.
        req.scene = isPengyouquan ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        mIWXAPI.sendReq(req);
    }

    /**
     * Encodes the bitmap as PNG and returns the bytes; because PNG is lossless, the quality value
     * 100 is ignored. With needRecycle true the bitmap is recycled after compressing, and the
     * caller must not use it again. A failure on close is only printed, and closing a
     * ByteArrayOutputStream has no effect anyway.
     */
    public static byte[] bmpToByteArray(final Bitmap bitmap, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Filled by YunInviteUserFragment_ViewBinding when ButterKnife.bind runs in newView; initView
     * relies on it being set.
     */
    @BindView(R.id.ly_pengyouquan)
    LinearLayout lyPengyouquan;
}
