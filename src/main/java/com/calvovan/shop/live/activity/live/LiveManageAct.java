/*
 * Hosts three LiveManageFragment pages in a ViewPager below three tab headers. A tab header is
 * marked by a selected title and a visible underline view. The tab state is set in both
 * directions: tapping a header moves the pager, and scrolling the pager updates the headers. Both
 * paths use setTvSelect and setLineSelect, which take the tab to highlight first and the other two
 * after it.
 */
package com.calvovan.shop.live.activity.live;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.BaseAct;
import com.calvovan.shop.live.fragment.LiveManageFragment;

/**
 * @description: 直播管理
 */
public class LiveManageAct extends BaseAct {

    @BindView(R.id.tv_tab1)
    TextView mTvTab1;
    @BindView(R.id.tv_tab2)
    TextView mTvTab2;
    @BindView(R.id.tv_tab3)
    TextView mTvTab3;
    @BindView(R.id.rl_tab1)
    RelativeLayout mRlTab1;
    @BindView(R.id.rl_tab2)
    RelativeLayout mRlTab2;
    @BindView(R.id.rl_tab3)
    RelativeLayout mRlTab3;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.view_tab1)
    View mViewTab1;
    @BindView(R.id.view_tab2)
    View mViewTab2;
    @BindView(R.id.view_tab3)
    View mViewTab3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_manage);
        ButterKnife.bind(this);
        setTitleBar("直播管理", true, null, true);
        // Marks tab 1 before any scroll event arrives, matching the pager's starting page 0.
        setTvSelect(mTvTab1, mTvTab2, mTvTab3);
        setLineSelect(mViewTab1, mViewTab2, mViewTab3);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Page order maps onto the fragment argument in reverse: page 0 gets 2, page 1
                // gets 1, and page 2 gets 0.
                if (position == 0) {
                  return  LiveManageFragment.newInstance(2);
                } else if (position == 1) {
                    return LiveManageFragment.newInstance(1);
                } else {
                    return LiveManageFragment.newInstance(0);
                }
            }

            @Override
            public int getCount() {
                // Fixed at three pages to match the three headers. Any other position falls to the
                // last branch above.
                return 3;
            }
        });
        mRlTab1.setOnClickListener(this);
        mRlTab2.setOnClickListener(this);
        mRlTab3.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                // The position passed here is the leftmost page on screen. Dragging from page 1
                // back to page 0 moves the highlight to tab 1 as soon as the drag starts. Dragging
                // forward keeps the old tab highlighted until the next page settles.
                if (position == 0) {
                    setTvSelect(mTvTab1, mTvTab2, mTvTab3);
                    setLineSelect(mViewTab1, mViewTab2, mViewTab3);
                } else if (position == 1) {
                    setTvSelect(mTvTab2, mTvTab1, mTvTab3);
                    setLineSelect(mViewTab2, mViewTab1, mViewTab3);
                } else {
                    // Covers position 2, the only other page.
                    setTvSelect(mTvTab3, mTvTab2, mTvTab1);
                    setLineSelect(mViewTab3, mViewTab2, mViewTab1);
                }
            }

            // Left empty because onPageScrolled already updates the headers.
            @Override
            public void onPageSelected(final int position) {

            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });
    }

    /**
     * Updates the headers immediately, then moves the pager. The scroll callback then sets the
     * same state again.
     */
    @Override
    public void onClick(final View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_tab1:
                setTvSelect(mTvTab1, mTvTab2, mTvTab3);
                setLineSelect(mViewTab1, mViewTab2, mViewTab3);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rl_tab2:
                setTvSelect(mTvTab2, mTvTab1, mTvTab3);
                setLineSelect(mViewTab2, mViewTab1, mViewTab3);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rl_tab3:
                setTvSelect(mTvTab3, mTvTab2, mTvTab1);
                setLineSelect(mViewTab3, mViewTab2, mViewTab1);
                mViewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * The first argument is always the one selected. The order of the other two does not matter,
     * since both are cleared.
     */
    private void setTvSelect(TextView tv1, TextView tv2, TextView tv3) {
        tv1.setSelected(true);
        tv2.setSelected(false);
        tv3.setSelected(false);
    }

    /**
     * GONE rather than INVISIBLE, so hidden underlines take no layout space.
     */
    private void setLineSelect(View tv1, View tv2, View tv3) {
        tv1.setVisibility(View.VISIBLE);
        tv2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);
    }

}
