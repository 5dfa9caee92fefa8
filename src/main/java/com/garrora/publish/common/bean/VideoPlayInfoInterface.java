/*
 * Declares a read-only view of one playable video item: textbook, column and content identifiers,
 * the play URL, the fid list and its first entry, and flags for self-study, small-question and
 * single selection, plus source and player types. Callers can read these values without knowing
 * the concrete bean, and WebCallbackBean is one implementation.
 */
package com.garrora.publish.common.bean;

import java.util.List;

/**
 * 用户学习信息
 */
public interface VideoPlayInfoInterface {
    //视频播放(开始)
    String DATA_TYPE_START = "0";
    //视频播放(结束)
    String DATA_TYPE_FINISH = "1";
    //非视播放(结束)
    String DATA_TYPE_FINISH_UN = "2";
    /**
     * 视频播放完成标准值
     */
    float DATA_TYPE_FINISH_STANDARD = 0.95f;

    /**
     * 课本id
     */
    String getBookId();

    /**
     * 教材中栏目id
     */
    String getColumn_id();

    /**
     * 教材栏目最小栏目id
     */
    String getMin_column_id();

    /**
     * 教材栏目最小栏目唯一标识
     */
    String getMin_column_unionid();

    /**
     * 业务id
     */
    String getSource_number_id();

    /**
     * 内容id
     */
    String getContent_id();

    /**
     * 内容类型
     */
    String getContent_type();

    /**
     * 播放地址
     */
    String getPlayUrl();

    /**
     * fid列表
     */
    List<BookScanResultFidBean> getFidList();

    /**
     * 第一个 fid
     */
    String getFirstPlayFid();

    /**
     * 是否是自学视频，云课堂视频
     */
    boolean getIsCentral();

    /**
     * 是否是小题
     */
    int getIs_dot();

    /**
     * 是否只选中单个视频
     */
    boolean isSingleOne();


    /**
     * 获取对象 id ，用于区分与教材的对应关系
     */
    String getUnionId();

    /**
     * In WebCallbackBean this returns the sn field unchanged.
     */
    String getSn();

    String getTitle();

    /**
     * 视频来源类型
     */
    int getVideo_source_type();

    /**
     * 视频播放器类型
     */
    int getVideo_player_type();
}
