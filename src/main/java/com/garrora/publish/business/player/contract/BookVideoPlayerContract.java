/*
 * Pairs the view and presenter interfaces for the book video player. The view adds nothing beyond
 * IView, and the presenter exposes two calls: opening a courseware item and reporting learning
 * time.
 */
package com.garrora.publish.business.player.contract;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;

public interface BookVideoPlayerContract {

    interface View extends IView {

    }

    /**
     * dataType uses the same codes as VideoPlayTimeManager: "1" finished and "2" in progress.
     */
    interface Presenter extends IPresenter<View> {

        /**
         * 课件播放
         *
         * @param column_id     大专栏id
         * @param min_column_id 小专栏id
         */
        void learnView(String column_id, String min_column_id);

        /**
         * 上报学习时长
         *
         * @param column_id     大专栏id
         * @param min_column_id 小专栏id
         * @param content_id    课件id
         * @param dataType      播放进度(1完成 2进行中)
         * @param playTime      播放时长(秒)
         */
        void learnViewUpload(String column_id, String min_column_id, String content_id, String content_type, String dataType, String playTime);

    }

}
