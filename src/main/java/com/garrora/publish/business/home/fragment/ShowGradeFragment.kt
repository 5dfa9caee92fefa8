/*
 * Shows a grade picker. When initData runs, it takes grade info from the host context, if that
 * context implements ShowGradeAreaEventListener. It groups the grades into lists per division,
 * ordered by division id, marks the user's current grade as checked and passes the lists to
 * BookGradeAdapter. Adapter callbacks record the chosen name, code and division, and the confirm
 * button is enabled only while a code is set. Confirm reports the choice to the listener and then
 * tells it to advance.
 */
package com.garrora.publish.business.home.fragment

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.garrora.publish.business.home.business.ShowGradeAreaEventListener
import com.garrora.publish.business.home.track.HomeTrackUtil
import com.garrora.publish.business.home.viewmodel.SwitchGradeViewModel
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.databinding.FragmentSwitchGradeBinding
import com.garrora.publish.common.adapter.BookGradeAdapter
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.common.bean.BookGradeInfoBean
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.utils.NoDoubleClickUtils
import com.garrora.publish.framework.utils.ObjectUtils

class ShowGradeFragment :
    BaseVmFragment<FragmentSwitchGradeBinding, SwitchGradeViewModel>(),
    View.OnClickListener {
    /**
     * Set only when the host context implements the listener. Otherwise it stays null, and every
     * listener call here does nothing.
     */
    private var showGradeAreaEventListener: ShowGradeAreaEventListener? = null
    var gradeInfo: BookGradeInfoBean? = null
    /**
     * Each inner list holds the grades of one division. initGradData clears it and then appends
     * to it.
     */
    var gradeList: MutableList<MutableList<BookGradeInfoBean.GradesBean>> = ArrayList()
    private var mGradeName = ""
    private var mGradeCode = ""
    private var mDivisionId = 0
    override fun onClick(view: View) {
        // Taps that NoDoubleClickUtils flags as repeats are dropped.
        if (NoDoubleClickUtils.isDoubleClick()) return
        if (view.id == R.id.tv_grade_confirm) {
            // The chosen grade is reported before goNextStep is called.
            showGradeAreaEventListener?.onGradeChoose(mGradeName, mGradeCode)
            showGradeAreaEventListener?.goNextStep()
        }
    }

    override val mViewModel: SwitchGradeViewModel? get() {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[SwitchGradeViewModel::class.java]
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSwitchGradeBinding? {
        return FragmentSwitchGradeBinding.inflate(layoutInflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ShowGradeAreaEventListener) {
            showGradeAreaEventListener = context
        }
    }

    override fun initData() {
        if (mBinding == null) {
            return
        }
        gradeInfo = showGradeAreaEventListener?.getGradeInfoBean()
        // Both the grade list and the division list must be non-empty. Otherwise confirm never
        // gets a click listener and no list is shown.
        if (gradeInfo == null || ObjectUtils.isEmpty(gradeInfo?.gradesJy) || ObjectUtils.isEmpty(gradeInfo?.divisionsJy)) {
            return
        }
        mBinding?.tvGradeConfirm?.setOnClickListener(this)

        initGradData()
        val adapter = BookGradeAdapter(context) { gradeName, gradeCode, divisionId ->
            mGradeCode = gradeCode
            mDivisionId = divisionId
            mGradeName = gradeName
            HomeTrackUtil.clickHomeTestPaperPaperGradeFloatTrack(gradeName,"")
            // A callback with an empty gradeCode disables confirm, and any non-empty code enables
            // it.
            mBinding?.tvGradeConfirm?.isEnabled = !TextUtils.isEmpty(mGradeCode)
        }
        // Confirm starts out enabled only if initGradData found the user's saved grade.
        mBinding?.tvGradeConfirm?.isEnabled = !TextUtils.isEmpty(mGradeCode)
        mBinding?.rvGradeList?.adapter = adapter
        adapter.setList(gradeList)
        adapter.notifyDataSetChanged()
    }

    // Groups the grades by division (ordered by division id) and pre-selects the user's current grade
    private fun initGradData() {
        gradeList.clear()
        try {
            val userGradeId: String? = BookUserManager.getInstance().userJyyInfo.getGradeId()
            // Grades with division_id 2, 1, 2 become [[the division 1 grade], [both division 2
            // grades]]. Groups are sorted by id, and grades inside a group keep their source
            // order.
            gradeInfo?.gradesJy?.groupBy { it.division_id }
                ?.toList()?.sortedBy { it.first }?.toMap()
                ?.forEach { entry ->
                    val value = entry.value.toMutableList()
                    value.forEach {
                        // If several grades match the user's id, all of them are checked, but the
                        // last one sets the name, code and division.
                        if (it.id == userGradeId) {
                            mGradeName = it.name
                            mGradeCode = it.id
                            mDivisionId = it.division_id
                            it.isCheck = true
                        }
                    }
                    gradeList.add(value)
                }
        } catch (e: Exception) {
            // Failures are ignored; the grade list keeps what was built so far
        }
    }

}
