/*
 * Four public String counts, one per order state, read directly without getters.
 */
package com.garrora.publish.business.main.bean;

/**
 * 订单各状态数量：待付款、待发货、待收货、售后中
 */
public class BookOrderNumberBean {
    public String unpaid;
    public String undeliver;
    public String waitdeliver;
    public String progressing;
}
