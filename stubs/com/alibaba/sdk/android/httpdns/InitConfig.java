// Stand-in for Aliyun HttpDns com.alibaba.sdk.android.httpdns.InitConfig.
package com.alibaba.sdk.android.httpdns;

public class InitConfig {
    public final boolean enableHttps;
    public final boolean enableCacheIp;
    public final boolean enableExpiredIp;
    public final NotUseHttpDnsFilter notUseHttpDnsFilter;

    InitConfig(Builder b) {
        enableHttps = b.enableHttps;
        enableCacheIp = b.enableCacheIp;
        enableExpiredIp = b.enableExpiredIp;
        notUseHttpDnsFilter = b.filter;
    }

    public static class Builder {
        private boolean enableHttps;
        private boolean enableCacheIp;
        private boolean enableExpiredIp;
        private NotUseHttpDnsFilter filter;

        public Builder setEnableHttps(boolean enable) {
            enableHttps = enable;
            return this;
        }

        public Builder setEnableCacheIp(boolean enable) {
            enableCacheIp = enable;
            return this;
        }

        public Builder setEnableExpiredIp(boolean enable) {
            enableExpiredIp = enable;
            return this;
        }

        public Builder setNotUseHttpDnsFilter(NotUseHttpDnsFilter filter) {
            this.filter = filter;
            return this;
        }

        public InitConfig build() {
            return new InitConfig(this);
        }
    }
}
