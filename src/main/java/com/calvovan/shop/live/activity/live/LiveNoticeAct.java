/*
 * Shows a scheduled live broadcast passed in through the intent: its cover, name, formatted start
 * time and a per-second countdown to that start. Its click handler offers three actions. Closing
 * the notice asks for confirmation and then sends a close request whose callback finishes the
 * screen. Sharing opens a share dialog. Starting the broadcast opens the camera pusher screen. The
 * countdown timer is created only when the start time is still ahead, and it is cancelled in
 * onDestroy.
 */
package com.calvovan.shop.live.activity.live;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.mvvm.view.fragment.dialog.CommonDialogFragment;
import com.example.kang_base.utils.DateUtil;
import com.example.kang_base.utils.IntentUtil;
import com.example.kang_base.utils.ToastUtil;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.BaseAct;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.fragment.dialog.ShareLiveDialogFragment;
import com.calvovan.shop.live.pojo.CreateLive;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class LiveNoticeAct  extends BaseAct {

    @BindView(R.id.iv_adverImgUrl)
    ImageView ivAdverImgUrl;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_fen)
    TextView tvFen;
    @BindView(R.id.tv_miao)
    TextView tvMiao;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_deleteYuGao)
    TextView tvDeleteYuGao;
    @BindView(R.id.ly_zhuanfa)
    LinearLayout lyZhuanfa;
    @BindView(R.id.tv_create)
    TextView tvCreate;

    /**
     * Taken from the "model" extra in onCreate and read by every later step, so the screen relies
     * on that extra being present.
     */
    private CreateLive mCreateLive;

    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_notice);
        ButterKnife.bind(this);

        setTitleBar("直播预告", true, null, true);
        mCreateLive = (CreateLive) getIntent().getSerializableExtra("model");
        Util.showNetImgCorner(this, ivAdverImgUrl, mCreateLive.getAdverImgUrl(), 6,false, false, false, false);
        tvName.setText(mCreateLive.getName());
        // The start time is used directly as epoch milliseconds, both here and in the countdown.
        Date date = new Date(mCreateLive.getStartTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        tvStartTime.setText("开播时间:  "+format.format(date));

        tvDeleteYuGao.setOnClickListener(this);
        tvCreate.setOnClickListener(this);
        lyZhuanfa.setOnClickListener(this);

        startCountDown();

    }

    /**
     * With no future start time no timer is created, and the countdown views keep whatever the
     * layout gave them.
     */
    private void startCountDown() {
        // 取当前时间搓
        final long curTimeString = System.currentTimeMillis();
        if (mCreateLive.getStartTime() > curTimeString) {
        // Ticks every 1000 ms over the whole gap to the start time, and each tick refreshes the
        // four countdown fields.
        timer = new CountDownTimer(mCreateLive.getStartTime() - curTimeString, 1000) {
            public void onTick(long millisUntilFinished) {
                setCalCountdown(millisUntilFinished);
            }
            public void onFinish() {

            }
        };
    timer.start();

        }

    }

    /**
     * Converts the milliseconds to whole seconds before DateUtil splits them; for example,
     * 90,061,500 ms left becomes 90,061 s.
     */
    private void setCalCountdown(long timeRemaining) {
        timeRemaining = timeRemaining / 1000;
        long day = DateUtil.day(timeRemaining);
        long hour = DateUtil.hour(timeRemaining);
        long min = DateUtil.min(timeRemaining);
        long s =  DateUtil.s(timeRemaining);

        tvDay.setText(day+"");
        tvHour.setText(hour+"");
        tvFen.setText(min+"");
        tvMiao.setText(s+"");
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from writing into views after the activity is gone, and
        // nulling the field keeps a later pass from cancelling twice.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId())
        {
            case R.id.tv_deleteYuGao:
                // The close request is sent only from the right-hand confirm button; the left
                // button does nothing.
                new CommonDialogFragment(LiveNoticeAct.this, null, "确定要关闭预告吗？", "取消", "确定", new CommonDialogFragment.Callback() {
                    @Override
                    public void onClickRightText() {
                        sendDeleteYuGao();
                    }

                    @Override
                    public void onClickLeft() {
                    }
                }).show(getSupportFragmentManager(), CommonDialogFragment.class.getSimpleName());


                break;
            case R.id.ly_zhuanfa:
                new ShareLiveDialogFragment(LiveNoticeAct.this).show(getSupportFragmentManager(), ShareLiveDialogFragment.class.getSimpleName());

                break;
            case  R.id.tv_create:
                // Callers that set a "from" extra go straight to the pusher screen. Other callers
                // must have at least one item thumbnail; with a null or empty list only an
                // information dialog is shown and the screen stays open.
                if(getIntent().hasExtra("from")){
                    // Finishing after the push removes this notice screen from the back stack.
                    IntentUtil.pushExtraObj(this, CameraPusherAct.class,  "params", mCreateLive.getId(), -1);
                    finish();
                }
                else{


                    if (mCreateLive.getItemThumbnailList() == null||mCreateLive.getItemThumbnailList().size()==0)
                    {
                        new CommonDialogFragment(this, null, "预约的直播间暂无商品，请重新创建直播", null, "我知道了",null).show(getSupportFragmentManager(), CommonDialogFragment.class.getSimpleName());

                    }else {
                        IntentUtil.pushExtraObj(this, CameraPusherAct.class,  "params", mCreateLive.getId(), -1);
                        finish();
                    }

                }
                break;

        }



    }

    /**
     * A status of true closes the screen. A status of false shows the server's message. A null
     * result shows the network-error string. The loading dialog is dismissed in every case,
     * balancing the showDialog call in sendDeleteYuGao.
     */
    private ApiCallback<CommPojo<Boolean>> sendDeleteYuGaoCallback = new ApiCallback<CommPojo<Boolean>>() {
        @Override
        public void onApiDataResult(CommPojo<Boolean> result, int id) {
            super.onApiDataResult(result, id);
            dissmissDialog();
            if (result != null) {
                if (result.isStatus()) {
                    finish();
                } else {
                    ToastUtil.showToast(LiveNoticeAct.this,  result.getMessage());
                }
            } else {
                ToastUtil.showToast(LiveNoticeAct.this,  getString(R.string.net_bad));
            }
        }
    };

    private  void sendDeleteYuGao(){
        showDialog();
       // Sends the close request for this broadcast's id through the shared Retrofit service, and
       // the callback above receives the parsed result.
       Call<ResponseBody> call =  RetrofitUtil.getInstance().getService(ApiService.class).closeReservedLive(mCreateLive.getId());
        ApiManage.onCommRequestApi(sendDeleteYuGaoCallback, call, new TypeReference<CommPojo<Boolean>>() {}.getType());
    }

}
