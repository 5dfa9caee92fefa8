/*
 * Drives the page search panel and its result panel. initFloatView stores the activity and both
 * views, picks the volume, wires the buttons and shows the search panel. A search hands the page
 * text, volume id and label to SearchFinishInterface, and the caller later passes the results to
 * setSearchData, which does nothing unless initFloatView ran first.
 */
package com.garrora.publish.course.activity.studycontent

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrora.publish.course.R
import com.garrora.publish.course.adapter.StudyContentParentsAdapter
import com.garrora.publish.course.bean.StudyContentItemBean
import com.garrora.publish.course.bean.StudyContentListBean
import com.garrora.publish.course.bean.StudyContentResourceListBean
import com.garrora.publish.framework.utils.ToastUtils

/** The page-number search overlay of the study-content page and its result list. */
class StudyContentSearchHelper {
    private var activity: Activity? = null
    private var searchView: View? = null
    private var resultView: View? = null
    private var volumeIndex = 0

    fun initFloatView(
        activity: Activity, searchView: View, resultView: View, searchConf: StudyContentListBean.SearchConf?,
        finish: SearchFinishInterface, unionId: String, title: String, bookId: String
    ) {
        this.activity = activity
        this.searchView = searchView
        this.resultView = resultView
        val volumes = searchConf?.volumes ?: emptyList<String>()
        val volumeTv = searchView.findViewById<TextView>(R.id.search_volume)
        val edit = searchView.findViewById<EditText>(R.id.search_edit)
        // The volume list serves both as ids and as labels, and bookId's position in it picks the
        // start, or 0 when absent. For example, with volumes a, b, c and bookId c, the index is 2,
        // and one tap wraps it to 0, showing a.
        volumeIndex = volumes.indexOf(bookId).coerceAtLeast(0)
        // With no volumes, the label falls back to select_name, then to the title.
        volumeTv.text = volumes.getOrNull(volumeIndex) ?: searchConf?.select_name ?: title
        volumeTv.setOnClickListener {
            if (volumes.isNotEmpty()) {
                volumeIndex = (volumeIndex + 1) % volumes.size
                volumeTv.text = volumes[volumeIndex]
            }
        }
        searchView.findViewById<View>(R.id.search_close).setOnClickListener { searchView.visibility = View.GONE }
        searchView.findViewById<View>(R.id.search_btn).setOnClickListener {
            val page = edit.text.toString().trim()
            // Blank input keeps the panel open and shows a toast.
            if (page.isEmpty()) {
                ToastUtils.show(activity.getString(R.string.study_search_input_page))
                return@setOnClickListener
            }
            searchView.visibility = View.GONE
            // With no volumes, the id sent is empty.
            finish.onSearchFinish(page, volumes.getOrNull(volumeIndex) ?: "", volumeTv.text.toString())
        }
        resultView.findViewById<View>(R.id.search_result_close).setOnClickListener { resultView.visibility = View.GONE }
        searchView.visibility = View.VISIBLE
    }

    fun setSearchData(data: Any?, title: String, unionId: String, hint: String, searchTitle: String) {
        val activity = activity ?: return
        val resultView = resultView ?: return
        resultView.visibility = View.VISIBLE
        resultView.findViewById<TextView>(R.id.search_result_title).text =
            activity.getString(R.string.study_search_result_title, searchTitle, hint)
        val rcy = resultView.findViewById<RecyclerView>(R.id.search_result_rcy)
        val empty = resultView.findViewById<View>(R.id.search_result_empty)
        @Suppress("UNCHECKED_CAST")
        val list = (data as? List<StudyContentResourceListBean.SourceListX>) ?: emptyList()
        empty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        rcy.layoutManager = LinearLayoutManager(activity)
        // Each call sets a new layout manager and adapter, replacing any earlier results.
        val adapter = StudyContentParentsAdapter(activity, hint, title, unionId, hint)
        if (list.isNotEmpty()) {
            // All results go into one level 3 item, which holds them as its source list.
            val item = StudyContentItemBean()
            item.level = 3
            item.source_list = ArrayList(list)
            adapter.setList(listOf(item))
        }
        rcy.adapter = adapter
    }
}
