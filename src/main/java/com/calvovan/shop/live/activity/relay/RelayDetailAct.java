/*
 * Shows the details of one live broadcast that a shop can relay, and lets the user start or cancel
 * that relay. onCreate reads the live ID from the intent and calls redirectLiveDetail, whose
 * callback stores the result in mLiveInfo. It then fills the header through onTopDataReady and the
 * goods list through onDataReady. The relay and cancel buttons each open a confirm dialog, then
 * post the ID through directLive or cancelDirectLive, whose callbacks swap which of the two
 * buttons is visible. Tapping the header opens a WeChat mini program page, but only after the
 * details have loaded, because it needs the company ID from mLiveInfo.
 */
package com.calvovan.shop.live.activity.relay;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.constants.BJConfig;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.entity.old.Good;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.mvvm.view.fragment.dialog.CommonDialogFragment;
import com.example.kang_base.utils.DateUtil;
import com.example.kang_base.utils.RequestBodyUtil;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.BaseAct;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.pojo.LiveInfo;
import com.calvovan.shop.live.util.IUpdateViewManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * The click listeners set in onCreate all go to the overridden onClick, which switches on the view
 * ID; retries from the base loading view go to onRetry.
 */
public class RelayDetailAct extends BaseAct  {
    @BindView(R.id.iv_mainimg)
    ImageView ivMainimg;

    @BindView(R.id.ly_content)
    LinearLayout lyContent;
    @BindView(R.id.ly_liveStatus1)
    LinearLayout lyLiveStatus1;
    @BindView(R.id.ly_liveStatus2)
    LinearLayout lyLiveStatus2;
    @BindView(R.id.ly_liveStatus3)
    LinearLayout ly_liveStatus3;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_userhead)
    CircleImageView ivUserhead;
    @BindView(R.id.tv_shopname)
    TextView tvShopname;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_relay)
    TextView tvRelay;


    @BindView(R.id.tv_cancelrelay)
    TextView tvCancelrelay;
    @BindView(R.id.ly_top)
    LinearLayout lyTop;
    /**
     * Read from the "params" extra; it is 0 when the extra is absent, and every request on this
     * screen sends this value as liveId.
     */
    private long mLiveId;
    /**
     * Null until the detail request returns a non-null entry, so the header click checks it before
     * reading the company ID.
     */
    private LiveInfo mLiveInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relay_detail);
        ButterKnife.bind(this);
        initLoadingAndFail();

        //直播ID
        mLiveId = getIntent().getLongExtra("params",0);
        // The right-hand title text "转播规则" is handled by onClickTitleRight, which shows the rules
        // dialog.
        setTitleBar("转播详情",true,"转播规则",true);

        initLoadingAndFail();

        tvRelay.setOnClickListener(this);
        // onTopDataReady only resets the first two status rows, so the third row starts hidden
        // here and is shown only for a live stream whose stream status is not 0.
        ly_liveStatus3.setVisibility(View.GONE);
        tvCancelrelay.setOnClickListener(this);
        lyTop.setOnClickListener(this);

        // First load of the details; onRetry calls the same method again after a failure.
        redirectLiveDetail();
    }

    /**
     * 转播详情
     */
    private void redirectLiveDetail() {
        showLoadingView();
        Map<String, Object> map = new HashMap<>();
        map.put("liveId",mLiveId);

        // The detail request sends liveId as a map, while the relay and cancel requests send it as
        // a JSON body.
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).redirectLiveDetail(map);
        // The TypeReference tells ApiManage to parse the response body as CommPojo wrapping a
        // LiveInfo before redirectLiveDetailCallback is called.
        ApiManage.onCommRequestApi(redirectLiveDetailCallback,call,new TypeReference<CommPojo<LiveInfo>>(){}.getType());
    }

    private ApiCallback<CommPojo<LiveInfo>> redirectLiveDetailCallback = new ApiCallback<CommPojo<LiveInfo>>() {
        @Override
        public void onApiDataResult(CommPojo<LiveInfo> result, int responseCode) {
            super.onApiDataResult(result, responseCode);
            // The loading state is cleared before any branch, so a successful status with a null
            // entry leaves the screen with no data and no error view.
            hideLoadingAndFailRetry();
            if (result != null){
                if (result.isStatus()){
                    if (result.getEntry() != null){
                        mLiveInfo = result.getEntry();

                        //0未转播 1已转播
                        tvRelay.setVisibility(mLiveInfo.getAlreadyRedirect() == 1 ? View.GONE :View.VISIBLE );
                        // alreadyRedirect 1 shows only the cancel button and 0 shows only the
                        // relay button; the action callbacks later flip the same pair without
                        // reloading.
                        tvCancelrelay.setVisibility(mLiveInfo.getAlreadyRedirect() == 0 ? View.GONE :View.VISIBLE );
                        onTopDataReady(result.getEntry());
                        onDataReady(result.getEntry().getLiveRoomItemList());
                    }
                } else {
                    // Detail failures pass false as the first argument, while the relay and cancel
                    // callbacks pass true.
                    onDataError(false,result.getMessage(),result.getResponseCode());
                }
            } else {
                onDataError(false,getString(R.string.net_bad),responseCode);
            }
        }
    };

    /**
     * Fills the header from the entry and picks the status row and time text from liveStatus: 2
     * shows the elapsed time, 1 shows the scheduled start, and any other value opens a dialog that
     * closes the screen.
     */
    private void onTopDataReady(LiveInfo entry) {
        lyLiveStatus1.setVisibility(View.GONE);
        lyLiveStatus2.setVisibility(View.GONE);
        Util.showNetImg(RelayDetailAct.this,entry.getAvatar(),ivUserhead);
        tvShopname.setText(entry.getShopName());

        // The image has a corner radius of 6, with all four boolean flags false, the same call
        // used for each goods image.
        Util.showNetImgCorner(RelayDetailAct.this,ivMainimg,entry.getAdverImgUrl(),6,false,false,false,false);

        tvName.setText(entry.getName());
        if (entry.getLiveStatus() == 2){
            if (entry.getStreamStatus() == 0){
                lyLiveStatus2.setVisibility(View.VISIBLE);
            }else {
                ly_liveStatus3.setVisibility(View.VISIBLE);
            }
            // startTime must be a decimal millisecond string, or parseLong throws
            // NumberFormatException; the difference is divided by 1000 so the DateUtil helpers
            // receive seconds.
            long mt = System.currentTimeMillis() - Long.parseLong(entry.getStartTime());
            mt = mt / 1000;

            long day = DateUtil.day(mt);
            long hour = DateUtil.hour(mt);
            long min = DateUtil.min(mt);
            StringBuffer sb = new StringBuffer();
            sb.append("已开播");
            // Day is added whenever it is nonzero, but hour and minute only when positive.
            if (day != 0){
                sb.append(day + "天");
            }
            if (hour > 0){
                sb.append(hour + "小时");
            }
            if (min > 0){
                sb.append(min + "分钟");
            }
            // If no part was added, for example when every part comes back as 0, the buffer still
            // equals the prefix, and the time view is cleared instead of showing "已开播" alone.
            if (sb.toString().equals("已开播")){
                tvTime.setText("");
            }else {
                tvTime.setText(sb);
            }
        } else if (entry.getLiveStatus() == 1){
            lyLiveStatus1.setVisibility(View.VISIBLE);
            // Formats the start time as year/month/day hour:minute in the device's default time
            // zone, then adds "开播".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            tvTime.setText(sdf.format(Long.parseLong(entry.getStartTime())) + "开播");
        } else{
            // The left text is empty and its callback does nothing, so only the right button "好的"
            // acts.
            new CommonDialogFragment(RelayDetailAct.this, "该直播已结束", "去看看其他的直播吧"
                    , "", "好的", new CommonDialogFragment.Callback() {
                @Override
                public void onClickLeft() {

                }

                @Override
                public void onClickRightText() {
                    // Notifies the view registered under "homehottabfragment" with no data before
                    // finishing this screen.
                    IUpdateViewManager.getInstance().notifyIUpdateView("homehottabfragment",null);
                    finish();
                }
            }).show(getSupportFragmentManager(),CommonDialogFragment.class.getSimpleName());
        }
    }

    /**
     * Adds one inflated row per good, showing its image, title, supply price, selling price and
     * the expected relay earnings.
     */
    private void onDataReady(List<Good> liveRoomItemList) {
        if (liveRoomItemList != null && liveRoomItemList.size() > 0){
            // Old rows are cleared only when the new list has items, so a null or empty list keeps
            // whatever rows were already shown.
            lyContent.removeAllViews();
            for (int i = 0; i< liveRoomItemList.size(); i++){
                Good good = liveRoomItemList.get(i);
                // Inflated with no parent, so the row takes its layout parameters from lyContent
                // when added.
                View inflate = View.inflate(RelayDetailAct.this, R.layout.relay_detail_good_item, null);
                ImageView ivItemUrl = inflate.findViewById(R.id.iv_itemUrl);

                TextView tvItemTitle = inflate.findViewById(R.id.tv_itemTitle);
                TextView tvBuyPrice = inflate.findViewById(R.id.tv_buyprice);
                TextView tvMarketPrice = inflate.findViewById(R.id.tv_marketPrice);
                TextView tvRedirectAmount = inflate.findViewById(R.id.tv_redirectUserAmount);

                Util.showNetImgCorner(RelayDetailAct.this,ivItemUrl,good.getMainImgUrl(),6,false,false,false,false);

                tvItemTitle.setText(good.getItemTitle());
                tvBuyPrice.setText("进货价：¥" + good.getMinSupplierTradePrice());
                tvMarketPrice.setText("售价：¥" + good.getMinTradePrice());
                tvRedirectAmount.setText("转播成单预计可赚：¥" + good.getRedirectUserAmount());

                lyContent.addView(inflate);
            }
        }
    }

    @Override
    public void onClickTitleRight() {
        super.onClickTitleRight();

        // Shows the fixed relay rules with a single "我知道了" button and a null callback, so the
        // dialog does nothing when the button is pressed.
        new CommonDialogFragment(RelayDetailAct.this, "转播规则", "        1. 转播的直播开始直播后，您的店铺会自动上架直播间的商品，售价与直播间的商品售价一致；若您在转播之前有相同的商品已上架，则售价会自动改为直播间的售价；<br/>" +
                " 2. 转播期间直播间的商品信息不可编辑，也不可手动下架；<br/>" +
                "3. 用户下单直播间的商品，直播者会获得一定的分佣，比例由直播者控制；<br/>" +
                "4. 每个商品展示的转播可赚包含您的利润以及您的黄金/钻石会员返佣；<br/>" +
                "5.当转播的直播结束后，您之前已上架的商品会自动恢复之前的价格，未上架 的商品依然处于已上架状态，您可以手动下架；<br/>" +
                "6.如果您要转播的直播间商品与您店铺直播中的商品有重复，则不能转播；<br/>" +
                "7.转播的预约直播开始时商品自动上架，若与您店铺直播中的商品有重复，则转播失败；\n", "", "我知道了", null)
                .show(getSupportFragmentManager(),CommonDialogFragment.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Calls super first so the base handles its own views, then handles only the cancel, relay
        // and header IDs.
        switch (v.getId()){
            case R.id.tv_cancelrelay:
                new CommonDialogFragment(RelayDetailAct.this, "提示", "确定取消转播？"
                        , "取消", "确定", new CommonDialogFragment.Callback() {
                    @Override
                    public void onClickLeft() {

                    }

                    @Override
                    public void onClickRightText() {
                        // Confirming sends the ID held in the field, read when the confirm button
                        // is pressed.
                        cancelDirectLive(mLiveId);
                    }
                }).show(getSupportFragmentManager(),CommonDialogFragment.class.getSimpleName());
                break;
            case R.id.tv_relay:
                new CommonDialogFragment(RelayDetailAct.this, "提示", "确定转播？"
                        , "取消", "转播", new CommonDialogFragment.Callback() {
                    @Override
                    public void onClickLeft() {

                    }

                    @Override
                    public void onClickRightText() {
                        directLive(mLiveId);
                    }
                }).show(getSupportFragmentManager(),CommonDialogFragment.class.getSimpleName());
                break;

            case R.id.ly_top:
                    // A tap before the details load, or after a load that returned no entry, is
                    // ignored.
                    if (mLiveInfo == null) {
                        break;
                    }
                    //跳转APP内小程序
                    IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName =  "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                    // Builds the mini program path with liveId and companyId as query parameters.
                    req.path = "kangLive/pages/golive/golive?liveId="+mLiveId+"&companyId="+mLiveInfo.getCompanyId();                  //拉起小程序页面的可带参路径

                    // BJConfig.isDebug picks the preview build of the mini program; otherwise the
                    // release build is opened.
                    if(BJConfig.isDebug)
                        //调试时拉起预览版
                        req.miniprogramType =  WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                    else
                        //正式版本
                        req.miniprogramType =  WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;

                    // The request is sent without checking whether WeChat is installed or whether
                    // the API was registered.
                    api.sendReq(req);
                break;
        }
    }

    /**
     * 取消转播
     */
    private void cancelDirectLive(long mLiveId) {
        // dialog comes from BaseAct and is dismissed in the callback on success and on failure.
        dialog.show();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("liveId",mLiveId);
        // The JSON object is wrapped by RequestBodyUtil into the request body; the Boolean in the
        // response is not read, only isStatus.
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).cancelDirectLive(RequestBodyUtil.setBody(jsonObject));
        ApiManage.onCommRequestApi(cancelDirectLiveCallback,call,new TypeReference<CommPojo<Boolean>>(){}.getType());
    }

    private ApiCallback<CommPojo<Boolean>> cancelDirectLiveCallback = new ApiCallback<CommPojo<Boolean>>() {
        @Override
        public void onApiDataResult(CommPojo<Boolean> result, int responseCode) {
            super.onApiDataResult(result, responseCode);
            dialog.dismiss();
            if (result != null){
                if (result.isStatus()){
                    // On success the buttons switch back to the not-relayed state without fetching
                    // the details again.
                    tvRelay.setVisibility(View.VISIBLE);
                    tvCancelrelay.setVisibility(View.GONE);
                } else {
                    onDataError(true,result.getMessage(),result.getResponseCode());
                }
            } else {
                onDataError(true,getString(R.string.net_bad),responseCode);
            }
        }
    };

    /**
     * 转播
     */
    private void directLive(long mLiveId) {
        dialog.show();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("liveId",mLiveId);
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).directLive(RequestBodyUtil.setBody(jsonObject));
        // directLive here is the callback field of the same name, not a recursive call to this
        // method.
        ApiManage.onCommRequestApi(directLive,call,new TypeReference<CommPojo<Boolean>>(){}.getType());
    }

    private ApiCallback<CommPojo<Boolean>> directLive = new ApiCallback<CommPojo<Boolean>>() {
        @Override
        public void onApiDataResult(CommPojo<Boolean> result, int responseCode) {
            super.onApiDataResult(result, responseCode);
            dialog.dismiss();
            if (result != null){
                // On success the buttons switch to the relayed state locally; mLiveInfo keeps its
                // old alreadyRedirect value.
                if (result.isStatus()){
                    tvRelay.setVisibility(View.GONE);
                    tvCancelrelay.setVisibility(View.VISIBLE);
                } else {
                    onDataError(true,result.getMessage(),result.getResponseCode());
                }
            } else {
                onDataError(true,getString(R.string.net_bad),responseCode);
            }
        }
    };

    @Override
    public void onRetry() {
        super.onRetry();
        // Repeats the whole detail load; onDataReady clears the old goods rows only if the new
        // list has items.
        redirectLiveDetail();
    }
}
