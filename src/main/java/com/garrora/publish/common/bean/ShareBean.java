/*
 * Serializable set of public strings covering identity and channel, share title, description,
 * image and page URL, and card and SKU details.
 */
package com.garrora.publish.common.bean;

import java.io.Serializable;

/**
 * 分享信息：请求时带 unionid，返回分享链接、文案与星卡信息
 */
public class ShareBean implements Serializable {
    public String unionid;
    public String channelName;
    public String title;
    public String description;
    public String img;
    public String webpageUrl;
    public String card_name;
    public String star_img_url;
    public String show_msg;
    public String code_content;
    public String sku_name;
    public String sku_unid;
}
