/*
 * Lets the cloud master choose between a percentage markup and a fixed-amount markup, edit the
 * matching field and save the choice. newInstance puts an AddPriceSetting into the arguments;
 * initView reads it back and wires the listeners; initData fills the field for the stored type.
 * priceIncreaseType is the shared state: setType changes it on focus, on label taps and from
 * initData, and confirm reads it to pick which field to check and which parameter to send. The
 * save callback closes the activity on success, or shows the server message or a network error.
 */
package com.calvovan.shop.live.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.mvvm.view.fragment.BaseFragment;
import com.example.kang_base.mvvm.view.fragment.dialog.CommonDialogFragment;
import com.example.kang_base.utils.RequestBodyUtil;
import com.example.kang_base.utils.ToastUtil;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.pojo.AddPriceSetting;
import com.calvovan.shop.live.pojo.NoContentBean;

import java.math.BigDecimal;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Free mode (自由模式) of the markup settings: the cloud master sets only its own markup, as a
 * percentage or a fixed amount; stores set theirs and shelve goods themselves. Saving posts
 * bizType 1 and closes the hosting activity on success.
 */
public class FreeModeFragment extends BaseFragment {

    /**
     * Argument key for the setting; newInstance writes it and initView reads it back.
     */
    private static final String MODEL = "model";
    private EditText etZhuPercent, etZhuAddPrice;
    private TextView tvZhuPercent, tvZhuAddPrice;
    private AddPriceSetting mAddPriceSetting;
    /**
     * Changed only through setType, which maps any value other than 0 to 1, so it is always 0 or
     * 1.
     */
    private int priceIncreaseType = 0;//0百分比，1定额加价

    /**
     * The setting travels in the argument Bundle rather than a field, so initView can read it back
     * from getArguments(); a null setting is allowed and just leaves both fields empty.
     */
    public static FreeModeFragment newInstance(AddPriceSetting addPriceSetting) {
        FreeModeFragment fragment = new FreeModeFragment();
        Bundle args = new Bundle();
        args.putSerializable(MODEL, addPriceSetting);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When mView is already set, the existing layout is returned instead of inflating a new
        // one.
        if (mView == null) {
            mView = inflater.inflate(R.layout.free_mode_fragment, container, false);
        }
        return mView;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The fragment must be created through newInstance; otherwise getArguments() returns null
        // here.
        mAddPriceSetting = (AddPriceSetting) getArguments().getSerializable(MODEL);
        etZhuPercent = mView.findViewById(R.id.et_zhu_percent);
        etZhuAddPrice = mView.findViewById(R.id.et_zhu_add_price);
        tvZhuPercent = mView.findViewById(R.id.tv_zhu_percent);
        tvZhuAddPrice = mView.findViewById(R.id.tv_zhu_add_price);
        mView.findViewById(R.id.tv_question).setOnClickListener(this);
        mView.findViewById(R.id.tv_confirm).setOnClickListener(this);

        // Focusing a field or tapping its label makes its mode the active one.
        View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Only two fields share this listener, so anything that is not the percent
                    // field is the amount field, type 1.
                    setType(v == etZhuPercent ? 0 : 1);
                }
            }
        };
        etZhuPercent.setOnFocusChangeListener(focusListener);
        etZhuAddPrice.setOnFocusChangeListener(focusListener);
        tvZhuPercent.setOnClickListener(this);
        tvZhuAddPrice.setOnClickListener(this);
        // Each watcher holds its own field, so a correction is written back into the field that
        // was typed in.
        etZhuPercent.addTextChangedListener(new PriceWatcher(etZhuPercent));
        etZhuAddPrice.addTextChangedListener(new PriceWatcher(etZhuAddPrice));
    }

    @Override
    protected void initData() {
        super.initData();
        // Rates are stored as fractions and shown as percentages; other types show the amount.
        if (mAddPriceSetting != null) {
            // setType turns any non-zero stored type into 1, so the branch below tests the
            // normalized field rather than the raw value.
            setType(mAddPriceSetting.getPriceIncreaseType());
            if (priceIncreaseType == 0) {
                if (!TextUtils.isEmpty(mAddPriceSetting.getPriceIncreaseRate())) {
                    // Rate "0.085" becomes 8.500 and then "8.50"; "0.12345" becomes 12.345 and
                    // rounds half up to "12.35". An empty rate leaves the field blank.
                    etZhuPercent.setText(new BigDecimal(mAddPriceSetting.getPriceIncreaseRate()).multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                }
            } else {
                etZhuAddPrice.setText(mAddPriceSetting.getPriceIncreaseAmount());
            }
        }
    }

    /**
     * Both drawables need setBounds because setCompoundDrawables draws them at their existing
     * bounds; the checked one goes on the active label and the unchecked one on the other.
     */
    private void setType(int type) {
        priceIncreaseType = type == 0 ? 0 : 1;
        Drawable gou = getResources().getDrawable(R.drawable.kong_price_mode_fragment_gou);
        Drawable ungou = getResources().getDrawable(R.drawable.kong_price_mode_fragment_ungou);
        gou.setBounds(0, 0, gou.getMinimumWidth(), gou.getMinimumHeight());
        ungou.setBounds(0, 0, ungou.getMinimumWidth(), ungou.getMinimumHeight());
        tvZhuPercent.setCompoundDrawables(priceIncreaseType == 0 ? gou : ungou, null, null, null);
        tvZhuAddPrice.setCompoundDrawables(priceIncreaseType == 1 ? gou : ungou, null, null, null);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_zhu_percent:
                setType(0);
                break;
            case R.id.tv_zhu_add_price:
                setType(1);
                break;
            case R.id.tv_confirm:
                // Only the active field is checked and sent.
                String text = (priceIncreaseType == 0 ? etZhuPercent : etZhuAddPrice).getText().toString();
                try {
                    // Parsing only checks that the text is a number; an empty field also throws
                    // here, so nothing is sent until the active field holds a value.
                    Double.parseDouble(text);
                } catch (NumberFormatException e) {
                    ToastUtil.showToast(getActivity(), priceIncreaseType == 0 ? "请输入百分比加价" : "请输入直接加价");
                    return;
                }
                sendIncreaseSave(text);
                break;
            case R.id.tv_question:
                // The rule dialog says a store's price is the purchase price plus the cloud
                // master's markup plus the store's own markup; it is shown through the child
                // fragment manager.
                new CommonDialogFragment(getActivity(), "规则说明", "1.云仓小店售价=商品进货价+云仓主加价+云仓小店加价;<br>2.自由模式下云仓小店加价部分由小店自行设置，商品需小店手动加价后上架", null, "确定", null).show(getChildFragmentManager(), CommonDialogFragment.class.getSimpleName());
                break;
        }
    }

    /**
     * The progress dialog opened here is closed in increaseSaveCallback, whatever the outcome.
     */
    private void sendIncreaseSave(String text) {
        showDialog();
        JSONObject params = new JSONObject();
        params.put("bizType", 1);//业务类型：自由模式
        params.put("priceIncreaseType", priceIncreaseType);
        // Dividing by 100 always gives an exact decimal, so the divide without a MathContext
        // cannot fail on a non-terminating result.
        if (priceIncreaseType == 0) {
            // The typed percentage goes back to a fraction: "8.5" becomes 0.085.
            params.put("priceIncreaseRate", new BigDecimal(text).divide(new BigDecimal(100)).toPlainString());
        } else {
            // The fixed amount is sent exactly as typed, without scaling.
            params.put("priceIncreaseAmount", text);
        }
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).increaseSave(RequestBodyUtil.setBody(params));
        // The anonymous TypeReference subclass keeps the full generic type
        // CommPojo<NoContentBean>, so the response is parsed into it.
        ApiManage.onCommRequestApi(increaseSaveCallback, call, new TypeReference<CommPojo<NoContentBean>>() {
        }.getType());
    }

    private ApiCallback<CommPojo<NoContentBean>> increaseSaveCallback = new ApiCallback<CommPojo<NoContentBean>>() {
        @Override
        public void onApiDataResult(CommPojo<NoContentBean> data, int code) {
            super.onApiDataResult(data, code);
            dissmissDialog();
            // Null data is the network-failure case; it shows a message only while the fragment is
            // added, because getString needs an attached fragment. A false status shows the
            // server's message instead.
            if (data != null) {
                if (data.isStatus()) {
                    if (getActivity() != null) {
                        getActivity().finish();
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
     * The input rules of the control-price page: at most two digits after the point, a leading
     * "." becomes "0.", and a leading zero may only be followed by a point.
     */
    private static class PriceWatcher implements TextWatcher {
        /**
         * The field this watcher corrects in place.
         */
        private final EditText mEditText;

        PriceWatcher(EditText editText) {
            mEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The rules are tried in order and the first match wins: "12.345" has three digits
            // after the point and becomes "12.34", "." becomes "0.", and "05" becomes "0", while
            // "0.5" is left alone.
            String text = s.toString();
            String fixed = text;
            if (text.contains(".") && text.length() - 1 - text.indexOf(".") > 2) {
                fixed = text.substring(0, text.indexOf(".") + 3);
            } else if (text.trim().equals(".")) {
                fixed = "0.";
            } else if (text.startsWith("0") && text.trim().length() > 1 && text.charAt(1) != '.') {
                fixed = "0";
            }
            // Text is rewritten only when a rule changed it. setText fires this watcher again, but
            // every corrected text already passes all three rules, so the second pass changes
            // nothing. The cursor is then moved to the end.
            if (!fixed.equals(text)) {
                mEditText.setText(fixed);
                mEditText.setSelection(fixed.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
