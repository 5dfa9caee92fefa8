package com.garrora.publish.business.home.bean

/**
 * 首页新人礼数据，与 HomePageNewGiftBean 为同一结构
 */
typealias HomeGiftBean = HomePageNewGiftBean
