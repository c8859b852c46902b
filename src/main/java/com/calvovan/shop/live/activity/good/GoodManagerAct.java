/*
 * Shows goods in three tabs, each tab a paged fragment filtered by status: all (no filter),
 * passed, and not passed (not submitted, in verification or failed). A tab is picked in two ways,
 * by tapping its header or by swiping the pager, and both paths end in onClickTab, which
 * highlights one header and its underline and clears the other two. Tab index 0, 1 and 2 maps to
 * the same header, line and page index everywhere, so the three mappings must be changed together.
 */
package com.calvovan.shop.live.activity.good;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.BaseAct;
import com.calvovan.shop.live.fragment.GoodManagerTabFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 *
 *  自营商品管理
 */
public class GoodManagerAct extends BaseAct {
    @BindView(R.id.tv_tab_all)
    TextView tvTabAll;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.rl_tab_all)
    RelativeLayout rlTabAll;
    @BindView(R.id.tv_tab_pass)
    TextView tvTabPass;
    @BindView(R.id.line_2)
    View line2;
    @BindView(R.id.rl_tab_pass)
    RelativeLayout rlTabPass;
    @BindView(R.id.tv_tab_unpass)
    TextView tvTabUnpass;
    @BindView(R.id.line_3)
    View line3;
    @BindView(R.id.rl_tab_unpass)
    RelativeLayout rlTabUnpass;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager);
        ButterKnife.bind(this);
        setTitleBar("自营商品管理", true, null, true);
        // A state adapter keeps only the saved state of pages that are off screen, so getItem may
        // run again for a position and must always rebuild the same filter.
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()){

            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    // A null status list means the tab applies no status filter.
                    return GoodManagerTabFragment.newInstance(position, null);
                }
                else if (position == 1) {
                    return GoodManagerTabFragment.newInstance(position, new ArrayList<>(Arrays.asList("PASS")));
                }
                // Every position other than 0 and 1 falls through to the not-passed filter; with
                // getCount fixed at 3 that is only position 2.
                return GoodManagerTabFragment.newInstance(position, new ArrayList<>(Arrays.asList("NOT_SUBMIT", "IN_VERIFY", "FAILED")));
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        // Keeps the header highlight in step when the user swipes instead of tapping a header.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    // Each call passes the selected header and line first; the order of the other
                    // two does not matter, since both are cleared.
                    onClickTab(tvTabAll, tvTabPass, tvTabUnpass, line1, line2, line3);
                }
                else if (position == 1) {
                    onClickTab(tvTabPass, tvTabAll, tvTabUnpass, line2, line1, line3);
                }
                else {
                    onClickTab(tvTabUnpass, tvTabPass, tvTabAll, line3, line2, line1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The activity itself handles the taps, and onClick tells the three headers apart by view
        // id.
        rlTabAll.setOnClickListener(this);
        rlTabPass.setOnClickListener(this);
        rlTabUnpass.setOnClickListener(this);
        // Nothing selects a page before this call, so tab 0 is highlighted by hand to match the
        // pager's first page.
        onClickTab(tvTabAll, tvTabPass, tvTabUnpass, line1, line2, line3);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_tab_all:
                // Highlighting first gives instant feedback; setCurrentItem then fires
                // onPageSelected whenever the page actually changes, which applies the same
                // highlight again with the same result.
                onClickTab(tvTabAll, tvTabPass, tvTabUnpass, line1, line2, line3);
                viewpager.setCurrentItem(0);
                break;
            case R.id.rl_tab_pass:
                onClickTab(tvTabPass, tvTabAll, tvTabUnpass, line2, line1, line3);
                viewpager.setCurrentItem(1);
                break;
            case R.id.rl_tab_unpass:
                onClickTab(tvTabUnpass, tvTabPass, tvTabAll, line3, line2, line1);
                viewpager.setCurrentItem(2);
                break;
        }
    }

    /**
     * 点击了tab
     */
    private void onClickTab(TextView tv1, TextView tv2, TextView tv3, View line1, View line2, View line3) {
        // Each header uses selected state while each underline uses visibility; GONE rather than
        // INVISIBLE hides the other two lines.
        tv1.setSelected(true);
        line1.setVisibility(View.VISIBLE);
        tv2.setSelected(false);
        line2.setVisibility(View.GONE);
        tv3.setSelected(false);
        line3.setVisibility(View.GONE);
    }
}
