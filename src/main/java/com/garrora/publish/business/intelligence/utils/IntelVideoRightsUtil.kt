/*
 * Builds the rights reminder and upgrade texts and runs delayed one-shot tasks on the main thread.
 * Every timer's subscription is collected in a shared CompositeDisposable, so one release call
 * cancels all pending timers.
 */
package com.garrora.publish.business.intelligence.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.garrora.publish.business.market.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object IntelVideoRightsUtil {

    /**
     * 获取权益提醒文本
     */
    fun getRightTip(context: Context, isExperience: Boolean, lastDays: Int): CharSequence {
        val rightTip = context.getString(R.string.intel_rights_tip_last_days, lastDays)
        val ss = SpannableString(rightTip)
        // The span starts at character 4 and covers as many characters as lastDays has digits, so
        // 15 colours indices 4 to 6. The formatted string must place the number at index 4.
        ss.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.common_color_FFEDC2
                )
            ), 4, 4 + lastDays.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return ss
    }

    /**
     * 获取升级文本
     */
    fun getUpgradeText(context: Context, isExperience: Boolean): String {
        // The same renewal text is returned for both experience and formal rights.
        return context.getString(R.string.intel_renewal_now)
    }


    /**
     * Created on the first subscription and set back to null by release.
     */
    private var rightsDisposable: CompositeDisposable? = null

    /**
     * 任务调度
     */
    fun createTimerTask(
        ms: Long,
        consumer: Consumer<Any>
    ) {
        // The timer emits once after ms milliseconds; the consumer then runs on the main thread.
        Observable.timer(ms, TimeUnit.MILLISECONDS)
            .doOnSubscribe { disposable ->
                synchronized(IntelVideoRightsUtil) {
                    if (rightsDisposable == null) {
                        rightsDisposable = CompositeDisposable()
                    }
                    // Adding the disposable at subscribe time lets release cancel a timer that has not
                    // fired yet.
                    rightsDisposable?.add(disposable)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(consumer)
    }


    fun release() {
        synchronized(IntelVideoRightsUtil) {
            rightsDisposable?.dispose()
            // A disposed CompositeDisposable disposes anything added later, so nulling it makes the
            // next createTimerTask build a fresh one.
            rightsDisposable = null
        }
    }
}
