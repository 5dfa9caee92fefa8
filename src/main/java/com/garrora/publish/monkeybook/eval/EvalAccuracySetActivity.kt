/*
 * Lets the user choose a speech-recognition accuracy threshold for reading evaluation. Four stage
 * buttons each load a value range and step into the seek bar, seek bar moves update
 * currentAccuracy, and confirm or reset stores it through EvalAccuracyManager and sends it through
 * the view model. On start the skin is picked from the intent's type, observers are registered,
 * and then the stored rate is requested. Both the success and failure replies reread the local
 * accuracy and select the stage whose range holds it.
 */
package com.garrora.publish.monkeybook.eval

import com.alibaba.android.arouter.facade.annotation.Route
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.ActivityEvalAccuracySetLayoutBinding
import com.garrora.publish.monkeybook.track.EvalAccuracyTrackUtil
import com.garrora.publish.monkeybook.view.CustomSeekBar

/**
 * Screen for setting the recognition threshold; it handles its own clicks and seek bar callbacks.
 */
@Route(path = "/eval/EvalAccuracySetActivity")
class EvalAccuracySetActivity :
    BaseVmActivity<ActivityEvalAccuracySetLayoutBinding, EvalAccuracyViewModel>(),
    View.OnClickListener, CustomSeekBar.OnProgressChangedListener {

    companion object {
        /**
         * Skin identifiers; initPage picks a background and image set by comparing type with
         * these.
         */
        val TYPE_LBQM = 0
        val TYPE_DSN = 1
        val TYPE_RAZ = 2
    }

    /**
     * Skin selector read from the intent under typeKey; the bgChange button cycles it.
     */
    var type = 0
    var typeKey = "page_type"
    /**
     * Stage last passed to selectTypeView, from 1 to 4.
     */
    var accuracyType: Int = 2  // 1~4 对应 range1~range4
    /**
     * Value the stage selection starts from; 0 counts as no stored value in getAccuracy, and a
     * confirmed save overwrites it.
     */
    var initAccuracy = 0 //初始识别率
    /**
     * Last progress reported by the seek bar and the value that saveEvalAccuracy stores; it is not
     * persisted until confirm or reset.
     */
    var currentAccuracy = 60 //拖到当前识别率


    /**
     * Inclusive ranges checked in order by initPageData; a value in none of them falls through to
     * stage 2.
     */
    var range1 = 0..50 //初基阶段
    var range2 = 55..75 //基础阶段 int
    var range3 = 76..90 //进阶阶段
    var range4 = 91..100 //高阶阶段


    /**
     * Thumb positions used when initAccuracy is 0 or outside the stage's range.
     */
    var range1_default = 50 //初基阶段
    var range2_default = 60 //基础阶段
    var range3_default = 80 //进阶阶段
    var range4_default = 95 //高阶阶段

    private var bookUnionId: String? = null
    private var bookName: String? = null
    private var bookChapterUnionId: String? = null


    override fun getViewBinding(): ActivityEvalAccuracySetLayoutBinding {
        return ActivityEvalAccuracySetLayoutBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): EvalAccuracyViewModel {
        // NewInstanceFactory builds the view model through its no-argument constructor.
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(EvalAccuracyViewModel::class.java)
    }

    /**
     * bookUnionId and bookName are only passed on to the tracking calls.
     */
    override fun onPrepareIntent(intent: Intent) {
        type = intent.getIntExtra(typeKey, 0)
        bookUnionId = intent.getStringExtra("key_level_id")
        bookName = intent.getStringExtra("key_title")
        BookLogger.e("type = $type")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initData() {
        initPage()
        mBinding.bgChange.setOnClickListener {
            ToastUtils.show("111")
            // Cycles the skin 0, 1, 2 and back to 0, then reapplies the images.
            if (++type > TYPE_RAZ) type = TYPE_LBQM
            initPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mBinding.ivType1.setOnClickListener(this)
        mBinding.ivType2.setOnClickListener(this)
        mBinding.ivType3.setOnClickListener(this)
        mBinding.ivType4.setOnClickListener(this)
        mBinding.ivConfirm.setOnClickListener(this)
        mBinding.ivReset.setOnClickListener(this)
        mBinding.ivBack.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        mBinding.seekbar.setOnProgressChangedListener(this)

        // A positive server rate is saved first, so the stage is chosen from the manager's value
        // either way.
        mViewModel.rateData.observe(this) {
            //更新到录音管理中
            if (it > 0) {
                EvalAccuracyManager.save(it)
            }
            initAccuracy = EvalAccuracyManager.getAccuracy()
            initPageData()
        }
        // On failure the page falls back to whatever the manager already holds.
        mViewModel.getFailedLiveData.observe(this) {
            initAccuracy = EvalAccuracyManager.getAccuracy()
            initPageData()
        }

        mViewModel.resultData.observe(this) {
        }
        mViewModel.setFailedLiveData.observe(this) {
        }
        // Requested after all observers are registered, so the reply always reaches them.
        mViewModel.getSpeechRecognition()
    }

    /**
     * A type other than 0, 1 or 2 leaves the layout's own resources in place.
     */
    fun initPage() {
        if (type == TYPE_LBQM) {
            initLbqm()
        } else if (type == TYPE_DSN) {
            initDsn()
        } else if (type == TYPE_RAZ) {
            initRaz()
        }
    }

    fun initLbqm() {
        mBinding.layout2.setBackgroundResource(R.drawable.iv_eval_accuracy_lbqm_bg)
        mBinding.contentLayoutBg.setBackgroundResource(R.drawable.iv_eval_accuracy_lbqm_bg2)
        mBinding.ivBack.setImageResource(R.drawable.iv_eval_accuracy_lbqm_back)
        mBinding.ivTitle.setImageResource(R.drawable.iv_eval_accuracy_lbqm_title)
        mBinding.ivReset.setImageResource(R.drawable.iv_eval_accuracy_lbqm_reset)
        mBinding.ivConfirm.setImageResource(R.drawable.iv_eval_accuracy_lbqm_confirm)
    }

    fun initDsn() {
        mBinding.layout2.setBackgroundResource(R.drawable.iv_eval_accuracy_dsn_bg)
        mBinding.contentLayoutBg.setBackgroundResource(R.drawable.iv_eval_accuracy_dsn_bg2)
        mBinding.ivBack.setImageResource(R.drawable.iv_eval_accuracy_dsn_back)
        mBinding.ivTitle.setImageResource(R.drawable.iv_eval_accuracy_dsn_title)
        mBinding.ivReset.setImageResource(R.drawable.iv_eval_accuracy_dsn_reset)
        mBinding.ivConfirm.setImageResource(R.drawable.iv_eval_accuracy_dsn_confirm)
    }

    fun initRaz() {
        mBinding.layout2.setBackgroundColor(Color.parseColor("#FFF6D4"))
        mBinding.contentLayoutBg.setBackgroundResource(R.drawable.iv_eval_accuracy_raz_bg2)
        mBinding.ivBack.setImageResource(R.drawable.iv_eval_accuracy_raz_back)
        mBinding.ivTitle.setImageResource(R.drawable.iv_eval_accuracy_raz_title)
        mBinding.ivReset.setImageResource(R.drawable.iv_eval_accuracy_raz_reset)
        mBinding.ivConfirm.setImageResource(R.drawable.iv_eval_accuracy_raz_confirm)

        (mBinding.contentLayoutBg.layoutParams as ConstraintLayout.LayoutParams?)!!.topMargin =
            ScreenUtil.dip2px(25F)
        mBinding.contentLayoutBg.invalidate()

        (mBinding.contentLayout.layoutParams as ConstraintLayout.LayoutParams?)!!.bottomMargin =
            ScreenUtil.dip2px(15F)
        mBinding.contentLayout.invalidate()
    }

    //根据 initAccuracy 选中对应阶段
    fun initPageData() {
        if (initAccuracy in range1) {
            selectTypeView(mBinding.ivType1, 1, initAccuracy)
        } else if (initAccuracy in range2) {
            selectTypeView(mBinding.ivType2, 2, initAccuracy)
        } else if (initAccuracy in range3) {
            selectTypeView(mBinding.ivType3, 3, initAccuracy)
        } else if (initAccuracy in range4) {
            selectTypeView(mBinding.ivType4, 4, initAccuracy)
        } else {
            //默认显示 基础阶段，
            initAccuracy = range2_default
            selectTypeView(mBinding.ivType2, 2, initAccuracy)
        }
    }


    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View?) {
        // Every registered view is non-null, so the double bang only guards the nullable
        // signature.
        when (v!!.id) {
            R.id.iv_type1 -> {
                selectTypeView(v, 1)

            }

            R.id.iv_type2 -> {
                selectTypeView(v, 2)
            }

            R.id.iv_type3 -> {
                selectTypeView(v, 3)
            }

            R.id.iv_type4 -> {
                selectTypeView(v, 4)
            }

            R.id.iv_confirm -> {
                saveEvalAccuracy()
            }

            R.id.iv_reset -> {
                // Sets initAccuracy back to the stage 2 default and reselects that stage before
                // saving with isReset set to true.
                initAccuracy = range2_default
                initPageData()
                saveEvalAccuracy(true)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * The callback given to the manager copies the value into initAccuracy and sends it to the
     * server. The tracking event fires outside the callback, on every call.
     */
    private fun saveEvalAccuracy(isReset: Boolean = false) {
        EvalAccuracyManager.save(currentAccuracy) {
            initAccuracy = currentAccuracy
            mViewModel.setSpeechRecognition(currentAccuracy, isReset)
        }
        EvalAccuracyTrackUtil.clickRecognitionrateSetAccuracy(
            bookUnionId,
            bookName,
            currentAccuracy.toString()
        )
    }

    @SuppressLint("ResourceType")
    private fun selectTypeView(v: View?, type: Int, defaultAccuracy: Int = 0) {
        this.accuracyType = type
        if (v != null) {
            (v.parent as ViewGroup).apply {
                for (i in 0 until this.childCount) {
                    this.getChildAt(i).isSelected = (this.getChildAt(i).id == v.id)
                }
                when (type) {
                    1 -> {
                        // Stage 1 uses a step of 10. Its thumb starts at initAccuracy when that
                        // value lies in 0..50, otherwise at 50.
                        val accuracy = getAccuracy(range1, range1_default)
                        mBinding.seekbar.setRange(range1, 10, accuracy)
                        mBinding.tvMsg.text = "该阶段不建议调整更低，调整后环境音也可被收录，会影响学习情况哦"
                    }
                    2 -> {
                        val accuracy = getAccuracy(range2, range2_default)
                        mBinding.seekbar.setRange(range2, 5, accuracy)
                        mBinding.tvMsg.text = "基础阶段每次调整5个单位能够感知识别的难度变化"
                    }
                    3 -> {
                        val accuracy = getAccuracy(range3, range3_default)
                        mBinding.seekbar.setRange(range3, 1, accuracy)
                        mBinding.tvMsg.text = "进阶阶段每调整1个单位读词要求的准确度就会提高很多哦"
                    }
                    4 -> {
                        val accuracy = getAccuracy(range4, range4_default)
                        mBinding.seekbar.setRange(range4, 1, accuracy)
                        mBinding.tvMsg.text = "高阶阶段，每调整1个单位你离完美读音更近一步啦"
                    }
                    else ->mBinding.tvMsg.text = "这个阶段类型不对"
                }
            }
        }
    }

    /**
     * 传入范围 start..end 比较，确定默认值
     */
    fun getAccuracy(start: Int, end: Int, default: Int): Int {
        // Same test as the range overload below, with the bounds passed as two numbers.
        return if (initAccuracy != 0 && (start <= initAccuracy && initAccuracy <= end)) initAccuracy else default
    }

    /**
     * 传入范围比较，确定默认值
     */
    fun getAccuracy(range: IntRange, default: Int): Int {
        var defaultA = default
        // The stored value is kept only if it is nonzero and within the range, ends included. For
        // example, initAccuracy 70 with range3 gives 80, and 85 with range3 gives 85.
        if (initAccuracy != 0 && (range.first <= initAccuracy && initAccuracy <= range.last)) {
            defaultA = initAccuracy
        }
        return defaultA
    }


    override fun onResume() {
        super.onResume()
        // Sends a page-view tracking event on every resume, not only when the screen is first
        // created.
        EvalAccuracyTrackUtil.pvRecognitionrateBlankBlank(
            bookUnionId,
            bookName
        )
    }

    override fun onProgressChanged(customSeekBar: CustomSeekBar, progress: Int, progressFloat: Float) {
        // Only records the value; saving waits for the confirm button.
        currentAccuracy = progress
        BookLogger.e(TAG, "prprogressog = $progress")
    }

}
