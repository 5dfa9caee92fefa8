/*
 * Extends MidplateDotViewModel with a way to clear its bean and to upload an AnswerPostNewBean
 * through CourseAPI from the study service, logging its content_union_id on success.
 */
package com.garrora.publish.course.dot;

import androidx.lifecycle.LifecycleOwner;

import com.garrora.publish.business.player.videwmodel.MidplateDotViewModel;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.web.bean.AnswerPostNewBean;
import com.garrora.publish.course.api.CourseAPI;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.rxjava.rxlife.RxLife;

public class VideoPlayDotViewModel extends MidplateDotViewModel {

    public VideoPlayDotViewModel(LifecycleOwner owner) {
        super(owner);
    }

    public void clearBean() {
        bean = null;
    }

    public void uploadAnswersNew(AnswerPostNewBean answerPostNewBean) {
        // The request is bound to this object through RxLife.as(this), and only onSuccess is
        // overridden here, so any error handling comes from BookCallback.
        Api.serviceStudy(CourseAPI.class).uploadAnswersNew(answerPostNewBean)
                .compose(new BaseChTranformer<Object>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        BookLogger.i("VideoPlayDotViewModel", "uploadAnswersNew success " + answerPostNewBean.content_union_id);
                    }
                });
    }
}
