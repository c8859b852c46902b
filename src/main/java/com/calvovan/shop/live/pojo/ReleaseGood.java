/*
 * Groups the data for releasing or editing a goods item into plain getter and setter holders: the
 * top-level item details, its image entries in UrlsBean, and its SKU block in ItemSkuParamsBean,
 * which holds SKU rows and spec values. No method does more than read or write one field, so no
 * call order is needed and nothing is checked. Every object and list field stays null until its
 * setter runs, and every int field starts at 0. Each class here, nested ones included, extends
 * CommonResponseResult, so an instance also carries whatever that base class holds.
 */
package com.calvovan.shop.live.pojo;

import com.example.kang_base.entity.old.CommonResponseResult;

import java.util.List;

/**
 * Holds an item's title, keyword, remarks, category, main image, image list and SKU block in one
 * object.
 */
public class ReleaseGood extends CommonResponseResult {

    /**
     * Has no access modifier, so classes in this package can read or replace it directly as well
     * as through its getter and setter.
     */
    ItemSkuParamsBean itemSkuComplexDTO;

    private String itemKeyword;//关键字
    private String itemRemarks;//备注
    private String itemTitle;//商品标题
    /**
     * As an int it accepts any value, not just 0 or 1, and an unset field reads 0, which is the
     * not-directly-on-shelf case.
     */
    private int directConfirm;//直接上架0不直接上架，1直接上架
    private int catId;//类目id，一级类目
    private int verifyStatus;//确认编辑
    /**
     * Reads 0 until set, and callers cannot tell that apart from an explicit item id of 0.
     */
    private int itemId;//商品itemid 是编辑的时候使用
    private String firstCatName;
    private String mainImgUrl;
    /**
     * Boxed Integer, unlike the int catId, so it reads null when never set while catId reads 0.
     */
    private Integer firstCatId;

    /**
     * getUrls returns the same list object that was set, so a change made through either reference
     * is seen through both.
     */
    private List<UrlsBean> urls;

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getDirectConfirm() {
        return directConfirm;
    }

    public void setDirectConfirm(int directConfirm) {
        this.directConfirm = directConfirm;
    }

    public Integer getFirstCatId() {
        return firstCatId;
    }

    public void setFirstCatId(Integer firstCatId) {
        this.firstCatId = firstCatId;
    }

    public String getFirstCatName() {
        return firstCatName;
    }

    public void setFirstCatName(String firstCatName) {
        this.firstCatName = firstCatName;
    }

    public ItemSkuParamsBean getItemSkuComplexDTO() {
        return itemSkuComplexDTO;
    }

    public void setItemSkuComplexDTO(ItemSkuParamsBean itemSkuComplexDTO) {
        this.itemSkuComplexDTO = itemSkuComplexDTO;
    }

    public String getMainImgUrl() {
        return mainImgUrl;
    }

    public void setMainImgUrl(String mainImgUrl) {
        this.mainImgUrl = mainImgUrl;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemKeyword() {
        return itemKeyword;
    }

    public void setItemKeyword(String itemKeyword) {
        this.itemKeyword = itemKeyword;
    }

    public String getItemRemarks() {
        return itemRemarks;
    }

    public void setItemRemarks(String itemRemarks) {
        this.itemRemarks = itemRemarks;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public List<UrlsBean> getUrls() {
        return urls;
    }

    public void setUrls(List<UrlsBean> urls) {
        this.urls = urls;
    }

    /**
     * Describes one image entry; several can sit in the urls list of the enclosing item.
     */
    public static class UrlsBean extends CommonResponseResult {
        /**
         * bizId : 0xw3hpnd7FwAAAAAstz1QQ==
         * bizType : icms_img_service
         * type : image/jpg
         */

        private String bizId;//iamge开头是商品大图bizid 是发布商品使用的
        /**
         * Plain String with no check against any fixed set of values.
         */
        private String bizType;
        private String type;//image/jpg
        /**
         * Null until setUrlObjects is called; its elements are ImgData.
         */
        private List<ImgData> urlObjects;

        public String getBizId() {
            return bizId;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        public String getBizType() {
            return bizType;
        }

        public void setBizType(String bizType) {
            this.bizType = bizType;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<ImgData> getUrlObjects() {
            return urlObjects;
        }

        public void setUrlObjects(List<ImgData> urlObjects) {
            this.urlObjects = urlObjects;
        }


    }

    /**
     * Carries the SKU rows in skuList and the spec entries in specsValues, with its own int itemId
     * that is set independently of the outer item's itemId and of each row's itemId.
     */
    public static class ItemSkuParamsBean extends CommonResponseResult {


        private int itemId;
        private List<SkuListBean> skuList;
        private List<SpecsValuesBean> specsValues;

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public List<SkuListBean> getSkuList() {
            return skuList;
        }

        public void setSkuList(List<SkuListBean> skuList) {
            this.skuList = skuList;
        }

        public List<SpecsValuesBean> getSpecsValues() {
            return specsValues;
        }

        public void setSpecsValues(List<SpecsValuesBean> specsValues) {
            this.specsValues = specsValues;
        }

        /**
         * One spec entry: a name, a value and two string ids, none of them checked and all null
         * until set.
         */
        public static class SpecsValuesBean extends CommonResponseResult {

            private String parentId;
            private String specsName;
            private String specsValue;
            private String specsValueId;

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public String getSpecsName() {
                return specsName;
            }

            public void setSpecsName(String specsName) {
                this.specsName = specsName;
            }

            public String getSpecsValue() {
                return specsValue;
            }

            public void setSpecsValue(String specsValue) {
                this.specsValue = specsValue;
            }

            public String getSpecsValueId() {
                return specsValueId;
            }

            public void setSpecsValueId(String specsValueId) {
                this.specsValueId = specsValueId;
            }
        }

        /**
         * One SKU row with its prices, stock counts, shelf state and property values.
         */
        public static class SkuListBean extends CommonResponseResult {

            /**
             * Stock counts mix types: channelQty, frozenQty, stockQtyWarn and totalStockQty are
             * int and read 0 when unset, while stockQty is a String and reads null, so a caller
             * comparing them must parse stockQty first.
             */
            private int channelQty;//渠道库存
            /**
             * costPrice, tradePrice, vipTradePrice and scribingPrice are Strings but retailPrice
             * is an int, so arithmetic across them needs parsing, and no decimal format is
             * enforced on the String ones.
             */
            private String costPrice;//成本价
            private String stockQty;//可用库存
            private String tradePrice;//价格，商品根据这个参数判断价格（前提开启了商品批发价格所对应的的控制规则）
            private String vipTradePrice;//价格，商品根据这个参数判断价格（前提开启了商品批发价格所对应的的控制规则）
            private int frozenQty;//冻结库存
            private String innerSkuId;//SKU内部编号
            /**
             * As an int it cannot hold a fractional value such as 19.9 directly.
             */
            private int retailPrice;//零售价
            private String scribingPrice;//原价
            /**
             * An unset row reads 0, which matches neither listed status.
             */
            private int shelfStatus;//上下架状态，1ON.2OFF
            private int skuId;//商品skuid
            private String skuImg;//商品图标 Sku属性
            /**
             * Boxed, so null means never set, unlike the int skuId which reads 0.
             */
            private Integer itemId;//商品id
            /**
             * Boxed, so it reads null when never set rather than 0.
             */
            private Integer skuPrimaryId;//更新时 sku的id值
            private int stockQtyWarn;//库存预警
            private int totalStockQty;//总库存
            /**
             * Null until set; each entry pairs a spec name with a property value.
             */
            private List<PropsValueBean> propsValue;

            public int getChannelQty() {
                return channelQty;
            }

            public void setChannelQty(int channelQty) {
                this.channelQty = channelQty;
            }

            public String getCostPrice() {
                return costPrice;
            }

            public void setCostPrice(String costPrice) {
                this.costPrice = costPrice;
            }

            public String getStockQty() {
                return stockQty;
            }

            public void setStockQty(String stockQty) {
                this.stockQty = stockQty;
            }

            public String getTradePrice() {
                return tradePrice;
            }

            public void setTradePrice(String tradePrice) {
                this.tradePrice = tradePrice;
            }

            public String getVipTradePrice() {
                return vipTradePrice;
            }

            public void setVipTradePrice(String vipTradePrice) {
                this.vipTradePrice = vipTradePrice;
            }

            public int getFrozenQty() {
                return frozenQty;
            }

            public void setFrozenQty(int frozenQty) {
                this.frozenQty = frozenQty;
            }

            public String getInnerSkuId() {
                return innerSkuId;
            }

            public void setInnerSkuId(String innerSkuId) {
                this.innerSkuId = innerSkuId;
            }

            public int getRetailPrice() {
                return retailPrice;
            }

            public void setRetailPrice(int retailPrice) {
                this.retailPrice = retailPrice;
            }

            public String getScribingPrice() {
                return scribingPrice;
            }

            public void setScribingPrice(String scribingPrice) {
                this.scribingPrice = scribingPrice;
            }

            public int getShelfStatus() {
                return shelfStatus;
            }

            public void setShelfStatus(int shelfStatus) {
                this.shelfStatus = shelfStatus;
            }

            public int getSkuId() {
                return skuId;
            }

            public void setSkuId(int skuId) {
                this.skuId = skuId;
            }

            public String getSkuImg() {
                return skuImg;
            }

            public void setSkuImg(String skuImg) {
                this.skuImg = skuImg;
            }

            public Integer getItemId() {
                return itemId;
            }

            public void setItemId(Integer itemId) {
                this.itemId = itemId;
            }

            public Integer getSkuPrimaryId() {
                return skuPrimaryId;
            }

            public void setSkuPrimaryId(Integer skuPrimaryId) {
                this.skuPrimaryId = skuPrimaryId;
            }

            public int getStockQtyWarn() {
                return stockQtyWarn;
            }

            public void setStockQtyWarn(int stockQtyWarn) {
                this.stockQtyWarn = stockQtyWarn;
            }

            public int getTotalStockQty() {
                return totalStockQty;
            }

            public void setTotalStockQty(int totalStockQty) {
                this.totalStockQty = totalStockQty;
            }

            public List<PropsValueBean> getPropsValue() {
                return propsValue;
            }

            public void setPropsValue(List<PropsValueBean> propsValue) {
                this.propsValue = propsValue;
            }

            /**
             * Pairs a spec name with the property value for this SKU; both are plain Strings with
             * no check.
             */
            public static class PropsValueBean extends CommonResponseResult {
                /**
                 * propertyValue :
                 * specsName :
                 */

                private String propertyValue;
                private String specsName;

                public String getPropertyValue() {
                    return propertyValue;
                }

                public void setPropertyValue(String propertyValue) {
                    this.propertyValue = propertyValue;
                }

                public String getSpecsName() {
                    return specsName;
                }

                public void setSpecsName(String specsName) {
                    this.specsName = specsName;
                }
            }
        }
    }
}
