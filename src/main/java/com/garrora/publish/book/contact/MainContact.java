/*
 * Pairs a screen interface with its presenter: the presenter requests config data and activates a
 * card from an ActivatePostBean.
 */
package com.garrora.publish.book.contact;

import com.garrora.publish.business.main.bean.ActivatePostBean;
import com.garrora.publish.business.main.bean.MainCouponUnusedListBean;
import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;

public interface MainContact {
    interface View extends IView {
        void unusedCouponList(MainCouponUnusedListBean mainCouponUnusedListBean);

        void activateSuccess(String message);

        void activateFail(String errorMessage);
    }

    /**
     * The presenter reports results back through the View callbacks: the unused coupon list, a
     * success message, or a failure message.
     */
    interface Presenter extends IPresenter<MainContact.View> {

        void requestDataConfig();

        void activateCard(ActivatePostBean activatePostBean);
    }
}
