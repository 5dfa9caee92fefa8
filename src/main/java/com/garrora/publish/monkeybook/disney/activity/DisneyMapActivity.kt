/*
 * Hosts a full-screen landscape map page that plays inside a ClassroomWebFragment once its
 * courseware has been downloaded. The launching Intent's ids go into a default lecture bean.
 * Posting that bean to ClassroomViewModel's lectureDetailLiveData starts the download check, and
 * the view model's LiveData streams drive the download overlay. On downloadComplete the fragment
 * is attached, FingerPageManager is initialised, and audio-focus loss is forwarded over EventBus.
 * The page then takes callbacks from the embedded page through ClassroomInterface (enter a
 * classroom, exit, show or hide the back icon), and it forwards the back key to the fragment.
 */
package com.garrora.publish.monkeybook.disney.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.manager.AudioInterruptManager
import com.garrora.publish.common.utils.AspectOnClick
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.DisneyMapActivityBinding
import com.garrora.publish.monkeybook.disney.fingerpage.FingerPageManager
import com.garrora.publish.monkeybook.disney.view.DisneyClassNativeDownloadLayout
import com.garrora.publish.monkeybook.imp.ClassroomInterface
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.frg.ClassroomWebFragment
import com.garrora.publish.monkeybook.main.vm.ClassroomViewModel
import com.garrora.publish.monkeybook.track.DisneyTrackUtil
import com.garrora.publish.monkeybook.web.jsbean.AiAudioInterruptCallback
import com.garrora.publish.monkeybook.web.jsbean.AudioInterruptCallback
import com.garrora.publish.monkeybook.web.jsbean.CocosDisneyEnterClassBean
import com.garrora.publish.monkeybook.web.jsbean.InitFinishBean
import com.garrora.publish.taldownload.Downloader

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 迪士尼地图页面 ，自营，Cocos
 */
@Route(path = "/mk/DisneyMapActivity")
class DisneyMapActivity : BaseVmActivity<DisneyMapActivityBinding, ClassroomViewModel>() ,View.OnClickListener,
    ClassroomInterface {
    private val A_TAG = "【自营】"
    private val B_TAG = "【迪斯尼】"
    private val C_TAG = "【Cocos】"
    private val M_TAG = "【自营】 【迪斯尼】 【Cocos】"
    var keyFrom: String = "list"
    private var bookUnionId: String? = null
    private var bookUnitUnionId: String? = null
    private var bookChapterUnionId: String? = null
    private var bookName: String? = null
    private var lectureDetailBean: BookLectureDetailBean? = null
    private var resourceBeanList: List<ClassroomResourceBean>? = null
    private var mapFragment: ClassroomWebFragment? = null
    private var thisActivity: DisneyMapActivity? = null
    private var myWorksJson:String? = null

    /**
     * Stays -1 until an InitFinishBean carrying back_time arrives; it holds milliseconds.
     */
    private var cocosBackTime = -1L

    override fun getViewBinding(): DisneyMapActivityBinding {
        return DisneyMapActivityBinding.inflate(layoutInflater)
    }

    /**
     * NewInstanceFactory scoped to this activity returns the same ClassroomViewModel across
     * configuration changes, which is why initData can reuse its hasCheck and
     * lectureDetailLiveData values.
     */
    override fun getViewModel(): ClassroomViewModel {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            ClassroomViewModel::class.java)
    }

    /**
     * Receives EventBus posts on the main thread because registerEventBus returns true. back_time
     * is read as whole seconds and multiplied by 1000, so "3" becomes 3000. A non-numeric value
     * throws inside toLong, and the catch keeps the previous value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setCocosBackTime(bean: InitFinishBean?) {
        if(ObjectUtils.isNotEmpty(bean?.back_time)) {
            try {
                cocosBackTime = bean?.back_time?.toLong()?.times(1000) ?: -1L
                BookLogger.d(TAG, "${M_TAG} back_time:${cocosBackTime}")
            } catch (e: java.lang.Exception) {
                BookLogger.e(TAG, "${M_TAG} cocosBackTime类型转换错误")
            }
        }
    }


    /**
     * Reads the ids under the same extra keys that enterClassroom writes for the classroom page.
     * It always rebuilds lectureDetailBean from them. keyFrom keeps its previous value ("list" at
     * first) when key_from is missing or empty.
     */
    override fun onPrepareIntent(intent: Intent) {
        bookUnionId = intent.getStringExtra("key_level_id")
        bookName = intent.getStringExtra("key_title")
        bookChapterUnionId = intent.getStringExtra("key_lecture_id")
        bookUnitUnionId = intent.getStringExtra("key_unit_id")
        lectureDetailBean = createBookLectureDetailBean()

        var from = intent.getStringExtra("key_from")
        myWorksJson = intent.getStringExtra("key_my_works")
        if (ObjectUtils.isNotEmpty(from)) {
            keyFrom = from.toString()
        }
    }

    override fun onPause() {
        super.onPause()

        if(isFinishing()) {
            FingerPageManager.destroy(this)
        }
    }

    /**
     * Observers are registered before any bean is posted, so the post below reaches the
     * lectureDetailLiveData observer and starts the download check.
     */
    override fun initData() {
        //记录页面来源
        mViewModel.setPageFrom(keyFrom)
        mBinding.ivGoback.setOnClickListener(this)
        thisActivity = this
        Downloader.init(applicationContext)

        //注册观察者
        registObserve()
        //屏幕常亮、全屏并隐藏系统栏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        var immersionBar = ImmersionBar.with(this, false).hideBar(BarHide.FLAG_HIDE_BAR)
        immersionBar.init()

        //设置状态栏间隔 = 状态栏高度 - 10dp
        val heightSpace = ScreenUtil.getStatusBarHeight(this) - ScreenUtil.dip2px(10f)
        var statusSpaceParams = mBinding.mainSpaceStatus.getLayoutParams()
        var clConstParams = statusSpaceParams as ConstraintLayout.LayoutParams
        clConstParams.width = heightSpace

        var downloadStatusSpaceParams = mBinding.includeDownload.downloadSpaceStatus.getLayoutParams()
        var llClParams = downloadStatusSpaceParams as LinearLayout.LayoutParams
        llClParams.width = heightSpace


        //自营下载界面点击事件
        mBinding.includeDownload.clDownloadLayout.downloadCallback = object :
            DisneyClassNativeDownloadLayout.DownloadCallback {
            override fun finishPage() {
                finish()
            }
        }

        //更新音效配置
        mViewModel.getVoiceConfig()
        BookLogger.i(TAG, "${M_TAG} lectureDetailBean是否为空：${GsonUtil.getInstance().objToJson(lectureDetailBean)}  hasCheck: ${mViewModel.hasCheck.value.toString()}")

        // When the view model has already finished its check (for example after recreation), its
        // stored bean replaces the one built from the Intent.
        if(mViewModel.hasCheck.value == true) {
            lectureDetailBean = mViewModel.lectureDetailLiveData.value
        }

        // Only a non-null bean is posted. The null branch builds the default bean without posting
        // it, so that path does not start a check here.
        if (lectureDetailBean == null) {
            lectureDetailBean = createBookLectureDetailBean()
        } else {
            mViewModel.lectureDetailLiveData.postValue(lectureDetailBean)
        }

        //关闭护眼模式开关
        BookShareDataManager.getInstance().put("user_setting_eye_pro", false, 2)
    }

    /**
     * 注册课程信息与下载状态的观察者
     */
    fun registObserve() {
        //获取课程信息失败
        mViewModel.dataLoadError.observe(this) { b: Boolean? ->
            mBinding.ivGoback.visibility = View.VISIBLE
            // The retry reposts the current bean to lectureDetailLiveData, which runs the check
            // again through the observer below.
            mBinding.includeDownload.clDownloadLayout.showFailAndReload(false) { view ->
                if (lectureDetailBean != null) mViewModel.lectureDetailLiveData
                    .postValue(lectureDetailBean)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        //获取课程信息成功
        mViewModel.lectureDetailLiveData.observe(this) { bookLectureDetailBean: BookLectureDetailBean? ->
            if (lectureDetailBean == null) {
                lectureDetailBean = bookLectureDetailBean
            }

            BookLogger.e(TAG, "${M_TAG} 获取初始课程信息：${GsonUtil.getInstance().objToJson(lectureDetailBean)}   ${GsonUtil.getInstance().objToJson(bookLectureDetailBean)}")
            if(mViewModel.hasCheck.value != true) {
                mViewModel.startCheckDownloadConfig(lectureDetailBean)
            }
        }


        //先隐藏下载布局，需要下载时再显示
        mBinding.includeDownload.clDownloadLayout.showDownloadLayout(false)
        mViewModel.showDownloadViewLiveData
            .observe(this, androidx.lifecycle.Observer { b: Boolean ->
                Log.i(TAG, "------开始下载，显示下载布局------")
                mBinding.includeDownload.clDownloadLayout.showDownloadLayout(b)
            })
        //隐藏下载布局
        mViewModel.hideDownloadViewLiveData
            .observe(this, androidx.lifecycle.Observer { integer: Int ->
                Log.i(TAG, "------隐藏下载布局------")
                mBinding.includeDownload.clDownloadLayout.hideDownloadLayout(integer)
            })

        //下载完成，进行课件资源的加载
        mViewModel.downloadCompleteLiveData
            .observe(this) {
                Log.i(TAG, "------下载完成，初始化数据------")
                listenPhoneEvent()
                if (lectureDetailBean != null && lectureDetailBean?.resourceList != null) {
                    this@DisneyMapActivity.resourceBeanList = lectureDetailBean?.resourceList
                    mapFragment = createFragment()
                    var beginTransaction = supportFragmentManager.beginTransaction()
                    beginTransaction.replace(R.id.fragment_container, mapFragment!!)
                    beginTransaction.commit()

                    DisneyTrackUtil.pvDisneyMap(bookUnionId,bookName) //埋点，进入迪士尼地图
                    FingerPageManager.init(this@DisneyMapActivity)
                }
            }
        //下载失败，显示失败布局，点击后重新检查下载
        mViewModel.downloadErrorLiveData.observe(this) { b: Boolean? ->
            mBinding.includeDownload.clDownloadLayout.showFailAndReload(
                b ?: false
            ) { view ->
                mViewModel.checkDownloadZipConfigJson()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        //设置下载进度条最大值
        mViewModel.downloadMaxProgressResult
            .observe(this, androidx.lifecycle.Observer { integer: Int? ->
                mBinding.includeDownload.clDownloadLayout.setDownloadMax(
                    integer ?: 0
                )
            })
        //设置下载进度条实时进度
        mViewModel.downloadProgressResult
            .observe(this, androidx.lifecycle.Observer { integer: Int? ->
                BookLogger.d(TAG, "${M_TAG} 更新下载进度：$integer")
                mBinding.includeDownload.clDownloadLayout.setDownloadProgress(
                    integer ?: 0
                )
            })
    }

    //onClick 方法的 AspectJ 连接点
    private val onClickJoinPoint: JoinPoint.StaticPart =
        Factory("DisneyMapActivity.kt", DisneyMapActivity::class.java).let { factory ->
            factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "1",
                    "onClick",
                    "com.garrora.publish.monkeybook.disney.activity.DisneyMapActivity",
                    "android.view.View",
                    "v",
                    "",
                    "void"
                ),
                243
            )
        }

    //点击事件交由 AspectOnClick 切面处理
    override fun onClick(v: View?) {
        val joinPoint =
            Factory.makeJP(onClickJoinPoint, this, this, v)
        AspectOnClick.aspectOf()
            .aroundSetOnClick(AjcClosure1(arrayOf(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(
            v
        )
    }


    /**
     * Only the back button is handled, and it finishes the page. Other ids fall through and do
     * nothing.
     */
    private fun onClick_aroundBody0(activity: DisneyMapActivity, v: View?, point: JoinPoint) {
        when (v?.id) {
            R.id.iv_goback -> {
                BookLogger.d(activity.TAG, "${activity.M_TAG} onClick iv_goback activity")
                activity.finish()
            }
            else -> {
            }
        }
    }

    /**
     * Its state array must keep the order activity, view, JoinPoint, because run reads them back
     * by those positions.
     */
    class AjcClosure1(state: Array<Any?>) : AroundClosure(state) {
        override fun run(args: Array<Any?>?): Any? {
            val activity = state[0] as DisneyMapActivity
            activity.onClick_aroundBody0(activity, state[1] as View?, state[2] as JoinPoint)
            return null
        }
    }

    /**
     * The page view is tracked here only after the fragment exists. The first entry is tracked in
     * the downloadComplete observer instead, so that entry is not counted twice.
     */
    override fun onResume() {
        super.onResume()
        BookLogger.e(TAG, "${M_TAG} 迪士尼地图页面 onResume")
        mapFragment?.notifyCocosViewWillAppear()
        if(mapFragment != null) {
            DisneyTrackUtil.pvDisneyMap(bookUnionId,bookName) //埋点，进入迪士尼地图
        }

    }
        //请求音频焦点，焦点丢失时通知中断音频
    private fun listenPhoneEvent() {
        try {
            AudioInterruptManager.requestAudioFocus(object : AudioInterruptManager.OnAudioFocusListener {
                override fun onAudioFocusLoss() {
                    EventBus.getDefault().post(AudioInterruptCallback("1")) // 标准音
                    EventBus.getDefault().post(AiAudioInterruptCallback("1")) // ai音
                }
            })

        } catch (e: java.lang.Exception) {
            BookLogger.e(TAG, "${M_TAG} TelephonyManager Error$e")
        }
    }

    /**
     * The first resource is checked only for logging. A non-Cocos resource is logged, and the same
     * getInstance(0, null, 0) fragment is returned either way.
     */
    private fun createFragment(): ClassroomWebFragment {
        val childBean = resourceBeanList?.firstOrNull()
        if (childBean != null && !childBean.isCocos) {
            BookLogger.e(TAG, "${M_TAG} createFragment: 课程资源类型错误")
        }
        return ClassroomWebFragment.getInstance(0,null,0)
    }

    /**
     * 创建迪士尼地图的默认课程信息，按环境使用不同的课件配置地址
    */
    fun createBookLectureDetailBean(): BookLectureDetailBean {
        val resourceBeans: MutableList<ClassroomResourceBean> = java.util.ArrayList()
        //地图课件配置地址
        var disneyMapUrl = "https://courseware-prod.example/cc_component/coursewares_info/dev/map.json"
        if(AppConfig.MODE == 1 || AppConfig.MODE == 2) {
            disneyMapUrl = "https://courseware-test.example/cc_component/coursewares_info/dev/map.json"
        }
        val resourceBean = ClassroomResourceBean()
        resourceBean.url = disneyMapUrl
        resourceBean.coursewareType = "2" //地图固定课件类型
        resourceBean.evaluationType = "0"
        resourceBean.cocosViewMode = "horizontal" //地图固定横屏
        resourceBean.resourceType = "GTCW"
        resourceBean.business_info = emptyMap()
        resourceBean.levelUnionId = if (bookUnionId != null) bookUnionId!! else ""
        resourceBean.lectureUnionId = if (bookChapterUnionId != null) bookChapterUnionId!! else ""
        resourceBean.unitUnionId = if (bookUnitUnionId != null) bookUnitUnionId!! else ""
        resourceBean.bookIsDisney = true
        resourceBean.hiddenFragmentBackIcon = true
        resourceBeans.add(resourceBean)
        val bookLectureDetailBean = BookLectureDetailBean()
        bookLectureDetailBean.resourceList = resourceBeans
        bookLectureDetailBean.bookIsDisney = true
        bookLectureDetailBean.levelId = ""
        bookLectureDetailBean.hiddenFragmentBackIcon = true
        return bookLectureDetailBean
    }

    override fun getClassKeyFrom(): String? {
        return keyFrom
    }

    /**
     * 调用端上进入课堂
     */
    override fun enterClassroom(bean: CocosDisneyEnterClassBean) {
        BookLogger.e(TAG, "${M_TAG} 调用端上进入课件")
        ARouter.getInstance().build("/mk/DisneyClassRoomActivity")
            .withString("key_level_id",bean.book_grade_unionid)
            .withString("key_lecture_id", bean.book_lecture_unionid)
            .withString("key_unit_id", bean.book_unit_unionid)
            .withString("key_chapter_id", bean.book_chapter_unionid)
            .withBoolean("key_is_disney", true)
            .withBoolean("key_is_hidden_back_icon", true)
            .navigation()
    }

    override fun backToNative() {
        BookLogger.e(TAG, "${M_TAG} 调用端上直接退出页面")
        finish()
    }
    /**
     * GONE rather than INVISIBLE, so a hidden button also frees its layout space.
     */
    override fun isShowBackIcon(isShow:Boolean) {
        BookLogger.e(TAG, "${M_TAG} 调用端上是否显示返回按钮，show:${isShow}")
        if(isShow) {
            mBinding?.ivGoback?.visibility = View.VISIBLE

        } else {
            mBinding?.ivGoback?.visibility = View.GONE

        }
    }

    /**
     * setIntent makes later getIntent calls return the new Intent. Old fragments are removed and
     * the download index is reset before the bean is reposted, so the check restarts for the new
     * ids. Because onPrepareIntent always builds a bean, the repost below always happens.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // 记得把新的Intent赋值给原先的Intent
        setIntent(intent)
        if(intent != null) {
            removeAllFragment()
            mapFragment = null
            onPrepareIntent(intent)
            mViewModel.resetDownloadZipIndex()

            //更新数据：重新设置书籍信息
            if(lectureDetailBean != null) {
                mViewModel.lectureDetailLiveData
                    .postValue(lectureDetailBean)
            }
        }
    }

    override fun registerEventBus(): Boolean {
        return true
    }


    /**
     * Removes every attached fragment in one transaction. commitAllowingStateLoss lets it run even
     * after the state has been saved.
     */
    private fun removeAllFragment() {
        val fragmentManager: FragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()

        try {
            val fragments: List<Fragment> = fragmentManager.fragments
            for (fragment: Fragment  in fragments) {
                transaction.remove(fragment)
            }
            transaction.commitAllowingStateLoss()
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * While the map fragment exists, the back key is consumed and handed to clickBack, so the
     * embedded page decides whether to leave. Before that, back returns false without calling the
     * base handler. All other keys go to the base handler.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        BookLogger.i(TAG, "${M_TAG} map activity onKeyDown ${keyCode}")
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mapFragment != null) {
                mapFragment!!.clickBack()
                true
            } else {
                false
            }
        } else super.onKeyDown(keyCode, event)
    }
}
