/*
 * Declares a view model with no members beyond what BaseViewModel provides.
 */
package com.garrora.publish.business.intelligence.viewmodel

import com.garrora.publish.common.base.BaseViewModel

class IntelVideoHelpViewModel : BaseViewModel()
