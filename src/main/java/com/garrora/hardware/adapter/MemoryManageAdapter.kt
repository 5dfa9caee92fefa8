/*
 * Shows a list of Package items in the shared resource row layout: a cover image, the name, the
 * total size, and a progress-style button with a fixed label. Presses on that button go to
 * buttonClickListener with the row view and the bound position. deleteItem drops an entry and
 * redraws every row. A null list gives zero rows.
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

class MemoryManageAdapter(var context: Context) :
    RecyclerView.Adapter<CommonViewHolder>() {

    var data: ArrayList<Package>? = null

    var buttonClickListener: OnItemButtonClickListener? = null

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
        // The local shadows the field, and with a null list no content is bound.
        val data = if (data != null) data!![position] else null
        val title = holder.findViewById<TextView>(R.id.tv_title)
        val state = holder.findViewById<TextView>(R.id.tv_memory)
        val icon = holder.findViewById<ImageView>(R.id.iv_cover)
        val textProgressView = holder.findViewById<TextProgressView>(R.id.text_progress)
        textProgressView?.let {
            // The listener is replaced on every bind, so a recycled row reports its current
            // position and not one from an earlier item.
            it.setOnClickListener(View.OnClickListener { v ->
                buttonClickListener?.onItemButtonClick(holder.convertView, v, position)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })
        }
        textProgressView?.setText("删除")
        if (data != null) {
            if (!android.text.TextUtils.isEmpty(data.cover_url)) {
                // The cover loads only for a non-empty URL. It is center-cropped, then rounded
                // with an 8 dp radius and zero margin.
                Glide.with(context)
                    .load(data.cover_url)
                    .apply(RequestOptions().apply {
                        transform(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                Utils.dp2px(8),
                                0
                            )
                        )
                    })
                    .into(icon!!)
            } else if (icon != null) {
                Glide.with(context).clear(icon)
                icon.setImageDrawable(null)
            }
            title?.text = data.package_name
            // A null total_size yields null text, which blanks the size field.
            state?.text = data.total_size?.let {
                Utils.toFileSizeString(it)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun deleteItem(position:Int) {
        if (data != null) {
            data!!.removeAt(position)
        }
        // Rebinding all rows refreshes the position captured by each row's click listener, which
        // shifts for every row after the removed one.
        notifyDataSetChanged()
    }

}
