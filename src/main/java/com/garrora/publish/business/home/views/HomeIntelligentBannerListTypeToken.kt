/*
 * Gson type token capturing List<HomePageIntelligentLearningBannerBean>, whose element type
 * erasure would otherwise drop.
 */
package com.garrora.publish.business.home.views

import com.google.gson.reflect.TypeToken
import com.garrora.publish.business.home.bean.HomePageIntelligentLearningBannerBean

class HomeIntelligentBannerListTypeToken : TypeToken<List<HomePageIntelligentLearningBannerBean>>() {

}
