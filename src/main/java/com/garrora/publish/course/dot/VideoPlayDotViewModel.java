package com.garrora.publish.course.dot;

import androidx.lifecycle.LifecycleOwner;

import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.course.api.CourseAPI;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.video.player.dot.IDotViewCallback;
import com.garrora.publish.video.player.dot.VideoDotListBean;
import com.rxjava.rxlife.BaseScope;
import com.rxjava.rxlife.RxLife;

import java.util.HashSet;

public class VideoPlayDotViewModel extends BaseScope {
    private static final String TAG = "VideoPlayDotViewModel";
    private final HashSet<IDotViewCallback> callbacks = new HashSet<>();
    private VideoDotListBean bean = null;

    public VideoPlayDotViewModel(LifecycleOwner owner) {
        super(owner);
    }

    public void registerObserver(IDotViewCallback callback) {
        callbacks.add(callback);
    }

    public void clearObservers() {
        callbacks.clear();
    }

    public void clearBean() {
        bean = null;
    }

    public VideoDotListBean getBean() {
        return bean;
    }

    public void removeDotListDirtyCell(long videoLength) {
        if (bean == null || ObjectUtils.isEmpty(bean.getInteractLists())) {
            return;
        }
        for (int i = bean.getInteractLists().size() - 1; i >= 0; i--) {
            VideoDotListBean.InterActData data = bean.getInteractLists().get(i);
            if (data != null && (videoLength < 1000 || data.dot_start_time < 1000L || data.dot_start_time > videoLength - 1000)) {
                bean.getInteractLists().remove(i);
            }
        }
    }

    public void getDotList(String unionId) {
        getDotList(unionId, true);
    }

    public void getDotList(String unionId, boolean isFirst) {
        Api.serviceStudy(CourseAPI.class).getVideoDotList(unionId)
                .compose(new BaseChTranformer<>())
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
                    public void onBookFailure(BookException e) {
                        BookLogger.e(TAG, "getDotList isFirst=" + isFirst + " fail: " + e);
                    }
                });
    }
}
