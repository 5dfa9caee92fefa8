/*
 * Holds a parsed guidance response. Gson fills two lists, one of rule entries and one of page
 * entries, by matching each field's SerializedName to a snake_case JSON key. The getters and
 * setters pass values through without checks. Callers read the lists and choose entries by their
 * integer fields; nothing here filters, sorts or links a rule to a page.
 */
package com.garrora.publish.business.intelligence.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class IntelVideoGuidanceBean implements Serializable {
    /**
     * Null if the key is absent from the response; an empty JSON array gives an empty list.
     */
    @SerializedName("guide_rule")
    private List<GuideRuleDTO> guideRule;
    /**
     * Follows the same rule as guideRule: a missing key leaves null, so check before iterating.
     */
    @SerializedName("guide_page")
    private List<GuidePageDTO> guidePage;

    public List<GuideRuleDTO> getGuideRule() {
        return guideRule;
    }

    public void setGuideRule(List<GuideRuleDTO> guideRule) {
        this.guideRule = guideRule;
    }

    public List<GuidePageDTO> getGuidePage() {
        return guidePage;
    }

    public void setGuidePage(List<GuidePageDTO> guidePage) {
        this.guidePage = guidePage;
    }

    /**
     * One rule entry. Every numeric field is a plain int, so a key missing from the JSON leaves it
     * at 0, and that is indistinguishable from a 0 sent by the server.
     */
    public static class GuideRuleDTO implements Serializable {
        @SerializedName("equit_type")
        private int equitType;
        @SerializedName("remind_type")
        private int remindType;
        /**
         * Kept as two independent ints read from separate keys; how a key and its value combine is
         * left to callers.
         */
        @SerializedName("try_rule_val")
        private int tryRuleVal;
        @SerializedName("try_rule_key")
        private int tryRuleKey;
        @SerializedName("show_rule")
        private int showRule;
        /**
         * Start and end are stored as given; nothing checks that start is not after end.
         */
        @SerializedName("rule_auth_day_start")
        private int ruleAuthDayStart;
        @SerializedName("rule_auth_day_end")
        private int ruleAuthDayEnd;
        /**
         * Text fields stay null when their keys are missing, so display code must allow for null.
         */
        @SerializedName("desc_txt")
        private String descTxt;
        @SerializedName("btn_txt")
        private String btnTxt;
        /**
         * Stored as a raw string from the url key, with no parsing or validation here.
         */
        @SerializedName("url")
        private String url;
        /**
         * Another pair of ints read from separate keys, with the same 0 default when absent.
         */
        @SerializedName("hide_rule_key")
        private int hideRuleKey;
        @SerializedName("hide_rule_val")
        private int hideRuleVal;

        public int getEquitType() {
            return equitType;
        }

        public void setEquitType(int equitType) {
            this.equitType = equitType;
        }

        public int getTryRuleKey() {
            return tryRuleKey;
        }

        public void setTryRuleKey(int tryRuleKey) {
            this.tryRuleKey = tryRuleKey;
        }

        public int getTryRuleVal() {
            return tryRuleVal;
        }

        public void setTryRuleVal(int tryRuleVal) {
            this.tryRuleVal = tryRuleVal;
        }

        public int getShowRule() {
            return showRule;
        }

        public void setShowRule(int showRule) {
            this.showRule = showRule;
        }

        public int getRuleAuthDayStart() {
            return ruleAuthDayStart;
        }

        public void setRuleAuthDayStart(int ruleAuthDayStart) {
            this.ruleAuthDayStart = ruleAuthDayStart;
        }

        public int getRuleAuthDayEnd() {
            return ruleAuthDayEnd;
        }

        public void setRuleAuthDayEnd(int ruleAuthDayEnd) {
            this.ruleAuthDayEnd = ruleAuthDayEnd;
        }

        public int getRemindType() {
            return remindType;
        }

        public void setRemindType(int remindType) {
            this.remindType = remindType;
        }

        public String getDescTxt() {
            return descTxt;
        }

        public void setDescTxt(String descTxt) {
            this.descTxt = descTxt;
        }

        public String getBtnTxt() {
            return btnTxt;
        }

        public void setBtnTxt(String btnTxt) {
            this.btnTxt = btnTxt;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getHideRuleKey() {
            return hideRuleKey;
        }

        public void setHideRuleKey(int hideRuleKey) {
            this.hideRuleKey = hideRuleKey;
        }

        public int getHideRuleVal() {
            return hideRuleVal;
        }

        public void setHideRuleVal(int hideRuleVal) {
            this.hideRuleVal = hideRuleVal;
        }
    }

    /**
     * One page entry. It shares the equit_type, desc_txt, btn_txt and url keys with rule entries,
     * so the same JSON names map into both nested types.
     */
    public static class GuidePageDTO implements Serializable {
        @SerializedName("equit_type")
        private int equitType;
        /**
         * Like every int here, this defaults to 0 when the key is absent.
         */
        @SerializedName("player_type")
        private int playerType;
        @SerializedName("desc_txt")
        private String descTxt;
        /**
         * Holds the img value as a raw string, or null if it is missing.
         */
        @SerializedName("img")
        private String img;
        @SerializedName("btn_txt")
        private String btnTxt;
        @SerializedName("url")
        private String url;

        public int getEquitType() {
            return equitType;
        }

        public void setEquitType(int equitType) {
            this.equitType = equitType;
        }

        public int getPlayerType() {
            return playerType;
        }

        public void setPlayerType(int playerType) {
            this.playerType = playerType;
        }

        public String getDescTxt() {
            return descTxt;
        }

        public void setDescTxt(String descTxt) {
            this.descTxt = descTxt;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getBtnTxt() {
            return btnTxt;
        }

        public void setBtnTxt(String btnTxt) {
            this.btnTxt = btnTxt;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
