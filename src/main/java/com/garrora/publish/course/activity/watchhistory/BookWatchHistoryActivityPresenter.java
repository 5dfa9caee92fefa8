/*
 * Fetches one page of watch history, with page and limit passed as strings, and reports to the
 * contract view. RxLife ties the request to this presenter, and both callbacks check mView first,
 * so a reply that arrives after the view is gone is dropped.
 */
package com.garrora.publish.course.activity.watchhistory;

import androidx.lifecycle.LifecycleOwner;

import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.course.api.CourseAPI;
import com.garrora.publish.framework.network.Api;
import com.rxjava.rxlife.RxLife;
import com.garrora.publish.course.contact.watchhistory.BookWatchHistoryContract;
import com.garrora.publish.course.bean.watchhistory.BookWatchHistoryBean;

public class BookWatchHistoryActivityPresenter extends BasePresenter<BookWatchHistoryContract.View> implements BookWatchHistoryContract.Presenter {

    public BookWatchHistoryActivityPresenter(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void getWatchHistory(String page, String limit) {
        Api.serviceStudy(CourseAPI.class).getWatchHistory(page, limit)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<BookWatchHistoryBean>() {
                    @Override
                    public void onSuccess(BookWatchHistoryBean bean) {
                        if (mView != null) {
                            mView.serverWatchHistoryListDataSuccess(bean);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        if (mView == null) {
                            return;
                        }
                        // HTTP errors go to the shared serverHttpFailure with the exception's
                        // message and code; any other failure goes to the list-specific callback.
                        if (e.isHttpError()) {
                            mView.serverHttpFailure(e.getMessage(), e.getCode());
                        } else {
                            mView.serverWatchHistoryListDataFailure();
                        }
                    }
                });
    }
}
