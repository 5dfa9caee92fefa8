/*
 * Gson target for "interactEnd", handed to callInteractEnd with an action, interact id and result.
 */
package com.garrora.publish.monkeybook.web.jsbean;

/**
 * 跃读互动事件
 */
public class LeapActionEventBean {
    public String action;
    public String interact_id;
    public String result;
}
