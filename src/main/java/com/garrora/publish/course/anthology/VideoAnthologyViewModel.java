/*
 * Loads a section's anthology and a book's course info from the course API, with each subscription
 * bound to the owner's lifecycle through RxLife. Anthology results are pushed to every registered
 * callback, and a failure is pushed as null. Course info is cached in a field that getBookInfoBean
 * reads, and that field stays null until a request succeeds.
 */
package com.garrora.publish.course.anthology;

import androidx.lifecycle.LifecycleOwner;

import com.garrora.publish.common.bean.CourseInfoBean;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.course.api.CourseAPI;
import com.garrora.publish.course.bean.VideoPlayListBean;
import com.garrora.publish.framework.network.Api;
import com.rxjava.rxlife.BaseScope;
import com.rxjava.rxlife.RxLife;

import java.util.HashSet;

public class VideoAnthologyViewModel extends BaseScope {
    /**
     * A set, so registering the same callback twice delivers each result only once. There is no
     * unregister, so callbacks stay until this object is released.
     */
    private final HashSet<VideoAnthologyListCallback> callbacks = new HashSet<>();
    /**
     * Written only in onSuccess, so a failed request leaves the previous value, or null, in place.
     */
    private CourseInfoBean bookInfoBean;

    public VideoAnthologyViewModel(LifecycleOwner owner) {
        super(owner);
    }

    public void registerObserver(VideoAnthologyListCallback callback) {
        callbacks.add(callback);
    }

    public CourseInfoBean getBookInfoBean() {
        return bookInfoBean;
    }

    public void getAnthologyList(String minColumnUnionid, int contentId) {
        Api.serviceStudy(CourseAPI.class).getAnthologyList(minColumnUnionid, contentId)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<VideoPlayListBean>() {
                    @Override
                    public void onSuccess(VideoPlayListBean bean) {
                        // Iterating over a copy lets a callback register another one during
                        // delivery without a ConcurrentModificationException.
                        for (VideoAnthologyListCallback callback : new HashSet<>(callbacks)) {
                            callback.NotifyUpdateVideoList(bean);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        // Null tells every observer that the load failed, so implementations must
                        // handle a null argument.
                        for (VideoAnthologyListCallback callback : new HashSet<>(callbacks)) {
                            callback.NotifyUpdateVideoList(null);
                        }
                    }
                });
    }

    /**
     * Returns nothing; callers must read getBookInfoBean after the asynchronous request has
     * succeeded.
     */
    public void getBookCourseInfo(String bookUnionId) {
        Api.serviceStudy(CourseAPI.class).getCourseInfo(bookUnionId)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<CourseInfoBean>() {
                    @Override
                    public void onSuccess(CourseInfoBean bean) {
                        bookInfoBean = bean;
                    }
                });
    }
}
