/*
 * Declares the HTTP endpoints the app calls on its backend, with relative paths grouped by prefix
 * into order, user, live, product, commission and settlement services. Retrofit builds an
 * implementation through RetrofitUtil.getService, resolving each path against the shared base URL
 * and sending it through the OkHttp client whose interceptor adds client, version, token and shop
 * type headers. Every method returns an unexecuted Call<ResponseBody>, and request bodies arrive
 * as prebuilt RequestBody or multipart parts, so building JSON and parsing replies stays with
 * callers. Several methods share one path and differ only in HTTP method or query parameters.
 */
package com.calvovan.shop.live.api;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Calling a method only creates a Call, which the caller must execute or enqueue once; each
 * returned ResponseBody holds its connection until closed. No converter is registered, so only
 * RequestBody, MultipartBody.Part and ResponseBody pass through as they are, and query values are
 * sent through toString. The shopCount variant taking itemType omits that parameter when given
 * null, because Retrofit skips null query values. createshopOrder and shopOrderCreate post to the
 * same path, while detail posts a body and detailById sends itemId as a GET query on one shared
 * path.
 */
public interface ApiService {


    /**
     * 云仓 -- 获取订单状态数量
     */
    @GET("orderservice/order/shop/count")
    Call<ResponseBody> shopCount(@Query("itemType") Integer itemType, @Query("orderStatus") int orderStatus);

    /**
     * 云仓 -- 获取业务4种状态数量
     */
    @GET("orderservice/order/shop/count")
    Call<ResponseBody> shopCount(@Query("orderStatus") Integer orderStatus, @Query("queryAfterSale") boolean queryAfterSale);

    /**
     * 获取售后数量
     */
    @GET("orderservice/afterSale/shop/count")
    Call<ResponseBody> afterSaleCount();

    /**
     * 按商品类型获取售后数量
     */
    @GET("orderservice/afterSale/shop/count")
    Call<ResponseBody> afterSaleCount(@Query("itemType") int itemType);

    /**
     * b2c获取订单状态数（订单页）
     */
    @GET("orderservice/order/shop/queryShopOrderData")
    Call<ResponseBody> queryShopOrderData();


    /**
     * 获取用户信息-根绝token获取
     */
    @POST("userservice/shop/info")
    Call<ResponseBody> shopInfo(@Body RequestBody requestBody);

    /**
     * 获取百家云cpsCode信息
     */
    @GET("userservice/shopMemberDispose/detail")
    Call<ResponseBody> shopMemberDisposedetail(@Query("shopId") String companyId);

    /**
     * 获取店铺信息
     */
    @GET("userservice/shopShow/baseInfo")
    Call<ResponseBody> baseInfo(@Query("companyId") String companyId);

    /**
     * 店主获取access 获取小程序码接口
     */
    @GET("userservice/shop/getCustomerLoginShopWxACode")
    Call<ResponseBody> getCustomerLoginShopWxACode(@Query("companyId") String companyId);

    /**
     * 查看商家的提货期
     */
    @POST("userservice/shop/openProcess")
    Call<ResponseBody> openProcess();

    /**
     * 短信登录申请开店
     */
    @POST("userservice/login/doSmsLoginForApplyShop")
    Call<ResponseBody> doSmsLoginForApplyShop(@Body RequestBody requestBody);

    /**
     * 发送短信验证码
     */
    @POST("userservice/sms/sendCode")
    Call<ResponseBody> sendCode(@Body RequestBody requestBody);


    /**
     * 发送直播消息
     */
    @POST("kanglive/live/v1/sendNoticeMsg")
    Call<ResponseBody> sendNoticeMsg(@Body RequestBody requestBody);

    /**
     * 子账户基本信息(获取直播清单和直播结束结束监听用到)
     */
    @GET("userservice/shopNotice/tips")
    Call<ResponseBody> shopNoticeTips();

    /**
     * Takes no arguments, so the only caller-specific data sent is the token, shop type and other
     * headers the shared client's interceptor adds.
     */
    @GET("kanglive/live/v1/createUserSign")
    Call<ResponseBody> createUserSign();

    /**
     * 获取有效版本信息
     */
    @GET("kanglive/appVersion/v2/getLatestVersion")
    Call<ResponseBody> getLatestVersion();


    /**
     * 批量上传图片
     */
    @Multipart
    @POST("productservice/img/multiUpload")
    Call<ResponseBody> multiUpload(@PartMap Map<String, RequestBody> map);

    /**
     * 上传单张图片
     */
    @Multipart
    @POST("productservice/img/upload")
    Call<ResponseBody> imgUpload(@Part MultipartBody.Part file);

    /**
     * 查询店铺商品列表
     */
    @POST("productservice/product/item/getShopItemList")
    Call<ResponseBody> getShopItemList(@Body RequestBody params);

    /**
     * The trailing slash stays in the resolved URL, so this path differs from the market subpaths
     * used by getListByCatId and agentMarketHome.
     */
    @POST("productservice/product/agentitem/market/")
    Call<ResponseBody> agentitemMarket(@Body RequestBody params);

    /**
     * 由商品id查询服务市场同类供货商品 -- 同款
     */
    @POST("productservice/shop/item/detail")
    Call<ResponseBody> detail(@Body RequestBody requestBody);

    /**
     * 店铺商品失效--自有货品
     */
    @GET("productservice/product/item/deleteItem")
    Call<ResponseBody> deleteItem(@Query("itemId") int itemId);

    /**
     * 商品上架提交审核-自有货品
     */
    @GET("productservice/product/itemVerify/submitItem")
    Call<ResponseBody> submitItem(@Query("itemId") int itemId);

    /**
     * 查询商品skuId--自有货品
     */
    @GET("productservice/shop/item/detail")
    Call<ResponseBody> detailById(@Query("itemId") int itemId);

    /**
     * 按条件查询商品概要信息
     * 服务市场遍历，带筛选
     */
    @GET("productservice/product/search/market")
    Call<ResponseBody> searchItemSummary(@QueryMap Map<String, Object> params);

    /**
     * 查找服务市场商品-分类页-分类下商品列表（分页）
     */
    @POST("productservice/product/agentitem/market/getListByCatIdV2")
    Call<ResponseBody> getListByCatId(@Body RequestBody params);

    /**
     * 根据分类id向上类推，获取类目名称--服务市场分类详情--添加货品
     */
    @POST("productservice/product/category/getCategoryListByParentId")
    Call<ResponseBody> getCategoryListByParentId(@Body RequestBody body);

    /**
     * 查询服务市场商品分类-全局(v2) -- 添加云仓货品
     */
    @POST("productservice/product/agentitem/category/getCategoryListByParentIdV2")
    Call<ResponseBody> getCategoryListByParentIdV2(@Body RequestBody body);

    /**
     * 获取我的服务市场商品（搜索） --云仓
     */
    @POST("productservice/product/agentitem/self/getListByAgentCompanyIdV2")
    Call<ResponseBody> getListByAgentCompanyId(@Body RequestBody params);

    /**
     * 获取服务市场上架的商品（搜索） --添加货品
     */
    @POST("productservice/product/agentitem/self/")
    Call<ResponseBody> getSelfList(@Body RequestBody requestBody);

    /**
     * 调整自有商品列表排序
     */
    @GET("productservice/product/agentitem/self/sort")
    Call<ResponseBody> sort(@Query("agentItemId") long agentItemId, @Query("sort") long sort);

    /**
     * 提交货品
     */
    @POST("productservice/shop/item/addItem")
    Call<ResponseBody> addItem(@Body RequestBody params);

    /**
     * 商品信息更新
     */
    @POST("productservice/shop/item/modifyItem")
    Call<ResponseBody> modifyItem(@Body RequestBody params);

    /**
     * 修改商品库存-自有货品
     */
    @POST("productservice/product/itemsku/shelfItem")
    Call<ResponseBody> shelfItem(@Body RequestBody requestBody);

    /**
     * 查询直播商品 默认皆为上架商品
     */
    @GET("kanglive/live/v1/queryLiveItems")
    Call<ResponseBody> queryLiveItems(@Query("liveId") long liveId);

    /**
     * 推荐商品
     */
    @POST("kanglive/live/v1/recommandItemsOnLiving")
    Call<ResponseBody> recommandItemsOnLiving(@Body RequestBody params);

    /**
     * 在直播中添加、下架商品  --- 实际接口为 永久上、下架商品
     */
    @POST("kanglive/live/v1/manageItemsOnLiving")
    Call<ResponseBody> manageItemsOnLiving(@Body RequestBody params);

    /**
     * 查询当前正在直播期间的房间
     */
    @GET("kanglive/live/v1/findDetail")
    Call<ResponseBody> findDetail(@Query("liveId") long liveId);

    /**
     * Both liveId and dataType are appended as query parameters; nothing here limits dataType to
     * particular values.
     */
    @GET("kanglive/live/v1/getLivingData")
    Call<ResponseBody> getLivingData(@Query("liveId") long liveId, @Query("dataType") int dataType);

    /**
     * 关闭直播预告
     */
    @GET("kanglive/live/v1/closeReservedLive")
    Call<ResponseBody> closeReservedLive(@Query("liveId") long liveId);

    /**
     * 店主直播主页列表
     */
    @GET("kanglive/live/v1/anchorLiveList")
    Call<ResponseBody> anchorLiveList(@QueryMap Map<String, Object> params);

    /**
     * Only the liveId is sent, as a query parameter on a GET, whereas endLive takes an arbitrary
     * query map.
     */
    @GET("kanglive/live/v1/startLive")
    Call<ResponseBody> startLive(@Query("liveId") long liveId);

    /**
     * 结束直播
     */
    @GET("kanglive/live/v1/endLive")
    Call<ResponseBody> endLive(@QueryMap Map<String, Object> params);

    /**
     * 注册视频直播直播发起新申请
     */
    @POST("kanglive/live/v1/apply")
    Call<ResponseBody> apply(@Body RequestBody params);

    /**
     * 获取直播间最近的评论列表
     */
    @GET("kanglive/live/v1/lastCommentList")
    Call<ResponseBody> lastCommentList(@Query("liveId") long liveId);

    /**
     * 发送聊天消息
     */
    @POST("kanglive/live/v1/addChatRecord")
    Call<ResponseBody> addChatRecord(@Body RequestBody requestBody);


    /*
     * 下架商品
     * */
    @GET("productservice/product/agentitem/self/downshelf")
    Call<ResponseBody> downshelf(@Query("agentItemId") long id);

    /*
     * 开店里程碑
     * */
    @GET("commission-service/invite/company-invitation-code")
    Call<ResponseBody> invitationCode();

    /*
     * 人脸ocr识别
     * */
    @GET("kanglive/live/member/v1/getOcrSign")
    Call<ResponseBody> getOcrSign(@Query("nonceStr") String nonce);

    /*
     * 人脸识别签名
     * */
    @GET("kanglive/live/member/v1/getFaceId")
    Call<ResponseBody> getFaceId(@QueryMap Map<String, String> params);

    /**
     * No parameters, so any per-user distinction can come only from the headers the interceptor
     * adds.
     */
    @GET("kanglive/live/member/v1/verifyStatus")
    Call<ResponseBody> verifyStatus();

    /**
     * The body is sent as given; the caller chooses its media type, for example RetrofitUtil.JSON
     * for a JSON string.
     */
    @POST("kanglive/live/member/v1/verifySuccess")
    Call<ResponseBody> verifySuccess(@Body RequestBody requestBody);

    /**
     * 播前动态
     */
    @GET("kanglive/live/v3/getLiveBannerList")
    Call<ResponseBody> getLiveBannerList();

    /**
     * 创建订单
     */
    @POST("orderservice/shopOrder/create")
    Call<ResponseBody> createshopOrder(@Body RequestBody requestBody);

    /**
     * 组装订单
     */
    @POST("orderservice/shopOrder/create")
    Call<ResponseBody> shopOrderCreate(@Body RequestBody requestBody);

    /**
     * b2c下单支付
     */
    @POST("settleservice/trade/kxp-order-pay")
    Call<ResponseBody> kxpOrderPay(@Body RequestBody requestBody);

    /**
     * 商城佣金设置
     */
    @GET("productservice/product/clouditem/check-Setting")
    Call<ResponseBody> checkSetting();

    /**
     * 商城佣金设置
     */
    @POST("productservice/product/clouditem/increase-save")
    Call<ResponseBody> increaseSave(@Body RequestBody requestBody);

    /**
     * 设置佣金设置
     */
    @GET("productservice/product/clouditem/increase-setting")
    Call<ResponseBody> increaseSetting();


    /*
     * 邀请同事
     * */
    @GET("commission-service/invite/cloud-team-info")
    Call<ResponseBody> cloudTeamInfo();

    /*
     * 累计及收益详情
     * */
    @GET("orderservice/cloudWarehouse/AccumulatedAndTodayEarningsDetail")
    Call<ResponseBody> accumulatedAndTodayEarningsDetail();

    /*
     * 结算卡
     * */
    @GET("settleservice/fund-account/show")
    Call<ResponseBody> accountShow();

    /**
     * The method name differs from the path it posts to (redirectLive), so search by path when
     * tracing server calls.
     */
    @POST("kanglive/live/v3/redirectLive")
    Call<ResponseBody> directLive(@Body RequestBody body);

    /**
     * 获取直播间数据
     */
    @GET("kanglive/live/v3/redirectLiveDetail")
    Call<ResponseBody> redirectLiveDetail(@QueryMap Map<String, Object> params);

    /**
     * 获取直播商品
     */
    @GET("kanglive/live/v3/redirectMarket")
    Call<ResponseBody> redirectMarket(@QueryMap Map<String, Object> params);

    /**
     * GET with no parameters under the same market prefix as agentitemMarket.
     */
    @GET("productservice/product/agentitem/market/agentMarketHome")
    Call<ResponseBody> agentMarketHome();

    /**
     * Posts a caller-built body; the result comes back in the raw ResponseBody for the caller to
     * parse.
     */
    @POST("kanglive/live/v3/getItemCommissionByRate")
    Call<ResponseBody> getItemCommissionByRate(@Body RequestBody body);

    /**
     * Posts to getCloudMasterItemList even though the method is named getCloudMasterSelfList.
     */
    @POST("productservice/product/item/getCloudMasterItemList")
    Call<ResponseBody> getCloudMasterSelfList(@Body RequestBody body);

    /**
     * Unlike redirectLiveDetail and redirectMarket, it sends no query map, so the list is scoped
     * only by request headers.
     */
    @GET("kanglive/live/v3/myOwnRedirectLiveList")
    Call<ResponseBody> myOwnRedirectLiveList();

    /**
     * Pairs with directLive: both post a caller-built body, here to cancelRedirectLive.
     */
    @POST("kanglive/live/v3/cancelRedirectLive")
    Call<ResponseBody> cancelDirectLive(@Body RequestBody body);

}
