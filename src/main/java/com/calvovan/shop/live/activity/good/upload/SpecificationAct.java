/*
 * Lets the user edit up to two product specifications, each a name plus a list of values, and
 * returns them to the caller. onCreate builds one row per entry of the "list" extra through
 * addItemView, or one empty row when the extra is absent or empty. Each row holds a name field, a
 * first value field and a ly_sub container of extra value rows. On save, onClick reads the rows
 * back in order and stores each value list as a JSON array string. It then validates the result
 * and finishes with result code 1 and the new list under "list".
 */
package com.calvovan.shop.live.activity.good.upload;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.example.kang_base.utils.ToastUtil;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.BaseAct;
import com.calvovan.shop.live.pojo.ReleaseGood;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpecificationAct extends BaseAct{

    @BindView(R.id.ly_content)
    LinearLayout lyContent;
    @BindView(R.id.ly_add_item)
    LinearLayout lyAddItem;
    @BindView(R.id.ly_root)
    LinearLayout lyRoot;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Holds the entries passed in and, after save, the rows read back; the incoming list is
     * cleared and reused rather than replaced.
     */
    private List<ReleaseGood.ItemSkuParamsBean.SpecsValuesBean> specsValues = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specification);
        ButterKnife.bind(this);
        setTitleBar("商品规格", true, null,true);
        specsValues = (List<ReleaseGood.ItemSkuParamsBean.SpecsValuesBean>) getIntent().getSerializableExtra("list");
        if (specsValues == null) {
            specsValues = new ArrayList<>();
        }
        tvSave.setOnClickListener(this);
        lyAddItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addItemView(false,null);
            }
        });
        // Only the first row gets the first label and no delete icon, so the first specification
        // cannot be removed.
        if (specsValues.size() == 0) {
            addItemView(true,null);
        } else {
            for (int i = 0; i < specsValues.size(); i++) {
                addItemView(i == 0,specsValues.get(i));
            }
        }

        // Hide the save button while the soft keyboard takes up the screen
        lyRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getHeight();
                // The window's visible frame ends above the keyboard. Example: a decor height of
                // 2000 and a visible bottom of 1200 give 800, which is above 2000/4 = 500, so save
                // is hidden.
                int keypadHeight = screenHeight - r.bottom;
                if (keypadHeight > screenHeight / 4) {
                    tvSave.setVisibility(View.GONE);
                } else {
                    tvSave.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds one specification row and appends it to lyContent. The bean's specsValue is a JSON
     * array string: element 0 goes into the row's own value field, and each later element becomes
     * a removable sub-row. For example, ["S","M","L"] puts S in the row and adds sub-rows M and L.
     * The add-item button is hidden once lyContent holds two rows.
     */
    private void addItemView(boolean first, ReleaseGood.ItemSkuParamsBean.SpecsValuesBean bean) {
        View view = View.inflate(this, R.layout.item_specification,null);
        TextView tvAdd = view.findViewById(R.id.tv_add);
        EditText etTitle = view.findViewById(R.id.et_title);
        if (bean != null) {
            etTitle.setText(bean.getSpecsName());
        }
        TextView tvTitle = view.findViewById(R.id.tv_titleguige);
        tvTitle.setText(first?"规格一:   ":"规格二:  ");
        EditText etSubtitle = view.findViewById(R.id.et_subtitle);
        LinearLayout lySubContent = view.findViewById(R.id.ly_sub);
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getSpecsValue())) {
                JSONArray array = JSONArray.parseArray(bean.getSpecsValue());
                if (array.size() > 0) {
                    etSubtitle.setText(array.getString(0));
                }
            }
        }
        ImageView ivDelete = view.findViewById(R.id.iv_delete);
        ivDelete.setVisibility(first?View.GONE:View.VISIBLE);
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getSpecsValue())) {
                JSONArray array = JSONArray.parseArray(bean.getSpecsValue());
                if (array.size() > 1) {
                    for (int i = 1; i <array.size(); i++) {
                        String value = array.getString(i);
                        final View subView = View.inflate(this, R.layout.item_specification_sub,null);
                        EditText etSub = subView.findViewById(R.id.et_subtitle);
                        etSub.setText(value);
                        TextView tvDelete = subView.findViewById(R.id.tv_delete);
                        tvDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                lySubContent.removeView(subView);
                            }
                        });
                        lySubContent.addView(subView);
                    }
                }
            }
        }

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing a row re-checks the count, so the add-item button reappears when fewer
                // than two rows remain.
                lyContent.removeView(view);
                if (lyContent.getChildCount() == 2) {
                    lyAddItem.setVisibility(View.GONE);
                } else {
                    lyAddItem.setVisibility(View.VISIBLE);
                }
            }
        });
        // Adds an empty value sub-row to this row only; each sub-row's delete removes just itself.
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final View subItem = View.inflate(SpecificationAct.this, R.layout.item_specification_sub,null);
                EditText etTitle = subItem.findViewById(R.id.et_subtitle);
                TextView tvDelete = subItem.findViewById(R.id.tv_delete);
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lySubContent.removeView(subItem);
                    }
                });
                lySubContent.addView(subItem);
            }
        });
        lyContent.addView(view);
        if (lyContent.getChildCount() == 2) {
            lyAddItem.setVisibility(View.GONE);
        } else {
            lyAddItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_save) {
            // Rebuilds the list from the rows now on screen, so deleted rows and removed sub-rows
            // never reach the result.
            specsValues.clear();
            if (lyContent.getChildCount() > 0) {
                for (int i = 0; i < lyContent.getChildCount(); i++) {
                    View itemView = lyContent.getChildAt(i);
                    ReleaseGood.ItemSkuParamsBean.SpecsValuesBean bean = new ReleaseGood.ItemSkuParamsBean.SpecsValuesBean();
                    EditText etTitle = itemView.findViewById(R.id.et_title);
                    // Searches the row root for et_subtitle exactly as addItemView did, so this is
                    // the same field that received the first value.
                    EditText etSubtitle = itemView.findViewById(R.id.et_subtitle);
                    LinearLayout lySub = itemView.findViewById(R.id.ly_sub);
                    bean.setSpecsName(etTitle.getText().toString().trim());
                    JSONArray array = new JSONArray();
                    // All values are trimmed, and blank ones are dropped. A row with no values is
                    // left without a specsValue, and the checks below reject it.
                    if (!TextUtils.isEmpty(etSubtitle.getText().toString().trim())) {
                        array.add(etSubtitle.getText().toString().trim());
                    }
                    if (lySub.getChildCount() > 0) {
                        for (int j = 0; j < lySub.getChildCount(); j++) {
                            View sub = lySub.getChildAt(j);
                            EditText etSub = sub.findViewById(R.id.et_subtitle);
                            if (!TextUtils.isEmpty(etSub.getText().toString().trim())) {
                                array.add(etSub.getText().toString().trim());
                            }
                        }
                    }
                    if (array.size() > 0) {
                        bean.setSpecsValue(array.toJSONString());
                    }
                    specsValues.add(bean);
                }
            }
            // Only the first two rows are checked. Row one needs a name and at least one value.
            // With exactly two rows, row two needs the same, and its trimmed name must differ
            // case-sensitively from row one's. Each failure toasts and returns, keeping the screen
            // open; an empty list skips the checks.
            if (specsValues.size() > 0) {
                String ziType1 = specsValues.get(0).getSpecsName();
                if (TextUtils.isEmpty(ziType1)) {
                    ToastUtil.showToast(this,"请输入规格");
                    return;
                }
                if (TextUtils.isEmpty(specsValues.get(0).getSpecsValue())) {
                    ToastUtil.showToast(this,"请输入尺寸");
                    return;
                }
                if (specsValues.size() == 2) {
                    String ziType2 =  specsValues.get(1).getSpecsName();
                    if (TextUtils.isEmpty(ziType1) || TextUtils.isEmpty(ziType2)) {
                        ToastUtil.showToast(this,"请输入规格");
                        return;
                    }
                    if (TextUtils.isEmpty(specsValues.get(1).getSpecsValue())) {
                        ToastUtil.showToast(this,"请输入尺寸");
                        return;
                    }
                    if (ziType1.equals(ziType2)) {
                        ToastUtil.showToast(this,"规格不能相同");
                        return;
                    }
                }
            }
            Intent intent = new Intent();
            intent.putExtra("list", (Serializable) specsValues);
            // The result is sent with code 1 rather than RESULT_OK (-1), and the list travels as a
            // Serializable extra.
            setResult(1, intent);
            finish();
        }
    }
}
