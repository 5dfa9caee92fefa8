package com.garrora.publish.business.main.bean

import com.google.gson.annotations.SerializedName

/**
 * 我的页聚合接口请求的模块
 */
class MyModuleRequest(
    @SerializedName("module_keys")
    var moduleKeys: List<String>
)
