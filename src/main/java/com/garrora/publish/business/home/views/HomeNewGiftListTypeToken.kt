/*
 * Gson type token capturing List<HomePageNewGiftBean> for deserializing new-gift lists.
 */
package com.garrora.publish.business.home.views

import com.google.gson.reflect.TypeToken
import com.garrora.publish.business.home.bean.HomePageNewGiftBean

class HomeNewGiftListTypeToken : TypeToken<List<HomePageNewGiftBean>>() {

}
