/*
 * Gson type token capturing List<HomePageLeadsBean> for deserializing leads lists.
 */
package com.garrora.publish.business.home.views

import com.google.gson.reflect.TypeToken
import com.garrora.publish.business.home.bean.HomePageLeadsBean

class HomeLeadsListTypeToken : TypeToken<List<HomePageLeadsBean>>() {

}
