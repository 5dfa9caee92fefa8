/*
 * Around-advice closure for ClassroomVideoFragment clicks. The state slots zero, one and two must
 * hold the fragment, the clicked view and the join point.
 */
package com.garrora.publish.monkeybook.main.frg

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.common.utils.AspectOnClick
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkClassroomVideoFragmentBinding
import com.garrora.publish.monkeybook.main.ClassroomLearningTimeController
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.vm.ClassRoomFragViewModel
import com.garrora.publish.monkeybook.main.vm.ClassroomViewModel
import com.garrora.publish.monkeybook.web.jsbean.SectionFinishBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.aspectj.runtime.reflect.Factory

/**
 * 视频课件页：播放资源视频，播完即完成本环节
 */
open class ClassroomVideoFragment : BaseVmFragment<MkClassroomVideoFragmentBinding, ClassRoomFragViewModel>(), View.OnClickListener {
    protected val shellMainSharedViewModel: ClassroomViewModel by activityViewModels()
    override val mViewModel: ClassRoomFragViewModel
        get() = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[ClassRoomFragViewModel::class.java]

    protected var position = 0
    protected var resourceBean: ClassroomResourceBean? = null
    private var lectureDetailBean: BookLectureDetailBean? = null
    private var timeController: ClassroomLearningTimeController? = null
    private var playing = false

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MkClassroomVideoFragmentBinding.inflate(inflater, container, false)

    override fun initData() {
        position = arguments?.getInt("position") ?: 0
        mBinding?.ivStudyCompleteBack?.setOnClickListener(this)
        mBinding?.videoView?.setOnCompletionListener { onVideoFinish() }
        shellMainSharedViewModel.setCoursewareType("视频")
        shellMainSharedViewModel.lectureDetailLiveData.observe(viewLifecycleOwner) { detail ->
            lectureDetailBean = detail
            resourceBean = detail?.resourceList?.getOrNull(position)
            mBinding?.tvVideoTitle?.text = resourceBean?.title
        }
        shellMainSharedViewModel.downloadCompleteLiveData.observe(viewLifecycleOwner) { startPlay() }
        shellMainSharedViewModel.reStudyLiveData?.observe(viewLifecycleOwner) {
            if (it == position) {
                playing = false
                startPlay()
            }
        }
    }

    private fun startPlay() {
        val url = resourceBean?.url ?: return
        if (playing) return
        playing = true
        shellMainSharedViewModel.hideLoading()
        mBinding?.videoView?.setVideoPath(url)
        mBinding?.videoView?.start()
        timeController = ClassroomLearningTimeController(mViewModel).apply {
            initBaseData(lectureDetailBean, resourceBean)
            setLastSection(position == shellMainSharedViewModel.totalSectionCount - 1)
            setTraceId(shellMainSharedViewModel.traceid)
            startLearn()
        }
    }

    protected open fun onVideoFinish() {
        playing = false
        shellMainSharedViewModel.videoDuration = (mBinding?.videoView?.duration ?: 0).toLong()
        timeController?.finishLearn()
        shellMainSharedViewModel.setStudyCompleteSection(SectionFinishBean(position, "太棒了！", resourceBean?.resourceType, resourceBean?.cocosViewMode))
    }

    fun clickBack() {
        activity?.finish()
    }

    override fun onClick(v: View?) {
        val joinPoint = Factory.makeJP(ajcJoinPoint, this, this, v)
        AspectOnClick.aspectOf().aroundSetOnClick(AjcClosure1(arrayOf(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onPause() {
        super.onPause()
        mBinding?.videoView?.pause()
        timeController?.pauseLearn()
    }

    override fun onResume() {
        super.onResume()
        if (playing) {
            mBinding?.videoView?.start()
            timeController?.startLearn()
        }
    }

    /** 写入视频页参数 */
    fun withArgs(position: Int, bookName: String?): ClassroomVideoFragment {
        arguments = Bundle().apply {
            putInt("position", position)
            putString("key_title", bookName)
        }
        return this
    }

    companion object {
        private val ajcJoinPoint: JoinPoint.StaticPart = Factory("ClassroomVideoFragment.kt", ClassroomVideoFragment::class.java).let {
            it.makeSJP("method-execution", it.makeMethodSig("1", "onClick",
                "com.garrora.publish.monkeybook.main.frg.ClassroomVideoFragment", "android.view.View", "v", "", "void"), 0)
        }

        fun getInstance(position: Int, bookName: String?): ClassroomVideoFragment = ClassroomVideoFragment().withArgs(position, bookName)

        fun onClick_aroundBody0(fragment: ClassroomVideoFragment, view: View, joinPoint: JoinPoint) {
            if (view.id == R.id.iv_study_complete_back) fragment.clickBack()
        }
    }

    /**
     * Around-advice closure that forwards to the original click body.
     */
    class AjcClosure1(os: Array<Any?>?) : AroundClosure(os) {

        override fun run(os: Array<Any?>?): Any? {
            // Wrong slot types fail at the casts, and run always returns null.
            ClassroomVideoFragment.onClick_aroundBody0(
                state[0] as ClassroomVideoFragment,
                state[1] as View,
                state[2] as JoinPoint
            )
            return null
        }
    }
}
