/*
 * Gathers what a new live broadcast needs (a cover image, a title, a list of goods, an optional
 * scheduled start time and an optional commission rate that also turns on relaying), posts it to
 * the server, and then opens either a broadcast screen or a notice screen. The cover comes from
 * the camera or the album through the permission dispatcher. It is cropped to a 300×300 file in
 * the cache and uploaded on a background thread, and the URL that comes back fills mFileUrl. Goods
 * and commission come back from other screens through onActivityResult. tv_create checks the
 * fields in a fixed order before sendApply builds the JSON body, and sendApplyCallback picks the
 * next screen by whether a time was chosen.
 */
package com.calvovan.shop.live.activity.live;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONReader;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.entity.old.Good;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.manager.UserManger;
import com.example.kang_base.mvvm.view.fragment.dialog.CommonDialogFragment;
import com.example.kang_base.utils.FileUtil;
import com.example.kang_base.utils.H5Util;
import com.example.kang_base.utils.IntentUtil;
import com.example.kang_base.utils.RequestBodyUtil;
import com.example.kang_base.utils.ToastUtil;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.BaseAct;
import com.calvovan.shop.live.activity.relay.RelayProfitSetting;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.pojo.CreateLive;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Response;

public class CreateLiveAct extends BaseAct {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_xieyi)
    ImageView ivXieyi;
    @BindView(R.id.rl_choosegood)
    RelativeLayout rlChoosegood;
    @BindView(R.id.rl_relay)
    RelativeLayout rlRelay;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_selectgoodtext)
    TextView tvSelectgoodtext;
    @BindView(R.id.tv_lirun)
    TextView tvLirun;
    @BindView(R.id.tv_relaydes)
    TextView tvRelaydes;
    @BindView(R.id.tv_zhiborule)
    TextView tvZhiborule;
    @BindView(R.id.iv_fenmian)
    ImageView ivFenmian;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ly_upload)
    LinearLayout lyUpload;
    @BindView(R.id.rl_fenmian)
    RelativeLayout rlFenmian;
    @BindView(R.id.rl_yugao)
    RelativeLayout rl_yugao;
    /**
     * Toggled by the iv_xieyi click, which also swaps its checked/unchecked image; tv_create
     * refuses to submit while this is false.
     */
    private boolean mIsXieYi;
    private TimePickerView mTimePickerView;
    /**
     * Start time in epoch milliseconds; 0 means no time was picked, and tv_create replaces it with
     * the current moment just before sending. It is never set back to 0, so a resubmit after a
     * failed request reuses the moment taken on the first attempt.
     */
    private long startTime;
    /**
     * The same pattern formats the picked time into tvTime and parses it back in the rl_yugao
     * click, so both uses depend on this one format.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    //0未设置，非0已设置
    private int commissionRate;
//    1支持，非1不支持
    private int isSupportRedirect;
    /**
     * Replaced as a whole by the goods screen's result and passed as a Serializable to both the
     * goods screen and the profit screen; sendApply sends one entry per element.
     */
    private List<Good>mSelectGoodList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_live);
        ButterKnife.bind(this);

        setTitleBar("创建直播", true, null, true);
        // Builds the picker once with the current moment so mTimePickerView exists before any
        // rl_yugao click rebuilds it.
        Calendar instance = Calendar.getInstance();
        initCustomTimePicker(instance);
        tvCreate.setOnClickListener(this);
        rlChoosegood.setOnClickListener(this);
        ivXieyi.setOnClickListener(this);
        lyUpload.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvZhiborule.setOnClickListener(this);
        rl_yugao.setOnClickListener(this);
        tvRelaydes.setOnClickListener(this);
        rlRelay.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ly_upload:
                showImageChooser();
                break;
            case R.id.tv_delete:
                // Clearing the URL is what makes a later tv_create click stop at the cover check,
                // and the views go back to the upload prompt.
                mFileUrl = null;
                rlFenmian.setVisibility(View.GONE);
                lyUpload.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_create:
                //1.请选择封面
                if (mFileUrl == null) {
                    ToastUtil.showToast(this, "请添加封面");
                    return;
                }
                //2.请选择标题
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请输入标题");
                    return;
                }
                //请选择商品
                if (mSelectGoodList == null || mSelectGoodList.size() == 0) {
                    ToastUtil.showToast(this, "请选择商品");
                    return;
                }
                //请同意协议
                if (!mIsXieYi) {
                    ToastUtil.showToast(this, "请同意协议");
                    return;
                }
                //未选择预告时间则立即开始
                if (startTime == 0) {
                    startTime = System.currentTimeMillis();
                }
                //已设置利润时，自营商品不允许转播
                if (!tvLirun.getText().toString().equals("未设置")){
                    boolean b = false;
                    if ((mSelectGoodList != null) && (mSelectGoodList.size() > 0)) {
                        // 有一个商品为自营，则b=true
                        for (Good element : mSelectGoodList) {
                            // The loop stops at the first good whose isSelfItem is true; for
                            // example, with goods [false, true, false] it ends on the second one
                            // and submission is blocked.
                            b |= element.isSelfItem();
                            if (b) {
                                break;
                            }
                        }
                    }
                    if (b){
                        ToastUtil.showToast(this, "自营商品不允许转播");
                        return;
                    }
                }
                sendApply();
                break;
            case R.id.rl_choosegood:
                // Request code 1 is matched in onActivityResult together with result code 2 to
                // read back the "list" extra.
                IntentUtil.pushExtraList(this,GoodListActivity.class,"list",mSelectGoodList,1);
                break;
            case R.id.rl_yugao:
                try {
                    // An empty label opens the picker at the current moment. If the text can't be
                    // parsed, the exception is only printed and the picker is not shown.
                    Date parse = TextUtils.isEmpty(tvTime.getText().toString()) ? new Date() : sdf.parse(tvTime.getText().toString());
                    Calendar instance = Calendar.getInstance();
                    instance.setTime(parse);
                    // The picker is rebuilt on every click so that it opens at the shown time, and
                    // its earliest allowed time is taken again as the current moment.
                    initCustomTimePicker(instance);
                    mTimePickerView.show();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_xieyi:
                mIsXieYi = !mIsXieYi;
                ivXieyi.setImageResource(mIsXieYi? R.drawable.create_live_gouxuan : R.drawable.create_live_ungouxuan);
                break;
            case R.id.tv_relaydes:{
                CommonDialogFragment commonDialogFragment = new CommonDialogFragment(this, "", "允许转播后，你的直播/预约直播会同步到示例商城的转播市场，其他店主可以转播您的直播，转播成单后您可以获得一定的分佣。您获得的分佣比例可以自由设置", "" , "我知道了", null);
                commonDialogFragment.show(getSupportFragmentManager(),
                        CommonDialogFragment.class.getSimpleName());
            }
                break;
            case R.id.tv_zhiborule:
                H5Util.openH5(this, "https://cdn.example/assets/html/agreement.html?aree=2");
                break;
            case R.id.rl_relay:{
                // Relay settings need the chosen goods, since the list is passed to the profit
                // screen.
                if (mSelectGoodList==null||mSelectGoodList.size()==0){
                    ToastUtil.showToast(this, "请先选择商品");
                    return;
                }
                Intent intent=new Intent(this, RelayProfitSetting.class);
                // The current rate goes out under the same "params" key that onActivityResult
                // reads on return.
                intent.putExtra("params",commissionRate);
                intent.putExtra("list", (Serializable) mSelectGoodList);
                startActivityForResult(intent, PROFITSETTING_REQUEST);

            }
        }
    }

    private String mFileUrl;

    //发布申请
    private void sendApply() {
        JSONObject params = new JSONObject();
        params.put("name", etName.getText().toString().trim());
        params.put("adverImgUrl", mFileUrl);
        params.put("startTime", startTime);
        // 1 when a time was picked (tvTime has text), otherwise 0; sendApplyCallback uses the same
        // test to choose the next screen.
        params.put("isReservation", TextUtils.isEmpty(tvTime.getText().toString()) ? 0 : 1);
        if (mSelectGoodList!=null&&mSelectGoodList.size()>0){
            List<Integer> itemIdList = new ArrayList<>();
            JSONArray itemIdGroupList=new JSONArray();
            for (Good good : mSelectGoodList) {
                JSONObject json=new JSONObject();
                // A null agent item id is sent as 0.
                json.put("agentItemId",good.getAgentItemId()==null?0L:good.getAgentItemId().longValue());
                json.put("itemId",good.getItemId());
                json.put("sortValue",good.getPostion());
                itemIdGroupList.add(json);
            }
            // Set only when goods exist, although tv_create has already required at least one.
            params.put("itemIdGroupList", itemIdGroupList.toArray());
        }
        params.put("commissionRate",commissionRate);
        // Always in step with commissionRate: 0 when the rate is 0, 1 otherwise, as set in
        // onActivityResult.
        params.put("isSupportRedirect",isSupportRedirect);
        params.put("shopId", UserManger.getInstance().getUserBean().getShopId());
        params.put("companyId", UserManger.getInstance().getUserBean().getCompanyId());
        // ApiManage runs the call and hands the parsed CommPojo<CreateLive> to sendApplyCallback,
        // using the TypeReference below for the generic type.
        Call<ResponseBody> commpojoCall = RetrofitUtil.getInstance().getService(ApiService.class).apply(RequestBodyUtil.setBody(params));
        ApiManage.onCommRequestApi(sendApplyCallback, commpojoCall, new TypeReference<CommPojo<CreateLive>>() {
        }.getType());
    }

    private ApiCallback<CommPojo<CreateLive>> sendApplyCallback = new ApiCallback<CommPojo<CreateLive>>() {
        @Override
        public void onApiDataResult(CommPojo<CreateLive> base, int code) {
            super.onApiDataResult(base, code);
            // A null result is reported as a network error with the request's code; a result whose
            // status is false is reported with the server's own message and code.
            if (base != null) {
                if (base.isStatus()) {
                    // A scheduled broadcast goes to the notice screen with the created entry, and
                    // "from" tells that screen which screen started it.
                    if (!TextUtils.isEmpty(tvTime.getText().toString())){
                        //预约直播，进入预告页
                        Intent intent = new Intent(CreateLiveAct.this,LiveNoticeAct.class);
                        intent.putExtra("model", base.getEntry());
                        intent.putExtra("from", CreateLiveAct.class.getSimpleName());
                        startActivity(intent);
                        finish();
                    }else {
                        // An immediate broadcast goes straight to the pusher screen, which
                        // receives only the created live id; this screen then finishes.
                        IntentUtil.pushExtraObj(CreateLiveAct.this,CameraPusherAct.class,"params",base.getEntry().getId(),-1);
                        finish();
                    }
                } else {
                    onDataError(true, base.getMessage(), base.getResponseCode());
                }
            } else {
                onDataError(true, getString(R.string.net_bad), code);
            }
        }
    };

    //上传图片
    private void sendImgUpload(File f) {
        // The dialog is shown before the thread starts and is dismissed on the UI thread, both
        // after a response and after an IOException.
        dialog.show();
        new Thread() {
            @Override
            public void run() {
                super.run();
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), f);
                MultipartBody.Part requestBodyPart = MultipartBody.Part.createFormData("file", f.getName(), requestBody); //表单类型
                Call<ResponseBody> commpojoCall = RetrofitUtil.getInstance().getService(ApiService.class).imgUpload(requestBodyPart);
                try {
                    // execute() blocks until the response arrives, which is why it runs on its own
                    // thread; every view change goes back through runOnUiThread.
                    Response<ResponseBody> execute = commpojoCall.execute();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            if (execute.isSuccessful()) {
                                ResponseBody body = execute.body();
                                // The whole body is read as one string and parsed with org.json,
                                // expecting {"entry":{"url":...}}. If parsing fails the error is
                                // only printed and the cover stays unset.
                                JSONReader reader = new JSONReader(body.charStream());
                                try {
                                    org.json.JSONObject jsonObject = new org.json.JSONObject(reader.readString());
                                    org.json.JSONObject entry = jsonObject.getJSONObject("entry");
                                    mFileUrl = entry.getString("url");
                                    lyUpload.setVisibility(View.GONE);
                                    rlFenmian.setVisibility(View.VISIBLE);
                                    Util.showNetImgCorner(CreateLiveAct.this, ivFenmian,
                                            mFileUrl, 6, false, false, false, false);
                                } catch (JSONException | com.alibaba.fastjson.JSONException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // A non-2xx response only shows the network error toast, and
                                // mFileUrl keeps its old value.
                                ToastUtil.showToast(CreateLiveAct.this, getString(R.string.net_bad));
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    });
                }
            }
        }.start();
    }


    // 自定义时间选择器
    private void initCustomTimePicker(Calendar startDate) {        //时间选择器
        //设置时间范围
        Calendar endDate = Calendar.getInstance();
        //int year, int monthOfYear, int dayOfMonth
        endDate.set(2300, 12, 1);
        mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar now = Calendar.getInstance();
                // A time earlier than now shows a toast and leaves the picker open. A valid time
                // closes it, stores startTime and writes the formatted text into tvTime.
                if (date.getTime() >= now.getTimeInMillis()) {
                    mTimePickerView.dismiss();
                    startTime = date.getTime();
                    tvTime.setText(sdf.format(new Date(startTime)));
                } else {
                    ToastUtil.showToast(CreateLiveAct.this, "预告时间选择应该是当前时间之后 ");
                }

            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout's tv_ok button calls returnData, which sends the
                        // selected date to onTimeSelect above.
                        final TextView ivSign = (TextView) v.findViewById(R.id.tv_ok);
                        ivSign.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //不需要再确认了直接点击返回选中的时间
                                mTimePickerView.returnData();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分
                .setLabel("年", "月", "日", "时", "分", "")
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(20)
                .setDate(startDate)
                .setRangDate(Calendar.getInstance(), endDate)
                .setOutSideCancelable(true)
                .build();
    }

    //图片相关
    private Uri uritempFile;

    //图片
    private void showImageChooser() {
        // The chooser can only be closed with its cancel button. Item 0 (camera) and item 1
        // (album) both go through the dispatcher so that permissions are checked first.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        CreateLiveActPermissionsDispatcher.takeCameraWithPermissionCheck(CreateLiveAct.this);
                        break;
                    case 1:
                        CreateLiveActPermissionsDispatcher.takeAlbumWithPermissionCheck(CreateLiveAct.this);
                        break;
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog mSelectDialog = builder.create();
        mSelectDialog.setCanceledOnTouchOutside(false);
        mSelectDialog.setCancelable(false);
        mSelectDialog.show();
    }


    /**
     * Called only by the dispatcher once the storage permissions are held. Any exception while
     * starting the picker, for example when no app handles it, shows a toast unless the screen is
     * finishing.
     */
    void takeAlbum() {
        try {
            Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
            intentFromGallery.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"); // 开启Pictures画面Type设定为image
            startActivityForResult(intentFromGallery,
                    REQUEST_ALBUM_OK);
        } catch (Exception e) {
            if (!isFinishing()) {
                ToastUtil.showToast(this, "当前系统不支持系统相册");
            }
        }
    }

    /**
     * The camera writes its photo to crop.png in the cache "/img" folder; the TAKEPHOTO_RESULT
     * branch in onActivityResult reads that same path back.
     */
    void takeCamera() {
        Intent intentFromCapture = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);// 用来打开相机的Intent
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FileUtil.getCacheFile(this, "/img").getAbsolutePath(), "crop.png")));
        startActivityForResult(intentFromCapture, TAKEPHOTO_RESULT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, which starts the camera or album only when every
        // requested permission was granted.
        CreateLiveActPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Request codes for this screen's activity results; the goods screen uses the literal 1
     * instead of a constant.
     */
    public static final int REQUEST_ALBUM_OK = 201;
    public static final int PHOTOZOOM_RESULT = 202;
    public static final int TAKEPHOTO_RESULT = 203;
    public static final int PROFITSETTING_REQUEST=204;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album Uri is turned into a file path before cropping; an empty path ends the flow
        // without a message.
        if (requestCode == REQUEST_ALBUM_OK && resultCode == RESULT_OK) {   //相册返回
            String filePath = getRealFilePathFromAlbum(this, data.getData());
            if (!TextUtils.isEmpty(filePath)) {
                startPhotoZoom(Uri.fromFile(new File(filePath)));
            }
        } else if (requestCode == PHOTOZOOM_RESULT && resultCode == RESULT_OK) {   //剪切之后的返回
            // The file name must match the one startPhotoZoom gives the crop screen as its output.
            File file = new File(FileUtil.getCacheFile(this, "/img").getAbsolutePath(), "crop1.png");
            sendImgUpload(file);
        } else if (requestCode == TAKEPHOTO_RESULT && resultCode == RESULT_OK) { //拍照返回
            startPhotoZoom(Uri.fromFile(new File(FileUtil.getCacheFile(this, "/img").getAbsolutePath(), "crop.png")));
        } else if (requestCode == 1 && resultCode == 2){  //选择商品返回
            // The returned list replaces the current one, and the label shows its size; for
            // example, 3 goods show "已选择3款商品".
            mSelectGoodList=( List<Good>)data.getSerializableExtra("list");
            tvSelectgoodtext.setText("已选择"+mSelectGoodList.size()+"款商品");
        }else if (requestCode == PROFITSETTING_REQUEST && resultCode == 2){
            // A rate of 0 shows "未设置" and turns relaying off. For example, 15 shows "15%加价利润" and
            // sets isSupportRedirect to 1.
            commissionRate = data.getIntExtra("params", 0);
            tvLirun.setText(commissionRate==0?"未设置":commissionRate+"%加价利润");
            if (commissionRate==0){
                isSupportRedirect=0;
            }else {
                isSupportRedirect=1;
            }
        }
    }

    /**
     * Asks the system crop screen for a 1:1 crop scaled to 300×300 and written as PNG to crop1.png
     * in the cache "/img" folder; the result returns as PHOTOZOOM_RESULT.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);

        uritempFile = Uri.parse("file:///" + FileUtil.getCacheFile(this, "/img").getAbsolutePath() + "/" + "crop1.png");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        startActivityForResult(intent, PHOTOZOOM_RESULT);
    }

    /**
     * A null scheme or the file scheme returns the Uri's path, and the content scheme reads the
     * DATA column of the first row. Any other scheme, a null Uri or an empty cursor returns null.
     */
    public static String getRealFilePathFromAlbum(Context context, Uri uri) {
        if (null == uri)
            return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }
}
