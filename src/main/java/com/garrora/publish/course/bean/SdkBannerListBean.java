/*
 * Payload of getHomeSdkBanner: the list of BannerBean entries.
 */
package com.garrora.publish.course.bean;

import com.garrora.publish.common.bean.BannerBean;

import java.util.List;

public class SdkBannerListBean {
    public List<BannerBean> list;
}
