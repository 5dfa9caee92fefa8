/*
 * Carries the new search recommendation switch value, which stays false until
 * setOpenSearchRecommend is called.
 */
package com.garrora.publish.common.event;

/**
 * 搜索推荐开关已修改
 */
public class SearchRecommendEvent {
    private boolean isOpenSearchRecommend;

    public boolean isOpenSearchRecommend() {
        return isOpenSearchRecommend;
    }

    public void setOpenSearchRecommend(boolean openSearchRecommend) {
        isOpenSearchRecommend = openSearchRecommend;
    }
}
