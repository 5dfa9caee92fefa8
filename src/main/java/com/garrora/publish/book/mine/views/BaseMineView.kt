/*
 * Provides a FrameLayout base for the mine-page views. Every constructor chain ends in the
 * three-argument one, which asks the subclass for its binding and then calls initView.
 */
package com.garrora.publish.book.mine.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

abstract class BaseMineView<VB: ViewBinding>: FrameLayout {

    protected val logTag = javaClass.simpleName
    protected var mBinding: VB? = null
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ){
        val layoutInflater = LayoutInflater.from(context)
        mBinding = getViewBinding(layoutInflater)
        // initView runs inside the base constructor, before any subclass property initializer, so
        // overrides must not read the subclass's own fields.
        initView()
    }

    protected abstract fun getViewBinding(inflater: LayoutInflater):VB?

    protected abstract fun initView()
}
