package com.garrora.publish.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 热力图来源入口
 */
@Parcelize
data class HotSourceBean(var sourceId: String = "") : Parcelable
