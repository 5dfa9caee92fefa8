/*
 * Declares pen operations that each take a PlaylistProxyEntity and report the outcome through an
 * optional callback with a success flag and a nullable message.
 */
package com.garrora.publish.video.exo.pen

import android.content.Context

/**
 * base点读笔能力
 */
interface IExoPlayerProxy {

    /**
     * 绑定点读笔
     */
    fun bindPen(context: Context, info: PlaylistProxyEntity, block: ((Boolean, String?) -> Unit)? = null)

    /**
     * 获取点读笔设备号
     */
    fun getPenDeviceList(callBack: ((Boolean, String?) -> Unit)? = null)

    fun addPenPlayer(context: Context, info: PlaylistProxyEntity, block: ((Boolean, String?) -> Unit)? = null)

}
