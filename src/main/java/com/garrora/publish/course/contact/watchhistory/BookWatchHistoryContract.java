/*
 * MVP contract for paged watch history: getWatchHistory takes page and limit as strings, and the
 * View receives the bean, a data failure, an HTTP failure with message and code, or a loading
 * call.
 */
package com.garrora.publish.course.contact.watchhistory;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;
import com.garrora.publish.course.bean.watchhistory.BookWatchHistoryBean;

public interface BookWatchHistoryContract {

    interface View extends IView {
        void serverWatchHistoryListDataSuccess(BookWatchHistoryBean bean);
        void serverWatchHistoryListDataFailure();
        void serverHttpFailure(String msg, String code);
        void showLoadingView();
    }

    interface Presenter extends IPresenter<View> {
        void getWatchHistory(String page, String limit);
    }
}
