/*
 * Bottom sheet fragment that lists rows through GoodsNormalDialogAdapter and picks the title and
 * button text by the type argument: 0 gives the rights wording, and any other value gives the
 * discount wording. instance stores type in the arguments and onCreate reads it back.
 * onCreateDialog then builds the content view, sizes and styles the sheet and calls initData,
 * which needs both type and binding set.
 */
package com.garrora.publish.business.market.goods.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garrora.publish.business.market.databinding.MainDialogGoodsNormalBinding
import com.garrora.publish.business.market.goods.adapter.GoodsNormalDialogAdapter
import com.garrora.publish.framework.utils.DeviceUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GoodsBottomDialog : BottomSheetDialogFragment() {

    /**
     * Cached so a later onCreateDialog on the same fragment reuses the view instead of inflating
     * it again.
     */
    private var contentView: View? = null

    private var type: Int = 0


    private var _binding: MainDialogGoodsNormalBinding? = null
    /**
     * Throws if read before onCreateContentView runs or after onDestroyView clears _binding.
     */
    private val binding get() = _binding!!

    private lateinit var mAdapter: GoodsNormalDialogAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            onRetrieveArgumentsFromBundle(it)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        if (contentView == null || _binding == null) {
            contentView = onCreateContentView()
        }

        bottomSheetDialog.setContentView(contentView!!)

        // The 450dp height is applied to the layout params the view holds after setContentView.
        contentView!!.layoutParams = contentView!!.layoutParams.apply {
            height = DeviceUtil.dpToPx(context, 450f).toInt()
        }
        // Clears the sheet container's background so the layout's own background shows; a failing
        // cast is ignored.
        runCatching {
            (contentView?.parent as ViewGroup).setBackgroundResource(android.R.color.transparent)
        }
        bottomSheetDialog.window?.apply {
            setDimAmount(0.5f)
        }
        initData()
        return bottomSheetDialog
    }

    private fun onCreateContentView(): View {
        _binding = MainDialogGoodsNormalBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }


    private fun onRetrieveArgumentsFromBundle(bundle: Bundle) {
        type = bundle.getInt("type")
    }


    private fun initData() {
        val list: MutableList<String> = mutableListOf()
        // Fills the list with the strings "1" to "3", so three rows always show.
        for (i in 1..3) {
            list.add(i.toString())
        }

        mAdapter = GoodsNormalDialogAdapter(type, list)
        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        binding.rvContent.layoutManager = manager
        mAdapter.bindToRecyclerView(binding.rvContent)

        if (type == 0) {
            binding.tvTitle.text = "权益"
            binding.tvConfirm.text = "我知道了"
        } else {
            binding.tvTitle.text = "优惠"
            binding.tvConfirm.text = "关闭"
        }

        binding.tvConfirm.setOnClickListener {
            dismiss()
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        @JvmStatic
        fun instance(type: Int): GoodsBottomDialog = GoodsBottomDialog().apply {
            arguments = bundleOf(
                "type" to type
            )
        }
    }

}
