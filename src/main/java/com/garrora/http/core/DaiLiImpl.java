/*
 * Routes requests through HTTP proxies built from the given host:port strings when the provider
 * asks for the whitelist. Otherwise it connects directly. Entries that cannot be parsed are
 * skipped. connectFailed takes no action.
 */
package com.garrora.http.core;

import com.garrora.http.RetrofitHelp;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 代理选择：配置方要求启用白名单时，请求经配置的代理地址（host:port 或 http://host:port）发出，否则直连
 */
public class DaiLiImpl extends ProxySelector {
    private final List<Proxy> proxies = new ArrayList<>();
    private final RetrofitHelp.IConfigProvider provider;

    public DaiLiImpl(List<String> proxyUrls, RetrofitHelp.IConfigProvider provider) {
        this.provider = provider;
        if (proxyUrls != null) {
            for (String url : proxyUrls) {
                try {
                    URI uri = URI.create(url.contains("://") ? url : "http://" + url);
                    int port = uri.getPort() > 0 ? uri.getPort() : 80;
                    proxies.add(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(uri.getHost(), port)));
                } catch (Exception ignore) {
                }
            }
        }
    }

    @Override
    public List<Proxy> select(URI uri) {
        // isApplyWhiteList is read on every select call, so changing it affects the next
        // connection. An empty proxy list always connects directly.
        if (provider != null && provider.isApplyWhiteList() && !proxies.isEmpty()) {
            return proxies;
        }
        return Collections.singletonList(Proxy.NO_PROXY);
    }

    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
    }
}
