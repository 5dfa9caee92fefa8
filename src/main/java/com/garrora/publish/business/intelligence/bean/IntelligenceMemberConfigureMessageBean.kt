/*
 * Gson container for the guide page and guide rule lists; either list stays null when its key is
 * missing.
 */
package com.garrora.publish.business.intelligence.bean

import com.google.gson.annotations.SerializedName

class IntelligenceMemberConfigureMessageBean {

    @SerializedName("guide_page")
    var guidePage: List<IntelligenceMemberConfigureGuidePage>? = null

    @SerializedName("guide_rule")
    var guideRule: List<IntelligenceMemberConfigureGuideRule>? = null

}
