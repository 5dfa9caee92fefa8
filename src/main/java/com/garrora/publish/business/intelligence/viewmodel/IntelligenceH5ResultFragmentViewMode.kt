/*
 * Declares an empty view model with only BaseViewModel's inherited behaviour.
 */
package com.garrora.publish.business.intelligence.viewmodel

import com.garrora.publish.common.base.BaseViewModel

class IntelligenceH5ResultFragmentViewMode : BaseViewModel() {
}
