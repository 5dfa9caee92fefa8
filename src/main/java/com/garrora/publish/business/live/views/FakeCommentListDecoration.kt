package com.garrora.publish.business.live.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrora.publish.framework.utils.ScreenUtil

/**
 * Spacing between the comments of the live room: a gap above every comment but the first.
 */
class FakeCommentListDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = ScreenUtil.dip2px(view.context, 6f)
        }
    }
}
