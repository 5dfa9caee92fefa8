/*
 * Stores the evaluation accuracy as a percentage in MMKV and converts it to a 0–1 threshold;
 * getAccuracy passes 60 as the default, which calculateAccuracy turns into 0.6.
 */
package com.garrora.publish.monkeybook.eval

import com.garrora.publish.framework.utils.MMKV.MMKVUtil

/**
 * 语音评测识别率：本地保存，课件评测时按此阈值判定
 */
object EvalAccuracyManager {
    private const val MODULE = "eval_accuracy"
    private const val KEY = "accuracy"
    const val DEFAULT_ACCURACY = 60

    fun getAccuracy(): Int = MMKVUtil.getInt(MODULE, KEY, DEFAULT_ACCURACY)

    fun save(accuracy: Int) {
        MMKVUtil.putInt(MODULE, KEY, accuracy)
    }

    fun save(accuracy: Int, onSaved: () -> Unit) {
        save(accuracy)
        onSaved()
    }

    /** 传给课件的识别阈值（0~1） */
    val calculateAccuracy: Float
        get() = getAccuracy() / 100f
}
