// Stand-in for Lebo casting com.hpplay.sdk.source.bean.CastBean: the cast session a player callback is about.
package com.hpplay.sdk.source.bean;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class CastBean {
    public String key;
    public int castType;
    public LelinkServiceInfo serviceInfo;
}
