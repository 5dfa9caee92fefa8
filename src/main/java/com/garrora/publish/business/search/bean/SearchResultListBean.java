/*
 * Result page response: the goods list plus paging data of the same SearchResultPageInfo type the
 * request uses. It has no toString, so logging shows the default Object form.
 */
package com.garrora.publish.business.search.bean;

import com.garrora.publish.business.market.recommend.GoodsRecommendBean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果列表Bean
 */
public class SearchResultListBean implements Serializable {
    public List<GoodsRecommendBean> list;
    public SearchResultPageInfo page_info;
}
