/*
 * Getter and setter bean for a push-message report that names a task id, a user id and a vendor
 * number; an unset venderId reads as 0.
 */
package com.ixlatra.pushsdk.model;

public class PushMessgaReportBody {
    private String taskId;
    private String userId;
    private int venderId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getVenderId() {
        return venderId;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }
}
