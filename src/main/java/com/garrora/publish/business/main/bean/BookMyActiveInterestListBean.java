package com.garrora.publish.business.main.bean;

/**
 * 已激活权益列表
 */
public class BookMyActiveInterestListBean {
}
