// Stand-in for Aliyun HttpDns com.alibaba.sdk.android.httpdns.HttpDnsCallback.
package com.alibaba.sdk.android.httpdns;

public interface HttpDnsCallback {
    void onHttpDnsCompleted(HTTPDNSResult result);
}
