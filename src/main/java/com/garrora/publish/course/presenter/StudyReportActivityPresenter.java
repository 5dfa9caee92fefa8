/*
 * Presenter that loads one page of the study report and tells the view about success, an HTTP
 * failure, or a report-specific failure.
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
import com.garrora.publish.course.contact.BookStudyReportContract;
import com.garrora.publish.course.bean.BookStudyReportBean;

public class StudyReportActivityPresenter extends BasePresenter<BookStudyReportContract.View> implements BookStudyReportContract.Presenter {

    public StudyReportActivityPresenter(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void getStudyReport(String page, String limit) {
        // page and limit are forwarded as strings, and RxLife ties the subscription to this
        // presenter.
        Api.serviceStudy(CourseAPI.class).getStudyReport(page, limit)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<BookStudyReportBean>() {
                    @Override
                    public void onSuccess(BookStudyReportBean bean) {
                        // The response can outlive the view, hence the null check in both
                        // callbacks.
                        if (mView != null) {
                            mView.serverStudyReportListDataSuccess(bean);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        if (mView == null) {
                            return;
                        }
                        // HTTP errors carry message and code to serverHttpFailure; all other
                        // failures reach serverStudyReportListDataFailure without details.
                        if (e.isHttpError()) {
                            mView.serverHttpFailure(e.getMessage(), e.getCode());
                        } else {
                            mView.serverStudyReportListDataFailure();
                        }
                    }
                });
    }
}
