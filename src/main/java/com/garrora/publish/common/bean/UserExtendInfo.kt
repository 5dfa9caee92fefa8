/*
 * Serializable profile of the current user, mostly nullable strings, with helpers that turn raw
 * flags into booleans.
 */
package com.garrora.publish.common.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 当前用户信息（登录态、资料、年级地区）
 */
class UserExtendInfo : Serializable {
    var userid: String? = null
    var talId: String? = null
    var phone: String? = null
    var userType: String? = null
    var bookToken: String? = null
    var talToken: String? = null
    var nickname: String? = null
    var avatarUrl: String? = null
    var gender: String? = null
    var gradeId: String? = null
    var gradeName: String? = null
    var provinceName: String? = null
    var cityName: String? = null
    var birthdayTime: String? = null
    var registerSource: String? = null
    /** 1 游客 */
    var touristStatus: Int = 0

    /**
     * JvmName gives Java the accessors getIsRegister and setIsRegister instead of the default
     * isRegister and setRegister.
     */
    @get:JvmName("getIsRegister")
    @set:JvmName("setIsRegister")
    var isRegister: Int = 0

    /**
     * Gson maps the JSON key isBindCard to this field; the isBindCard property below is computed
     * and has no backing field.
     */
    @SerializedName("isBindCard")
    private var bindCard: String? = null

    fun getIsBindCard(): String? = bindCard

    fun setIsBindCard(isBindCard: String?) {
        bindCard = isBindCard
    }

    /** 是否已实名绑卡（"1"） */
    val isBindCard: Boolean
        get() = "1" == bindCard

    fun isTouristStatus(): Boolean = touristStatus == 1
}
