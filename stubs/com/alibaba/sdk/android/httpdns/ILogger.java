// Stand-in for Aliyun HttpDns com.alibaba.sdk.android.httpdns.ILogger.
package com.alibaba.sdk.android.httpdns;

public interface ILogger {
    void log(String msg);
}
