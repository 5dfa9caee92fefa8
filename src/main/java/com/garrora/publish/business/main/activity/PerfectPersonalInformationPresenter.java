/*
 * requestData loads the grade list, stores it in the user cache and hands it to the view, or shows
 * the error view on failure. commitGradeData sends the chosen grade id. On success it writes the
 * returned user info and userJyyInfo into the local user cache, then posts UpdateHomePageEvent.
 */
package com.garrora.publish.business.main.activity;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.business.main.api.MainAPI;
import com.garrora.publish.business.main.contact.PerfectMessageContract;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.bean.BookGradeInfoBean;
import com.garrora.publish.common.bean.UserDataBean;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.event.UpdateHomePageEvent;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;

import org.greenrobot.eventbus.EventBus;

/**
 * 完善个人信息：拉取年级配置，提交所选年级
 */
public class PerfectPersonalInformationPresenter extends BasePresenter<PerfectMessageContract.View> implements PerfectMessageContract.Presenter {

    private static final String TAG = "PerfectPersonalInformationPresenter";

    public PerfectPersonalInformationPresenter(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void requestData() {
        Api.service(MainAPI.class).getGradeList()
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<BookGradeInfoBean>() {
                    @Override
                    public void onSuccess(BookGradeInfoBean data) {
                        // The cache is updated before the view, so anything that reads it
                        // afterwards sees the new list.
                        BookUserManager.getInstance().getUserCacheDataProvider().updateUserGradeInfo(data);
                        mView.updateDataAndView(data);
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        super.onBookFailure(bookException);
                        // super's handling runs first, then the error view replaces the list.
                        mView.showErrorView();
                    }
                });
    }

    /**
     * 页面提交后即关闭，结果只更新本地用户缓存
     */
    @Override
    public void commitGradeData(String gradeId, String gradeName) {
        // Only the grade id goes to the server; gradeName is used just in the log line.
        Api.service(MainAPI.class).commitGrade(gradeId, null)
                .compose(new BaseChTranformer<>())
                .subscribe(new BookCallback<UserDataBean>() {
                    @Override
                    public void onSuccess(UserDataBean data) {
                        if (data.userInfo != null) {
                            // The returned user info is given the currently stored token before it
                            // replaces the cached user, so updateUserInfo keeps the token already
                            // held rather than whatever the response carries.
                            data.userInfo.setBookToken(BookUserManager.getInstance().getToken());
                            BookUserManager.getInstance().updateUserInfo(data.userInfo, true);
                        }
                        // Each part is written only when present, so a partial response leaves the
                        // rest of the cache as it was.
                        if (data.userJyyInfo != null) {
                            BookUserManager.getInstance().getUserCacheDataProvider().updateUserJyyInfo(data.userJyyInfo);
                        }
                        BookLogger.i(TAG, "commit grade " + gradeName + " success");
                        EventBus.getDefault().post(new UpdateHomePageEvent());
                    }
                });
    }
}
