/*
 * Holds the list of search suggestion strings from a suggestion response.
 */
package com.garrora.publish.business.search.bean;

import java.util.List;

/**
 * 搜索联想词
 */
public class SearchAssociateBean {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
