/*
 * One unused coupon prompt: an id, the title and button text to show, and a jumpUrl.
 */
package com.garrora.publish.business.main.bean;

/**
 * 首页底部未使用优惠券提示
 */
public class MainCouponUnusedBean {
    private String id;
    private String couponTitle;
    private String buttonText;
    private String jumpUrl;

    public String getId() {
        return id;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
