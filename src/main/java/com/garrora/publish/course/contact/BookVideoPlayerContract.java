/*
 * MVP contract for the video player. The Presenter fetches coin info and a video url by fid,
 * reports learning and requests scene info. The View shows scene info, a gold count, the resolved
 * url and config.
 */
package com.garrora.publish.course.contact;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;
import com.garrora.publish.course.bean.GoldNumBean;
import com.garrora.publish.course.bean.SceneInfoBean;

public interface BookVideoPlayerContract {

    interface View extends IView {
        void showSceneInfo(SceneInfoBean sceneInfoBean);
        void showBookB(GoldNumBean goldNumBean);
        void getVideoUrlSuccess(String videoUrl);
        void showConfig(SceneInfoBean sceneInfoBean);
    }

    interface Presenter extends IPresenter<View> {
        void getCoinInfo();
        void getVideoUrl(String fid);
        void learnUpload(String columnId, String minColumnId, String contentId, String contentType);
        /**
         * learnSeconds and duration are longs, unlike the string ids, so time values pass through
         * without parsing.
         */
        void getSceneInfo(String sceneType, String columnId, String minColumnUnionid, String unionId, String traceid, long learnSeconds, long duration);
    }
}
