/*
 * Holds the discovery word list of the search page, reached through a getter and a setter.
 */
package com.garrora.publish.business.search.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @功能: 发现列表Bean
 * @包名: com.garrora.publish.business.search.bean
 * @类名: SearchFindBean
 */
public class SearchFindBean implements Serializable {
    /**
     * Private, unlike most beans here; getHp_search returns this list itself rather than a copy,
     * and the value may be null.
     */
    private List<String> hp_search;

    public List<String> getHp_search() {
        return hp_search;
    }

    public void setHp_search(List<String> hp_search) {
        this.hp_search = hp_search;
    }
}
