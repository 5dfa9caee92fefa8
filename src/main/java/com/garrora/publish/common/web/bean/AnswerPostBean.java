package com.garrora.publish.common.web.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An answer to an in-video question as the question page reports it.
 */
public class AnswerPostBean implements Serializable {
    public String unionid;
    public String traceid;
    public int answer_type;
    public int ans_duration;
    public List<Answer> answer;

    public static class Answer implements Serializable {
        public String queId;
        public int ansRes;
    }
}
