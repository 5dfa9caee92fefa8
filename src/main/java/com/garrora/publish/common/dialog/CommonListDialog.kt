/*
 * Shows a full-width dialog, anchored to the bottom of the screen, that lists strings with one row
 * marked as selected. Tapping a row moves the mark, passes the tapped index to the listener and
 * closes the dialog. Only the multi-argument constructor copies the title and items, stores the
 * listener and builds the view. The single-Context constructor sets no content. The adapter holds
 * the selected index, starting from selectPosition.
 */
package com.garrora.publish.common.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.common.databinding.CommonDialogListBinding

/**
 * 通用列表选择弹窗
 */
class CommonListDialog : BaseDialog {
    private var title: String? = null
    private val itemList = mutableListOf<String>()
    private var mBinding: CommonDialogListBinding? = null
    private var clickListener: ((Int) -> Unit)? = null
    private fun initView(selectPosition: Int) {
        val binding =
            CommonDialogListBinding.inflate(LayoutInflater.from(context), null, false)
        this.mBinding = binding
        if (binding == null) return
        setContentView(binding.getRoot())


        val win = window

        win?.let {
            // The copied attributes are edited and then assigned back, because the window applies
            // the new size and gravity only on that assignment.
            it.attributes?.let { p ->
                p.width = ViewGroup.LayoutParams.MATCH_PARENT
                p.height = ViewGroup.LayoutParams.WRAP_CONTENT
                p.gravity = Gravity.BOTTOM
                it.attributes = p
            }
        }
        binding.tvTitle.text = title
        val adapter = CommonListDialogAdapter(context, itemList).apply {
            setSelectPosition(selectPosition)
        }
        binding.rvData.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            var oldPos = adapter.getSelectPosition()
            adapter.setSelectPosition(position)
            // The default selectPosition of -1 means nothing was selected, so there is no old row
            // to redraw. For example, with row 2 selected, tapping row 0 redraws rows 2 and 0.
            if (oldPos >= 0 && oldPos < itemList.size) {
                adapter.notifyItemChanged(oldPos)
            }
            adapter.notifyItemChanged(position)
            clickListener?.invoke(position)
            dismiss()
        }
        binding.ivClose.setOnClickListener { v: View ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    constructor(context: Context) : super(context) {}
    constructor(
        context: Context,
        title: String,
        itemList: List<String>,
        selectPosition: Int = -1,
        listener: ((position: Int) -> Unit)? = null
    ) : super(context) {
        this.title = title
        // Copies the elements, so later changes to the caller's list do not reach the adapter.
        this.itemList.addAll(itemList)
        this.clickListener = listener
        // Must run last, since initView reads title and itemList when it builds the list.
        initView(selectPosition)
    }
}
