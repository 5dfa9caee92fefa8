/*
 * Groups the price and category parts of the base filter sent inside SearchRequestParams.
 */
package com.garrora.publish.business.search.bean;

import java.io.Serializable;

/**
 * 基础筛选条件：价格区间与分类
 */
public class SearchBaseInfo implements Serializable {
    /**
     * Either part may be left null; toString then prints "null" for it.
     */
    public SearchPriceInfo price;
    public SearchCategoryInfo category;

    @Override
    public String toString() {
        return "SearchBaseInfo{" +
                "price=" + price +
                ", category=" + category +
                '}';
    }
}
