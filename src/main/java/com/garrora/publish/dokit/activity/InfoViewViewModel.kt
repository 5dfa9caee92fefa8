package com.garrora.publish.dokit.activity

import com.garrora.publish.common.base.BaseViewModel

/**
 * 信息查看页的 ViewModel（数据都在页面里读取）
 */
class InfoViewViewModel : BaseViewModel()
