/*
 * Holds the selected category ids for each of three tree levels, one string array per level.
 */
package com.garrora.publish.business.search.bean;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 课程分类选中的ids
 */
public class SearchCategoryInfo implements Serializable {
    public String[] category_one;
    public String[] category_two;
    public String[] category_three;

    /**
     * Arrays.toString prints "null" for a null array and "[]" for an empty one, so the two cases
     * stay distinct in logs.
     */
    @Override
    public String toString() {
        return "SearchCategoryInfo{" +
                "category_one=" + Arrays.toString(category_one) +
                ", category_two=" + Arrays.toString(category_two) +
                ", category_three=" + Arrays.toString(category_three) +
                '}';
    }
}
