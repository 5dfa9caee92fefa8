/*
 * Loads the study shelf page's data and reports each result to the view contract. Every request
 * follows one pattern: a ShelApi call from Api.serviceStudy or Api.service, composed with
 * BaseChTranformer, bound to this presenter through RxLife.as, and answered by a BookCallback that
 * passes data or failure to mView. Most callbacks check mView for null before using it.
 * getBookList is the one chained flow: a book page is held until getBannerData finishes, so the
 * view gets books and banners in one call.
 */
package com.garrora.publish.course.fragment;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.bean.UserExtendInfo;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.commonwork.preload.CocosCoursewarePreloadManager;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.user.listener.OnGetUserInfoCallBack;
import com.garrora.publish.course.api.ShelApi;
import com.garrora.publish.course.bean.BookEditPostBean;
import com.garrora.publish.course.bean.MyLevelRankingBean;
import com.garrora.publish.course.bean.PopoverBean;
import com.garrora.publish.course.bean.SdkBannerListBean;
import com.garrora.publish.course.bean.ShelfGiftConfigBean;
import com.garrora.publish.course.bean.ShelfTaskBean;
import com.garrora.publish.course.bean.ShelfTaskRewardBean;
import com.garrora.publish.course.bean.ShelfUserAskCheck;
import com.garrora.publish.course.bean.StudyInfoBean;
import com.garrora.publish.course.constant.MainStudyFgContact;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.network.rxjava.Callback;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ToastUtils;

public class MainStudyFragmentPresenter extends BasePresenter<MainStudyFgContact.View> implements MainStudyFgContact.Presenter {

    /**
     * Taken from the runtime class, so a subclass logs under its own simple name; every failure
     * log below uses it.
     */
    private final String TAG = getClass().getSimpleName();


    //云平台
    private static final int SOURCE_ZP = 0;
    //中园
    private static final int SOURCE_ZY = 1;


    public MainStudyFragmentPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }


    /**
     * Fetches one page of shelf books. On channel-business hosts the page goes straight to the
     * view with no banners. Otherwise a banner request runs first, and the page is reported once
     * it finishes, whatever its outcome.
     */
    @Override
    public void getBookList(int page) {
        Api.serviceStudy(ShelApi.class)
                .getStudyBookList(page, 2000).compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<StudyInfoBean.BookData>() {
                    @Override
                    public void onSuccess(StudyInfoBean.BookData bookData) {
                        // Channel-business hosts never request banners, so the view must accept a
                        // null banner list from this branch.
                        if (BookStageHelper.isChannelBusinessHost()){
                            if (mView!=null){
                                mView.onBookListSuccess(page,bookData,null);
                            }
                            return;
                        }
                        // isCallView is false, so the banner result reaches the view only through
                        // onBookListSuccess, not also through onSdkBannerSuccess.
                        getBannerData(false, new BookCallback<SdkBannerListBean>() {
                            @Override
                            public void onSuccess(SdkBannerListBean sdkBannerListBean) {
                                if (mView != null) {
                                    mView.onBookListSuccess(page, bookData, sdkBannerListBean.list);
                                }
                            }

                            // A banner failure still delivers the books already loaded, with a
                            // null banner list, so a banner error never hides the book page.
                            @Override
                            public void onFailure(Throwable e) {
                                super.onFailure(e);
                                if (mView != null) {
                                    mView.onBookListSuccess(page, bookData, null);
                                }
                            }
                        });
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException.toString());
                        if (mView != null) {
                            // Example: a failure on page 1 calls serverOnFailure and then
                            // onBoxListError; a failure on page 3 calls only onBoxListError.
                            if (page == 1) {
                                mView.serverOnFailure(bookException);
                            }

                            mView.onBoxListError(page, bookException);
                        }
                        // The toast appears only when isHasShowToken is false, whether or not a
                        // view is attached.
                        if (bookException != null && !bookException.isHasShowToken()) {
                            ToastUtils.show("加载失败,请重试");
                        }
                    }
                });
    }


    /**
     * Requests the SDK banners. isCallView decides whether the view is told directly through
     * onSdkBannerSuccess or onSdkBannerError. The optional callback is told in either case, which
     * is how getBookList learns the outcome. With isCallView false and a null callback, the result
     * is only logged.
     */
    public void getBannerData(boolean isCallView, Callback<SdkBannerListBean> callback) {
        Api.serviceStudy(ShelApi.class)
                .getHomeSdkBanner().compose(new BaseChTranformer<>())
                .as(RxLife.as(this)).subscribe(new BookCallback<SdkBannerListBean>() {
            @Override
            public void onSuccess(SdkBannerListBean sdkBannerListBean) {
                // Logs the whole response serialized to JSON, on success as well as failure.
                BookLogger.e(TAG, "getBannerData--onSuccess== " + GsonUtil.getInstance().objToJson(sdkBannerListBean));
                if (isCallView && mView != null) {
                    mView.onSdkBannerSuccess(sdkBannerListBean.list);
                }
                if (callback != null) {
                    callback.onSuccess(sdkBannerListBean);
                }

            }

            @Override
            public void onBookFailure(BookException bookException) {
                BookLogger.e(TAG, "getBannerData--onBookFailure== " + bookException.getMessage());
                if (isCallView && mView != null) {
                    mView.onSdkBannerError(bookException);
                }
                if (callback != null) {
                    // The BookException is passed on as a plain Throwable, which is what
                    // getBookList's onFailure handler receives.
                    callback.onFailure(bookException);
                }
            }
        });

    }



    /**
     * Chooses the endpoint by content source: SOURCE_ZP (0) goes to getZPBookDetail and SOURCE_ZY
     * (1) to getZYBookDetail. Any other contentType sends no request and gives the view no reply.
     */
    @Override
    public void getBookDetail(String entityId, int contentType) {
        if (contentType == SOURCE_ZP) {//云平台图书
            getZPBookDetail(entityId);
        } else if (contentType == SOURCE_ZY) {//中园图书
            getZYBookDetail(entityId);
        }

    }

    /**
     * Fetches a book's detail through Api.serviceStudy. A null body is dropped without telling the
     * view, and a failure only toasts the exception message, so onBookDetailSuccess is the view's
     * only signal.
     */
    public void getZYBookDetail(String entityId) {
        Api.serviceStudy(ShelApi.class)
                .getStudyBookDetail(entityId)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<StudyInfoBean.BookData.BookList>() {
                    @Override
                    public void onSuccess(StudyInfoBean.BookData.BookList data) {
                        if (data != null && mView != null) {
                            mView.onBookDetailSuccess(data);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException.toString());
                        if (bookException != null && !bookException.isHasShowToken()) {
                            ToastUtils.show(bookException.getMessage());
                        }
                    }
                });
    }

    /**
     * Same flow as getZYBookDetail, but the request goes to the getZPBookDetail endpoint on
     * Api.service; results still arrive through onBookDetailSuccess.
     */
    public void getZPBookDetail(String entityId) {
        Api.service(ShelApi.class)
                .getZPBookDetail(entityId)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<StudyInfoBean.BookData.BookList>() {
                    @Override
                    public void onSuccess(StudyInfoBean.BookData.BookList data) {
                        if (data != null && mView != null) {
                            mView.onBookDetailSuccess(data);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException.toString());
                        if (bookException != null && !bookException.isHasShowToken()) {
                            ToastUtils.show(bookException.getMessage());
                        }
                    }
                });
    }


    @Override
    public void getUserIdCard() {
        // Asks the user provider for extended user info instead of calling a ShelApi endpoint, so
        // this result bypasses BaseChTranformer and the RxLife binding.
        BookUserManager.getInstance().getUserServerProvider().getUserInfo(new OnGetUserInfoCallBack() {
            @Override
            public void onSuccess(UserExtendInfo result) {
                // Writing "1".equals keeps a null flag from throwing: "1" gives true, while "0",
                // null or any other text gives false.
                boolean isRealName = "1".equals(result.getIsBindCard());
                if (mView != null) {
                    mView.onUserIdCardSuccess(isRealName);
                }

            }

            @Override
            public void onFailure(int code, String error) {
                // The error text is toasted before the view is told, even when no view is
                // attached.
                ToastUtils.show(error);
                if (mView != null) {
                    mView.onUserIdCardError();
                }

            }
        });
    }

    /**
     * Fetches the reward for the given task. A failure is reported as showTaskReward(null), so the
     * view handles both outcomes in one method and must accept null.
     */
    @Override
    public void getTaskReward(int userTaskId) {
        Api.serviceStudy(ShelApi.class)
                .getTaskWard(userTaskId)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<ShelfTaskRewardBean>() {
                    @Override
                    public void onSuccess(ShelfTaskRewardBean data) {
                        if (mView != null) {
                            mView.showTaskReward(data);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException.toString());
                        if (mView != null) {
                            mView.showTaskReward(null);
                        }
                    }
                });
    }

    /**
     * Loads the task list; a failure is reported as showLearnTask(null).
     */
    @Override
    public void getLearnTask() {
        Api.serviceStudy(ShelApi.class)
                .getTaskList()
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<ShelfTaskBean>() {
                    @Override
                    public void onSuccess(ShelfTaskBean data) {
                        if (mView != null) {
                            mView.showLearnTask(data);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException.toString());
                        if (mView != null) {
                            mView.showLearnTask(null);
                        }
                    }
                });
    }

    /**
     * Calls the same getTaskList endpoint as getLearnTask. The only difference is that results,
     * including null on failure, go to showLearnTaskAsync.
     */
    @Override
    public void getLearnTaskAsync() {
        Api.serviceStudy(ShelApi.class)
                .getTaskList()
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<ShelfTaskBean>() {
                    @Override
                    public void onSuccess(ShelfTaskBean data) {
                        if (mView != null) {
                            mView.showLearnTaskAsync(data);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException.toString());
                        if (mView != null) {
                            mView.showLearnTaskAsync(null);
                        }
                    }
                });
    }

    /**
     * Failures are ignored without logging, so the view hears about pop-overs only when the
     * request succeeds.
     */
    @Override
    public void getPopOverList() {
        Api.serviceStudy(ShelApi.class)
                .getPopOverList()
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<PopoverBean>() {
                    @Override
                    public void onSuccess(PopoverBean data) {
                        mView.showPopOverList(data);
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {

                    }
                });
    }

    /**
     * Reports a shown pop-over to the server. Both callbacks are empty, so neither the outcome nor
     * the response reaches the view.
     */
    @Override
    public void popOverShown(String uniqueId, int type) {
        Api.serviceStudy(ShelApi.class)
                .popOverShown(uniqueId, type)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {

                    @Override
                    public void onBookFailure(BookException bookException) {

                    }

                    @Override
                    public void onSuccess(Object data) {

                    }
                });
    }

    /**
     * Sends a bookrack edit for a single book: book_unionid always holds just the given id and
     * operate is 1. The view is told showDeleteBookSuccess or showDeleteBookFail.
     */
    @Override
    public void deteleBook(String unionId) {
        BookEditPostBean bookEditPostBean = new BookEditPostBean();
        bookEditPostBean.book_unionid = new String[]{unionId};
        bookEditPostBean.operate = 1;
        Api.serviceStudy(ShelApi.class)
                .bookrackEdit(bookEditPostBean)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        mView.showDeleteBookSuccess();
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        mView.showDeleteBookFail();
                    }
                });
    }

    /**
     * Loads the level ranking; failures are ignored, so the view is only called on success.
     */
    @Override
    public void getMyRanking() {
        Api.serviceStudy(ShelApi.class)
                .getMyLevelRanking()
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<MyLevelRankingBean>() {
                    @Override
                    public void onSuccess(MyLevelRankingBean o) {
                        mView.showMyRanking(o);
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {

                    }
                });
    }

    /**
     * Hands off to the shared CocosCoursewarePreloadManager; nothing returns to the view from
     * here.
     */
    @Override
    public void getCocosComponentList() {
        CocosCoursewarePreloadManager.INSTANCE.requestCoursewareListInfo();
    }

    /**
     * Loads the shelf gift configuration; failures are ignored, and only success reaches
     * showShelfGift.
     */
    @Override
    public void getShelfGiftConfig() {
        Api.serviceStudy(ShelApi.class)
                .getShelfGift()
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<ShelfGiftConfigBean>() {
                    @Override
                    public void onSuccess(ShelfGiftConfigBean o) {
                        mView.showShelfGift(o);
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {

                    }
                });
    }

    /**
     * Unlike most requests here, this one goes through Api.service with the fixed argument 5.
     * Failure handling is left to BookCallback's own onBookFailure.
     */
    @Override
    public void getUserServiceCheck() {
        Api.service(ShelApi.class)
                .getAskUserServiceCheck(5)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<ShelfUserAskCheck>() {
                    @Override
                    public void onSuccess(ShelfUserAskCheck o) {
                        mView.showAskUserServiceCheck(o);
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        super.onBookFailure(bookException);
                    }
                });
    }


}
