/*
 * Contract between a picker step and its host: moving between steps, closing, reading the loaded
 * grade and province data, and reporting choices. Here the grade code is a String.
 */
package com.garrora.publish.business.home.business

import com.garrora.publish.common.bean.BookChinaAreaBean
import com.garrora.publish.common.bean.BookGradeInfoBean

interface ShowGradeAreaEventListener {
    fun goLastStep()
    fun goNextStep()
    fun finishPage()
    fun getGradeInfoBean():BookGradeInfoBean?
    fun getAreaDatList():List<BookChinaAreaBean.ProvinceIteamBean>?
    fun onGradeChoose(mGradeName:String,mGradeCode:String)
    fun onAreaChoose(provinceName:String,provinceCode:String,cityName:String,cityCode:String)
}
