/*
 * Gson type token capturing List<HomePageCardBean> for deserializing marketing-position card
 * lists.
 */
package com.garrora.publish.business.home.views

import com.google.gson.reflect.TypeToken
import com.garrora.publish.business.home.bean.HomePageCardBean

class HomeMarketingPositionTypeToken : TypeToken<List<HomePageCardBean>>() {

}
