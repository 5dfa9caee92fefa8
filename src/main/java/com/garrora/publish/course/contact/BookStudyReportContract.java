/*
 * MVP contract for a paged study report: getStudyReport takes page and limit as strings, and the
 * View gets the bean, a data failure, an HTTP failure with message and code, or a loading call.
 */
package com.garrora.publish.course.contact;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;
import com.garrora.publish.course.bean.BookStudyReportBean;

public interface BookStudyReportContract {

    interface View extends IView {
        void serverStudyReportListDataSuccess(BookStudyReportBean bookStudyReportBean);
        void serverStudyReportListDataFailure();
        void serverHttpFailure(String msg, String code);
        void showLoading();
    }

    interface Presenter extends IPresenter<View> {
        void getStudyReport(String page, String limit);
    }
}
