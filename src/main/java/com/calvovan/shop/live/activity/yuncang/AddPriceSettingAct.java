/*
 * Loads the account's markup settings with increaseSetting, and only on a successful reply calls
 * setViewpager to install a two-page pager built from the returned AddPriceSetting. Page 0 is a
 * KongPriceModeFragment and page 1 a FreeModeFragment, and both get the same entry. Two paths keep
 * the tab headers in step with the current page: the page-change listener for swipes, and the tab
 * click handlers, which set the same state and switch pages. The help icon opens a dialog with the
 * rule text. On failure the error goes to onDataError and no adapter is set.
 */
package com.calvovan.shop.live.activity.yuncang;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.mvvm.view.fragment.dialog.CommonDialogFragment;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.BaseAct;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.fragment.FreeModeFragment;
import com.calvovan.shop.live.fragment.KongPriceModeFragment;
import com.calvovan.shop.live.pojo.AddPriceSetting;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class AddPriceSettingAct extends BaseAct {

    @BindView(R.id.iv_wenhao)
    ImageView ivWenhao;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.rl_tab1)
    RelativeLayout rlTab1;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.rl_tab2)
    RelativeLayout rlTab2;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_price_setting);
        ButterKnife.bind(this);
        setTitleBar("加价设置助手", true,null, true);
        initLoadingAndFail();
        // The request starts before the click listeners are attached; the pager stays empty until
        // the reply arrives.
        increaseSetting();
        ivWenhao.setVisibility(View.VISIBLE);
        ivWenhao.setOnClickListener(this);
        rlTab1.setOnClickListener(this);
        rlTab2.setOnClickListener(this);
        initLoadingAndFail();
    }
    private void setViewpager(AddPriceSetting entry){
        // Mirrors the tab-click logic so that swiping also moves the selected text and underline.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tvName1.setSelected(true);
                    tvName2.setSelected(false);
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.INVISIBLE);
                }else{
                    tvName2.setSelected(true);
                    tvName1.setSelected(false);
                    view2.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The state adapter creates fragments lazily through getItem, so both modes read the entry
        // captured here.
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                // Position 0 yields the first mode, and any other position yields
                // FreeModeFragment.
                if (position == 0) {
                    fragment = KongPriceModeFragment.newInstance(entry);
                }else{
                    fragment = FreeModeFragment.newInstance(entry);
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // The server's bizType picks the opening page, so bizType 1 opens the second tab; a null
        // entry opens the first.
        viewpager.setCurrentItem(entry == null ? 0 :entry.getBizType());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_wenhao:
                // The rule text uses a <br> tag, so the dialog is expected to render it as a line
                // break; the dialog is tagged with its class's simple name in the fragment
                // manager.
                new CommonDialogFragment(this, "规则说明", "1.控价模式：云仓主可控制下面云仓小店的终端零售价，可设置自动上架商品到云仓小店；<br>2.自由模式：云仓主只设置云仓主加价部分，云仓小店加价部分由小店自行设置，商品需小店手动加价后上架；", null, "确定", null).show(getSupportFragmentManager(), CommonDialogFragment.class.getSimpleName());
                break;
            case R.id.rl_tab1:
                tvName1.setSelected(true);
                tvName2.setSelected(false);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                viewpager.setCurrentItem(0);
                break;
            case R.id.rl_tab2:
                tvName2.setSelected(true);
                tvName1.setSelected(false);
                view2.setVisibility(View.VISIBLE);
                view1.setVisibility(View.INVISIBLE);
                viewpager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Shows the loading view and requests the settings, and ApiManage parses the reply into
     * CommPojo<AddPriceSetting> for increaseSettingCallback.
     */
    private void increaseSetting() {
        showLoadingView();
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).increaseSetting();
        ApiManage.onCommRequestApi(increaseSettingCallback, call, new TypeReference<CommPojo<AddPriceSetting>>() {
        }.getType());
    }

    private ApiCallback<CommPojo<AddPriceSetting>> increaseSettingCallback = new ApiCallback<CommPojo<AddPriceSetting>>() {

        @Override
        public void onApiDataResult(CommPojo<AddPriceSetting> entry, int statusCode) {
            super.onApiDataResult(entry, statusCode);
            // Loading is hidden before any branch, so both success and error paths start from a
            // cleared state.
            hideLoadingAndFailRetry();
            if (entry != null) {
                if (entry.isStatus()) {
                    setViewpager(entry.getEntry());
                } else {
                    // The first argument is false because no content is on screen before this
                    // first load.
                    onDataError(false, entry.getMessage(), entry.getResponseCode());
                }
            } else {
                onDataError(false, getString(R.string.net_bad), statusCode);
            }
        }

    };

}
