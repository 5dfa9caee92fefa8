/*
 * A courseware WebView that holds two string-to-string maps, classNames and classNames2. Only
 * their setters replace these maps. It also keeps a mutable useOldAgreement flag that defaults to
 * true.
 */
package com.garrora.publish.monkeybook.web.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebView

/**
 * 课件 WebView（Cocos 引擎不在此重建）：保存课件可调用的端上方法表
 */
class ClassroomWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    var classNames: Map<String, String> = emptyMap()
        private set
    var classNames2: Map<String, String> = emptyMap()
        private set
    var useOldAgreement = true

    fun setClassNames(names: Map<String, String>) {
        classNames = names
    }

    fun setClassNames2(names: Map<String, String>) {
        classNames2 = names
    }
}
