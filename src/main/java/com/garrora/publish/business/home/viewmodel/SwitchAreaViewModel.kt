/*
 * A view model with no members beyond those inherited from BaseViewModel.
 */
package com.garrora.publish.business.home.viewmodel

import com.garrora.publish.common.base.BaseViewModel

class SwitchAreaViewModel : BaseViewModel() {
}
