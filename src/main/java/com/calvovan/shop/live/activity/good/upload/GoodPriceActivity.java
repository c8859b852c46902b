/*
 * Lets the user set stock, cost price and an optional scribing price for each SKU of a good, and
 * returns the edited SKU list to the caller. onCreate reads the spec definitions and any earlier
 * SKU list from the intent. forAddItemView then builds one row per value of the first spec, or per
 * pair of values when exactly two specs are passed, binding row i to mSkuListBeans entry i. Save
 * checks the rows in order, writes their values back into the matching beans and returns the list
 * with result code 2. The title-bar right action opens a batch dialog that writes the same values
 * into every bean and row.
 */
package com.calvovan.shop.live.activity.good.upload;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.example.kang_base.mvvm.view.fragment.dialog.CommonDialogFragment;
import com.example.kang_base.utils.ToastUtil;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.BaseAct;
import com.calvovan.shop.live.adapter.GoodPriceAdapter;
import com.calvovan.shop.live.fragment.dialog.GoodPriceDialogFragment;
import com.calvovan.shop.live.pojo.ReleaseGood;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GoodPriceActivity extends BaseAct {

    @BindView(R.id.ly_content)
    LinearLayout lyContent;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Each entry's specs value is parsed as a JSON array of value strings. Only the first entry is
     * read, plus the second when the list holds exactly two.
     */
    private List<ReleaseGood.ItemSkuParamsBean.SpecsValuesBean> specsValues = new ArrayList<>(); // 规格属性
    /**
     * Holds one bean per row, in the same order as the children of lyContent, because save and the
     * batch dialog pair them by index. The list comes from the intent, or forAddItemView fills it
     * when none came in.
     */
    private List<ReleaseGood.ItemSkuParamsBean.SkuListBean> mSkuListBeans = new ArrayList<>();
    private GoodPriceAdapter mGoodPriceAdapter;
    /**
     * Set once in onCreate, before forAddItemView runs, so that forAddItemView knows whether to
     * create beans or reuse the ones passed in.
     */
    private boolean mIsSkuListFlag = false; // 商品sku信息是否为空

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_price);
        ButterKnife.bind(this);

        setTitleBar("商品价格", true, "批量添加", true);

        // "list" carries the spec definitions and "params" the SKUs saved earlier. A missing extra
        // yields null, which the checks below replace with an empty list.
        specsValues = (List<ReleaseGood.ItemSkuParamsBean.SpecsValuesBean>) getIntent().getSerializableExtra("list");
        mSkuListBeans = (List<ReleaseGood.ItemSkuParamsBean.SkuListBean>) getIntent().getSerializableExtra("params");

        // The save click goes to this activity's onClick.
        tvSave.setOnClickListener(this);

        if (specsValues == null) {
            specsValues = new ArrayList<>();
        }
        if (mSkuListBeans == null) {
            mSkuListBeans = new ArrayList<>();
        }
        // With no SKUs passed in, each row gets a freshly built bean, appended in row order.
        if (mSkuListBeans.size() == 0) {
            mIsSkuListFlag = true;
        }
        forAddItemView();
    }

    /**
     * Builds the rows as a cross product of the spec values. For example, first values [a, b] and
     * second values [x, y, z] give six rows in the order ax, ay, az, bx, by, bz. With one spec, or
     * an empty second array, there is one row per first value. When beans were passed in, the list
     * is expected to hold at least one entry per row, in this same order, since row k reads entry
     * k.
     */
    private void forAddItemView () {
        JSONArray specsArray1 = null;
        String SpecsName1 = null;
        if (specsValues.size() > 0) {
            // If the first array is null or empty, the check below skips the loop and no rows are
            // added.
            JSONArray specsArray0 = JSONArray.parseArray(specsValues.get(0).getSpecsValue());
            String SpecsName0 = specsValues.get(0).getSpecsName();
            // A second spec is read only when exactly two specs are present.
            if (specsValues.size() == 2) {
                specsArray1 = JSONArray.parseArray(specsValues.get(1).getSpecsValue());
                SpecsName1 = specsValues.get(1).getSpecsName();
            }
            if (specsArray0 != null && specsArray0.size() > 0) {
                // Counts the rows built so far, which is the index of the bean for the next row.
                int number = 0;
                for (int i = 0; i < specsArray0.size(); i++) {
                    String value0 = specsArray0.getString(i);
                    if (specsArray1 != null && specsArray1.size() > 0) {
                        for (int i2 = 0; i2 < specsArray1.size(); i2++) {
                            String value1 = specsArray1.getString(i2);
                            ReleaseGood.ItemSkuParamsBean.SkuListBean skuListBean = new ReleaseGood.ItemSkuParamsBean.SkuListBean();
                            List<ReleaseGood.ItemSkuParamsBean.SkuListBean.PropsValueBean> propsValueBeans = new ArrayList<>();
                            ReleaseGood.ItemSkuParamsBean.SkuListBean.PropsValueBean valueBean = new ReleaseGood.ItemSkuParamsBean.SkuListBean.PropsValueBean();
                            // A new bean carries two property entries, first spec name and value,
                            // then second spec name and value.
                            valueBean.setSpecsName(SpecsName0);
                            valueBean.setPropertyValue(value0);
                            propsValueBeans.add(valueBean);
                            ReleaseGood.ItemSkuParamsBean.SkuListBean.PropsValueBean valueBean2 = new ReleaseGood.ItemSkuParamsBean.SkuListBean.PropsValueBean();
                            valueBean2.setSpecsName(SpecsName1);
                            valueBean2.setPropertyValue(value1);
                            propsValueBeans.add(valueBean2);
                            skuListBean.setPropsValue(propsValueBeans);
                            // In fresh mode the new bean is appended, so the lookup below at index
                            // number returns this same bean. Otherwise the passed-in bean at that
                            // index replaces it.
                            if (mIsSkuListFlag) {
                                mSkuListBeans.add(skuListBean);
                            }
                            List<ReleaseGood.ItemSkuParamsBean.SkuListBean> skuListBeans = mSkuListBeans;
                            if (skuListBeans != null && skuListBeans.size() > 0) {
                                skuListBean = skuListBeans.get(number);
                                number++;
                            }
                            // The label joins the two values with no separator, e.g. "red" and "L"
                            // give "redL".
                            addItemView(value0 + value1, skuListBean);
                        }
                    } else {
                        // Single-spec case: same steps as above, with one property entry per bean.
                        ReleaseGood.ItemSkuParamsBean.SkuListBean skuListBean = new ReleaseGood.ItemSkuParamsBean.SkuListBean();
                        List<ReleaseGood.ItemSkuParamsBean.SkuListBean.PropsValueBean> propsValueBeans = new ArrayList<>();
                        ReleaseGood.ItemSkuParamsBean.SkuListBean.PropsValueBean valueBean = new ReleaseGood.ItemSkuParamsBean.SkuListBean.PropsValueBean();
                        valueBean.setSpecsName(SpecsName0);
                        valueBean.setPropertyValue(value0);
                        propsValueBeans.add(valueBean);
                        skuListBean.setPropsValue(propsValueBeans);
                        if (mIsSkuListFlag) {
                            mSkuListBeans.add(skuListBean);
                        }

                        List<ReleaseGood.ItemSkuParamsBean.SkuListBean> skuListBeans = mSkuListBeans;
                        if (skuListBeans != null && skuListBeans.size() > 0) {
                            skuListBean = skuListBeans.get(number);
                            number++;
                        }
                        addItemView(value0, skuListBean);
                    }
                }
            }
        }
    }

    /**
     * Inflates one row, attaches decimal filters to the two price fields, fills the row from the
     * bean and appends it. The row's position in lyContent is its only link to its bean. The stock
     * field gets no filter.
     */
    private void addItemView (String name, ReleaseGood.ItemSkuParamsBean.SkuListBean bean) {
        View view = View.inflate(this, R.layout.item_good_price, null);
        TextView tvName = view.findViewById(R.id.tv_name);
        EditText etStockQty = view.findViewById(R.id.et_stockQty);
        EditText et_costPrice = view.findViewById(R.id.et_costPrice);

        EditText et_scribingPrice = view.findViewById(R.id.et_scribingPrice);

        // Keeps cost price to at most two decimals, turns a lone "." into "0.", and stops a
        // leading zero from being followed by another digit.
        et_costPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //对输入金额的长度进行限制
                if (s.toString().contains(".")) {
                    // Counts the digits after the point. For "12.345", 6 - 1 - 2 = 3, which is
                    // over 2, so the text is cut to index 2 + 3 and becomes "12.34".
                    int length = s.length() - 1 - s.toString().indexOf(".");
                    if (length > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        // setText runs this watcher again with the shortened text, which then
                        // passes.
                        et_costPrice.setText(s);
                        et_costPrice.setSelection(s.length());
                    }
                }
                //对首字符为.进行处理
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_costPrice.setText(s);
                    et_costPrice.setSelection(2);
                }
                //对首字符是0的进行处理
                if (s.toString().startsWith("0") &&
                        s.toString().trim().length() > 1) {
                    // For "07" the second character is "7", so the field is reset to "0". "0.7" is
                    // left unchanged.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_costPrice.setText(s.subSequence(0, 1));
                        et_costPrice.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same rules as the cost price watcher, applied to the scribing price field.
        et_scribingPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //对输入金额的长度进行限制
                if (s.toString().contains(".")) {
                    int length = s.length() - 1 - s.toString().indexOf(".");
                    if (length > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        et_scribingPrice.setText(s);
                        et_scribingPrice.setSelection(s.length());
                    }
                }
                //对首字符为.进行处理
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_scribingPrice.setText(s);
                    et_scribingPrice.setSelection(2);
                }
                //对首字符是0的进行处理
                if (s.toString().startsWith("0") &&
                        s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_scribingPrice.setText(s.subSequence(0, 1));
                        et_scribingPrice.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvName.setText(name);

        // Only non-empty stored values are written. The watchers are attached first, so a stored
        // price with more than two decimals is shown already truncated.
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getStockQty())) {
                etStockQty.setText(bean.getStockQty() + "");
            }
            if (!TextUtils.isEmpty(bean.getCostPrice())) {
                et_costPrice.setText(bean.getCostPrice() + "");
            }
            if (!TextUtils.isEmpty(bean.getScribingPrice())) {
                et_scribingPrice.setText(bean.getScribingPrice() + "");
            }
        }

        // Rows are appended in call order, which keeps child index equal to bean index.
        lyContent.addView(view);
    }

    /**
     * Save walks the rows in order, and the first failed check stops the loop. Beans of earlier
     * rows, and the stock of the failing row, have by then already been updated. The list is
     * returned only if no message was set.
     */
    @Override
    public void onClick (View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_save) {
            // An empty string means no error. Because the loop breaks at the first failure, only
            // that message is shown.
            String check = "";
            if (lyContent.getChildCount() > 0) {
                for (int i = 0; i < lyContent.getChildCount(); i++) {
                    View view = lyContent.getChildAt(i);
                    EditText etStockQty = view.findViewById(R.id.et_stockQty);
                    EditText etCostPrice = view.findViewById(R.id.et_costPrice);
                    EditText et_scribingPrice = view.findViewById(R.id.et_scribingPrice);

                    // The bean is matched to the row by position.
                    ReleaseGood.ItemSkuParamsBean.SkuListBean bean = mSkuListBeans.get(i);
                    if (TextUtils.isEmpty(etCostPrice.getText().toString())) {
                        check = "请输入必填项";
                        break;
                    }

                    // 限制100万内
                    try {
                        // Text that BigDecimal cannot parse goes to the catch. The bound is
                        // exclusive: 999999.99 passes and 1000000 fails.
                        BigDecimal b1 = new BigDecimal(etCostPrice.getText().toString());
                        BigDecimal b2 = new BigDecimal("1000000");
                        if (b1.compareTo(b2) >= 0) {
                            check = "成本价必须< 100万";
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        check = "请输入正确的价格";
                        break;
                    }

                    // Scribing price is optional, but when given it must parse and be below one
                    // million.
                    if (!TextUtils.isEmpty(et_scribingPrice.getText().toString())) {
                        // 限制100万内
                        try {
                            BigDecimal b1 = new BigDecimal(et_scribingPrice.getText().toString());
                            BigDecimal b2 = new BigDecimal("1000000");
                            if (b1.compareTo(b2) >= 0) {
                                check = "划线价必须< 100万";
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            check = "请输入正确的划线价";
                            break;
                        }
                    }

                    // A blank stock field is saved as "0". A non-blank one must parse as a decimal
                    // number.
                    if (!TextUtils.isEmpty(etStockQty.getText().toString())) {
                        // 校验库存数格式
                        try {
                            BigDecimal b1 = new BigDecimal(etStockQty.getText().toString());
                            BigDecimal b2 = new BigDecimal("0");
                            b1.compareTo(b2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            check = "请输入正确的库存数";
                            break;
                        }
                        bean.setStockQty(etStockQty.getText().toString());
                    } else {
                        bean.setStockQty("0");
                    }
                    if (!TextUtils.isEmpty(etCostPrice.getText().toString())) {
                        try {
                            BigDecimal b1 = new BigDecimal(etCostPrice.getText().toString());
                            BigDecimal b2 = new BigDecimal("0");
                            // compareTo ignores scale, so "0", "0.0" and "0.00" are all rejected
                            // as zero.
                            if (b1.compareTo(b2) == 0) {
                                check = "成本价必须>0";
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            check = "成本价必须>0";
                            break;
                        }

                        bean.setCostPrice(etCostPrice.getText().toString());
                        // The VIP trade price is always set equal to the cost price, here and in
                        // the batch dialog.
                        bean.setVipTradePrice(etCostPrice.getText().toString());
                    }
                    // Stored as typed, so a blank scribing field saves an empty string.
                    bean.setScribingPrice(et_scribingPrice.getText().toString());
                }
            }
            if (!TextUtils.isEmpty(check)) {
                ToastUtil.showToast(this, check);
                return;
            }

            Intent intent = new Intent();
            // The caller reads the edited beans from "list", with result code 2.
            intent.putExtra("list", (Serializable) mSkuListBeans);
            setResult(2, intent);
            finish();
        }
    }

    /**
     * Builds a notice dialog with pricing text whose confirm button calls showPriceDialog, then
     * also calls showPriceDialog directly.
     */
    @Override
    public void onClickTitleRight () {
        super.onClickTitleRight();
        new CommonDialogFragment(this, null,"售价-成本价=加价金额\n小程序商城会员分佣%基于加价金额计算",
                null,"确定", new CommonDialogFragment.Callback() {
            @Override
            public void onClickLeft() {

            }

            @Override
            public void onClickRightText() {
                showPriceDialog();
            }
        });

        showPriceDialog();
    }

    /**
     * On confirm, each non-empty value is written first to every bean and then to every row's
     * field. Empty values leave both unchanged. Writing to a field fires its price watcher, so the
     * field may show a truncated value. Save later reads from the fields, so the returned list
     * matches what the rows show.
     */
    private void showPriceDialog () {
        new GoodPriceDialogFragment(this, new GoodPriceDialogFragment.Callback() {
            @Override
            public void onClickComfirn(String stockQty, String costPrice, String tradePrice) {
                // tradePrice fills the scribing price, and costPrice also fills the VIP trade
                // price.
                for (ReleaseGood.ItemSkuParamsBean.SkuListBean bean : mSkuListBeans) {
                    if (!TextUtils.isEmpty(stockQty)) {
                        bean.setStockQty(stockQty);
                    }
                    if (!TextUtils.isEmpty(costPrice)) {
                        bean.setCostPrice(costPrice);
                        bean.setVipTradePrice(costPrice);
                    }
                    if (!TextUtils.isEmpty(tradePrice)) {
                        bean.setScribingPrice(tradePrice);
                    }
                }

                if (lyContent.getChildCount() > 0) {
                    for (int i = 0; i < lyContent.getChildCount(); i++) {
                        View view = lyContent.getChildAt(i);
                        EditText etStockQty = view.findViewById(R.id.et_stockQty);
                        EditText etCostPrice = view.findViewById(R.id.et_costPrice);
                        EditText etTradePrice = view.findViewById(R.id.et_tradePrice);
                        EditText et_scribingPrice = view.findViewById(R.id.et_scribingPrice);
                        ReleaseGood.ItemSkuParamsBean.SkuListBean bean = mSkuListBeans.get(i);
                        if (!TextUtils.isEmpty(stockQty)) {
                            etStockQty.setText(stockQty);
                        }
                        if (!TextUtils.isEmpty(costPrice)) {
                            etCostPrice.setText(costPrice);
                        }
                        if (!TextUtils.isEmpty(tradePrice)) {
                            et_scribingPrice.setText(tradePrice);
                        }
                    }
                }
            }
        }).show(getSupportFragmentManager(), GoodPriceDialogFragment.class.getSimpleName());
    }
}
