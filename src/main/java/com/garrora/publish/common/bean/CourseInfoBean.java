/*
 * price is kept as a string and benefit as a list of strings.
 */
package com.garrora.publish.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程购买信息：价格、下单链接与权益
 */
public class CourseInfoBean implements Serializable {
    public String price;
    public String order_url;
    public List<String> benefit;
}
