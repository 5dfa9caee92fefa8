/*
 * Fetches a user's SDK data for a phone number and client id. It sends the same two-field request
 * map to the XS-specific endpoint when the host book SDK channel is XS, and to the general
 * endpoint otherwise.
 */
package com.garrora.publish.common.login

import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.common.bean.UserDataBean
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.hostAbility.config.SdkChannel
import com.garrora.publish.framework.network.Api
import com.garrora.publish.sdk.login.UserSdkApi

internal suspend fun fetchUserSdk(phone: String, clientId: String): KapiResponse<UserDataBean?> {
    if (BookStageHelper.getBookSdkChannel() == SdkChannel.XS) {
        return Api.serviceStudy(UserSdkApi::class.java).getXsUserSDK(
            mutableMapOf(
                "phone" to phone,
                "client_id" to clientId
            )
        )
    } else {
        return Api.serviceStudy(UserSdkApi::class.java).getUserSDK(
            mutableMapOf(
                "phone" to phone,
                "client_id" to clientId
            )
        )
    }
}
