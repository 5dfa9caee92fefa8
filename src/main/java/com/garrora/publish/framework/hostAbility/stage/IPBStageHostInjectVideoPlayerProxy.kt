package com.garrora.publish.framework.hostAbility.stage

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment

/**
 * 承接接入方注入的 播放器代理
 * 必然的数据、方法协议如下：
 * 1. 回退按键调用
 * 2. 标题与回退区域的显隐
 * 3. 播放器快照选帧
 */
interface IPBStageHostInjectVideoPlayerProxy {
    /**
     * 获取当前视频播放页面封装的 Fragment
     */
    fun getFragment(): Fragment
    /**
     * 设置回退按钮点击事件
     */
    fun setVideoBackClickListener(listener: View.OnClickListener)
    /**
     * 设置播放器控制 toolbar 的显隐状态回调，该接口可用在顶部操作、播放控制部分协同显隐
     */
    fun setVideoToolBarVisibleChangeListener(listener: IPBStageHostInjectVideoPlayerToolBarVisibleChangeListener)

    /**
     * 切换了视频选集
     */
    fun setOnVideoAnthologyChangeListener(listener: IPBStageHostInjectVideoAnthologyChangeListener)

    /**
     * 开启投屏
     */
    fun startProjection()

    /**
     * 退出投屏
     */
    fun exitProjection()

    /**
     * 标题与回退区域的显隐
     */
    fun setBackAndTitleVisibility(visibility: Int)

    /**
     * 截帧
     */
    fun snapShot(result: IPBStageHostInjectVideoPlayerSnapResult)

    /**
     * 当前播放器状态
     */
    fun getPlayerState(): Int

    /**
     * 释放当前播放器
     */
    fun videoRelease()

    /**
     * 暂停当前播放器
     */
    fun videoPause()

    /**
     * 继续播放
     */
    fun videoResume()

    /**
     * 模拟触发恢复屏幕点击事件
     */
    fun performClickVideoScreen()

    /**
     * 拦截音量键，接入方自行实现
     */
    fun interceptVolumeKeys(keyCode: Int, event: KeyEvent): Boolean
}
