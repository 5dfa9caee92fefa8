/*
 * MVP contract for the shelf screen. Presenter methods start loads such as the book list, detail,
 * tasks, popovers, ranking and gift config. The View receives results through success, error and
 * show callbacks, plus showLoadingView, showContentView and showErrorView for page state. The
 * Presenter extends IPresenter typed on this View, which ties each presenter to the callbacks
 * declared here.
 */
package com.garrora.publish.course.constant;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;
import com.garrora.publish.common.bean.BannerBean;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.course.bean.MyLevelRankingBean;
import com.garrora.publish.course.bean.PopoverBean;
import com.garrora.publish.course.bean.ShelfGiftConfigBean;
import com.garrora.publish.course.bean.ShelfTaskBean;
import com.garrora.publish.course.bean.ShelfTaskRewardBean;
import com.garrora.publish.course.bean.ShelfUserAskCheck;
import com.garrora.publish.course.bean.StudyInfoBean;

import java.util.List;

public interface MainStudyFgContact {

    interface View extends IView {
        /**
         * Echoes the requested page back with the data and banners so the View can match the
         * result to its request; onBoxListError does the same for failures.
         */
        void onBookListSuccess(int page, StudyInfoBean.BookData bookData, List<BannerBean> bannerList);
        void onBoxListError(int page, BookException throwable);
        void serverOnFailure(BookException throwable);
        void serverOnSuccess(StudyInfoBean studyInfoBean);
        void onBookDetailSuccess(StudyInfoBean.BookData.BookList bookListItem);
        void onUserIdCardSuccess(boolean anyTimeAsk);
        void onUserIdCardError();
        void showLearnTask(ShelfTaskBean shelfTaskBean);
        void showLearnTaskAsync(ShelfTaskBean shelfTaskBean);
        void showTaskReward(ShelfTaskRewardBean encourageInfo);
        void showPopOverList(PopoverBean popoverBean);
        void showDeleteBookSuccess();
        void showDeleteBookFail();
        void showMyRanking(MyLevelRankingBean myRanking);
        void showShelfGift(ShelfGiftConfigBean bean);
        void showAskUserServiceCheck(ShelfUserAskCheck userAskCheck);
        void onSdkBannerSuccess(List<BannerBean> bannerList);
        void onSdkBannerError(BookException e);
        void showErrorView();
        void showLoadingView();
        void showContentView();
    }

    /**
     * Presenter methods all return void, so every result has to reach the screen through a View
     * callback.
     */
    interface Presenter extends IPresenter<View> {
        void getBookList(int page);
        void getBookDetail(String entityId, int contentType);
        void getUserIdCard();
        void getTaskReward(int userTaskId);
        void getLearnTask();
        void getLearnTaskAsync();
        void getPopOverList();
        void popOverShown(String uniqueId, int type);
        void deteleBook(String unionId);
        void getMyRanking();
        void getCocosComponentList();
        void getShelfGiftConfig();
        void getUserServiceCheck();
    }
}
