/*
 * Shows a centered, modal-style age picker whose wheel lists the strings passed to show, starting
 * at the given index. The caller must go through the show overload here, because it stores the
 * list and start index that initView reads when the fragment resumes. Tapping the confirm button
 * reads the wheel's current position, reports it through the listener and dismisses. isShow blocks
 * repeated shows until onDismiss clears it. The listener is dropped when the view is destroyed, so
 * callers must set it again before every show.
 */
package com.garrora.publish.monkeybook.main.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.monkeybook.databinding.DialogXtAgeLayoutBinding
import com.garrora.publish.video.exo.player.dialog.NoStateDialog

class XTSelectAgeDialog : DialogFragment() {
    var listener: OnAgeSelectListener? = null
    /**
     * Lateinit, assigned only in show, so showing through the inherited show methods would make
     * initView throw on first access; a copy rebuilt from saved state closes in onCreate.
     */
    private lateinit var mAges: ArrayList<String>
    private lateinit var mBinding: DialogXtAgeLayoutBinding
    /**
     * Set in show and cleared in onDismiss, so a second show call is ignored while the dialog is
     * up.
     */
    private var isShow = false
    private var mIndex = 0
    /**
     * Written both by wheel scrolling and by the confirm click; the value passed to the listener
     * always comes from the click.
     */
    private var mSelectItem = 0
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses this fragment's theme for the dialog.
        return NoStateDialog(requireContext(), getTheme())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the system rebuilds after re-creation has neither the list nor the listener, so
        // it closes; the age chip, or a first visit, shows a new one.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DialogXtAgeLayoutBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.CENTER)
        // Transparent window background, so only the inflated layout is drawn behind the wheel.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the wheel is rebuilt and jumps back to mIndex each time, not to
        // the last scrolled item.
        initView()
        FragmentTrackHelper.trackFragmentResume(this)
    }


    fun initView() {
        val wheelView = mBinding.xtWheelView
        wheelView.setCyclic(false)
        wheelView.setGravity(Gravity.CENTER)
        wheelView.setTextSize(17f)
        wheelView.setDividerColor(Color.TRANSPARENT)
        wheelView.setTextColorCenter(Color.parseColor("#5C5851"))
        wheelView.setLineSpacingMultiplier(2.5f)
        wheelView.setDividerType(WheelView.DividerType.FILL)
        // Five rows are visible, with the selected row in the middle.
        wheelView.setItemsVisibleCount(5)
        wheelView.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                mSelectItem = index
                Log.e("info", "item $index")
            }
        })
        val datas: ArrayList<String> = mAges
        wheelView.adapter = ArrayWheelAdapter(datas)
        // Example: ages ["3","4","5"] with index 1 opens on "4"; scrolling to the last row and
        // tapping confirm calls onAgeSelect(2, "5").
        wheelView.currentItem = mIndex
        mBinding.ivBtn.setOnClickListener { view ->
            mSelectItem = mBinding.xtWheelView.currentItem
            // The bounds check skips the callback for an empty list or an out-of-range position,
            // but the dialog is still dismissed.
            if (mSelectItem < mAges.size && null != listener) {
                listener!!.onAgeSelect(mSelectItem, mAges[mSelectItem])
            }
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the flag here lets the next show call go through.
        isShow = false
    }

    fun show(manager: FragmentManager, ages: ArrayList<String>, index: Int) {
        // ignore repeated calls while the dialog is already showing
        if (!isShow) {
            isShow = true
            mAges = ages
            mIndex = index
            // Uses a fixed tag, so the fragment manager holds at most one instance under this tag
            // per show.
            super.show(manager, "XTSelectAgeDialog")
        }
    }

    interface OnAgeSelectListener {
        fun onAgeSelect(index: Int, ageName: String)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the listener here avoids holding the caller after the view is gone, so it must
        // be assigned again before the next show.
        listener = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
