/*
 * Suspending extension that returns repository.checkNewGift's JsonObject response as is, unparsed.
 */
package com.garrora.publish.business.home.viewmodel

import com.google.gson.JsonObject
import com.garrora.publish.common.bean.KapiResponse

suspend fun HomePageViewModel.checkGiftTask(): KapiResponse<JsonObject> {
    return repository.checkNewGift()
}
