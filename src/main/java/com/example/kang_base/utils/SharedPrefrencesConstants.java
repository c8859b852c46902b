package com.example.kang_base.utils;

/**
 * 配置SharedPreferences键值
 */
public interface SharedPrefrencesConstants {
    /**
     * 是否隐藏金额
     */
    public static final String MONEYVISIBLE = "moneyvisible";

    //TOKEN
    public static final String TOKEN = "token";
    //用户信息
    public static final String USERINFO = "userinfo";

    //获取app唯一标识
    public static final String UUID="uuid";

    //是否第一次进入
    public static final String ISFIRST = "isfirst";
    //上一次刷新数据时间
    public static final String LASTUPDATETIME = "lastupdatetime";

    //搜索历史
    public static final String SEARCHHISTORY="searchhistory";
    //是否第一次发布商品
    public static final String RELEASEGOOD = "releasegood";
    //提现记录底部弹框
    public static final String TIXIANFIRST = "tixianfirst";

    //上次使用的美颜程度
    public static final String MEIYANLEVER = "MeiYanLever";
    //上次使用的美白程度
    public static final String MMEIBAILEVER = "mMeiBaiLever";
    //上次使用的红润程度
    public static final String MHONGRUNLEVER = "mHongRunLever";
    //上次上传的图片
    public static final String UPLOADIMAGEPATH = "uploadimagepath";
    //是否是同意服务协议
    public static final String HAS_AGREE_AGREEMENT = "has_agree_agreement";
    //获取手机号
    public static final String PHONE = "phone";
    //cid
    public static final String CID = "cId";
    //eyehome余额
    public static final String EYEHOMEMONEY = "eyehomemoney";
    //正在直播的商品id
    public static final String ITEMID = "itemId";
}
