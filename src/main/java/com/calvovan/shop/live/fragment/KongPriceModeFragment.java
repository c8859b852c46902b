/*
 * Lets the user edit two markup rules and two flags, saves them in one request, and closes the
 * host activity on success. Each rule is either a percentage or a fixed amount: the main rule is
 * held in priceIncreaseType and the agent rule in agentPriceIncreaseType. Focusing an input or
 * tapping its label sets that type field and moves the check icon, while text watchers keep each
 * input to at most two decimals with no stray leading zero. initView must run before initData,
 * because initSourceData reads the AddPriceSetting that initView takes from the arguments and
 * fills the inputs and switches from it. On confirm, onClick checks only the input of each chosen
 * mode, then sendIncreaseSave turns percentages into fractions, posts everything, and
 * increaseSaveCallback handles the reply.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.mvvm.view.fragment.BaseFragment;
import com.example.kang_base.mvvm.view.fragment.dialog.CommonDialogFragment;
import com.example.kang_base.utils.RequestBodyUtil;
import com.example.kang_base.utils.ToastUtil;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.pojo.AddPriceSetting;
import com.calvovan.shop.live.pojo.NoContentBean;

import java.math.BigDecimal;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class KongPriceModeFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the AddPriceSetting and initView reads it back.
     */
    private static final String MODEL = "model";
    /**
     * Each row has two inputs, a percentage and a fixed amount; the row's type field decides which
     * one is read on confirm, not which one holds text.
     */
    @BindView(R.id.et_zhu_percent)
    EditText etZhuPercent;
    @BindView(R.id.et_zhu_add_price)
    EditText etZhuAddPrice;
    @BindView(R.id.et_store_percent)
    EditText etStorePercent;
    @BindView(R.id.et_store_add_price)
    EditText etStoreAddPrice;


    /**
     * Labels beside the inputs; tapping one picks its mode, and each label carries the check or
     * uncheck icon set by the two icon helpers.
     */
    @BindView(R.id.tv_zhu_percent)
    TextView tvZhuPercent;
    @BindView(R.id.tv_zhu_add_price)
    TextView tvZhuAddPrice;
    @BindView(R.id.tv_store_percent)
    TextView tvStorePercent;
    @BindView(R.id.tv_store_add_price)
    TextView tvStoreAddPrice;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_question)
    TextView tv_question;
    /**
     * toolSwitch1 drives agentPermitPrice and toolSwitch2 drives autoAgentShelf; their listeners
     * are attached in initData.
     */
    @BindView(R.id.tool_switch1)
    Switch toolSwitch1;
    @BindView(R.id.tool_switch2)
    Switch toolSwitch2;

    /**
     * Settings passed in through newInstance; when null, the field defaults below stay in place
     * and the inputs stay empty.
     */
    private AddPriceSetting mAddPriceSetting;
    private int agentPriceIncreaseType = 0;//0百分比，1定额加价
    /**
     * Chooses whether onClick and sendIncreaseSave use etZhuPercent or etZhuAddPrice;
     * agentPriceIncreaseType does the same for the etStore pair.
     */
    private int priceIncreaseType = 0;//0百分比，1定额加价
    private boolean agentPermitPrice = true;//代理是否允许修改价格： 开关
    private boolean autoAgentShelf = true;//是否自动由该主体分销商品给代理开关


    /**
     * The only path shown that sets arguments; initView calls getSerializable on getArguments()
     * with no null check, so a fragment built any other way fails there.
     */
    public static KongPriceModeFragment newInstance(AddPriceSetting addPriceSetting) {
        KongPriceModeFragment fragment = new KongPriceModeFragment();
        Bundle args = new Bundle();
        args.putSerializable(MODEL, addPriceSetting);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the view already held in mView, so repeated calls neither inflate again nor bind
        // ButterKnife a second time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.kong_price_mode_fragment, container, false);
            ButterKnife.bind(this, mView);
        }
        return mView;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Read here so that initSourceData, called from initData, can use it; the cast needs the
        // stored object to be an AddPriceSetting.
        mAddPriceSetting = ( AddPriceSetting ) getArguments().getSerializable(MODEL);

        // Both tv_question and tv_confirm route into this fragment's onClick override.
        tv_question.setOnClickListener(this);

        // Gaining focus makes an input the row's chosen mode; losing focus does nothing, so the
        // mode stays until the other input or label is picked. Example: tapping into etZhuAddPrice
        // sets priceIncreaseType to 1 and moves the check icon to tvZhuAddPrice.
        etZhuPercent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    priceIncreaseType = 0;
                    setZhuTVLeftDrable(tvZhuPercent, tvZhuAddPrice, etZhuPercent, etZhuAddPrice);
                }
            }
        });

        etZhuAddPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    priceIncreaseType = 1;
                    setZhuTVLeftDrable(tvZhuAddPrice, tvZhuPercent, etZhuAddPrice, etZhuPercent);
                }
            }
        });

        etStorePercent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    agentPriceIncreaseType = 0;
                    setStoreTvLeftDrable(tvStorePercent, tvStoreAddPrice, etStorePercent, etStoreAddPrice);
                }
            }
        });

        etStoreAddPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    agentPriceIncreaseType = 1;
                    setStoreTvLeftDrable(tvStoreAddPrice, tvStorePercent, etStoreAddPrice, etStorePercent);
                }
            }
        });


        // Tapping a label picks the mode without moving focus, and both inputs keep their text;
        // only the type field decides which value is sent.
        tvZhuPercent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                priceIncreaseType = 0;
                setZhuTVLeftDrable(tvZhuPercent, tvZhuAddPrice, etZhuPercent, etZhuAddPrice);
            }
        });

        tvZhuAddPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                priceIncreaseType = 1;
                setZhuTVLeftDrable(tvZhuAddPrice, tvZhuPercent, etZhuAddPrice, etZhuPercent);
            }
        });

        tvStorePercent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agentPriceIncreaseType = 0;
                setStoreTvLeftDrable(tvStorePercent, tvStoreAddPrice, etStorePercent, etStoreAddPrice);
            }
        });
        tvStoreAddPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agentPriceIncreaseType = 1;
                setStoreTvLeftDrable(tvStoreAddPrice, tvStorePercent, etStoreAddPrice, etStorePercent);
            }
        });

        // Watchers are attached here in initView, before initData fills the inputs, so loaded
        // values go through the same clean-up as typed ones.
        setTextWatch();

        tv_confirm.setOnClickListener(this);


    }

    /**
     * Adds four watchers that apply the same three rules, each writing back to its own input.
     * Correcting with setText calls onTextChanged again on the new text, which then passes the
     * checks.
     */
    private void setTextWatch() {//总部加价 百分比输入 监听
        etZhuPercent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //小数点后面只有两位
                if (charSequence.toString().contains(".")) {
                    // Counts the digits after the first dot. Example: "12.345" has length 6 and
                    // the dot at index 2, so 6 - 1 - 2 = 3 > 2 and the text is cut to indexOf + 3
                    // = 5 characters, "12.34", with the cursor moved to the end. The shortened
                    // text stays in charSequence for the checks below.
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
                        etZhuPercent.setText(charSequence);
                        etZhuPercent.setSelection(charSequence.length());
                    }
                }
                //不能以 这个开头
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    // Matches only when the whole trimmed text is a lone dot; "." becomes "0." and
                    // the cursor goes after the dot at index 2.
                    charSequence = "0" + charSequence;
                    etZhuPercent.setText(charSequence);
                    etZhuPercent.setSelection(2);
                }

                // A leading zero may only be followed by a dot: "05" is cut back to "0" and the
                // rest of this call is skipped, while "0.5" is left alone.
                if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        etZhuPercent.setText(charSequence.subSequence(0, 1));
                        etZhuPercent.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //总部加价 直接加价输入 监听
        etZhuAddPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //小数点后面只有两位
                if (charSequence.toString().contains(".")) {
                    // Same two-decimal cut as the percentage watcher, applied to etZhuAddPrice.
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
                        etZhuAddPrice.setText(charSequence);
                        etZhuAddPrice.setSelection(charSequence.length());
                    }
                }
                //不能以 这个开头
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    etZhuAddPrice.setText(charSequence);
                    etZhuAddPrice.setSelection(2);
                }

                if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        etZhuAddPrice.setText(charSequence.subSequence(0, 1));
                        etZhuAddPrice.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //小店加价 百分比输入 监听
        etStorePercent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //小数点后面只有两位
                if (charSequence.toString().contains(".")) {
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
                        etStorePercent.setText(charSequence);
                        etStorePercent.setSelection(charSequence.length());
                    }
                }
                //不能以 这个开头
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    etStorePercent.setText(charSequence);
                    etStorePercent.setSelection(2);
                }

                if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        etStorePercent.setText(charSequence.subSequence(0, 1));
                        etStorePercent.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //小店加价 直接加价输入 监听
        etStoreAddPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //小数点后面只有两位
                if (charSequence.toString().contains(".")) {
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
                        etStoreAddPrice.setText(charSequence);
                        etStoreAddPrice.setSelection(charSequence.length());
                    }
                }
                //不能以 这个开头
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    etStoreAddPrice.setText(charSequence);
                    etStoreAddPrice.setSelection(2);
                }

                if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        etStoreAddPrice.setText(charSequence.subSequence(0, 1));
                        etStoreAddPrice.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /*
     * 小店加价，切换选中图标
     * */
    private void setStoreTvLeftDrable(TextView selectedTextView, TextView unselectedTextView, EditText selectedEditText, EditText unselectedEditText) {
        // setCompoundDrawables draws an icon only within its existing bounds, so each icon is
        // first given its minimum size; fresh drawables are loaded on every call.
        Drawable drawable = getResources().getDrawable(R.drawable.kong_price_mode_fragment_gou);
        Drawable drawable1 = getResources().getDrawable(R.drawable.kong_price_mode_fragment_ungou);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        selectedTextView.setCompoundDrawables(drawable, null, null, null);
        unselectedTextView.setCompoundDrawables(drawable1, null, null, null);
    }

    /*
     * 总部加价，切换选中图标
     * */
    private void setZhuTVLeftDrable(TextView selectedTextView, TextView unselectedTextView, EditText selectedEditText, EditText unselectedEditText) {
        // Same body as setStoreTvLeftDrable, applied to the tvZhu labels.
        Drawable drawable = getResources().getDrawable(R.drawable.kong_price_mode_fragment_gou);
        Drawable drawable1 = getResources().getDrawable(R.drawable.kong_price_mode_fragment_ungou);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());

        selectedTextView.setCompoundDrawables(drawable, null, null, null);
        unselectedTextView.setCompoundDrawables(drawable1, null, null, null);
    }

    @Override
    protected void initData() {
        super.initData();
        // Fills the inputs and switches before the switch listeners below are attached, so
        // restoring a false flag does not open a confirmation dialog.
        initSourceData();

        toolSwitch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Turning the switch off asks first, and agentPermitPrice keeps its old value
                // until an answer comes. The right-text callback sets it back to true and
                // re-checks the switch, which re-enters this listener with checked true; the left
                // callback accepts false.
                if (!checked) {
                    new CommonDialogFragment(getActivity(), "确定关闭云仓小店可修改加价?", "关闭后云仓小店将不可修改商品售价", "确定", "取消", new CommonDialogFragment.Callback() {
                        @Override
                        public void onClickRightText() {
                            agentPermitPrice = true;
                            toolSwitch1.setChecked(true);
                        }

                        @Override
                        public void onClickLeft() {
                            agentPermitPrice = false;
                        }
                    }).show(getFragmentManager(), CommonDialogFragment.class.getSimpleName());
                } else {
                    agentPermitPrice = checked;
                }
            }
        });

        toolSwitch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Unlike toolSwitch1, the flag takes the new value at once, so autoAgentShelf is
                // already false while the dialog is open; the callbacks then either keep false or
                // restore true and re-check the switch.
                autoAgentShelf = checked;
                if (!checked) {
                    new CommonDialogFragment(getActivity(), "确定关闭云仓小店自动上架商品?", "关闭后云仓小店将需手动上架商品", "确定", "取消", new CommonDialogFragment.Callback() {
                        @Override
                        public void onClickRightText() {
                            autoAgentShelf = true;
                            toolSwitch2.setChecked(true);
                        }

                        @Override
                        public void onClickLeft() {
                            autoAgentShelf = false;
                        }
                    }).show(getFragmentManager(), CommonDialogFragment.class.getSimpleName());
                } else {
                    autoAgentShelf = checked;
                }
            }
        });
    }

    private void initSourceData() {
        if (mAddPriceSetting != null) {
            agentPriceIncreaseType = mAddPriceSetting.getAgentPriceIncreaseType();
            // Type 0 shows a percentage. The stored rate is a fraction, so it is scaled by 100 for
            // display: "0.085" times 100 is 8.500, which Util.bigDecimalToTwo then formats. Any
            // other type value is treated as a fixed amount.
            if (agentPriceIncreaseType == 0) {
                setStoreTvLeftDrable(tvStorePercent, tvStoreAddPrice, etStorePercent, etStoreAddPrice);
                //百分比
                if (!TextUtils.isEmpty(mAddPriceSetting.getAgentPriceIncreaseRate())) {
                    // An empty rate leaves the input empty; a non-numeric rate makes the
                    // BigDecimal constructor throw NumberFormatException.
                    etStorePercent.setText(Util.bigDecimalToTwo(new BigDecimal(mAddPriceSetting.getAgentPriceIncreaseRate()).multiply(new BigDecimal(100))));
                }
            } else {
                //定价
                setStoreTvLeftDrable(tvStoreAddPrice, tvStorePercent, etStoreAddPrice, etStorePercent);
                // The stored amount is shown as given, without scaling.
                etStoreAddPrice.setText(mAddPriceSetting.getAgentPriceIncreaseAmount());
            }

            // Same handling as the agent row above, applied to the main row.
            priceIncreaseType = mAddPriceSetting.getPriceIncreaseType();
            if (priceIncreaseType == 0) {
                setZhuTVLeftDrable(tvZhuPercent, tvZhuAddPrice, etZhuPercent, etZhuAddPrice);
                //百分比
                if (!TextUtils.isEmpty(mAddPriceSetting.getPriceIncreaseRate())) {
                    etZhuPercent.setText(Util.bigDecimalToTwo(new BigDecimal(mAddPriceSetting.getPriceIncreaseRate()).multiply(new BigDecimal(100))));
                }
            } else {
                //定价
                setZhuTVLeftDrable(tvZhuAddPrice, tvZhuPercent, etZhuAddPrice, etZhuPercent);
                etZhuAddPrice.setText(mAddPriceSetting.getPriceIncreaseAmount());
            }

            // A missing flag counts as true, which matches the field defaults.
            agentPermitPrice = mAddPriceSetting.isAgentPermitPrice() != null ? mAddPriceSetting.isAgentPermitPrice() : true;
            autoAgentShelf = mAddPriceSetting.isAutoAgentShelf() != null ? mAddPriceSetting.isAutoAgentShelf() : true;

            // These setChecked calls do not reach the confirmation dialogs, because initData
            // attaches those listeners only after this method returns.
            toolSwitch1.setChecked(agentPermitPrice);
            toolSwitch2.setChecked(autoAgentShelf);
        }
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            // Checks the main row, then the agent row, reading only the input of each row's chosen
            // mode. The first empty or non-numeric input shows a toast and returns, so nothing is
            // sent. Example: with priceIncreaseType 1, an empty etZhuPercent is not checked at
            // all.
            case R.id.tv_confirm:
                //判断输入 的加价规则
                if (priceIncreaseType == 0) {//百分比加价
                    if (TextUtils.isEmpty(etZhuPercent.getText().toString())) {
                        ToastUtil.showToast(getActivity(), "请输入百分比加价");
                        return;
                    }
                    try {
                        // Parsed only to test the text; the value is discarded, and
                        // sendIncreaseSave builds a BigDecimal from the same text.
                        Double.parseDouble(etZhuPercent.getText().toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        ToastUtil.showToast(getActivity(), "请输入百分比加价");
                        return;
                    }
                }

                if (priceIncreaseType == 1) {//直接加价
                    if (TextUtils.isEmpty(etZhuAddPrice.getText().toString())) {
                        ToastUtil.showToast(getActivity(), "请输入直接加价");
                        return;
                    }
                    try {
                        Double.parseDouble(etZhuAddPrice.getText().toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        ToastUtil.showToast(getActivity(), "请输入直接加价");
                        return;
                    }
                }

                if (agentPriceIncreaseType == 0) {//百分比加价
                    if (TextUtils.isEmpty(etStorePercent.getText().toString())) {
                        ToastUtil.showToast(getActivity(), "请输入百分比加价");
                        return;
                    }
                    try {
                        Double.parseDouble(etStorePercent.getText().toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        ToastUtil.showToast(getActivity(), "请输入百分比加价");
                        return;
                    }
                }
                if (agentPriceIncreaseType == 1) {//直接加价
                    if (TextUtils.isEmpty(etStoreAddPrice.getText().toString())) {
                        ToastUtil.showToast(getActivity(), "请输入直接加价");
                        return;
                    }
                    try {
                        Double.parseDouble(etStoreAddPrice.getText().toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        ToastUtil.showToast(getActivity(), "请输入直接加价");
                        return;
                    }
                }

                // Reached only when both chosen inputs parse as numbers.
                sendIncreaseSave();

                break;

            case R.id.tv_question:
                // The dialog explains that the shop sale price is the cost price plus the main
                // markup plus the agent markup, for example 100 + 10 + 10 = 120.
                new CommonDialogFragment(getActivity(), "规则说明", "1.云仓小店售价=商品进货价+云仓主加价+云仓小店加价;<br>2.举例一件商品进货价为100元，云仓主加价10元，云仓小店加价10元，则消费者看到的商品售价为120元", null, "确定", null).show(getChildFragmentManager(), CommonDialogFragment.class.getSimpleName());
                break;
        }
    }

    private void sendIncreaseSave() {
        // The progress dialog is closed in increaseSaveCallback when the response arrives.
        showDialog();
        JSONObject params = new JSONObject();

        // bizType is always 0 from this screen.
        params.put("bizType",0);//业务类型
        params.put("priceIncreaseType",priceIncreaseType);//云仓主加价规则，0百分比，1定额加价
        if (priceIncreaseType == 0) {
            // The input holds a percentage but the request carries a fraction: "12.34" becomes
            // 0.1234. Dividing by 100 always gives a terminating decimal, so divide without a
            // rounding mode cannot throw here.
            params.put("priceIncreaseRate",new BigDecimal(etZhuPercent.getText().toString()).divide(new BigDecimal(100)).toPlainString());
        } else {
            // Fixed amounts are sent as the raw input text; each row sends only the key for its
            // chosen mode, never both.
            params.put("priceIncreaseAmount",etZhuAddPrice.getText().toString());
        }

        //云仓小店加价规则
        params.put("agentPriceIncreaseType",agentPriceIncreaseType);

        if (agentPriceIncreaseType == 0) {//百分比
            // Same conversion as the main row: "8.5" becomes 0.085 before sending.
            params.put("agentPriceIncreaseRate",new BigDecimal(etStorePercent.getText().toString()).divide(new BigDecimal(100)).toPlainString());
        } else {//定额
            params.put("agentPriceIncreaseAmount",etStoreAddPrice.getText().toString());
        }

        //代理加价权限
        params.put("agentPermitPrice",agentPermitPrice);
        // 是否主动分销	boolean
        params.put("autoAgentShelf", autoAgentShelf);

        // RequestBodyUtil.setBody turns the JSON object into the request body; ApiManage runs the
        // call and hands the parsed result to increaseSaveCallback.
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).increaseSave(RequestBodyUtil.setBody(params));
        // The anonymous TypeReference subclass keeps the full generic type
        // CommPojo<NoContentBean>, which a plain class literal would lose to erasure, so the
        // response can be parsed into that type.
        ApiManage.onCommRequestApi(
                increaseSaveCallback,
                call,
                new TypeReference<CommPojo<NoContentBean>>() {
                }.getType()
        );
    }

    /**
     * Handles every save reply; a null data is treated as a network failure rather than a server
     * refusal.
     */
    private ApiCallback<CommPojo<NoContentBean>> increaseSaveCallback = new ApiCallback<CommPojo<NoContentBean>>() {
        @Override
        public void onApiDataResult(CommPojo<NoContentBean> data, int code) {
            super.onApiDataResult(data, code);
            // Closes the dialog opened by sendIncreaseSave on every outcome, before branching.
            dissmissDialog();
            if (data != null) {
                if (data.isStatus()) {//保存成功后关闭页面
                    // The host activity may be gone by the time the response arrives; in that case
                    // finishing is skipped.
                    if(getActivity() != null){
                        getActivity().finish();
                    }
                } else {
                    // A false status shows the server's message and leaves the screen open with
                    // the inputs as they are.
                    ToastUtil.showToast(getActivity(), data.getMessage());
                }
            } else if (isAdded()) {
                // getString needs the fragment to be attached, so the network-error toast is shown
                // only while isAdded is true.
                ToastUtil.showToast(getActivity(),getString(R.string.net_bad));
            }
        }
    };
}
