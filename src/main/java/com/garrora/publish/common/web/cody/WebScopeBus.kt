/*
 * Five typed channels, one per event class, each an Event with its own observer list and
 * main-thread handler. Java callers reach them through the @JvmStatic getters.
 */
package com.garrora.publish.common.web.cody

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.garrora.publish.common.event.FlutterAddressEvent
import com.garrora.publish.common.event.LoginUserIdEvent
import com.garrora.publish.common.event.PayResultEvent
import com.garrora.publish.common.web.bean.WebClearCacheEvent
import com.garrora.publish.common.web.bean.WebFinishStackEvent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Events the app sends to its open web pages. Each channel delivers on the main thread to the
 * observers alive at posting time; an observer is dropped when its lifecycle owner is destroyed.
 */
object WebScopeBus {

    class Event<T> {
        private val observers = CopyOnWriteArrayList<(T) -> Unit>()
        /**
         * One handler per channel; post always hands delivery to the main looper, even when called
         * on the main thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        fun post(value: T) {
            // The list is read when the queued task runs, so an observer removed before then is
            // skipped.
            mainHandler.post { observers.forEach { it(value) } }
        }

        fun observe(owner: LifecycleOwner, observer: (T) -> Unit) {
            // A destroyed owner sends no further ON_DESTROY, so registering here would keep the
            // observer for good.
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return
            }
            observers.add(observer)
            // Removal is tied only to ON_DESTROY; a stopped owner still receives events.
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    observers.remove(observer)
                }
            })
        }
    }

    private val payResult = Event<PayResultEvent>()
    private val loginUserId = Event<LoginUserIdEvent>()
    private val webFinishStack = Event<WebFinishStackEvent>()
    private val webClearCache = Event<WebClearCacheEvent>()
    private val flutterAddress = Event<FlutterAddressEvent>()

    @JvmStatic
    fun payResultEvent(): Event<PayResultEvent> = payResult

    @JvmStatic
    fun loginUserIdEvent(): Event<LoginUserIdEvent> = loginUserId

    @JvmStatic
    fun webFinishStackEvent(): Event<WebFinishStackEvent> = webFinishStack

    @JvmStatic
    fun webClearCacheEvent(): Event<WebClearCacheEvent> = webClearCache

    @JvmStatic
    fun flutterAddressEvent(): Event<FlutterAddressEvent> = flutterAddress
}
