/*
 * Runs the search entry screen: a text field, a clear button, and a tag cloud of past queries kept
 * in shared preferences as a JSON list. onResume loads that list through SpUtil and redraws the
 * tags. A typed search or a tag tap opens Search2Act with the query and puts it at the front of
 * mSearchList, and onStop writes the list back. mSearchList is the state all these steps share.
 * Duplicates are removed only when tags are redrawn, and the first copy is kept, so the newest
 * position of a repeated query wins.
 */
package com.calvovan.shop.live.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.kang_base.utils.IntentUtil;
import com.example.kang_base.utils.SpUtil;
import com.example.kang_base.utils.ToastUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.calvovan.shop.live.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class Search1Act extends BaseAct {

    @BindView(R.id.flexbox_layout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_search)
    LinearLayout rlSearch;
    @BindView(R.id.iv_cleansearch)
    ImageView ivCleansearch;

    /**
     * Newest entry first. onResume replaces it wholesale with the parsed list, so it may hold
     * duplicates until addSeachHistory runs.
     */
    private List<String> mSearchList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search1);
        ButterKnife.bind(this);
        ivBack.setOnClickListener(this);
        ivClean.setOnClickListener(this);
        ivCleansearch.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the field holds text.
                ivClean.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action takes the same path as the search button; returning
                // false does not consume the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchGood();
                }
                return false;
            }
        });
    }

    /**
     * Deduplicates mSearchList in place, keeping first occurrences, so [b, a, b] becomes [b, a].
     * It then rebuilds one tag per entry in the flexbox; with an empty list, the history row is
     * hidden instead.
     */
    private void addSeachHistory() {
        if (mSearchList != null && mSearchList.size() > 0) {
            //去除重复项并保留顺序
            LinkedHashSet<String> set = new LinkedHashSet<String>(mSearchList);
            ArrayList<String> newList = new ArrayList<>(set);
            mSearchList.clear();
            mSearchList.addAll(newList);

            rlSearch.setVisibility(View.VISIBLE);
            flexboxLayout.removeAllViews();
            for (int i = 0; i < mSearchList.size(); i++) {
                View v = View.inflate(this, R.layout.search_item, null);
                TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
                tv_name.setText(mSearchList.get(i));
                // A final copy of i so the click listener can capture the index.
                final int j=i;
                tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens results for the tapped query, then moves that entry to the front
                        // of the list. The tags are not redrawn here, only the next time
                        // addSeachHistory runs, such as in onResume.
                        IntentUtil.pushExtraStr(Search1Act.this, Search2Act.class, "params", mSearchList.get(j), -1);
                        String remove=mSearchList.get(j);
                        mSearchList.remove(j);
                        mSearchList.add(0,remove);


                    }
                });
                flexboxLayout.addView(v);
            }
        } else {
            rlSearch.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //读取搜索历史
        if (!TextUtils.isEmpty(SpUtil.getInstance().getString("searchhistory"))) {
            Gson gson = new Gson();
            List<String> listBeans;
            try {

                // If the JSON is malformed, the exception is printed and the list from before is
                // kept.
                listBeans = gson.fromJson(SpUtil.getInstance().getString("searchhistory"),
                        new TypeToken<ArrayList<String>>() {
                        }.getType());

                mSearchList = listBeans;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

        }

        addSeachHistory();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clean:
                etContent.setText("");
                break;
            case R.id.iv_cleansearch:
                // Clearing and then redrawing hides the history row; the empty list reaches
                // storage in onStop.
                mSearchList.clear();
                addSeachHistory();
                break;

            case R.id.tv_search:
                onSearchGood();
                break;
        }
    }

    /**
     * The trimmed text must be non-empty. It goes to Search2Act and is inserted at the front of
     * the history without a redraw, so the same query may be added several times until dedup runs.
     */
    private void onSearchGood() {
        if (!TextUtils.isEmpty(etContent.getText().toString().trim())) {
            IntentUtil.pushExtraStr(this, Search2Act.class, "params", etContent.getText().toString().trim(), -1);
            mSearchList.add(0, etContent.getText().toString().trim());
        } else {
            ToastUtil.showToast(this, "请输入搜索内容");
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
        //保存搜索历史
        SpUtil.getInstance().setString("searchhistory", mSearchList.size() == 0 ? "" : new Gson().toJson(mSearchList));

    }
}
