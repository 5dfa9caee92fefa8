/*
 * Shows downloadable Package items in the shared resource row: a cover, the name, the package
 * size, and a TextProgressView whose fill and label follow each item's status and progress.
 * setListData installs the list and the tab name together. Each row's button is tagged with the
 * tab name and its position, and presses on it go to buttonClickListener with the row view and
 * position.
 */
package com.garrora.hardware.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.hardware.R
import com.garrora.hardware.api.model.Package
import com.garrora.hardware.utils.Utils
import com.garrora.hardware.view.TextProgressView
import java.util.ArrayList
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ResourceDownloadAdapter(var context: Context) :
    RecyclerView.Adapter<CommonViewHolder>() {

    var data: ArrayList<Package>? = null

    var buttonClickListener: OnItemButtonClickListener? = null
    /**
     * Joined with the position into each button's tag; it stays empty until setListData runs.
     */
    var tabName: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        return CommonViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.hardware_resource_item_layout,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return if (data != null) data?.size!! else 0
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        val data = if (data != null) data!![position] else null
        val title = holder.findViewById<TextView>(R.id.tv_title)
        val state = holder.findViewById<TextView>(R.id.tv_memory)
        val icon = holder.findViewById<ImageView>(R.id.iv_cover)
        val textProgressView = holder.findViewById<TextProgressView>(R.id.text_progress)
        textProgressView?.let {
            // The tag is stored under the R.id.text_progress key, so tab "A" at position 3 gives
            // "A:3".
            textProgressView.setTag(R.id.text_progress, "$tabName:$position")
            it.setOnClickListener(View.OnClickListener { v ->
                buttonClickListener?.onItemButtonClick(holder.convertView, v, position)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })
        }
        if (data != null) {
            if (!android.text.TextUtils.isEmpty(data.cover_url)) {
                Glide.with(context)
                    .load(data.cover_url)
                    .apply(
                        RequestOptions().apply {
                            transform(
                                CenterCrop(),
                                RoundedCornersTransformation(
                                    Utils.dp2px(8),
                                    0
                                )
                            )
                        }
                    )
                    .into(icon!!)
            } else if (icon != null) {
                Glide.with(context).clear(icon)
                icon.setImageDrawable(null)
            }
            title?.text = data.package_name
            state?.text = data.package_size?.let {
                Utils.toFileSizeString(it)
            }
            // Applied first for every status. The when below then overrides it, except for status
            // 10, which reapplies the same value.
            data.progress?.let {
                textProgressView?.setProgress(it)
            }
            // Cleared on every bind, so no row keeps a selected text state from an earlier item.
            textProgressView?.setTextSelect(false)
            // Statuses 1 and 2 fill the bar and set their own labels. Status 0 and any unlisted
            // status fill it through the float overload without touching the label.
            when (data.status) {
                0 -> {
                    textProgressView?.setProgress(100f)
                }
                1 -> {
                    textProgressView?.setProgress(100)
                    textProgressView?.setText("下载")
                }
                2 -> {
                    textProgressView?.setProgress(100)
                    textProgressView?.setText("更新")
                }
                10 -> {
                    data.progress?.let {
                        textProgressView?.setProgress(it)
                    }
                }
                else -> {
                    textProgressView?.setProgress(100f)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setListData(tabName: String, resource: ArrayList<Package>) {
        this.data = resource
        this.tabName = tabName
        notifyDataSetChanged()
    }

    fun deleteItem(position: Int) {
        if (data != null) {
            data!!.removeAt(position)
        }
        // Called after the removal so the adapter's count already matches. The rows from here
        // down are rebound, so each button's listener and tag take the row's new position.
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, itemCount - position)
    }

}
