/*
 * Ranking response: avatar, nickname, label, two jump urls, a lottie asset and the level number.
 */
package com.garrora.publish.course.bean;

public class MyLevelRankingBean {
    public String avatar;
    public String nickname;
    public String ranking_label;
    public String my_jump_url;
    public String ranking_jump_url;
    public String level_lottie;
    public int level;
}
