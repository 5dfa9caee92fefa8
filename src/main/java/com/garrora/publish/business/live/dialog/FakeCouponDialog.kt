/*
 * Shows a dialog that lists live-room coupons and reports the user's choice back to the caller.
 * Callers fill it through updateUI, which stores the list and the first coupon's event data, fills
 * the RecyclerView, sets the button texts and shows the dialog. onClick then dismisses it, sends
 * tracking for that event and calls couponCallBack. The allGet flag computed in updateUI decides
 * what onClick sends, so updateUI must run before any click.
 */
package com.garrora.publish.business.live.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrora.publish.business.live.adapter.LiveCouponAdapter
import com.garrora.publish.business.live.bean.FakeLiveCouponListResultBean
import com.garrora.publish.business.live.bean.FakeLiveEventBean
import com.garrora.publish.business.live.utils.FakeLiveTrackUtil
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.databinding.MarketDialogFakeLiveCouponBinding
import com.garrora.publish.common.dialog.BaseDialog

class FakeCouponDialog(context: Context) : BaseDialog(context), View.OnClickListener {

    private lateinit var bind: MarketDialogFakeLiveCouponBinding
    private var listAdapter: LiveCouponAdapter? = null
    /**
     * Called only from the get button, after dismiss. The Boolean is true when coupons are still
     * to be received and false when every coupon already passes couponUnused.
     */
    var couponCallBack: ((isReceive: Boolean, couponList: List<FakeLiveCouponListResultBean>) -> Unit)? = null

    var couponList: List<FakeLiveCouponListResultBean> = arrayListOf()
    var eventBean: FakeLiveEventBean? = null

    var allGet: Boolean = false

    var alreadyShowSet: Set<Int> = LinkedHashSet()

    init {
        initView()
        registerListener()
        setCanceledOnTouchOutsideAndKeyBack(false, false)
    }

    override fun onClick(v: View) {
        /** 关闭红包弹窗 */
        if (v.id == R.id.ivClose) {
            eventBean?.let {
                FakeLiveTrackUtil.clickLivePopcouponsClose(
                    it.roomId?.toLong(),
                    it.videoId ?: "",
                    it.eventTime,
                    it.id ?: "",
                    it.eventValue
                )
            }
            dismiss()
        } else if (v.id == R.id.tvGet) {
            dismiss()
            // allGet reflects the list from the last updateUI. When it is true, the receive
            // tracking is skipped and the callback gets false.
            if (allGet) {
                couponCallBack?.invoke(false, couponList)
            } else {
                eventBean?.let {
                    FakeLiveTrackUtil.clickLivePopcouponsReceive(
                        it.roomId?.toLong(),
                        it.videoId ?: "",
                        it.eventTime,
                        it.id ?: "",
                        it.eventValue
                    )
                }
                couponCallBack?.invoke(true, couponList)
            }
        }
    }

    private fun setAdapter(couponList: List<FakeLiveCouponListResultBean>) {
        val list = ArrayList<String>()
        for (i in 1 until 4) {
            list.add(i.toString())
        }
        // The adapter and its vertical layout manager are built on the first call only. Later
        // updates just replace the data through setNewData.
        if (listAdapter == null) {
            listAdapter = LiveCouponAdapter(emptyList())
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            bind.rvCoupon.layoutManager = linearLayoutManager
            listAdapter?.bindToRecyclerView(bind.rvCoupon)
        }
        listAdapter?.setNewData(couponList)
    }

    private fun initView() {
        bind = MarketDialogFakeLiveCouponBinding.inflate(LayoutInflater.from(context))
        setContentView(bind.root)
    }

    private fun registerListener() {
        bind.tvGet.setOnClickListener(this)
        bind.ivClose.setOnClickListener(this)
    }

    fun updateUI(couponList: List<FakeLiveCouponListResultBean>, isClick: Boolean) {
        // An empty list returns before anything changes, so the dialog is not shown and the
        // previous couponList, eventBean and allGet stay as they were.
        if (couponList.isEmpty()) return
        // Tracking data comes only from the first coupon. Event beans on the other coupons are not
        // used.
        eventBean = couponList[0].eventBean
        eventBean?.let {
            FakeLiveTrackUtil.showLivePopcouponsBlank(
                it.roomId ?: "",
                it.videoId ?: "",
                it.eventTime,
                it.id ?: "",
                it.eventValue
            )
        }
        this.couponList = couponList
        setAdapter(couponList)
        // For example, two coupons where one fails couponUnused give allGet false, so the second
        // pair of texts is used and a click reports true.
        allGet = couponList.all { it.couponUnused() }
        if (allGet) {
            bind.tvGet.text = "去购买商品"
            bind.tvBottom.text = "请在卡券包中查看"
        } else {
            bind.tvGet.text = "领取并使用"
            bind.tvBottom.text = "领券购买更优惠"
        }
        show()
    }
}
