/*
 * Loads a list of attention items for one level and function type, shows them in a grid, and opens
 * a report page or a classroom page on tap. onPrepareIntent reads the intent extras into unionId
 * and functionType before initData sends the request with them. The status view moves from loading
 * to error or content as the view model's LiveData reports back. The same two ids also feed the
 * retry handler, the tracking calls and the navigation extras.
 */
package com.garrora.publish.monkeybook.main.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkBookAttentionListActivityBinding
import com.garrora.publish.monkeybook.main.adapter.BookAttentionAdapter
import com.garrora.publish.monkeybook.main.bean.AttentionBean
import com.garrora.publish.monkeybook.main.view.GridSpacingItemDecoration
import com.garrora.publish.monkeybook.main.vm.BookListViewModel
import com.garrora.publish.monkeybook.track.LectureTrackUtil
import kotlin.random.Random

@Route(path = "/mk/BookAttentionListActivity")
class BookAttentionListActivity :
    BaseVmActivity<MkBookAttentionListActivityBinding, BookListViewModel>(), View.OnClickListener {

    /**
     * Level id from the key_level_id extra. It is sent to the list request and passed on as
     * key_level_id to the classroom page.
     */
    private var unionId = ""
    private var functionType = ""

    override fun getViewBinding(): MkBookAttentionListActivityBinding {
        return MkBookAttentionListActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): BookListViewModel {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(BookListViewModel::class.java)
    }

    /**
     * 处理传递过来的参数
     */
    override fun onPrepareIntent(intent: Intent) {
        // Missing extras fall back to empty strings, so both fields are never null and the request
        // still runs.
        unionId = intent.getStringExtra("key_level_id") ?: ""
        functionType = intent.getStringExtra("mk_function_type") ?: ""
    }

    override fun initData() {
        // Hides both the status and navigation bars for this activity.
        ImmersionBar.with(this, false).apply {
            hideBar(BarHide.FLAG_HIDE_BAR)
            init()
        }
        registObserver()
        mBinding.ivGoback.setOnClickListener(this)
        // Shows the loading state before the first request. The status view's click listener
        // re-sends the same request with the same ids.
        mBinding.viewStatus.showLoading()
        mViewModel.getAttentList(unionId, functionType)
        mBinding.viewStatus.setOnViewClickListener {
            mViewModel.getAttentList(unionId, functionType)
        }
    }

    private fun registObserver() {
        // Any failure switches to the error view; the emitted value is ignored.
        mViewModel.contentFailureLivedate.observe(this) {
            mBinding.viewStatus.showError()
        }
        // Each success builds a new adapter from bean.list and rebinds the report button to this
        // bean's report_url.
        mViewModel.attentionSucceedLiveData.observe(this) { bean: AttentionBean ->
            mBinding.viewStatus.showContent()
            mBinding.tvName.text = "专注力测评"
            val attentionList = bean.list
            val attentionAdapter = BookAttentionAdapter(
                attentionList
            )
            mBinding.rcyInfo.adapter = attentionAdapter
            mBinding.rcyInfo.addItemDecoration(
                GridSpacingItemDecoration(
                    this,
                    5,
                    2,
                    true
                )
            )
            mBinding.report.setOnClickListener {
                // The title passed to tracking is the fixed label set just above.
                LectureTrackUtil.componentListClick(mBinding.tvName.text as String, unionId, functionType)
                ARouter.getInstance()
                    .build("/bookcommon/HorizontalWebViewActivity")
                    .withString("web_url_load_key", bean.report_url).navigation()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            attentionAdapter.setOnItemClickListener { _, _, position ->
                val attention = attentionAdapter.getItem(position)
                // Tracking runs only when the adapter returns an item for the tapped position.
                attention?.let {
                    LectureTrackUtil.componentListInteractionClick(
                        mBinding.tvName.text as String,
                        unionId,
                        attention.name,
                        attention.type,
                        functionType
                    )
                }
                if (ObjectUtils.isNotEmpty(attention)) {
                    // pick a random content item when the attention has any
                    if (attention?.content != null && !attention.content.isEmpty()) {
                        // nextInt excludes the upper bound, so with 3 content items the index is
                        // 0, 1 or 2.
                        val randomId = attention.content[Random
                            .nextInt(0, attention.content.size)].unionid
                        ARouter.getInstance().build("/mk/ClassroomActivity")
                            .withString("key_level_id", unionId)
                            .withString("key_resource_id", randomId)
                            .navigation()
                    } else {
                        // Without content, the classroom opens with the item's content_unionid as
                        // the resource id, under the same level id.
                        ARouter.getInstance().build("/mk/ClassroomActivity")
                            .withString("key_level_id", unionId)
                            .withString("key_resource_id", attention?.content_unionid)
                            .navigation()
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Only the back button has an action; every click is still tracked below.
        when (v?.id) {
            R.id.iv_goback -> finish()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
