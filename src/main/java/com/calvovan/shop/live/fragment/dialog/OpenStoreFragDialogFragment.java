package com.calvovan.shop.live.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kang_base.constants.Constants;
import com.example.kang_base.mvvm.view.fragment.dialog.BaseDialogFragment;
import com.example.kang_base.utils.ToastUtil;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.fragment.UserFragment;
import com.calvovan.shop.live.pojo.InvitationCode;
import com.calvovan.shop.live.util.QRCodeUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * "生成图片" poster for the invitation code: shop name, the code and a QR code with the logo.
 * The QR encodes the same link as the invite page: QUCODEHOST + code, or for a cloud invite
 * (setYun(true)) the guide-private H5 page with the code as mark. The card can be sent to a
 * WeChat chat as an image or saved to the gallery. The code may be null (not loaded yet); the
 * poster then shows no code and no QR.
 */
public class OpenStoreFragDialogFragment extends BaseDialogFragment {

    private static final String SD_PATH = "/sdcard/kangxiapu/pic/";
    private static final String IN_PATH = "/kangxiapu/pic/";

    private Activity mActivity;
    private InvitationCode mInvitationCode;
    private boolean mIsYun;
    private View lyRoot;
    private IWXAPI api;

    public OpenStoreFragDialogFragment() {
    }

    public OpenStoreFragDialogFragment(Activity activity, InvitationCode invitationCode) {
        mActivity = activity;
        mInvitationCode = invitationCode;
    }

    public void setYun(boolean yun) {
        mIsYun = yun;
    }

    @Override
    protected boolean isMissingCallerData() {
        return mActivity == null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mActivity, R.style.fragmentdialog);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.open_store_frag_dialog, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", false);
        lyRoot = view.findViewById(R.id.ly_root);
        if (UserFragment.mShopInfo != null) {
            ((TextView) view.findViewById(R.id.tv_name)).setText(UserFragment.mShopInfo.getShopName());
        }
        if (mInvitationCode != null) {
            String code = mInvitationCode.getInvitationCode();
            ((TextView) view.findViewById(R.id.tv_qrcode)).setText(code);
            String link = mIsYun ? Constants.H5HOST + "pages/guide-private/guide-private?mark=" + code : Constants.QUCODEHOST + code;
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
            ((ImageView) view.findViewById(R.id.iv_qrcode)).setImageBitmap(QRCodeUtil.createQRCodeWithLogo(link, logo));
        }
        view.findViewById(R.id.ly_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
                dismiss();
            }
        });
        view.findViewById(R.id.ly_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission request needs this fragment attached, so dismiss comes after
                // the save has run (granted) or from onRequestPermissionsResult.
                OpenStoreFragDialogFragmentPermissionsDispatcher.downloadBitmapWithPermissionCheck(OpenStoreFragDialogFragment.this);
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialog;
    }

    /**
     * Sends the card as an image to a WeChat chat, with a 30x30 thumbnail.
     */
    private void shareImage() {
        Bitmap bitmap = getViewBitmap(lyRoot);
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.thumbData = Util.bmpToByteArray(Bitmap.createScaledBitmap(bitmap, 30, 30, true), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Writes the card as a JPEG under a new UUID name, adds it to the gallery and closes the
     * dialog. Package-private for the permission dispatcher.
     */
    void downloadBitmap() {
        String path = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? SD_PATH : mActivity.getFilesDir().getAbsolutePath() + IN_PATH;
        try {
            File filePic = new File(path + UUID.randomUUID().toString() + ".jpg");
            filePic.getParentFile().mkdirs();
            Util.saveJpegToGallery(mActivity, getViewBitmap(lyRoot), filePic, path.equals(SD_PATH), filePic.getName());
            ToastUtil.showToast(mActivity, "下载到相册,前往相册查看");
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToast(mActivity, "保存失败");
        }
        dismiss();
    }

    /**
     * Draws the laid-out view into a new bitmap of its size.
     */
    private Bitmap getViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = Util.getWindowWidth(mActivity);
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        OpenStoreFragDialogFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
