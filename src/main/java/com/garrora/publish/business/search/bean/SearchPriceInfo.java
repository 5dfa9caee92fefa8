/*
 * A price range with integer bounds.
 */
package com.garrora.publish.business.search.bean;

import java.io.Serializable;

/**
 * 价格区间
 */
public class SearchPriceInfo implements Serializable {
    /**
     * Primitive ints default to 0, so an unset bound reads as 0 rather than null.
     */
    public int min;
    public int max;

    @Override
    public String toString() {
        return "SearchPriceInfo{" +
                "min=" + min +
                ", max=" + max +
                '}';
    }
}
