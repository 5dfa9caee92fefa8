/*
 * Hosts one root fragment picked from an intent extra and lets a detail fragment be pushed over it
 * on the back stack, while the view model's canShowControlBar flag drives the album control bar
 * handed to AlbumPlayer. On creation it adds or recovers the root by tag, offers a notification
 * dialog when notifications are off, and builds a network watchdog that runs only between onResume
 * and onPause. openListFragment shows a loading state that callers end through showContent or
 * showError. onDestroy stops the player service, drops its sticky events and detaches the control
 * bar.
 */
package com.garrora.publish.monkeybook.main.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.framework.utils.AppUtils
import com.garrora.publish.framework.utils.NetWatchdog
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.ActivityXtBookLayoutBinding
import com.garrora.publish.monkeybook.main.dialog.MessageNotifyDialog
import com.garrora.publish.monkeybook.main.frg.XtBookDetailFragment
import com.garrora.publish.monkeybook.main.frg.XtBookFragment
import com.garrora.publish.monkeybook.main.vm.XtBookViewModel
import com.garrora.publish.video.exo.player.AlbumData
import com.garrora.publish.video.exo.player.AlbumPlayer
import com.garrora.publish.video.exo.player.PlayPauseState
import com.garrora.publish.video.exo.player.PlayerNotification
import com.garrora.publish.video.exo.player.PlayerService
import org.greenrobot.eventbus.EventBus

@Route(path = "/mk/XtBookActivity")
class XtBookActivity : BaseVmActivity<ActivityXtBookLayoutBinding, XtBookViewModel>(),NetWatchdog.NetConnectedListener {

    /**
     * Set only when the root is the list fragment; openListFragment hides it and onBackPressed
     * shows it again, both skipping when it is null.
     */
    var xtBookFragment :XtBookFragment ?= null
    var rootFragment : Fragment ?= null
    /**
     * Tag under which the root is added, so that after recreation it is found rather than added a
     * second time.
     */
    private val ROOT_FRAGMENT = "root_fragment"
    var netWatchdog: NetWatchdog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any value other than cameraShowNotice, including a missing extra, makes the list
        // fragment the root; that value opens the detail fragment directly.
        if ("cameraShowNotice" != intent.getStringExtra("studycontent_intent_from_key")) {
            xtBookFragment = XtBookFragment()
            rootFragment = xtBookFragment
        } else {
            rootFragment = XtBookDetailFragment()
        }
        // With saved state the fragment manager restores the root itself, so the instance built
        // above gives way to the one found under the tag; commitNow attaches a new root before the
        // method goes on.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(
                R.id.frag_container,
                rootFragment!!,
                ROOT_FRAGMENT
            ).commitNow()
        } else {
            val fragment: Fragment? = supportFragmentManager.findFragmentByTag(ROOT_FRAGMENT)
            fragment?.let {
                rootFragment = it
                xtBookFragment = it as? XtBookFragment
            }
        }

        if (!PlayerNotification.isNotificationEnable(this)) {
            showMessageNotifyDialog()
        }
        initNetWitch()

    }

    override fun getViewBinding(): ActivityXtBookLayoutBinding = ActivityXtBookLayoutBinding.inflate(layoutInflater)

    override fun onPrepareIntent(intent: Intent) {
    }

    /**
     * The bar is registered with AlbumPlayer first; the LiveData then switches it between VISIBLE
     * and INVISIBLE, which keeps its space, and the check below shows it at once when the player
     * already allows it.
     */
    override fun initData() {
        AlbumPlayer.setControlBar(mBinding.albumControlBar)
        mViewModel.canShowControlBar.observe(this,{
            mBinding.albumControlBar.visibility = if(it) View.VISIBLE else View.INVISIBLE
        })
        if (AlbumPlayer.canShowControlBar) {
            mBinding.albumControlBar.visibility = View.VISIBLE
        }
    }

    fun initNetWitch(){
        // The null check keeps a single watchdog, built on the application context and reporting
        // to this activity.
        if (netWatchdog == null){
            netWatchdog = NetWatchdog(applicationContext)
            netWatchdog?.setNetConnectedListener(this)
        }
    }

    /**
     * Adds a detail fragment, tagged with its class name, onto the back stack so Back removes it;
     * the list root is hidden rather than removed, so it keeps its state.
     */
    fun openListFragment(){
        mBinding.viewStatus.showLoading()
        val frag = XtBookDetailFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.frag_container, frag, frag.javaClass.simpleName)
        transaction.addToBackStack(frag.javaClass.simpleName)
        if (xtBookFragment != null){
            transaction.hide(xtBookFragment!!)
        }
        transaction.commit()
    }

    fun showContent(){
        mBinding.viewStatus.showContent()
    }

    /**
     * The retry callback replaces any earlier listener and runs on each click of the error view.
     */
    fun showError(retry : ()->Unit){
        mBinding.viewStatus.setOnViewClickListener {
            retry()
        }
        mBinding.viewStatus.showError()
    }

    override fun onResume() {
        super.onResume()
        netWatchdog?.startWatch()
    }

    override fun onPause() {
        super.onPause()
        netWatchdog?.stopWatch()
    }

    /**
     * When a pushed fragment exists it is popped and the list root shown again; with an empty back
     * stack the default handling closes the activity.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0){
            supportFragmentManager.popBackStack()
            if (xtBookFragment != null){
                val transaction = supportFragmentManager.beginTransaction()
                transaction.show(xtBookFragment!!)
                transaction.commitNow()
            }
        }else{
            super.onBackPressed()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unless the activity is only being recreated for a configuration change, stops the playback
        // service and removes the sticky album and play-state events so a later subscriber gets no
        // stale values; then clears AlbumPlayer's hold on this activity's bar.
        if (!isChangingConfigurations) {
            PlayerService.stopService(this)
            EventBus.getDefault().removeStickyEvent(AlbumData::class.java)
            EventBus.getDefault().removeStickyEvent(PlayPauseState::class.java)
        }
        AlbumPlayer.setControlBar(null)
    }

    private fun showMessageNotifyDialog(){
        // The dialog is held through a strong local reference until it is shown; only the right
        // button acts, opening the system notification settings.
        val dialog = MessageNotifyDialog(object : MessageNotifyDialog.OnDialogBtClickListener{
            override fun onRightBtClick() {
                PlayerNotification.openNotificationSetting(this@XtBookActivity)
            }
            override fun onLeftBtClick() {}

        })

        val appName = AppUtils.getAppName(this)
        dialog.show(
            supportFragmentManager,
            "“${appName}”想给您发送通知方便您可以沉浸式体验熏听书籍",
            "以后再说",
            "立即开启"
        )
    }

    override fun onNetConnected() {
    }

    /**
     * Only the loss of connection is reported, as a toast.
     */
    override fun onNetUnConnected() {
        ToastUtils.show(getString(R.string.exo_net_error_toast))
    }


}
