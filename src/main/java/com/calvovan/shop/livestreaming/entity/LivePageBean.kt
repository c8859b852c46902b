/*
 * Plain holder for a company id and page number, both optional strings.
 */
package com.calvovan.shop.livestreaming.entity

class LivePageBean constructor(
    var companyId: String? = null,
    var pageNum: String? = null
  )
