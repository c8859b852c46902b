package com.calvovan.shop.live.pojo;

import com.example.kang_base.entity.old.CommonResponseResult;

/**
 * 返回没有数据体的空对象
 */
public class NoContentBean extends CommonResponseResult {
}
