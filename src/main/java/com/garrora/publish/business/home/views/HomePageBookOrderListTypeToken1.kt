/*
 * Gson type token capturing List<HomePageBookOrderBean> so deserialization keeps the element type.
 */
package com.garrora.publish.business.home.views

import com.google.gson.reflect.TypeToken
import com.garrora.publish.business.home.bean.HomePageBookOrderBean

class HomePageBookOrderListTypeToken1 : TypeToken<List<HomePageBookOrderBean>>() {

}
