package com.garrora.publish.test

import com.garrora.publish.common.base.BaseViewModel

/**
 * Yjm 测试页的 ViewModel（页面无数据）
 */
class YjmTestViewModel : BaseViewModel()
