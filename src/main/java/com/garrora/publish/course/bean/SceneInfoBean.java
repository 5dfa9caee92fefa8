/*
 * Scene result with earned and total gold and experience, a learn id, a prompt status, labels,
 * card images and ConfigDataBean entries.
 */
package com.garrora.publish.course.bean;

import java.util.List;

public class SceneInfoBean {
    public int gold_num;
    public int exp_num;
    public int total_gold;
    public int total_exp;
    public int learn_id;
    public int video_prompt_status;
    public String[] label;
    public List<Card> card_list;
    public List<ConfigDataBean> Config;

    public static class Card {
        public String img;
    }
}
