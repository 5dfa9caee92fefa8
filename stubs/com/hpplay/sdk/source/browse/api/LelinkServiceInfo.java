// Stand-in for Lebo casting com.hpplay.sdk.source.browse.api.LelinkServiceInfo: a found receiver (the stand-in finds none).
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private String uid;
    private String name;
    private String ip;

    public LelinkServiceInfo(String uid, String name, String ip) {
        this.uid = uid;
        this.name = name;
        this.ip = ip;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LelinkServiceInfo)) return false;
        LelinkServiceInfo other = (LelinkServiceInfo) o;
        return uid != null ? uid.equals(other.uid) : other.uid == null && name != null && name.equals(other.name);
    }

    @Override
    public int hashCode() {
        return uid != null ? uid.hashCode() : (name != null ? name.hashCode() : 0);
    }
}
