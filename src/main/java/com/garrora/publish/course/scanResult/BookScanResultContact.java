/*
 * Declares the view and presenter contract for the scan-result screen. The presenter takes
 * requests such as loading a result by scan string or RAZ list id, liking content, and fetching
 * task and share info. The view receives loading states, results and errors.
 */
package com.garrora.publish.course.scanResult;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;
import com.garrora.publish.common.bean.BookComConfigBean;
import com.garrora.publish.common.bean.BookScanLikeBean;
import com.garrora.publish.common.bean.PopupSucPostBean;
import com.garrora.publish.common.bean.ShareBean;
import com.garrora.publish.common.bean.TaskInfoBean;
import com.garrora.publish.course.bean.BookScanResultBean;
import com.garrora.publish.course.bean.NeedPlanBean;
import com.garrora.publish.course.bean.RazNativeAudioListBean;

public interface BookScanResultContact {

    interface View extends IView {
        void showLoading();
        void showContentView();
        void showDataNotView();
        void serverDataSuccess(BookScanResultBean bookScanResultBean);
        void serverRazDataSuccess(RazNativeAudioListBean razNativeAudioListBean);
        void serverDataFailure();
        /**
         * serverHttpFailure and serverErrorFailure share a signature, a text to show plus an error
         * code.
         */
        void serverHttpFailure(String showText, String errorCode);
        void serverErrorFailure(String showText, String errorCode);
        void showIsNeedCreatePlan(NeedPlanBean needPlanBean);
        void showIsLike(BookScanLikeBean scanLikeBean);
        void showRetryConfig(BookComConfigBean bookComConfigBean);
        void showRetryConfigFail();
        /**
         * showOnlyVideo and showOnlyWeb receive the full result bean, like serverDataSuccess.
         */
        void showOnlyVideo(BookScanResultBean bookScanResultBean);
        void showOnlyWeb(BookScanResultBean bookScanResultBean);
        void showShareInfo(ShareBean shareBean);
        void showTaskInfo(TaskInfoBean taskInfoBean);
    }

    /**
     * Bound to the View above through the IPresenter type parameter.
     */
    interface Presenter extends IPresenter<View> {
        void getResultData(String scanStr, String jumpString);
        void getResultDataForRaz(String listId);
        void scanLike(String contentId, boolean isLike);
        void serverDataGetIsLike(String unionid);
        void getTaskInfo(String parentUuid, String childUuid);
        void getShareInfo(ShareBean shareBean);
        void popupSuccess(PopupSucPostBean popupSucPostBean);
    }
}
