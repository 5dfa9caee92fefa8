package com.garrora.publish.hybird;

/**
 * One native method a hybrid page may call: its name and the pages it serves ("flutter", "h5" or
 * "all").
 */
public class HybridProtocolBean {
    private final String methodName;
    private final String type;

    public HybridProtocolBean(String methodName, String type) {
        this.methodName = methodName;
        this.type = type;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getType() {
        return type;
    }
}
