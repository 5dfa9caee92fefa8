/*
 * Gson type token capturing List<HomePageBookOrderBean>, letting Gson deserialize that generic
 * list type.
 */
package com.garrora.publish.business.home.views

import com.google.gson.reflect.TypeToken
import com.garrora.publish.business.home.bean.HomePageBookOrderBean

class HomePageBookOrderListTypeToken2 : TypeToken<List<HomePageBookOrderBean>>() {

}
