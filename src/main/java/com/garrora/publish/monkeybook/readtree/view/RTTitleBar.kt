/*
 * Title bar inflated from its own layout, with a back button, title and count texts, and two
 * optional icon-and-label entries. Every setter returns the bar, so calls can be chained, such as
 * setTitleText(t).setNumText(n). Each entry's visibility, icon, text and click listener are set
 * separately. Visibility uses GONE, so a hidden entry takes no space.
 */
package com.garrora.publish.monkeybook.readtree.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.garrora.publish.monkeybook.R

/**
 * 阅读树顶部栏：返回、书名、数量、字卡和音频入口
 */
class RTTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Back clicks go through this interface and receive the back image view that was clicked.
     */
    interface OnBackClickListener {
        fun onClick(v: View)
    }

    private val ivBack: ImageView
    private val tvTitle: TextView
    private val tvNum: TextView
    private val llChar: View
    private val ivChar: ImageView
    private val tvChar: TextView
    private val llAudio: View
    private val ivAudio: ImageView
    private val tvAudio: TextView

    init {
        // Inflating with attachToRoot true puts the layout's views under this ConstraintLayout.
        // The findViewById lookups below must come after this line.
        LayoutInflater.from(context).inflate(R.layout.rt_title_bar, this, true)
        ivBack = findViewById(R.id.rt_iv_back)
        tvTitle = findViewById(R.id.rt_tv_title)
        tvNum = findViewById(R.id.rt_tv_num)
        llChar = findViewById(R.id.rt_ll_char)
        ivChar = findViewById(R.id.rt_iv_char)
        tvChar = findViewById(R.id.rt_tv_char)
        llAudio = findViewById(R.id.rt_ll_audio)
        ivAudio = findViewById(R.id.rt_iv_audio)
        tvAudio = findViewById(R.id.rt_tv_audio)
    }

    /**
     * Each call replaces the back button's previous listener.
     */
    fun setOnBackClickListener(listener: OnBackClickListener): RTTitleBar {
        ivBack.setOnClickListener { listener.onClick(it) }
        return this
    }

    fun setTitleText(text: String?): RTTitleBar {
        tvTitle.text = text
        return this
    }

    fun setNumText(text: String?): RTTitleBar {
        tvNum.text = text
        return this
    }

    fun setCharIconVisible(visible: Boolean): RTTitleBar {
        llChar.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setCharIcon(url: String?): RTTitleBar {
        // The URL loads through Glide bound to this view. Loading into the same ImageView again
        // replaces the earlier request.
        Glide.with(this).load(url).into(ivChar)
        return this
    }

    fun setCharText(text: String?): RTTitleBar {
        tvChar.text = text
        return this
    }

    /**
     * The listener goes on the whole entry container, so the label area is clickable as well as
     * the icon.
     */
    fun setCharClickListener(listener: OnClickListener): RTTitleBar {
        llChar.setOnClickListener(listener)
        return this
    }

    fun setAudioIconVisible(visible: Boolean): RTTitleBar {
        llAudio.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setAudioIcon(url: String?): RTTitleBar {
        Glide.with(this).load(url).into(ivAudio)
        return this
    }

    fun setAudioText(text: String?): RTTitleBar {
        tvAudio.text = text
        return this
    }

    /**
     * Same pattern as the character entry: the audio container takes the listener.
     */
    fun setAudioClickListener(listener: OnClickListener): RTTitleBar {
        llAudio.setOnClickListener(listener)
        return this
    }
}
