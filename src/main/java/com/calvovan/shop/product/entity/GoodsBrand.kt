/*
 * Brand entry that can travel in a Parcel; writeToParcel and the Parcel constructor must keep the
 * same order of fields, since the reader takes values back in the order they were written.
 */
package com.calvovan.shop.product.entity

import android.os.Parcel
import android.os.Parcelable

/*
* 品牌分类列表
* */
class GoodsBrand() : Parcelable {
    var id: String? = null
    /** 品牌名 */
    var brandName: String? = null
    /** 品牌图标 */
    var logoImgUrl: String? = null
    /** 品牌商品总数 */
    var itemTotalNum: Long? = null
    /** 该品牌属于哪个對應的一级分类 */
    var categoryName: String? = null
    var categoryId: String? = null

    /**
     * Not written to the Parcel, so a copy made from a Parcel always has this null.
     */
    var agentMarketItemDTOList: List<GoodsBean>? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        brandName = parcel.readString()
        logoImgUrl = parcel.readString()
        // A count written as 0 because it was null comes back as 0, not null.
        itemTotalNum = parcel.readLong()
        categoryName = parcel.readString()
        categoryId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(brandName)
        parcel.writeString(logoImgUrl)
        // 读取时总会读一个 long，为空时写 0 以保持字段顺序一致
        parcel.writeLong(itemTotalNum ?: 0L)
        parcel.writeString(categoryName)
        parcel.writeString(categoryId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * lookups need.
     */
    companion object CREATOR : Parcelable.Creator<GoodsBrand> {
        override fun createFromParcel(parcel: Parcel): GoodsBrand {
            return GoodsBrand(parcel)
        }

        override fun newArray(size: Int): Array<GoodsBrand?> {
            return arrayOfNulls(size)
        }
    }
}
