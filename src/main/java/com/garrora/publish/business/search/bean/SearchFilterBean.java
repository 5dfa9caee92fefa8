/*
 * Root of the filter screen response, pairing the service option group with the category option
 * group.
 */
package com.garrora.publish.business.search.bean;

import java.io.Serializable;

/**
 * @功能: 分类筛选数据列表
 * @包名: com.garrora.publish.business.search.bean
 * @类名: SearchFilterBean
 */
public class SearchFilterBean implements Serializable {

    /**
     * service and category each carry a name and a list of CategoryFilterItemInfo nodes, and both
     * are read the same way.
     */
    public SearchFilterService service;
    public CategoryFilterInfo category;

    @Override
    public String toString() {
        return "SearchFilterBean{" +
                "service=" + service +
                ", category=" + category +
                '}';
    }
}
