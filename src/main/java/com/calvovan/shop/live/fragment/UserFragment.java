/*
 * Builds the shop owner's account tab, which holds two panels in one layout: a store panel and a
 * cloud master panel, swapped by the two switch icons. sendAllApi sends a batch of Retrofit calls
 * through ApiManage, and each call has its own ApiCallback field that checks the CommPojo status
 * and writes the entry into views; most of them toast the server message or ApiManage's error text
 * on failure. The shop info response is stored in the static mShopInfo, and that value drives
 * panel visibility, the bottom navigation, the role kept in MyApplication and UserManger, and the
 * gates in onClick. The renewal payment runs from the banner or the expiry popup through
 * shopOrderCreate, then sendkxpOrderPay, then startWXPay, which passes the server's pay info to
 * the WeChat SDK. Data is reloaded in initData, on every resume once the base class marks the
 * fragment initialised, and on pull-to-refresh.
 */
package com.calvovan.shop.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.MyApplication;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.constants.Constants;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.entity.old.UserBean;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.manager.UserManger;
import com.example.kang_base.mvvm.view.fragment.BaseFragment;
import com.example.kang_base.mvvm.view.fragment.dialog.CommonDialogFragment;
import com.example.kang_base.utils.H5Util;
import com.example.kang_base.utils.IntentUtil;
import com.example.kang_base.utils.LogUtils;
import com.example.kang_base.utils.RequestBodyUtil;
import com.example.kang_base.utils.SpUtil;
import com.example.kang_base.utils.ToastUtil;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.cloud.mvvm.view.activity.CloudPromotionActivity;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.MainAct;
import com.calvovan.shop.live.activity.OpenStoreAct;
import com.calvovan.shop.live.activity.SettingAct;
import com.calvovan.shop.live.activity.good.GoodManagerAct;
import com.calvovan.shop.live.activity.yuncang.AddPriceSettingAct;
import com.calvovan.shop.live.activity.yuncang.YunCangGoodLibraryAct;
import com.calvovan.shop.live.activity.yuncang.YunInviteUserAct;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.fragment.dialog.WXPayDialogFragment;
import com.calvovan.shop.live.pojo.Account;
import com.calvovan.shop.live.pojo.AccumulatedAndTodayEarningsDetail;
import com.calvovan.shop.live.pojo.PayInfo;
import com.calvovan.shop.live.pojo.ShopInfo;
import com.calvovan.shop.live.pojo.ShowNotice;
import com.calvovan.shop.live.pojo.TeamInfo;
import com.calvovan.shop.live.pojo.TodayOrder;
import com.calvovan.shop.live.util.Callback;
import com.calvovan.shop.live.util.IUpdateViewManager;
import com.calvovan.shop.livestreaming.mvvm.view.activity.LivePlaybackManagerActivity;
import com.calvovan.shop.user.mvvm.view.activity.ShopInfoActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.CookieManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Call;

public class UserFragment extends BaseFragment{
	/**
	 * Store-panel views set by findViewById in initView; the response callbacks write into them.
	 */
	private CircleImageView mCircleImageView;
	private TextView mtvName,mTvBalanceAccount,mTvPendingSettle,mTvTotalIncome;
	@BindView(R.id.tv_zhu_name)
	TextView tvZhuName;
	private RelativeLayout mrlLeiJiShouYi;
	/**
	 * Store-panel click targets, registered with this fragment as listener in initView.
	 */
	private LinearLayout mLyAccountMoney,mLyDaiJieSuanMoney;
	private RelativeLayout mRlTodayMoney,mRlTodayOrder,mRlYuJiShouYi,mRlStoreOrder;
	private LinearLayout mLyDaiFuKuan,mlyDaiFaHuo,mLyDaiShouHuo,mLyTuiHuanHuo;

	@BindView(R.id.ly_home_goodmanager)
	LinearLayout ly_home_goodmanager;
	@BindView(R.id.ly_home_goodmanager_yuncangzhu)
	LinearLayout ly_home_goodmanager_yuncangzhu;
	@BindView(R.id.ly_zhu)
	LinearLayout ly_zhu;
	@BindView(R.id.ly_store)
	LinearLayout ly_store;
	private RelativeLayout mRlGoodManager,mRlMenberManager,mRlQrCode;

	@BindView(R.id.iv_switch_yun_cang)
	ImageView ivSwitchYunCang;

	@BindView(R.id.iv_switch_store)
	ImageView ivSwitchStore;

	@BindView(R.id.rl_live_playback)
	RelativeLayout rlLivePlayback;
	@BindView(R.id.tv_zhu_balanceAccount)
	TextView tvZhuBalanceAccount;
	@BindView(R.id.tv_zhu_watijiesuan)
	TextView tvZhuWatijiesuan;
	@BindView(R.id.tv_zhu_yuncang_shouyi)
	TextView tvZhuYuncangShouyi;
	@BindView(R.id.tv_zhu_daipaynum)
	TextView tvZhuDaipaynum;
	@BindView(R.id.tv_zhu_daisendnum)
	TextView tvZhuDaisendnum;
	@BindView(R.id.tv_zhu_daishounum)
	TextView tvZhuDaishounum;
	@BindView(R.id.tv_zhu_tuihuannum)
	TextView tvZhuTuihuannum;
	@BindView(R.id.tv_zydaifahuonum)
	TextView tvZydaifahuonum;
	@BindView(R.id.tv_zyshouhounum)
	TextView tvZyshouhounum;
	@BindView(R.id.tv_zhu_invitenum)
	TextView tvZhuInvitenum;
    private RelativeLayout mRlSetting;
    @BindView(R.id.swipe)
	SwipeRefreshLayout swipe;
	@BindView(R.id.zhu_swipe)
	SwipeRefreshLayout zhuSwipe;
	@BindView(R.id.rl_menbermanager1)
	RelativeLayout rl_menbermanager1;
    /**
     * Count badges on the store panel, one for each sendShopCount type from 0 to 3.
     */
    private TextView mTvDaiPayNum, mTvDaiSendNum, mTvDaiShouNum, mTvTuiHuanNum;
    /**
     * Last today-order entry, overwritten by each successful queryShopOrderData response.
     */
    private TodayOrder mTodayOrder;
    @BindView(R.id.rl_todayyeji)
    RelativeLayout mRlTodayYeJi;
    /**
     * Today's figures on the store panel, filled by sendQueryShopOrderData's callback.
     */
    private TextView mTvOrderAmount,mTvOrderCount,mTvIncome;
    /**
     * WeChat API handle created once in initData; sendkxpOrderPayCallback passes it to startWXPay.
     */
    private IWXAPI api;
    @BindView(R.id.iv_599)
    ImageView iv_599;
    @BindView(R.id.tv_you_xiao_day)
	TextView tv_you_xiao_day;
    /**
     * Set the first time the expiry popup is shown and never cleared in this class. The notice is
     * refetched on every resume, but this flag keeps the popup to at most one showing per fragment
     * instance.
     */
    private boolean show599=false;
    /**
     * Initial dialog value. shopNoticeTipsCallback builds a new dialog with wording that matches
     * the expiry state before showing it, and reads this field only to check whether a dialog is
     * already on screen. Its right button starts the same renewal order as the banner.
     */
    private CommonDialogFragment commonDialogFragment = new CommonDialogFragment(getActivity(),"店主你好，你的康小铺店铺即将到期，请尽快续费！",null, "暂不考虑", "支付599元续费", new CommonDialogFragment.Callback() {
		@Override
		public void onClickLeft() {

		}

		@Override
		public void onClickRightText() {
			shopOrderCreate();
		}
	});
    /**
     * Written from checkSetting's Boolean entry after each successful shop info load.
     */
    private boolean mIsSetingPrice;
    //非个店时隐藏自营模块
	@BindView(R.id.ly_ziying)
	LinearLayout ly_ziying;

	@BindView(R.id.iv_head_setting)
    ImageView iv_head_setting;
	@BindView(R.id.iv_zhu_head_setting)
	ImageView ivZhuHeadSetting;
	@BindView(R.id.ly_autent)
	LinearLayout lyAutent;
	@BindView(R.id.ly_autent_yuncangzhu)
	LinearLayout lyAutentYunCangZhu;
	@BindView(R.id.ly_own_sale_after_manager)
	LinearLayout lyOwnSaleAfterManager;
	@BindView(R.id.ly_own_sale_after_manager_yuncangzhu)
	LinearLayout lyOwnSaleAfterManagerYunCangZhu;
	@BindView(R.id.ly_ownordersend)
	LinearLayout lyOwnordersend;
	@BindView(R.id.ly_ownordersend_yuncangzhu)
	LinearLayout lyOwnordersendYunCangZhu;
	@BindView(R.id.rl_invite_record)
	RelativeLayout rl_invite_record;
	@BindView(R.id.ly_zhu_accountmoney)
	LinearLayout lyZhuAccountmoney;
	@BindView(R.id.ly_zhu_waitjiesuan)
	LinearLayout lyZhuWaitjiesuan;
	@BindView(R.id.ly_zhu_yuncangshouyi)
	LinearLayout lyZhuYuncangshouyi;
	@BindView(R.id.ly_zhu_waitpay)
	LinearLayout lyZhuWaitpay;
	@BindView(R.id.ly_zhu_daifahuo)
	LinearLayout lyZhuDaifahuo;
	@BindView(R.id.ly_zhu_waitshouhuo)
	LinearLayout lyZhuWaitshouhuo;
	@BindView(R.id.ly_zhu_tuihuanhuo)
	LinearLayout lyZhuTuihuanhuo;
	@BindView(R.id.tv_zhu_leijiyeji)
	TextView tvZhuLeijiyeji;
	@BindView(R.id.tv_zhu_leijiorder)
	TextView tvZhuLeijiorder;
	@BindView(R.id.tv_zhu_leijilirun)
	TextView tvZhuLeijilirun;
	@BindView(R.id.tv_zhu_todayyeji)
	TextView tvZhuTodayyeji;
	@BindView(R.id.tv_zhu_todayorder)
	TextView tvZhuTodayorder;
	@BindView(R.id.tv_zhu_toadylirun)
	TextView tvZhuToadylirun;
	@BindView(R.id.rl_zhu_usermanager)
	RelativeLayout rlZhuUsermanager;
	@BindView(R.id.rl_zhu_yun_cang_order)
	RelativeLayout rlZhuYunCangOrder;
	@BindView(R.id.iv_zhu_photo)
	CircleImageView ivZhuPhoto;
	@BindView(R.id.iv_invite1)
	CircleImageView ivInvite1;
	@BindView(R.id.iv_invite2)
	CircleImageView ivInvite2;
	@BindView(R.id.iv_invite3)
	CircleImageView ivInvite3;
	@BindView(R.id.iv_invite4)
	CircleImageView ivInvite4;
	@BindView(R.id.rl_zhu_inviteuser)
	RelativeLayout rlZhuInviteuser;
	@BindView(R.id.rl_zhu_promotion)
	RelativeLayout rlZhuPromotion;
	@BindView(R.id.rl_zhu_goodshangpingku)
	RelativeLayout rlZhuGoodshangpingku;
	@BindView(R.id.rl_zhu_jiaprice_setting)
	RelativeLayout rlZhuJiapriceSetting;
	@BindView(R.id.geren_logon)
	ImageView geren_logon;
	//店铺信息
	public static ShopInfo mShopInfo;
	/**
	 * Last earnings entry for the cloud master panel, replaced on every successful
	 * accumulatedAndTodayEarningsDetail response.
	 */
	private AccumulatedAndTodayEarningsDetail mAccumulatedAndTodayEarningsDetail;

	/**
	 * The arguments bundle is empty, and nothing in this class reads arguments.
	 */
	public static UserFragment newInstance() {
		UserFragment fragment = new UserFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View newView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated only once and mView is reused on later calls. ButterKnife
		// therefore binds a single time and the bound fields keep pointing at the same views. The
		// layout is not attached to container because the fragment system adds the returned view
		// itself.
		if (mView == null) {
			mView=inflater.inflate(R.layout.userfragment, container,false);
			ButterKnife.bind(this,mView);
		}
		return mView;
	}

	/**
	 * Finds the remaining views by id and registers this fragment as listener for every clickable
	 * view of both panels. It also wires the two pull-to-refresh layouts to their different reload
	 * sets.
	 */
	@Override
	protected void initView(View view) {
		super.initView(view);
		mCircleImageView=(CircleImageView)mView.findViewById(R.id.iv_photo);
		mtvName=(TextView)mView.findViewById(R.id.tv_name);
		mrlLeiJiShouYi=(RelativeLayout)mView.findViewById(R.id.rl_leijishouyi);
		mLyAccountMoney=(LinearLayout)mView.findViewById(R.id.ly_accountmoney);
		mLyDaiJieSuanMoney=(LinearLayout)mView.findViewById(R.id.ly_waitmoney);
		mRlTodayMoney=(RelativeLayout)mView.findViewById(R.id.rl_todaymoney);
		mRlTodayOrder=(RelativeLayout)mView.findViewById(R.id.rl_todaynum);
		mRlYuJiShouYi=(RelativeLayout)mView.findViewById(R.id.rl_yujishouyi);
		mRlStoreOrder=(RelativeLayout)mView.findViewById(R.id.rl_storeorder);
		mLyDaiFuKuan=(LinearLayout)mView.findViewById(R.id.ly_waitpay);
		mlyDaiFaHuo = (LinearLayout) mView.findViewById(R.id.ly_daifahuo);
		mLyDaiShouHuo=(LinearLayout)mView.findViewById(R.id.waitshouhuo);
		mLyTuiHuanHuo=(LinearLayout)mView.findViewById(R.id.ly_tuihuanhuo);
		mRlGoodManager=(RelativeLayout)mView.findViewById(R.id.rl_goodmanager);
		mRlMenberManager=(RelativeLayout)mView.findViewById(R.id.rl_menbermanager);
		mRlQrCode=(RelativeLayout)mView.findViewById(R.id.rl_qrcode);
		mRlTodayYeJi = (RelativeLayout) mView.findViewById(R.id.rl_todayyeji);
		mTvTotalIncome=(TextView)mView.findViewById(R.id.tv_totalIncome);
		mTvBalanceAccount=(TextView)mView.findViewById(R.id.tv_balanceAccount);
		mTvPendingSettle=(TextView)mView.findViewById(R.id.tv_pendingSettle);
		mRlSetting = (RelativeLayout) mView.findViewById(R.id.rl_setting);
		mTvDaiPayNum = (TextView) mView.findViewById(R.id.tv_daipaynum);
		mTvDaiSendNum = (TextView) mView.findViewById(R.id.tv_daisendnum);
		mTvDaiShouNum = (TextView) mView.findViewById(R.id.tv_daishounum);
		mTvTuiHuanNum = (TextView) mView.findViewById(R.id.tv_tuihuannum);
		mTvOrderAmount = (TextView) mView.findViewById(R.id.tv_orderAmount);
		mTvOrderCount = (TextView) mView.findViewById(R.id.tv_orderCount);
		mTvIncome = (TextView) mView.findViewById(R.id.tv_income);
		// All listeners are this fragment. To add a clickable view, register it here and add its
		// id to onClick; an id that is registered but missing from the switch does nothing.
		mCircleImageView.setOnClickListener(this);
		ly_home_goodmanager.setOnClickListener(this);
		ly_home_goodmanager_yuncangzhu.setOnClickListener(this);
		lyZhuAccountmoney.setOnClickListener(this);
		mrlLeiJiShouYi.setOnClickListener(this);
		mLyAccountMoney.setOnClickListener(this);
		mLyDaiJieSuanMoney.setOnClickListener(this);
		mRlTodayMoney.setOnClickListener(this);
		mRlTodayOrder.setOnClickListener(this);
		mRlYuJiShouYi.setOnClickListener(this);
		mRlStoreOrder.setOnClickListener(this);
		mLyDaiFuKuan.setOnClickListener(this);
		mlyDaiFaHuo.setOnClickListener(this);
		mLyDaiShouHuo.setOnClickListener(this);
		mLyTuiHuanHuo.setOnClickListener(this);
		mRlGoodManager.setOnClickListener(this);
		mRlQrCode.setOnClickListener(this);
		mRlMenberManager.setOnClickListener(this);
		mRlTodayYeJi.setOnClickListener(this);
		mRlSetting.setOnClickListener(this);
        lyAutent.setOnClickListener(this);
        lyAutentYunCangZhu.setOnClickListener(this);
        iv_head_setting.setOnClickListener(this);//小店设置
		lyOwnSaleAfterManager.setOnClickListener(this);
		lyOwnSaleAfterManagerYunCangZhu.setOnClickListener(this);
		lyOwnordersend.setOnClickListener(this);
		lyOwnordersendYunCangZhu.setOnClickListener(this);
		rl_invite_record.setOnClickListener(this);
		lyZhuYuncangshouyi.setOnClickListener(this);
		rl_menbermanager1.setOnClickListener(this);

		// The switch icons move between the store panel and the cloud master panel; see the
		// iv_switch_store and iv_switch_yun_cang cases in onClick.
		ivSwitchStore.setOnClickListener(this);
		ivSwitchYunCang.setOnClickListener(this);

		iv_599.setOnClickListener(this);
		rlZhuJiapriceSetting.setOnClickListener(this);
		rlZhuPromotion.setOnClickListener(this);
		rlZhuGoodshangpingku.setOnClickListener(this);

		lyZhuWaitpay.setOnClickListener(this);
		lyZhuDaifahuo.setOnClickListener(this);
		lyZhuWaitshouhuo.setOnClickListener(this);
		lyZhuTuihuanhuo.setOnClickListener(this);
		rlZhuYunCangOrder.setOnClickListener(this);
		// Both refresh layouts use the same spinner color.
		swipe.setColorSchemeResources(R.color.font_F9482E);
		zhuSwipe.setColorSchemeResources(R.color.font_F9482E);
		ivZhuHeadSetting.setOnClickListener(this);
		rlZhuInviteuser.setOnClickListener(this);
		rlZhuUsermanager.setOnClickListener(this);
		rlLivePlayback.setOnClickListener(this);
		// Pulling the store panel reloads everything. Its spinner is stopped by
		// sendShopInfoCallback, which calls setRefreshing(false) before it looks at the response,
		// so any outcome of that request ends the spinner.
		swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				LogUtils.Companion.d("jnn128 onRefresh()获取店铺信息222："+this);
				sendAllApi();
			}
		});
		// Pulling the cloud master panel reloads only earnings and team info.
		// accumulatedAndTodayEarningsDetailCallback stops this spinner, whatever the response.
		zhuSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				accumulatedAndTodayEarningsDetail();
				cloudTeamInfo();
			}
		});
	}

	/**
	 * Creates the WeChat handle and does the first full load. Later loads come from onViewVisible
	 * and the refresh listeners.
	 */
	@Override
	protected void initData() {
		super.initData();
		// The handle is created here only and stored in the api field; sendkxpOrderPayCallback
		// later pays through this same instance.
		api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");

		LogUtils.Companion.d("jnn128 initData()获取店铺信息111："+UserFragment.this);
		sendAllApi();
	}

	/**
	 * Sends resume through onViewVisible, so coming back to this tab from another activity reloads
	 * the data too.
	 */
	@Override
	public void onResume() {
		super.onResume();
		onViewVisible();
	}

	@Override
	public void onViewVisible() {
		super.onViewVisible();
		// mIsInitFlag comes from BaseFragment. Until it is set, becoming visible loads nothing
		// here, and the first load is left to initData.
		if (mIsInitFlag) {
			LogUtils.Companion.d("jnn128 onViewVisible()获取店铺信息333："+UserFragment.this);
			sendAllApi();
		}
	}

	/**
	 * Starts every request for both panels. Each response is handled by its own callback, so no
	 * call here depends on another's result, with one exception. shopNoticeTipsCallback reads
	 * mShopInfo, so the expiry banner and days text appear only once a shop info response has
	 * already stored it.
	 */
	private void sendAllApi() {
		// On success, sendShopInfoCallback also starts checkSetting and, for CLOUD_MASTER shops,
		// the earnings and team requests.
		sendShopInfo();
		sendAccountShow();
		sendQueryShopOrderData();
		// Type 0 fills mTvDaiPayNum, type 1 fills mTvDaiSendNum and type 2 fills mTvDaiShouNum,
		// each through its own callback.
		sendShopCount(0,false);
		sendShopCount(1,false);
		sendShopCount(2,false);
		// In sendShopCount, type 3 falls to the afterSaleCount branch, so the true passed here is
		// never sent.
		sendShopCount(3,true);//售后
		// Uses the same endpoint as type 2 but with isAfter true, and feeds the self-run to-ship
		// badge tvZydaifahuonum.
		shopCountZY();
		//店铺到期提示
		shopNoticeTips();
		// Uses afterSaleCount with argument 2 and feeds the self-run after-sale badge
		// tvZyshouhounum.
		afterSaleZYCount();
	}

	/**
	 * All count callbacks follow this pattern. Null data shows ApiManage's error text for the
	 * request id, a false status shows the server message, and a success sets the badge. A count
	 * of 0 hides the badge, and counts above 99 are capped: 150 shows "99+", 42 shows "42".
	 */
	private ApiCallback<CommPojo<Integer>> sendShopCountCallback = new ApiCallback<CommPojo<Integer>>() {
		@Override
		public void onApiDataResult(CommPojo<Integer> data, int requestId) {
			super.onApiDataResult(data, requestId);
			if(data!=null){
				if(data.isStatus()){
					// The data null test repeats the outer check. The real decision is whether the
					// entry is 0: then the badge is hidden.
					if(data!=null && data.getEntry()!=0){
						mTvDaiPayNum.setVisibility(View.VISIBLE);
						// The cap is checked as greater than 99, so exactly 99 still prints "99";
						// only 100 and above print "99+".
						mTvDaiPayNum.setText(data.getEntry()>99?"99+":data.getEntry().toString());
					}else{
						mTvDaiPayNum.setVisibility(View.GONE);
					}
				}else{
					ToastUtil.showToast(getActivity(), data.getMessage());
				}
			}else{
				ToastUtil.showToast(getActivity(), ApiManage.onDataError(requestId));
			}
		}
	};

	/**
	 * Same pattern as sendShopCountCallback, writing to the self-run to-ship badge filled by
	 * shopCountZY.
	 */
	private ApiCallback<CommPojo<Integer>> shopCountZYCallback = new ApiCallback<CommPojo<Integer>>() {
		@Override
		public void onApiDataResult(CommPojo<Integer> data, int requestId) {
			super.onApiDataResult(data, requestId);
			if(data!=null){
				if(data.isStatus()){
					if(data!=null && data.getEntry()!=0){
						tvZydaifahuonum.setVisibility(View.VISIBLE);
						tvZydaifahuonum.setText(data.getEntry()>99?"99+":data.getEntry().toString());
					}else{
						tvZydaifahuonum.setVisibility(View.GONE);
					}
				}else{
					ToastUtil.showToast(getActivity(), data.getMessage());
				}
			}else{
				ToastUtil.showToast(getActivity(), ApiManage.onDataError(requestId));
			}
		}
	};

	/**
	 * Same pattern, writing to the self-run after-sale badge filled by afterSaleZYCount.
	 */
	private ApiCallback<CommPojo<Integer>> afterSaleZYCountCallback = new ApiCallback<CommPojo<Integer>>() {
		@Override
		public void onApiDataResult(CommPojo<Integer> data, int requestId) {
			super.onApiDataResult(data, requestId);
			if(data!=null){
				if(data.isStatus()){
					if(data!=null && data.getEntry()!=0){
						tvZyshouhounum.setVisibility(View.VISIBLE);
						tvZyshouhounum.setText(data.getEntry()>99?"99+":data.getEntry().toString());
					}else{
						tvZyshouhounum.setVisibility(View.GONE);
					}
				}else{
					ToastUtil.showToast(getActivity(), data.getMessage());
				}
			}else{
				ToastUtil.showToast(getActivity(), ApiManage.onDataError(requestId));
			}
		}
	};

	/**
	 * Calls the one-argument form of afterSaleCount with 2. sendShopCount's type 3 calls the
	 * no-argument form.
	 */
	private void afterSaleZYCount() {
		Call<ResponseBody> api = RetrofitUtil.getInstance().getService(ApiService.class).afterSaleCount(2);
		ApiManage.onCommRequestApi(afterSaleZYCountCallback, api, new TypeReference<CommPojo<Integer>>() {
		}.getType());
	}

	/**
	 * Same pattern, for sendShopCount type 1 and badge mTvDaiSendNum.
	 */
	private ApiCallback<CommPojo<Integer>> sendShopCountCallback1 = new ApiCallback<CommPojo<Integer>>() {
		@Override
		public void onApiDataResult(CommPojo<Integer> data, int requestId) {
			super.onApiDataResult(data, requestId);
			if(data!=null){
				if(data.isStatus()){
					if(data!=null && data.getEntry()!=0){
						mTvDaiSendNum.setVisibility(View.VISIBLE);
						mTvDaiSendNum.setText(data.getEntry()>99?"99+":data.getEntry().toString());
					}else{
						mTvDaiSendNum.setVisibility(View.GONE);
					}
				}else{
					ToastUtil.showToast(getActivity(), data.getMessage());
				}
			}else{
				ToastUtil.showToast(getActivity(), ApiManage.onDataError(requestId));
			}
		}
	};

	/**
	 * Same pattern, for sendShopCount type 2 and badge mTvDaiShouNum.
	 */
	private ApiCallback<CommPojo<Integer>> sendShopCountCallback2 = new ApiCallback<CommPojo<Integer>>() {
		@Override
		public void onApiDataResult(CommPojo<Integer> data, int requestId) {
			super.onApiDataResult(data, requestId);
			if(data!=null){
				if(data.isStatus()){
					if(data!=null && data.getEntry()!=0){
						mTvDaiShouNum.setVisibility(View.VISIBLE);
						mTvDaiShouNum.setText(data.getEntry()>99?"99+":data.getEntry().toString());
					}else{
						mTvDaiShouNum.setVisibility(View.GONE);
					}
				}else{
					ToastUtil.showToast(getActivity(), data.getMessage());
				}
			}else{
				ToastUtil.showToast(getActivity(), ApiManage.onDataError(requestId));
			}
		}
	};

	/**
	 * Same pattern, for any other sendShopCount type and badge mTvTuiHuanNum, whose count comes
	 * from afterSaleCount instead of shopCount.
	 */
	private ApiCallback<CommPojo<Integer>> sendShopCountCallback3 = new ApiCallback<CommPojo<Integer>>() {
		@Override
		public void onApiDataResult(CommPojo<Integer> data, int requestId) {
			super.onApiDataResult(data, requestId);
			if(data!=null){
				if(data.isStatus()){
					if(data!=null && data.getEntry()!=0){
						mTvTuiHuanNum.setVisibility(View.VISIBLE);
						mTvTuiHuanNum.setText(data.getEntry()>99?"99+":data.getEntry().toString());
					}else{
						mTvTuiHuanNum.setVisibility(View.GONE);
					}
				}else{
					ToastUtil.showToast(getActivity(), data.getMessage());
				}
			}else{
				ToastUtil.showToast(getActivity(), ApiManage.onDataError(requestId));
			}
		}
	};

	/**
	 * Picks the endpoint and callback by type: 0, 1 and 2 call shopCount with type and isAfter
	 * unchanged, each with its own callback. Every other value calls afterSaleCount with no
	 * arguments, so isAfter only matters for types 0 to 2.
	 */
	private void sendShopCount(Integer type,boolean isAfter) {
		if(type == 0) {
			Call<ResponseBody> api = RetrofitUtil.getInstance().getService(ApiService.class).shopCount(type,isAfter);
			ApiManage.onCommRequestApi(sendShopCountCallback, api, new TypeReference<CommPojo<Integer>>() {
			}.getType());
		}else if(1 == type) {
			Call<ResponseBody> api = RetrofitUtil.getInstance().getService(ApiService.class).shopCount(type,isAfter);
			ApiManage.onCommRequestApi(sendShopCountCallback1, api, new TypeReference<CommPojo<Integer>>() {
			}.getType());
		}else if(2 == type){
			Call<ResponseBody> api = RetrofitUtil.getInstance().getService(ApiService.class).shopCount(type,isAfter);
			ApiManage.onCommRequestApi(sendShopCountCallback2, api, new TypeReference<CommPojo<Integer>>() {
			}.getType());
		}else{
			// Reached for type 3 and for any value outside 0 to 2. The response goes to
			// sendShopCountCallback3.
			Call<ResponseBody> api = RetrofitUtil.getInstance().getService(ApiService.class).afterSaleCount();
			ApiManage.onCommRequestApi(sendShopCountCallback3, api, new TypeReference<CommPojo<Integer>>() {
			}.getType());
		}

	}

	/**
	 * Same request as sendShopCount(2, false) except that isAfter is true. The result goes to a
	 * separate badge on the self-run block.
	 */
	private void shopCountZY() {
		Call<ResponseBody> api = RetrofitUtil.getInstance().getService(ApiService.class).shopCount(2,true);
		ApiManage.onCommRequestApi(shopCountZYCallback, api, new TypeReference<CommPojo<Integer>>() {
		}.getType());
	}

	/**
	 * Writes today's income and order count as returned. A null order amount shows "0.00"; for
	 * example, a count of 3 shows "3个".
	 */
	private ApiCallback<CommPojo<TodayOrder>> sendQueryShopOrderData = new ApiCallback<CommPojo<TodayOrder>>() {
		@Override
		public void onApiDataResult(CommPojo<TodayOrder> data, int requestId) {
			super.onApiDataResult(data, requestId);
			if(data!=null){
				if(data.isStatus()){
					// The entry is stored before it is used, so mTodayOrder always holds the last
					// successful response.
					mTodayOrder=data.getEntry();
					mTvIncome.setText(mTodayOrder.getIncome());
					mTvOrderCount.setText(mTodayOrder.getOrderCount() + "个");
					mTvOrderAmount.setText(mTodayOrder.getOrderAmount()==null?"0.00":mTodayOrder.getOrderAmount());
				}else{
					ToastUtil.showToast(getActivity(), data.getMessage());
				}
			}else{
				ToastUtil.showToast(getActivity(), ApiManage.onDataError(requestId));
			}
		}
	};

	/**
	 * Takes no parameters and sends the query as declared on ApiService; the callback fills the
	 * today block.
	 */
	private void sendQueryShopOrderData() {
		Call<ResponseBody> api = RetrofitUtil.getInstance().getService(ApiService.class).queryShopOrderData();
		ApiManage.onCommRequestApi(sendQueryShopOrderData, api, new TypeReference<CommPojo<TodayOrder>>() {
		}.getType());
	}

	/**
	 * Handles the central response of the tab. It stores the shop info, updates the user bean and
	 * push alias, fills names and logos, and decides which panels, icons, badge image and bottom
	 * navigation are shown from the shop type and the role-switch flag.
	 */
	private ApiCallback<CommPojo<ShopInfo>> sendShopInfoCallback = new ApiCallback<CommPojo<ShopInfo>>() {
		@Override
		public void onApiDataResult(CommPojo<ShopInfo> data, int requestId) {
			super.onApiDataResult(data, requestId);
            // Runs before any check, so the store panel's spinner stops after success, a false
            // status or a null response alike.
            swipe.setRefreshing(false);
			if(data!=null){
				if(data.isStatus()){
					// checkSetting is requested on every successful response, before the entry is
					// checked, so it runs even when the entry turns out to be null.
					checkSetting();
					// mShopInfo is static, so this value is shared by all instances of the
					// fragment and outlives the view. onClick's gates, shopOrderCreate and the
					// notice callback all read it.
					mShopInfo=data.getEntry();
					if(mShopInfo!=null){
						LogUtils.Companion.d("jnn122 ShopInfo获取店铺信息："+mShopInfo.isOpenAccountStatus());
						// Copies the account-opening fields into the user bean that UserManger
						// returns, so other code using that bean sees the latest status.
						UserManger.getUserBean().setAccountOpenProcess(mShopInfo.getAccountOpenProcess());
						UserManger.getUserBean().setOpenAccountStatus(mShopInfo.isOpenAccountStatus());
						// Registers the shop id as the push alias under the fixed alias type
						// "kxp_push"; the result is only logged.
						PushAgent.getInstance(getActivity()).setAlias(mShopInfo.getId(), "kxp_push", new UTrack.ICallBack() {
							@Override
							public void onMessage(boolean success, String message) {
								LogUtils.Companion.d("jnn140 别名信息："+success+"  "+message) ;
							}
						});
						// The logo is loaded into the avatars on both panels. With an empty logo,
						// both keep whatever image they showed before.
						if(!TextUtils.isEmpty(mShopInfo.getLogo())) {
							Util.showNetImg(getActivity(), mShopInfo.getLogo(), mCircleImageView);
							Util.showNetImg(getActivity(), mShopInfo.getLogo(), ivZhuPhoto);
						}
						mtvName.setText(mShopInfo.getShopName());
						tvZhuName.setText(mShopInfo.getShopName());
						// General shops hide the switch icon, show the bottom bar and the
						// days-left text, and get their own badge image. Cloud shops only get
						// their badge image. Every type other than GENERAL_SHOP hides the days
						// text.
						if("GENERAL_SHOP".equals(mShopInfo.getType())){
							ivSwitchYunCang.setVisibility(View.GONE);
							if(getActivity()!=null) {
								((MainAct) getActivity()).showBottom(true);
							}
							// The badge image is set here for general shops and below for
							// CLOUD_SHOP. Any other type, CLOUD_MASTER included, keeps the image
							// already there.
							geren_logon.setBackground(getResources().getDrawable(R.drawable.user_fragment_gerenstore));
							tv_you_xiao_day.setVisibility(View.VISIBLE);
						}else{
							if("CLOUD_SHOP".equals(mShopInfo.getType())){
								geren_logon.setBackground(getResources().getDrawable(R.drawable.yun_cang_store));
							}
							tv_you_xiao_day.setVisibility(View.GONE);
						}
						// mShopType becomes CLOUD_SHOP whenever the user bean records a role
						// switch, and the server's type otherwise. For example, a CLOUD_MASTER
						// user who pressed the store switch is treated as CLOUD_SHOP.
						UserBean userBean = UserManger.getUserBean();
						MyApplication.mIsFristShopType=true;
						MyApplication.mShopType = userBean.isChangeRole()?"CLOUD_SHOP":mShopInfo.getType();
						LogUtils.Companion.d("jnn127 非个店隐藏自营模块");
						// ly_ziying is only ever hidden in this class, never made visible again,
						// so the self-run block stays hidden once a type other than GENERAL_SHOP
						// has been seen.
						if(!"GENERAL_SHOP".equals(mShopInfo.getType())){
							ly_ziying.setVisibility(View.GONE);
						}
						// A cloud master gets the switch icon, gets their own panel unless they
						// switched to the store role, and triggers the two requests used only by
						// that panel. All other types hide the switch icon.
						if("CLOUD_MASTER".equals(mShopInfo.getType())){
							// After a role switch, the cloud master panel stays hidden on reload,
							// which keeps the choice made in onClick.
							ly_zhu.setVisibility(userBean.isChangeRole()?View.GONE:View.VISIBLE);
							ivSwitchYunCang.setVisibility(View.VISIBLE);
							accumulatedAndTodayEarningsDetail();
							cloudTeamInfo();
						}else{
							ivSwitchYunCang.setVisibility(View.GONE);
						}
						// The host activity is cast to MainAct, so this fragment expects to be
						// hosted by it.
						if(getActivity()!=null) {
							String shopType = mShopInfo.getType();
							// Final bottom-bar rule, which overrides the earlier general-shop
							// call. The bar shows for GENERAL_SHOP and CLOUD_SHOP and for any type
							// after a role switch, and hides otherwise. So an unswitched
							// CLOUD_MASTER has no bottom bar.
							boolean isShowBottom = true;
							//仅未切换角色的云仓主隐藏底部导航
							if(!userBean.isChangeRole() && !"GENERAL_SHOP".equals(shopType) && !"CLOUD_SHOP".equals(shopType)){
								isShowBottom = false;
							}
							((MainAct) getActivity()).showBottom(isShowBottom);
						}
					}
				}else{
					ToastUtil.showToast(getActivity(), data.getMessage());
				}
			}else{
				ToastUtil.showToast(getActivity(), ApiManage.onDataError(requestId));
			}
		}
	};



	/**
	 * Sends an empty JSON object as the request body; this class adds no fields to it.
	 */
	private void sendShopInfo() {
		JSONObject object = new JSONObject();
		Call<ResponseBody> api = RetrofitUtil.getInstance().getService(ApiService.class).shopInfo(RequestBodyUtil.setBody(object));
		ApiManage.onCommRequestApi(sendShopInfoCallback, api, new TypeReference<CommPojo<ShopInfo>>() {
		}.getType());
	}

	/**
	 * Unlike most callbacks here, a false status is silent; only a null response toasts. On
	 * success, the Boolean entry goes into mIsSetingPrice.
	 */
	private ApiCallback<CommPojo<Boolean>> checkSettingCallback = new ApiCallback<CommPojo<Boolean>>() {
		@Override
		public void onApiDataResult(CommPojo<Boolean> data, int requestId) {
			super.onApiDataResult(data, requestId);
			if (data != null) {
				if (data.isStatus()) {
					mIsSetingPrice = data.getEntry();
				}
			} else {
				ToastUtil.showToast(getActivity(), ApiManage.onDataError(requestId));
			}
		}
	};

	/**
	 * Started from sendShopInfoCallback rather than from sendAllApi, so it runs only after a
	 * successful shop info load.
	 */
	private void checkSetting() {
		Call<ResponseBody> api = RetrofitUtil.getInstance().getService(ApiService.class).checkSetting();
		ApiManage.onCommRequestApi(checkSettingCallback, api, new TypeReference<CommPojo<Boolean>>() {
		}.getType());
	}

	/**
	 * Last account entry, replaced on each successful accountShow response.
	 */
	private Account mAccount;
	/**
	 * One account response fills both panels. The balance goes to each panel, pending settle and
	 * total income go to the store panel, and the unsettled and settled cloud master income go to
	 * the other panel.
	 */
	private ApiCallback<CommPojo<Account>> sendAccountShowCallback=new ApiCallback<CommPojo<Account>>() {
		@Override
		public void onApiDataResult(CommPojo<Account> data, int requestId) {
			super.onApiDataResult(data, requestId);
			if(data!=null){
				if(data.isStatus()){
					mAccount=data.getEntry();
					// The store panel shows these values as returned, with no formatting or null
					// default.
					mTvBalanceAccount.setText(mAccount.getBalanceAccount());
					mTvPendingSettle.setText(mAccount.getPendingSettle());
					mTvTotalIncome.setText("您已累计赚"+mAccount.getTotalIncome()+"元");

					// The balance is written to both panels from the same field.
					tvZhuBalanceAccount.setText(mAccount.getBalanceAccount());
					tvZhuWatijiesuan.setText(mAccount.getCloudMasterUnSettledIncome());
					tvZhuYuncangShouyi.setText(mAccount.getCloudMasterSettledIncome());
				}else{
					ToastUtil.showToast(getActivity(), data.getMessage());
				}
			}else{
				ToastUtil.showToast(getActivity(), ApiManage.onDataError(requestId));
			}
		}
	};

	private void sendAccountShow() {
		Call<ResponseBody> api = RetrofitUtil.getInstance().getService(ApiService.class).accountShow();
		ApiManage.onCommRequestApi(sendAccountShowCallback, api, new TypeReference<CommPojo<Account>>() {
		}.getType());
	}

	/**
	 * Fills the six accumulated and today figures on the cloud master panel.
	 */
	private ApiCallback<CommPojo<AccumulatedAndTodayEarningsDetail>> accumulatedAndTodayEarningsDetailCallback = new ApiCallback<CommPojo<AccumulatedAndTodayEarningsDetail>>() {
		@Override
		public void onApiDataResult(CommPojo<AccumulatedAndTodayEarningsDetail> data, int requestId) {
			super.onApiDataResult(data, requestId);
			// Stops the cloud master spinner before any check, so a failed request also ends the
			// pull-to-refresh.
			zhuSwipe.setRefreshing(false);
			// Every failure is silent: no toast, and the previous figures stay on screen.
			if (data != null && data.isStatus()) {
				mAccumulatedAndTodayEarningsDetail = data.getEntry();
				tvZhuLeijiyeji.setText(mAccumulatedAndTodayEarningsDetail.getAccumulativeSales());
				tvZhuLeijiorder.setText(mAccumulatedAndTodayEarningsDetail.getAccumulativeOrderCount());
				tvZhuLeijilirun.setText(mAccumulatedAndTodayEarningsDetail.getAccumulativeProfits());
				tvZhuTodayyeji.setText(mAccumulatedAndTodayEarningsDetail.getTodaySales());
				tvZhuTodayorder.setText(mAccumulatedAndTodayEarningsDetail.getTodayOrderCount());
				tvZhuToadylirun.setText(mAccumulatedAndTodayEarningsDetail.getTodayProfits());
			}
		}
	};

	/**
	 * Called from sendShopInfoCallback for CLOUD_MASTER shops and from the cloud master panel's
	 * pull-to-refresh.
	 */
	private void accumulatedAndTodayEarningsDetail() {
		Call<ResponseBody> api = RetrofitUtil.getInstance().getService(ApiService.class).accumulatedAndTodayEarningsDetail();
		ApiManage.onCommRequestApi(accumulatedAndTodayEarningsDetailCallback, api, new TypeReference<CommPojo<AccumulatedAndTodayEarningsDetail>>() {
		}.getType());
	}

	/**
	 * Sets the invite count text and shows up to four avatar icons from the team entry. Failures
	 * and null entries are silent.
	 */
	private ApiCallback<CommPojo<TeamInfo>> cloudTeamInfoCallback = new ApiCallback<CommPojo<TeamInfo>>() {
		@Override
		public void onApiDataResult(CommPojo<TeamInfo> data, int requestId) {
			super.onApiDataResult(data, requestId);
			// A false status, a null response or a null entry leaves the count and the avatars
			// unchanged.
			if (data != null && data.isStatus() && data.getEntry() != null) {
				tvZhuInvitenum.setText("我已邀请" + data.getEntry().getShopNum() + "人");
				// A null or empty icon list skips every branch below, so the avatars keep whatever
				// visibility they had before.
				if (data.getEntry().getShowIcons() != null && data.getEntry().getShowIcons().size() > 0) {
					// Each branch shows one slot per icon and hides the rest. For example, two
					// icons fill ivInvite1 and ivInvite2 and hide ivInvite3 and ivInvite4.
					if (data.getEntry().getShowIcons().size() == 1) {
						ivInvite1.setVisibility(View.VISIBLE);
						ivInvite2.setVisibility(View.GONE);
						ivInvite3.setVisibility(View.GONE);
						ivInvite4.setVisibility(View.GONE);
						Util.showNetImg(getActivity(), data.getEntry().getShowIcons().get(0), ivInvite1);
					} else if (data.getEntry().getShowIcons().size() == 2) {
						ivInvite1.setVisibility(View.VISIBLE);
						ivInvite2.setVisibility(View.VISIBLE);
						ivInvite3.setVisibility(View.GONE);
						ivInvite4.setVisibility(View.GONE);
						Util.showNetImg(getActivity(), data.getEntry().getShowIcons().get(0), ivInvite1);
						Util.showNetImg(getActivity(), data.getEntry().getShowIcons().get(1), ivInvite2);
					} else if (data.getEntry().getShowIcons().size() == 3) {
						ivInvite1.setVisibility(View.VISIBLE);
						ivInvite2.setVisibility(View.VISIBLE);
						ivInvite3.setVisibility(View.VISIBLE);
						ivInvite4.setVisibility(View.GONE);
						Util.showNetImg(getActivity(), data.getEntry().getShowIcons().get(0), ivInvite1);
						Util.showNetImg(getActivity(), data.getEntry().getShowIcons().get(1), ivInvite2);
						Util.showNetImg(getActivity(), data.getEntry().getShowIcons().get(2), ivInvite3);
					} else {
						ivInvite1.setVisibility(View.VISIBLE);
						ivInvite2.setVisibility(View.VISIBLE);
						ivInvite3.setVisibility(View.VISIBLE);
						ivInvite4.setVisibility(View.VISIBLE);
						Util.showNetImg(getActivity(), data.getEntry().getShowIcons().get(0), ivInvite1);
						Util.showNetImg(getActivity(), data.getEntry().getShowIcons().get(1), ivInvite2);
						Util.showNetImg(getActivity(), data.getEntry().getShowIcons().get(2), ivInvite3);
						Util.showNetImg(getActivity(), data.getEntry().getShowIcons().get(3), ivInvite4);
					}
				}
			}
		}
	};

	/**
	 * Called in the same places as accumulatedAndTodayEarningsDetail, and always right after it.
	 */
	private void cloudTeamInfo() {
		Call<ResponseBody> api = RetrofitUtil.getInstance().getService(ApiService.class).cloudTeamInfo();
		ApiManage.onCommRequestApi(cloudTeamInfoCallback, api, new TypeReference<CommPojo<TeamInfo>>() {
		}.getType());
	}

	/**
	 * Shows the renewal banner, the days-left text and, at most once, the expiry popup. All of
	 * these apply only when the loaded shop is GENERAL_SHOP.
	 */
	private ApiCallback<CommPojo<ShowNotice>> shopNoticeTipsCallback = new ApiCallback<CommPojo<ShowNotice>>() {
		@Override
		public void onApiDataResult(CommPojo<ShowNotice> data, int requestId) {
			super.onApiDataResult(data, requestId);
			if (data != null) {
				//只有个店才显示
				iv_599.setVisibility(View.GONE);
				// The banner is hidden just before this check. Returning here therefore keeps it
				// hidden when the entry is missing, when mShopInfo is not loaded yet, or for any
				// other shop type.
				if(data.getEntry()==null || mShopInfo==null || !"GENERAL_SHOP".equals(mShopInfo.getType())){
					return;
				}
				iv_599.setVisibility(data.getEntry().isBannerExpireWarn() ? View.VISIBLE : View.GONE);
				//过期时间+1天，即在有效期内
				long l = data.getEntry().getExpirationDate()+DateUtils.DAY_IN_MILLIS;
				// One day is added to the expiry time and the rest is divided down to whole days.
				// For example, expiry 3.5 days from now gives 4.5 days, shown as 4 days; expiry 12
				// hours ago still gives 12 hours, shown as 0 days; expiry 2 days ago falls in the
				// past and shows as expired.
				if(l > System.currentTimeMillis()){
					// The integer division truncates, so any part of a day left counts as 0 extra
					// days.
					int i = (int) ((l-System.currentTimeMillis())/DateUtils.DAY_IN_MILLIS);
					tv_you_xiao_day.setText("有效期："+i+"天");
				}else{
					tv_you_xiao_day.setText("已过期");
				}
				// The popup opens only when the server asks for it, no dialog held in
				// commonDialogFragment is currently showing, and show599 is still false.
				if (data.getEntry().isPopupExpireWarn() && (commonDialogFragment==null||commonDialogFragment.getDialog()==null||!commonDialogFragment.getDialog().isShowing())&&!show599) {
				    // Set before the dialog is built, so a later notice response, for example from
				    // the next resume, cannot open a second popup.
				    show599 = true;
					// Picks the expired wording by comparing the days text set just above, so this
					// line must run after that text is written. The left button does nothing; the
					// right one calls shopOrderCreate.
					commonDialogFragment = new CommonDialogFragment(getActivity(),tv_you_xiao_day.getText().toString().equals("已过期")?"店主你好，你的康小铺店铺已过期，请尽快续费!":"店主你好，你的康小铺店铺即将到期，请尽快续费！",null, "暂不考虑", "支付599元续费", new CommonDialogFragment.Callback() {
						@Override
						public void onClickLeft() {

						}

						@Override
						public void onClickRightText() {
							shopOrderCreate();
						}
					});
					// Shown with getFragmentManager, tagged with the dialog class's simple name.
					commonDialogFragment.show(getFragmentManager(), CommonDialogFragment.class.getSimpleName());
				}
			}
		}
	};

	/**
	 * Part of sendAllApi, so the notice is refetched on every reload, but the popup is still
	 * limited by show599.
	 */
	private void shopNoticeTips() {
		Call<ResponseBody> api = RetrofitUtil.getInstance().getService(ApiService.class).shopNoticeTips();
		ApiManage.onCommRequestApi(shopNoticeTipsCallback, api, new TypeReference<CommPojo<ShowNotice>>() {
		}.getType());
	}

	/**
	 * Sends every registered view to its action by id. Some actions open H5 pages under
	 * Constants.H5HOST, some start activities, and the switch icons change the stored role.
	 * Several branches check mShopInfo first, and each check treats a null mShopInfo differently.
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			// The renewal banner opens the pay dialog, whose confirm step runs shopOrderCreate.
			case R.id.iv_599:
				showWXPay();
				break;
			// The avatar and the settings row on the store panel both open the shop info screen.
			case R.id.iv_photo:
			case R.id.rl_setting:
				Intent intent = new Intent(getActivity(), ShopInfoActivity.class);
				startActivity(intent);
				break;
			case R.id.ly_home_goodmanager:
			case R.id.ly_home_goodmanager_yuncangzhu:
				// Goods management opens when the deposit has been paid or the shop is
				// GENERAL_SHOP. In every other case, including before shop info loads, the bond
				// page opens.
				if (mShopInfo != null && (mShopInfo.isSelfDepositStatus() || "GENERAL_SHOP".equals(mShopInfo.getType()))) {
					IntentUtil.push(getActivity(), GoodManagerAct.class, -1);
				} else {
					//未缴纳保证金
					H5Util.openH5(getActivity(), Constants.H5HOST + "pages/bond/bond");
				}
				break;
			case R.id.ly_autent:
				H5Util.openH5(getActivity(), Constants.H5HOST + "pages/bond/bond");
				break;
			case R.id.ly_autent_yuncangzhu:
				H5Util.openH5(getActivity(), Constants.H5HOST + "pages/bond/bond");
				break;
			// The four own-order entries share one gate. With the deposit paid they open the order
			// page with the self-order query flags, and the yuncangzhu variants add isYun=2.
			// Without it, or before shop info loads, they open the bond page.
			case R.id.ly_own_sale_after_manager:
				if(mShopInfo != null && mShopInfo.isSelfDepositStatus()) {
					H5Util.openH5(getActivity(), Constants.H5HOST + "pages/my-order/my-order?index=0&isOrder=2&isSelf=2");
				}else{
					H5Util.openH5(getActivity(), Constants.H5HOST + "pages/bond/bond");
				}
				break;
			case R.id.ly_own_sale_after_manager_yuncangzhu:
				if(mShopInfo != null && mShopInfo.isSelfDepositStatus()) {
					H5Util.openH5(getActivity(), Constants.H5HOST + "pages/my-order/my-order?index=0&isOrder=2&isSelf=2&isYun=2");
				}else{
					H5Util.openH5(getActivity(), Constants.H5HOST + "pages/bond/bond");
				}
				break;
			case R.id.ly_ownordersend:
				if(mShopInfo != null && mShopInfo.isSelfDepositStatus()) {
					H5Util.openH5(getActivity(), Constants.H5HOST + "pages/my-order/my-order?index=1&isOrder=1&isSelf=2");
				}else {
					H5Util.openH5(getActivity(), Constants.H5HOST + "pages/bond/bond");
				}
				break;
			case R.id.ly_ownordersend_yuncangzhu:
				if(mShopInfo != null && mShopInfo.isSelfDepositStatus()) {
					H5Util.openH5(getActivity(), Constants.H5HOST + "pages/my-order/my-order?index=1&isOrder=1&isSelf=2&isYun=2");
				}else {
					H5Util.openH5(getActivity(), Constants.H5HOST + "pages/bond/bond");
				}
				break;
			// The settings icon on the store panel; the cloud master panel's icon below opens the
			// same activity.
			case R.id.iv_head_setting:
				IntentUtil.push(getActivity(), SettingAct.class, -1);
				break;
			case R.id.rl_invite_record://云仓-邀请记录
				H5Util.openH5(getActivity(), Constants.H5HOST + "pages/yq-list/yq-list");
				break;
			case R.id.ly_zhu_yuncangshouyi:
				H5Util.openH5(getActivity(), Constants.H5HOST + "pages/yc-profit/yc-profit");
				break;
			case R.id.rl_menbermanager1:
				H5Util.openH5(getActivity(), Constants.H5HOST + "pages/storegrade/storegrade?type=edit");
				break;
			// Switches a cloud master to the store role. It records CLOUD_SHOP globally, clears
			// the web cookies, rebuilds and installs the user bean with changeRole true, notifies
			// three other views and swaps the panels. sendShopInfoCallback keeps this choice on
			// later loads through isChangeRole.
			case R.id.iv_switch_store:
				MyApplication.mShopType="CLOUD_SHOP";
				// Cookies are cleared only when the manager exists and holds some, so H5 pages
				// opened later start without the previous role's session cookies.
				CookieManager cookieManager = CookieManager.getInstance();
				if(cookieManager != null && cookieManager.hasCookies()){
					cookieManager.removeAllCookie();
				}
				geren_logon.setBackground(getResources().getDrawable(R.drawable.yun_cang_store));
				// The bean is rebuilt from the JSON saved under "userinfo" in SpUtil, not taken
				// from UserManger's current bean, and then installed. mShopInfo must already be
				// loaded, because it is read here without a null check.
				UserBean bean = JSONObject.parseObject(SpUtil.getInstance().getString("userinfo"), UserBean.class);
				bean.setShopType(MyApplication.mShopType);
				bean.setOpenAccountStatus(mShopInfo.isOpenAccountStatus());
				bean.setChangeRole(true);
				UserManger.getInstance();
				UserManger.setUserBean(bean);
				// Each listener registered under these keys in IUpdateViewManager gets a null
				// payload after the role change.
				IUpdateViewManager.getInstance().notifyIUpdateView("homehottabfragment",null);
				IUpdateViewManager.getInstance().notifyIUpdateView("MySmallShopFragment",null);
				IUpdateViewManager.getInstance().notifyIUpdateView("HomeFragment",null);
				// Only the panels and the bottom bar change right away; the other views refresh
				// through the notifications above.
				ly_zhu.setVisibility(View.GONE);
				ly_store.setVisibility(View.VISIBLE);
				if(getActivity()!=null) {
					((MainAct) getActivity()).showBottom(true);
				}
				break;
			// Mirror of the store switch: it records CLOUD_MASTER, sets changeRole false, shows
			// the cloud master panel and hides the bottom bar. Like the store switch, it reads
			// mShopInfo without a null check.
			case R.id.iv_switch_yun_cang:
				MyApplication.mShopType="CLOUD_MASTER";
				cookieManager = CookieManager.getInstance();
				if(cookieManager != null && cookieManager.hasCookies()){
					cookieManager.removeAllCookie();
				}
				bean = JSONObject.parseObject(SpUtil.getInstance().getString("userinfo"), UserBean.class);
				bean.setShopType(MyApplication.mShopType);
				bean.setOpenAccountStatus(mShopInfo.isOpenAccountStatus());
				// With changeRole false, the next shop info load shows the cloud master panel
				// again and hides the bottom bar for this type.
				bean.setChangeRole(false);
				UserManger.getInstance();
				UserManger.setUserBean(bean);
				IUpdateViewManager.getInstance().notifyIUpdateView("homehottabfragment",null);
				IUpdateViewManager.getInstance().notifyIUpdateView("MySmallShopFragment",null);
				IUpdateViewManager.getInstance().notifyIUpdateView("HomeFragment",null);

				ly_zhu.setVisibility(View.VISIBLE);
				ly_store.setVisibility(View.GONE);
				if(getActivity()!=null) {
					((MainAct) getActivity()).showBottom(false);
				}
				LogUtils.Companion.d("jnn128 隐藏导航222  shopType："+mShopInfo.getType()+"  "+MyApplication.mShopType);
				break;
			// Each analytics event is logged before the matching page opens.
			case R.id.rl_goodmanager:
				MobclickAgent.onEvent(getActivity(), "商品管理");
				H5Util.openH5(getActivity(), Constants.H5HOST + "pages/goodsmange/goodsmange");
				break;
			case R.id.rl_leijishouyi:
				MobclickAgent.onEvent(getActivity(), "资金管理页");
				H5Util.openH5(getActivity(), Constants.H5HOST + "pages/accountinfo/accountinfo?current=0");
				break;
			// The current parameter picks the tab on the account page: the accumulated income row
			// opens 0, both balance rows open 1 and the pending settle row opens 2.
			case R.id.ly_zhu_accountmoney:
				H5Util.openH5(getActivity(), Constants.H5HOST + "pages/accountinfo/accountinfo?current=1");
				break;
			case R.id.ly_accountmoney:
				MobclickAgent.onEvent(getActivity(), "资金管理页");
				H5Util.openH5(getActivity(), Constants.H5HOST + "pages/accountinfo/accountinfo?current=1");
				break;
			// The store order rows pass index 2 for ly_daifahuo, 1 for ly_waitpay, 0 with
			// isOrder=2 for ly_tuihuanhuo, 3 for waitshouhuo and 0 for rl_storeorder. The cloud
			// master rows add isYun=2 to the same values.
			case R.id.ly_daifahuo:
				H5Util.openH5(getActivity(), Constants.H5HOST + "pages/my-order/my-order?index=2");
				break;
			case R.id.ly_waitpay:
				H5Util.openH5(getActivity(), Constants.H5HOST + "pages/my-order/my-order?index=1");
				break;
            case R.id.ly_tuihuanhuo:
                H5Util.openH5(getActivity(), Constants.H5HOST + "pages/my-order/my-order?index=0&isOrder=2");
                break;
			case R.id.ly_zhu_daifahuo:
				H5Util.openH5(getActivity(), Constants.H5HOST + "pages/my-order/my-order?index=2&isYun=2");
				break;
			case R.id.ly_zhu_tuihuanhuo:
				H5Util.openH5(getActivity(), Constants.H5HOST + "pages/my-order/my-order?index=0&isOrder=2&isYun=2");
				break;
			case R.id.ly_zhu_waitpay:
				H5Util.openH5(getActivity(), Constants.H5HOST + "pages/my-order/my-order?index=1&isYun=2");
				break;
			case R.id.ly_zhu_waitshouhuo:
				H5Util.openH5(getActivity(), Constants.H5HOST + "pages/my-order/my-order?index=3&isYun=2");
				break;
			case R.id.ly_waitmoney:
				MobclickAgent.onEvent(getActivity(), "资金管理页");
				H5Util.openH5(getActivity(), Constants.H5HOST + "pages/accountinfo/accountinfo?current=2");
				break;
            // The two member-management rows open different H5 pages: store-member here and the
            // store grade editor for rl_menbermanager1.
            case R.id.rl_menbermanager://用户管理
                MobclickAgent.onEvent(getActivity(), "用户管理");
                H5Util.openH5(getActivity(), Constants.H5HOST + "pages/store-member/store-member");
                break;
            case R.id.rl_qrcode://小店二维码
                // If shop info is loaded and the account is not opened, the bank card page opens.
                // Otherwise GENERAL_SHOP opens OpenStoreAct, and every other case opens
                // YunInviteUserAct, including a null mShopInfo.
                if(mShopInfo!=null && !mShopInfo.isOpenAccountStatus()){
                    H5Util.openH5(getActivity(), Constants.H5HOST + "pages/bankcard/bankcard");
                }else{
                    if (mShopInfo != null && "GENERAL_SHOP".equals(mShopInfo.getType())) {
                        IntentUtil.push(getActivity(), OpenStoreAct.class, -1);
                    } else {
                        IntentUtil.push(getActivity(), YunInviteUserAct.class, -1);
                    }
                }
				break;
			case R.id.waitshouhuo:
                H5Util.openH5(getActivity(), Constants.H5HOST + "pages/my-order/my-order?index=3");
				break;
			case R.id.rl_storeorder:
				MobclickAgent.onEvent(getActivity(), "订单列表");
				H5Util.openH5(getActivity(), Constants.H5HOST + "pages/my-order/my-order?index=0");
                break;
			case R.id.iv_zhu_head_setting:
				IntentUtil.push(getActivity(), SettingAct.class, -1);
				break;
			// The cloud master entries below share one gate. Only a loaded shop with the account
			// not opened is sent to the bank card page; before shop info loads, the target
			// activity starts.
			case R.id.rl_zhu_inviteuser:
				if(mShopInfo != null && !mShopInfo.isOpenAccountStatus()){
					//未开通直播账户
					H5Util.openH5(getActivity(), Constants.H5HOST + "pages/bankcard/bankcard");
				} else{
					IntentUtil.push(getActivity(), YunInviteUserAct.class,-1);
				}
				break;
			// Opens its H5 page with no account or deposit check.
			case R.id.rl_zhu_usermanager:
				H5Util.openH5(getActivity(), Constants.H5HOST + "pages/liblist/liblist");
				break;
			case R.id.rl_zhu_goodshangpingku:
				if(mShopInfo != null && !mShopInfo.isOpenAccountStatus()){
					//未开通直播账户
					H5Util.openH5(getActivity(), Constants.H5HOST + "pages/bankcard/bankcard");
				} else{
					IntentUtil.push(getActivity(), YunCangGoodLibraryAct.class,-1);
				}
				break;
			case R.id.rl_zhu_jiaprice_setting:
				if(mShopInfo != null && !mShopInfo.isOpenAccountStatus()){
					//未开通直播账户
					H5Util.openH5(getActivity(), Constants.H5HOST + "pages/bankcard/bankcard");
				} else{
					IntentUtil.push(getActivity(), AddPriceSettingAct.class,-1);
				}
				break;
			case R.id.rl_zhu_promotion:
				if(mShopInfo != null && !mShopInfo.isOpenAccountStatus()){
					//未开通直播账户
					H5Util.openH5(getActivity(), Constants.H5HOST + "pages/bankcard/bankcard");
				} else{
					IntentUtil.push(getActivity(), CloudPromotionActivity.class,-1);
				}
				break;
			case R.id.rl_zhu_yun_cang_order:
                H5Util.openH5(getActivity(), Constants.H5HOST + "pages/my-order/my-order?index=0&isYun=2");
				break;
			// Uses the same account gate as the cloud master entries, then starts the live
			// playback manager.
			case R.id.rl_live_playback:
				if(mShopInfo != null && !mShopInfo.isOpenAccountStatus()){
					//未开通直播账户
					H5Util.openH5(getActivity(), Constants.H5HOST + "pages/bankcard/bankcard");
				} else{
					Intent sendIntent = new Intent(getActivity(), LivePlaybackManagerActivity.class);
					startActivity(sendIntent);
				}
				break;
		}
	}

	/**
	 * Shows the pay confirmation dialog. Its onWXPay callback starts the order, and through that
	 * the whole payment chain.
	 */
	private void showWXPay() {
		new WXPayDialogFragment(getActivity(), new Callback() {
			@Override
			public void onWXPay() {
				super.onWXPay();
				shopOrderCreate();
			}
		}).show(getFragmentManager(), WXPayDialogFragment.class.getSimpleName());
	}

	/**
	 * First step of the renewal payment. It creates a shop order from the loaded shop's
	 * invitation, contact and company fields. A null mShopInfo does nothing, and no loading dialog
	 * is shown in that case.
	 */
	private void shopOrderCreate() {
		if(mShopInfo!=null){
			// The loading dialog shown here is dismissed by shopOrderCreateCallback, whatever the
			// outcome.
			showDialog();
			JSONObject object = new JSONObject();
			// The body keys are the server's names. invitationCompanyRole takes its value from
			// getInvitationPlatformRole, and connectionName takes it from getContacts.
			object.put("invitationCompanyId", mShopInfo.getInvitationCompanyId());
			object.put("invitationCompanyRole", mShopInfo.getInvitationPlatformRole());
			object.put("phoneNumber", mShopInfo.getPhone());
			object.put("shopName", mShopInfo.getShopName());
			object.put("connectionName", mShopInfo.getContacts());
			object.put("settledCompanyId", mShopInfo.getCompanyId());
			Call<ResponseBody> api = RetrofitUtil.getInstance().getService(ApiService.class).createshopOrder(RequestBodyUtil.setBody(object));
			ApiManage.onCommRequestApi(shopOrderCreateCallback, api, new TypeReference<CommPojo<String>>() {
			}.getType());
		}
	}

	/**
	 * Hands the new order id to sendkxpOrderPay. A false status toasts the server message, and a
	 * null response toasts the network error.
	 */
	private ApiCallback<CommPojo<String>> shopOrderCreateCallback = new ApiCallback<CommPojo<String>>() {
		@Override
		public void onApiDataResult(CommPojo<String> data, int requestId) {
			super.onApiDataResult(data, requestId);
			// Dismissed before any check, so the loading dialog never outlives the request.
			dissmissDialog();
			if (data != null) {
				if (data.isStatus()) {
					// The entry is the id passed on as relationId. A success with a null entry
					// ends the flow silently.
					if (data.getEntry() != null) {
						sendkxpOrderPay(data.getEntry());
					}
				} else {
					ToastUtil.showToast(getActivity(), data.getMessage());
				}
			} else if (isAdded()) {
				ToastUtil.showToast(getActivity(), getString(R.string.net_bad));
			}
		}
	};

	/**
	 * Asks the server for pay info for the given order id, with the fixed payType value sent as
	 * written. It is public, so callers outside shopOrderCreateCallback can pay an existing order
	 * the same way.
	 */
	public void sendkxpOrderPay(String relationId) {
		showDialog();
		JSONObject object = new JSONObject();
		object.put("relationId", relationId);
		object.put("payType", "09");
		Call<ResponseBody> api = RetrofitUtil.getInstance().getService(ApiService.class).kxpOrderPay(RequestBodyUtil.setBody(object));
		ApiManage.onCommRequestApi(sendkxpOrderPayCallback, api, new TypeReference<CommPojo<PayInfo>>() {
		}.getType());
	}

	/**
	 * Passes the server's pay info string to startWXPay together with the handle from initData. A
	 * null response and a false status are silent; only a success with a null entry toasts the
	 * message.
	 */
	private ApiCallback<CommPojo<PayInfo>> sendkxpOrderPayCallback = new ApiCallback<CommPojo<PayInfo>>() {
		@Override
		public void onApiDataResult(CommPojo<PayInfo> data, int requestId) {
			super.onApiDataResult(data, requestId);
			// Matches the showDialog call in sendkxpOrderPay; it runs first, so every response
			// closes the dialog.
			dissmissDialog();
			if (data != null) {
				if (data.isStatus()) {
					if (data.getEntry() != null) {
						startWXPay(api, data.getEntry().getPayInfo());
					} else {
						ToastUtil.showToast(getActivity(), data.getMessage());
					}
				}
			}
		}
	};

	/**
	 * payInfo must be a JSON object with appid, partnerid, prepayid, noncestr, timestamp, package
	 * and sign. A missing key throws JSONException, which is caught and logged, and then nothing
	 * is sent. JsBridgeH5Activity's H5 payments go through here too.
	 */
	public static void startWXPay(IWXAPI api, String payInfo) {
		try {
			org.json.JSONObject object = new org.json.JSONObject(payInfo);
			PayReq req = new PayReq();
			// Keys are read by their lowercase names from payInfo and copied into the SDK's
			// camel-case PayReq fields; package goes to packageValue.
			req.appId = object.getString("appid");
			req.partnerId = object.getString("partnerid");
			req.prepayId = object.getString("prepayid");
			req.nonceStr = object.getString("noncestr");
			req.timeStamp = object.getString("timestamp");
			req.packageValue = object.getString("package");
			req.sign = object.getString("sign");
			// Reached only after all seven keys were read, so a request with missing fields is
			// never sent.
			api.sendReq(req);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
