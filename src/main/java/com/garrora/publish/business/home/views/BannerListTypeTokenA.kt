/*
 * A Gson type token that carries the List<BannerBean?>? type past generic erasure.
 */
package com.garrora.publish.business.home.views

import com.google.gson.reflect.TypeToken
import com.garrora.publish.common.bean.BannerBean

internal class BannerListTypeTokenA : TypeToken<List<BannerBean?>?>()
