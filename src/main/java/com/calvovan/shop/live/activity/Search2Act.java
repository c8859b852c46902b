/*
 * Shows paged product search results for the keyword passed in the intent extra "params", with
 * pull-to-refresh, load-more on scroll and a search box. Every request goes through
 * sendSearchItemSummary, which reads the current box text and pageNo. The shared callback either
 * replaces the list (page 1) or appends to it, then advances pageNo. The mIsLoading flag is set by
 * the refresh and scroll handlers and cleared in the callback, so those two handlers do not start
 * another request while one is pending. Searching from the keyboard or the button also records the
 * keyword in shared preferences.
 */
package com.calvovan.shop.live.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.entity.old.CommListPojo;
import com.example.kang_base.entity.old.Good;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.utils.SpUtil;
import com.example.kang_base.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.adapter.Search2Adapter;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class Search2Act extends BaseAct {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.vip_recycler_view)
    RecyclerView vipRecyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Handed to Search2Adapter in onCreate; the callback clears and appends to this same list,
     * then notifies the adapter.
     */
    private List<Good> mGoodList = new ArrayList<>();
    private Search2Adapter mSearch2Adapter;

    /**
     * Next page to request, counting from 1; reset to 1 for a fresh search and incremented only
     * after a non-empty page arrives.
     */
    private int pageNo = 1;
    /**
     * True while a refresh or scroll-triggered page load is pending; the callback clears it
     * whatever the outcome.
     */
    private boolean mIsLoading;
    private LinearLayoutManager mLinearLayoutManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search2);
        ButterKnife.bind(this);
        initLoadingAndFail();

        mLinearLayoutManager = new LinearLayoutManager(this);
        // The incoming keyword fills the box, and onResume then sends the first request with it.
        etContent.setText(getIntent().getStringExtra("params"));
        ivClean.setVisibility(View.VISIBLE);
        vipRecyclerView.setLayoutManager(mLinearLayoutManager);
        mSearch2Adapter = new Search2Adapter(mGoodList, this);
        vipRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int childCount = mLinearLayoutManager.getChildCount();
                int itemCount = mLinearLayoutManager.getItemCount();
                int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                if (!mIsLoading){
                    // With 10 rows on screen, the first at position 5, and 15 items, 10 + 5 >= 15
                    // means the last item is visible, so the next page is requested.
                    if (childCount + firstVisibleItemPosition >= itemCount){
                        mIsLoading = true;
                        loadMore();
                        Log.e("onScrolled","这是最后一个item啦");
                    }
                }
            }
        });
        vipRecyclerView.setAdapter(mSearch2Adapter);
        swipe.setColorSchemeResources(R.color.font_F9482E);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pending load would also change the list and pageNo, so the pull is dismissed
                // instead of starting a second request.
                if (mIsLoading) {
                    swipe.setRefreshing(false);
                    return;
                }
                mIsLoading = true;
                pageNo = 1;
                sendSearchItemSummary();
            }
        });
        tvSearch.setOnClickListener(this);
        ivClean.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the box has text.
                ivClean.setVisibility(TextUtils.isEmpty(s.toString())? View.GONE: View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the default editor-action handling in place after the
                // search starts.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    onSearchGood();
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from the first page, replacing any pages already
        // shown.
        pageNo = 1;
        sendSearchItemSummary();
    }

    /**
     * Sends the current box text and pageNo with a fixed page size of 15. The response is parsed
     * as CommListPojo<Good> and delivered to sendSearchItemSummaryCallback.
     */
    private void sendSearchItemSummary () {
        Map<String,Object> params = new HashMap<>();
        params.put("keyword",etContent.getText().toString());
        params.put("pageNo",pageNo);
        params.put("pageSize",15);
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).searchItemSummary(params);
        ApiManage.onCommRequestApi(sendSearchItemSummaryCallback,call,new TypeReference<CommListPojo<Good>>(){}.getType());
    }

    private ApiCallback<CommListPojo<Good>> sendSearchItemSummaryCallback = new ApiCallback<CommListPojo<Good>>() {
        @Override
        public void onApiDataResult(CommListPojo<Good> data, int code) {
            super.onApiDataResult(data, code);
            // The spinner, the loading overlay and the busy flag are reset first, so every outcome
            // leaves the screen idle.
            swipe.setRefreshing(false);
            hideLoadingAndFailRetry();
            mIsLoading = false;
            if (data != null) {
                if (data.isStatus()) {
                    if (data.getEntry() != null && data.getEntry().size() > 0) {
                        // Page 1 replaces the list and later pages append to it. After 15 items on
                        // page 1, pageNo becomes 2, and the next scroll load appends page 2.
                        if (pageNo == 1) {
                            mGoodList.clear();
                        }
                        mGoodList.addAll(data.getEntry());
                        mSearch2Adapter.notifyDataSetChanged();
                        pageNo++;
                    } else {
                        // An empty later page leaves pageNo and the list unchanged. Only an empty
                        // first page clears the list and shows the empty message.
                        if (pageNo == 1) {
                            mGoodList.clear();
                            mSearch2Adapter.notifyDataSetChanged();
                            onDataError(mGoodList.size() > 0, getString(R.string.emtpy_msg), code);
                        }
                    }
                } else {
                    // Each error path passes whether results are already listed, along with the
                    // message and the code.
                    onDataError(mGoodList.size() > 0, data.getMessage(), code);
                }
            } else {
                onDataError(mGoodList.size() > 0, getString(R.string.net_bad), code);
            }
        }
    };

    /**
     * The last successful response already advanced pageNo, so this just requests that page.
     */
    private void loadMore() {
        sendSearchItemSummary();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Retry restarts from the first page.
        pageNo = 1;
        sendSearchItemSummary();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_clean:
                finish();
                break;
            case R.id.tv_search:
                onSearchGood();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void onSearchGood(){
        // An empty box only shows a toast; no history is saved and no request is sent.
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            ToastUtil.showToast(this, "请输入搜索商品");
        }else {
            // The keyword is stored before the request, so it is recorded even if the search then
            // fails.
            saveHistory();
            pageNo = 1;
            sendSearchItemSummary();
        }
    }

    /**
     * History is kept under "searchhistory" as a JSON array, the form Search1Act writes and both
     * screens read. A first search for tea stores ["tea"], and a later search for milk puts milk at
     * index 0, giving ["milk","tea"]. Duplicates are kept and there is no size limit.
     */
    private void saveHistory(){
        if (TextUtils.isEmpty(SpUtil.getInstance().getString("searchhistory"))){
            SpUtil.getInstance().setString("searchhistory", new Gson().toJson(Arrays.asList(etContent.getText().toString())));
        }else {
            try {
                Gson gson = new Gson();
                List<String> strings = gson.fromJson(SpUtil.getInstance().getString("searchhistory"), new TypeToken<ArrayList<String>>() {
                }.getType());
                strings.add(0,etContent.getText().toString());
                SpUtil.getInstance().setString("searchhistory", gson.toJson(strings));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }
}
