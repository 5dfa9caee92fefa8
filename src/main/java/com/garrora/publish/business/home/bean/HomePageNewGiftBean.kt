/*
 * Gson-mapped new-user gift entry for the home page, with nested types that mirror the JSON
 * nesting. The top level holds a numeric type, a uuid, a name, a jump link, an image and a list of
 * user tasks. Each task may carry SKU info, and each SKU may list its spec pairs. JSON keys are
 * bound through SerializedName, so renaming a Kotlin property leaves parsing unchanged.
 */
package com.garrora.publish.business.home.bean

import com.google.gson.annotations.SerializedName

class HomePageNewGiftBean {
    var type = 0
    var uuid = ""
    var name: String? = null

    @SerializedName("jump_url")
    var jumpUrl: String? = null
    /**
     * Read from a nested object whose only mapped field is index_image.
     */
    var image: ImageBean? = null
    /**
     * Null when the JSON has no user_tasks key or the key holds null, so callers must check before
     * iterating.
     */
    @SerializedName("user_tasks")
    var userTasks: List<UserTask>? = null

    inner class ImageBean {
        @SerializedName("index_image")
        var indexImage: String? = null
    }

    inner class UserTask {
        @SerializedName("sku_info")
        var skuInfo: SkuInfo? = null
        @SerializedName("user_task_uuid")
        var userTaskId: String? = ""

        @SerializedName("title")
        var title: String? = ""

        @SerializedName("img_url")
        var imgUrl: String? = ""

        /**
         * Nullable, so an explicit JSON null gives null here, not zero.
         */
        @SerializedName("popup_type")
        var popupType: Int? = 0

        var description: String? = ""

        @SerializedName("button_title")
        var buttonTitle: String? = ""

        @SerializedName("button_jump_url")
        var buttonJumpUrl: String? = ""
    }

    inner class SkuInfo {
        @SerializedName("sku_unionid")
        var skuId: String? = ""

        @SerializedName("sku_picture")
        var skuPic: String? = ""

        @SerializedName("spu_unionid")
        var spuId: String? = ""

        @SerializedName("spu_name")
        var spuName: String? = ""

        /**
         * Both prices are whole Long values taken from the cent-named keys, with no decimal
         * conversion.
         */
        @SerializedName("sale_price_cent")
        var salePriceCent: Long? = 0

        @SerializedName("line_price_cent")
        var linePriceCent: Long? = 0

        @SerializedName("head_picture")
        var headPictures: List<String>? = null

        /**
         * Each entry pairs a spec id and name with one chosen value id and name.
         */
        @SerializedName("spec_info")
        var specInfos: List<specInfo>? = null
    }

    inner class specInfo {
        @SerializedName("spec_id")
        var specId: String? = ""

        @SerializedName("spec_name")
        var specName: String? = ""

        @SerializedName("spec_value_id")
        var specValueId: String? = ""

        @SerializedName("spec_value_name")
        var specValueName: String? = ""
    }
}
