/*
 * Shows a discovery page: it asks the view model for the first page by grade id, then observes
 * LiveData to fill a recycler list and a banner carousel, or shows an error view on failure. When
 * the current user's grade id is "0", grade info is fetched and a grade-choice dialog opens;
 * picking a grade saves it and reloads the page. EventBus events feed two pieces of state: a login
 * sets needRefresh so the next onResume reloads, and a VIP event updates isVip. isVip is then
 * passed to page tracking and stored in shared data.
 */
package com.garrora.publish.discover.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.event.UserIsVipEvent
import com.garrora.publish.common.event.UserLoginEvent
import com.garrora.publish.discover.R
import com.garrora.publish.discover.adapter.DisCoverBannerAdapter
import com.garrora.publish.discover.adapter.DiscoverAdapter
import com.garrora.publish.discover.databinding.DiscoverFragmentBinding
import com.garrora.publish.discover.track.DiscoverTrackUtil
import com.garrora.publish.discover.utils.DiscoverUtils
import com.garrora.publish.discover.view.BannerIndicator
import com.garrora.publish.discover.view.GradeChooseDialog
import com.garrora.publish.discover.vm.DiscoverViewModel
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ScreenUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DiscoverFragment : BaseVmFragment<DiscoverFragmentBinding, DiscoverViewModel>() {


    /**
     * Created through NewInstanceFactory and scoped to this fragment, so DiscoverViewModel is
     * built with its no-argument constructor.
     */
    override val mViewModel: DiscoverViewModel by lazy {
        ViewModelProvider(this,
            ViewModelProvider.NewInstanceFactory()).get(DiscoverViewModel::class.java)
    }
    /**
     * Kept so the dialog's own callback and onDestroy can close it; a new dialog replaces it each
     * time grade info is emitted.
     */
    private var commonGradeChooseDialog: GradeChooseDialog?=null
    /**
     * Set by UserLoginEvent and consumed once in onResume, which reloads and clears it.
     */
    private var needRefresh=false
    private var isVip = false///用来判断当前用户是否是vip
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DiscoverFragmentBinding {
       return DiscoverFragmentBinding.inflate(inflater)
    }

    override fun initData() {
        //进入页面显示加载中
        mBinding?.apply{
            discoverMultipleStatusView.showLoading()
            // Tapping the status view, for example in its error state, retries the load with the
            // current grade id.
            discoverMultipleStatusView.setOnClickListener {
                mViewModel.getDisCoverFirstPage(DiscoverUtils.getGradeId())
            }
            // Only pull-to-refresh is used here; load-more is turned off.
            discoverRefreshLayout.setEnableLoadMore(false)
            discoverRefreshLayout.setOnRefreshListener {
                mViewModel.getDisCoverFirstPage(DiscoverUtils.getGradeId())
            }
        }
        //初始化发现页
        mViewModel.getDisCoverFirstPage(DiscoverUtils.getGradeId())

        // Observers are attached right after the first request; LiveData still hands the latest
        // value to a newly added observer.
        initObs()
    }

    override fun onResume() {
        super.onResume()
        // Page-view tracking and the grade check run only while the fragment is visible; a stored
        // grade id of "0" triggers getGradeInfo, which opens the grade dialog.
        if(isVisible){
            BookLogger.e("DiscoverFragment onResume")
            /**********神策埋点**************/
            DiscoverTrackUtil.discoveryPV(isVip,"")
            /**********************/
            if(BookUserManager.getInstance().getCurrentUserInfo().gradeId.equals("0")){
                //提示新用户设置年级的dialog显示
                mViewModel.getGradeInfo()
            }
        }
        // The reload after a login runs whether or not the fragment is visible.
        if(needRefresh){
            mViewModel.getDisCoverFirstPage(DiscoverUtils.getGradeId())
            needRefresh=false
        }

    }

    private fun initObs() {
        //获取年级列表成功并展示
        mViewModel.bookGradeInfoLiveData.observe(this,{
            // The callback gets the grade name and code and ignores the third value; it saves the
            // grade, reloads with that code and closes the dialog.
            commonGradeChooseDialog?.disMissDialog()
            commonGradeChooseDialog= GradeChooseDialog(requireActivity(),it){gradeName,gradeCode,_->
                mViewModel.updateGrade(gradeCode,gradeName)
                mViewModel.getDisCoverFirstPage(gradeCode)
                commonGradeChooseDialog?.disMissDialog()
            }
            commonGradeChooseDialog?.initDialog(BookUserManager.getInstance().getCurrentUserInfo().gradeName)
        })
        //获取数据成功并展示数据
        mViewModel.firstPageBeanLiveData.observe(this,{response->
            mBinding?.discoverRefreshLayout?.closeHeaderOrFooter()
            // On failure the error view is shown, and tapping it retries through the listener set
            // in initData.
            if(response.isSuccess){
                mBinding?.discoverMultipleStatusView?.showContent()
                val mList=response.data?.subject
                // A fresh adapter is built for every response and replaces the previous one;
                // subject may be null.
                val adapter= DiscoverAdapter(requireActivity())
                mBinding?.discoverRecyclerView?.adapter=adapter
                adapter.setList(mList)
                adapter.notifyDataSetChanged()
                // The banner is hidden when the banner list is null or empty.
                if(response.data?.banner.isNullOrEmpty()){
                    mBinding?.bannerLayout?.discoverBanner?.visibility=View.GONE
                }else{
                    mBinding?.bannerLayout?.discoverBanner?.visibility=View.VISIBLE
                    //发现页轮播图

                    val discoverBannerAdapter= DisCoverBannerAdapter(requireActivity(),response.data?.banner)
                    // position indexes response.data.banner; a click records tracking, then opens
                    // the web activity through ARouter with that banner's url.
                    discoverBannerAdapter.setOnItemClickListener(object : DisCoverBannerAdapter.OnItemClickListener {
                        override fun onItemClick(itemView: View, position: Int) {
                            /**********神策埋点**************/
                            response.data?.banner?.get(position)?.let {
                                DiscoverTrackUtil.discoveryBannerClick(it.unionid,
                                    it.name,
                                    it.grade_name,
                                    it.subject_name,
                                    it.category_name)
                            }
                            /**********************/
                            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                                .withString("web_url_load_key", response.data?.banner?.get(position)?.url)
                                .navigation()
                        }
                    })
                    // Exceptions thrown by tracking are caught, so the banner is still set up.
                    try{
                        //轮播图PV埋点
                        response.data?.banner?.forEach {
                            DiscoverTrackUtil.discoveryBannerPV(it.unionid,
                                it.name,
                                it.grade_name,
                                it.subject_name)
                        }

                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    mBinding?.bannerLayout?.discoverBanner?.apply {
                        // Binds the banner to a lifecycle so its auto-play can follow it.
                        addBannerLifecycleObserver(this@DiscoverFragment.context as LifecycleOwner?)
                        val mBannerIndicator = this@DiscoverFragment.context?.let { BannerIndicator(it) }
                        //底部指示器
                        mBannerIndicator?.setPaddingRelative(ScreenUtil.dip2px(requireActivity(), 7f), ScreenUtil.dip2px(requireActivity(), 3f), ScreenUtil.dip2px(requireActivity(), 7f), ScreenUtil.dip2px(requireActivity(), 3f))
                        mBannerIndicator?.background = this@DiscoverFragment.resources.getDrawable(R.drawable.discover_000000_20)
                        indicator = mBannerIndicator
                        // Slides change every 5000 ms.
                        mBinding?.bannerLayout?.discoverBanner?.setLoopTime(5000)
                        // With two banners, auto-loop and the looping adapter mode are on; with
                        // exactly one, both are off, so a single image stays still.
                        if(response.data?.banner?.size!! >1){
                            isAutoLoop(true)
                            setAdapter(discoverBannerAdapter, true)
                        }else{
                            isAutoLoop(false)
                            setAdapter(discoverBannerAdapter, false)
                        }
                        // Pull-to-refresh reloads the first page for the current grade; the header
                        // is closed at the top of this observer when the response arrives.
                        mBinding?.discoverRefreshLayout?.setOnRefreshListener {
                            mViewModel.getDisCoverFirstPage(DiscoverUtils.getGradeId())
                        }
                    }
                }
            }else{
                mBinding?.discoverMultipleStatusView?.showError()
            }
        })
    }

    /**
     * Returning true opts this fragment into EventBus registration, which the subscriber methods
     * below need.
     */
    override fun registerEventBus(): Boolean {
        return  true
    }

    /**
     * A login only sets a flag; the actual reload waits for the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(userLoginEvent:UserLoginEvent?) {
        needRefresh=true
        BookLogger.e("DiscoverFragment UserLoginEvent")

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(userIsVipEvent: UserIsVipEvent?) {
        BookLogger.e("DiscoverFragment UserIsVipEvent")
        // A null event or a null isVip counts as not VIP; the value is stored under the key
        // "isVip".
        isVip=userIsVipEvent?.isVip?:false
        BookShareDataManager.getInstance().put("isVip",isVip, 1)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Closes the grade dialog, if one was created, so it does not outlive the fragment.
        commonGradeChooseDialog?.disMissDialog()
    }
}
