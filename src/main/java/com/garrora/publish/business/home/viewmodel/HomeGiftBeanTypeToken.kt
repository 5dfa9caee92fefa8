/*
 * Gson TypeToken that keeps the element type of List<HomePageNewGiftBean>, which erasure otherwise
 * drops.
 */
package com.garrora.publish.business.home.viewmodel

import com.google.gson.reflect.TypeToken
import com.garrora.publish.business.home.bean.HomePageNewGiftBean

class HomeGiftBeanTypeToken: TypeToken<List<HomePageNewGiftBean>>()
