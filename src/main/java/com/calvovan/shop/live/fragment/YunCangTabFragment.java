/*
 * Tab page that only inflates its layout and binds its views. It loads no data, and its resume and
 * visibility hooks only pass through to BaseFragment.
 */
package com.calvovan.shop.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.example.kang_base.mvvm.view.fragment.BaseFragment;
import com.calvovan.shop.live.R;

public class YunCangTabFragment extends BaseFragment {

    public static YunCangTabFragment newInstance() {
        YunCangTabFragment fragment = new YunCangTabFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in mView, so a later newView call returns the same tree
        // without inflating or binding again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.yun_cang_tab_fragment, container, false);
            ButterKnife.bind(this, mView);
        }
        return mView;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        onViewVisible();
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
    }

}
