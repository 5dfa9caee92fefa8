/*
 * Measures how long a video is watched and queues that record for upload. A player calls
 * initConfig to reset the counters, then computeTime on each position update, then resultTime when
 * playback ends. Each distinct update posts a runnable to the main handler that adds intervalTime
 * to learn_time, so the total is the number of updates times the interval, not wall time. The
 * first update also fixes start_time, and the position ratio sets dataType. resultTime wraps the
 * state in a VideoPlayTimeTask held in a FIFO queue, and a task leaves that queue when an upload
 * succeeds or runs out of retries.
 */
package com.garrora.publish.business.player.playtime;

import android.os.Handler;

import com.garrora.publish.common.bean.VideoPlayInfoInterface;
import com.garrora.publish.common.event.StudyContentRefreshBean;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.framework.utils.TimeUtil;

import java.util.concurrent.ArrayBlockingQueue;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc   : 视频播放时长管理类
 * </pre>
 */

public enum VideoPlayTimeManager {
    getInstance;

    private final String TAG = getClass().getSimpleName();
    /**
     * Passed to each task, and also checked in onFailure to decide when to release it.
     */
    private final int TASK_RETRY_COUNT = 3;
    private ArrayBlockingQueue<VideoPlayTimeTask> queue;

    //上次当前播放的时间  用于判断时间是否更新
    private long oldTime;
    //提交开始时间
    private String start_time;
    //提交过程时间
    private long learn_time;
    //每次叠加的时间
    private long intervalTime = 500l;
    //播放进度
    private String dataType = "2";
    //学习进度 暂时写死为0
    private String process = "0";
    //从init接口信息获取
    private VideoPlayInfoInterface dataInterface;
    /**
     * The accumulating runnable is posted here, so learn_time grows on the main thread.
     */
    private Handler handler = ThreadUtils.getMainHandler();


    public long getLearn_time() {
        return learn_time;
    }

    public String getDataType() {
        return dataType;
    }

    /**
     * 初始化配置
     *
     * @param intervalTime  每次叠加的时间
     * @param dataInterface 从init接口信息获取
     */
    public void initConfig(long intervalTime, VideoPlayInfoInterface dataInterface) {
        // With a null interface, the earlier interval and interface stay in place, but the
        // counters are still reset below.
        if (dataInterface != null) {
            this.intervalTime = intervalTime;
            this.dataInterface = dataInterface;
        } else {
            BookLogger.e(TAG, "initConfig--intervalTime data is null");
        }
        initData();
    }

    private void initData() {
        oldTime = 0;
        start_time = "0";
        learn_time = 0;
        //播放未开始，默认是正在学习
        dataType = "2";
    }

    /**
     * 计算播放时长
     *
     * @param currentPosition 当前position
     * @param duration        总共的duration
     */
    public void computeTime(long currentPosition, long duration) {
        BookLogger.d(TAG, "computeTime--currentTime== " + currentPosition + "  --durationTime== " + duration + "  -oldTime== " + oldTime);
        // A zero duration or position, or a position equal to the last one seen, adds no time, so
        // a paused player that keeps reporting the same position is not counted.
        if (duration > 0 && currentPosition > 0 && oldTime != currentPosition) {
            //计算开始时间
            computeStartTime();

            oldTime = currentPosition;
            if (handler != null) {
                handler.post(task);
            }
            //计算数据类型
            computeDataType(currentPosition, duration);
        }
    }

    private void computeStartTime() {
        // oldTime is 0 only after initData, because stored positions are always positive, so
        // start_time is taken once per session, at the first counted update.
        if (oldTime == 0) {
            start_time = TimeUtil.geCurrentTimeForSecond();
        }
    }

    /**
     * 计算播放进度
     * 1 完成 2 正在学习
     *
     * @param currentPosition
     * @param duration
     */
    private void computeDataType(long currentPosition, long duration) {
        BookLogger.d(TAG, "computeDataType--currentTime== " + currentPosition + " --durationTime== " + duration + "--dataType== " + dataType);
        // Once "1", it stays "1" until initData. For example, 57000 of 60000 is 0.95 and marks the
        // video finished, while 56000 of 60000 is about 0.93 and leaves it at "2".
        if (!"1".equals(dataType) && duration > 0 && currentPosition > 0) {
            float divide = (float) currentPosition / (float) duration;
            if (divide >= 0.95f) {
                dataType = "1";
            }
        }
    }

    /**
     * 计算视频播放时长 结束 ，进行异步计算 上传时长
     */
    public void resultTime() {
        //大于一秒才执行，也就是排查掉单纯的点开播放，然后退出
        if (learn_time > 1000) {
            // learn_time must exceed 1000 ms. With the default 500 ms interval, two updates give
            // exactly 1000 and send nothing, while three give 1500 and send. This method does not
            // reset the counters; only initConfig does.
            VideoPlayTimeInfo info = createQueueInfo();
            if (info != null) {
                sendQueue(info);
            }
        }
    }

    /**
     * 发送队列
     *
     * @param queueInfo 播放时间 对象
     */
    private void sendQueue(VideoPlayTimeInfo queueInfo) {
        BookLogger.e(TAG, "sendQueue== " + queueInfo);
        if (queueInfo != null) {
            final VideoPlayTimeTask queueTask = new VideoPlayTimeTask(queueInfo, "VideoPlayTimeTask--" + TimeUtil.getCurrentTime("HH:mm:ss"));
            //加入阻塞队列
            addQueue(queueTask);
            //监听重试次数
            queueTask.setVideoPlayTimeTaskListener(new VideoPlayTimeTaskListener() {
                @Override
                public void onSuccess(int curTimes) {
                    //通知更新课程列表
                    EventBus.getDefault().post(new StudyContentRefreshBean());
                    //释放任务
                    releaseTask(queueTask);
                }

                // The task reports its count before incrementing it, so with 3 retries this
                // release happens on the fourth failed attempt.
                @Override
                public void onFailure(int curTimes, BookException e) {
                    //计数，判断重试次数
                    if (curTimes >= TASK_RETRY_COUNT) {
                        //释放任务
                        releaseTask(queueTask);
                    }
                }
            });
            queueTask.setRetryCount(TASK_RETRY_COUNT);

            //执行任务
            queueTask.enqueue();
        }
    }

    /**
     * 释放任务类
     */
    private void releaseTask(VideoPlayTimeTask task) {
        // Takes the task whose callback led here out of the queue, wherever it sits.
        if (queue != null) {
            queue.remove(task);
        }
        task.release();
    }

    /**
     * 加入queue队列
     */
    private void addQueue(VideoPlayTimeTask queueInfo) {
        // The queue is created on first use with room for 1024 tasks, and put blocks the caller
        // when it is full.
        if (queue == null) {
            queue = new ArrayBlockingQueue<>(1024);
        }
        try {
            queue.put(queueInfo);
        } catch (Exception e) {
            e.printStackTrace();
            String msg = e.getMessage();
            BookLogger.e(TAG, "addQueue is error:" + msg);
        }
    }

    /**
     * 累加学习时长
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            learn_time = learn_time + intervalTime;
        }
    };

    /**
     * 创建数据queue 对象
     *
     * @return VideoPlayTimeInfo
     */
    private VideoPlayTimeInfo createQueueInfo() {
        // Without an interface from initConfig, no record is built and resultTime sends nothing.
        if (dataInterface == null) {
            BookLogger.e(TAG, "sendDataToServer--intervalTime data is null");
            return null;
        }
        VideoPlayTimeInfo videoPlayTimeInfo = new VideoPlayTimeInfo();
        videoPlayTimeInfo.column_id = dataInterface.getColumn_id();
        videoPlayTimeInfo.min_column_id = dataInterface.getMin_column_id();
        videoPlayTimeInfo.content_id = dataInterface.getUnionId();
        videoPlayTimeInfo.content_type = dataInterface.getContent_type();
        videoPlayTimeInfo.isCentral = dataInterface.getIsCentral();
        videoPlayTimeInfo.data_type = dataType;
        videoPlayTimeInfo.start_time = start_time;
        videoPlayTimeInfo.learn_time = TimeUtil.geTimeForSecond(learn_time);
        videoPlayTimeInfo.process = process;
        return videoPlayTimeInfo;
    }
}
