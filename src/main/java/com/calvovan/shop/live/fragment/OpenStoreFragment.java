/*
 * Shows the user's invitation code as text and as a QR code with the app logo. From there the user
 * can copy it, share it as a web link to a WeChat chat or timeline, open a picture dialog built
 * from it, or open the invitation record page. initData starts the request, and its callback fills
 * mInvitationCode, the code text and the QR image. The copy and share actions read the code back
 * from the text view, while the picture dialog takes mInvitationCode.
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

public class OpenStoreFragment extends BaseFragment {

    /**
     * mtvQrCode shows the invitation code itself; copy and share both read their code from its
     * text.
     */
    private TextView mtvCopy, mtvQrCode;
    private ImageView mIVQrCode;
    private LinearLayout mLyWechat, mLyBuildPic;
    /**
     * Null until the first successful response; the picture dialog receives whatever value it
     * holds when opened.
     */
    private InvitationCode mInvitationCode;
    /**
     * Created in initData, and the only object share sends requests through.
     */
    private IWXAPI mIWXAPI;
    TextView tv_titlebar_right;
    /**
     * Filled by ButterKnife.bind in newView, not by findViewById in initView like the other views.
     */
    @BindView(R.id.ly_pengyouquan)
    LinearLayout lyPengyouquan;

    /**
     * Stores an empty argument Bundle, so the fragment reads no arguments.
     */
    public static OpenStoreFragment newInstance() {
        OpenStoreFragment fragment = new OpenStoreFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in mView, so a later call returns the same layout and
        // ButterKnife binds it only once.
        if (mView == null) {
            mView = inflater.inflate(R.layout.openstore, container, false);
            ButterKnife.bind(this, mView);
        }
        return mView;
    }

    protected void initView(View view) {
        super.initView(view);
        mtvCopy = (TextView) mView.findViewById(R.id.tv_copy);
        mtvQrCode = (TextView) mView.findViewById(R.id.tv_qrcode);
        mIVQrCode = (ImageView) mView.findViewById(R.id.iv_qrcode);
        mLyWechat = (LinearLayout) mView.findViewById(R.id.ly_wechat);
        mLyBuildPic = (LinearLayout) mView.findViewById(R.id.ly_buildpic);
        tv_titlebar_right = (TextView) mView.findViewById(R.id.tv_titlebar_right);
        mtvCopy.setOnClickListener(this);
        mLyBuildPic.setOnClickListener(this);
        mLyWechat.setOnClickListener(this);
        tv_titlebar_right.setOnClickListener(this);
        // Works only because ButterKnife.bind has already set lyPengyouquan in newView.
        lyPengyouquan.setOnClickListener(this);
        setTitleBar("邀请码", true, true, true);
        tv_titlebar_right.setText("邀请记录");
        tv_titlebar_right.setVisibility(View.VISIBLE);
    }

    protected void initData() {
        super.initData();
        mIWXAPI = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        // The loading view stays up until sendInvitationCodeCallback calls
        // hideLoadingAndFailRetry.
        showLoadingView();
        sendInvitationCode();
    }

    private void sendInvitationCode() {
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).invitationCode();
        // The anonymous TypeReference subclass keeps the full generic type
        // CommPojo<InvitationCode>, so the response is parsed into that wrapper.
        ApiManage.onCommRequestApi(sendInvitationCodeCallback, call, new TypeReference<CommPojo<InvitationCode>>() {
        }.getType());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_copy:
                // Copies the text currently shown, which is the invitation code once the callback
                // has succeeded.
                Util.copyText(getActivity(), "text", mtvQrCode.getText().toString());
                ToastUtil.showToast(getActivity(), "复制成功");
                break;
            case R.id.ly_wechat:
                share(false);
                break;
            case R.id.ly_pengyouquan:
                share(true);
                break;
            case R.id.ly_buildpic:
                // Passes mInvitationCode as it stands, which is null if the request has not yet
                // succeeded.
                new OpenStoreFragDialogFragment(getActivity(), mInvitationCode).show(getFragmentManager(), OpenStoreFragDialogFragment.class.getSimpleName());
                break;
            case R.id.tv_titlebar_right:
                H5Util.openH5(getActivity(), Constants.H5HOST + "pages/yq-list/yq-list");
                break;
            default:
                break;
        }
    }

    /**
     * flag selects the share target: true posts to the timeline (ly_pengyouquan), false sends to a
     * single chat (ly_wechat).
     */
    private void share(boolean flag) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        // Builds the same address that the callback encodes in the QR code, so the shared link and
        // the QR code point to one place.
        webpageObject.webpageUrl = Constants.QUCODEHOST + mtvQrCode.getText().toString();
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = "优品店|某医药战略合作伙伴";
        msg.description = "加入优品店，开启创业之旅";
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        // The logo is scaled to a fixed 150 by 150 thumbnail before being encoded.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        bmp.recycle();
        // Passing true recycles thumbBmp once its PNG bytes are written, so it must not be used
        // after this line.
        msg.thumbData = bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = flag ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        mIWXAPI.sendReq(req);
    }

    /**
     * Encodes a bitmap as PNG bytes through an in-memory stream; the quality argument of 100 has
     * no effect on PNG, which is lossless.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling is safe only here, after compress has copied the pixels into the stream; a
        // caller that passes true must not touch bmp again.
        if (needRecycle) {
            bmp.recycle();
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
     * Handles the invitation-code response on three paths: success fills the views, a false status
     * toasts the server message, and null data toasts the network error.
     */
    private ApiCallback<CommPojo<InvitationCode>> sendInvitationCodeCallback = new ApiCallback<CommPojo<InvitationCode>>() {
        @Override
        public void onApiDataResult(CommPojo<InvitationCode> data, int actionId) {
            super.onApiDataResult(data, actionId);
            // Hides the loading view first, so it disappears on every path, success or failure.
            hideLoadingAndFailRetry();
            if (data != null) {
                if (data.isStatus()) {
                    // Keeps the entry so the picture dialog can use the full object, not only the
                    // code text.
                    mInvitationCode = data.getEntry();
                    mtvQrCode.setText(mInvitationCode.getInvitationCode());
                    Bitmap bitmap = BitmapFactory.decodeResource(OpenStoreFragment.this.getResources(), R.mipmap.logo);
                    // The QR content is QUCODEHOST followed by the code, with the decoded logo
                    // drawn into it.
                    Bitmap mBitmap = QRCodeUtil.createQRCodeWithLogo(Constants.QUCODEHOST + mInvitationCode.getInvitationCode(), bitmap);
                    mIVQrCode.setImageBitmap(mBitmap);
                } else {
                    ToastUtil.showToast(getActivity(), data.getMessage());
                }
            } else if (isAdded()) {
                ToastUtil.showToast(getActivity(), getString(R.string.net_bad));
            }
        }
    };
}
