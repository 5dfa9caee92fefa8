// Stand-in for Aliyun HttpDns com.alibaba.sdk.android.httpdns.RequestIpType.
package com.alibaba.sdk.android.httpdns;

public enum RequestIpType {
    v4, v6, both, auto
}
