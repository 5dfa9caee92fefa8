/*
 * A constraint-layout panel whose back image and redeem-now text each hide the whole panel when
 * tapped and report the tap to an optional host callback.
 */
package com.garrora.publish.monkeybook.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrora.publish.monkeybook.R

class ClassNativeBookRightLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), View.OnClickListener {

    private lateinit var ivAclassClassRoomBookRightBack: ImageView
    private lateinit var tv_aclass_class_room_native_book_redeem_now: TextView
    var bookRightCallback: BookRightCallback? = null

    /**
     * The child views are found only after inflation finishes, so using either lateinit field
     * before this runs throws.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        ivAclassClassRoomBookRightBack = findViewById(R.id.iv_aclass_class_room_native_book_right_back)
        tv_aclass_class_room_native_book_redeem_now = findViewById(R.id.tv_aclass_class_room_native_book_redeem_now)
        tv_aclass_class_room_native_book_redeem_now.setOnClickListener(this)
        ivAclassClassRoomBookRightBack.setOnClickListener(this)
    }

    fun showBookRightLayout() {
        updateStudyCompleteVisible(VISIBLE)
    }

    /**
     * Applies a View visibility constant, such as VISIBLE or GONE, to the whole layout.
     */
    fun updateStudyCompleteVisible(flag: Int) {
        visibility = flag
    }

    override fun onClick(v: View?) {
        // A back tap hides the panel before calling finishPage, while a redeem tap calls redeemNow
        // first and then hides it; with no callback set, both taps only hide it.
        when (v?.id) {
            R.id.iv_aclass_class_room_native_book_right_back -> {
                updateStudyCompleteVisible(GONE)
                bookRightCallback?.finishPage()
            }

            R.id.tv_aclass_class_room_native_book_redeem_now -> {
                bookRightCallback?.redeemNow()
                updateStudyCompleteVisible(GONE)
            }
        }
    }

    interface BookRightCallback {
        fun finishPage()
        fun redeemNow()
    }
}
