/*
 * Binds live-comment rows for a RecyclerView list: each FakeLiveCommentBean becomes either a
 * welcome row with a loaded icon and plain text, or a user comment whose name prefix is tinted.
 */
package com.garrora.publish.business.live.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.business.live.bean.FakeLiveCommentBean
import com.garrora.publish.business.market.R
import com.garrora.publish.lib.img.ImageLoadingUtil

class FakeLiveCommentAdapter(data: MutableList<FakeLiveCommentBean>) : BaseQuickAdapter<FakeLiveCommentBean, BaseViewHolder>(R.layout.market_live_fake_comment_item, data) {

    override fun convert(helper: BaseViewHolder, item: FakeLiveCommentBean?) {
        if (null == item) {
            return
        }

        // setGone shows the welcome icon only when isWelcome is true and removes it from layout
        // otherwise, so recycled rows never keep a stale icon.
        helper.setGone(R.id.iv_icon_welcome, item.isWelcome)
        if (item.isWelcome) {
            ImageLoadingUtil.loadImg565(
                mContext,
                item.iconUrl,
                R.drawable.market_live_fake_ic_title,
                R.drawable.market_live_fake_ic_title,
                false,
                helper.getView<ImageView>(R.id.iv_icon_welcome)
            )
            helper.setText(R.id.tv_comment_content, item.comment)
        } else {
            // A blank user name falls back to "xx" so the coloured prefix is never empty.
            val userName = item.userName.takeIf { it != "" } ?: "xx"
            val sSB = SpannableStringBuilder("$userName: ${item.comment}")
            // The +1 extends the span over the colon: for "Amy: hi" the span covers 0 until 4,
            // i.e. "Amy:", leaving the space and comment in the default colour.
            val userNameLength = userName.length + 1
            sSB.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.common_color_ffe099)),
                0,
                userNameLength,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            helper.setText(R.id.tv_comment_content, sSB)
        }
    }
}
