/*
 * Serializable e-book record holding column and content identifiers, a title and an integer
 * download flag.
 */
package com.garrora.publish.common.bean;

import java.io.Serializable;

/**
 * 电子书；download 1 可下载
 */
public class EBookBean implements Serializable {
    public String column_id;
    public String min_column_id;
    public String unionid;
    public String content_id;
    public String title;
    public int download;
}
