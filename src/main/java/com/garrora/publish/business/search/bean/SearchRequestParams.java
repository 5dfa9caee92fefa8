/*
 * The body of the search result request, combining the keyword, paging, sort order, base filter
 * and tags.
 */
package com.garrora.publish.business.search.bean;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 搜索结果列表请求参数
 */
public class SearchRequestParams implements Serializable {
    public String key_word;
    public SearchResultPageInfo page_info;
    public SearchSortInfo sort;
    public SearchBaseInfo base;
    /**
     * Printed with Arrays.toString, which gives "null" when no tags are set.
     */
    public String[] tag;

    /**
     * Nested objects print through their own toString methods, so the whole request shows in one
     * line.
     */
    @Override
    public String toString() {
        return "SearchRequestParams{" +
                "key_word='" + key_word + '\'' +
                ", page_info=" + page_info +
                ", sort=" + sort +
                ", base=" + base +
                ", tag=" + Arrays.toString(tag) +
                '}';
    }
}
