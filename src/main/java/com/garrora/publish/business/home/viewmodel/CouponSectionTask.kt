/*
 * Suspending extension that returns repository.getCouponSection's JsonObject response unchanged,
 * with no parsing here.
 */
package com.garrora.publish.business.home.viewmodel

import com.google.gson.JsonObject
import com.garrora.publish.common.bean.KapiResponse

suspend fun HomePageViewModel.couponSectionTask(): KapiResponse<JsonObject> {
    return repository.getCouponSection()
}
