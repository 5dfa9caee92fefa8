/*
 * Presenter for the video player page that sends four independent study-service requests: coin
 * info, a video URL by file id, a learning upload, and scene info with playback progress. Each
 * response is forwarded only when a view is attached. getSceneInfo is the only request that
 * reports failures, by passing null.
 */
package com.garrora.publish.course.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.course.api.CourseAPI;
import com.garrora.publish.course.bean.GoldNumBean;
import com.garrora.publish.course.bean.SceneInfoBean;
import com.garrora.publish.course.contact.BookVideoPlayerContract;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.TimeUtil;
import com.google.gson.JsonObject;
import com.rxjava.rxlife.RxLife;

public class BookVideoPlayerActivityPresenter extends BasePresenter<BookVideoPlayerContract.View> implements BookVideoPlayerContract.Presenter {
    /**
     * The runtime simple class name, used as the tag of the upload log.
     */
    private final String TAG = getClass().getSimpleName();

    public BookVideoPlayerActivityPresenter(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void getCoinInfo() {
        Api.serviceStudy(CourseAPI.class).getCoinInfo()
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<GoldNumBean>() {
                    @Override
                    public void onSuccess(GoldNumBean bean) {
                        if (mView != null) {
                            mView.showBookB(bean);
                        }
                    }
                });
    }

    @Override
    public void getVideoUrl(String fid) {
        Api.serviceStudy(CourseAPI.class).getVideoUrl(fid)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // A response without a "url" field makes no call to the view.
                        if (mView != null && json.has("url")) {
                            mView.getVideoUrlSuccess(json.get("url").getAsString());
                        }
                    }
                });
    }

    @Override
    public void learnUpload(String columnId, String minColumnId, String contentId, String contentType) {
        // Tourist accounts skip the upload; no request is made.
        if (BookUserManager.getInstance().isTourist()) {
            return;
        }
        // Apart from the ids, every value sent is fixed except the current time in seconds.
        Api.serviceStudy(CourseAPI.class).learnUpload(columnId, minColumnId, contentId, contentType, "0",
                        TimeUtil.geCurrentTimeForSecond(), "0", "0", "")
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Success is only logged; failures are not handled here.
                        BookLogger.d(TAG, "learnUpload success " + contentId);
                    }
                });
    }

    @Override
    public void getSceneInfo(String sceneType, String columnId, String minColumnUnionid, String unionId, String traceid, long learnSeconds, long duration) {
        Api.serviceStudy(CourseAPI.class).getSceneInfo(sceneType, columnId, minColumnUnionid, unionId, traceid, learnSeconds, duration)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<SceneInfoBean>() {
                    @Override
                    public void onSuccess(SceneInfoBean bean) {
                        if (mView != null) {
                            // On success showConfig runs before showSceneInfo; on failure only
                            // showSceneInfo(null) is called, so the view has to accept null.
                            mView.showConfig(bean);
                            mView.showSceneInfo(bean);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        if (mView != null) {
                            mView.showSceneInfo(null);
                        }
                    }
                });
    }
}
