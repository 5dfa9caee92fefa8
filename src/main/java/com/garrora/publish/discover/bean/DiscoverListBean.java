/*
 * Wraps a list of named groups, each reusing SubjectBean.ListBean for its items.
 */
package com.garrora.publish.discover.bean;

import java.util.List;

public class DiscoverListBean {

    public List<DiscoverListItemBean> list;

    public static class DiscoverListItemBean {
        public String name;
        public Double id;
        public List<DiscoverFirstPageBean.SubjectBean.ListBean> list;
    }
}
