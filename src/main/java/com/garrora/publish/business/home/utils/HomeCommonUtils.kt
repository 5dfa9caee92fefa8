/*
 * Stateless home-screen display helpers in a companion object: truncating text with an ellipsis,
 * shortening counts into 万, w+ or 亿 units, and reading a cached JSON area config to decide whether
 * cities are shown.
 */
package com.garrora.publish.business.home.utils

import com.garrora.publish.common.bean.BookComConfigBean
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.framework.utils.GsonUtil

class HomeCommonUtils {

    companion object{
        public fun formatTextShow(maxLength: Int, text: String?): String {
            if (text != null && text.length > maxLength) {
                return text.substring(0, maxLength - 1) + "..."
            }
            return text ?: ""
        }

        /**
         * 格式化数值
         *
         * @param num 数值
         * @return String
         */
        public fun formatNumber(num: Long): String {
            return if (num < 10000) {
                num.toString()
            } else if (num < 1000000) {
                // From 10000 up to 999999, one decimal place, so 12345 becomes "1.2万".
                String.format("%.1f", num.toDouble() / 10000) + "万"
            } else if (num < 100000000) {
                "${num / 10000}w+"
            } else {
                // Between one million and 100 million the previous branch uses integer division,
                // so 1234567 gives "123w+"; from 100 million, 250000000 gives "2.5亿".
                String.format("%.1f", num.toDouble() / 100000000) + "亿"
            }
        }

        /**
         * 获取是否展示城市
         *
         */
        public fun isFilterShowCity(): Boolean {
            val chinaAreaConfigString = BookShareDataManager.getInstance()
                .getString(
                    "sp_key_china_area_config",
                    "",
                    2
                )
            // A missing cached config hides the city.
            if (chinaAreaConfigString == null) return false
            val chinaAreaConfig: BookComConfigBean.ChinaAreaConfig? = GsonUtil.getInstance().fromJson(
                chinaAreaConfigString,
                BookComConfigBean.ChinaAreaConfig::class.java
            )
            // The city shows only when the JSON parses to a config whose isShowCity is true.
            return chinaAreaConfig != null && chinaAreaConfig.isShowCity
        }
    }
}
