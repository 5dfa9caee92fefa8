/*
 * Shows the discover sections for one label as a vertical list, with a horizontal tab strip kept
 * in step with it. The label id and title come from the intent, and initData sets up the views and
 * the observer before it requests the list for the current grade. On a successful response both
 * adapters are rebuilt from the same list, so tab i matches row i. A tab tap smooth-scrolls the
 * list and sets isUserScroll, which stops scrolling from moving the highlight until that scroll
 * goes idle.
 */
package com.garrora.publish.discover.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.discover.adapter.DiscoverActivityAdapter
import com.garrora.publish.discover.adapter.DiscoverTopAdapter
import com.garrora.publish.discover.bean.DisCoverActivityTopBean
import com.garrora.publish.discover.databinding.DiscoverActivityBinding
import com.garrora.publish.discover.utils.DiscoverUtils
import com.garrora.publish.discover.view.TopSmoothScroller
import com.garrora.publish.discover.vm.DiscoverActivityViewModel

@Route(path = "/discover/DiscoverActivity")
class DiscoverActivity : BaseVmActivity<DiscoverActivityBinding, DiscoverActivityViewModel>(),
    View.OnClickListener {

    private var labelId = ""
    private var titleText = ""

    override fun onPrepareIntent(intent: Intent) {
        // The label id is read as an Int, defaulting to 0, and kept as a string, so a missing
        // extra is sent as "0".
        labelId = intent.getIntExtra("label_id", 0).toString()
        titleText = intent.getStringExtra("label_title").toString()
    }

    override fun getViewBinding(): DiscoverActivityBinding {
        return DiscoverActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): DiscoverActivityViewModel {
        // NewInstanceFactory builds the view model with its no-argument constructor, and the
        // provider keeps one instance per activity.
        return ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(
            DiscoverActivityViewModel::class.java
        )
    }

    override fun initData() {
        initView()
        initObs()
        // The request is made only after the loading state is shown and the observer is
        // registered.
        mViewModel.getDiscoverList(DiscoverUtils.getGradeId(), labelId)
    }

    private fun initView() {
        mBinding.studyContentBack.setOnClickListener {
            finish()
        }
        mBinding.discoverMultipleStatusView.showLoading()
        // Load-more and refresh are both switched off on the refresh layout.
        mBinding.discoverRefreshLayout.setEnableLoadMore(false)
        mBinding.discoverRefreshLayout.setEnableRefresh(false)

        mBinding.title.text = titleText

        // Tapping the status view, for example in its error state, repeats the same request.
        mBinding.discoverMultipleStatusView.setOnClickListener {
            mViewModel.getDiscoverList(DiscoverUtils.getGradeId(), labelId)
        }
    }

    /**
     * Marks a smooth scroll started from a tab tap; onScrollStateChanged clears it when the list
     * goes idle.
     */
    private var isMove = false

    private fun moveToPosition(position: Int) {
        val manager = (mBinding.discoverRecyclerView.layoutManager as LinearLayoutManager)
        val scroller = TopSmoothScroller(this)
        scroller.targetPosition = position
        // The smooth scroll runs asynchronously, so the flag is set right after it starts and
        // stays set until the idle state arrives.
        manager.startSmoothScroll(scroller)
        isMove = true
    }

    /**
     * While true, tab taps are ignored and list scrolling leaves the highlight alone.
     * leastTopPosition holds the highlighted tab index and starts at 0, which matches the first
     * tab being selected initially.
     */
    var isUserScroll = false
    var leastTopPosition = 0
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private fun initObs() {
        mViewModel.discoverListBeanLiveData.observe(this) { response ->
            mBinding.discoverRefreshLayout.closeHeaderOrFooter()
            if (response.isSuccess) {
                // If a successful response has null data or a null list, nothing here runs and the
                // loading view stays up.
                response.data?.list?.let {
                    mBinding.discoverMultipleStatusView.showContent()
                    // New adapters are made for each response, and the closures below capture this
                    // response's list, adapters and layout manager.
                    val mTopAdapter = DiscoverTopAdapter(this)
                    mBinding.topRcy.adapter = mTopAdapter
                    val list = arrayListOf<DisCoverActivityTopBean>()
                    for (k in it) {
                        val bean = DisCoverActivityTopBean()
                        bean.name = k.name
                        bean.isSelect = false
                        list.add(bean)
                    }
                    // Only the first tab starts selected; an empty list gives no selection.
                    if (list.size > 0) {
                        list[0].isSelect = true
                    }
                    mTopAdapter.setList(list)
                    val mContentAdapter = DiscoverActivityAdapter(this)
                    mBinding.discoverRecyclerView.adapter = mContentAdapter
                    mContentAdapter.setList(it)
                    val manager = (mBinding.discoverRecyclerView.layoutManager as LinearLayoutManager)
                    // Example: tapping tab 3 marks only list[3] as selected, sets the lock,
                    // smooth-scrolls to row 3 and records 3. When scrolling resumes with row 3 on
                    // top, the listener sees no change.
                    mTopAdapter.setOnItemClickListener { view, position ->
                        if (isUserScroll) {
                            return@setOnItemClickListener
                        }
                        for (m in 0 until list.size) {
                            list[m].isSelect = m == position
                        }
                        mTopAdapter.notifyDataSetChanged()
                        isUserScroll = true
                        moveToPosition(position)
                        leastTopPosition = position
                    }

                    //RecyclerView监听滚动事件
                    scrollListener?.let { l -> mBinding.discoverRecyclerView.removeOnScrollListener(l) }
                    mBinding.discoverRecyclerView.addOnScrollListener(object :
                        RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            if (isUserScroll) {
                                return
                            }
                            // The topmost visible row picks the tab. Scrolling until row 2 is
                            // first highlights tab 2 and brings it into view in the strip. Tabs
                            // are redrawn only when the index changes.
                            val position = manager.findFirstVisibleItemPosition()
                            if (leastTopPosition != position) {
                                leastTopPosition = position
                                for (m in 0 until list.size) {
                                    list[m].isSelect = m == leastTopPosition
                                }
                                mTopAdapter.notifyDataSetChanged()
                                mBinding.topRcy.scrollToPosition(position)
                            }
                        }

                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            // Only the scroll started by moveToPosition releases the lock when it
                            // reaches the idle state.
                            if (isMove) {
                                //点击顶部标签触发的平滑滚动结束后，恢复跟随列表滚动
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    isMove = false
                                    isUserScroll = false
                                }
                            }
                        }
                    }.also { l -> scrollListener = l })

                    // A refresh asks again for the same grade and label.
                    mBinding.discoverRefreshLayout.setOnRefreshListener {
                        mViewModel.getDiscoverList(DiscoverUtils.getGradeId(), labelId)
                    }
                }
            } else {
                // A failed response shows the error view, and its click handler retries the
                // request.
                mBinding.discoverMultipleStatusView.showError()
            }
        }
    }

    /**
     * These lifecycle overrides only call the superclass, and onClick does nothing.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onClick(v: View?) {
    }
}
