// Stand-in for Aliyun HttpDns com.alibaba.sdk.android.httpdns.HttpDns: the cloud DNS service is absent, so every lookup resolves to no address and callers fall back to the system DNS.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.log.HttpDnsLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class HttpDns {
    private static final Map<String, InitConfig> CONFIGS = new HashMap<>();
    private static final Map<String, HttpDnsService> SERVICES = new HashMap<>();

    /**
     * Only stores the config; getService never reads it, so the HTTPS, cache, expired-address and
     * filter settings change nothing here.
     */
    public static synchronized void init(String accountId, InitConfig config) {
        CONFIGS.put(accountId, config);
    }

    public static synchronized HttpDnsService getService(Context context, String accountId) {
        HttpDnsService service = SERVICES.get(accountId);
        if (service == null) {
            service = new Service();
            SERVICES.put(accountId, service);
        }
        return service;
    }

    private static final class Service implements HttpDnsService {
        private final String sessionId = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        private final List<String> preResolveHosts = new ArrayList<>();

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public synchronized void setPreResolveHosts(List<String> hostList) {
            preResolveHosts.clear();
            if (hostList != null) preResolveHosts.addAll(hostList);
            HttpDnsLog.d("pre resolve hosts " + preResolveHosts + ": no service, nothing resolved");
        }

        @Override
        public HTTPDNSResult getHttpDnsResultForHostSyncNonBlocking(String host, RequestIpType type) {
            return new HTTPDNSResult(host, new String[0], new String[0]);
        }

        @Override
        public void getHttpDnsResultForHostAsync(String host, RequestIpType type, HttpDnsCallback callback) {
            if (callback != null) callback.onHttpDnsCompleted(new HTTPDNSResult(host, new String[0], new String[0]));
        }
    }
}
