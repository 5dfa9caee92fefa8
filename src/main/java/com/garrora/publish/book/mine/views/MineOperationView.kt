/*
 * Shows the user's membership-service cards and reports their status to analytics. setData takes
 * the service-status list and hands the in-use entries of types "1" and "2" to the embedded
 * MyCardView through setCardViewLogic. It then walks every entry to update the shared solveStatus
 * and testPaperStatus labels and send mainMyEquityShow events. An entry of type "4" posts a
 * UserIsVipEvent on EventBus, and the host learns through showIntelligenceCallBack whether any
 * entry is in use. setConfigBean forwards display configuration to the same card view, so both
 * methods depend on initView having found the binding first.
 */
package com.garrora.publish.book.mine.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.garrora.publish.book.R
import com.garrora.publish.book.databinding.MainMineOperationViewBinding
import com.garrora.publish.business.main.bean.BookMyCardServiceStatusBean
import com.garrora.publish.business.main.bean.BookMyCardServiceStatusConfigBean
import com.garrora.publish.business.main.views.MyCardView
import com.garrora.publish.common.event.UserIsVipEvent
import com.garrora.publish.common.track.CommonAioTrackUtil
import com.garrora.publish.framework.base.ContextManager
import org.greenrobot.eventbus.EventBus

class MineOperationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BaseMineView<MainMineOperationViewBinding>(context, attrs, defStyleAttr) {

    /**
     * Cached from the binding in initView; it stays null if the binding was missing, which turns
     * the card updates in setData and setConfigBean into no-ops.
     */
    private var myCardView: MyCardView? = null

    /**
     * Receives 1 when any entry in a non-null status list has useStatus 1, otherwise 0; it is not
     * called when setData gets null.
     */
    var showIntelligenceCallBack: ((Int) -> Unit)? = null

    //统计
    private var testPaperStatus: String = "未购买会员"
    /**
     * Both labels keep their values between setData calls: a non-null list only overwrites them
     * for the service types and status codes it contains.
     */
    private var solveStatus: String = "未购买会员"

    override fun getViewBinding(layoutInflater: LayoutInflater): MainMineOperationViewBinding {
        return MainMineOperationViewBinding.inflate(layoutInflater, this, true)
    }

    override fun initView() {
        mBinding ?: return
        myCardView = mBinding?.myCardView
    }

    fun setData(bookMyCardServiceStatusBean: BookMyCardServiceStatusBean?) {
        var isSmartSolve = 0
        // With no data, both services are reported as not purchased; the second event reads the
        // fields just reset, so it carries the same labels plus the renew text.
        if (bookMyCardServiceStatusBean == null) {
            solveStatus = "未购买会员"
            testPaperStatus = "未购买会员"
            CommonAioTrackUtil.mainMyEquityShow(
                "解题宝",
                "未购买会员",
                "未购买会员",
                ""
            )
            CommonAioTrackUtil.mainMyEquityShow(
                "试卷宝",
                testPaperStatus,
                solveStatus,
                ContextManager.getContext().getString(R.string.main_user_equity_go_Renew)
            )
        } else {
            // Entries are handled in list order, so the 解题宝 event sent for a type "1" entry
            // carries whatever testPaperStatus an earlier type "2" entry set, or the value left
            // from the previous call.
            val sortedList: List<BookMyCardServiceStatusBean.ListDTO> = bookMyCardServiceStatusBean.list
            setCardViewLogic(sortedList)
            if (sortedList.isNotEmpty()) {
                sortedList.forEach {
                    val type = it.serviceType
                    val solveProblemsType = it.useStatus
                    val userEquityType = it.userEquityType
                    if ("1" == type) {
                        initSolveProblemsTrackUtil(solveProblemsType, userEquityType)
                        CommonAioTrackUtil.mainMyEquityShow("解题宝", testPaperStatus, solveStatus, "")
                    } else if ("2" == type) {
                        val testPaperType = it.useStatus
                        val remainCanUseNum = it.canUseNum
                        initTestPaperTrackUtil(testPaperType, remainCanUseNum)
                    } else if ("4" == type) {
                        // VIP state comes from the type "4" entry's useStatus: 1 posts true, any
                        // other value posts false.
                        EventBus.getDefault().post(UserIsVipEvent(solveProblemsType == 1))
                    }
                    // Counted for every service type, e.g. a list with a type "2" entry at
                    // useStatus 0 and a type "4" entry at useStatus 1 yields isSmartSolve 1.
                    if (solveProblemsType == 1) {
                        isSmartSolve = 1
                    }
                }
            }
            showIntelligenceCallBack?.invoke(isSmartSolve)
        }
    }


    fun setConfigBean(configBean: BookMyCardServiceStatusConfigBean?) {
        // A null config is ignored and the card keeps its previous configuration.
        configBean ?: return
        myCardView?.setDataConfigList(configBean)
    }

    //卡片显示逻辑是 优先试卷宝、然后才是解题宝
    private fun setCardViewLogic(bookMyCardServiceStatusBeanList: List<BookMyCardServiceStatusBean.ListDTO>) {
        var mTempList = mutableListOf<BookMyCardServiceStatusBean.ListDTO>()
        bookMyCardServiceStatusBeanList.forEach {
            val type = it.serviceType
            val useStatus = it.useStatus
            // Only in-use entries of the two card services reach the card view; type "4" and
            // unused or expired entries are dropped.
            if (("1" == type || "2" == type) && useStatus == 1) {
                mTempList.add(it)
            }
        }

        //列表排序
        val sortedListDTO =
            mTempList.sortedWith(Comparator<BookMyCardServiceStatusBean.ListDTO> { o1, o2 ->
                when {
                    "2" == o1.serviceType -> -1
                    "1" == o2.serviceType -> 1
                    else -> 0
                }
            })
        // The card view gets a fresh ArrayList of the filtered entries, ordered by a comparator
        // that returns -1 whenever its first argument is type "2".
        myCardView?.setAdapterList(ArrayList(sortedListDTO))
    }

    /**
     * Only records the problem-solving label; the caller sends the event. Status 1 maps to the
     * trial label when userEquityType is 2 and to the full-member label otherwise, and codes other
     * than 0, 1 and 2 leave solveStatus unchanged.
     */
    private fun initSolveProblemsTrackUtil(solveProblemsType: Int, userEquityType: Int) {
        when (solveProblemsType) {
            0 -> solveStatus = "未购买会员"
            1 -> solveStatus = if (userEquityType == 2) "体验会员" else "正式会员"
            2 -> solveStatus = "过期会员"
        }
    }

    /**
     * Sets the test-paper label and sends the 试卷宝 event itself, paired with the current
     * solveStatus. For status 1 with canUseNum 3 the last field is "3张卡可用"; with 0 or fewer
     * remaining, and for statuses 0 and 2, it is the renew string. Other status codes send nothing
     * and keep the old label.
     */
    private fun initTestPaperTrackUtil(testPaperType: Int, remainCanUseNum: Int) {
        when (testPaperType) {
            1 -> {
                testPaperStatus = "会员"
                if (remainCanUseNum > 0)
                    CommonAioTrackUtil.mainMyEquityShow(
                        "试卷宝",
                        testPaperStatus,
                        solveStatus,
                        "${remainCanUseNum}张卡可用"
                    )
                else
                    CommonAioTrackUtil.mainMyEquityShow(
                        "试卷宝",
                        testPaperStatus,
                        solveStatus,
                        ContextManager.getContext().getString(R.string.main_user_equity_go_Renew)
                    )

            }
            0 -> {
                testPaperStatus = "未购买会员"
                CommonAioTrackUtil.mainMyEquityShow(
                    "试卷宝",
                    testPaperStatus,
                    solveStatus,
                    ContextManager.getContext().getString(R.string.main_user_equity_go_Renew)
                )
            }
            2 -> {
                testPaperStatus = "过期会员"
                CommonAioTrackUtil.mainMyEquityShow(
                    "试卷宝",
                    testPaperStatus,
                    solveStatus,
                    ContextManager.getContext().getString(R.string.main_user_equity_go_Renew)
                )
            }
        }
    }
}
