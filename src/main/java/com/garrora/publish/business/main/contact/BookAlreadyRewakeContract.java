/*
 * Declares the screen contract for the activated books list and the rights list. The view gets a
 * success callback and a failure callback for each of the two loads, plus a general HTTP failure
 * that carries a message and an error type. The presenter adds no methods beyond IPresenter.
 */
package com.garrora.publish.business.main.contact;

import com.garrora.publish.business.main.bean.BookAlreadyRewakeCourseResultBean;
import com.garrora.publish.business.main.bean.BookMyActiveInterestListBean;
import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;

/**
 * 已激活图书、权益列表
 */
public interface BookAlreadyRewakeContract {

    interface View extends IView {
        void showLoadingView();

        void serverHttpFailure(String msg, String errorType);

        void serverAlreadyRewakeCourseDataSuccess(BookAlreadyRewakeCourseResultBean bookAlreadyRewakeCourseResultBean);

        void serverAlreadyRewakeCourseFailure();

        void serverMyActiveInterestListDataSuccess(BookMyActiveInterestListBean bookMyActiveInterestListBean);

        void serverMyActiveInterestListFailure();
    }

    interface Presenter extends IPresenter<View> {
    }
}
