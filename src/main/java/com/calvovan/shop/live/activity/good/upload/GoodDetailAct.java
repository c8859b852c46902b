/*
 * Edits a goods item's detail images and returns them to the caller. It starts from an ImgData
 * list passed in the intent and keeps two lists: mImgDataList holds the uploaded image records,
 * and mStringList holds the grid cells, one URL per image plus an empty-string "add" cell while
 * there are fewer than 10 images. Tapping add goes through the permission dispatcher to the
 * gallery; the chosen images are compressed, uploaded in a single multipart request, and the
 * returned records are appended to both lists. Save sends the records back with result code 3.
 */
package com.calvovan.shop.live.activity.good.upload;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.entity.old.CommListPojo;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.utils.ToastUtil;
import com.example.kang_base.utils.Util;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.BaseAct;
import com.calvovan.shop.live.adapter.ReleaseGoodAdapter;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.pojo.ImgData;
import com.calvovan.shop.live.pojo.ReleaseGood;
import com.calvovan.shop.live.util.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;

/**
 *
 *  商品详情添加/编辑
 *
 */
@RuntimePermissions
public class GoodDetailAct extends BaseAct {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Created in onCreate after initData, so mStringList is already filled when the adapter first
     * gets it.
     */
    private ReleaseGoodAdapter mReleaseGoodAdapter;

    /**
     * The empty string marks the add cell; code that edits this list assumes at most one such cell
     * and that it is the last element.
     */
    private List<String> mStringList = new ArrayList<>();

    private List<ImgData> mImgDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_detail);
        ButterKnife.bind(this);
        setTitleBar("商品详情", true, null, true);

        // The extra is read twice, once to test for null and once to use it; when it is missing,
        // the screen starts with no images.
        mImgDataList = (List<ImgData>) getIntent().getSerializableExtra("list") == null ? new ArrayList<>() : (List<ImgData>) getIntent().getSerializableExtra("list");
        // The layout manager is set before the adapter, and initData must run before the adapter
        // is built so the grid has its cells at first layout.
        initRecycleView();
        initData();

        mReleaseGoodAdapter = new ReleaseGoodAdapter(mStringList, this, new ReleaseGoodAdapter.Callback() {
            @Override
            public void onClickadd() {
                GoodDetailActPermissionsDispatcher.openAlbumWithPermissionCheck(GoodDetailAct.this);
            }

            @Override
            public void onclickDelete(int pos) {
                // pos is used as an index into the image records, so the grid cells and
                // mImgDataList must stay in the same order.
                mImgDataList.remove(pos);
                if (mStringList.size() != 0){
                    boolean isExsit = false;
                    // Adds an add cell only when none exists, so there is never more than one; for
                    // example, deleting from a full set of 10 images, which has no add cell,
                    // brings one back.
                    for (String string: mStringList) {
                        if(string.equals("")){
                            isExsit = true;
                            break;
                        }
                    }
                    if (!isExsit) {
                        mStringList.add("");
                    }
                } else {
                    mStringList.add("");
                }
                mReleaseGoodAdapter.notifyDataSetChanged();
            }
        });
        tvSave.setOnClickListener(this);
        recyclerview.setAdapter(mReleaseGoodAdapter);
    }

    private void initData() {
        // For example, 3 images give 3 URLs plus an add cell, 4 cells in all; 10 images give 10
        // cells with no add cell; no images give a single add cell.
        if (mImgDataList.size() > 0){
            for (ImgData imgData: mImgDataList) {
                mStringList.add(imgData.getUrl());
            }
            if (mImgDataList.size() < 10){
                mStringList.add("");
            }
        }else {
            mStringList.add("");
        }
    }

    private void initRecycleView() {
        // Three columns, filled row by row.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Every value is set on each call, because the Rect can carry values from an
                // earlier item.
                outRect.bottom = Util.dip2px(GoodDetailAct.this,4);
                outRect.top = 0;
                outRect.left = 0;
                outRect.right = 0;
                int itemPosition = parent.getChildLayoutPosition(view);
                // The column is position % 3; columns 0 and 1 get a right gap of 4dp and column 2
                // gets none, so gaps appear only between cells. For example, position 5 gives 5 %
                // 3 = 2 and a right gap of 0.
                int temp = itemPosition % 3;
                if (temp == 0) {
                    outRect.right = Util.dip2px(GoodDetailAct.this,4);
                } else if (temp == 1) {
                    outRect.right = Util.dip2px(GoodDetailAct.this,4);
                }
            }
        });
    }

    /**
     * Runs only through the dispatcher, once all three listed permissions are held; this list must
     * match the dispatcher's array.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openAlbum() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .isCompress(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The free slots are 10 minus the images already uploaded; for example,
                        // with 7 uploaded, picking 3 images goes ahead and picking 4 shows the
                        // limit toast.
                        if (result.size() <= 10 - mImgDataList.size()){
                            Map<String, RequestBody> params = new LinkedHashMap<>();
                            for (LocalMedia localMedia : result) {
                                // The compressed path is used because compression is turned on for
                                // this selection.
                                String path = localMedia.getCompressPath();
                                File file = new File(path);
                                // Swaps the extension for .jpg, so "a/b.png" becomes "a/b.jpg";
                                // the path must contain a dot, because the cut stops at the last
                                // one.
                                String newPath = path.substring(0, path.lastIndexOf(".")) + ".jpg";
                                File newFile = new File(newPath);
                                file.renameTo(newFile);
                                RequestBody requestFile =
                                        RequestBody.create(MediaType.parse("image/*"),
                                                newFile);
                                // 文件名拼接在 key 中一并提交
                                params.put("file\"; filename=\"" + newFile.getAbsolutePath(), requestFile);
                            }
                            // The dialog is dismissed in mCallMultipartCallback once a result
                            // arrives.
                            dialog.show();
                            Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).multiUpload(params);
                            // The response is parsed as a CommListPojo of ImgData and handed to
                            // mCallMultipartCallback.
                            ApiManage.onCommRequestApi(mCallMultipartCallback, call, new TypeReference<CommListPojo<ImgData>>(){}.getType());
                        }else {
                            ToastUtil.showToast(GoodDetailAct.this, "图片最多10张");
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 图片上传
     */
    private ApiCallback<CommListPojo<ImgData>> mCallMultipartCallback = new ApiCallback<CommListPojo<ImgData>>() {
        // Handles the upload result: on success it merges the returned images into both lists; a
        // failure status or a missing body goes to onDataError.
        @Override
        public void onApiDataResult(CommListPojo<ImgData> bean, int httpCode) {
            super.onApiDataResult(bean, httpCode);
            // Dismissing first closes the dialog on every outcome that reaches this method.
            dialog.dismiss();
            if (null != bean) {
                if (bean.isStatus()) {
                    if (bean.getEntry() != null && bean.getEntry().size() > 0 ){
                        // Drops the last cell, taken to be the add cell, so new URLs follow the
                        // existing images; for example, 2 images plus add, then 3 uploaded, gives
                        // 5 URLs and then a new add cell, 6 cells in all.
                        mStringList.remove(mStringList.size() - 1);
                        for (ImgData imgData: bean.getEntry()) {
                            mStringList.add(imgData.getUrl());
                        }
                        // The check uses the count after the new URLs are appended, so the add
                        // cell returns only when fewer than 10 images remain.
                        if (mStringList.size() < 10){
                            mStringList.add(""); //添加 +
                        }
                        // Records are appended in the same order as their URLs, which keeps the
                        // index sharing that the delete callback relies on.
                        mImgDataList.addAll(bean.getEntry());
                        mReleaseGoodAdapter.notifyDataSetChanged();
                    }
                } else {
                    onDataError(true, bean.getMessage(), bean.getResponseCode());
                }
            } else {
                // A null body is reported as a bad network, with the HTTP code passed along.
                onDataError(true, getString(R.string.net_bad), httpCode);
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_save:
                Intent intent = new Intent();
                ReleaseGood.UrlsBean urlsBean = new ReleaseGood.UrlsBean();
                urlsBean.setBizType("item");
                urlsBean.setType("phoneDetail");
                // With no images the url objects are left unset rather than set to an empty list.
                if (mImgDataList != null && mImgDataList.size() > 0){
                    urlsBean.setUrlObjects(mImgDataList);
                }
                intent.putExtra("model", urlsBean);
                // The caller tells this result apart by code 3 and reads the images from the
                // "model" extra.
                setResult(3, intent);
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the result on so that a granted request goes on to open the album.
        GoodDetailActPermissionsDispatcher.onRequestPermissionsResult(GoodDetailAct.this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes PictureSelector's cached files when the screen is destroyed.
        PictureFileUtils.deleteAllCacheDirFile(this);
    }
}
