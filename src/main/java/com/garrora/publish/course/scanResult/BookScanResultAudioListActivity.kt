/*
 * Hosts the audio list for a scan result. onCreate either hands a BookScanResultBean from the
 * intent to a single BookScanResultAudioListFragment, or, given a jump string, asks the presenter
 * to fetch one. The presenter reports back through the BookScanResultContact.View callbacks, and
 * only serverDataSuccess acts on them: it passes the bean to the same fragment and places it in
 * the replace_fragment container. The fragment must be stored in audioListFragment before either
 * path runs, because both read that field.
 */
package com.garrora.publish.course.scanResult

import com.alibaba.android.arouter.facade.annotation.Route

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.common.base.BaseActivity
import com.garrora.publish.common.bean.BookComConfigBean
import com.garrora.publish.common.bean.BookScanLikeBean
import com.garrora.publish.common.bean.ShareBean
import com.garrora.publish.common.bean.TaskInfoBean
import com.garrora.publish.common.track.CommonAioTrackUtil
import com.garrora.publish.course.R
import com.garrora.publish.course.bean.BookScanResultBean
import com.garrora.publish.course.bean.NeedPlanBean
import com.garrora.publish.course.bean.RazNativeAudioListBean
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ToastUtils

@Route(path = "/course/BookScanResultAudioListActivity")
class BookScanResultAudioListActivity :
    BaseActivity<BookScanResultActivityPresenter>(), BookScanResultContact.View {

    /**
     * Key string sent to the presenter when no bean arrives in the intent; null or empty means
     * nothing can be fetched.
     */
    private var jump_string: String? = null
    private var pageFrom: String = ""
    /**
     * Fixed source label passed to the scan-result audio tracking call at the end of onCreate.
     */
    private val source = "study_page"

    override fun getLayout(): Int {
        return R.layout.main_activity_scan_result_main
    }

    override fun getPresenter(): BookScanResultActivityPresenter? {
        return BookScanResultActivityPresenter(this)
    }

    var audioListFragment: BookScanResultAudioListFragment? = null
    /**
     * Builds a new fragment on every read, so it is read once in onCreate and kept in
     * audioListFragment; reading it again would give a fragment without the data.
     */
    private val bookScanResultAudioListFragment: BookScanResultAudioListFragment
        get() {
            return BookScanResultAudioListFragment()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleView = findViewById<TextView>(R.id.scan_result_title_tv)
        findViewById<View>(R.id.scan_result_close_view_layout).setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        audioListFragment = bookScanResultAudioListFragment
        jump_string = intent.getStringExtra("san_result_for_web")
        // A missing extra becomes an empty string, which is what setData receives.
        pageFrom = intent.getStringExtra("pageFrom") ?: ""
        // Falls back to a server request unless a result bean was passed in and shown
        intent.getSerializableExtra("data")?.run {
            (this as? BookScanResultBean)?.let {
                audioListFragment?.setData(it, "", pageFrom)
                audioListFragment?.run {
                    replace(this)
                    return@run
                }
            }
        } ?: kotlin.run {
            // Reached when the extra is absent, is not a BookScanResultBean, or audioListFragment
            // is null, since each of these makes the chain above yield null; reading serverData
            // here is what starts the request.
            if (!TextUtils.isEmpty(jump_string)) {
                serverData
            } else {
                ToastUtils.show("数据错误！")
            }
        }
        titleView.text = resources.getString(R.string.main_scan_audio_title)
        CommonAioTrackUtil.scanResultAudio(source)
    }

    override fun showDataNotView() {}

    override fun showContentView() {}

    override fun showLoading() {}

    /**
     * Shared by the intent path and serverDataSuccess; commit is used, so it must run before the
     * activity's state is saved.
     */
    private fun replace(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.replace_fragment, fragment)
        transaction.commit()
    }

    /**
     * 显示实体书循声点读内网音
     *
     * @param resultBean
     */
    override fun serverRazDataSuccess(resultBean: RazNativeAudioListBean) {

    }

    /**
     * Property whose getter exists only for its effects: each read asks the presenter for the
     * result of jump_string, or shows and logs an error if it is empty; nothing happens while
     * mPresenter is null.
     */
    private val serverData: Unit
        private get() {
            if (mPresenter != null) {
                if (!TextUtils.isEmpty(jump_string)) {
                    mPresenter!!.getResultData(null, jump_string!!)
                } else {
                    ToastUtils.show(resources.getString(R.string.main_scan_result_error))
                    BookLogger.e(TAG, resources.getString(R.string.main_scan_result_error))
                }
            }
        }

    /**
     * 扫码识别结果
     *
     * @param resultBean
     */
    override fun serverDataSuccess(resultBean: BookScanResultBean) {
        // Success path of the request started by serverData; fills the fragment created in
        // onCreate with an empty second argument and pageFrom, just as the intent path does.
        audioListFragment?.setData(resultBean, "", pageFrom)
        audioListFragment?.let {
            replace(it)
        }


    }

    override fun showIsNeedCreatePlan(isNeed: NeedPlanBean) {

    }

    /**
     * 异常情况显示
     *
     * @param errorTxt
     * @param errorCode
     */
    override fun serverHttpFailure(errorTxt: String, errorCode: String) {}
    override fun serverDataFailure() {}

    /**
     * 扫描结果中的biz_code错误时显示
     *
     * @param errorTxt
     * @param errorCode
     */
    override fun serverErrorFailure(errorTxt: String, errorCode: String) {}

    /**
     * 显示是否已收藏
     *
     * @param bean
     */
    override fun showIsLike(bean: BookScanLikeBean) {
    }

    /**
     * 点读书重试时 获取配置数据有
     *
     * @param bookComConfigBean
     */
    override fun showRetryConfig(bookComConfigBean: BookComConfigBean) {}
    override fun showRetryConfigFail() {}
    override fun showOnlyVideo(bookScanResultBean: BookScanResultBean) {

    }

    /**
     * 只有web显示
     *
     * @param bookScanResultBean
     */
    override fun showOnlyWeb(bookScanResultBean: BookScanResultBean) {

    }

    /**
     * 显示分享数据
     */
    override fun showShareInfo(shareBean: ShareBean) {}

    /**
     * 显示点读任务数据
     */
    override fun showTaskInfo(taskInfoBean: TaskInfoBean) {}
}
