/*
 * Describes one home-screen module as Gson parses it from the config endpoint: its key, name,
 * style, template id and a list of key/value template settings.
 */
package com.garrora.publish.business.home.bean

import com.google.gson.annotations.SerializedName

class HomeConfigBean {
    /**
     * 模块的唯一键：leads（Banner轮播图区域）、hp_recommend_area（首页推荐位区域）、search（搜索框区域）
     */
    @SerializedName(value = "module_key")
    var moduleKey: String = ""

    /**
     * 模块名称
     */
    @SerializedName(value = "module_name")
    var moduleName: String = ""

    /**
     * 模块样式
     */
    @SerializedName(value = "module_type")
    var moduleType: String = ""

    /**
     * app端展示的模板
     */
    @SerializedName(value = "template_id")
    var templateId: Int = 0

    /**
     * 模板信息
     */
    @SerializedName(value = "template_info")
    var templateInfoList: List<TemplateInfo>? = null

    /**
     * 其它未知字段
     */
    var content: String? = ""
        get() = field;

    /**
     * The list part prints each TemplateInfo with the default Object.toString, because that class
     * does not override it.
     */
    override fun toString(): String {
        return "HomeConfigBean(moduleKey='$moduleKey', moduleName='$moduleName', moduleType='$moduleType', templateId=$templateId, templateInfoList=$templateInfoList, content=$content)"
    }


    /**
     * 接口返回的模板信息
     *
     * key 参数大全
     * background       背景图
     * position_id      位置ID
     * type             跳转类型
     * jump             跳转路径
     * key              块背景色，作用于舟面上条星区，颜色值
     * accuracy_search  精准资源搜索框 1:显示  0:不显示
     * program_id  mini id
     */
    inner class TemplateInfo {
        var key: String = ""

        /**
         * The JSON key is "val", which is a Kotlin keyword, so the property is named value and
         * mapped through the annotation.
         */
        @SerializedName(value = "val")
        var value: String = ""
    }


}
