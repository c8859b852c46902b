/*
 * Shared string constants kept in a companion of an interface: three shop-type identifiers whose
 * values equal their names, and map keys for status, message, event, paging, category, status-name
 * and type entries.
 */
package com.example.kang_base.constants

interface Constant {
    companion object {
        //云仓商城大师版
        const val CLOUD_MASTER = "CLOUD_MASTER"

        //云仓商城
        const val CLOUD_SHOP = "CLOUD_SHOP"

        //普通商城
        const val GENERAL_SHOP = "GENERAL_SHOP"

        const val MAP_KEY_SELF_ITEM = "selfItem"
        const val MAP_KEY_MESSAGE = "message"
        const val MAP_KEY_STATUS = "status"
        const val MAP_KEY_EVENT = "event"

        const val MAP_KEY_PAGE_NUM="pageNum"
        const val MAP_KEY_PAGE_SIZE="pageSize"
        const val MAP_KEY_FIRST_CATEGORY_ID="firstCategoryId"
        const val MAP_KEY_STATUS_NAMES="statusNames"
        const val MAP_KEY_TYPE="type"
    }
}
