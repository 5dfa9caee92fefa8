/*
 * Response with a single flag saying whether a plan must be created.
 */
package com.garrora.publish.course.bean;

public class NeedPlanBean {
    public boolean need_create_plan;
}
