/*
 * Shows a shop's name, logo and a mini-program QR code fetched from the server, and lets the user
 * save or share the rendered shop card. onCreate binds the views, reads the ShopInfo extra and
 * starts the QR request. The request's callback decodes the bytes into the ImageView and sets
 * mBitmap, which gates both saving and the timeline share. Saving goes through
 * ShowStoreActPermissionsDispatcher, which calls downloadBitmap at once or after the storage
 * permissions are granted. The share and launch requests go through api and use the company id and
 * shop name in UserFragment's static mShopInfo, not this activity's own field.
 */
package com.calvovan.shop.live.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.constants.BJConfig;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.manager.UserManger;
import com.example.kang_base.utils.ToastUtil;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.fragment.UserFragment;
import com.calvovan.shop.live.pojo.ShopInfo;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ShowStoreAct extends BaseAct {


    private ShopInfo mShopInfo;
    private IWXAPI api;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.ly_download)
    LinearLayout LyDownload;

    @BindView(R.id.ly_wechat)
    LinearLayout lyWechat;
    @BindView(R.id.ly_buildpic)
    LinearLayout lyPengyouquan;
    @BindView(R.id.rl_img)
    RelativeLayout rlImg;
    @BindView(R.id.ly_miniprogram)
    LinearLayout lyMiniprogram;

    /**
     * Stays null until the QR code bytes decode, and while it is null the download and
     * timeline-share clicks do nothing. It holds a 150dp-square scaled copy, but only its non-null
     * state is read here.
     */
    private Bitmap mBitmap;
    /**
     * Used when external storage is mounted; otherwise IN_PATH is appended to the app's files
     * directory.
     */
    private static final String SD_PATH = "/sdcard/kangxiapu/pic/";
    private static final String IN_PATH = "/kangxiapu/pic/";
    private File filePic;


    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_show_store);
        ButterKnife.bind(this);
        setTitleBar("查看店铺", true, null, true);
        // The launching intent must carry a ShopInfo under "model"; the next line reads it without
        // a null check.
        this.mShopInfo = (ShopInfo) this.getIntent().getSerializableExtra("model");
        tvName.setText(mShopInfo.getShopName());
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        Util.showNetImg(this, mShopInfo.getLogo(), ivHead);
        sendShopWxACode();
        LyDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBitmap != null) {
                    ShowStoreActPermissionsDispatcher.downloadBitmapWithPermissionCheck(ShowStoreAct.this);
                }

            }
        });

        lyWechat.setOnClickListener(this);
        lyPengyouquan.setOnClickListener(this);
        lyMiniprogram.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ly_wechat:
                shareMiniProgram();
                break;
            // The timeline share needs mBitmap, that is, a loaded QR code; before that the click
            // is ignored.
            case R.id.ly_buildpic:
                if (mBitmap != null)
                    shareImage();
                break;
            case R.id.ly_miniprogram:
                launchMiniProgram();
                break;
        }
    }


    /**
     * Opens the mini-program home page in WeChat for the company in UserFragment's static
     * mShopInfo; for example, companyId 12 gives the path /pages/index/index?companyId=12.
     */
    private void launchMiniProgram() {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINIPROGRAM_ID";
        // 微信原始ID
        req.path = "/pages/index/index?companyId=" + UserFragment.mShopInfo.getCompanyId();  // 微信小程序内的路径
        // Debug builds open the preview, release builds the released version.
        req.miniprogramType = BJConfig.isDebug ? WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW : WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }


    /**
     * Renders a view into a new bitmap through its drawing cache, then restores the cache flag and
     * background colour it changed. Returns null when no cache could be built.
     */
    private Bitmap getViewBitmap(View view) {
        view.clearFocus();
        view.setPressed(false);

        // 能够生成bitmap返回true
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        // 获得view的背景色（如果有的话）
        int color = view.getDrawingCacheBackgroundColor();
        // The colour is forced to zero for the render; if the old colour was nonzero, the stale
        // cache drawn with it is discarded so the rebuild uses the new one.
        view.setDrawingCacheBackgroundColor(0);
        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();

        Bitmap cacheBitmap = view.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }
        // A copy is required because destroyDrawingCache below releases the cache bitmap.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        // 销毁掉获得的bitmap缓存
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);

        return bitmap;
    }


    //将店铺图片区域转成bitmap并分享到朋友圈
    private void shareImage() {
        // The card is rendered twice: this full-size copy becomes the shared image, and the second
        // render is scaled to 30 by 30 pixels for the thumbnail.
        Bitmap bitmap = getViewBitmap(rlImg);
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // 设置缩略图
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(getViewBitmap(rlImg), 30, 30, true);
        msg.thumbData = Util.bmpToByteArray(thumbBitmap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        //req.scene是目标应用界面，对话界面为WXSceneSession; 朋友圈界面为WXSceneTimeline; 收藏为:WXSceneFavorite
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * Shares the mini-program as a chat card, titled with UserFragment's shop name and using the
     * wxpic drawable as the cover; the path carries the company id as in launchMiniProgram.
     */
    private void shareMiniProgram() {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = " ";// 兼容低版本的网页链接
        miniProgramObj.miniprogramType = BJConfig.isDebug ? WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW : WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINIPROGRAM_ID";
        // 小程序原始id
        miniProgramObj.path = "/pages/index/index?companyId=" + UserFragment.mShopInfo.getCompanyId();//路径（小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"）
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = UserFragment.mShopInfo.getShopName();                    // 小程序消息title
        msg.description = "";               // 小程序消息desc
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.wxpic);
        msg.thumbData = Util.bmpToByteArray(bmp, true);  // 小程序消息封面图片，小于128k

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持WXSceneSession（会话）和WXSceneTimeline（朋友圈），暂不支持小程序收藏
        api.sendReq(req);
    }


    /**
     * Receives the QR code as raw bytes and closes the progress dialog opened in sendShopWxACode.
     * If the bytes are null or cannot be decoded, mBitmap stays null and saving and timeline
     * sharing stay off. The ImageView shows the bitmap at its decoded size, while mBitmap gets a
     * copy scaled to 150dp in pixels.
     */
    private ApiCallback<CommPojo<String>> sendShopWxACodeCallback =
            new ApiCallback<CommPojo<String>>() {
                @Override
                public void onApiByteResult(byte[] result) {
                    super.onApiByteResult(result);
                    dialog.dismiss();
                    if (result != null) {
                        Bitmap bitmap = getPicFromBytes(result, null);
                        if (bitmap != null) {
                            mBitmap = zoomBitmap(bitmap, Util.dip2px(ShowStoreAct.this, 150), Util.dip2px(ShowStoreAct.this, 150));
                            ivQrcode.setImageBitmap(bitmap);
                        }
                    }

                }
            };

    /**
     * Requests the QR code for the logged-in user's company, not for the shop in the intent; the
     * image arrives as bytes in onApiByteResult.
     */
    private void sendShopWxACode() {
        dialog.show();
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).getCustomerLoginShopWxACode(UserManger.getInstance().getUserBean().getCompanyId());
        ApiManage.onCommRequestImgApi(sendShopWxACodeCallback, call, new TypeReference<CommPojo<String>>() {
        }.getType());
    }

    //byte数组转图片
    public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
        if (bytes != null)
            if (opts != null) {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            } else {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        return null;
    }

    //图片缩放
    public static Bitmap zoomBitmap(Bitmap bm, int w, int h) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = ((float) w / width);
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidht, scaleHeight);
        Bitmap newbmp = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbmp;
    }


    /**
     * Saves the rendered shop area to the gallery as a JPEG with a random name, on the fixed SD
     * path when external storage is mounted, otherwise in the app's files dir. An IOException is
     * logged and reported with a toast.
     */
    void downloadBitmap() {
        String path = "";
        // Only the writable MEDIA_MOUNTED state selects SD_PATH; a read-only or absent card falls
        // back to the internal files directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = SD_PATH;
        } else {
            path = getApplicationContext().getFilesDir().getAbsolutePath() + IN_PATH;

        }
        // What gets saved is a fresh render of rlImg, not mBitmap, which only gated the click.
        try {


            // A random UUID name means each save creates a new file and never overwrites an
            // earlier one.
            File file = new File(path + UUID.randomUUID().toString() + ".jpg");
            filePic = file;
            if (!file.exists()) {
                // The parent folders are created first, because createNewFile throws IOException
                // when the directory does not exist.
                File dir = new File(file.getParent());
                dir.mkdirs();
                file.createNewFile();
            }
            // The directory path is the title of a copy in MediaStore.
            Util.saveJpegToGallery(this, getViewBitmap(rlImg), file, path.equals(SD_PATH), path);
            ToastUtil.showToast(this, "下载到相册,前往相册查看");
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToast(this, "保存失败");
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that granting storage access after the prompt finishes the save
        // the user started.
        ShowStoreActPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


}
