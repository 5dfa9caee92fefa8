/*
 * Sort settings of the result request, held as strings.
 */
package com.garrora.publish.business.search.bean;

import java.io.Serializable;

/**
 * 搜索结果排序条件
 */
public class SearchSortInfo implements Serializable {
    /**
     * An unset sort field is null, not an empty string.
     */
    public String sales_volume;
    public String spu_level;

    @Override
    public String toString() {
        return "SearchSortInfo{" +
                "sales_volume='" + sales_volume + '\'' +
                ", spu_level='" + spu_level + '\'' +
                '}';
    }
}
