/*
 * Shows an album's tracks as a list pinned to the bottom of the screen, at most 80% of the screen
 * tall, and reports a tapped track to the listener before closing. show stores the album, and this
 * overload also the index. onResume then builds the adapter from that album and registers with
 * EventBus. Sticky AlbumData and PlayPauseState events move the playing highlight, scroll to it
 * and toggle the pause mark. isShow blocks a second show until onDismiss clears it, and
 * onDestroyView drops the listener, album and adapter and unregisters.
 */
package com.garrora.publish.video.exo.player.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.video.exo.R
import com.garrora.publish.video.exo.databinding.ExoAlbumListDialogLayoutBinding
import com.garrora.publish.video.exo.player.AlbumData
import com.garrora.publish.video.exo.player.PlayPauseState
import com.garrora.publish.video.exo.player.PlayerService
import com.garrora.publish.video.exo.player.PlayerServiceActivity
import com.garrora.publish.video.exo.player.adapter.AlbumListAdapter
import com.garrora.publish.video.exo.player.model.Album
import com.garrora.publish.video.exo.player.model.AlbumMusic
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AlbumListDialogFragment(var listener: OnAlbumItemClickListener? = null) : DialogFragment() {
    
    private val TAG = "AlbumListDialogFragment"
    
    lateinit var mBinding: ExoAlbumListDialogLayoutBinding
    var albumListAdapter: AlbumListAdapter? = null
    private var mAlbum: Album? = null
    private var mIndex = 0
    /**
     * Set only after super.show returns, so a failed show leaves it false and a later call can try
     * again.
     */
    private var isShow = false
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = NoStateDialog(
            requireContext(),
            theme
        )
        dialog.setCanceledOnTouchOutside(true)
        // A zero colour is fully transparent, so only the layout's own background is visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        isCancelable = true
        return dialog
    }
    
    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ExoAlbumListDialogLayoutBinding.inflate(inflater)
        // On a 2000 px tall screen the root is capped at 1600 px; with a 52 dp title at density 3
        // (156 px), the list may grow to 1444 px.
        val maxHeight = (ScreenUtil.getScreenHeight(context) * 0.8).toInt()
        mBinding.root.maxHeight = maxHeight
        val titleHeight = ScreenUtil.dip2px(52f)
        mBinding.recyclerView.maxHeight = maxHeight - titleHeight
        return mBinding.root
    }
    
    override fun onStart() {
        super.onStart()
        view?.let {
            (it.parent as View).apply {
                // The window exists by onStart, so gravity and size can be set here: full width,
                // and -2 (WRAP_CONTENT) height that follows the content up to the caps from
                // onCreateView.
                dialog?.window?.setGravity(Gravity.BOTTOM)
                dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, -2)
                
            }
        }
    }
    
    override fun onResume() {
        super.onResume()
        // initData runs on every resume, so the adapter and click handler are rebuilt each time
        // the dialog returns to the foreground.
        initData()
    }
    
    fun show(manager: FragmentManager, album: Album?) {
        
        if (isShow) return
        mAlbum = album
        super.show(manager, javaClass.simpleName)
        isShow = true
    }
    
    fun show(manager: FragmentManager, album: Album?, index: Int) {
        if (isShow) return
        mAlbum = album
        mIndex = index
        
        try {
            // Any exception from super.show is swallowed, and isShow then stays false.
            super.show(manager, javaClass.simpleName)
            isShow = true
        } catch (e: Exception) {
        
        }
        
    }
    
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the flag here lets either show overload open the dialog again.
        isShow = false
    }
    
    fun initData() {
        mAlbum?.apply {
            BookLogger.d(TAG, "初始化播放列表size: ${musics.size}")
            albumListAdapter = AlbumListAdapter(WeakReference(requireContext()), 1)
            mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
            mBinding.recyclerView.adapter = albumListAdapter
            albumListAdapter?.setList(musics)
            
            // The position indexes the musics list of the album that was current when initData
            // ran, and the dialog closes after the listener is told.
            albumListAdapter?.setOnItemClickListener { _, position ->
                listener?.onItemClick(position, musics[position])
                dismiss()
            }
            
        }
        // Registering after the adapter exists matters because EventBus delivers stored sticky
        // events during register, and the handlers update the adapter. The check prevents
        // registering twice across repeated resumes.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }
    
    @Subscribe(sticky = true)
    fun updateAlbum(albumData: AlbumData) {
        
        mAlbum = albumData.album
        mIndex = albumData.index
        mAlbum?.apply {
            // An index of -1 or musics.size leaves the list untouched, though mAlbum and mIndex
            // have already been replaced.
            if (mIndex < 0 || mIndex >= musics.size) return
            // An offset of 0 puts the playing track at the top of the visible list.
            albumListAdapter?.updatePlayingIndex(mIndex)
            (mBinding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(mIndex, 0)
        }
        
        
    }
    
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updatePlayPause(pauseState: PlayPauseState) {
        // The adapter takes a paused flag, so the playing state is inverted.
        albumListAdapter?.updatePauseState(!pauseState.isPlay())
        
    }
    
    override fun onDestroyView() {
        listener = null
        mAlbum = null
        albumListAdapter?.setOnItemClickListener(null)
        albumListAdapter = null
        super.onDestroyView()
        // Pairs with the registration in initData, so no events reach a fragment whose view is
        // gone.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }
    
    
    interface OnAlbumItemClickListener {
        fun onItemClick(position: Int, albumMusic: AlbumMusic)
    }
    
    /**
     * Returns the host's mService only when the host is a PlayerServiceActivity, otherwise null.
     */
    private fun getService(): PlayerService? {
        return if (activity is PlayerServiceActivity) {
            (activity as PlayerServiceActivity).mService
        } else null
    }
    
}
