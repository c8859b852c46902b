/*
 * Declares no fields of its own; it only carries what CommonResponseResult holds.
 */
package com.calvovan.shop.live.pojo;

import com.example.kang_base.entity.old.CommonResponseResult;

public class UpdateApp extends CommonResponseResult {
}
