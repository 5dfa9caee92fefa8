// Stand-in for Lebo casting com.hpplay.sdk.source.bean.BrowserConfigBean.
package com.hpplay.sdk.source.bean;

public class BrowserConfigBean {
    public boolean useLelink = true;
    public boolean useDlna = true;
    public boolean useBLE = true;
    public boolean useHistory = true;
}
