/*
 * Holds the dot list for a video's middle section and removes dots whose start time does not fit
 * the video length. Observers are kept in one HashSet that registerObserver, unRegisterObserver
 * and clearObservers all edit, so each callback is held at most once and in no fixed order.
 * removeDotListDirtyCell edits the list returned by getBean in place, so every holder of that bean
 * sees the shortened list.
 */
package com.garrora.publish.business.player.videwmodel;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.BaseScope;
import com.rxjava.rxlife.RxLife;
import com.garrora.publish.business.player.api.CourseAPI;
import com.garrora.publish.business.player.dot.MidplateDotConstant;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.web.bean.AnswerPostBean;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.video.player.dot.IDotViewCallback;
import com.garrora.publish.video.player.dot.VideoDotListBean;

import java.util.HashSet;

// 中段dot的数据viewModel
public class MidplateDotViewModel extends BaseScope {

    private static final String TAG = "VideoPlayDotViewModel";
    private HashSet<IDotViewCallback> callbacks = new HashSet<>();
    protected VideoDotListBean bean = null;


    public MidplateDotViewModel(LifecycleOwner owner) {
        super(owner);

    }


    /**
     * 观察者暴露接口【设置观察者】
     *
     * @param callback
     */
    public void registerObserver(IDotViewCallback callback) {
        if (callbacks != null && callbacks != null) {
            // The contains check gives the same result as HashSet.add alone, which already ignores
            // a callback equal to one already present.
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }
    /**
     * 观察者暴露接口【删除所有观察者】
     *
     */
    public void clearObservers() {
        if (callbacks != null) {
            callbacks.clear();
        }
    }

    /**
     * 观察者暴露接口【删除某个观察者】
     *
     * @param callback
     */
    public void unRegisterObserver(IDotViewCallback callback) {
        if (callbacks != null && callbacks != null) {
            callbacks.remove(callback);
        }
    }




    /**
     * 移除时间不合法的dot
     */
    public void removeDotListDirtyCell(int videoLength) {
        // 1. 除去脏数据cell ==
        if (getBean() != null && getBean() != null && ObjectUtils.isNotEmpty(getBean().getInteractLists())) {
            // The loop walks from the end so that removing index i leaves the unvisited lower
            // indexes unchanged; a forward loop would skip the entry that slides into i. Null
            // entries are skipped, not removed.
            for (int arrIndex = getBean().getInteractLists().size() - 1; arrIndex >= 0; arrIndex--) {
                VideoDotListBean.InterActData interActData = getBean().getInteractLists().get(arrIndex);
                if (interActData != null) {
                    if (isUnSafeDot(interActData, videoLength)) {
                        getBean().getInteractLists().remove(arrIndex);
                    }
                }
            }
        }

    }



    private boolean isHalfAnswerDialogStyle(VideoDotListBean.InterActData interActData) {
        return interActData != null && interActData.answer_type == MidplateDotConstant.ANSWER_TYPE_SEMI_CLOSED;
    }



    /**
     * 时间不合法dot
     *
     * @param interActData
     * @param videoLength
     * @return
     */
    private boolean isUnSafeDot(VideoDotListBean.InterActData interActData, int videoLength) {
        // Valid start times lie in [1000, videoLength - 1000]. For videoLength 60000, dots at 500
        // or 59500 are dropped and a dot at 30000 is kept. Any videoLength below 1000 rejects
        // every dot.
        if (interActData == null || videoLength < 1000 || interActData.dot_start_time < 1000L || interActData.dot_start_time > videoLength - 1000)
            return true;
        return false;
    }


    public void getDotList(String unionIds) {
        // Defaults isFirst to true.
        getDotList(unionIds, true);
    }

    public void getDotList(String unionIds, boolean isFirst) {
        Api.serviceStudy(CourseAPI.class).getVideoDotList(unionIds)
                .compose(new BaseChTranformer<VideoDotListBean>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<VideoDotListBean>() {
                    @Override
                    public void onSuccess(VideoDotListBean dotListBean) {
                        bean = dotListBean;
                        for (IDotViewCallback callback : new HashSet<>(callbacks)) {
                            callback.NotifyUpdateDotList(bean);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "getDotList isFirst=" + isFirst + " fail: " + bookException);
                    }
                });
    }

    public void uploadAnswers(AnswerPostBean answerPostBean) {
        if (answerPostBean == null) {
            return;
        }
        Api.serviceStudy(CourseAPI.class).uploadAnswers(answerPostBean)
                .compose(new BaseChTranformer<Object>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        BookLogger.i(TAG, "uploadAnswers success " + answerPostBean.unionid);
                    }
                });
    }

    public VideoDotListBean getBean() {
        return bean;
    }


}
