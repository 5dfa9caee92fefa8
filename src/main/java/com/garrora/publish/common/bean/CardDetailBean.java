/*
 * card_type is a string code, while user_card_star is an int that reads 0 until set.
 */
package com.garrora.publish.common.bean;

import java.io.Serializable;

/**
 * 任务卡片；card_type "1" 无星 "2" 有星
 */
public class CardDetailBean implements Serializable {
    public String card_name;
    public String card_type;
    public String column_unionid;
    public String jump_url;
    public String star_img_url;
    public int user_card_star;
}
