package com.garrora.publish.business.market.recommend

/**
 * 推荐页常量
 */
object RecommendConstant {
  //1dp 的宽度
  var widthForOneDp: Float = 0F

  //两侧距离
  const val SIDE_WIDTH = 12F

  //图片中间间隔
  const val MID_WIDTH = 11F
}
