/*
 * Shows a video rating dialog in which the chosen star count filters which evaluation labels
 * appear, laid out as wrapping rows built in code. onCreate sizes the content from the screen
 * height and derives every label dimension from the title height. onStart builds the labels once
 * for score "0", and each star change rebuilds them. Selected option ids persist in selectedList
 * across rebuilds. submitEvaluate packs the stars, the remark and the selected labels that still
 * match the current score into a SubmitEvaluateBean for the callback.
 */
package com.garrora.publish.business.intelligence.dialog

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.garrora.publish.business.intelligence.bean.IntelEvaluateLabelBean
import com.garrora.publish.business.intelligence.bean.SubmitEvaluateBean
import com.garrora.publish.business.intelligence.view.IntelStarChangeListener
import com.garrora.publish.business.intelligence.view.IntelStarView
import com.garrora.publish.business.market.R
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ScreenUtil

/**
 * 视频评价弹窗
 */
class IntelVideoEvaluateDialog : BaseDialog,IntelStarChangeListener {

    /**
     * 评价标签列表
     */
    private var labelList: MutableList<IntelEvaluateLabelBean> = mutableListOf()

    /**
     * 选中的列表
     */
    private var selectedList: MutableList<String> = mutableListOf()

    /**
     * 是否已初始化标签列表
     */
    private var isInitLabel: Boolean = false

    /**
     * 是否已聊完
     */
    private var isComplete: Boolean = false

    /**
     * 回调
     */
    private var callback: IntelVideoEvaluateCallback? = null

    /**
     * 内容父容器
     */
    private var clContent: ConstraintLayout? = null

    /**
     * 标题容器
     */
    private var tvTitle: AppCompatTextView? = null

    /**
     * 关闭按钮
     */
    private var ivClose: AppCompatImageView? = null

    /**
     * 标签容器
     */
    private var llLabels: LinearLayoutCompat? = null

    /**
     * 评星
     */
    private var intelStarView: IntelStarView? = null

    /**
     * 提交按钮
     */
    private var tvSubmit: AppCompatTextView? = null

    /**
     * 评价输入框
     */
    private var etEvaluate: AppCompatEditText? = null


    /**
     * 标签容器最大宽度
     */
    private var labelListWidth= 0

    /**
     * 标签高度
     */
    private var labelHeight = 0

    /**
     * 标签外边距
     */
    private var labelMargin = 0

    /**
     * 标签内边距
     */
    private var labelPadding = 0

    /**
     * 标题高度
     */
    private var titleHeight = 0

    /**
     * 基础dp
     */
    private var baseDp = 0f

    /**
     * 标签高度基准
     */
    private var baseWidth = 55

    constructor(context: Context, theme: Int) : super(context, theme)

    constructor(context: Context) : super(context)

    /**
     * 设置标签
     *
     */
    fun setLabelData(labList: List<IntelEvaluateLabelBean>?) {
        // Replaces the list rather than appending, and a null list leaves no labels. Rows are not
        // rebuilt here, so call this before the first onStart or the new data only shows after the
        // next star change.
        labelList.clear()
        if (labList!=null){
            labelList.addAll(labList)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.market_intel_video_evaluate_dialog)
        setCanceledOnTouchOutsideAndKeyBack(false,false)
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        clContent = findViewById(R.id.cl_content)
        tvTitle = findViewById(R.id.tv_title)
        ivClose = findViewById(R.id.iv_close)
        llLabels = findViewById(R.id.ll_labels)
        intelStarView = findViewById(R.id.isv_stars)
        tvSubmit = findViewById(R.id.tv_submit)
        intelStarView?.setIntelStarChangeListener(this)
        etEvaluate = findViewById(R.id.et_evaluate)
        clContent?.let {
            val layoutParams = it.layoutParams
            val clLayoutParams = layoutParams as ConstraintLayout.LayoutParams
            // Content height is 89% of the screen height; the rows are laid out in the card's own
            // width (328dp, 656 px at 2x).
            clLayoutParams.height = (ScreenUtil.getScreenHeight(context)*0.89f).toInt()
            val clWidth = clLayoutParams.width
            // Reads the title's layout height; if the title view is missing this is 0, which makes
            // every derived label size 0.
            titleHeight = tvTitle?.layoutParams?.height ?: 0
            // baseDp is the title height divided by baseWidth (55). A 110 px title gives baseDp 2,
            // so rows are 656-80 = 576 px wide and labels are 54 px high, with 32 px margins and
            // 20 px padding.
            baseDp = titleHeight * 1f/baseWidth
            labelListWidth = clWidth - (40*baseDp).toInt()
            labelHeight = (27*baseDp).toInt()
            labelMargin = (16*baseDp).toInt()
            labelPadding = (10*baseDp).toInt()
        }
        // Closing dismisses the dialog and reports the current isComplete with isDelay false;
        // nothing is submitted.
        ivClose?.setOnClickListener {
            dismiss()
            callback?.onEvaluateClose(isComplete,false)
        }
        // Submitting does not dismiss the dialog; the callback decides what happens next.
        tvSubmit?.setOnClickListener {
            submitEvaluate()
        }

    }

    override fun onStart() {
        super.onStart()
        // The flag stops later onStart calls, such as after the dialog is shown again, from
        // resetting the rows to score "0"; afterwards only star changes rebuild them.
        if (!isInitLabel){
            isInitLabel = true
            initLabelList("0")
        }
    }

    /**
     * 根据评分提示评价标签
     */
    private fun initLabelList(score:String){
        BookLogger.i(TAG,"initLabelList:$score")
        val labels = llLabels ?: return
        // Each call rebuilds the whole flow layout for the new score, so old rows are dropped
        // first.
        labels.removeAllViews()
        // residue is the free width left in the current row; a value equal to labelListWidth means
        // no row exists yet.
        var residue = labelListWidth
        var tvWidth:Int
        var textView: TextView?
        var linearLayout: LinearLayoutCompat? = null
        // The paint uses the same 14*baseDp pixel size as createTextView, so measured widths match
        // the drawn labels.
        val paint = Paint()
        paint.textSize = 14*baseDp
        paint.color = ContextCompat.getColor(context, R.color.common_color_black)
        labelList.forEach {
            BookLogger.i(TAG,"score:${it.score}")
            val itemList = it.name?:""
            val itemId = it.optionId?:""
            // Skips labels that lack a name or an id and keeps only those whose score contains the
            // requested score string.
            if (itemList!=""&&itemId!=""&&it.score?.contains(score) == true){
                // Names longer than 10 characters are cut to 10 characters plus "..." for display;
                // submitEvaluate still uses the full name.
                val itemShowText = if (itemList.length>10){
                    itemList.substring(0,10)+"..."
                }else itemList
                BookLogger.i(TAG,"itemShowText:$itemShowText")
                // The width counts padding on both sides but not the start margin, which is added
                // below when the label joins an existing row.
                tvWidth = paint.measureText(itemShowText).toInt()+labelPadding*2
                // Only the first kept label takes this path; it opens a row with no top margin.
                if (residue == labelListWidth){
                    linearLayout = createLinearLayout(0)
                    labels.addView(linearLayout)
                    textView = createTextView(itemShowText, 0,itemId)
                    linearLayout?.addView(textView)
                    residue -= tvWidth
                }else{
                    // With a 300 px row, 100 px labels and a 20 px margin: the first label leaves
                    // 200, the second fits because 200 > 120 and leaves 80, and the third starts a
                    // new row.
                    if (residue>tvWidth+labelMargin){
                        textView = createTextView(itemShowText, labelMargin,itemId)
                        linearLayout?.addView(textView)
                        residue -= tvWidth+labelMargin
                    }else{
                        // Later rows get labelMargin above them, and the new row's residue starts
                        // from full width minus this label.
                        linearLayout = createLinearLayout(labelMargin)
                        labels.addView(linearLayout)
                        textView = createTextView(itemShowText, 0,itemId)
                        linearLayout?.addView(textView)
                        residue = labelListWidth - tvWidth
                    }
                }
            }

        }
    }

    /**
     * 创建流式布局行
     *
     */
    private fun createLinearLayout(marginTop:Int):LinearLayoutCompat{
        val linearLayout = LinearLayoutCompat(context)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        val laParams = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A zero margin keeps the default, so only rows after the first are spaced apart.
        if (marginTop>0){
            laParams.topMargin = marginTop
        }
        linearLayout.layoutParams = laParams
        return linearLayout
    }

    /**
     * 创建标签
     *
     */
    private fun createTextView(itemShowText:String,marginStart:Int,itemId:String):TextView{
        val textView = TextView(context)
        // Height is fixed to labelHeight, while the width wraps the text plus padding.
        val laParams = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, labelHeight)
        if (marginStart>0){
            laParams.marginStart = marginStart
        }
        textView.layoutParams = laParams
        // The color state list and the selector background follow isSelected, which the click
        // handler toggles.
        textView.setTextColor(ContextCompat.getColorStateList(context,R.color.market_intel_evaluate_label_color))
        textView.setBackgroundResource(R.drawable.market_intel_evaluate_lable_selector)
        textView.setPadding(labelPadding,0,labelPadding,0)
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,14*baseDp)
        textView.text = itemShowText
        textView.tag = itemId
        // Toggling keeps selectedList free of duplicates; ids stay in the list even when a later
        // score hides their label.
        textView.setOnClickListener {
            if (textView.isSelected){
                textView.isSelected = false
                if (selectedList.contains(itemId)){
                    selectedList.remove(itemId)
                }
            }else{
                textView.isSelected = true
                if (!selectedList.contains(itemId)){
                    selectedList.add(itemId)
                }
            }
        }
        // Restores the selection from selectedList, so choices survive a rebuild after a star
        // change.
        textView.isSelected = selectedList.contains(itemId)
        return textView
    }


    override fun onStarChange(oldStar: Int, newStar: Int) {
        // The new star count becomes the filter string; for example, 4 stars shows labels whose
        // score contains "4".
        initLabelList(newStar.toString())
    }

    /**
     * 设置聊天状态
     *
     */
    fun setComplete(isComplete:Boolean){
        // Forwarded unchanged to onEvaluateClose and onSubmitEvaluate.
        this.isComplete = isComplete
    }

    /**
     *
     *设置评价窗口回调
     */
    fun setIntelVideoEvaluateCallback(callback: IntelVideoEvaluateCallback?){
        this.callback = callback
    }

    /**
     * 提交评价
     *
     */
    fun submitEvaluate(){
        // Without the star view the submitted score is 0.
        val starNum = intelStarView?.star?:0
        val evaluateBean = SubmitEvaluateBean()
        evaluateBean.score = starNum.toString()
        evaluateBean.remark = etEvaluate?.text.toString()
        val options = mutableListOf<String>()
        var labelString: StringBuilder? = StringBuilder("")
        var labelIndex = 0
        labelList.forEach {
            // Only selected ids whose label matches the submitted score are counted, so choices
            // made under another rating are dropped. An option picked at 5 stars, followed by a
            // switch to 3, is left out unless its score also contains "3".
            if (selectedList.contains(it.optionId)&&it.score?.contains(evaluateBean.score) == true){
                options.add(it.optionId?:"")
                // Names are comma-joined in list order with no trailing comma, using the full
                // names rather than the truncated display text.
                if (labelIndex>0){
                    labelString?.append(",")
                }
                labelString?.append(it.name)
                labelIndex += 1
            }
        }
        evaluateBean.option = options
        evaluateBean.labelString = labelString?.toString()
        callback?.onSubmitEvaluate(isComplete,evaluateBean)
    }

    companion object{
        private const val TAG = "IntelVideoEvaluateDialog"
    }
}
