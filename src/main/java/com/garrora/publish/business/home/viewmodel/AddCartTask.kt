/*
 * Suspending extension that passes id straight to repository.carAdd and returns its response
 * unchanged.
 */
package com.garrora.publish.business.home.viewmodel

import com.garrora.publish.common.bean.KapiResponse

suspend fun HomePageViewModel.addCartTask(id: String): KapiResponse<Any> {
    return repository.carAdd(id)
}
