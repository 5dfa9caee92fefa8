/*
 * Shared constants for search: codes for the page that hosts the search box, the result page size,
 * style labels, the filter keys tag and category_one to category_three, texts for the category
 * filter, and keys for search history.
 */
package com.garrora.publish.business.search;

/**
 * 搜索
 *
 */
public class SearchConst {

    //搜索框入口
    public final static int MAIN_USER_SEARCH_BOX_HOME_PAGE = 0;
    public final static int MAIN_USER_SEARCH_BOX_SEARCH_PAGE= 1;
    public final static int MAIN_USER_SEARCH_BOX_RESULT_PAGE = 2;
    public final static int MAIN_USER_SEARCH_BOX_FINISH = 1;

    //搜索页大小
    public final static int ONE_PAGE_LIMIT = 20;

    /**
     * These styles are text values, not numeric codes like the search box entry constants above.
     */
    public final static String SEARCH_STYLE_DOUBLE = "双流";
    public final static String SEARCH_STYLE_SINGLE = "单流";

    public final static String SEARCH_FILTER_TAG = "tag";

    public final static String SEARCH_FILTER_CATEGORY_ONE = "category_one";
    public final static String SEARCH_FILTER_CATEGORY_TWO = "category_two";
    public final static String SEARCH_FILTER_CATEGORY_THREE = "category_three";

    /**
     * Fixed texts used by the category filter.
     */
    public final static String SEARCH_FILTER_CATEGORY_NO_LIMITED = "不限";
    public final static String SEARCH_FILTER_CATEGORY_PLEASE_CHOICE = "请选择";
    public final static String SEARCH_FILTER_CATEGORY_HINT = "选择分类查看更多筛选项";
    public final static String SEARCH_FILTER_CATEGORY_MORE = "更多分类";

    //搜索历史
    public final static String MAIN_USER_SEARCH_HISTORY = "user_search_history";
    public final static String MAIN_USER_SEARCH_FIND_EYES = "user_search_find_eyes";
    public final static int MAIN_USER_SEARCH_HISTORY_FIND_ASSOCIATE_Click = 1;
}
