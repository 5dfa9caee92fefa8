/*
 * MVP contract for a paged study track: getStudyTrack takes page and limit as strings, and the
 * View gets the bean, a failure, an HTTP failure with message and code, or a loading call.
 */
package com.garrora.publish.course.contact;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;
import com.garrora.publish.course.bean.StudyTrackListBean;

public interface StudyTrackContract {

    interface View extends IView {
        void serverStudyTrackListDataSuccess(StudyTrackListBean studyTrackListBean);
        void serverStudyTrackListFailure();
        void serverHttpFailure(String errorMsg, String errorCode);
        void showLoadingView();
    }

    interface Presenter extends IPresenter<View> {
        void getStudyTrack(String page, String limit);
    }
}
