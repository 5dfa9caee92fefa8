/*
 * Shows a full-screen comment entry screen that opens the soft keyboard on resume and hands the
 * typed text back to its caller. A keyboard listener tracks whether the keyboard is up, resizes a
 * bottom view to the keyboard's height, and closes the screen when the keyboard is dismissed.
 * Input is capped at 50 characters, and the send button's background shows whether any text is
 * present. Tapping the empty space closes the screen without a result, while send sets RESULT_OK
 * with the trimmed text under COMMENT_CONTENT. Every exit goes through finish, which hides the
 * keyboard first if it is showing.
 */
package com.garrora.publish.business.live.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.constraintlayout.widget.ConstraintLayout

import com.garrora.publish.business.live.FakeLiveConstant
import com.garrora.publish.business.live.vm.FakeLiveAddCommentViewModel
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.databinding.MarketLiveFakeAddCommentActBinding
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.utils.NoDoubleClickUtils
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.framework.utils.keyboard.SoftKeyBoardListener

class FakeLiveAddCommentAct : BaseVmActivity<MarketLiveFakeAddCommentActBinding, FakeLiveAddCommentViewModel>() {

    /**
     * Set true on keyboard show and false on hide; finish reads it to decide whether the keyboard
     * must be hidden.
     */
    private var isSoftKeyBoardShow: Boolean = false
    private var params: ConstraintLayout.LayoutParams? = null
    private var bottomHeight: Int = 0
    /**
     * Epoch millis of the latest keyboard show, compared against hide events so that a hide
     * arriving within 100 ms is ignored.
     */
    private var softShowTime: Long = 0

    override fun getViewBinding(): MarketLiveFakeAddCommentActBinding {
        return MarketLiveFakeAddCommentActBinding.inflate(layoutInflater)
    }

    override fun onPrepareIntent(intent: Intent) {
    }

    override fun initData() {
        // Widens the window to full width and height.
        val attributes: WindowManager.LayoutParams = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = attributes
        // Captured once, so every keyboard show edits this same params object and reassigns it to
        // viewBottom, which triggers a relayout.
        params = mBinding.viewBottom.layoutParams as ConstraintLayout.LayoutParams
        SoftKeyBoardListener(this).setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                softShowTime = System.currentTimeMillis();
                isSoftKeyBoardShow = true;
                bottomHeight = params?.height ?: 0
                params?.height = height
                mBinding.viewBottom.layoutParams = params;
            }

            override fun keyBoardHide(height: Int) {
                isSoftKeyBoardShow = false
                // Example: shown at 1000 ms and hidden at 1050 ms gives 50, so the screen stays;
                // hidden at 1500 ms gives 500, so the screen closes.
                if (System.currentTimeMillis() - softShowTime > 100) {
                    finish()
                }
            }
        })

        mBinding.etCommentContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val length = s?.run { this.length } ?: 0
                // Only the background changes; the send button stays clickable when the text is
                // empty.
                mBinding.tvCommentSend.setBackgroundResource(if (length > 0) R.drawable.market_shape_live_send_btn_yes else R.drawable.market_shape_live_send_btn_no)
                // Example: pasting 60 characters keeps the first 50, moves the cursor to the end
                // and shows the toast; setText re-enters this callback with length 50, which only
                // updates the background.
                if (length > 50) {
                    ToastUtils.show("最多不超过50字")
                    mBinding.etCommentContent.setText(s.toString().substring(0, 50))
                    mBinding.etCommentContent.setSelection(50)
                }
            }

        })
        // Tapping the space outside the input closes the screen without setting a result.
        mBinding.viewSpace.setOnClickListener {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                finish()
            }
        }
        mBinding.tvCommentSend.setOnClickListener {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                // The text is trimmed, so an entry of only spaces comes back as an empty string.
                setResult(RESULT_OK, Intent().putExtra(FakeLiveConstant.COMMENT_CONTENT, mBinding.etCommentContent.text.toString().trim()))
                finish()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen refocuses the input and reopens the
        // keyboard.
        mBinding.etCommentContent.isFocusable = true
        //设置可被触控
        mBinding.etCommentContent.isFocusableInTouchMode = true
        //请求获得焦点
        mBinding.etCommentContent.requestFocus()
        openSoftInputMethod(mBinding.etCommentContent)

    }

    override fun finish() {
        // When finish is reached from keyBoardHide, the flag is already false, so no second hide
        // is requested.
        if (isSoftKeyBoardShow) {
            closeSoftInputMethod(mBinding.etCommentContent)
        }
        super.finish()
    }

    /**
     * 打开键盘
     *
     * @param view
     */
    private fun openSoftInputMethod(view: View) {
        val imm = getSystemService("input_method") as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)

    }

    /**
     * 关闭键盘
     */
    private fun closeSoftInputMethod(view: View) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard using the view's window token, with no flags.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
