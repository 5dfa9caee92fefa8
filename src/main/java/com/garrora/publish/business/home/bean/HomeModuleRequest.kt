/*
 * Builds a home-module request from the given keys, taking province, grade and, if city filtering
 * is on, city codes from the cached user info. getKeywords returns the matching display names.
 */
package com.garrora.publish.business.home.bean

import com.garrora.publish.business.home.utils.HomeCommonUtils
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.utils.DataTransferUtil

class HomeModuleRequest(var module_keys: List<String>) {

    var receive_channel: Int = 10
    var template_type: Int = 1
    val isShowCity = HomeCommonUtils.isFilterShowCity()
    var province: Int = DataTransferUtil.stringToInteger(BookUserManager.getInstance().userJyyInfo.provinceCode, 0)
    var city: Int
    var grade: Int = DataTransferUtil.stringToInteger(BookUserManager.getInstance().userJyyInfo.gradeId, 0)

    init {
        // Property initializers run top to bottom, so isShowCity is already set when this block
        // runs. With city filtering off, city stays 0.
        this.city = if (isShowCity) DataTransferUtil.stringToInteger(BookUserManager.getInstance().userJyyInfo.cityCode, 0) else 0
    }

    fun getKeywords():List<String>{
        val list = mutableListOf(BookUserManager.getInstance().userJyyInfo.provinceName,BookUserManager.getInstance().userJyyInfo.gradeName)
        // The city name is added only when its code parses above 0, so a code of "0" leaves it
        // out.
        if(isShowCity && DataTransferUtil.stringToInteger(BookUserManager.getInstance().userJyyInfo.cityCode, 0)>0){
            list.add(BookUserManager.getInstance().userJyyInfo.cityName)
        }
        return list
    }
}
