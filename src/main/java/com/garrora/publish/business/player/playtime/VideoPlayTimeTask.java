/*
 * Sends one VideoPlayTimeInfo to the upload endpoint and retries on failure. enqueue posts the
 * shared runnable to the main handler, which calls sendDataToServer. A failure is reported to the
 * listener, and then the same runnable is reposted after 2 seconds until curTimes reaches
 * retryCount. release drops the data, listener and handler and removes any pending post, which
 * stops further attempts.
 */
package com.garrora.publish.business.player.playtime;

import android.os.Handler;

import com.garrora.publish.business.player.api.CourseAPI;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.ThreadUtils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * <pre>
 *     desc   : 播放时长异步计算任务
 * </pre>
 */

public class VideoPlayTimeTask {

    private VideoPlayTimeInfo timeInfo;
    private VideoPlayTimeTaskListener listener;
    //运行次数
    private AtomicInteger curTimes = new AtomicInteger(0);

    private String TAG;
    //队列Handler
    private Handler taskHandler = ThreadUtils.getMainHandler();
    //总共次数
    private int retryCount;

    public VideoPlayTimeTask(VideoPlayTimeInfo timeInfo, String tag) {
        this.timeInfo = timeInfo;
        TAG = tag;
    }

    public void setVideoPlayTimeTaskListener(VideoPlayTimeTaskListener listener) {
        this.listener = listener;
    }

    /**
     * After release, enqueue and enqueueDelayed do nothing because the handler is null, and a
     * request already in flight finds no listener.
     */
    public void release() {
        BookLogger.e(TAG, "release");
        this.timeInfo = null;
        if (taskHandler != null) {
            taskHandler.removeCallbacks(task);
            taskHandler = null;
        }
        listener = null;
    }

    /**
     * 设置重试次数
     *
     * @param retryCount 重试次数
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * 运行次数 +1
     */
    private void addRetryTimes() {
        curTimes.incrementAndGet();
    }

    private int getCurTimes() {
        return curTimes.get();
    }

    /**
     * 判断是否重试完成
     *
     * @return boolean -- true：完成  false：未重试完
     */
    boolean isRetryOver() {
        // retryCount is 0 unless setRetryCount is called, and then this is true from the start, so
        // the first failure is never retried.
        return curTimes.get() >= retryCount;
    }

    /**
     * 清空运行次数为0
     */
    void clearRetryTimes() {
        curTimes.set(0);
    }

    /**
     * 外部调用
     */
    public void enqueue() {
        BookLogger.e(TAG, "enqueue");
        if (timeInfo != null) {
            if (taskHandler != null) {
                taskHandler.post(task);
            }
        } else {
            BookLogger.e(TAG, "enqueue--data is null");
        }
    }

    /**
     * 内部调用
     */
    private void enqueueDelayed() {
        BookLogger.e(TAG, "enqueueDelayed");
        if (taskHandler != null) {
            // Each retry is posted 2000 ms after its failure is reported.
            taskHandler.postDelayed(task, 2000);
        }
    }

    /**
     * 发送数据到服务器
     */
    private void sendDataToServer() {
        BookLogger.e(TAG, "sendDataToServer");
        // Tourist users get no request; the listener is told at once so the manager can drop
        // this task.
        if (BookUserManager.getInstance().isTourist()) {
            if (listener != null) {
                listener.onSuccess(getCurTimes());
            }
            return;
        }
        if (timeInfo != null) {
            Api.service(CourseAPI.class).
                    setUserVideoTimeUpload(timeInfo.getColumn_id(),
                            timeInfo.getMin_column_id(),
                            timeInfo.getContent_id(),
                            timeInfo.getContent_type(),
                            timeInfo.data_type,
                            timeInfo.start_time,
                            timeInfo.learn_time,
                            timeInfo.process)
                    .compose(new BaseChTranformer<>())
                    .subscribe(new BookCallback<Object>() {

                        @Override
                        public void onSuccess(Object videoPlayTimeBean) {
                            // The listener sees the number of retries made so far, which is 0 on a
                            // first-try success, and the count is reset afterwards.
                            BookLogger.e(TAG, "sendDataToServer--onSuccess--count== " + getCurTimes());
                            if (listener != null) {
                                listener.onSuccess(getCurTimes());
                            }
                            //清空运行次数为0
                            clearRetryTimes();
                        }

                        @Override
                        public void onBookFailure(BookException e) {
                            // Trace with retryCount 3: failures are reported with counts 0, 1 and
                            // 2, each followed by an increment and a delayed retry. The fourth
                            // failure is reported with 3, isRetryOver is then true, and the count
                            // is reset to 0. That makes one attempt plus three retries.
                            BookLogger.e(TAG, "sendDataToServer--onBookFailure--count== " + getCurTimes());
                            if (listener != null) {
                                listener.onFailure(getCurTimes(), e);
                            }
                            //判断运行次数是否达到上限
                            if (!isRetryOver()) {
                                //运行次数 +1
                                addRetryTimes();
                                //延迟重试队列机制
                                enqueueDelayed();
                            } else {
                                clearRetryTimes();
                            }
                        }
                    });
        }
    }

    /**
     * The same runnable instance is posted for every attempt, so removeCallbacks in release
     * cancels whichever retry is still waiting.
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            sendDataToServer();
        }
    };
}
