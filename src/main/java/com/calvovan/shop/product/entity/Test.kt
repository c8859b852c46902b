/*
 * Parcelable brand entry built only from a Parcel; a flag byte before itemTotalNum lets a null
 * count survive the round trip, 0 meaning null and 1 meaning a long follows.
 */
package com.calvovan.shop.product.entity

import android.os.Parcel
import android.os.Parcelable

class Test protected constructor(`in`: Parcel) : Parcelable {
    var id: String
    var brandName: String
    var logoImgUrl: String
    var itemTotalNum: Long? = null
    /**
     * Not parcelled, so it is always null after reading.
     */
    var agentMarketItemDTOList: List<GoodsBean>? = null

    init {
        // Each of the three strings must be present; a null one makes !! throw while reading.
        id = `in`.readString()!!
        brandName = `in`.readString()!!
        logoImgUrl = `in`.readString()!!
        itemTotalNum = if (`in`.readByte().toInt() == 0) null else `in`.readLong()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(brandName)
        dest.writeString(logoImgUrl)
        if (itemTotalNum == null) {
            dest.writeByte(0.toByte())
        } else {
            dest.writeByte(1.toByte())
            dest.writeLong(itemTotalNum!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Test> = object : Parcelable.Creator<Test> {
            override fun createFromParcel(`in`: Parcel): Test {
                return Test(`in`)
            }

            override fun newArray(size: Int): Array<Test?> {
                return arrayOfNulls(size)
            }
        }
    }
}
