/*
 * Process-wide store of the push SDK's server settings. The GSLB and log endpoints are set
 * together as PushSdkPropertyEntity objects, while the primary and secondary access point address,
 * port and HTTPS flag are set one by one. The GSLB getters split the entity into host, port,
 * backup IP, protocol check and path, and answer null, false or an empty path until
 * SetPushSdkPropertyEntity has run. Every accessor locks on the class, but separate getter calls
 * can still straddle a replacement of the entities.
 */
package com.ixlatra.pushsdk;

public class PushConfig {
    private static PushDefs.PushSdkPropertyEntity gslbServer;
    private static PushDefs.PushSdkPropertyEntity logServer;
    private static String primaryAccessPointAddr;
    private static String primaryAccessPointPort;
    private static String secondaryAccessPointAddr;
    private static String secondaryAccessPointPort;
    private static boolean accessPointHttpsEnable;

    /**
     * Both entities are replaced in one step; passing null for either one clears it.
     */
    public static synchronized void SetPushSdkPropertyEntity(PushDefs.PushSdkPropertyEntity gslb, PushDefs.PushSdkPropertyEntity log) {
        gslbServer = gslb;
        logServer = log;
    }

    public static synchronized PushDefs.PushSdkPropertyEntity getLogServer() {
        return logServer;
    }

    public static synchronized String getGslbServerDomain() {
        return gslbServer == null ? null : gslbServer.hostname;
    }

    public static synchronized String getGslbServerPort() {
        // The int port becomes text, so an entity whose port was never set reads "0".
        return gslbServer == null ? null : String.valueOf(gslbServer.port);
    }

    public static synchronized boolean isGslbServerHttps() {
        // The protocol match ignores case, and a null protocol counts as not HTTPS.
        return gslbServer != null && "https".equalsIgnoreCase(gslbServer.protocol);
    }

    public static synchronized String getGslbServerBackupIp() {
        return gslbServer == null ? null : gslbServer.backupIp;
    }

    /** The GSLB request path, e.g. "login/push". */
    public static synchronized String GetGslbServerUrl() {
        // One leading slash is stripped, so "/x/y" gives "x/y" and "//a" gives "/a". A null path
        // yields an empty string.
        if (gslbServer == null || gslbServer.url == null) return "";
        return gslbServer.url.startsWith("/") ? gslbServer.url.substring(1) : gslbServer.url;
    }

    public static synchronized String getPrimaryAccessPointAddr() {
        return primaryAccessPointAddr;
    }

    public static synchronized void setPrimaryAccessPointAddr(String addr) {
        primaryAccessPointAddr = addr;
    }

    /**
     * Access point ports are kept as strings, the form ApiClient takes ports in.
     */
    public static synchronized String getPrimaryAccessPointPort() {
        return primaryAccessPointPort;
    }

    public static synchronized void setPrimaryAccessPointPort(String port) {
        primaryAccessPointPort = port;
    }

    public static synchronized String getSecondaryAccessPointAddr() {
        return secondaryAccessPointAddr;
    }

    public static synchronized void setSecondaryAccessPointAddr(String addr) {
        secondaryAccessPointAddr = addr;
    }

    public static synchronized String getSecondaryAccessPointPort() {
        return secondaryAccessPointPort;
    }

    public static synchronized void setSecondaryAccessPointPort(String port) {
        secondaryAccessPointPort = port;
    }

    public static synchronized boolean isAccessPointHttpsEnable() {
        return accessPointHttpsEnable;
    }

    public static synchronized void setAccessPointHttpsEnable(boolean enable) {
        accessPointHttpsEnable = enable;
    }
}
