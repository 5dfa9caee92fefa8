package com.garrora.publish.business.main.bean;

import java.util.ArrayList;

/**
 * 未使用优惠券列表
 */
public class MainCouponUnusedListBean extends ArrayList<MainCouponUnusedBean> {
}
