/*
 * Renders a mixed list of title, label-row and resource-row items and turns a tap on a resource
 * into a classroom launch. Label rows and resource rows share one row layout and differ only in
 * orientation and in the child views inflated at bind time. A tapped resource starts the classroom
 * with only the resources of its own row, passed as a DataCenterManager key rather than as the
 * bean itself.
 */
package com.garrora.publish.monkeybook.likeread.adapter

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.likeread.bean.LikeReadLabelList
import com.garrora.publish.monkeybook.likeread.bean.LikeReadTitleBean
import com.garrora.publish.monkeybook.likeread.bean.LikeReadUnitList
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.ext.withBaseInfo
import com.garrora.publish.monkeybook.main.vm.DataCenterManager

/**
 * 爱读详情：标题、标签行、资源列表；点资源从该资源进入课堂
 */
class LikeReadDetailAdapter(private val detailBean: BookLectureDetailBean, data: MutableList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * The TYPE constants 0, 1 and 2 must stay distinct, because each one selects the layout for
     * its bean class.
     */
    init {
        addItemType(LikeReadTitleBean.TYPE, R.layout.mk_item_likeread_title)
        addItemType(LikeReadLabelList.TYPE, R.layout.mk_item_likeread_row)
        addItemType(LikeReadUnitList.TYPE, R.layout.mk_item_likeread_row)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (item) {
            is LikeReadTitleBean -> helper.setText(R.id.tv_title, item.title)
            is LikeReadLabelList -> {
                val row = helper.getView<LinearLayout>(R.id.ll_row)
                row.orientation = LinearLayout.HORIZONTAL
                // Rows are recycled, so old children are removed before the labels are inflated
                // again; otherwise a reused row would keep its earlier labels.
                row.removeAllViews()
                item.list.forEach { label ->
                    val tv = LayoutInflater.from(mContext).inflate(R.layout.mk_item_likeread_label, row, false) as TextView
                    tv.text = label.name
                    row.addView(tv)
                }
            }
            is LikeReadUnitList -> {
                val row = helper.getView<LinearLayout>(R.id.ll_row)
                row.orientation = LinearLayout.VERTICAL
                row.removeAllViews()
                // A null list leaves the row empty after clearing.
                item.list?.forEach { res ->
                    val tv = LayoutInflater.from(mContext).inflate(R.layout.mk_item_likeread_unit, row, false) as TextView
                    tv.text = res.title
                    // withBaseInfo runs inside the click, so the bean is built from detailBean at
                    // tap time; resourceList is set to this row's list, and key_resource_id tells
                    // the classroom which resource to start at.
                    tv.setOnClickListener {
                        val bean = detailBean.withBaseInfo()
                        bean.resourceList = item.list
                        val key = DataCenterManager.put("LikeReadDetailAdapter", bean)
                        ARouter.getInstance().build("/mk/ClassroomActivity")
                            .withString("key_lecture_detail_bean", key)
                            .withString("key_level_id", detailBean.levelId)
                            .withString("key_lecture_id", detailBean.lectureId)
                            .withString("key_resource_id", res.unionId)
                            .withBoolean("key_is_show_tab", true)
                            .navigation(mContext)
                    }
                    row.addView(tv)
                }
            }
        }
    }
}
