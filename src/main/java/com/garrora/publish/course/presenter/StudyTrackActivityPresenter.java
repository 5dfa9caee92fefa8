/*
 * Presenter that loads one page of the study track list and passes the view either the list, an
 * HTTP failure, or a track-specific failure.
 */
package com.garrora.publish.course.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.course.api.CourseAPI;
import com.garrora.publish.framework.network.Api;
import com.rxjava.rxlife.RxLife;
import com.garrora.publish.course.contact.StudyTrackContract;
import com.garrora.publish.course.bean.StudyTrackListBean;

public class StudyTrackActivityPresenter extends BasePresenter<StudyTrackContract.View> implements StudyTrackContract.Presenter {

    public StudyTrackActivityPresenter(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void getStudyTrack(String page, String limit) {
        // Both paging values go to the study service unchanged; RxLife binds the request to this
        // presenter.
        Api.serviceStudy(CourseAPI.class).getStudyTrack(page, limit)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<StudyTrackListBean>() {
                    @Override
                    public void onSuccess(StudyTrackListBean bean) {
                        // A view that has already detached simply gets no callback.
                        if (mView != null) {
                            mView.serverStudyTrackListDataSuccess(bean);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        if (mView == null) {
                            return;
                        }
                        // Only HTTP errors expose message and code to the view; other failures
                        // call serverStudyTrackListFailure with nothing.
                        if (e.isHttpError()) {
                            mView.serverHttpFailure(e.getMessage(), e.getCode());
                        } else {
                            mView.serverStudyTrackListFailure();
                        }
                    }
                });
    }
}
