/*
 * Loads difficulty tabs, paged playlist layers and sub-book details for a red-nose book on
 * Dispatchers.IO and posts them to LiveData. It also maps a tab index to one of three drawables by
 * cycling through them.
 */
package com.garrora.publish.monkeybook.main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.api.BookRepository
import com.garrora.publish.monkeybook.main.bean.PlaylistItem
import com.garrora.publish.monkeybook.main.bean.SectionTabs
import com.garrora.publish.monkeybook.main.bean.SubBookDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 红鼻子歌单：难度 tab 与分页的目录/音频列表
 */
class PlaylistViewModel : BaseViewModel() {
    private val repository by lazy { BookRepository() }

    val sectionTabsLiveData = MutableLiveData<SectionTabs>()
    val playlistData = MutableLiveData<List<PlaylistItem>>()
    val mainBookPlayListData = MutableLiveData<List<PlaylistItem>>()
    val subBookDetailLiveData = MutableLiveData<SubBookDetail?>()

    private val tabDrawables = intArrayOf(R.drawable.shape_red_nose_btn1, R.drawable.shape_red_nose_btn2, R.drawable.shape_red_nose_btn3)
    private val backgroundDrawables = intArrayOf(R.drawable.shape_red_nose_bg1, R.drawable.shape_red_nose_bg2, R.drawable.shape_red_nose_bg3)

    fun getSectionTabList(section: String, bookUnionId: String, age: Int?) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getSectionTabs(section, bookUnionId, age)
            // Failure and null data both post a default SectionTabs, so observers always receive a
            // value.
            sectionTabsLiveData.postValue(if (result.isSuccess) result.data ?: SectionTabs() else SectionTabs())
        }
    }

    fun getPlaylistData(bookUnionId: String, age: Int?, section: String, difficultyId: String?, parentUnionId: String?, page: Int, pageSize: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Null difficulty and parent ids are sent as empty strings.
            val result = repository.getPlayLayer(bookUnionId, age, section, difficultyId ?: "", parentUnionId ?: "", page, pageSize)
            val list = mutableListOf<PlaylistItem>()
            // Layer entries come first, then listener entries. Success is not checked, so a result
            // without data posts an empty list.
            result.data?.let {
                list.addAll(it.layerList)
                list.addAll(it.listenerList)
            }
            // The same list goes to both LiveData, so each observer gets this page.
            playlistData.postValue(list)
            mainBookPlayListData.postValue(list)
        }
    }

    fun getSubBookDetail(bookUnionId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getSubBookDetail(bookUnionId)
            // Failure posts null, which observers can tell apart from a loaded detail.
            subBookDetailLiveData.postValue(if (result.isSuccess) result.data else null)
        }
    }

    /**
     * The index is taken modulo 3, so tab 4 uses the second drawable (4 % 3 = 1).
     */
    fun getTabDrawableForTab(index: Int): Int = tabDrawables[index % tabDrawables.size]

    fun getBackgroundDrawableForTab(index: Int): Int = backgroundDrawables[index % backgroundDrawables.size]
}
