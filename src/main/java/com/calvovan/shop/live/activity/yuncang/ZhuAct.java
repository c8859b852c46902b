/*
 * Inflates activity_zhu and binds its views to the fields below through ButterKnife, and does
 * nothing else. No field is read, filled or given a listener in this class. It extends
 * AppCompatActivity directly rather than BaseAct, so the title bar and loading helpers used by the
 * other screens in this package are not available here.
 */
package com.calvovan.shop.live.activity.yuncang;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvovan.shop.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ZhuAct extends AppCompatActivity {

    @BindView(R.id.iv_zhu_photo)
    CircleImageView ivZhuPhoto;
    @BindView(R.id.tv_zhu_name)
    TextView tvZhuName;
    @BindView(R.id.iv_zhu_head_setting)
    ImageView ivZhuHeadSetting;
    @BindView(R.id.iv_switch_store)
    ImageView ivSwitchStore;
    @BindView(R.id.tv_zhu_balanceAccount)
    TextView tvZhuBalanceAccount;
    @BindView(R.id.ly_zhu_accountmoney)
    LinearLayout lyZhuAccountmoney;
    @BindView(R.id.tv_zhu_yuncang_shouyi)
    TextView tvZhuYuncangShouyi;
    @BindView(R.id.ly_zhu_yuncangshouyi)
    LinearLayout lyZhuYuncangshouyi;
    @BindView(R.id.tv_zhu_watijiesuan)
    TextView tvZhuWatijiesuan;
    @BindView(R.id.ly_zhu_waitjiesuan)
    LinearLayout lyZhuWaitjiesuan;
    @BindView(R.id.tv_zhu_invitenum)
    TextView tvZhuInvitenum;
    /**
     * There are four separate avatar slots, each with its own id and field. Showing a different
     * number of slots would need changes to the fields, the layout and the binding class.
     */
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
    @BindView(R.id.rl_zhu_usermanager)
    RelativeLayout rlZhuUsermanager;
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
    @BindView(R.id.rl_zhu_yun_cang_order)
    RelativeLayout rlZhuYunCangOrder;
    @BindView(R.id.tv_zhu_daipaynum)
    TextView tvZhuDaipaynum;
    @BindView(R.id.ly_zhu_waitpay)
    LinearLayout lyZhuWaitpay;
    @BindView(R.id.tv_zhu_daisendnum)
    TextView tvZhuDaisendnum;
    @BindView(R.id.ly_zhu_daifahuo)
    LinearLayout lyZhuDaifahuo;
    @BindView(R.id.tv_zhu_daishounum)
    TextView tvZhuDaishounum;
    @BindView(R.id.ly_zhu_waitshouhuo)
    LinearLayout lyZhuWaitshouhuo;
    @BindView(R.id.tv_zhu_tuihuannum)
    TextView tvZhuTuihuannum;
    @BindView(R.id.ly_zhu_tuihuanhuo)
    LinearLayout lyZhuTuihuanhuo;
    @BindView(R.id.rl_zhu_goodshangpingku)
    RelativeLayout rlZhuGoodshangpingku;
    @BindView(R.id.rl_zhu_jiaprice_setting)
    RelativeLayout rlZhuJiapriceSetting;
    /**
     * The swipe container is bound, but this class attaches no refresh listener to it.
     */
    @BindView(R.id.zhu_swipe)
    SwipeRefreshLayout zhuSwipe;
    @BindView(R.id.ly_zhu)
    LinearLayout lyZhu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhu);
        // Binding must follow setContentView because it searches the window's decor view. Every
        // annotated id has to exist in activity_zhu with a compatible type, or the bind call
        // fails.
        ButterKnife.bind(this);
    }
}
