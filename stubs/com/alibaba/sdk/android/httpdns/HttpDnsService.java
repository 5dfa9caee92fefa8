// Stand-in for Aliyun HttpDns com.alibaba.sdk.android.httpdns.HttpDnsService.
package com.alibaba.sdk.android.httpdns;

import java.util.List;

public interface HttpDnsService {
    String getSessionId();

    void setPreResolveHosts(List<String> hostList);

    HTTPDNSResult getHttpDnsResultForHostSyncNonBlocking(String host, RequestIpType type);

    void getHttpDnsResultForHostAsync(String host, RequestIpType type, HttpDnsCallback callback);
}
