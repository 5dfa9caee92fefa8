/*
 * Paging data shared by the result request and the result response.
 */
package com.garrora.publish.business.search.bean;

import java.io.Serializable;

/**
 * 搜索结果分页信息
 */
public class SearchResultPageInfo implements Serializable {
    /**
     * All four fields are primitive ints, so an object built without setting page and limit holds
     * 0 for both.
     */
    public int page;
    public int limit;
    public int max_page;
    public int count;

    @Override
    public String toString() {
        return "SearchResultPageInfo{" +
                "page=" + page +
                ", limit=" + limit +
                ", max_page=" + max_page +
                ", count=" + count +
                '}';
    }
}
