/*
 * Carries a single public user_task_uuid string and nothing else.
 */
package com.garrora.publish.common.bean;

public class PopupSucPostBean {
    public String user_task_uuid;
}
