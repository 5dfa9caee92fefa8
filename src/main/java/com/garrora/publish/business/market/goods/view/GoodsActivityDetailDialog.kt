/*
 * Shows one goods activity in a full-screen dialog: its name as the title and its content as a
 * list of font-tagged HTML strings for GoodsActivityDetailAdapter. The list is built once from
 * activityData.content and written back to activityData.valueList, so a later dialog over the same
 * data object reuses it. The close icon and the space view dismiss the dialog, and the detail text
 * and the arrow both run gotoDetail.
 */
package com.garrora.publish.business.market.goods.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.garrora.publish.business.market.databinding.MainDialogGoodsActivityDetailBinding
import com.garrora.publish.business.market.goods.MarketTrackUtil
import com.garrora.publish.business.market.goods.adapter.GoodsActivityDetailAdapter
import com.garrora.publish.business.market.goods.bean.GoodsActivityData
import com.garrora.publish.business.market.goods.bean.GoodsDetailBean
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.framework.utils.ObjectUtils

class GoodsActivityDetailDialog(
    context: Context,
    private val spuInfo: GoodsDetailBean.SpuInfo?,
    private val activityData: GoodsActivityData,
) :
    BaseDialog(context) {
    private lateinit var mbinding: MainDialogGoodsActivityDetailBinding
    private var detailAdapter: GoodsActivityDetailAdapter? = null


    init {
        mbinding = MainDialogGoodsActivityDetailBinding.inflate(LayoutInflater.from(context));

        setContentView(mbinding.root)
        // The size is set on the window's own attributes object, which is then assigned back so
        // the window applies the full-screen size.
        window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            window?.attributes = this
        }

        mbinding.tvTitle.text = activityData.name

        mbinding.ivClose.setOnClickListener {
            this.dismiss()
        }

        mbinding.viewSpace.setOnClickListener {
            this.dismiss()
        }

        val list: MutableList<String> = mutableListOf()
        // Parsing runs only when no cached list exists; an empty cached list is still reused as it
        // is.
        if (activityData.valueList == null) {
            // Each line break in a text segment starts a new list item; segments without one are joined
            var builder: StringBuilder? = StringBuilder()
            activityData.content?.filterNotNull()
                ?.filter {
                    ObjectUtils.isNotEmpty(it.text)
                }?.forEach { data ->
                    val datas = if (data.text?.contains("\n") == true) {
                        data.text?.split("\n")
                    } else {
                        null
                    }
                    if (data.text?.contains("\n") == false) {
                        builder?.appendTextData(data.color, data.text)
                    }
                    // Example: segments "A" then "B\nC". "A" has no break and goes into the
                    // builder. "B\nC" splits into "B" and "C": "B" at index 0 joins the builder,
                    // and "C" flushes "AB" as one item and starts a new builder. The final flush
                    // adds "C", so two items result. An empty piece, as from "\n\n", also flushes.
                    datas?.forEachIndexed { index, s ->
                        if (s.isEmpty() or (index > 0)) {
                            list.addListValue(builder)
                            builder = StringBuilder()
                        }
                        if (s.isNotEmpty()) {
                            builder?.appendTextData(data.color, s)
                        }
                    }
                }
            // Flushes the last item; addListValue drops it when the builder is empty.
            list.addListValue(builder)
            activityData.valueList = list
        }
        detailAdapter = GoodsActivityDetailAdapter(activityData.valueList?.toMutableList() ?: ArrayList())
        mbinding.rvList.adapter = detailAdapter


        mbinding.tvViewDetail.setOnClickListener { gotoDetail() }
        mbinding.ivGoto.setOnClickListener { gotoDetail() }
    }

    /**
     * Wraps one text piece in a font tag and falls back to defaultColor for a null or empty color,
     * so color null and text "A" give <font color='#2E3641'>A</font>.
     */
    private fun StringBuilder.appendTextData(
        color: String?,
        text: String?,
        defaultColor: String? = "#2E3641"
    ) {
        append("<font color='")
        append(if (color.isNullOrEmpty()) defaultColor else color)
        append("'>")
        append(text)
        append("</font>")
    }

    private fun MutableList<String>.addListValue(builder: StringBuilder?) {
        val value = builder?.toString()?.takeIf { it.isNotEmpty() }
        if (value != null) {
            add(value)
        }
    }

    /**
     * Records the tracking click before jumping to the activity's jumpUrl.
     */
    private fun gotoDetail() {
        MarketTrackUtil.clickGoodsDetailActivityDetail(spuInfo, activityData)
        JumpManager.getInstance().jumpDefault(activityData.jumpUrl)
    }
}
