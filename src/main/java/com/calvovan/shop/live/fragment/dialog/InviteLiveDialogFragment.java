/*
 * Builds a live-stream invitation poster as a dialog. The poster shows the shop logo and name, a
 * mini-program QR code, the live cover and title, and up to five product thumbnails. The poster
 * layout lyRoot is rendered into a bitmap by getViewBitmap, which shareImage sends to a WeChat
 * chat and downloadBitmap writes as a JPEG. Saving goes through the permission dispatcher, which
 * calls downloadBitmap either at once or from onRequestPermissionsResult. The Activity, live info
 * and goods arrive only through the three-argument constructor; the no-arg constructor leaves
 * mActivity null, which isMissingCallerData reports.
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
import com.calvovan.shop.live.pojo.LiveInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;
import java.util.UUID;

public class InviteLiveDialogFragment extends BaseDialogFragment {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_bigpic)
    ImageView ivBigpic;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.ly_wx)
    LinearLayout lyWx;
    @BindView(R.id.ly_save)
    LinearLayout lySave;
    @BindView(R.id.ly_root)
    LinearLayout lyRoot;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    /**
     * Context for the dialog, inflater, image loading, toasts and screen width; nothing here works
     * while it is null.
     */
    private Activity mActivity;
    private LiveInfo mLiveInfo;
    private List<Good> mGoodList;
    /**
     * Created in onCreateDialog, so shareImage depends on the dialog having been built first.
     */
    private IWXAPI api;
    /**
     * Replaced on every save; it only ever refers to the most recently written file.
     */
    private File filePic;
    /**
     * Used when external storage is mounted; downloadBitmap also compares the chosen path against
     * it to tell the gallery helper which location was used.
     */
    private static final String SD_PATH = "/sdcard/kangxiapu/pic/";
    /**
     * Appended to the app's internal files directory when external storage is not mounted.
     */
    private static final String IN_PATH = "/kangxiapu/pic/";

    public InviteLiveDialogFragment() {
    }

    /**
     * The list is kept by reference, and only its first five entries are ever displayed.
     */
    public InviteLiveDialogFragment(Activity mActivity, LiveInfo liveInfo, List<Good> list) {
        this.mActivity = mActivity;
        this.mLiveInfo = liveInfo;
        this.mGoodList = list;
    }

    @Override
    protected boolean isMissingCallerData() {
        // True when no caller data was supplied, as with the no-arg constructor.
        return mActivity == null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Needs mActivity to be non-null; it is also the inflater's context on the next line.
        Dialog dialog = new Dialog(mActivity, R.style.fragmentdialog);
        // 加载布局
        View view = LayoutInflater.from(mActivity).inflate(R.layout.invite_live_dialog, null);
        dialog.setContentView(view);
        // 先绑定View,再执行业务逻辑
        ButterKnife.bind(this, view);
        dialog.setCancelable(false);
        // Called after setCancelable(false), so touching outside still dismisses the poster. The
        // platform Dialog turns cancelling back on when this is set to true.
        dialog.setCanceledOnTouchOutside(true);
        // 对话框样式
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The last argument turns off signature checking; the instance is only used later, by
        // shareImage.
        api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        lyWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before capture. shareImage still renders lyRoot through
                // the bound view field.
                dismiss();
                shareImage();
            }
        });
        lySave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving needs storage permission. The dispatcher saves at once if it is granted,
                // or requests it and saves from onRequestPermissionsResult; the poster stays open
                // until then, so the answer reaches this fragment.
                InviteLiveDialogFragmentPermissionsDispatcher.downloadBitmapWithPermissionCheck(InviteLiveDialogFragment.this);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // mShopInfo is a static field shared with UserFragment. The header and QR code are filled
        // only when both it and the live info are present.
        if (UserFragment.mShopInfo != null && mLiveInfo != null) {
            Util.showNetImg(mActivity, UserFragment.mShopInfo.getLogo(), ivHead);
            tvName.setText(UserFragment.mShopInfo.getShopName());
            // The scene map names the company and the live. For example, company 12 and live id
            // 345 give a two-key object with "L" holding the number 345. It is URL-encoded into
            // the sceneMap parameter of the QR image request.
            JSONObject pageJo = new JSONObject();
            pageJo.put("cId", UserFragment.mShopInfo.getCompanyId());
            pageJo.put("L", Long.valueOf(mLiveInfo.getId()));
            Util.showNetImg(mActivity, Constants.HOST + "userservice/shop/getSmallWxCode?useShortCode=true&wechatSourceEnum=KXP_C&page=kangLive/pages/golive/golive&sceneMap=" + URLEncoder.encode(pageJo.toJSONString()), ivQrcode);
        }
        if (mLiveInfo != null) {
            // Cover image and title come from the live info alone, so they show even without shop
            // info.
            Util.showNetImgCorner(mActivity, ivBigpic, mLiveInfo.getAdverImgUrl(), 4, false, false, false, false);
            tvTitle.setText(mLiveInfo.getName());
        }
        // Reveals and loads one slot per good, up to five. For example, with three goods iv1 to
        // iv3 are shown and iv4 and iv5 are left as they are. With seven goods only the first five
        // appear. With an empty list no branch matches.
        if (mGoodList != null) {
            if (mGoodList.size() == 1) {
                iv1.setVisibility(View.VISIBLE);
                Util.showNetImgCorner(mActivity, iv1, mGoodList.get(0).getMainImgUrl(), 2, false, false, false, false);
            } else if (mGoodList.size() == 2) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                Util.showNetImgCorner(mActivity, iv1, mGoodList.get(0).getMainImgUrl(), 2, false, false, false, false);
                Util.showNetImgCorner(mActivity, iv2, mGoodList.get(1).getMainImgUrl(), 2, false, false, false, false);

            } else if (mGoodList.size() == 3) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                Util.showNetImgCorner(mActivity, iv1, mGoodList.get(0).getMainImgUrl(), 2, false, false, false, false);
                Util.showNetImgCorner(mActivity, iv2, mGoodList.get(1).getMainImgUrl(), 2, false, false, false, false);
                Util.showNetImgCorner(mActivity, iv3, mGoodList.get(2).getMainImgUrl(), 2, false, false, false, false);

            } else if (mGoodList.size() == 4) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                Util.showNetImgCorner(mActivity, iv1, mGoodList.get(0).getMainImgUrl(), 2, false, false, false, false);
                Util.showNetImgCorner(mActivity, iv2, mGoodList.get(1).getMainImgUrl(), 2, false, false, false, false);
                Util.showNetImgCorner(mActivity, iv3, mGoodList.get(2).getMainImgUrl(), 2, false, false, false, false);
                Util.showNetImgCorner(mActivity, iv4, mGoodList.get(3).getMainImgUrl(), 2, false, false, false, false);

            } else if (mGoodList.size() >= 5) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                iv5.setVisibility(View.VISIBLE);
                Util.showNetImgCorner(mActivity, iv1, mGoodList.get(0).getMainImgUrl(), 2, false, false, false, false);
                Util.showNetImgCorner(mActivity, iv2, mGoodList.get(1).getMainImgUrl(), 2, false, false, false, false);
                Util.showNetImgCorner(mActivity, iv3, mGoodList.get(2).getMainImgUrl(), 2, false, false, false, false);
                Util.showNetImgCorner(mActivity, iv4, mGoodList.get(3).getMainImgUrl(), 2, false, false, false, false);
                Util.showNetImgCorner(mActivity, iv5, mGoodList.get(4).getMainImgUrl(), 2, false, false, false, false);
            }
        }
        return dialog;
    }

    private void shareImage() {
        // lyRoot is rendered twice, once for the full image and once for the thumbnail, so the two
        // bitmaps are independent copies.
        WXImageObject wxImageObject = new WXImageObject(getViewBitmap(lyRoot));
        WXMediaMessage msg = new WXMediaMessage(wxImageObject);

        //设置压缩后的缩略图
        Bitmap thum = getViewBitmap(lyRoot);
        // Scales the second capture down to 30 by 30 pixels with filtering, for the message
        // preview.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thum, 30, 30, true);
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // WXSceneSession targets a single chat, not the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Package-private so the permission dispatcher can call it. A random UUID name makes every
     * save a new file and never overwrites an earlier one, e.g. /sdcard/kangxiapu/pic/<uuid>.jpg.
     * The JPEG is listed in the gallery. An IOException is logged and reported with a toast.
     */
    void downloadBitmap() {
        String str_path = "";
        // With storage mounted the file goes under SD_PATH. Otherwise it goes to, for example,
        // <filesDir>/kangxiapu/pic/.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            str_path = SD_PATH;
        } else {
            str_path = mActivity.getFilesDir().getAbsolutePath() + IN_PATH;
        }
        try {
            //图片名字
            String filename = UUID.randomUUID().toString() + ".jpg";
            //使用mkdirs递归创建目录
            filePic = new File(str_path + filename);
            // A fresh UUID name is almost never present already. Parent directories are created
            // first because createNewFile throws IOException when they are missing.
            if (!filePic.exists()) {
                filePic.getParentFile().mkdirs();
                filePic.createNewFile();
            }
            // 把文件插入到系统图库
            Util.saveJpegToGallery(getActivity(), getViewBitmap(lyRoot), filePic, str_path.equals(SD_PATH), str_path);
            ToastUtil.showToast(mActivity, "下载到相册,前往相册查看");
            // The poster is dismissed only on success; after a failure it stays open, so the user
            // can try again.
            dismiss();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToast(mActivity, "保存失败");
        }
    }

    /**
     * 获取一个 View 的缓存视图
     */
    private Bitmap getViewBitmap(View view) {

        // Clearing focus and pressed state keeps highlight drawables out of the captured image.
        view.clearFocus();
        view.setPressed(false);

        // The original caching flag is saved so it can be restored after the capture.
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        int color = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(0);

        // A cache built with a non-zero background colour is discarded, so the rebuild uses the
        // transparent background set above.
        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        if (cacheBitmap == null) {
            // Callers pass this null straight on, both to WXImageObject and to the scaler and
            // gallery helper.
            return null;
        }

        // The cache is copied because destroyDrawingCache below releases the cache bitmap.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);

        return bitmap;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and widens the dialog window to the full screen width; the height
        // is left to the layout.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = Util.getWindowWidth(mActivity);
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher saves only when its own request code returns with every permission
        // granted.
        InviteLiveDialogFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
