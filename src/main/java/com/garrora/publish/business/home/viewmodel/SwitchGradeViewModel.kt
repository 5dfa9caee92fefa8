/*
 * An empty subclass of BaseViewModel that declares no state or methods.
 */
package com.garrora.publish.business.home.viewmodel

import com.garrora.publish.common.base.BaseViewModel

class SwitchGradeViewModel : BaseViewModel() {
}
