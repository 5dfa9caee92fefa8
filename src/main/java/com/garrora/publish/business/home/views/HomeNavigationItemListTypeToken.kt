/*
 * Gson type token capturing List<HomePageNavigationItemBean> for deserializing navigation item
 * lists.
 */
package com.garrora.publish.business.home.views

import com.google.gson.reflect.TypeToken
import com.garrora.publish.business.home.bean.HomePageNavigationItemBean

class HomeNavigationItemListTypeToken : TypeToken<List<HomePageNavigationItemBean>>() {

}
