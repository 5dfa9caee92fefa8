/*
 * Supplies a bottom spacer for the mine page. The base constructor inflates its layout straight
 * into this FrameLayout, and no setup follows.
 */
package com.garrora.publish.book.mine.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.garrora.publish.book.databinding.MainMineBottomSpaceViewBinding

/***
 * 我设置的底部距离
 */
class MineBottomSpaceView : BaseMineView<MainMineBottomSpaceViewBinding> {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs,defStyleAttr)

    override fun getViewBinding(inflater: LayoutInflater): MainMineBottomSpaceViewBinding {
        // Passing true attaches the inflated layout to this view, so no extra addView is needed
        // for the binding's root.
        return  MainMineBottomSpaceViewBinding.inflate(inflater,this, true)
    }

    override fun initView() = Unit
}
