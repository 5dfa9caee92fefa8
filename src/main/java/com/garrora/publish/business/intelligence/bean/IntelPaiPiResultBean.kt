/*
 * Holds a Gson-mapped result with optional lists of videos and H5 entries plus image, question and
 * type identifiers. The class and its nested item classes are Serializable, so the whole object
 * can be passed as one serialized value.
 */
package com.garrora.publish.business.intelligence.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 拍捉
 */
open class IntelPaiPiResultBean() : Serializable {

    var video: List<IntelVideo>? = null
    var h5: List<IntelH5>? = null

    @SerializedName("image_id")
    var imageId: String? = null

    @SerializedName("question_id")
    var questionId: String? = null
    var type: String? = null

    class IntelVideo : Serializable {

        @SerializedName("video_id")
        var videoId: String? = ""

        var type: String = "1"
        var title: String? = ""
    }



    class IntelH5: Serializable {

        @SerializedName("video_url")
        var videoUrl: String? = ""
    }

    /**
     * The text covers video, h5, imageId and questionId; type is not part of it.
     */
    override fun toString(): String {
        return "IntelPaiPiResultBean(video=$video, h5=$h5, imageId=$imageId, questionId=$questionId)"
    }
}
