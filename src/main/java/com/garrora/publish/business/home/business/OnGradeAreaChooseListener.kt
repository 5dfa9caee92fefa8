/*
 * Callbacks for the grade and area picker; the empty default bodies let implementers override only
 * the events they need.
 */
package com.garrora.publish.business.home.business

interface OnGradeAreaChooseListener {
    fun onDismissListener(step: Int, mode: Int) {}
    fun onGradeChoose(gradeName: String, gradeCode: Int,division_id:Int) {}
    fun onAreaChoose(provinceName: String, provinceCode: String, cityName: String, cityCode: String) {}
}
