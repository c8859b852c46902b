/*
 * Shows a centred poster for one product with its image, title and price, the shop's logo and a
 * mini-program QR code, and shares or saves that poster as a picture. onCreateDialog fills the
 * views from mGood and the static UserFragment.mShopInfo, then wires the buttons. Two buttons call
 * shareImage with the chat or the timeline scene. The save button goes through
 * ShareStoreDialogFragmentPermissionsDispatcher, which calls downloadBitmap either at once or
 * after permissions are granted. Both paths capture lyRoot with getViewBitmap, so the poster is
 * shared or saved exactly as it is drawn at that moment.
 */
package com.calvovan.shop.live.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.example.kang_base.constants.Constants;
import com.example.kang_base.entity.old.Good;
import com.example.kang_base.mvvm.view.fragment.dialog.BaseDialogFragment;
import com.example.kang_base.utils.ToastUtil;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.fragment.UserFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.UUID;

public class ShareStoreDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.iv_head)
    CircleImageView ivHead;

    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.ly_root)
    RelativeLayout lyRoot;

    @BindView(R.id.ly_wx)
    LinearLayout lyWx;
    @BindView(R.id.ly_friend)
    LinearLayout lyFriend;
    @BindView(R.id.ly_save)
    LinearLayout lySave;

    @BindView(R.id.iv_mainurl)
    ImageView ivMainurl;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_des)
    TextView tv_des;

    private IWXAPI api;
    private Activity mActivity;
    private Good mGood;

    /**
     * Used when external storage is mounted. downloadBitmap compares the chosen path to this
     * constant to tell the gallery helper which location was used.
     */
    private static final String SD_PATH = "/sdcard/kangxiapu/pic/";
    /**
     * Appended to the app's private files directory when external storage is not mounted.
     */
    private static final String IN_PATH = "/kangxiapu/pic/";

    /**
     * Holds the file from the latest save and is replaced on each save.
     */
    private File filePic;

    public ShareStoreDialogFragment() {
    }

    public ShareStoreDialogFragment(Activity mActivity, Good good) {
        this.mActivity = mActivity;
        this.mGood = good;
    }

    /**
     * True when no activity was passed in, as with the no-argument constructor, since
     * onCreateDialog uses mActivity with no fallback.
     */
    @Override
    protected boolean isMissingCallerData() {
        return mActivity == null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mActivity, R.style.fragmentdialog);
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.share_store_dialog, null);
        dialog.setContentView(rootView);
        ButterKnife.bind(this, rootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", false);
        if (mGood != null) {
            Util.showNetImgCorner(mActivity, ivMainurl, mGood.getMainImgUrl(), 8, false, false, true, true);
            tvItemTitle.setText(mGood.getItemTitle());
            // The price is formatted by bigDecimalToTwo and prefixed with a yuan sign.
            tvPrice.setText("¥" + Util.bigDecimalToTwo(mGood.getMinTradePrice()));
        }
        if (UserFragment.mShopInfo != null) {
            Util.showNetImg(mActivity, UserFragment.mShopInfo.getLogo(), ivHead);
            // Shop names longer than four characters are cut to their first four. A six-character
            // name keeps characters 0 to 3, and the fixed suffix follows.
            if (UserFragment.mShopInfo.getShopName().length() > 4) {
                tv_des.setText(UserFragment.mShopInfo.getShopName().substring(0, 4) + "推荐一个好礼物给你～");
            } else {
                tv_des.setText(UserFragment.mShopInfo.getShopName() +"推荐一个好礼物给你～");
            }
            // The scene map holds the company id, the optional agent item id, the page source and
            // the item id. It is serialised to JSON and URL-encoded, so the QR code request
            // carries it as a single sceneMap query value.
            JSONObject object = new JSONObject();
            object.put("cId", UserFragment.mShopInfo.getCompanyId());
            if (mGood.getAgentItemId() != null) {
                object.put("agentItemId", mGood.getAgentItemId());
            }
            object.put("pageFrom", "goodsdetail");
            object.put("itemId", mGood.getItemId());
            Util.showNetImg(mActivity, Constants.HOST + "userservice/shop/getSmallWxCode" + "?useShortCode=true&wechatSourceEnum=KXP_C&page=" + "pages/goodsdetail/goodsdetail" + "&sceneMap=" + URLEncoder.encode(object.toJSONString()), ivQrcode);
        }

        lyWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                shareImage(SendMessageToWX.Req.WXSceneSession);
            }
        });
        lyFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                shareImage(SendMessageToWX.Req.WXSceneTimeline);
            }
        });
        lySave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving runs at once if storage permissions are held. Otherwise it runs only
                // after the user grants them, via onRequestPermissionsResult; the poster stays
                // open until then, so the answer reaches this fragment.
                ShareStoreDialogFragmentPermissionsDispatcher.downloadBitmapWithPermissionCheck(ShareStoreDialogFragment.this);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialog;
    }

    private void shareImage(int type) {
        // The view is drawn twice, once at full size for the shared image and once more for the
        // thumbnail below.
        WXImageObject obj = new WXImageObject(getViewBitmap(lyRoot));
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = obj;
        // The second capture is scaled to 30 by 30 pixels to keep thumbData small.
        msg.thumbData = Util.bmpToByteArray(Bitmap.createScaledBitmap(getViewBitmap(lyRoot), 30, 30, true), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = type;
        api.sendReq(req);
    }

    private Bitmap getViewBitmap(View view) {
        // Focus and pressed state are cleared so that no highlight ends up in the capture.
        view.clearFocus();
        view.setPressed(false);
        // Caching is switched on and the background colour set to zero for the capture, and both
        // are restored once the copy is made.
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        int color = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(0);
        // A cache built with a non-zero background colour is discarded, so the rebuild uses the
        // zero colour.
        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        // getDrawingCache can return null, and the caller then receives null.
        if (cacheBitmap == null) {
            return null;
        }
        // The copy lets the cache be destroyed without affecting the returned bitmap.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    /**
     * Writes lyRoot as a quality-100 JPEG under a random UUID name, so every save creates a new
     * file, and lists it in the gallery.
     */
    void downloadBitmap() {
        String path = "";
        // Falls back to the app's private files directory when external storage is not mounted,
        // giving <files dir>/kangxiapu/pic/.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = SD_PATH;
        } else {
            path = mActivity.getFilesDir().getAbsolutePath() + IN_PATH;
        }
        try {
            filePic = new File(path + UUID.randomUUID().toString() + ".jpg");
            // A fresh UUID name is practically never taken, so the parent directories and an empty
            // file are created before the image is written.
            if (!filePic.exists()) {
                filePic.getParentFile().mkdirs();
                filePic.createNewFile();
            }
            // The directory path is the title of a copy in MediaStore.
            Util.saveJpegToGallery(getActivity(), getViewBitmap(lyRoot), filePic, path.equals(SD_PATH), path);
            // This point is reached only when no IOException was thrown. On failure the poster
            // stays open and a failure toast is shown.
            ToastUtil.showToast(mActivity, "下载到相册,前往相册查看");
            dismiss();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToast(mActivity, "保存失败");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewGroup.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // The width is the screen width minus 50dp on each side. A 1080 px screen at density 3
        // gives 1080 - 2 * 150 = 780 px.
        layoutParams.width = Util.getWindowWidth(mActivity) - 2 * Util.dip2px(mActivity, 50.0F);
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwarding is what completes a save that was waiting for the user's permission
        // answer.
        ShareStoreDialogFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
