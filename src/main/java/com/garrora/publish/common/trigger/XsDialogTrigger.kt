/*
 * Keeps, in one shared object, a book id, flags and a weak reference to an activity captured by
 * preTrigger, and later hands that book id to a host stage when an activity is destroyed; when
 * that leaves the captured activity on top, the stage shows its dialog there and the state is
 * cleared. The lifecycle observer is registered in init, so onResume and onDestroy arrive only
 * after the object is first touched. onDestroy picks type 0 or 1 by which class list holds the
 * destroyed activity's class. preTrigger must run before that destroy for a book id to be sent, and
 * clear wipes the captured state.
 */
package com.garrora.publish.common.trigger

import android.app.Activity
import android.text.TextUtils
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.base.IXsDialogTriggerObserver
import com.garrora.publish.framework.hostAbility.BookStageManager
import com.garrora.publish.framework.hostAbility.stage.IPBStageDialogTrigger
import com.garrora.publish.framework.logger.BookLogger
import java.lang.ref.WeakReference

object XsDialogTrigger : IXsDialogTriggerObserver {
    /**
     * Duplicates are rejected by addExcludeClass; onResume consults this list.
     */
    private val excludeClass = arrayListOf<Class<Any>>()

    /**
     * Classes whose destruction sends type 0; it is checked before resourceClass, so a class in
     * both lists gets 0.
     */
    val firstClass = arrayListOf<Class<out Any>>()

    /**
     * Classes whose destruction sends type 1 when they are not also in firstClass.
     */
    val resourceClass = arrayListOf<Class<out Any>>()

    /**
     * Weak, so holding the captured activity does not keep it from being collected.
     */
    private var triggerActivity: WeakReference<Activity>? = null

    /**
     * Stays null if the class cannot be loaded, and then the check in preTrigger never matches.
     */
    private var scanClazz: Class<*>? = null

    fun addExcludeClass(clazz: Class<Any>) {
        if (!excludeClass.contains(clazz)) {
            excludeClass.add(clazz)
        }
    }

    fun removeExcludeClass(clazz: Class<out Any>) {
        excludeClass.remove(clazz)
    }

    const val TAG = "XsDialogTrigger"

    init {
        ContextManager.getActivityLifecycle().addIXsDialogTriggerObserver(this)
        try {
            // Any load failure is swallowed here, leaving scanClazz null.
            scanClazz =
                Class.forName("com.garrora.publish.course.scanResult.BookScanResultMainActivity")
        } catch (ignore: Throwable) {
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResume(activity: Activity) {
        BookLogger.d(TAG, "onResume ${activity.javaClass.simpleName}::class.java")
        // The match is by class name, so any instance of the captured activity's class qualifies.
        if (triggerActivity?.get()?.javaClass?.name == activity.javaClass.name && !TextUtils.isEmpty(
                bookId
            ) && excludeClass.contains(activity.javaClass as Class<Any>)
        ) {
            // Back on an excluded page that opened the book: its trigger is dropped.
            clear()
        }

    }

    override fun onDestroy(activity: Activity) {
        // Returns early when no book id is recorded, as after clear or before any preTrigger with
        // a non-null id.
        if (TextUtils.isEmpty(bookId) || TextUtils.isEmpty(bookId)) return
        try {
            // A null stage means nothing is sent, and any exception from the stage is swallowed.
            BookStageManager.getStage(IPBStageDialogTrigger::class.java)?.let { stage ->
                if (firstClass.contains(activity.javaClass)) {
                    BookLogger.i(TAG, "bookid: $bookId type: 0")
                    stage.setBookId(bookId, 0)
                } else if (resourceClass.contains(activity.javaClass)) {
                    stage.setBookId(bookId, 1)
                    BookLogger.i(TAG, "bookid: $bookId type: 1")
                } else {
                    BookLogger.i(TAG, "onDestroy ${activity.javaClass.name}")
                    return@let
                }
                // Back on the page that opened the book: the host shows its dialog there, and the
                // sent id is done with.
                val top = ContextManager.getActivityLifecycle().topActivity
                if (top != null && top == triggerActivity?.get()) {
                    stage.showDialog(top)
                    clear()
                }
            }
        } catch (ignore: Throwable) {
        }
    }

    /**
     * These fields are written by preTrigger; clear resets bookId and fromRes but leaves isScan as
     * it was.
     */
    private var fromRes = 0
    private var isScan = false
    private var bookId = ""

    fun preTrigger(bookId: String?, fromRes: Boolean = false, isScan: Boolean = false) {
        BookLogger.i(TAG, "bookId: $bookId fromRes: $fromRes isScan: $isScan")
        var activity = ContextManager.getActivityLifecycle().topActivity
        // When the top activity is the scan-result class, the activity beneath it is recorded
        // instead.
        if (activity.javaClass == scanClazz) {
            activity = ContextManager.getActivityLifecycle().preActivity
        }
        triggerActivity = WeakReference<Activity>(activity)
        this.fromRes = if (fromRes) 1 else 0
        this.isScan = isScan
        // A null id keeps the earlier value, so preTrigger("42") followed by preTrigger(null)
        // still holds "42".
        if (bookId != null) {
            this.bookId = bookId
        }
    }

    fun preTriggerRes(fromRes: Boolean = true, exclude: Boolean = false) {
        // Reuses the stored book id; exclude adds the recorded opener's class to the exclude list.
        preTrigger(bookId, fromRes)
        if (exclude) triggerActivity?.get()?.let { addExcludeClass(it.javaClass as Class<Any>) }
    }

    fun triggerRes(fromRes: Boolean = true, exclude: Boolean = false) {
        // Calls trigger with the stored book id, passing exclude through as trigger's own exclude.
        trigger(bookId, fromRes, exclude = exclude)
    }


    fun clear() {
        triggerActivity = null
        bookId = ""
        fromRes = 0
    }

    fun trigger(
        bookId: String?,
        fromRes: Boolean = false,
        isScan: Boolean = false,
        exclude: Boolean = false
    ) {
        // A book page showing again gives the pending trigger its own id and flags; exclude drops
        // the dialog on the page that opened it.
        val opener = triggerActivity?.get() ?: return
        if (!TextUtils.isEmpty(bookId)) {
            this.bookId = bookId!!
            this.fromRes = if (fromRes) 1 else 0
            this.isScan = isScan
        }
        if (exclude) addExcludeClass(opener.javaClass as Class<Any>)
    }

}
