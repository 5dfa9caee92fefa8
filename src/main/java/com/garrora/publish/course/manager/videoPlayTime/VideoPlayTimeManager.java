/*
 * A single enum instance that accumulates watched time for one video and uploads it as a retried
 * task. initConfig resets the counters. computeTime is fed each player position and, whenever the
 * position has moved, posts a step that adds intervalTime to learn_time on the main handler.
 * resultTime packs the totals and the data interface's ids into a VideoPlayTimeTask. Pending tasks
 * sit in a bounded queue until they succeed or use up their retries.
 */
package com.garrora.publish.course.manager.videoPlayTime;

import android.os.Handler;

import com.garrora.publish.business.player.playtime.VideoPlayTimeInfo;
import com.garrora.publish.business.player.playtime.VideoPlayTimeTask;
import com.garrora.publish.business.player.playtime.VideoPlayTimeTaskListener;
import com.garrora.publish.common.event.StudyContentRefreshBean;
import com.garrora.publish.common.bean.VideoPlayInfoInterface;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.framework.utils.TimeUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.ArrayBlockingQueue;

public enum VideoPlayTimeManager {
    getInstance;

    private static final int TASK_RETRY_COUNT = 3;
    private final String TAG = "VideoPlayTimeManager";
    /**
     * Capacity is 1024; when full, offer returns false without blocking, and the task is still
     * enqueued.
     */
    private final ArrayBlockingQueue<VideoPlayTimeTask> queue = new ArrayBlockingQueue<>(1024);
    private final Handler handler = ThreadUtils.getMainHandler();
    private long oldTime;
    private String start_time = "0";
    private long learn_time;
    private long intervalTime = 500L;
    private String dataType = "2";
    private String traceid = "";
    private VideoPlayInfoInterface dataInterface;
    /**
     * Each run adds one interval; running through the main handler serializes the additions.
     */
    private final Runnable task = () -> learn_time = learn_time + intervalTime;

    public long getLearn_time() {
        return learn_time;
    }

    public String getDataType() {
        return dataType;
    }

    public void setTraceid(String traceid) {
        this.traceid = traceid;
    }

    /**
     * A null interface keeps the previous interval and interface, but the counters are still
     * reset.
     */
    public void initConfig(long intervalTime, VideoPlayInfoInterface dataInterface) {
        if (dataInterface != null) {
            this.intervalTime = intervalTime;
            this.dataInterface = dataInterface;
        } else {
            BookLogger.e(TAG, "initConfig--data is null");
        }
        oldTime = 0;
        start_time = "0";
        learn_time = 0;
        dataType = "2";
    }

    public void computeTime(long currentPosition, long duration) {
        // Repeated positions are ignored, so a paused player adds no time; for example, at 500 ms
        // per interval, 10 distinct positions add 5000 ms.
        if (duration > 0 && currentPosition > 0 && oldTime != currentPosition) {
            // start_time is taken at the first moving position after a reset.
            if (oldTime == 0) {
                start_time = TimeUtil.geCurrentTimeForSecond();
            }
            oldTime = currentPosition;
            handler.post(task);
            // Once 95% is reached, for example 58 of 60 seconds, dataType becomes "1" and stays so
            // until initConfig.
            if (!"1".equals(dataType) && (float) currentPosition / (float) duration >= 0.95f) {
                dataType = "1";
            }
        }
    }

    public void resultTime() {
        // Nothing is sent for 1000 ms or less, or before an interface is set; counters are not
        // reset here.
        if (learn_time <= 1000 || dataInterface == null) {
            return;
        }
        VideoPlayTimeInfo info = new VideoPlayTimeInfo();
        info.column_id = dataInterface.getColumn_id();
        info.min_column_id = dataInterface.getMin_column_id();
        info.content_id = dataInterface.getUnionId();
        info.content_type = dataInterface.getContent_type();
        info.isCentral = dataInterface.getIsCentral();
        info.data_type = dataType;
        info.start_time = start_time;
        info.learn_time = TimeUtil.geTimeForSecond(learn_time);
        info.process = "0";
        BookLogger.d(TAG, "resultTime " + info + " traceid=" + traceid);
        final VideoPlayTimeTask queueTask = new VideoPlayTimeTask(info, "VideoPlayTimeTask--" + TimeUtil.getCurrentTime("HH:mm:ss"));
        queue.offer(queueTask);
        queueTask.setVideoPlayTimeTaskListener(new VideoPlayTimeTaskListener() {
            @Override
            public void onSuccess(int curTimes) {
                EventBus.getDefault().post(new StudyContentRefreshBean());
                releaseTask(queueTask);
            }

            @Override
            public void onFailure(int curTimes, BookException e) {
                // The task is released once curTimes reaches TASK_RETRY_COUNT; lower counts leave
                // it in the queue.
                if (curTimes >= TASK_RETRY_COUNT) {
                    releaseTask(queueTask);
                }
            }
        });
        queueTask.setRetryCount(TASK_RETRY_COUNT);
        queueTask.enqueue();
    }

    private void releaseTask(VideoPlayTimeTask task) {
        queue.remove(task);
        task.release();
    }
}
