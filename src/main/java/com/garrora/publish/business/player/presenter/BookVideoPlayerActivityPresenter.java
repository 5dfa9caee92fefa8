/*
 * Reports video learning progress to the server through CourseAPI, except for tourist users.
 * learnViewUpload builds the request, runs it through BaseChTranformer and subscribes with a
 * BookCallback that only logs success or failure, so the view never hears the result and nothing
 * is retried.
 */
package com.garrora.publish.business.player.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.garrora.publish.business.player.api.CourseAPI;
import com.garrora.publish.business.player.contract.BookVideoPlayerContract;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;

public class BookVideoPlayerActivityPresenter extends BasePresenter<BookVideoPlayerContract.View> implements BookVideoPlayerContract.Presenter {

    /**
     * Taken from the runtime class, so a subclass logs under its own simple name.
     */
    private final String TAG = getClass().getSimpleName();

    public BookVideoPlayerActivityPresenter(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void learnView(String start_time, String content_id) {
    }

    @Override
    public void learnViewUpload(String start_time, String content_id, String column_id, String min_column_id, String content_type, String data_type) {

        // A tourist session never produces an upload, because the method returns before any
        // request is built.
        if (BookUserManager.getInstance().isTourist()) {
            return;
        }

        // The API takes the arguments in a different order: column, min column, content, content
        // type, data type, then start time, followed by two fixed "0" strings.
        Api.service(CourseAPI.class).setUserVideoTimeUpload(column_id, min_column_id, content_id, content_type, data_type, start_time, "0", "0")
                .compose(new BaseChTranformer<Object>())
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object resultBean) {
                        BookLogger.e(TAG, "sendDataToServer--onSuccess");
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "sendDataToServer--onBookFailure: " + bookException.toString());
                    }
                });
    }

}
