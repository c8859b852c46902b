package com.calvovan.shop.live;

/**
 * 数据绑定信息
 *
 */
public class DataBindingInfo {

}
