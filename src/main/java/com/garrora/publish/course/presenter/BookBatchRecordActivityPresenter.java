/*
 * Presenter that fetches one page of batch records from the study service and hands the view
 * either the data or the kind of failure.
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
import com.garrora.publish.course.contact.BookBatchRecordContract;
import com.garrora.publish.course.bean.BookBatchRecordBean;

public class BookBatchRecordActivityPresenter extends BasePresenter<BookBatchRecordContract.View> implements BookBatchRecordContract.Presenter {

    public BookBatchRecordActivityPresenter(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void getBatchRecord(String page, String limit) {
        // RxLife binds the subscription to this presenter, so a response arriving after it ends is
        // not delivered.
        Api.serviceStudy(CourseAPI.class).getBatchRecord(page, limit)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<BookBatchRecordBean>() {
                    @Override
                    public void onSuccess(BookBatchRecordBean bean) {
                        // The view may be detached by the time the response arrives, so every
                        // callback checks mView first.
                        if (mView != null) {
                            mView.serverBatchRecordListDataSuccess(bean);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        if (mView == null) {
                            return;
                        }
                        // HTTP errors pass message and code to the generic handler; any other
                        // BookException gets the list-specific failure, with no details.
                        if (e.isHttpError()) {
                            mView.serverHttpFailure(e.getMessage(), e.getCode());
                        } else {
                            mView.serverBatchRecordListDataFailure();
                        }
                    }
                });
    }
}
