/*
 * Holds one named group of filter options as a list of CategoryFilterItemInfo trees;
 * SearchFilterBean uses it for its category block.
 */
package com.garrora.publish.business.search.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @功能: 分类筛选类
 * @包名: com.garrora.publish.business.search.bean
 * @类名: CategoryFilterInfo
 */
public class CategoryFilterInfo implements Serializable {

    public String name;
    /**
     * May be null when the payload lacks it; toString then prints "null", and callers must check
     * before iterating.
     */
    public List<CategoryFilterItemInfo> list;

    @Override
    public String toString() {
        return "CategoryFilterInfo{" +
                "name='" + name + '\'' +
                ", list=" + list +
                '}';
    }


}
