package com.garrora.publish.monkeybook.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * 横向下载进度条
 */
class CustomProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal)
