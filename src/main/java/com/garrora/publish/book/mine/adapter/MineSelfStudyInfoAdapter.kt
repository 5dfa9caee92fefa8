/*
 * Binds learning data items to a list row. Title and subtitle go straight to their text views,
 * while the value string is shortened into a "w" count by convertToW before it is shown.
 */
package com.garrora.publish.book.mine.adapter

import android.widget.TextView

import com.garrora.publish.book.R
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter
import com.garrora.publish.common.bean.LearningDataBean

import java.math.BigDecimal
import java.math.RoundingMode

class MineSelfStudyInfoAdapter: BaseRecycleViewAdapter() {
    override fun onBindData(position: Int, viewHolder: ItemViewHolder?) {
        val itemData = getItem(position) as LearningDataBean?
        viewHolder?.findViewById<TextView>(R.id.info_title)?.text = itemData?.title
        viewHolder?.findViewById<TextView>(R.id.info_sub_title)?.text = itemData?.subTitle
        viewHolder?.findViewById<TextView>(R.id.info_num)?.text = convertToW(itemData?.value)
    }
    private fun convertToW(strValue: String?): String {
        // Null strings, non-numeric strings and numbers outside the Int range all fail
        // toIntOrNull, so the row shows 0.
        val intValue = strValue?.toIntOrNull() ?: return "0" // 无效输入返回0

        // Values of 10000 and up are divided by 10000 and floored to one decimal, so 12345 becomes
        // 1.2w and 19999 becomes 1.9w. Smaller values, negatives included, print as plain
        // integers.
        return if (intValue > 9999) {
            val bigDecimal = BigDecimal(intValue).divide(
                BigDecimal(10000),
                1, // 保留1位小数
                RoundingMode.FLOOR // 直接截断不四舍五入
            )
            String.format("%.1fw", bigDecimal) // 确保显示一位小数
        } else {
            intValue.toString()
        }
    }
    override fun getItemLayout(viewType: Int): Int {
        return R.layout.main_mine_study_info_item
    }
}
