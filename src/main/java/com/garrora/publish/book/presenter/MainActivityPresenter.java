/*
 * Presenter for the main screen. It starts ad-data loading, fetches unused coupons and activates
 * cards, and reports results to mView. Both network calls pass through BaseChTranformer and
 * RxLife.as(this) before subscribing with a BookCallback. Outcomes reach mView only through
 * onSuccess or onBookFailure. The owner given to the constructor is handed to BasePresenter.
 */
package com.garrora.publish.book.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.book.contact.MainContact;
import com.garrora.publish.business.home.business.BookAdCoverWork;
import com.garrora.publish.business.main.api.MainAPI;
import com.garrora.publish.business.main.bean.ActivatePostBean;
import com.garrora.publish.business.main.bean.MainCouponUnusedListBean;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.ToastUtils;

public class MainActivityPresenter extends BasePresenter<MainContact.View> implements MainContact.Presenter {
    private final String TAG = getClass().getSimpleName();

    public MainActivityPresenter(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void requestDataConfig() {
    }

    /**
     * 获得最新广告信息请求
     */
    public void getNewestAdData() {

        // A new BookAdCoverWork is built on every call and nothing is kept, so the result is not
        // delivered through mView here.
        new BookAdCoverWork().getAdData();

    }


    /**
     * 获取未使用的优惠券列表
     */
    public void getUnusedCoupon() {

        // On failure only the base BookCallback handling runs, so mView.unusedCouponList is called
        // only on success.
        Api.service(MainAPI.class).getUnusedCoupon()
                .compose(new BaseChTranformer<MainCouponUnusedListBean>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<MainCouponUnusedListBean>() {
                    @Override
                    public void onSuccess(MainCouponUnusedListBean couponList) {
                        mView.unusedCouponList(couponList);
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        super.onBookFailure(e);
                    }
                });
    }

    @Override
    public void activateCard(ActivatePostBean activatePostBean) {
        // The request's code is echoed back to the view on both paths. On failure, the base
        // handling runs first, then activateFail, then a toast with the exception message.
        Api.serviceStudy(MainAPI.class).activate(activatePostBean)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        mView.activateSuccess(activatePostBean.code);
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        super.onBookFailure(e);
                        mView.activateFail(activatePostBean.code);
                        ToastUtils.show(e.getMessage());
                    }
                });
    }


}
