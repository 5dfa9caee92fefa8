/*
 * Holds the home page banner list, which is null until set.
 */
package com.garrora.publish.business.home.bean

import com.garrora.publish.common.bean.BannerBean

class HomePageBannerBean {

    var bannerList: List<BannerBean>? = null

}
