/*
 * Presenter for the scan result page that sends the study-service requests the page needs: the
 * scan result itself, an audio list, like status and toggling, task info, share info and a popup
 * report. Only the scan result is kept, in dataBean, for getDataBean; every other response goes
 * straight to the view when one is attached. getResultData and getResultDataForRaz are the only
 * methods that handle failures; the rest report success alone.
 */
package com.garrora.publish.course.scanResult;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.garrora.publish.common.api.CommonApi;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.bean.BookScanLikeBean;
import com.garrora.publish.common.bean.PopupSucPostBean;
import com.garrora.publish.common.bean.ShareBean;
import com.garrora.publish.common.bean.TaskInfoBean;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.course.api.CourseAPI;
import com.garrora.publish.course.bean.AudioJumpBean;
import com.garrora.publish.course.bean.BookScanResultBean;
import com.garrora.publish.course.bean.RazNativeAudioListBean;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.GsonUtil;
import com.rxjava.rxlife.RxLife;

public class BookScanResultActivityPresenter extends BasePresenter<BookScanResultContact.View> implements BookScanResultContact.Presenter {
    /**
     * Set only by a successful scan-result response and never cleared, so a later failure keeps
     * the previous result; null until the first success.
     */
    private BookScanResultBean dataBean;

    public BookScanResultActivityPresenter(LifecycleOwner owner) {
        super(owner);
    }

    public BookScanResultBean getDataBean() {
        return dataBean;
    }

    @Override
    public void getResultData(String scanStr, String jumpString) {
        String unionid = null;
        // The unionid is parsed from jumpString only when scanStr is empty. For example, scanStr
        // "" and a jump JSON with unionid u1 sends ("", "u1"), while any non-empty scanStr sends a
        // null unionid.
        if (TextUtils.isEmpty(scanStr) && !TextUtils.isEmpty(jumpString)) {
            AudioJumpBean jumpBean = GsonUtil.getInstance().fromJson(jumpString, AudioJumpBean.class);
            // A null parse result leaves unionid null.
            unionid = jumpBean == null ? null : jumpBean.unionid;
        }
        Api.serviceStudy(CourseAPI.class).getScanResultInfo(scanStr, unionid)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<BookScanResultBean>() {
                    @Override
                    public void onSuccess(BookScanResultBean bean) {
                        // Stored before the view check, so getDataBean sees it even with no view
                        // attached.
                        dataBean = bean;
                        if (mView != null) {
                            mView.serverDataSuccess(bean);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        if (mView == null) {
                            return;
                        }
                        // HTTP errors go to the generic handler and other failures to
                        // serverErrorFailure, both with message and code.
                        if (e.isHttpError()) {
                            mView.serverHttpFailure(e.getMessage(), e.getCode());
                        } else {
                            mView.serverErrorFailure(e.getMessage(), e.getCode());
                        }
                    }
                });
    }

    @Override
    public void getResultDataForRaz(String listId) {
        Api.serviceStudy(CourseAPI.class).getRazAudioList(listId)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<RazNativeAudioListBean>() {
                    @Override
                    public void onSuccess(RazNativeAudioListBean bean) {
                        if (mView != null) {
                            mView.serverRazDataSuccess(bean);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        // Unlike the scan result, any failure here reaches serverDataFailure with
                        // no details.
                        if (mView != null) {
                            mView.serverDataFailure();
                        }
                    }
                });
    }

    @Override
    public void scanLike(String contentId, boolean isLike) {
        // The like flag is sent as 1 for like and 2 for unlike.
        Api.serviceStudy(CourseAPI.class).scanLike(contentId, isLike ? 1 : 2)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<BookScanLikeBean>() {
                    @Override
                    public void onSuccess(BookScanLikeBean bean) {
                        if (mView != null) {
                            mView.showIsLike(bean);
                        }
                    }
                });
    }

    @Override
    public void serverDataGetIsLike(String unionid) {
        // Uses the same showIsLike as scanLike, so the fetched status and the toggle result are
        // rendered the same way.
        Api.serviceStudy(CourseAPI.class).getScanLikeStatus(unionid)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<BookScanLikeBean>() {
                    @Override
                    public void onSuccess(BookScanLikeBean bean) {
                        if (mView != null) {
                            mView.showIsLike(bean);
                        }
                    }
                });
    }

    @Override
    public void getTaskInfo(String parentUuid, String childUuid) {
        Api.serviceStudy(CourseAPI.class).getTaskInfo(parentUuid, childUuid)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<TaskInfoBean>() {
                    @Override
                    public void onSuccess(TaskInfoBean bean) {
                        if (mView != null) {
                            mView.showTaskInfo(bean);
                        }
                    }
                });
    }

    @Override
    public void getShareInfo(ShareBean shareBean) {
        // Only the passed bean's unionid is sent; the view receives the bean returned by the
        // server, not the one passed in.
        Api.serviceStudy(CommonApi.class).getShareInfo(shareBean.unionid)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<ShareBean>() {
                    @Override
                    public void onSuccess(ShareBean bean) {
                        if (mView != null) {
                            mView.showShareInfo(bean);
                        }
                    }
                });
    }

    @Override
    public void popupSuccess(PopupSucPostBean popupSucPostBean) {
        // The whole bean is passed to the API, and the response is ignored.
        Api.serviceStudy(CourseAPI.class).popupSuccess(popupSucPostBean)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                    }
                });
    }
}
