/*
 * Shows a list of live-room goods in a bottom sheet whose height comes from the screen height, and
 * reports taps back to the host through two callbacks. The host builds it with getInstance and a
 * bundle holding the goods list and a highlight index; onCreate reads these before onCreateDialog
 * inflates the binding, sizes the sheet and calls initData to wire up the adapter. Item and child
 * taps check the item's sale status, then either call a host callback or show a toast. The host
 * can push a new list later through updateUI, which refreshes the count label, highlight and
 * adapter data in place.
 */
package com.garrora.publish.business.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.business.live.adapter.LiveGoodsListAdapter
import com.garrora.publish.business.live.bean.FakeLiveGoodsBean
import com.garrora.publish.business.market.databinding.MarketDialogFakeLiveGoodsListBinding
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ToastUtils

class FakeLiveGoodsListDialog : BottomSheetDialogFragment() {


    private val TAG = javaClass.simpleName

    private var goodsList: List<FakeLiveGoodsBean> = ArrayList()
    var mBinding: MarketDialogFakeLiveGoodsListBinding? = null
    var listAdapter: LiveGoodsListAdapter? = null
    /**
     * Stays -1 when the bundle carries no "highlightIndex"; any other value makes setCountText
     * report one fewer item.
     */
    var highlightIndex = -1

    //商品item点击回调
    var goodsListItemCallBack: ((item: FakeLiveGoodsBean) -> Unit)? = null

    //商品点击我要购买按钮回调
    var goodsListItemBuyCallBack: ((item: FakeLiveGoodsBean) -> Unit)? = null


    companion object {

        @JvmStatic
        fun getInstance(bundle: Bundle): FakeLiveGoodsListDialog {
            val liveGoodsListDialog = FakeLiveGoodsListDialog()
            liveGoodsListDialog.arguments = bundle
            return liveGoodsListDialog
        }
    }

    private fun getViewBinding(): MarketDialogFakeLiveGoodsListBinding {
        return MarketDialogFakeLiveGoodsListBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Kept across onCreateDialog calls, so the binding is inflated only once per fragment
     * instance.
     */
    private var contentView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getArgumentsFromBundle(arguments)
    }

    private fun getArgumentsFromBundle(arguments: Bundle?) {
        goodsList = (arguments?.getSerializable("goodsList") as? MutableList<FakeLiveGoodsBean>)!!
        highlightIndex = arguments!!.getInt("highlightIndex", -1)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        if (contentView == null) {
            mBinding = getViewBinding()
            contentView = mBinding?.root
        }

        BookLogger.d(TAG, "contentView call: $contentView")

        // A View can have only one parent, and setContentView throws if the reused view is still
        // attached to the sheet of an earlier dialog.
        if (contentView?.parent != null) {
            (contentView?.parent as ViewGroup).removeView(contentView)
        }
        dialog.setContentView(contentView!!)


        try {
            (contentView?.parent as ViewGroup).setBackgroundResource(android.R.color.transparent)
        } catch (e: Throwable) {
            //contentView.parent 有可能为 null
        }

        val bottomSheetView =
            dialog.delegate.findViewById<View?>(R.id.design_bottom_sheet)

        val layoutParams =
            bottomSheetView?.layoutParams as? CoordinatorLayout.LayoutParams

        // For example, with a 2000px screen at density 3, 212dp is 636px, which gives a 1364px
        // sheet.
        val bottomSheetViewHeight =
            ScreenUtil.getScreenHeight(context) - ScreenUtil.dip2px(212F)
        layoutParams?.height = bottomSheetViewHeight

        mBinding?.run {
            // Leaves 60dp for the header above the list; in the example above, the list is capped
            // at 1364 - 180 = 1184px.
            val height =
                bottomSheetViewHeight - ScreenUtil.dip2px(60F)
            rvGoodsList.setMaxHeight(height)
        }


        BookLogger.d(TAG, "Type of layoutParams: ${bottomSheetView?.layoutParams?.javaClass}")
        // Deferred until after layout, because the BottomSheetBehavior is attached to the content
        // view's parent only once the dialog has placed it; the peek height is set to the full
        // sheet height.
        contentView?.post {
            val parent = contentView?.parent as View
            val params =
                parent.layoutParams as CoordinatorLayout.LayoutParams
            val behavior: BottomSheetBehavior<*>? =
                params.behavior as BottomSheetBehavior<*>?
            behavior!!.peekHeight = bottomSheetViewHeight
        }

        initData()

        return dialog
    }


    private fun initData() {
        // The null check makes the adapter, layout manager and listeners bind only once, even if
        // onCreateDialog runs again.
        if (listAdapter == null) {
            listAdapter = LiveGoodsListAdapter(goodsList)
            listAdapter?.setHighlightIndex(highlightIndex)
            //直播间商品使用竖直列表
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = RecyclerView.VERTICAL
            setCountText(highlightIndex, goodsList)
            mBinding?.rvGoodsList?.layoutManager = layoutManager
            listAdapter?.bindToRecyclerView(mBinding?.rvGoodsList)

            // A valid tap closes the sheet first, then stamps the adapter position on the item
            // before handing it to the host.
            listAdapter?.setOnItemClickListener { _, _, position ->
                val data = listAdapter?.data!!
               val item = data[position]
                //上下架状态
                if (item.isSaleStatusValid()) {
                    dismiss()
                    item.position = position
                    goodsListItemCallBack?.invoke(item)
                } else {
                    //提示商品已下架
                    ToastUtils.show("商品已下架")
                }
            }

            // Fires for the adapter's registered child views. Unlike a row tap, it leaves the
            // sheet open.
            listAdapter?.setOnItemChildClickListener { _, _, position ->
                val data = listAdapter?.data!!
               val item = data[position]
                //上下架状态
                if (item.isSaleStatusValid()) {
                    //点击我要购买按钮
                    goodsListItemBuyCallBack?.invoke(item)
                } else {
                    //提示商品已下架
                    ToastUtils.show("商品已下架")
                }
            }

            mBinding?.ivClose?.setOnClickListener { view ->
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }


    /**
     * A null or empty list is ignored. Before the dialog exists, listAdapter and mBinding are
     * null, so only the stored list changes. The count label uses the highlightIndex argument
     * rather than the field.
     */
    fun updateUI(goodsList: List<FakeLiveGoodsBean>?, highlightIndex: Int) {
        if (goodsList != null && goodsList.isNotEmpty()) {
            this.goodsList = goodsList
            setCountText(highlightIndex, goodsList)
            listAdapter?.setHighlightIndex(highlightIndex)
            listAdapter?.setNewData(goodsList)
            //重置列表位置
            mBinding?.rvGoodsList?.scrollToPosition(0)
        }
    }

    /**
     * If highlightIndex is not -1, one item is left out of the count: 5 goods with highlightIndex
     * 2 give "（4件）", and with -1 they give "（5件）".
     */
    private fun setCountText(highlightIndex: Int, goodsList: List<FakeLiveGoodsBean>) {
        if (highlightIndex != -1) {
            mBinding?.tvAllCount?.text = "（${goodsList.size - 1}件）"
        } else {
            mBinding?.tvAllCount?.text = "（${goodsList.size}件）"
        }
    }

    /**
     * Each lifecycle override calls super first, then passes the same event to FragmentTrackHelper
     * for page tracking.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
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
