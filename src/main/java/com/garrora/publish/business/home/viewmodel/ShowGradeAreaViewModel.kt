/*
 * An empty view model that adds nothing to BaseViewModel.
 */
package com.garrora.publish.business.home.viewmodel

import com.garrora.publish.common.base.BaseViewModel

class ShowGradeAreaViewModel : BaseViewModel() {
}
