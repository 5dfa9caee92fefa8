/*
 * Gson type token capturing List<BannerBean> for deserializing generic banner lists.
 */
package com.garrora.publish.business.home.views

import com.google.gson.reflect.TypeToken
import com.garrora.publish.common.bean.BannerBean

class HomeCommonBannerTypeToken : TypeToken<List<BannerBean>>() {

}
