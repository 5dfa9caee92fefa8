/*
 * Declares the grade picking contract. The view has loading, content and error states plus
 * updateDataAndView for the grade data, and commitGradeData has no callback of its own.
 */
package com.garrora.publish.business.main.contact;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;
import com.garrora.publish.common.bean.BookGradeInfoBean;

/**
 * 完善个人信息：选择年级
 */
public interface PerfectMessageContract {

    interface View extends IView {
        void showLoading();

        void showContentView();

        void updateDataAndView(BookGradeInfoBean bookGradeInfoBean);

        void showErrorView();
    }

    interface Presenter extends IPresenter<View> {
        void requestData();

        void commitGradeData(String gradeId, String gradeName);
    }
}
