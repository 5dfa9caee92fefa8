/*
 * Lists the audio of one chapter and opens the player on a chosen track. load asks
 * AlbumPlayer.dataListener for the album of bookId and chapterId, keeps it in album and refills
 * musics, the list handed to SimpleLineAdapter; play gives the stored album to AlbumPlayer and
 * routes to the player with the tapped index. The class is open so other screens can reuse it
 * unchanged.
 */
package com.garrora.publish.monkeybook.disney.audio.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.monkeybook.databinding.MkLevelListActivityBinding
import com.garrora.publish.monkeybook.main.adapter.SimpleLineAdapter
import com.garrora.publish.video.exo.player.AlbumPlayer
import com.garrora.publish.video.exo.player.PlayerServiceActivity
import com.garrora.publish.video.exo.player.model.Album
import com.garrora.publish.video.exo.player.model.AlbumMusic
import kotlinx.coroutines.launch

/**
 * 迪士尼音频：一章的音频列表，点选后进入播放器
 */
@Route(path = "/mk/DisneyAudioActivity")
open class DisneyAudioActivity : FragmentActivity() {
    protected lateinit var binding: MkLevelListActivityBinding
    private var bookId = ""
    private var chapterId = ""
    private var album: Album? = null
    private val musics = mutableListOf<AlbumMusic>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MkLevelListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Each id reads the first extra key, then the second, else an empty string.
        bookId = intent.getStringExtra("bookId") ?: intent.getStringExtra("key_level_id") ?: ""
        chapterId = intent.getStringExtra("chapter_id") ?: intent.getStringExtra("key_lecture_id") ?: ""
        binding.ivGoback.setOnClickListener { finish() }
        val adapter = SimpleLineAdapter<AlbumMusic>(musics, { it.title }, { it.levelTitle })
        binding.rvList.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> play(position) }
        binding.viewStatus.setOnViewClickListener { load() }
        load()
    }

    private fun load() {
        // Without a registered data listener nothing happens, not even the loading state.
        val listener = AlbumPlayer.dataListener ?: return
        binding.viewStatus.showLoading()
        lifecycleScope.launch {
            // Errors are shown through the callback; a null result then skips the rest and leaves
            // that state.
            val data = listener.loadAlbumData(bookId, chapterId, 0) { binding.viewStatus.showError() }
            if (data != null) {
                album = data
                // subTitle wins; title is used only when subTitle is null.
                binding.tvName.text = data.subTitle ?: data.title
                musics.clear()
                musics.addAll(data.musics)
                binding.rvList.adapter?.notifyDataSetChanged()
                if (musics.isEmpty()) binding.viewStatus.showEmpty() else binding.viewStatus.showContent()
            }
        }
    }

    private fun play(index: Int) {
        // Taps before the first successful load are ignored, since no album is stored yet.
        val current = album ?: return
        // The album is put into AlbumPlayer before navigation, alongside the extra
        // xt_has_album_data set to true.
        AlbumPlayer.setAlbum(current)
        AlbumPlayer.setCanShowControlBar(true)
        ARouter.getInstance().build("/exo/PlayerServiceActivity")
            .withString("key_level_id", bookId)
            .withString("key_lecture_id", chapterId)
            .withBoolean("mk_is_child_book", false)
            .withInt("xt_player_view_type", PlayerServiceActivity.VIEW_TYPE_PLAYER)
            .withInt("xt_player_index", index)
            .withBoolean("xt_has_album_data", true)
            .navigation(this)
    }
}
