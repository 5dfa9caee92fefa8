/*
 * Serializable holder with public fields named as the record's keys; detail lists one item_id with
 * its score for each item.
 */
package com.garrora.publish.common.web.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The interaction-record form of an in-video answer.
 */
public class AnswerPostNewBean implements Serializable {
    public String chapter_union_id;
    public String content_union_id;
    public int interact_time;
    public String interact_type;
    public String interact_sub_type;
    public String content_type;
    public List<Detail> detail;

    public static class Detail implements Serializable {
        public String item_id;
        public int score;
    }
}
