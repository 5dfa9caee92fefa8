// Stand-in for Aliyun HttpDns com.alibaba.sdk.android.httpdns.NotUseHttpDnsFilter.
package com.alibaba.sdk.android.httpdns;

public interface NotUseHttpDnsFilter {
    boolean notUseHttpDns(String hostName);
}
