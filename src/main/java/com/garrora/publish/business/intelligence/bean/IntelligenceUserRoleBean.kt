/*
 * Gson-mapped user rights state in which every flag is an Int code. Each check function compares
 * against one exact value, so an unexpected code reads as false.
 */
package com.garrora.publish.business.intelligence.bean

import com.google.gson.annotations.SerializedName

class IntelligenceUserRoleBean {

    @SerializedName("user_equit_type")
    var  userEquitType=0 // 权益类型  0:普通用户 1:权益用户 2:权益体验用户

    @SerializedName("is_auto_renew")
    var isAutoRenew=0//是否自动续费 0:否 1:是

    @SerializedName("remain_days")
    var  remainDays=0// 剩余有效期，单位：天

    @SerializedName("is_photo_search")
    var photoSearch=0//是否开启拍题搜索能力 0否 1是

    @SerializedName("is_photo_textbook")
    var photoTextBook=0//是否开启拍教材能力 0:否 1是

    @SerializedName("use_staus")
    var  userStatus=0//权益引导是否开启 1:开启 2:不开启

    @SerializedName("is_experience")
    var  isExperience=0//是否是体验用户 0否 1是

    fun checkRoleOpen():Boolean=1==userStatus //权益引导是否开启

    val isPhotoSearchOpen:Boolean get()=1==photoSearch //是否开启拍题搜索能力

    val isPhotoTextBookOpen:Boolean get()=1==photoTextBook //是否开启拍教材能力

    fun isExperienceOpen():Boolean=1==isExperience   //是否是体验用户 0.否 正式用户、普通用户或游离用户 1: 是 体验用户


    /**
     * Code 2 makes both isHasRights and isRightsExperience true. isExperience is read from a
     * separate key, so isExperienceOpen need not agree with them.
     */
    val isHasRights:Boolean get()=1==userEquitType || 2==userEquitType //是否有权益 0:普通用户 1:权益用户 2:权益体验用户
    val isRightsExperience:Boolean get()=2==userEquitType //是否权益体验中
    val isAutoNewOpen:Boolean get()=1==isAutoRenew //是否自动续费 0:否 1:是




}
