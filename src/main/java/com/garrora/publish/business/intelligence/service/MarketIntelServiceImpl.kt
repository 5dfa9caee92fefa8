/*
 * Opens the video player screen in teaching-material mode, implementing IMarketIntelService. Both
 * overloads of gotoVideoByTeachMaterial turn their input into an IntelPaiPiResultBean that holds a
 * list of IntelVideo entries. They then navigate through ARouter to the same route, passing the
 * bean as a Serializable extra and the TEACH_MATERIAL mode as an int extra. init has nothing to
 * set up.
 */
package com.garrora.publish.business.intelligence.service

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.business.intelligence.bean.IntelPaiPiResultBean
import com.garrora.publish.common.service.IMarketIntelService
import com.garrora.publish.common.web.bean.WebAliVideoBean
import com.garrora.publish.video.player.manager.BookVideoLiteManager

@Route(path = "/xpp/MarketIntelServiceImpl")
class MarketIntelServiceImpl : IMarketIntelService {
    override fun gotoVideoByTeachMaterial(
        imageId: String?,
        questionId: String?,
        videoMap: Map<String, String?>
    ) {
        val intelPaiPiResultBean=IntelPaiPiResultBean()
        intelPaiPiResultBean.imageId=imageId
        intelPaiPiResultBean.questionId=questionId
        val videoList:MutableList<IntelPaiPiResultBean.IntelVideo> = mutableListOf()
        // Each map entry becomes one video: the key is the video id and the value, which may be
        // null, is the title. List order follows the map's iteration order, and an empty map still
        // navigates with an empty list.
        for (entry in videoMap.entries) {
            val intelVideo=IntelPaiPiResultBean.IntelVideo()
            intelVideo.videoId=entry.key
            intelVideo.title=entry.value
            videoList.add(intelVideo)
        }
        intelPaiPiResultBean.video=videoList

        ARouter.getInstance()
            .build("/xpp/AiStudyPlusVideoActivity")
            .withSerializable("key_intel_scan_result", intelPaiPiResultBean)
            .withInt("key_intel_video_mode_type", BookVideoLiteManager.VideoPlayerData.Mode.TEACH_MATERIAL)
            .navigation();
    }

    override fun init(context: Context?) {
    }

    override fun gotoVideoByTeachMaterial(aliVideoBean: WebAliVideoBean?) {
        // A null bean skips navigation entirely. Otherwise a single-video list is built, and
        // unlike the map overload no question id is set.
        aliVideoBean?.let {
            val intelVideo=IntelPaiPiResultBean.IntelVideo()
            intelVideo.videoId=it.videoId
            intelVideo.title=it.title

            val videoList:MutableList<IntelPaiPiResultBean.IntelVideo> = mutableListOf()
            videoList.add(intelVideo)

            val intelPaiPiResultBean=IntelPaiPiResultBean()
            intelPaiPiResultBean.imageId =it.imageId
            intelPaiPiResultBean.video = videoList

            ARouter.getInstance()
                .build("/xpp/AiStudyPlusVideoActivity")
                .withSerializable("key_intel_scan_result", intelPaiPiResultBean)
                .withInt("key_intel_video_mode_type", BookVideoLiteManager.VideoPlayerData.Mode.TEACH_MATERIAL)
                .navigation();

        }
    }
}
