/*
 * List of plan entries, each identified only by a book union id.
 */
package com.garrora.publish.course.bean;

import java.util.List;

public class ShelfPlanBean {
    public List<PlanBean> list;

    public static class PlanBean {
        public String book_union_id;
    }
}
