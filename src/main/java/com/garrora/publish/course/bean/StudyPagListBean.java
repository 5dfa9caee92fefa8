/*
 * Pairs a ZYPraiseAwardType with a string map of coin data, exposed through plain getters and
 * setters.
 */
package com.garrora.publish.course.bean;

import com.garrora.publish.common.pag.enums.PagTransitionEnums;

import java.util.Map;

public class StudyPagListBean {
    private PagTransitionEnums.ZYPraiseAwardType index;
    private Map<String, String> coinData;

    public PagTransitionEnums.ZYPraiseAwardType getIndex() {
        return index;
    }

    public void setIndex(PagTransitionEnums.ZYPraiseAwardType index) {
        this.index = index;
    }

    public Map<String, String> getCoinData() {
        return coinData;
    }

    /**
     * Stores the caller's map itself rather than a copy, so later changes the caller makes to it
     * show through getCoinData.
     */
    public void setCoinData(Map<String, String> coinData) {
        this.coinData = coinData;
    }
}
