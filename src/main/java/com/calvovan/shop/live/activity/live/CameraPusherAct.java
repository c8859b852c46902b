/*
 * Runs the broadcaster's side of a live stream: camera preview and push, a pre-start countdown,
 * the chat list, and the product and recommended-goods panels. onCreate binds the views and starts
 * the permission check, which builds the pusher and preview, while three requests load the room
 * detail, the recommended goods and the product list. Tapping start runs a five-second countdown
 * and then the start request, whose reply replaces mLiveInfo, pushes to its URL and fetches an IM
 * signature; the IM login then joins the room's chat group. Chat rows from the server, the anchor
 * and IM events all go into the one mChatMessageList that the adapter reads. Closing asks for
 * confirmation, stops the camera and push, and ends the live on the server.
 */
package com.calvovan.shop.live.activity.live;

import android.Manifest;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.entity.old.CommListPojo;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.entity.old.Good;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.manager.AppManager;
import com.example.kang_base.manager.UserManger;
import com.example.kang_base.mvvm.view.fragment.dialog.CommonDialogFragment;
import com.example.kang_base.utils.RequestBodyUtil;
import com.example.kang_base.utils.SpUtil;
import com.example.kang_base.utils.ToastUtil;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.BaseAct;
import com.calvovan.shop.live.adapter.LiveChatAdapter;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.fragment.UserFragment;
import com.calvovan.shop.live.fragment.dialog.BeautyDialogFragment;
import com.calvovan.shop.live.fragment.dialog.CameraPusherEndDialogFragment;
import com.calvovan.shop.live.fragment.dialog.LiveGoodListDialogFragment;
import com.calvovan.shop.live.fragment.dialog.LiveInputTextMsgDialog;
import com.calvovan.shop.live.fragment.dialog.LiveSettingDialogFragment;
import com.calvovan.shop.live.fragment.dialog.ShareLiveDialogFragment;
import com.calvovan.shop.live.pojo.ChatMessage;
import com.calvovan.shop.live.pojo.CustomMsg;
import com.calvovan.shop.live.pojo.EndLiveInfo;
import com.calvovan.shop.live.pojo.ImUserSign;
import com.calvovan.shop.live.pojo.LiveData;
import com.calvovan.shop.live.pojo.LiveInfo;
import com.calvovan.shop.live.util.Callback;
import com.calvovan.shop.live.util.IUpdateViewManager;
import com.calvovan.shop.live.util.KXPTIMManager;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;

@RuntimePermissions
public class CameraPusherAct extends BaseAct implements KXPTIMManager.EventListener {

    /**
     * Used only to log the text of incoming chat messages.
     */
    private static String TAG = CameraPusherAct.class.getSimpleName();

    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.iv_bottom_close)
    ImageView ivBottomClose;
    @BindView(R.id.iv_bottom_camear_fanzhuan)
    ImageView ivBottomCamearFanzhuan;
    @BindView(R.id.iv_bottom_meiyan)
    ImageView ivBottomMeiyan;
    @BindView(R.id.iv_bottom_more)
    ImageView ivBottomMore;
    @BindView(R.id.iv_bottom_share)
    ImageView ivBottomShare;
    /**
     * Surface that startCameraPreview draws the camera picture into.
     */
    @BindView(R.id.pusher_tx_cloud_view)
    TXCloudVideoView pusherTxCloudView;
    /**
     * Set from the room detail at load time and from each watchEvent after that.
     */
    @BindView(R.id.tv_watchnum)
    TextView tvWatchnum;
    /**
     * Hidden by default; shown and animated by watchEvent each time a named viewer enters.
     */
    @BindView(R.id.tv_enter_user)
    TextView tv_enter_user;
    @BindView(R.id.iv_adverImgUrl)
    CircleImageView ivAdverImgUrl;
    @BindView(R.id.tv_roomname)
    TextView tvRoomname;
    @BindView(R.id.tv_roomid)
    TextView tvRoomid;
    /**
     * Shows the whole seconds left before the push starts; it is visible only during the
     * countdown.
     */
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.im_msg_listview)
    ListView imMsgListview;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    /**
     * Tapping it queries the product list and opens the product dialog.
     */
    @BindView(R.id.rl_bottom_good)
    RelativeLayout rlBottomGood;
    @BindView(R.id.tv_goodnum)
    TextView tvGoodnum;

    /**
     * The two sHandler message codes. Their values only need to differ from each other.
     */
    private int MSG_PUSH_AGAIN = 1, PUSH_WARNING_NET_BUSY = 2;

    /**
     * Read from the "params" intent extra, with 0 if the extra is absent; every server request in
     * this class sends it as the live id.
     */
    private long mLiveId;
    /**
     * Null until the findDetail or startLive reply arrives, so most uses check it first; each
     * successful reply replaces the whole object.
     */
    private LiveInfo mLiveInfo;
    /**
     * Stays null until initLive runs, which happens only after the camera and microphone
     * permissions are granted.
     */
    private TXLivePusher mLivePusher;
    /**
     * Flipped on each camera switch; it picks the icon for the flip button.
     */
    private boolean mFrontCamera = true;
    /**
     * Passed to the settings dialog so it opens showing the current mute state, and updated by its
     * onMute callback.
     */
    private boolean mMuteOpen;
    /**
     * Counts the seconds since startTimer by adding one on each tick of BroadcastTimerTask.
     */
    protected long mSecond = 0;
    private Timer mBroadcastTimer;
    private BroadcastTimerTask mBroadcastTimerTask;
    /**
     * Set true when the countdown finishes; endLiveCallback uses it to choose between the summary
     * dialog and a plain finish.
     */
    private boolean mIsPush;
    /**
     * Nothing in this class resets it, so the weak-network dialog appears at most once for each
     * activity instance.
     */
    private boolean mIsNetBadShow;
    /**
     * The first closes the weak-network dialog and the second drives the start countdown;
     * onDestroy cancels both if they exist.
     */
    private CountDownTimer mNetBadTimer, mCountDownTimer;

    private LiveChatAdapter mLiveChatAdapter;
    /**
     * The same list instance is given to LiveChatAdapter, so every change to it must be followed
     * by notifyDataSetChanged.
     */
    private List<ChatMessage> mChatMessageList = new ArrayList<>();

    @BindView(R.id.ly_recommend)
    LinearLayout lyRecommend;
    @BindView(R.id.ly_recommendgoods)
    LinearLayout lyRecommendgoods;

    /**
     * Created with the field initialisers, so it runs on the main thread; the push listener posts
     * here so that the restart and the dialog run on that thread.
     */
    private Handler sHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs the delayed retry; it re-reads mLiveInfo when the message fires and does
            // nothing if either the pusher or the room info is missing.
            if (msg.what == MSG_PUSH_AGAIN) {
                if (mLiveInfo != null && mLivePusher != null) {
                    mLivePusher.startPusher(mLiveInfo.getPushUrl());
                }
            } else if (msg.what == PUSH_WARNING_NET_BUSY) {
                if (!mIsNetBadShow) {
                    mIsNetBadShow = true;
                    Dialog dialog = Util.createNetBadDialog(CameraPusherAct.this, "您当前的网络环境不佳，请尽快更换网络保证正常直播", true);
                    dialog.show();

                    // The timer runs for 3000 ms in total; only onFinish does work, closing the
                    // dialog about three seconds after it opened.
                    mNetBadTimer = new CountDownTimer(3000, 1000) {

                        @Override
                        public void onTick(long l) {
                        }

                        @Override
                        public void onFinish() {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }.start();
                }
            }
        }
    };

    /**
     * Reply to getLivingData; only the recommended-goods part is used, to rebuild the
     * recommendation row.
     */
    private ApiCallback<CommPojo<LiveData>> sendLivingDataCallback = new ApiCallback<CommPojo<LiveData>>() {
        @Override
        public void onApiDataResult(CommPojo<LiveData> result, int re) {
            super.onApiDataResult(result, re);
            if (result != null) {
                if (result.isStatus() && result.getEntry() != null) {
                    addRecommendGoodList(result.getEntry().getRecommendItemVOList());
                }
            } else {
                ToastUtil.showToast(CameraPusherAct.this, getString(R.string.net_bad));
            }
        }
    };


    /**
     * Appends the chat history after any rows already in the list. With the header at position 0,
     * the last of n rows sits at position n, so setSelection(size) scrolls to it; for example,
     * with three rows it selects position 3.
     */
    private ApiCallback<CommListPojo<ChatMessage>> sendLastCommentListCallback = new ApiCallback<CommListPojo<ChatMessage>>() {
        @Override
        public void onApiDataResult(CommListPojo<ChatMessage> result, int re) {
            super.onApiDataResult(result, re);
            if (result != null) {
                if (result.isStatus() && result.getEntry() != null && result.getEntry().size() > 0) {
                    mChatMessageList.addAll(result.getEntry());
                    mLiveChatAdapter.notifyDataSetChanged();
                    imMsgListview.setSelection(mChatMessageList.size());
                }
            } else {
                ToastUtil.showToast(CameraPusherAct.this, getString(R.string.net_bad));
            }
        }
    };


    /**
     * Stores the room detail and fills the header: the shop logo and name come from the static
     * UserFragment.mShopInfo when it has been set, and the room id and view count come from the
     * reply. A reply with a false status changes nothing.
     */
    private ApiCallback<CommPojo<LiveInfo>> findDetailCallback = new ApiCallback<CommPojo<LiveInfo>>() {
        @Override
        public void onApiDataResult(CommPojo<LiveInfo> result, int re) {
            super.onApiDataResult(result, re);
            if (result != null) {
                if (result.isStatus()) {
                    mLiveInfo = result.getEntry();
                    if (UserFragment.mShopInfo != null) {
                        Util.showNetImg(CameraPusherAct.this, UserFragment.mShopInfo.getLogo(), ivAdverImgUrl);
                        tvRoomname.setText(UserFragment.mShopInfo.getShopName());
                    }
                    tvRoomid.setText("ID:   " + mLiveInfo.getRoomId());
                    tvWatchnum.setText(mLiveInfo.getViewCount() + "人观看");
                }
            } else {
                ToastUtil.showToast(CameraPusherAct.this, getString(R.string.net_bad));
            }
        }
    };

    /**
     * The latest product list; the share dialog receives it.
     */
    private List<Good> mGoodList = new ArrayList<>();
    /**
     * Set by every sendQueryLiveItems call and read when the reply arrives, so it reflects the
     * most recent call.
     */
    private boolean mShowLiveGoodListDialogFragment;

    private ApiCallback<CommListPojo<Good>> sendQueryLiveItemsCallback = new ApiCallback<CommListPojo<Good>>() {
        @Override
        public void onApiDataResult(CommListPojo<Good> result, int re) {
            super.onApiDataResult(result, re);
            // The loading dialog is dismissed on every reply, including the silent refreshes that
            // never showed it.
            dialog.dismiss();
            if (result != null) {
                if (result.isStatus()) {
                    if (result.getEntry() != null) {
                        mGoodList = result.getEntry();
                        if (mShowLiveGoodListDialogFragment) {
                            // The dialog's callbacks turn user actions into requests: removing a
                            // product calls sendManageItemsOnLiving, and toggling a recommendation
                            // sends optType 2 when recommending and 1 otherwise.
                            LiveGoodListDialogFragment liveGoodListDialogFragment = new LiveGoodListDialogFragment(CameraPusherAct.this, result.getEntry(), mLiveId, new LiveGoodListDialogFragment.Callback() {
                                @Override
                                public void onRemove(int index, Good good) {
                                    sendManageItemsOnLiving(good);
                                }

                                @Override
                                public void onRecommend(boolean isRecommend, int index, Good good) {
                                    sendRecommandItemsOnLiving(isRecommend ? 2 : 1, good);
                                }
                            });
                            if (mLiveInfo != null) {
                                liveGoodListDialogFragment.setSupportRedirect(mLiveInfo.isSupportRedirect());
                            }
                            liveGoodListDialogFragment.show(getSupportFragmentManager(), LiveGoodListDialogFragment.class.getSimpleName());
                        }

                        // Updated even when no dialog opens, so the silent refreshes from onResume
                        // and from removal replies keep the count badge current.
                        tvGoodnum.setText(String.valueOf(result.getEntry().size()));
                    }
                } else {
                    ToastUtil.showToast(CameraPusherAct.this, result.getMessage());
                }
            } else {
                ToastUtil.showToast(CameraPusherAct.this, getString(R.string.net_bad));
            }
        }
    };

    /**
     * After a successful removal it tells the open product dialog to refresh (under the key
     * "livegoodlistdialogfragment"), reloads the list without opening a dialog, and rebuilds the
     * recommendation row.
     */
    private ApiCallback<CommPojo<String>> sendManageItemsOnLivingCallback = new ApiCallback<CommPojo<String>>() {
        @Override
        public void onApiDataResult(CommPojo<String> result, int re) {
            super.onApiDataResult(result, re);
            dialog.dismiss();
            if (result != null) {
                if (result.isStatus()) {
                    IUpdateViewManager.getInstance().notifyIUpdateView("livegoodlistdialogfragment", null);
                    sendQueryLiveItems(false);
                    sendLivingData();
                } else {
                    onDataError(true, result.getMessage(), re);
                }
            } else {
                onDataError(true, getString(R.string.net_bad), re);
            }
        }
    };

    /**
     * Reply to a recommendation change; it refreshes the open dialog and the recommendation row
     * but does not reload the product list.
     */
    private ApiCallback<CommPojo<Boolean>> sendRecommandItemsOnLivingCallback = new ApiCallback<CommPojo<Boolean>>() {
        @Override
        public void onApiDataResult(CommPojo<Boolean> result, int re) {
            super.onApiDataResult(result, re);
            if (result != null) {
                if (result.isStatus()) {
                    IUpdateViewManager.getInstance().notifyIUpdateView("livegoodlistdialogfragment", null);
                    sendLivingData();
                } else {
                    ToastUtil.showToast(CameraPusherAct.this, result.getMessage());
                }
            } else {
                ToastUtil.showToast(CameraPusherAct.this, getString(R.string.net_bad));
            }
        }
    };

    /**
     * Logs in to IM with the identifier and signature from the server, and joins the chat group
     * only after the login succeeds. initIM reads mLiveInfo, which is safe here because this chain
     * starts only in sendStartLiveCallback after it has set mLiveInfo.
     */
    private ApiCallback<CommPojo<ImUserSign>> sendCreateUserSignCallback = new ApiCallback<CommPojo<ImUserSign>>() {
        @Override
        public void onApiDataResult(CommPojo<ImUserSign> result, int re) {
            super.onApiDataResult(result, re);
            if (result != null && result.getEntry() != null) {
                KXPTIMManager.getInstance().loginIm(result.getEntry().getIdentifier(), result.getEntry().getUsersig(), new Callback() {
                    @Override
                    public void onLoginIMSuccess() {
                        super.onLoginIMSuccess();
                        initIM();
                    }
                });
            } else {
                ToastUtil.showToast(CameraPusherAct.this, getString(R.string.net_bad));
            }
        }
    };

    /**
     * The start reply replaces mLiveInfo with the server's copy and pushes to that copy's URL
     * before the IM signature is requested, so the IM chain sees the new room info.
     */
    private ApiCallback<CommPojo<LiveInfo>> sendStartLiveCallback = new ApiCallback<CommPojo<LiveInfo>>() {
        @Override
        public void onApiDataResult(CommPojo<LiveInfo> result, int re) {
            super.onApiDataResult(result, re);
            if (result != null) {
                if (result.isStatus()) {
                    mLiveInfo = result.getEntry();
                    //开始推流
                    mLivePusher.startPusher(mLiveInfo.getPushUrl());
                    sendCreateUserSign();
                }
            } else {
                ToastUtil.showToast(CameraPusherAct.this, getString(R.string.net_bad));
            }
        }
    };

    /**
     * On success, a live that reached the push stage shows the summary dialog built from the end
     * info and the room info, and any other live simply closes. A failed or missing reply shows a
     * toast and closes the screen either way.
     */
    private ApiCallback<CommPojo<EndLiveInfo>> endLiveCallback = new ApiCallback<CommPojo<EndLiveInfo>>() {
        @Override
        public void onApiDataResult(CommPojo<EndLiveInfo> result, int re) {
            super.onApiDataResult(result, re);
            if (result != null && result.isStatus()) {
                if (mIsPush) {
                    new CameraPusherEndDialogFragment(result.getEntry(), mLiveInfo, CameraPusherAct.this).show(getSupportFragmentManager(), CameraPusherEndDialogFragment.class.getSimpleName());
                } else {
                    finish();
                }
            } else {
                ToastUtil.showToast(CameraPusherAct.this, getString(R.string.net_bad));
                finish();
            }

        }
    };


    /**
     * Requests the live's current data; its reply drives only the recommendation row.
     */
    private void sendLivingData() {
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).getLivingData(mLiveId, 3);
        ApiManage.onCommRequestApi(sendLivingDataCallback, call, new TypeReference<CommPojo<LiveData>>() {
        }.getType());
    }

    /**
     * Clears the row first, so repeated refreshes replace the items instead of adding to them. An
     * empty or null list leaves the row empty, and the container is made visible only when there
     * are items.
     */
    private void addRecommendGoodList(List<Good> recommendItemVOList) {
        lyRecommendgoods.removeAllViews();
        if (recommendItemVOList != null && recommendItemVOList.size() > 0) {
            lyRecommend.setVisibility(View.VISIBLE);
            for (Good good : recommendItemVOList) {
                // Inflated with a null parent, so it takes the item layout's views without
                // attaching to a parent at inflate time.
                View view = LayoutInflater.from(this).inflate(R.layout.camera_pusher_tuijian_item, null);
                ImageView iv_itemUrl = view.findViewById(R.id.iv_itemUrl);
                TextView tv_name = view.findViewById(R.id.tv_name);
                TextView tv_marketPrice = view.findViewById(R.id.tv_marketPrice);
                Util.showNetImgCorner(CameraPusherAct.this, iv_itemUrl, good.getMainImgUrl(), 6, false, true, false, true);
                tv_name.setText(good.getItemTitle());
                tv_marketPrice.setText("¥" + good.getMinTradePrice());
                lyRecommendgoods.addView(view);
            }
        }
    }


    /**
     * The generated dispatcher calls this only after both permissions are granted; if they are
     * denied, mLivePusher stays null and the null checks in onClick skip the camera actions.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void requestPermissions() {
        initLive();
    }

    private void sendLastCommentList() {
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).lastCommentList(mLiveId);
        ApiManage.onCommRequestApi(sendLastCommentListCallback, call, new TypeReference<CommListPojo<ChatMessage>>() {
        }.getType());
    }

    private void findDetail() {
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).findDetail(mLiveId);
        ApiManage.onCommRequestApi(findDetailCallback, call, new TypeReference<CommPojo<LiveInfo>>() {
        }.getType());
    }

    /**
     * The keep-screen-on flag is added before the layout is set, and ButterKnife.bind must run
     * before any bound view is touched.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_pusher);
        ButterKnife.bind(this);

        // An absent extra gives 0, and that 0 is then sent as the live id in every request.
        mLiveId = getIntent().getLongExtra("params", 0);
        mLiveChatAdapter = new LiveChatAdapter(this, mChatMessageList);
        // A fixed notice line is the list's first row; it is added before setAdapter so that the
        // ListView accepts the header on every platform version.
        TextView header = new TextView(this);
        header.setText("直播公告：示例商城努力营造积极健康的直播氛围，请各位亲文明发言哦!");
        header.setBackground(getResources().getDrawable(R.drawable.live_msg_notice_bg_shape));
        header.setTextSize(13);
        header.setTextColor(Color.parseColor("#FFBE7A"));
        header.setPadding(Util.dip2px(this, 8), Util.dip2px(this, 4), Util.dip2px(this, 8), Util.dip2px(this, 4));
        imMsgListview.addHeaderView(header);
        imMsgListview.setAdapter(mLiveChatAdapter);

        // Incoming chat events go to this activity's EventListener methods from here on.
        KXPTIMManager.getInstance().setEventListener(this);

        // The permission request may finish later, after the user answers, so initLive can run
        // after the requests below.
        CameraPusherActPermissionsDispatcher.requestPermissionsWithPermissionCheck(this);

        initListener();
        // These three requests run side by side and their replies may arrive in any order, since
        // each one writes to different views.
        findDetail();
        sendLivingData();
        sendQueryLiveItems(false);
    }

    /**
     * Builds the pusher, applies the pause settings and the stored beauty levels, attaches the
     * event listener, and starts the camera preview; the push itself starts later, from the
     * countdown or the start reply.
     */
    private void initLive() {
        TXLivePushConfig mLivePushConfig = new TXLivePushConfig();
        mLivePusher = new TXLivePusher(this);
        // 推流暂停时推流画面
        mLivePushConfig.setPauseImg(BitmapFactory.decodeResource(getResources(), R.drawable.pause_publish));
        mLivePushConfig.setPauseImg(300, 5);
        // 推流中途暂停推流必须设置暂停模式（暂停视频和音频）
        mLivePushConfig.setPauseFlag(3);
        mLivePusher.setConfig(mLivePushConfig);
        // The beauty levels are stored as strings, with defaults of 5, 5 and 0; the beauty dialog
        // callback writes them back as integer text, so parseInt can read them here.
        mLivePusher.setBeautyFilter(1, Integer.parseInt(SpUtil.getInstance().getString("MeiYanLever", "5")), Integer.parseInt(SpUtil.getInstance().getString("mMeiBaiLever", "5")), Integer.parseInt(SpUtil.getInstance().getString("mHongRunLever", "0")));
        mLivePusher.setPushListener(new ITXLivePushListener() {

            // 推流相关的事件回调通知
            @Override
            public void onPushEvent(int event, Bundle param) {
                // 推流出错时停止并在 3 秒后重新推流
                if (event == -1307 || event == -1313 || event == -1301 || event == -1302) {
                    mLivePusher.stopPusher();
                    // The retry goes through sHandler, and closeCamera removes any pending retry
                    // so that a closed live is not restarted.
                    sHandler.sendEmptyMessageDelayed(MSG_PUSH_AGAIN, 3000);
                }
                // 网络繁忙警告
                if (event == 1101) {
                    // Shows the weak-network dialog on the main thread; after the first time it
                    // does nothing.
                    sHandler.sendEmptyMessage(PUSH_WARNING_NET_BUSY);
                }
            }

            // 网络相关的状态通知
            @Override
            public void onNetStatus(Bundle status) {
            }
        });
        mLivePusher.setConfig(mLivePushConfig);
        // Starts the preview only; nothing is sent to the server yet.
        mLivePusher.startCameraPreview(pusherTxCloudView);
    }

    /**
     * The activity itself handles these clicks in onClick.
     */
    private void initListener() {
        ivBottomClose.setOnClickListener(this);
        ivBottomCamearFanzhuan.setOnClickListener(this);
        ivBottomMeiyan.setOnClickListener(this);
        ivBottomMore.setOnClickListener(this);
        ivBottomShare.setOnClickListener(this);
        mTvMsg.setOnClickListener(this);
        tvStart.setOnClickListener(this);
        rlBottomGood.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_bottom_good:
                sendQueryLiveItems(true);
                break;
            case R.id.tv_start:
                // A reason from the server blocks the start and is shown as a toast; otherwise the
                // start goes through the permission check.
                if (mLiveInfo != null && !TextUtils.isEmpty(mLiveInfo.getCannotStartReason())) {
                    ToastUtil.showToast(this, mLiveInfo.getCannotStartReason());
                } else {
                    CameraPusherActPermissionsDispatcher.clickStartLiveWithPermissionCheck(this);
                }
                break;
            case R.id.iv_bottom_camear_fanzhuan:
                // No pusher means the permissions were not granted yet, so the tap does nothing.
                if (mLivePusher == null) break;
                // The icon is chosen from the flag's old value, before it flips.
                if (mFrontCamera) {
                    ivBottomCamearFanzhuan.setImageResource(R.drawable.live_camera_refresh);
                } else {
                    ivBottomCamearFanzhuan.setImageResource(R.drawable.live_camera_fanzhuan);
                }
                mFrontCamera = !mFrontCamera;
                mLivePusher.switchCamera();
                break;
            case R.id.tv_msg:
                // Sending messages needs a push URL, which also guarantees that addChatRecord
                // finds a non-null mLiveInfo.
                if (mLiveInfo != null && !TextUtils.isEmpty(mLiveInfo.getPushUrl())) {
                    showInputMsgDialog();
                } else {
                    ToastUtil.showToast(this, "请先开始直播,才能发消息");
                }
                break;
            case R.id.iv_bottom_close:
                exitLive();
                break;
            case R.id.iv_bottom_share:
                new ShareLiveDialogFragment(this, mLiveInfo, mGoodList, true).show(getSupportFragmentManager(), ShareLiveDialogFragment.class.getSimpleName());
                break;
            case R.id.iv_bottom_more:
                // The dialog opens with the current mute state; onMute saves the new state and
                // applies it to the pusher if one exists.
                new LiveSettingDialogFragment(CameraPusherAct.this, mMuteOpen, new Callback() {
                    @Override
                    public void onMute(boolean isMute) {
                        super.onMute(isMute);
                        mMuteOpen = isMute;
                        if (mLivePusher != null) {
                            mLivePusher.setMute(isMute);
                        }
                    }

                }).show(getSupportFragmentManager(), LiveSettingDialogFragment.class.getSimpleName());
                break;
            case R.id.iv_bottom_meiyan:
                if (mLivePusher == null) break;
                // The dialog gets the live pusher and the stored levels; its callback saves the
                // new levels so that a later initLive applies them.
                new BeautyDialogFragment(this, mLivePusher, Integer.parseInt(SpUtil.getInstance().getString("MeiYanLever", "5")), Integer.parseInt(SpUtil.getInstance().getString("mMeiBaiLever", "5")), Integer.parseInt(SpUtil.getInstance().getString("mHongRunLever", "0")), new Callback() {
                    @Override
                    public void onCallback(int farLeve, int whiteLeve, int hongLeve) {
                        super.onCallback(farLeve, whiteLeve, hongLeve);
                        SpUtil.getInstance().setString("MeiYanLever", farLeve + "");
                        SpUtil.getInstance().setString("mMeiBaiLever", whiteLeve + "");
                        SpUtil.getInstance().setString("mHongRunLever", hongLeve + "");
                    }
                }).show(CameraPusherAct.this.getSupportFragmentManager(), BeautyDialogFragment.class.getSimpleName());
                break;
        }
    }

    /**
     * Asks the user to confirm. The left button does nothing; the right button stops the camera
     * and push first, and then ends the live on the server.
     */
    private void closeLive() {
        new CommonDialogFragment(CameraPusherAct.this, "关闭直播", "退出后用户将无法观看你的直播", "取消", "确定", new CommonDialogFragment.Callback() {
            @Override
            public void onClickLeft() {

            }

            @Override
            public void onClickRightText() {
                closeCamera();
                endLive();
            }
        }).show(getSupportFragmentManager(), CommonDialogFragment.class.getSimpleName());
    }

    /**
     * true shows the loading dialog and opens the product dialog when the reply arrives; false
     * only refreshes the list and the count badge.
     */
    private void sendQueryLiveItems(boolean showFragment) {
        mShowLiveGoodListDialogFragment = showFragment;
        if (showFragment) {
            dialog.show();
        }
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).queryLiveItems(mLiveId);
        ApiManage.onCommRequestApi(sendQueryLiveItemsCallback, call, new TypeReference<CommListPojo<Good>>() {
        }.getType());
    }

    /**
     * optType 2 is the value this class sends for removal; the live id is read again from the
     * intent extra, which is the same source as mLiveId.
     */
    private void sendManageItemsOnLiving(Good good) {
        dialog.show();
        JSONObject data = new JSONObject();
        data.put("liveId", getIntent().getLongExtra("params", 0));
        data.put("itemId", good.getItemId());
        // A product without an id is sent with agentItemId 0, both at the top level and inside the
        // single-entry group list.
        data.put("agentItemId", good.getId() == null ? 0 : good.getId());
        data.put("optType", 2);

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("agentItemId", good.getId() != null ? good.getId() : 0);
        jsonObject.put("itemId", good.getItemId());
        jsonArray.add(jsonObject);

        data.put("itemIdGroupList", jsonArray.toArray());

        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).manageItemsOnLiving(RequestBodyUtil.setBody(data));
        ApiManage.onCommRequestApi(sendManageItemsOnLivingCallback, call, new TypeReference<CommPojo<String>>() {
        }.getType());
    }

    /**
     * optType comes from onRecommend: 2 when recommending and 1 otherwise; the body has the same
     * shape as the removal request.
     */
    private void sendRecommandItemsOnLiving(int optType, Good good) {
        JSONObject data = new JSONObject();
        data.put("liveId", mLiveId);
        data.put("optType", optType);
        data.put("itemId", good.getItemId());
        data.put("agentItemId", good.getId() == null ? 0 : good.getId());

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("agentItemId", good.getId() != null ? good.getId() : 0);
        jsonObject.put("itemId", good.getItemId());
        jsonArray.add(jsonObject);

        data.put("itemIdGroupList", jsonArray.toArray());


        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).recommandItemsOnLiving(RequestBodyUtil.setBody(data));
        ApiManage.onCommRequestApi(sendRecommandItemsOnLivingCallback, call, new TypeReference<CommPojo<Boolean>>() {
        }.getType());
    }

    /**
     * The dialog's text is trimmed before it is recorded and sent.
     */
    private void showInputMsgDialog() {
        new LiveInputTextMsgDialog(CameraPusherAct.this, new LiveInputTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                addChatRecord(msg.trim());
            }
        }).show(getSupportFragmentManager(), LiveInputTextMsgDialog.class.getSimpleName());
    }

    /**
     * Does three things: it saves the message on the server with no reply handler, adds it to the
     * local list right away as a chat row from the anchor (userType 1, chatType 1), and sends it
     * to the room's chat group.
     */
    private void addChatRecord(String msg) {
        JSONObject data = new JSONObject();
        data.put("liveId", mLiveId);
        data.put("content", msg);
        data.put("userType", 1);

        ApiManage.onCommRequestApi(null, RetrofitUtil.getInstance().getService(ApiService.class).addChatRecord(RequestBodyUtil.setBody(data)), new TypeReference<CommPojo<ImUserSign>>() {
        }.getType());

        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setChatContent(msg);
        chatMessage.setUserType(1);
        chatMessage.setChatType(1);
        chatMessage.setOperatorName(UserManger.getInstance().getUserBean().getUserName());
        mChatMessageList.add(chatMessage);
        mLiveChatAdapter.notifyDataSetChanged();
        imMsgListview.setSelection(mLiveChatAdapter.getCount() - 1);

        // Reads mLiveInfo without a null check; the tv_msg branch in onClick opens the input
        // dialog only when mLiveInfo is set.
        KXPTIMManager.getInstance().sendMessage(mLiveInfo.getChatGroupId(), msg);
    }


    /**
     * Creates one daemon timer that ticks every second after a one-second delay; later calls do
     * nothing while the timer exists.
     */
    private void startTimer() {
        if (mBroadcastTimer == null) {
            mBroadcastTimer = new Timer(true);
            mBroadcastTimerTask = new BroadcastTimerTask();
            mBroadcastTimer.schedule(mBroadcastTimerTask, 1000, 1000);
        }
    }

    private void stopTimer() {
        if (mBroadcastTimer != null) {
            mBroadcastTimerTask.cancel();
        }
    }

    /**
     * Runs on the timer's thread: it adds one to the second count and posts a runnable to the UI
     * thread.
     */
    private class BroadcastTimerTask extends TimerTask {

        @Override
        public void run() {
            mSecond++;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }


    /**
     * Runs only after the permission check passes; it builds the pusher if the earlier request did
     * not, then swaps the start button for the countdown.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void clickStartLive() {
        if (mLivePusher == null) {
            initLive();
        }
        tvStart.setVisibility(View.GONE);
        tvCountdown.setVisibility(View.VISIBLE);
        startCountDown();
    }


    /**
     * A five-second countdown with one-second ticks; integer division shows whole seconds, so 3990
     * ms left shows 3.
     */
    private void startCountDown() {
        mCountDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCountdown.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                // If the activity is closing, neither the push nor the start request happens.
                if (isFinishing()) return;
                // The early push uses the room info from findDetail; the start reply pushes again
                // with the server's newer info.
                if (mLivePusher != null && mLiveInfo != null) {
                    mLivePusher.startPusher(mLiveInfo.getPushUrl());
                }
                tvCountdown.setVisibility(View.GONE);
                // Set before the start request, so an end during the request still shows the
                // summary.
                mIsPush = true;
                sendStartLive();
            }
        }.start();
    }

    private void sendCreateUserSign() {
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).createUserSign();
        ApiManage.onCommRequestApi(sendCreateUserSignCallback, call, new TypeReference<CommPojo<ImUserSign>>() {
        }.getType());
    }

    private void sendStartLive() {
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).startLive(mLiveId);
        ApiManage.onCommRequestApi(sendStartLiveCallback, call, new TypeReference<CommPojo<LiveInfo>>() {
        }.getType());
    }

    /**
     * Needs mLiveInfo for the chat-group id; it is called only after the IM login, which follows a
     * start reply that has set mLiveInfo.
     */
    private void initIM() {
        KXPTIMManager.getInstance().applyJoinGroup(mLiveInfo.getChatGroupId(), mLiveId);
        KXPTIMManager.getInstance().addMessageListener();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CameraPusherActPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Copies the sender type, name and text into a chat row, using the same chatType 1 as the
     * anchor's own messages.
     */
    @Override
    public void normalTextEvent(CustomMsg customMsg) {
        Log.d(TAG, customMsg.getChatContent());
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setUserType(customMsg.getUserType());
        chatMessage.setChatContent(customMsg.getChatContent());
        chatMessage.setOperatorName(customMsg.getOperatorName());
        chatMessage.setChatType(1);
        mChatMessageList.add(chatMessage);
        mLiveChatAdapter.notifyDataSetChanged();
        imMsgListview.setSelection(mLiveChatAdapter.getCount() - 1);
    }

    /**
     * Only the text and chatType 11 are set; the adapter tells these notice rows apart by
     * chatType.
     */
    @Override
    public void share(String msg) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setChatContent(msg);
        chatMessage.setChatType(11);
        mChatMessageList.add(chatMessage);
        mLiveChatAdapter.notifyDataSetChanged();
        imMsgListview.setSelection(mLiveChatAdapter.getCount() - 1);
    }

    /**
     * A notice row with chatType 9 and only the text set.
     */
    @Override
    public void douShou(String msg) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setChatContent(msg);
        chatMessage.setChatType(9);
        mChatMessageList.add(chatMessage);
        mLiveChatAdapter.notifyDataSetChanged();
        imMsgListview.setSelection(mLiveChatAdapter.getCount() - 1);
    }

    /**
     * A notice row with chatType 10 and only the text set.
     */
    @Override
    public void alreadyBuy(String msg) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setChatContent(msg);
        chatMessage.setChatType(10);
        mChatMessageList.add(chatMessage);
        mLiveChatAdapter.notifyDataSetChanged();
        imMsgListview.setSelection(mLiveChatAdapter.getCount() - 1);
    }

    /**
     * The viewer count is updated on every event; the entry banner shows only when the event names
     * a viewer, and it hides again when its animation ends.
     */
    @Override
    public void watchEvent(long memberCount, CustomMsg customMsg) {
        tvWatchnum.setText(memberCount + "人观看");

        if (!TextUtils.isEmpty(customMsg.getOperatorName())) {
            // Clears any running animation so that a new arrival restarts the banner instead of
            // waiting for the old one.
            tv_enter_user.clearAnimation();
            tv_enter_user.invalidate();
            tv_enter_user.setText(customMsg.getOperatorName() + "进入直播间");
            Animation animation = AnimationUtils.loadAnimation(CameraPusherAct.this, R.anim.anim_left_in);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tv_enter_user.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            tv_enter_user.setVisibility(View.VISIBLE);
            tv_enter_user.setAnimation(animation);
        }
    }

    /**
     * Reloads the product list without opening the dialog, so the count badge is current after
     * returning from other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        sendQueryLiveItems(false);
    }

    /**
     * Resumes only a push that the pusher reports as still active.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (mLivePusher != null && mLivePusher.isPushing()) {
            mLivePusher.resumePusher();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While GoodListActivity is in the app's activity stack the push keeps running; otherwise
        // leaving the screen pauses it.
        if (!AppManager.getAppManager().isHasClass(GoodListActivity.class)) {
            if (mLivePusher != null && mLivePusher.isPushing()) {
                mLivePusher.pausePusher();
            }
        }
    }

    /**
     * Sends the live id and the current time in milliseconds as the end time; the reply handler
     * decides what the screen does next.
     */
    private void endLive() {
        JSONObject data = new JSONObject();
        data.put("liveId", mLiveId);
        data.put("endTime", System.currentTimeMillis());
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).endLive(data);
        ApiManage.onCommRequestApi(endLiveCallback, call, new TypeReference<CommPojo<EndLiveInfo>>() {
        }.getType());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key goes through the same confirmation as the close button and is never passed
        // on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {   //拦截返回键
            exitLive();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void exitLive() {
        closeLive();
    }


    /**
     * Cancels both timers and stops the preview if it exists, then logs out of IM whether or not
     * the live was started.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mNetBadTimer != null) {
            mNetBadTimer.cancel();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (mLivePusher != null) {
            mLivePusher.stopCameraPreview(true);
        }
        KXPTIMManager.getInstance().logout();
    }

    /**
     * Removes the pending retry first, so the handler cannot restart a push that has just been
     * stopped; exceptions from the pusher are only printed, so endLive still runs after this.
     */
    private void closeCamera() {
        sHandler.removeMessages(MSG_PUSH_AGAIN);
        if (mLivePusher != null) {
            try {
                mLivePusher.stopCameraPreview(false);
                mLivePusher.stopPusher();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
