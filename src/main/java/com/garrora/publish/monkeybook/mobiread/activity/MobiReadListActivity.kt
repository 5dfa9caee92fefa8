/*
 * Shows the lectures of one book level. The level id, title and background arrive as intent extras
 * and become a BookLevelBean. The view model loads from that bean in initData, on every onResume
 * and when the status view is tapped. Results come back through contentSucceedLivedate, which
 * fills the header and list and sends lecture taps to the detail screen, or through
 * contentFailureLivedate, which shows the error state. Closing the screen posts events or opens
 * the main screen, depending on the launch source read from the intent.
 */
package com.garrora.publish.monkeybook.mobiread.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.bean.BookMainFixEvent
import com.garrora.publish.common.config.H5WebConfig
import com.garrora.publish.common.event.UpdateBookDataEvent
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkMobireadListActivityBinding
import com.garrora.publish.monkeybook.main.bean.BookLectureBean
import com.garrora.publish.monkeybook.main.bean.BookLevelBean
import com.garrora.publish.monkeybook.mobiread.adapter.MobiReadLectureAdapter
import com.garrora.publish.monkeybook.mobiread.vm.MobiReadListViewModel
import com.garrora.publish.monkeybook.utils.toColor
import org.greenrobot.eventbus.EventBus

@Route(path = "/mk/MobiReadListActivity")
class MobiReadListActivity : BaseVmActivity<MkMobireadListActivityBinding, MobiReadListViewModel>(),
    View.OnClickListener {
    private var levelUnionId = ""
    private var lectureAdapter: MobiReadLectureAdapter? = null
    /**
     * Built in onPrepareIntent and read by every load call, so it must be assigned before initData
     * or onResume use it, or lateinit access throws.
     */
    private lateinit var levelBean : BookLevelBean
    private var from = ""
    /**
     * Holds the list the adapter shows. It is replaced on every successful response and is empty
     * when that response has no cards.
     */
    private var lectureList: List<BookLectureBean> = ArrayList()
    private var fromRewake = ""

    override fun getViewBinding(): MkMobireadListActivityBinding {
        return MkMobireadListActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): MobiReadListViewModel {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(MobiReadListViewModel::class.java)
    }

    override fun onPrepareIntent(intent: Intent) {
        levelUnionId = intent.getStringExtra("key_level_id") ?: ""
        from = intent.getStringExtra("studycontent_intent_from_key") ?: ""
        val title = intent.getStringExtra("key_title") ?: ""
        val bgColor = intent.getStringExtra("key_subject_bgcolor") ?: ""
        val bgImgV = intent.getStringExtra("key_subject_bgimg_v") ?: ""
        val bgImgH = intent.getStringExtra("key_subject_bgimg_h") ?: ""
        fromRewake = intent.getStringExtra("studycontent_intent_from_key") ?: ""
        // Every missing extra falls back to an empty string, and the third field is always passed
        // as empty.
        levelBean = BookLevelBean(levelUnionId,title,"",bgColor,bgImgV,bgImgH)
    }

    override fun initData() {
        // Colours the root from the intent's colour before any data returns, with "#ffffff" given
        // to toColor as the fallback. The observer later repaints it from the response.
        mBinding.clRoot.setBackgroundColor(levelBean.bgColor.toColor("#ffffff"))
        mBinding.ivGoback.setOnClickListener(this)
        mBinding.ivWord.setOnClickListener(this)
        registObserver()
        mBinding.viewStatus.showLoading()
        mViewModel.getBookContentList(levelBean)
        // Tapping the status view repeats the same load with the same levelBean.
        mBinding.viewStatus.setOnViewClickListener { mViewModel.getBookContentList(levelBean) }
    }

    override fun onResume() {
        super.onResume()
        mBinding.viewStatus.showLoading()
        mViewModel.getBookContentList(levelBean)
    }

    private fun registObserver() {
        // Only the first card's children are listed. For example, with three cards only
        // cardList[0]'s lectures appear, and a null children list gives the empty-data view.
        mViewModel.contentSucceedLivedate.observe(this) { it ->
            lectureList = ArrayList()
            it.cardList?.let {
                if (it.isNotEmpty()) {
                    lectureList = it[0].children?: ArrayList()
                }
            }
            mBinding.tvName.text = it.columnTitle
            ImageLoadingUtil.loadImg(this, it.bgImg, mBinding.ivBg)
            mBinding.clRoot.setBackgroundColor(it.bgColor.toColor("#ffffff"))
            mBinding.tvBookNum.text = "(共${it.columnCnt}本)"
            if (lectureList.isNotEmpty()) {
                mBinding.viewStatus.showContent()
                // A new adapter and click listener are built after every successful load, and a
                // load follows every onResume.
                lectureAdapter = MobiReadLectureAdapter(lectureList)
                mBinding.rvList.adapter = lectureAdapter
                lectureAdapter?.setOnItemClickListener { _, _, position ->
                    if (position >= 0 && position < lectureList.size) {
                        val bean = lectureList[position]
                        ARouter.getInstance()
                            .build("/mk/MobiReadDetailActivity")
                            .withString("key_level_id", levelUnionId)
                            .withString("key_lecture_id", bean.unionId)
                            .withString("key_from","bookshelf")
                            .navigation()
                    }
                }
            } else {
                mBinding.viewStatus.showDataNot(R.drawable.common_data_empty_icon,resources.getString(R.string.mk_content_empty_msg))
            }
        }
        mViewModel.contentFailureLivedate.observe(this){
            mBinding.viewStatus.showError()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_goback -> finish()
            R.id.iv_word -> {
                val url = H5WebConfig.pickStudyUrl("collectCard")
                // The parameters are appended straight to the picked URL. For example, level id
                // "L1" gives "<url>?hideNavBar=1&book_grade_unionid=L1".
                val url1 = url + "?hideNavBar=1&book_grade_unionid=${levelUnionId}"
                ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString("web_url_load_key", url1).navigation()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A "homepage" launch posts UpdateBookDataEvent carrying this level's id. The rewake
        // branch is checked only when that fails, and both values come from the same intent extra.
        if (from == "homepage") {
            val event = UpdateBookDataEvent()
            event.unionid = levelUnionId
            EventBus.getDefault().post(event)
        } else if (fromRewake == "bookReWakeActivity") {
            ARouter.getInstance().build("/app/MainActivity")
                .withInt("main_intent_from_key",3)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation()
        }
        // Posted on every destroy, whatever the launch source.
        EventBus.getDefault().post(BookMainFixEvent(2))
    }
}
