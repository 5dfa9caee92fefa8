/*
 * Lets the user pick a reading level from a list loaded by the view model, shows that level's
 * sample text, and then opens the classroom screen for it. Intent extras give the id to load and
 * an optional difficulty; the level-list observer fills the adapter and may preselect a level and
 * jump straight to the confirmation view. Item clicks and the preselection both copy the chosen
 * level's fields into the activity's choose* fields, and the click handler reads those fields. A
 * prompt audio plays on the selection view and stops on confirmation, on reselection restart and
 * on pause.
 */
package com.garrora.publish.monkeybook.main.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.SpanUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerListen
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerManager
import com.garrora.publish.monkeybook.databinding.MkRazEvaluationMainBinding
import com.garrora.publish.monkeybook.main.adapter.RAZMainItemAdapter
import com.garrora.publish.monkeybook.main.bean.RazEvaLevelBean
import com.garrora.publish.monkeybook.main.vm.RAZEvaluatingViewModel
import com.garrora.publish.monkeybook.track.RazTrackUtil

@Route(path = "/mk/RAZEvaluatingActivity")
class RAZEvaluatingActivity : BaseVmActivity<MkRazEvaluationMainBinding,RAZEvaluatingViewModel>(), View.OnClickListener {

    /**
     * Sent to getLevelList and forwarded unchanged as key_level_id when starting the classroom.
     */
    private var unionId = ""

    /**
     * Zero, the default when the extra is absent, turns off preselection because the match also
     * needs difficultyId > 0.
     */
    private var difficultyId = 0

    private var from = ""

    /**
     * Sample text lines for the chosen level; each element becomes one line in the confirmation
     * view.
     */
    private var textBean: ArrayList<RazEvaLevelBean.TextBeans>? = null

    private var chooseText = ""
    private var chooseLevel = ""
    private var chooseTime = ""
    private var chooseId = ""

    /**
     * Stays 0 until a level is chosen, so the observer uses it to decide whether to skip the
     * selection view.
     */
    private var levelId = 0

    private var audioUrl = ""

    /**
     * When zero or less, the start button stays hidden on the confirmation view.
     */
    private var nums = 0

    override fun onPrepareIntent(intent: Intent) {
        unionId = intent.getStringExtra("key_level_id").orEmpty()
        difficultyId = intent.getIntExtra("key_difficult", 0)
        from = intent.getStringExtra("studycontent_intent_from_key").orEmpty()
    }

    override fun getViewBinding(): MkRazEvaluationMainBinding {
        return MkRazEvaluationMainBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): RAZEvaluatingViewModel {
        return ViewModelProvider(this,ViewModelProvider.NewInstanceFactory()).get(RAZEvaluatingViewModel::class.java)
    }


    override fun initData() {
        ImmersionBar.with(this, false).hideBar(BarHide.FLAG_HIDE_BAR).init()
        mBinding.run {
            nextStep.setOnClickListener(this@RAZEvaluatingActivity)
            rechoose.setOnClickListener(this@RAZEvaluatingActivity)
            start.setOnClickListener(this@RAZEvaluatingActivity)
            mBinding.ivGoback.setOnClickListener(this@RAZEvaluatingActivity)
        }

        mBinding.viewStatus.setOnViewClickListener {
        }
        initObs()
        mViewModel.getLevelList(unionId)

    }

    private fun initObs() {

        mViewModel.levelListLiveData.observe(this){
            // Preselect the first level matching the requested difficulty
            it?.lists?.firstOrNull { bean -> difficultyId > 0 && difficultyId == bean.level_id }?.let { bean ->
                chooseText = bean.name
                chooseLevel = bean.level
                chooseTime = bean.time
                textBean = bean.text
                levelId = bean.level_id
                chooseId = bean.courseware_union_id
                nums = bean.nums
                bean.isSelect = true
            }
            initRcy(it)
            audioUrl = it?.audio_url?.toString().orEmpty()
            // A nonzero levelId means a level is already chosen, so clicking nextStep in code
            // shows the confirmation view at once, and no prompt audio plays.
            if(levelId != 0){
                mBinding.nextStep.performClick()
            }else{
                playAudio(audioUrl)
            }
        }

    }

    private fun initRcy(razEvaLevelBean: RazEvaLevelBean?) {
        val lists = razEvaLevelBean?.lists?:  arrayListOf()
        val adapter = RAZMainItemAdapter(lists)
        mBinding.levelRcy.adapter = adapter
        // Runs the same field copy as the preselection, so either path leaves nextStep with the
        // same data.
        adapter.setOnItemClickListener { _, _, position ->
            for (i in 0 until lists.size) {
                lists[i].isSelect = i == position
            }
            adapter.notifyDataSetChanged()
            chooseText = adapter.getItem(position)?.name.toString()
            chooseLevel = adapter.getItem(position)?.level.toString()
            chooseTime = adapter.getItem(position)?.time.toString()
            textBean = adapter.getItem(position)?.text
            // A null item gives 0, which leaves the observer's skip check and the route's
            // key_raz_id at their unchosen value.
            levelId = adapter.getItem(position)?.level_id?:0
            chooseId = adapter.getItem(position)?.courseware_union_id.toString()
            nums = adapter.getItem(position)?.nums?:0
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            mBinding.nextStep.id -> {
                // The click is tracked before the empty check, so it is also logged when no level
                // has been picked.
                RazTrackUtil.hmkClickStageNext(chooseLevel)
                if(chooseText.isEmpty())return
                mBinding.run {
                    titleEn.text = "You have selected: $chooseText"
                    titleCn.text = "已选择等级：$chooseLevel"
                    levelRcy.visibility = View.GONE
                    timeCl.visibility = View.VISIBLE
                }
                val span = SpanUtils.with(mBinding.timeTitleEn)
                // Each word is appended and then colored by its own high_light flag; a line break
                // follows each text bean, giving one line per bean.
                textBean?.forEach { bean ->
                    bean.lists.forEach {
                        span.append(it.words)
                        if(it.high_light == 1) {
                            span.setForegroundColor(resources.getColor(R.color.mk_color_be6f53))
                        }else{
                            span.setForegroundColor(resources.getColor(R.color.mk_color_8c8c8c))
                        }
                    }
                    span.append("\n")
                }
                span.create()
                mBinding.run {
                    nextStep.visibility = View.INVISIBLE
                    rechoose.visibility = View.VISIBLE
                    if(nums > 0){
                        start.visibility = View.VISIBLE
                    }else{
                        start.visibility = View.GONE
                    }
                }
                RazTrackUtil.hmkPvStageConfirm(chooseLevel)
                stopAudio()
            }
            // The choose* fields are not cleared, so pressing nextStep again shows the last chosen
            // level without a new pick.
            mBinding.rechoose.id -> {
                mBinding.titleEn.text = "Select the stage you are currently reading："
                mBinding.titleCn.text = "请选择你当前在读的级别 ："
                mBinding.run {
                    rechoose.visibility = View.GONE
                    start.visibility = View.GONE
                    nextStep.visibility = View.VISIBLE
                    levelRcy.visibility = View.VISIBLE
                    timeCl.visibility = View.GONE
                }
                rePlayAudio(audioUrl)
            }
            mBinding.start.id -> {
                // The screen closes after navigating, so going back from the classroom does not
                // return here.
                ARouter.getInstance().build("/mk/ClassroomActivity")
                    .withString("key_level_id",unionId)
                    .withString("key_resource_id",chooseId)
                    .withInt("key_raz_id",levelId)
                    .withBoolean("key_is_show_tab",true)
                    .withString("key_from","scan")
                    .navigation()
                RazTrackUtil.hmkClickStageConfirm(chooseLevel)
                finish()
            }
            mBinding.ivGoback.id -> {
                finish()
            }
        }
    }

    /**
     * Stops whatever is playing before starting again, so two plays of the prompt do not overlap.
     */
    private fun rePlayAudio(path: String) {
        stopAudio()
        playAudio(path)
    }

    private fun playAudio(path: String) {
        // A missing audio URL is logged and skipped instead of being passed to the player.
        if (ObjectUtils.isEmpty(path)) {
            BookLogger.d(M_TAG, "没有音频文件 不需要播放声音：$path")
            return
        }
        AudioPlayerManager.getInstance().apply {
            playPath(path, object : AudioPlayerListen {
            })
        }
    }


    /**
     * 停止声音
     */
    private fun stopAudio() {
        AudioPlayerManager.getInstance().stopAll()
    }

    override fun onPause() {
        super.onPause()
        // Stops the prompt when the screen leaves the foreground; it is not restarted in onResume.
        stopAudio()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so returning to this screen counts as another page view.
        RazTrackUtil.hmkPvRazTestPage()
    }

    companion object{
        private const val M_TAG = "RAZEvaluatingActivity"
    }
}
