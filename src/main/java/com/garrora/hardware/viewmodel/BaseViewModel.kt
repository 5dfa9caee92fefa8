/*
 * Base ViewModel built on the application that HwHelper.getApp returns.
 */
package com.garrora.hardware.viewmodel

import androidx.lifecycle.AndroidViewModel
import com.garrora.hardware.HwHelper

open class BaseViewModel : AndroidViewModel(HwHelper.getApp())
