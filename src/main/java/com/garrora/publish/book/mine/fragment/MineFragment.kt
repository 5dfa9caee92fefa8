/*
 * Builds the "my" tab as a scrolling column of header, growth, order, coupon, help and
 * customer-service views. A compact title bar replaces the header once the content scrolls past
 * the status-bar height. initData adds the views, wires LiveData observers and starts the first
 * load; after that, onResume, EventBus events and activity results ask the view model to reload
 * user info, the message red dot and user status, and the observers push the results into the
 * views. A local broadcast updates the saved version info and the customer-service row, and two
 * atomic flags hold back the guide dialog until both of its preconditions have arrived.
 */
package com.garrora.publish.book.mine.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.book.R
import com.garrora.publish.book.databinding.MainFragmentMineBinding
import com.garrora.publish.book.mainpagetask.task.UpdateAppTask
import com.garrora.publish.book.mine.mode.MineSettingTypeMode
import com.garrora.publish.book.mine.views.MineBottomSpaceView
import com.garrora.publish.book.mine.views.MineHeaderView
import com.garrora.publish.book.mine.views.MineOrderView
import com.garrora.publish.book.mine.views.MineSelfView
import com.garrora.publish.book.mine.views.MineSetListView
import com.garrora.publish.book.mine.vm.MineSelfViewModel
import com.garrora.publish.book.mine.vm.MineViewModel
import com.garrora.publish.business.main.bean.BookMsgNumberBean
import com.garrora.publish.business.main.event.MyPageCardClickEvent
import com.garrora.publish.business.main.event.MyPageRedDotRefreshEvent
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.common.bean.BookAppUpdateBean
import com.garrora.publish.common.bean.InviteSuccessBean
import com.garrora.publish.common.bean.TaskFinishBean
import com.garrora.publish.common.bean.UserExtendInfo
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.config.BookCloudControlManager
import com.garrora.publish.common.core.msgnum.RedNumManager
import com.garrora.publish.common.track.CommonAioTrackUtil
import com.garrora.publish.common.utils.statusbar.StatusBarCompat
import com.garrora.publish.common.views.ext.visible
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的页面
 */
class MineFragment : BaseVmFragment<MainFragmentMineBinding,MineViewModel>(),
    View.OnClickListener{

    /**
     * Starts from the version UpdateAppTask last offered (its broadcast may go out before this tab
     * is made), then follows the broadcast receiver; passed as "new_version" when settings is
     * opened.
     */
    private var updateBean: BookAppUpdateBean? = UpdateAppTask.newVersion
    /**
     * Written from cloud config in initData and onResume and from the broadcast; drives the
     * customer-service row's visibility.
     */
    private var isShowOnlineService = false

    private var headView: MineHeaderView?=null                  //头像视图
    private var mineSelfView: MineSelfView?=null                //我的成长
    private var orderView: MineOrderView?=null                  //我的订单
    private var couponView: MineSetListView?=null               //优惠券
    private var helpView: MineSetListView?=null                 //帮助中心
    private var customerServiceView: MineSetListView?=null      //联系客服

    /**
     * Separate view model handed to MineSelfView in initScrollContentView; it is created lazily
     * with this fragment as its owner.
     */
    private val mSelfViewModel: MineSelfViewModel by lazy {
        ViewModelProvider(this,ViewModelProvider.NewInstanceFactory())[MineSelfViewModel::class.java]
    }

    /**
     * Set by MyPageCardClickEvent and consumed once in onResume, where it turns the user-status
     * request into a direct one.
     */
    private var returnFromBookOrder = false//是否从下单界面返回
    /**
     * Read when the customer-service row is clicked, so the latest value from onResume or the
     * broadcast is used; empty when config has no URL.
     */
    private var onLineServiceUrl = ""

    /**
     * Together these gate showGuideDialog: both must be true, and whichever event sets the second
     * one triggers the dialog. hasUserStatusFinish is cleared before each user-status request that
     * reports back.
     */
    private var hasHomeDialogFinish = AtomicBoolean(false)
    private var hasUserStatusFinish = AtomicBoolean(false)

    override val mViewModel: MineViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[MineViewModel::class.java]
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MainFragmentMineBinding = MainFragmentMineBinding.inflate(inflater)

    override fun initData() {
        initView()
        //设置当前客服状态
        isShowOnlineService = "1" == BookCloudControlManager.getInstance.getOnlineServiceConfigData().is_show
        // Unregistered in onDestroyView; intents on this action carry either a version bean or
        // customer-service settings.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(broadcastReceiver, IntentFilter("com.garrora.publish.notify_customer"))
        // The views must exist before the observers and refreshData run, because both write
        // through nullable fields that silently skip while still null.
        initScrollContentView()
        initViewModelObserve()
        // First load asks for user info, red dot and user status directly; isUserStatusResult is
        // false, so the guide flags are left alone here.
        refreshData(true,true,true,false,true)
        // Logged-in users see their cached info at once, before the view model's request answers;
        // tourists get nothing here.
        if (!BookUserManager.getInstance().isTourist()) {
            val currentUserInfo = BookUserManager.getInstance().getCurrentUserInfo()
            updateUserInfo(currentUserInfo)
        }
    }

    private fun initView() {
        val statusBarHeight = StatusBarCompat.getStatusBarHeight(mActivity)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Past the status-bar height the header hides and the small title shows; with a height
            // of 60 px, scrollY 61 goes small and 60 stays normal. The listener is set only on API
            // 23 and up, so older devices always keep the normal header.
            mBinding?.svContent?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (scrollY > statusBarHeight) {
                    userInfoShowSmall()
                } else {
                    userInfoShowNormal()
                }
            })
        }

        mBinding?.rlSetting?.setOnClickListener(this)
        mBinding?.rlMail?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //设置
            R.id.rl_setting -> {
                CommonAioTrackUtil.myPageClickMeTopSetTrack()
                // updateBean is null here when no newer version has been offered.
                ARouter.getInstance().build("/user/BookSiteFirstActivity")
                    .withInt("CONTINUE_JUMP_NEXT_TASK", 0)
                    .withSerializable("new_version", updateBean)
                    .navigation(mContext)
            }
            //消息
            R.id.rl_mail -> {
                CommonAioTrackUtil.myPageClickMeTopMessageTrack()
                // Request code 133 is matched in onActivityResult to reload the message count on
                // return.
                ARouter.getInstance().build("/user/MsgChannelActivity")
                    .withInt("CONTINUE_JUMP_NEXT_TASK", 0)
                    .navigation(mActivity, 133)
            }
        }
    }

    /**
     * 刷新页面数据
     *
     * isUserInfoDirect：用户信息是否直接刷新
     * isRedNumDirect：头部红点是否直接刷新
     * isUserStatusDirect：护航状态是否直接刷新
     */
    private fun refreshData(
        isUserInfoDirect: Boolean,
        isRedNumDirect: Boolean,
        isUserStatusDirect: Boolean,
        isUserStatusResult: Boolean = false,//userStatus接口刷新后是否获得结果状态
        isConfig: Boolean
    ) {
        // Runs before the tourist check, so tourists still get the growth view hidden before the
        // early return.
        refreshSelfView()
        if(BookUserManager.getInstance().isTourist()){
            return
        }
        //请求用户信息
        mViewModel?.getUserInfo(isUserInfoDirect)
        //请求头部红点
        mViewModel?.getMsgRedNum(isRedNumDirect)
        // Only when a result is wanted are the flag cleared and a callback passed; the callback
        // marks the status as finished and retries the guide dialog.
        if (isUserStatusResult) {
            hasUserStatusFinish.set(false)
            mViewModel?.getUserStatus(isUserStatusDirect){
                hasUserStatusFinish.set(true)
                showGuideDialog()
            }
        } else {
            mViewModel?.getUserStatus(isUserStatusDirect)
        }
    }

    /**
     * 判断是否显示新手引导
     */
    private fun showGuideDialog() {
        // Also requires the fragment to be resumed; a result that arrives while another screen is
        // on top shows nothing until another call comes through here.
        if(hasHomeDialogFinish.get() && hasUserStatusFinish.get()){
            if (isResumed) {
                mineSelfView?.showGuideDialog()
            }
        }
    }


    //刷新登录后的展示UI
    private fun refreshSelfView(){
        if(BookUserManager.getInstance().isTourist()){
            mineSelfView?.visibility = View.GONE
        }else{
            mineSelfView?.visibility = View.VISIBLE
            //获取我的成长信息
            mineSelfView?.refreshMineStudyInfo()
        }
    }

    //滚动内容页
    private fun initScrollContentView(){
        // Without a context no view is added and every view field stays null, so all later updates
        // do nothing.
        val context = mContext ?: return
        //头部用户信息&护航信息
        MineHeaderView(context).apply {
            headView = this
            // The order of the addView calls below sets the on-screen order from top to bottom.
            mBinding?.llContent?.addView(this)
        }

        //我的成长
        MineSelfView(context).apply {
            mineSelfView = this
            //需要设置viewModel才能，在设置数据的时候刷新数据
            setViewModel(mSelfViewModel, viewLifecycleOwner)
            mBinding?.llContent?.addView(this)
        }

        //我的订单
        MineOrderView(context).apply {
            orderView = this
            mBinding?.llContent?.addView(this)
        }

        //优惠券
        MineSetListView(context).apply {
            couponView = this
            // The coupon row is set up without a click lambda here.
            initSettingInfo(MineSettingTypeMode.TYPE_COUPON)
            mBinding?.llContent?.addView(this)
        }

        //帮助中心
        MineSetListView(context).apply {
            this@MineFragment.helpView = this
            initSettingInfo(MineSettingTypeMode.TYPE_HELP) {
                // The URL-encoded user id fills both the operatorId and the userId query
                // parameters.
                val operatorId = URLEncoder.encode(BookUserManager.getInstance().userid, "utf-8")
                val ASSISTANT_URL = "https://app.service.example/sco/servicePlugin/list?deviceType=791&operatorId=" + operatorId + "&pId=13&userId=" + operatorId + "&operatorSource=1003&userSource=1003"
                ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_load_key",ASSISTANT_URL)
                    .navigation(this@MineFragment.context)
            }
            mBinding?.llContent?.addView(this)
        }

        //联系客服
        MineSetListView(context).apply {
            this@MineFragment.customerServiceView = this
            initSettingInfo(MineSettingTypeMode.TYPE_CUSTOMER) {
                // Reads the URL at click time rather than when the row is built.
                this@MineFragment.customerServiceView?.clickCustomerService(onLineServiceUrl)
            }
            mBinding?.llContent?.addView(this)
        }

        //下方控件填充
        MineBottomSpaceView(context).apply {
            mBinding?.llContent?.addView(this)
        }
    }

    //头部用户信息醒目显示
    private fun userInfoShowNormal() {
        headView?.visibility = View.VISIBLE
        mBinding?.littleTitleView?.visibility = View.GONE
    }

    //头部用户信息缩小放在标题栏
    private fun userInfoShowSmall() {
        headView?.visibility = View.INVISIBLE
        mBinding?.littleTitleView?.visibility = View.VISIBLE
    }

    private fun initViewModelObserve() {
        // A null user info is ignored, so the header keeps whatever it showed before.
        mViewModel?.showAvatarNicknameLiveData?.observe(this) {
            //更新头像和学生ID
            if (it != null) {
                updateUserInfo(it)
            }
        }

        mViewModel?.bookOrderNumberLiveData?.observe(this) {
            orderView?.updateRedDot(it)
        }

        // The same card data feeds both the growth view and the header.
        mViewModel?.bookMyCardLiveData?.observe(this) {
            mineSelfView?.setData(it)
            headView?.setData(it)
        }

        mViewModel?.msgNumLiveData?.observe(this) {
            setMailRedPoint(it)
        }
    }

    // 设置信封红点
    private fun setMailRedPoint(bookMsgNumberBean: BookMsgNumberBean?) {
        // A null count leaves RedNumManager untouched and hides the dot; 0 is stored and the dot
        // is hidden; 5 is stored and the dot is shown.
        if (bookMsgNumberBean != null) {
            if (bookMsgNumberBean.notExposeTotal != null) {
                RedNumManager.getInstance().setRedNum(
                    3,
                    bookMsgNumberBean.notExposeTotal ?: 0
                )
            }
            if ((bookMsgNumberBean.notExposeTotal ?: 0) > 0) {
                mBinding?.ivMailRedPoint?.visibility = View.VISIBLE
            } else {
                mBinding?.ivMailRedPoint?.visibility = View.GONE
            }
        } else {
            mBinding?.ivMailRedPoint?.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        CommonAioTrackUtil.myPagePvMeBlankBlankTrack()
        // Read again on every resume so config changes take effect; a missing config gives false
        // and an empty URL.
        isShowOnlineService = "1" == BookCloudControlManager.getInstance.getOnlineServiceConfigData()?.is_show
        onLineServiceUrl = BookCloudControlManager.getInstance.getOnlineServiceConfigData()?.jump_url?:""
        customerServiceView?.visible(isShowOnlineService)
        // The help row is shown only to logged-in users.
        helpView?.visible(!BookUserManager.getInstance().isTourist())
        var isDirectRefresh = false
        if (BookUserManager.getInstance().isTourist()) {
            // Tourists only fire the tracking events; refreshData then hides the growth view and
            // returns early.
            initErrorTrackUtil()
        } else {
            // Returning from the order screen forces one direct user-status reload, then the flag
            // is cleared.
            if (returnFromBookOrder) {
                returnFromBookOrder = false
                isDirectRefresh = true//直接刷新
            }
        }
        // Every resume asks for a user-status result, which re-arms the guide gate so the dialog
        // can follow once the home dialog has also finished.
        refreshData(
            false,
            false,
            isDirectRefresh,
            true,
            false
        )
    }

    /**
     * Both the full header and the compact title get the same info, so the scroll swap never shows
     * mismatched data.
     */
    private fun updateUserInfo(item: UserExtendInfo) {
        headView?.updateUserInfo(item)
        mBinding?.littleTitleView?.updateUserInfo(item)
    }
    //===================================事件总线==========================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(myPageCardClickEvent: MyPageCardClickEvent?) {
        // Only sets the flag; the reload happens on the next onResume.
        myPageCardClickEvent?.let {
            //从下单界面返回被调起了
            returnFromBookOrder = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(myPageRedDotRefreshEvent: MyPageRedDotRefreshEvent?) {
        myPageRedDotRefreshEvent?.let{
            // The event decides whether the red-dot count is fetched directly.
            mViewModel?.getMsgRedNum(it.isDirectRefresh)
        }
    }

    //底部弹窗弹出完成后的回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(mHomeDialogFinishClick : TaskFinishBean){
        // Marks the home dialog as done; the guide dialog appears only if user status has also
        // finished.
        hasHomeDialogFinish.set(true)
        showGuideDialog()
    }

    //活动领取成功的回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: InviteSuccessBean) {
        // After an invite succeeds, user info, red dot and user status all reload directly, and
        // the guide gate is re-armed.
        refreshData(
            true,
            true,
            true,
            true,
            false
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is ignored; each known request code forces one direct reload of its own
        // data.
        if (requestCode == 131) {
            //刷新护航状态信息
            mViewModel?.getUserStatus(true)
        } else if (requestCode == 132) {
            //刷新头像昵称
            mViewModel?.getUserInfo(true)
        } else if (requestCode == 133) {
            //刷新 msgNumber (消息数量)
            mViewModel?.getMsgRedNum(true)
        }
    }

    /**
     * 接收版本更新信息和在线客服配置的广播
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            // A "version" extra takes priority; otherwise the intent is read as customer-service
            // settings, with isShow defaulting to false.
            if (intent.getSerializableExtra("version") != null) {
                updateBean = intent.getSerializableExtra("version") as BookAppUpdateBean
            } else {
                isShowOnlineService = intent.getBooleanExtra("isShow", false)
                onLineServiceUrl = intent.getStringExtra("url")!!
                customerServiceView?.visibility = if( isShowOnlineService) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onDestroyView() {
        // Pairs with the registration made in initData.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcastReceiver)
        super.onDestroyView()
    }

    override fun registerEventBus(): Boolean = true

    private fun initErrorTrackUtil() {
        // Sends two equity-show events with no-membership labels; only the second passes the renew
        // text.
        CommonAioTrackUtil.mainMyEquityShow(
            "解题宝",
            "未购买会员",
            "未购买会员",
            ""
        )
        CommonAioTrackUtil.mainMyEquityShow(
            "试卷宝",
            "未购买会员",
            "未购买会员",
            getString(R.string.main_user_equity_go_Renew)
        )
    }
}
