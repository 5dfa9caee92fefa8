/*
 * Supplies the pages of a banner carousel, one per study task. Each page inflates a task card and
 * fills it from a ShelfTaskItemInfo. The banner library calls onCreateHolder to build a card and
 * onBindView for each position. onBindView looks the task up in datas, passes it to the holder's
 * onBindData and then attaches the click listener. All holders share the listener stored by
 * setOnItemClickListener and read it at bind time, so pages bound before it is set get no click
 * handler.
 */
package com.garrora.publish.course.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.common.views.ext.gone
import com.garrora.publish.common.views.ext.visible
import com.garrora.publish.common.views.roundedImageView.RoundedImageView
import com.garrora.publish.course.R
import com.garrora.publish.course.bean.ShelfTaskItemInfo
import com.garrora.publish.course.bean.ShelfTaskState
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.youth.banner.adapter.BannerAdapter

class StudyTaskBannerAdapter(val context: Context, val datas: List<ShelfTaskItemInfo>?) :
    BannerAdapter<ShelfTaskItemInfo, StudyTaskBannerAdapter.BannerViewHolder>(datas) {

    /**
     * Null until setOnItemClickListener is called; while it is null, bound cards have their click
     * handler cleared.
     */
    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(
            parentView: View,
            position: Int
        )
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    inner class BannerViewHolder(val viewHolder: View?) : RecyclerView.ViewHolder(viewHolder!!) {
        fun setViewHolderOnItemClickListener(
            onItemClickListener: OnItemClickListener?,
            position: Int
        ) {
            // Passing null clears any handler left on a recycled view, so a reused card never
            // fires a listener from an earlier bind.
            if (onItemClickListener == null) {
                viewHolder?.setOnClickListener(null)
            } else {
                // The position is captured at bind time, so the callback reports the page this
                // card was last bound to; the click goes to the Sensors tracking helper after the
                // callback runs.
                viewHolder?.setOnClickListener {
                    onItemClickListener.onItemClick(it, position)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }

        /**
         * Every child view is looked up on each bind and set in both branches of each check, so a
         * recycled card keeps no state from its previous task.
         */
        fun onBindData(taskInfo: ShelfTaskItemInfo?) {
            var task_title: TextView? = viewHolder?.findViewById(R.id.task_title)
            var task_icon: RoundedImageView? = viewHolder?.findViewById(R.id.task_icon)
            var task_button: TextView? = viewHolder?.findViewById(R.id.task_button)
            var task_gold_icon: ImageView? = viewHolder?.findViewById(R.id.task_gold_icon)
            var task_gold_text: TextView? = viewHolder?.findViewById(R.id.task_gold_text)
            var task_exp_icon: ImageView? = viewHolder?.findViewById(R.id.task_exp_icon)
            var task_exp_text: TextView? = viewHolder?.findViewById(R.id.task_exp_text)
            var task_progress_bar: ProgressBar? = viewHolder?.findViewById(R.id.task_progress_bar)
            var task_vip_text: TextView? = viewHolder?.findViewById(R.id.task_vip_text)
            task_title?.setText(taskInfo?.title)

            ImageLoadingUtil.loadImg(context, taskInfo?.icon, task_icon)

            var status: Int = taskInfo?.status as Int

            task_button?.setText(taskInfo?.button_text)
            // Only the Received status gets the course_shape_eeeeee_8 background with color_cdcdcd
            // text; every other status uses common_shape_ff6c5c_8 with white text.
            if (status == ShelfTaskState.Received.value) {
                task_button?.setBackground(context.resources.getDrawable(R.drawable.course_shape_eeeeee_8))
                task_button?.setTextColor(context.resources.getColor(R.color.color_cdcdcd))
            } else {
                task_button?.setBackground(context.resources.getDrawable(R.drawable.common_shape_ff6c5c_8))
                task_button?.setTextColor(context.resources.getColor(R.color.common_color_FFFFFF))
            }

            // A null or non-positive reward hides both icon and label: gold_num 5 shows "+5", and
            // gold_num 0 hides the pair.
            if ((taskInfo?.gold_num ?: 0) > 0) {
                val gold_num: Int = taskInfo?.gold_num ?: 0
                task_gold_icon?.setVisibility(View.VISIBLE)
                task_gold_text?.setVisibility(View.VISIBLE)
                task_gold_text?.setText("+" + gold_num)
            } else {
                task_gold_icon?.setVisibility(View.GONE)
                task_gold_text?.setVisibility(View.GONE)
            }

            // Same rule as gold: exp_num 12 shows "+12", and null or 0 hides the icon and the
            // text.
            if ((taskInfo?.exp_num ?: 0) > 0) {
                val exp_num: Int = taskInfo?.exp_num ?: 0
                task_exp_icon?.setVisibility(View.VISIBLE)
                task_exp_text?.setVisibility(View.VISIBLE)
                task_exp_text?.setText("+" + exp_num)
            } else {
                task_exp_icon?.setVisibility(View.GONE)
                task_exp_text?.setVisibility(View.GONE)
            }

            // The bar appears only for tasks with more than one step, which also keeps total_num
            // from being zero in the division. For finish_num 3 and total_num 4, progress is 0.75
            // and the bar is set to 75.
            if ((taskInfo?.total_num ?: 0) > 1) {
                task_progress_bar?.setVisibility(View.VISIBLE)
                val total_num: Int? = taskInfo?.total_num ?: 0
                val finish_num: Int? = taskInfo?.finish_num ?: 0
                val progress: Double = finish_num!! * 1.0 / total_num!! * 1.0
                task_progress_bar?.progress = (progress * 100).toInt()
            } else {
                task_progress_bar?.setVisibility(View.GONE)
            }

            // vip_day_num is passed into main_shelf_vip_text as a string; zero or null hides the
            // label.
            if ((taskInfo?.vip_day_num ?: 0) > 0) {
                task_vip_text?.visible()
                task_vip_text?.setText(
                    context.getString(
                        R.string.main_shelf_vip_text,
                        taskInfo?.vip_day_num.toString()
                    )
                )
            } else {
                task_vip_text?.gone()
            }
        }
    }

    /**
     * The card is inflated with attachToRoot false so that the banner's RecyclerView adds it
     * itself.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.main_study_item_task_item,
                parent,
                false
            )
        )
    }

    override fun onBindView(
        holder: BannerViewHolder?,
        data: ShelfTaskItemInfo?,
        position: Int,
        size: Int
    ) {
        // The task comes from datas by position, not from the data argument the banner passes in.
        val taskInfo: ShelfTaskItemInfo? = datas?.get(position)
        holder?.onBindData(taskInfo)
        (holder as BannerViewHolder).setViewHolderOnItemClickListener(onItemClickListener, position)
    }

}
