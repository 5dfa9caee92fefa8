/*
 * Immutable IRestApiCallbackType that carries the user id, task id and venderId fixed at
 * construction. Unlike the empty RestApiCallback classes, it holds data, which is read back
 * through getters.
 */
package com.ixlatra.pushsdk.api;

public class RestApiCallbackReportRecvStatus implements IRestApiCallbackType {
    private final String userId;
    private final String taskId;
    private final int venderId;

    public RestApiCallbackReportRecvStatus(String userId, String taskId, int venderId) {
        this.userId = userId;
        this.taskId = taskId;
        this.venderId = venderId;
    }

    public String getUserId() {
        return userId;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getVenderId() {
        return venderId;
    }
}
