/*
 * A second Gson type token with the same List<BannerBean?>? type as BannerListTypeTokenA.
 */
package com.garrora.publish.business.home.views

import com.google.gson.reflect.TypeToken
import com.garrora.publish.common.bean.BannerBean

internal class BannerListTypeTokenB : TypeToken<List<BannerBean?>?>()
