/*
 * Lets a merchant create or edit a product listing by collecting main images, a title, a category,
 * specs, prices and a detail-image set into one ReleaseGood object. When the launching intent
 * carries a "model" extra, initData loads that object and fills the form; otherwise the form
 * starts empty. Child screens hand back specs, prices and detail images through onActivityResult,
 * keyed by request and result codes. Several completeness checks read the label texts ("已设置" or
 * "请设置") rather than the object itself. Save and submit both validate, rebuild the image-URL
 * groups, set a verify status and post the whole object to the modify or add endpoint, and one
 * shared callback handles the reply.
 */
package com.calvovan.shop.live.activity.good.upload;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.entity.old.CommListPojo;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.entity.old.FenXiaoTab;
import com.example.kang_base.entity.old.Good;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.manager.UserManger;
import com.example.kang_base.mvvm.view.fragment.dialog.GoodTypeDialogFragment;
import com.example.kang_base.utils.IntentUtil;
import com.example.kang_base.utils.RequestBodyUtil;
import com.example.kang_base.utils.ToastUtil;
import com.example.kang_base.utils.Util;
import com.jakewharton.rxbinding2.view.RxView;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.BaseAct;
import com.calvovan.shop.live.adapter.ReleaseGoodAdapter;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.pojo.ImgData;
import com.calvovan.shop.live.pojo.ReleaseGood;
import com.calvovan.shop.live.util.GlideEngine;
import com.calvovan.shop.live.util.IUpdateViewManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * @description 发布商品
 */
public class ReleaseGoodActivity extends BaseAct {
    /**
     * Three-column grid of uploaded main images; mStringList feeds it, and a trailing empty string
     * stands for the add slot.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.et_item_title)
    EditText etItemTitle;
    /**
     * Shows the title length as "n/25"; it is updated on each text change.
     */
    @BindView(R.id.tv_textnum)
    TextView tvTextnum;
    @BindView(R.id.tv_type)
    TextView tv_type;
    /**
     * The "已设置" text on this label is the only spec-completion flag that onSUbmit checks.
     */
    @BindView(R.id.tv_specifications)
    TextView tvSpecifications;
    /**
     * The label text doubles as the price-completion flag; onActivityResult resets it to "请设置"
     * whenever specs change.
     */
    @BindView(R.id.tv_pricesetting)
    TextView tvPricesetting;
    /**
     * Submit, save and initData all treat the text "已设置" here as meaning a phoneDetail image group
     * exists.
     */
    @BindView(R.id.tv_detail)
    TextView tvDetail;//商品详情设置状态

    @BindView(R.id.rl_gooddetail)
    RelativeLayout rl_gooddetail;
    @BindView(R.id.rl_gootype)
    RelativeLayout rl_gootype;
    @BindView(R.id.divider_sharing_template)
    View dividerSharingTemplate;
    /**
     * Shown only for the GENERAL_SHOP shop type; it stays in its layout default state otherwise.
     */
    @BindView(R.id.rl_sharing_template)
    RelativeLayout rlSharingTemplate;//分享模板布局
    @BindView(R.id.rl_specifications)
    RelativeLayout rlSpecifications;//商品规格
    @BindView(R.id.rl_price)
    RelativeLayout rlPrice;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private ReleaseGoodAdapter mReleaseGoodAdapter;
    /**
     * Adapter data: the image URLs in the same order as mImgDataList, plus at most one "" add slot
     * at the end while there are fewer than five images.
     */
    private List<String> mStringList = new ArrayList<>();
    /**
     * The request payload sent to both add and modify; initData replaces it with the intent's
     * object when editing.
     */
    private ReleaseGood mReleaseGood = new ReleaseGood();
    /**
     * Uploaded main images; index 0 becomes the main image URL, and the adapter's delete position
     * indexes straight into this list, so its order must match mStringList.
     */
    private List<ImgData> mImgDataList = new ArrayList<>();
    //提交成功跳转成功页面
    private boolean mGoSuc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_good);
        // Views must be bound before initData, because initData writes to the title, category,
        // spec, price, detail and submit views.
        ButterKnife.bind(this);
        setTitleBar("发布商品", true, null, true);
        statusbar.setVisibility(View.VISIBLE);
        // Only GENERAL_SHOP shops get the sharing-template row and its divider.
        if ("GENERAL_SHOP".equals(UserManger.getUserBean().getShopType())) {
            rlSharingTemplate.setVisibility(View.VISIBLE);
            dividerSharingTemplate.setVisibility(View.VISIBLE);
        }
        initData();
        mReleaseGoodAdapter = new ReleaseGoodAdapter(mStringList, this, new ReleaseGoodAdapter.Callback() {
            @Override
            public void onclickDelete(int position) {
                // Removes the image at the adapter position, then makes sure one "" add slot
                // exists. For example, with five images and no slot, deleting one leaves four URLs
                // and no "", so a slot is appended.
                mImgDataList.remove(position);
                if (mStringList.size() == 0) {
                    mStringList.add("");
                } else {
                    boolean isHaveAdd = false;
                    for (String url : mStringList) {
                        if (url.equals("")) {
                            isHaveAdd = true;
                            break;
                        }
                    }
                    if (!isHaveAdd) {
                        mStringList.add("");
                    }
                }
                mReleaseGoodAdapter.notifyDataSetChanged();
            }

            @Override
            public void onClickadd() {
                // Opening the album goes through the permissions dispatcher instead of calling
                // openAlbum directly; onRequestPermissionsResult forwards the grant results back
                // to it.
                ReleaseGoodActivityPermissionsDispatcher.openAlbumWithPermissionCheck(ReleaseGoodActivity.this);
            }
        });

        etItemTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the whole current text; for example "新款外套" shows "4/25". Nothing here
                // stops input past 25.
                tvTextnum.setText(s.toString().length() + "/25");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        initRecycleView();
        rl_gootype.setOnClickListener(this);
        rlPrice.setOnClickListener(this);
        rl_gooddetail.setOnClickListener(this);
        rlSharingTemplate.setOnClickListener(this);
        rlSpecifications.setOnClickListener(this);
        recyclerview.setAdapter(mReleaseGoodAdapter);

        // throttleFirst drops taps within two seconds of a handled one. The button is also
        // disabled until the response callback re-enables it.
        RxView.clicks(tvSave).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                onSave();
            }
        });
        RxView.clicks(tvSubmit).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                onSUbmit();
            }
        });
    }

    /**
     * Validates in a fixed order and shows only the first missing item. Spec, price and detail are
     * judged by their label texts, the category by a non-null first category id.
     */
    private void onSUbmit() {//提交
        if (mImgDataList == null || mImgDataList.size() == 0) {
            ToastUtil.showToast(this, "请上传商品主图");
            return;
        }
        if (TextUtils.isEmpty(etItemTitle.getText().toString())) {
            ToastUtil.showToast(this, "请填写商品标题");
            return;
        }
        if (mReleaseGood.getFirstCatId() == null) {
            ToastUtil.showToast(this, "请选择商品分类");
            return;
        }
        if (!tvSpecifications.getText().toString().equals("已设置")) {
            ToastUtil.showToast(this, "请填写商品规格");
            return;
        }
        if (!tvPricesetting.getText().toString().equals("已设置")) {
            ToastUtil.showToast(this, "请填写商品价格");
            return;
        }
        if (!tvDetail.getText().toString().equals("已设置")) {
            ToastUtil.showToast(this, "请填写商品详情");
            return;
        }
        if (mReleaseGood.getItemSkuComplexDTO() != null
                && mReleaseGood.getItemSkuComplexDTO().getSpecsValues() != null
                && mReleaseGood.getItemSkuComplexDTO().getSpecsValues().size() > 0
                && tvDetail.getText().toString().equals("已设置")
                && tvPricesetting.getText().toString().equals("已设置")
                && mImgDataList.size() > 0
                && !TextUtils.isEmpty(etItemTitle.getText().toString())
                && tvSpecifications.getText().toString().equals("已设置")
                && !tv_type.getText().toString().equals("请设置")
        ) {
        }
        // Stays disabled until sendAddItemCallback runs, so a slow request can't be posted twice.
        tvSubmit.setEnabled(false);
        // Cleared and then reset from the first image, so the main image always follows the
        // current image order.
        mReleaseGood.setMainImgUrl(null);
        if (mImgDataList != null && mImgDataList.size() > 0) {
            mReleaseGood.setMainImgUrl(mImgDataList.get(0).getUrl());//主图
            ReleaseGood.UrlsBean urlsBean1 = new ReleaseGood.UrlsBean();
            urlsBean1.setType("oneToOne");
            urlsBean1.setBizType("item");
            urlsBean1.setUrlObjects(mImgDataList);
            // The urls list is expected to hold at most one oneToOne group and one phoneDetail
            // group. This step replaces the oneToOne group with a fresh one that wraps
            // mImgDataList.
            if (mReleaseGood.getUrls() == null) {
                mReleaseGood.setUrls(new ArrayList<>());
            }
            if (mReleaseGood.getUrls().size() == 0) {
                mReleaseGood.getUrls().add(urlsBean1);
            } else if (mReleaseGood.getUrls().size() == 1) {
                if ("oneToOne".equals(mReleaseGood.getUrls().get(0).getType())) {
                    mReleaseGood.getUrls().remove(0);
                    mReleaseGood.getUrls().add(urlsBean1);
                } else {
                    mReleaseGood.getUrls().add(urlsBean1);
                }
            } else {
                if ("oneToOne".equals(mReleaseGood.getUrls().get(0).getType())) {
                    mReleaseGood.getUrls().remove(0);
                } else {
                    mReleaseGood.getUrls().remove(1);
                }
                mReleaseGood.getUrls().add(urlsBean1);
            }
        }
        mReleaseGood.setItemTitle(etItemTitle.getText().toString());
        // A status of 4 is kept as it came in; otherwise submit sets 2 and save sets 1. initData
        // also hides the submit button for status 4.
        if (mReleaseGood.getVerifyStatus() != 4) {
            mReleaseGood.setVerifyStatus(2);//正式保存
        }
        mGoSuc = true;
        // An intent carrying "model" means this is an edit, so the modify endpoint is used;
        // otherwise the add endpoint is used.
        if (getIntent().hasExtra("model")) {
            mGoSuc = false;
            modifyItem();
        } else {
            mGoSuc = false;
            sendAddItem();
        }
    }

    /**
     * Save checks the spec and price lists on the object rather than the labels. A null list
     * fails, but an empty, non-null list passes. The detail label is still checked.
     */
    private void onSave() {
        if (mImgDataList == null || mImgDataList.size() == 0) {
            ToastUtil.showToast(this, "添加商品主图");
            return;
        }
        if (TextUtils.isEmpty(etItemTitle.getText().toString())) {
            ToastUtil.showToast(this, "请填写商品标题");
            return;
        }
        if (mReleaseGood.getFirstCatId() == null) {
            ToastUtil.showToast(this, "请设置商品分类");
            return;
        }
        if (mReleaseGood.getItemSkuComplexDTO() == null || mReleaseGood.getItemSkuComplexDTO().getSpecsValues() == null) {
            ToastUtil.showToast(this, "请设置商品规格");
            return;
        }
        if (mReleaseGood.getItemSkuComplexDTO() == null || mReleaseGood.getItemSkuComplexDTO().getSkuList() == null) {
            ToastUtil.showToast(this, "请设置商品价格");
            return;
        }
        if (!tvDetail.getText().toString().equals("已设置")) {
            ToastUtil.showToast(this, "请填写商品详情");
            return;
        }
        // Re-enabled by sendAddItemCallback, as with the submit button.
        tvSave.setEnabled(false);
        mReleaseGood.setMainImgUrl(null);
        if (mImgDataList != null && mImgDataList.size() > 0) {
            mReleaseGood.setMainImgUrl(mImgDataList.get(0).getUrl());//主图
            ReleaseGood.UrlsBean urlsBean1 = new ReleaseGood.UrlsBean();
            urlsBean1.setType("oneToOne");
            urlsBean1.setBizType("item");
            urlsBean1.setUrlObjects(mImgDataList);
            if (mReleaseGood.getUrls() == null) {
                mReleaseGood.setUrls(new ArrayList<>());
            }
            if (mReleaseGood.getUrls().size() == 0) {
                mReleaseGood.getUrls().add(urlsBean1);
            } else if (mReleaseGood.getUrls().size() == 1) {
                if ("oneToOne".equals(mReleaseGood.getUrls().get(0).getType())) {
                    mReleaseGood.getUrls().remove(0);
                    mReleaseGood.getUrls().add(urlsBean1);
                } else {
                    mReleaseGood.getUrls().add(urlsBean1);
                }
            } else {
                if ("oneToOne".equals(mReleaseGood.getUrls().get(0).getType())) {
                    mReleaseGood.getUrls().remove(0);
                } else {
                    mReleaseGood.getUrls().remove(1);
                }
                mReleaseGood.getUrls().add(urlsBean1);
            }
        }
        mReleaseGood.setItemTitle(etItemTitle.getText().toString());
        if (mReleaseGood.getVerifyStatus() != 4) {
            mReleaseGood.setVerifyStatus(1);//暂存
        }
        if (mImgDataList == null || mImgDataList.size() == 0) {
            ToastUtil.showToast(this, "请上传商品主图");
            return;
        }
        if (TextUtils.isEmpty(mReleaseGood.getItemTitle())) {
            ToastUtil.showToast(this, "商品标题不能为空");
            return;
        }
        JSONObject.toJSONString(mReleaseGood);
        if (getIntent().hasExtra("model")) {
            mGoSuc = false;
            modifyItem();
        } else {
            mGoSuc = false;
            sendAddItem();
        }
    }

    //初始化数据
    private void initData() {
        // Only an edit fills the form; a new item just gets the single "" add slot.
        if (getIntent().hasExtra("model")) {
            mReleaseGood = (ReleaseGood) getIntent().getSerializableExtra("model");
            if (mReleaseGood.getVerifyStatus() == 4) {
                tvSubmit.setVisibility(View.GONE);
            }
            if (mReleaseGood.getUrls() != null && mReleaseGood.getUrls().size() > 0) {
                // Only the first oneToOne group feeds the image grid. Its list becomes
                // mImgDataList, and an add slot is appended when it has fewer than five images.
                for (ReleaseGood.UrlsBean urlsBean : mReleaseGood.getUrls()) {
                    if ("oneToOne".equals(urlsBean.getType())) {//1:1
                        mImgDataList = urlsBean.getUrlObjects() != null ? urlsBean.getUrlObjects() : new ArrayList<>();
                        if (mImgDataList.size() > 0) {
                            for (ImgData imgData : mImgDataList) {
                                mStringList.add(imgData.getUrl());
                            }
                            if (mImgDataList.size() < 5) {
                                mStringList.add("");
                            }
                        }
                        break;
                    }
                }
            } else {
                mStringList.add("");
            }
            if (!TextUtils.isEmpty(mReleaseGood.getItemTitle())) {
                etItemTitle.setText(mReleaseGood.getItemTitle());
            }
            if (!TextUtils.isEmpty(mReleaseGood.getFirstCatName())) {
                tv_type.setText(mReleaseGood.getFirstCatName());
                tv_type.setTextColor(getResources().getColor(R.color.font_333333));
            }
            // Creates an empty sku holder so the spec and price checks below and later clicks can
            // call its getters.
            if (mReleaseGood.getItemSkuComplexDTO() == null) {
                ReleaseGood.ItemSkuParamsBean skuComplexDTO = new ReleaseGood.ItemSkuParamsBean();
                mReleaseGood.setItemSkuComplexDTO(skuComplexDTO);
            }
            if (mReleaseGood.getItemSkuComplexDTO().getSpecsValues() != null &&
                    mReleaseGood.getItemSkuComplexDTO().getSpecsValues().size() > 0) {
                tvSpecifications.setText("已设置");
                tvSpecifications.setTextColor(getResources().getColor(R.color.font_333333));
            }
            if (mReleaseGood.getItemSkuComplexDTO().getSkuList() != null &&
                    mReleaseGood.getItemSkuComplexDTO().getSkuList().size() > 0) {
                tvPricesetting.setText("已设置");
                tvPricesetting.setTextColor(getResources().getColor(R.color.font_333333));
            }
            if (mReleaseGood.getUrls() != null && mReleaseGood.getUrls().size() > 0) {
                for (ReleaseGood.UrlsBean urlsBean : mReleaseGood.getUrls()) {
                    if ("phoneDetail".equals(urlsBean.getType())) {//手机商品详情
                        tvDetail.setText("已设置");
                        tvDetail.setTextColor(getResources().getColor(R.color.font_333333));
                        // Stops at the first phoneDetail group; nothing else in initData follows
                        // this loop.
                        return;
                    }
                }
            }
        } else {
            mStringList.add("");
        }

    }

    //初始化RecycleView
    private void initRecycleView() {
        // Each cell gets a 4dp bottom gap, and columns 0 and 1 get a 4dp right gap. For example,
        // position 5 gives 5 % 3 = 2, the last column, so it has no right gap.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = Util.dip2px(ReleaseGoodActivity.this, 4);
                outRect.top = 0;
                outRect.left = 0;
                outRect.right = 0;
                int spanIndex = parent.getChildLayoutPosition(view) % 3;
                switch (spanIndex) {
                    case 0:
                        outRect.right = Util.dip2px(ReleaseGoodActivity.this, 4);
                        break;
                    case 1:
                        outRect.right = Util.dip2px(ReleaseGoodActivity.this, 4);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Loads the top-level categories; the dialog opens in
            // setCategoryListByParentIdCallback.
            case R.id.rl_gootype://商品类型
                getCategoryListByParentId();
                break;
            case R.id.rl_gooddetail://商品详情
                // Passes the existing phoneDetail images, or null if there are none, to the detail
                // screen under request code 3.
                List<ImgData> imgDataList = null;
                if (mReleaseGood.getUrls() != null && mReleaseGood.getUrls().size() > 0) {
                    for (ReleaseGood.UrlsBean urlsBean : mReleaseGood.getUrls()) {
                        if ("phoneDetail".equals(urlsBean.getType())) {//手机商品详情
                            imgDataList = urlsBean.getUrlObjects();
                            break;
                        }
                    }
                }
                IntentUtil.pushExtraList(this, GoodDetailAct.class, "list", imgDataList, 3);
                break;
            case R.id.rl_sharing_template:
                // The share template needs a main image. The main image URL and the trimmed title
                // are written into the payload before it is passed along with request code -1.
                if (mImgDataList == null || mImgDataList.size() == 0) {
                    ToastUtil.showToast(this, "请上传商品主图");
                    break;
                }
                mReleaseGood.setMainImgUrl(mImgDataList.get(0).getUrl());
                mReleaseGood.setItemTitle(etItemTitle.getText().toString().trim());
                IntentUtil.pushExtraObj(this, ShareTemplateAct.class, "model", mReleaseGood, -1);
                break;
            case R.id.rl_specifications://规格
                // Creates the sku holder if it is missing, then opens the spec screen with the
                // current specs under request code 1.
                if (mReleaseGood.getItemSkuComplexDTO() == null) {
                    ReleaseGood.ItemSkuParamsBean bean = new ReleaseGood.ItemSkuParamsBean();
                    mReleaseGood.setItemSkuComplexDTO(bean);
                }//等于空
                IntentUtil.pushExtraList(this, SpecificationAct.class, "list", mReleaseGood.getItemSkuComplexDTO().getSpecsValues(), 1);
                break;
            case R.id.rl_price://价格设置
                // Prices depend on specs, so the price screen opens only when at least one spec
                // value exists. It gets both the specs and the current sku list under request code
                // 2.
                if (mReleaseGood.getItemSkuComplexDTO() != null
                        && mReleaseGood.getItemSkuComplexDTO().getSpecsValues() != null
                        && mReleaseGood.getItemSkuComplexDTO().getSpecsValues().size() != 0) {
                    Intent intent = new Intent(this, GoodPriceActivity.class);
                    intent.putExtra("list", (Serializable) mReleaseGood.getItemSkuComplexDTO().getSpecsValues());
                    intent.putExtra("params", (Serializable) mReleaseGood.getItemSkuComplexDTO().getSkuList());
                    startActivityForResult(intent, 2);
                } else {
                    ToastUtil.showToast(this, "请设置商品规格");
                }
                break;
        }
    }

    //商品首次添加
    private void sendAddItem() {
        showDialog();
        // Serializes the whole payload, including urls, sku data and verify status, into the
        // request body.
        JSONObject object = (JSONObject) JSONObject.toJSON(mReleaseGood);
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).addItem(RequestBodyUtil.setBody(object));
        ApiManage.onCommRequestApi(sendAddItemCallback, call, new TypeReference<CommPojo<Object>>() {
        }.getType());
    }

    //商品编辑更新
    private void modifyItem() {
        showDialog();
        JSONObject object = (JSONObject) JSONObject.toJSON(mReleaseGood);
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).modifyItem(RequestBodyUtil.setBody(object));
        // Shares sendAddItemCallback with sendAddItem, so add and edit handle the response the
        // same way.
        ApiManage.onCommRequestApi(sendAddItemCallback, call, new TypeReference<CommPojo<Object>>() {
        }.getType());
    }

    /**
     * Dismisses the dialog and re-enables both buttons on every outcome. On success it notifies
     * the three goods-manager tab listeners by key and closes the screen. Otherwise it shows the
     * server message, or the network message when the reply is null.
     */
    private ApiCallback<CommPojo<Object>> sendAddItemCallback = new ApiCallback<CommPojo<Object>>() {
        @Override
        public void onApiDataResult(CommPojo<Object> data, int responseCode) {
            super.onApiDataResult(data, responseCode);
            dissmissDialog();
            tvSubmit.setEnabled(true);
            tvSave.setEnabled(true);
            if (data != null) {
                if (data.isStatus()) {
                    IUpdateViewManager.getInstance().notifyIUpdateView("GoodManagerTabFragment0", null);
                    IUpdateViewManager.getInstance().notifyIUpdateView("GoodManagerTabFragment1", null);
                    IUpdateViewManager.getInstance().notifyIUpdateView("GoodManagerTabFragment2", null);
                    if (mGoSuc) {
                        IntentUtil.push(ReleaseGoodActivity.this, ReleaseGoodSucAct.class, -1);
                    }
                    finish();
                } else {
                    ToastUtil.showToast(ReleaseGoodActivity.this, data.getMessage());
                }
            } else {
                ToastUtil.showToast(ReleaseGoodActivity.this, getString(R.string.net_bad));
            }
        }
    };

    /**
     * Opens the image-only gallery with compression; the chosen files are uploaded in one
     * multipart request.
     */
    void openAlbum() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isCompress(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The selection must fit the remaining slots out of five. For example,
                        // with three images, picking three fails because 3 > 5 - 3, and the toast
                        // is shown.
                        if (result.size() <= (5 - mImgDataList.size())) {
                            Map<String, RequestBody> files = new LinkedHashMap<>();
                            for (LocalMedia media : result) {
                                String compressPath = media.getCompressPath();
                                File file = new File(compressPath);
                                int extensionStart = compressPath.lastIndexOf(".");
                                // Swaps the compressed file's extension for ".jpg" and renames the
                                // file on disk before it is uploaded.
                                String s = compressPath.substring(0, extensionStart) + ".jpg";
                                File file1 = new File(s);
                                file.renameTo(file1);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file1);
                                // The key carries the filename inside it, so Retrofit's part
                                // header reads name="file"; filename="<path>". LinkedHashMap keeps
                                // the selection order.
                                files.put("file\"; filename=\"" + file1.getAbsolutePath(), requestBody);
                            }
                            dialog.show();
                            Call<ResponseBody> call1 = RetrofitUtil.getInstance().getService(ApiService.class).multiUpload(files);
                            ApiManage.onCommRequestApi(mCallMultipartCallback, call1, new TypeReference<CommListPojo<ImgData>>() {
                            }.getType());
                        } else {
                            ToastUtil.showToast(ReleaseGoodActivity.this, "图片最多5张");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Drops the trailing add slot, appends the new URLs and re-adds the slot if fewer than five
     * remain, then appends the entries to mImgDataList in the same order. For example, ["a", ""]
     * plus two uploads gives ["a", "b", "c", ""].
     */
    private ApiCallback<CommListPojo<ImgData>> mCallMultipartCallback = new ApiCallback<CommListPojo<ImgData>>() {
        @Override
        public void onApiDataResult(CommListPojo<ImgData> result, int responseCode) {
            super.onApiDataResult(result, responseCode);
            dialog.dismiss();
            if (result != null) {
                if (result.isStatus()) {
                    if (result.getEntry() != null && result.getEntry().size() > 0) {
                        mStringList.remove(mStringList.size() - 1);
                        for (ImgData data : result.getEntry()) {
                            mStringList.add(data.getUrl());
                        }
                        if (mStringList.size() < 5) {
                            mStringList.add("");
                        }
                        mImgDataList.addAll(result.getEntry());
                        mReleaseGoodAdapter.notifyDataSetChanged();
                    }
                } else {
                    onDataError(true, result.getMessage(), result.getResponseCode());
                }
            } else {
                onDataError(true, getString(R.string.net_bad), responseCode);
            }
        }
    };

    //信息分类
    private ApiCallback<CommPojo<Good>> setCategoryListByParentIdCallback = new ApiCallback<CommPojo<Good>>() {
        @Override
        public void onApiDataResult(CommPojo<Good> data, int responseCode) {
            super.onApiDataResult(data, responseCode);
            hideLoadingAndFailRetry();
            if (data != null) {
                if (data.isStatus()) {
                    if (data.getEntry() != null && data.getEntry().getRecords() != null && data.getEntry().getRecords().size() > 0) {
                        GoodTypeDialogFragment fragment = new GoodTypeDialogFragment(ReleaseGoodActivity.this, data.getEntry().getRecords(), new GoodTypeDialogFragment.Callback() {
                            @Override
                            public void onclickType(FenXiaoTab mFenXiaoTab) {
                                tv_type.setText(mFenXiaoTab.getCatName());
                                mReleaseGood.setFirstCatId(mFenXiaoTab.getId());
                                mReleaseGood.setFirstCatName(mFenXiaoTab.getCatName());
                            }
                        });
                        fragment.show(getSupportFragmentManager(), GoodTypeDialogFragment.class.getSimpleName());
                    }
                }
            }
        }
    };

    // 查询服务类目列表
    private void getCategoryListByParentId() {
        showLoadingView();
        JSONObject param = new JSONObject();
        param.put("parentCid", 0);
        param.put("pageNo", 0);
        param.put("pageSize", 0);
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).getCategoryListByParentId(RequestBodyUtil.setBody(param));
        ApiManage.onCommRequestApi(setCategoryListByParentIdCallback, call, new TypeReference<CommPojo<Good>>() {
        }.getType());
    }

    /**
     * Forwards the results to the permissions dispatcher so it can finish the pending openAlbum
     * call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ReleaseGoodActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New specs make the old price rows stale. The sku list is cleared and the price label
        // goes back to "请设置", so prices must be set again before submitting.
        if (requestCode == 1 && resultCode == 1) {
            if (mReleaseGood.getItemSkuComplexDTO() == null) {
                ReleaseGood.ItemSkuParamsBean bean = new ReleaseGood.ItemSkuParamsBean();
                mReleaseGood.setItemSkuComplexDTO(bean);
            }//等于空
            tvSpecifications.setText("已设置");
            tvSpecifications.setTextColor(getResources().getColor(R.color.font_333333));
            mReleaseGood.getItemSkuComplexDTO().setSpecsValues((List) data.getSerializableExtra("list"));
            tvPricesetting.setText("请设置");
            tvPricesetting.setTextColor(getResources().getColor(R.color.font_999999));
            mReleaseGood.getItemSkuComplexDTO().setSkuList(null);
        } else if (requestCode == 2 && resultCode == 2) {//2为商品成功
            if (mReleaseGood.getItemSkuComplexDTO() == null) {
                ReleaseGood.ItemSkuParamsBean bean = new ReleaseGood.ItemSkuParamsBean();
                mReleaseGood.setItemSkuComplexDTO(bean);
            }
            tvPricesetting.setText("已设置");
            tvPricesetting.setTextColor(getResources().getColor(R.color.font_333333));
            mReleaseGood.getItemSkuComplexDTO().setSkuList((List) data.getSerializableExtra("list"));
        } else if (resultCode == 3 && resultCode == 3) {//3为商品详情
            // A detail group that comes back with null image objects marks the detail as unset.
            // The group then replaces any existing phoneDetail group, using the same
            // one-of-each-type rule as the main images.
            ReleaseGood.UrlsBean urlsBean = (ReleaseGood.UrlsBean) data.getSerializableExtra("model");
            if (urlsBean != null && urlsBean.getUrlObjects() == null) {
                tvDetail.setText("请设置");
                tvDetail.setTextColor(getResources().getColor(R.color.font_999999));
            } else {
                tvDetail.setText("已设置");
                tvDetail.setTextColor(getResources().getColor(R.color.font_333333));
            }
            if (mReleaseGood.getUrls() == null) {
                mReleaseGood.setUrls(new ArrayList<>());
            }
            if (mReleaseGood.getUrls().size() == 0) {
                mReleaseGood.getUrls().add(urlsBean);
            } else if (mReleaseGood.getUrls().size() == 1) {
                if ("phoneDetail".equals(mReleaseGood.getUrls().get(0).getType())) {
                    mReleaseGood.getUrls().remove(0);
                    mReleaseGood.getUrls().add(urlsBean);
                } else {
                    mReleaseGood.getUrls().add(urlsBean);
                }
            } else {
                if ("phoneDetail".equals(mReleaseGood.getUrls().get(0).getType())) {
                    mReleaseGood.getUrls().remove(0);
                } else {
                    mReleaseGood.getUrls().remove(1);
                }
                mReleaseGood.getUrls().add(urlsBean);
            }
        }
    }


    /**
     * Applies the same completeness test as the empty block inside onSUbmit, reading label texts,
     * the image count, the title and the category label.
     */
    private void onSubmitStatus() {
        if (mReleaseGood.getItemSkuComplexDTO() != null
                && mReleaseGood.getItemSkuComplexDTO().getSpecsValues() != null
                && mReleaseGood.getItemSkuComplexDTO().getSpecsValues().size() > 0
                && tvDetail.getText().toString().equals("已设置")
                && tvPricesetting.getText().toString().equals("已设置")
                && mImgDataList.size() > 0
                && !TextUtils.isEmpty(etItemTitle.getText().toString())
                && tvSpecifications.getText().toString().equals("已设置")
                && !tv_type.getText().toString().equals("请设置")
        ) {
            tvSubmit.setEnabled(true);
        } else {
            tvSubmit.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the picture selector's cache directory, where the compressed and renamed upload
        // files were written.
        PictureFileUtils.deleteAllCacheDirFile(this);
    }
}
