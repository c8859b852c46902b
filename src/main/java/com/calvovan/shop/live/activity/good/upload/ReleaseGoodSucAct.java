/*
 * Shown after a good is published, offering two next steps: view the goods management screen or
 * publish another good. Either tap opens its screen through IntentUtil.push and finishes this one,
 * so going back does not return here.
 */
package com.calvovan.shop.live.activity.good.upload;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.kang_base.utils.IntentUtil;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.BaseAct;
import com.calvovan.shop.live.activity.good.GoodManagerAct;

public class ReleaseGoodSucAct extends BaseAct {

    @BindView(R.id.tv_see_good)
    TextView tvSeeGood;
    @BindView(R.id.tv_release_good)
    TextView tvReleaseGood;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_good_suc);
        ButterKnife.bind(this);

        setTitleBar("发布商品", true, null, true);

        tvSeeGood.setOnClickListener(this);
        tvReleaseGood.setOnClickListener(this);
    }

    @Override
    public void onClick (View v) {
        super.onClick(v);
        // Ids other than the two buttons fall through with no action beyond the base click
        // handling.
        switch (v.getId()) {
            case R.id.tv_see_good:
                IntentUtil.push(this, GoodManagerAct.class, -1);
                finish();
                break;

            case R.id.tv_release_good: // 重新发布
                IntentUtil.push(this, ReleaseGoodActivity.class, -1);
                finish();
                break;
        }
    }
}
