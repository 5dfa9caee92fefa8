/*
 * MVP contract for a paged record list: getBatchRecord takes page and limit as strings, and the
 * View receives the bean, a data failure, an HTTP failure with message and code, or a loading
 * call.
 */
package com.garrora.publish.course.contact;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;
import com.garrora.publish.course.bean.BookBatchRecordBean;

public interface BookBatchRecordContract {

    interface View extends IView {
        void serverBatchRecordListDataSuccess(BookBatchRecordBean result);
        void serverBatchRecordListDataFailure();
        void serverHttpFailure(String msg, String code);
        void showLoadingView();
    }

    interface Presenter extends IPresenter<View> {
        void getBatchRecord(String page, String limit);
    }
}
