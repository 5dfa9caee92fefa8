/*
 * Wraps a list of ItemBean entries. publicity_type is an int, while link_type and show_client are
 * strings, so checks on link_type compare text such as "0".
 */
package com.garrora.publish.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 运营宣传位列表
 */
public class BookSpreadBean implements Serializable {
    public List<ItemBean> list;

    /**
     * publicity_type 1 弹窗；show_client 展示端；link_type "0" 不跳转
     */
    public static class ItemBean implements Serializable {
        public String id;
        public String title;
        public int publicity_type;
        public String show_client;
        public String show_img;
        public String link_url;
        public String link_type;
    }
}
