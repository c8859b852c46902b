/*
 * Lets the user set one whole-number commission rate for a batch of goods, shows the per-item
 * amounts the server computes for that rate, and hands the rate back to the caller. onCreate
 * collects the item ids from the "list" extra and the starting rate from "params", then
 * getItemCommissionByRate posts both, and its callback refills mGoodList and refreshes the
 * adapter. A new rate is applied through onClickConfirm, either from the confirm button or when
 * the layout listener sees the soft keyboard close after editing. An empty field or the title-bar
 * clear action zeroes the amounts locally without a request.
 */
package com.calvovan.shop.live.activity.relay;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.entity.old.CommListPojo;
import com.example.kang_base.entity.old.Good;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.utils.RequestBodyUtil;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.BaseAct;
import com.calvovan.shop.live.adapter.RelayProfitSettingAdapter;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class RelayProfitSetting extends BaseAct {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.et_commissionRate)
    EditText etCommissionRate;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.ly_root)
    LinearLayout lyRoot;
    /**
     * Ids of the goods passed in, filled once in onCreate and sent unchanged with every commission
     * request.
     */
    private List<Long> agentItemIdList = new ArrayList<>();
    /**
     * Rate last applied, where 0 means no rate; it is sent with each request and returned under
     * "params" on completion.
     */
    private int commissionRate;

    /**
     * Same list instance given to the adapter, so clear/addAll followed by notifyDataSetChanged
     * keeps the screen in step.
     */
    private List<Good> mGoodList = new ArrayList<>();
    private RelayProfitSettingAdapter mRelayProfitSettingAdapter;

    /**
     * Guard for the keyboard-close trigger in the layout listener: false means an edit or keyboard
     * session is pending and the next layout with the keyboard hidden should confirm once.
     */
    private boolean mIsCloseInputFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relay_profit_setting);
        ButterKnife.bind(this);
        setTitleBar("转播利润设置", true, "清除", true);
        statusbar.setVisibility(View.VISIBLE);
        initLoadingAndFail();
        // The caller must supply the "list" extra; if it is missing, items is null and the loop
        // below throws.
        List<Good> items = (List<Good>) getIntent().getSerializableExtra("list");
        // Defaults to 0 when the extra is absent; any non-zero rate is prefilled so the user sees
        // the saved value.
        commissionRate = getIntent().getIntExtra("params", 0);
        if (commissionRate != 0) {
            etCommissionRate.setText("" + commissionRate);
        }
        for (Good g : items) {
            agentItemIdList.add(g.getId());
        }
        recycleview.setLayoutManager(new LinearLayoutManager(this));

        etCommissionRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone leading "0" is wiped, so "0" becomes empty while "10" stays; the setText
                // call re-enters this method with empty text, which does not match again.
                if (s.length() == 1 && s.toString().equals("0")) {
                    etCommissionRate.setText("");
                }
                mIsCloseInputFirst = false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCommissionRate.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus arms the keyboard-close trigger; losing focus disarms it.
                mIsCloseInputFirst = !hasFocus;
            }
        });

        mRelayProfitSettingAdapter = new RelayProfitSettingAdapter(mGoodList, RelayProfitSetting.this);
        recycleview.setAdapter(mRelayProfitSettingAdapter);
        tvConfirm.setOnClickListener(this);
        tvComplete.setOnClickListener(this);

        lyRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                Log.e("xx", "height=" + Util.getWindowHeight(RelayProfitSetting.this));
                Log.e("xx", "bottom=" + r.bottom);
                // Once the keyboard has been shown and is closed again, apply the entered rate
                int bottomDiff = Util.getWindowHeight(RelayProfitSetting.this) - r.bottom;
                // The keyboard counts as open when the visible frame ends at least 50dp above the
                // window bottom. For example, with a window height of 1920 and a bottom of 1100
                // (diff 820), the flag is cleared; when the keyboard then closes (bottom 1920,
                // diff 0), the flag is set back and onClickConfirm runs exactly once until the
                // next edit or focus.
                if (bottomDiff >= Util.dip2px(RelayProfitSetting.this, 50) || !mIsCloseInputFirst) {
                    mIsCloseInputFirst = false;
                    if (Util.getWindowHeight(RelayProfitSetting.this) - r.bottom < Util.dip2px(RelayProfitSetting.this, 50)) {
                        mIsCloseInputFirst = true;
                        onClickConfirm();
                    }
                }
            }
        });

        // Initial load uses the rate from the intent and shows the full loading view.
        getItemCommissionByRate(true);
    }

    @Override
    public void hideKeyBordCallBack() {
        super.hideKeyBordCallBack();

    }

    /**
     * Builds a JSON body of item ids plus the current rate and lets ApiManage parse the reply into
     * CommListPojo<Good> for the callback; confirm passes false so the existing list stays visible
     * while reloading.
     */
    private void getItemCommissionByRate(boolean isShowLoading) {
        if (isShowLoading) {
            showLoadingView();
        }
        JSONObject params = new JSONObject();
        params.put("agentItemIdList", agentItemIdList);
        params.put("commissionRate", commissionRate);
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).getItemCommissionByRate(RequestBodyUtil.setBody(params));
        ApiManage.onCommRequestApi(getItemCommissionByRateCallback, call, new TypeReference<CommListPojo<Good>>() {
        }.getType());
    }

    private ApiCallback<CommListPojo<Good>> getItemCommissionByRateCallback = new ApiCallback<CommListPojo<Good>>() {
        @Override
        public void onApiDataResult(CommListPojo<Good> results, int statusCode) {
            super.onApiDataResult(results, statusCode);
            // Skips all view work once the activity is finishing, since the reply may arrive after
            // the screen closed.
            if (!isFinishing()) {
                hideLoadingAndFailRetry();
                if (results != null) {
                    if (results.isStatus()) {
                        // Cleared even when getEntry() is null, so a successful reply with no
                        // entry empties the list.
                        mGoodList.clear();
                        if (results.getEntry() != null) {
                            mGoodList.addAll(results.getEntry());
                        }
                        mRelayProfitSettingAdapter.notifyDataSetChanged();
                    } else {
                        // The first argument is true only when goods are already shown.
                        onDataError(!(mGoodList.size() <= 0), results.getMessage(), results.getResponseCode());
                    }
                } else {
                    onDataError(!(mGoodList.size() <= 0), getString(R.string.net_bad), statusCode);
                }
            }
        }
    };

    @Override
    public void onClickTitleRight() {
        super.onClickTitleRight();
        etCommissionRate.setText("");
        commissionRate = 0;
        if (mGoodList != null && mGoodList.size() > 0) {
            for (Good relayGood : mGoodList) {
                relayGood.setRedirectUserAmount("0.00");
                relayGood.setLiveUserAmount("0.00");
            }
            mRelayProfitSettingAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onRetry() {
        super.onRetry();
        getItemCommissionByRate(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                Util.closeInput(this);
                finish();
                break;
            case R.id.tv_confirm:
                onClickConfirm();
                break;
            case R.id.tv_complete:
                // Result code 2 carries the rate under the same "params" key read in onCreate, so
                // the caller can reopen this screen with it.
                Intent intent = new Intent();
                intent.putExtra("params", commissionRate);
                setResult(2, intent);
                finish();
                break;
            case R.id.rl_retry:
                onRetry();
                break;
            case R.id.tv_titlebar_right:
                onClickTitleRight();
                break;
        }
    }

    /**
     * An empty field resets the amounts locally, while a number updates commissionRate and
     * refetches the amounts without the loading view.
     */
    private void onClickConfirm() {
        if (TextUtils.isEmpty(etCommissionRate.getText().toString())) {
            commissionRate = 0;
            if (mGoodList != null && mGoodList.size() > 0) {
                for (Good relayGood : mGoodList) {
                    relayGood.setRedirectUserAmount("0.00");
                    relayGood.setLiveUserAmount("0.00");
                }
                mRelayProfitSettingAdapter.notifyDataSetChanged();
            }
        } else {
            // Text that is not a plain int, including a value past Integer.MAX_VALUE, makes
            // parseInt throw NumberFormatException.
            commissionRate = Integer.parseInt(etCommissionRate.getText().toString());
            getItemCommissionByRate(false);
        }
    }
}
