/*
 * Plain request body holding only the activation code string.
 */
package com.garrora.publish.business.main.bean;

/**
 * 激活码激活请求体
 */
public class ActivatePostBean {
    public String code;
}
