/*
 * Callbacks that the evaluate and upgrade dialogs invoke on close, submit and upgrade; isComplete
 * is passed through from each dialog's own state.
 */
package com.garrora.publish.business.intelligence.dialog

import com.garrora.publish.business.intelligence.bean.SubmitEvaluateBean

interface IntelVideoEvaluateCallback {

    /**
     * 点击评价关闭按钮
     *
     */
    fun onEvaluateClose(isComplete:Boolean,isDelay:Boolean = false)

    /**
     * 点击提交按钮
     *
     */
    fun onSubmitEvaluate(isComplete:Boolean,evaluateBean:SubmitEvaluateBean)

    /**
     * 升级提示框的去升级按钮
     *
     */
    fun onGotoUpgrade(sourceId:String?)

}
