/*
 * Loads a level's content on an IO coroutine, publishes the raw result and the age-filter
 * descriptions, and builds the section list the screen shows. Column entries whose inclusive age
 * range contains filterAge are grouped by learn_content in columnMap, with columnKeyList keeping
 * first-seen key order. Child-book columns are then fetched one after another and appended first
 * as type 0 sections. updateData appends type 1 and type 2 sections and posts listData. filterAge
 * must be set before loading, through setSelectAge or the age argument, because every filter reads
 * it.
 */
package com.garrora.publish.monkeybook.main.vm

import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.monkeybook.main.api.BookRepository
import com.garrora.publish.monkeybook.main.bean.AttentionBean
import com.garrora.publish.monkeybook.main.bean.BookLevelBean
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean.ColumnList
import com.garrora.publish.monkeybook.main.bean.PlayReport
import com.garrora.publish.monkeybook.main.bean.SubBookDetail
import com.garrora.publish.monkeybook.main.bean.XtListData
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import com.garrora.publish.monkeybook.track.LectureTrackUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

open class XtBookViewModel : BaseViewModel() {
    var xtAgeConfigs :List<MkBookChapterBean.XtAgeConf>? = null
    val contentSucceedLivedate = MutableLiveData<MkBookChapterBean>()
    val contentFailureLivedate= MutableLiveData<Boolean>()
    val contentReadSucceedLivedate = MutableLiveData<BookLevelBean>()
    val detailSucceedLiveData= MutableLiveData<MkDetailUnitBean>()
    val detailFailedLiveData= MutableLiveData<String>()
    val attentionSucceedLiveData= MutableLiveData<AttentionBean>()
    val ageConfigsLiveData= MutableLiveData<List<MkBookChapterBean.XtAgeConf>>()
    val childBookConfigLiveData = MutableLiveData<List<MkBookChapterBean.ChildBookConfig>>()
    private val repository by lazy { BookRepository() }
    //年龄筛选项的描述
    var xtAges:MutableLiveData<List<String>> = MutableLiveData()
    var xtListData:MutableLiveData<List<XtListData>> = MutableLiveData()
    var childBookMap:ArrayMap<String,Any> = ArrayMap()
    var columnMap:ArrayMap<String,ArrayList<ColumnList>> = ArrayMap()
    var columnKeyList:ArrayList<String> = ArrayList()
    var listData:ArrayList<XtListData> = ArrayList()
    /**
     * Fallback age used when no age configuration supplies one; both filters compare against it
     * inclusively.
     */
    var filterAge = 3
    var canShowControlBar: MutableLiveData<Boolean> = MutableLiveData(false)
    // Loads run one at a time, because they share listData, columnMap and columnKeyList.
    private val loadMutex = Mutex()


    /**
     * The age argument updates filterAge even when levelId is empty and nothing is loaded.
     */
    fun getBookContentList(levelId: String,age :Int? = null) {
        if (age!=null)
         filterAge=age
        if (TextUtils.isEmpty(levelId)) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) { loadMutex.withLock {
            val result = repository.getLevelContent(levelId)
            if (result.isSuccess()) {
                // Observers get an empty bean when data is null, but ages and sections are only
                // built for non-null data.
                contentSucceedLivedate.postValue(result.data ?: MkBookChapterBean())
                result.data?.let {
                    // Both steps run in order on the same IO coroutine, so the section list is
                    // posted after the age descriptions.
                    initAges(it)
                    initXtListData(it)
                }
            } else {
                LectureTrackUtil.listShow("",-1)
                contentFailureLivedate.postValue(true)
            }
        } }
    }

    /**
     * Runs inside initXtListData's coroutine, so each child section is appended in config order
     * before updateData adds the others. A failed request, or one with no entry matching
     * filterAge, adds nothing.
     */
    private suspend fun getChildBookData(columnId :String,name:String?) {
        if (TextUtils.isEmpty(columnId)){
            return
        }
        val result =  repository.getLevelContent(columnId)
        if ( result.isSuccess()){
                BookLogger.e(TAG,"run thread "+Thread.currentThread().name)
               result.data?.column_list?.filter {
                        // Inclusive on both ends: with filterAge 5, an entry with min 3 and max 5
                        // is kept.
                        filterAge >= it.xt_age_min && filterAge<=it.xt_age_max
                }?.let {
                    // At most the first 10 matching entries go into one type 0 section.
                    val data = getDataRange(it ,10 )
                    val title = if (TextUtils.isEmpty(name)) "每日推荐" else name
                    if (data.size >0)
                     listData.add(XtListData(0,title!! ,data))
            }
        }
    }

    private fun initAges(chapterBean: MkBookChapterBean) {
        xtAgeConfigs = chapterBean.xt_age_conf
        xtAgeConfigs?.map {
            it.Desc
        }?.let {
            xtAges.postValue(it)
        }
    }

    private suspend fun initXtListData(chapterBean :MkBookChapterBean) {
        // A new list is assigned instead of clearing the old one, so the list already posted to
        // xtListData is not changed by a reload.
        listData = ArrayList()
        columnMap.clear()
        columnKeyList.clear()
        val list =chapterBean.column_list
        if (!list.isNullOrEmpty()){
            list.filter {
                    filterAge >= it.xt_age_min && filterAge<=it.xt_age_max
            }.forEach{
                      // Each kept entry carries the level's background image, since entries are
                      // shown apart from their parent bean.
                      it.typeBgImg = chapterBean.bg_img
                     putColumnList( it.learn_content ,it)
                }
        }
        val xtBean  = chapterBean.child_book_config
        if (xtBean != null && xtBean.isNotEmpty()) {
            xtBean.forEach {
                    BookLogger.e(TAG,"create thread "+ Thread.currentThread().name)
                    getChildBookData(it.columnID,chapterBean.child_listen_name)
                }
        }
        updateData()
    }

    /**
     * The first entry with a given title creates its list and records the key; later entries join
     * that list. Titles therefore keep their first-seen order.
     */
    fun putColumnList(title:String ,columnBean :ColumnList){
        val list :ArrayList<ColumnList>? = columnMap[title]
        if (list == null){
            val columnList = ArrayList<ColumnList>()
            columnList.add(columnBean)
            columnMap[title] = columnList
            columnKeyList.add(title)
        }else{
            list.add(columnBean)
        }
    }


   /**
    * Two passes over the same keys: every group whose first entry has a raz_cover_img becomes type
    * 1, then the rest become type 2. Only the first entry is checked. For keys A (cover), B (no
    * cover), C (cover), the order is A, C, B.
    */
   fun updateData(){
       columnKeyList.forEach {
            val categoryList = columnMap[it]
           if (categoryList != null && categoryList.size > 0) {
               if (!TextUtils.isEmpty(categoryList[0].raz_cover_img)){
                   listData.add(XtListData(1,it,categoryList))
               }
           }
       }
       columnKeyList.forEach {
            val child = columnMap[it]
            if (child != null && child.size > 0) {
                if (TextUtils.isEmpty(child[0].raz_cover_img)){
                    val childData = getDataRange(child)
                    listData.add(XtListData(2,it,childData))
                }
            }
        }

        xtListData.postValue(listData)
    }

    /**
     * Copies the leading items until count is reached. For 30 items with count 21, the first 21
     * are copied. The size check runs after each add, so a count of 0 or less copies the whole
     * list.
     */
    fun getDataRange( data  :List<ColumnList> ,count :Int = 21):ArrayList<ColumnList>{
        val childData = ArrayList<ColumnList>()
        for (childPosition in data.indices) {
            childData.add(data[childPosition])
            if (childData.size == count) {
                break
            }
        }
        return childData
    }
    /**
     * 设置筛选年龄
     */
    fun setSelectAge(age: String){
        // Takes the Age of the first config whose Desc equals the given text. The value is 3 when
        // that Age is null or no configs are loaded.
        filterAge= if(xtAgeConfigs!=null){
            xtAgeConfigs!!.filter { it.Desc==age }[0]?.Age?:3
        }else{
            3
        }
        BookLogger.e(TAG,"filter age  "+filterAge)
    }

    /**
     * Returns 3 when configs are not loaded or the config at that index has no Age.
     */
    fun getAgeByIndex(index:Int) =xtAgeConfigs?.get(index)?.Age?:3

    /**
     * 数据上报
     */
    fun playReport(report:PlayReport){
         viewModelScope.launch {
            val response =repository.playReport(report)
            if (response.isSuccess()){

            }
        }
    }

    /**
     * The callback runs inside a viewModelScope coroutine. It gets the detail on success and null
     * on failure.
     */
    fun getSubBookDetail(bookUnionId:String,callback:(SubBookDetail?)->Unit){
        viewModelScope.launch {
            val response =repository.getSubBookDetail(bookUnionId)
            if (response.isSuccess()){
                callback(response.data)
            }else{
                callback(null)
            }
        }
    }

}
