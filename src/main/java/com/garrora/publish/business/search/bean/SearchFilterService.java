/*
 * Holds the service filter group as a title and its option nodes.
 */
package com.garrora.publish.business.search.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @功能: 服务分类
 * @包名: com.garrora.publish.business.search.bean
 * @类名: SearchFilterService
 */
public class SearchFilterService implements Serializable {

    public String name;
    /**
     * Same shape as CategoryFilterInfo but a separate type, so a change to one does not carry over
     * to the other.
     */
    public List<CategoryFilterItemInfo> list;

    @Override
    public String toString() {
        return "SearchFilterService{" +
                "name='" + name + '\'' +
                ", list=" + list +
                '}';
    }
}
