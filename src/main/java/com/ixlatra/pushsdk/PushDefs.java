package com.ixlatra.pushsdk;

public class PushDefs {
    /** One server endpoint: host name, backup IP, port, protocol ("http"/"https") and path. */
    public static class PushSdkPropertyEntity {
        public String hostname;
        public String backupIp;
        public int port;
        public String protocol;
        public String url;

        @Override
        public String toString() {
            return protocol + "://" + hostname + ":" + port + "/" + url + " (backup " + backupIp + ")";
        }
    }
}
