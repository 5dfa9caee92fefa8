// Stand-in for the chat SDK's com.ixlatra.chatsdk.PMDefs: endpoint definitions passed to TMSdkManager.init.
package com.ixlatra.chatsdk;

public class PMDefs {
    public static class SdkPropertyEntity {
        public String hostname;
        public String backupIp;
        public String protocol;
        public String url;
        public int port;
    }
}
