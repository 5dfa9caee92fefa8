/*
 * Shows the user's deleted books and lets them act on them, one at a time or in bulk. initData
 * asks BookManagerViewModel for the book list, and the bookList observer rebuilds the adapter and
 * every click handler around that result. Each book's isSelect flag is shared state: item clicks,
 * the select-all checkbox and the bulk button all read or write it. Any successful operation
 * reloads the list, and closing the screen posts EventBus events that other screens listen for.
 */
package com.garrora.publish.course.activity.bookmanager

import com.alibaba.android.arouter.facade.annotation.Route

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.PopupMenu
import androidx.lifecycle.ViewModelProvider
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.event.UpdateAllBookDataEvent
import com.garrora.publish.common.event.UpdateBookShelfEvent
import com.garrora.publish.course.R
import com.garrora.publish.course.adapter.BookManagerDeletedListAdapter
import com.garrora.publish.course.bean.BookEditPostBean
import com.garrora.publish.course.bean.StudyInfoBean
import com.garrora.publish.course.databinding.MainShelfDeleteBookListActivityBinding
import com.garrora.publish.course.track.ShelfTrack
import com.garrora.publish.framework.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

@Route(path = "/course/BookDeletedManagerActivity")
class BookDeletedManagerActivity : BaseVmActivity<MainShelfDeleteBookListActivityBinding, BookManagerViewModel>(), View.OnClickListener, ScreenAutoTracker {
    /**
     * Created fresh on every non-null bookList emission, so it is only initialized once a list has
     * arrived.
     */
    private lateinit var adapter: BookManagerDeletedListAdapter
    /**
     * Select-all handler. It is kept in a field so the item-click handler can detach it and then
     * reattach it around a programmatic checkbox update.
     */
    private lateinit var checkListener: CompoundButton.OnCheckedChangeListener


    /**
     * Registers the observers before making the first request; the loading state shown here is
     * cleared only by the bookList observer.
     */
    override fun initData() {
        initView()
        initObs()
        mBinding.msv.showLoading()
        mViewModel.getStudyBookList()
        ShelfTrack.deletedBookListPv()
    }

    private fun initView() {
        mBinding.closeIcon.setOnClickListener {
            finish()
        }
    }

    private fun initObs() {
        // Reloads the list without showing the loading state, unlike the dealSuccess path below.
        mViewModel.addSuccess.observe(this) {
            mViewModel.getStudyBookList()
        }
        mViewModel.addFail.observe(this) {
            ToastUtils.show("添加失败")
        }
        mViewModel.dealSuccess.observe(this) {
            mBinding.msv.showLoading()
            mViewModel.getStudyBookList()
        }
        mViewModel.dealFail.observe(this) {
            ToastUtils.show("添加图书失败，请重试")
        }
        // Every emission replaces the adapter and rebinds all listeners, so each closure captures
        // that emission's bookList. Selections made on an older list do not carry over.
        mViewModel.bookList.observe(this) {
            mBinding.msv.showContent()
            if (it?.book_list != null) {
                val bookList = it.book_list
                mBinding.emptyTv.visibility = View.GONE
                mBinding.rcy.visibility = View.VISIBLE
                // Manage mode survives a reload because it is read back from the dealCL visibility
                // rather than stored in the adapter.
                adapter = BookManagerDeletedListAdapter(this)
                mBinding.rcy.adapter = adapter
                //设置编辑状态
                adapter.setEdit(mBinding.dealCL.visibility == View.VISIBLE)
                adapter.setList(bookList)
                mBinding.allreadyChoose.text = "已选0本"
                mBinding.move.background = resources.getDrawable(R.drawable.common_shape_edeeef_8)
                mBinding.checkBox.setOnCheckedChangeListener(null)
                mBinding.checkBox.isChecked = false
                // Toggles manage mode. dealCL visibility is the single source of truth that the
                // long-click and rebuild logic also check.
                mBinding.edit.setOnClickListener {
                    if (mBinding.dealCL.visibility == View.GONE) {
                        ShelfTrack.deletedBookManageClick()
                        mBinding.edit.text = "退出管理"
                        mBinding.dealCL.visibility = View.VISIBLE
                        adapter.setEdit(true)
                        adapter.notifyDataSetChanged()
                    } else {
                        mBinding.edit.text = "管理"
                        mBinding.dealCL.visibility = View.GONE
                        adapter.setEdit(false)
                        adapter.notifyDataSetChanged()
                    }
                }
                // Flips one book's selection, then recounts the whole list to refresh the counter,
                // the button background and the checkbox.
                adapter.setOnItemClickListener { _, position ->
                    bookList[position].isSelect = !bookList[position].isSelect
                    adapter.notifyItemChanged(position)
                    val chooseCount = bookList.count { bookData ->
                        bookData.isSelect
                    }
                    if (chooseCount > 0) {
                        mBinding.move.background = resources.getDrawable(R.drawable.common_shape_eb3642_8)
                    } else {
                        mBinding.move.background = resources.getDrawable(R.drawable.common_shape_edeeef_8)
                    }
                    mBinding.allreadyChoose.text = "已选${chooseCount}本"
                    // Detached so that setting isChecked here does not fire checkListener. For
                    // example, with 3 books and 3 selected, deselecting one gives 2 != 3, which
                    // unchecks the box without clearing the other two.
                    mBinding.checkBox.setOnCheckedChangeListener(null)
                    mBinding.checkBox.isChecked = chooseCount == bookList.size
                    mBinding.checkBox.setOnCheckedChangeListener(checkListener)
                }

                // Only active outside manage mode. It returns false in manage mode so the event is
                // not consumed.
                adapter.setOnItemLongClickListener { view, position ->
                    return@setOnItemLongClickListener if (mBinding.dealCL.visibility == View.VISIBLE) {
                        false
                    } else {
                        val chooseData = adapter.list[position] as StudyInfoBean.BookData.BookList
                        ShelfTrack.deletedBookListLongClick(
                            if (chooseData.is_expire == "0") "未过期" else "已过期",
                            if (chooseData.learn_status == "2") "完成" else "未完成"
                        )
                        // The popup is anchored to the row's lineView. If the row has none, the
                        // long click is not consumed and no menu opens.
                        val if_main_list_new_lineview_show = view.findViewById<View>(R.id.lineView) ?: return@setOnItemLongClickListener false
                        val popup = PopupMenu(this@BookDeletedManagerActivity, if_main_list_new_lineview_show)
                        popup.menuInflater.inflate(R.menu.popup_menu_add, popup.menu)
                        popup.setOnMenuItemClickListener {
                            when (it.itemId) {
                                R.id.delete -> {
                                    ShelfTrack.deletedBookListClick(
                                        if (chooseData.is_expire == "0") "未过期" else "已过期",
                                        if (chooseData.learn_status == "2") "完成" else "未完成",
                                        chooseData.unionid
                                    )
                                    // Acts on this single book; a successful addBook triggers
                                    // addSuccess, which reloads the list.
                                    mViewModel.addBook(chooseData.unionid)
                                }
                            }
                            return@setOnMenuItemClickListener true
                        }
                        popup.show()
                        true
                    }
                }
                // Selects or deselects every book in the captured list and sets the counter to the
                // full size or to zero. The whole adapter is then refreshed.
                checkListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        bookList.forEach {
                            it.isSelect = true
                        }
                        mBinding.allreadyChoose.text = "已选${bookList.size}本"
                        mBinding.move.background = resources.getDrawable(R.drawable.common_shape_eb3642_8)
                    } else {
                        bookList.forEach {
                            it.isSelect = false
                        }
                        mBinding.allreadyChoose.text = "已选0本"
                        mBinding.move.background = resources.getDrawable(R.drawable.common_shape_edeeef_8)
                    }
                    adapter.notifyDataSetChanged()
                }
                mBinding.checkBox.setOnCheckedChangeListener(checkListener)

                // Bulk action on all selected books. With nothing selected it only shows a toast
                // and sends no request.
                mBinding.move.setOnClickListener {
                    val chooseCount = bookList.count { bookData ->
                        bookData.isSelect
                    }
                    if (chooseCount == 0) {
                        ToastUtils.show("你还未选择图书哦")
                    } else {
                        // Sends the selected unionids with operate set to 2; a successful response
                        // arrives through dealSuccess, which reloads the list.
                        val post = BookEditPostBean()
                        post.operate = 2
                        val chooseData = bookList.filter { bookList -> bookList.isSelect }
                        post.book_unionid = chooseData.map { bookList -> bookList.unionid }.toTypedArray()
                        mViewModel.bookrackEdit(post)
                        // Builds the tracking labels from the selected books in the same order,
                        // joined with the default ", " separator. For example, two books with
                        // is_expire "0" and "1" give "未过期, 已过期". Any null or other value counts as
                        // the second label. The request is already sent before this block, so a
                        // failure here does not affect it.
                        try {
                            val isExpire = chooseData.map { item -> item.is_expire }.toTypedArray()
                            val isExpireStr = isExpire.map { dataItem: String? ->
                                if (dataItem == "0") {
                                    "未过期"
                                } else {
                                    "已过期"
                                }
                            }
                            val learnStatus = chooseData.map { item -> item.learn_status }.toTypedArray()
                            val learnStatusStr = learnStatus.map { dataItem ->
                                if (dataItem == "2") {
                                    "已完成"
                                } else {
                                    "未完成"
                                }
                            }
                            ShelfTrack.deletedBookManageClick(post.book_unionid.joinToString(), isExpireStr.joinToString(), learnStatusStr.joinToString())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            } else {
                // With no list, the selection counter, button, manage mode and checkbox are all
                // reset so no stale edit UI remains visible.
                mBinding.emptyTv.visibility = View.VISIBLE
                mBinding.allreadyChoose.text = "已选0本"
                mBinding.move.background = resources.getDrawable(R.drawable.common_shape_edeeef_8)
                mBinding.edit.text = "管理"
                mBinding.dealCL.visibility = View.GONE
                mBinding.rcy.visibility = View.GONE
                mBinding.checkBox.isChecked = false
            }
        }
    }

    /**
     * Posted on every destroy so that other screens refresh their book data and shelf after
     * changes made here.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(UpdateAllBookDataEvent())
        EventBus.getDefault().post(UpdateBookShelfEvent())
    }

    /**
     * NewInstanceFactory needs a no-argument constructor; scoping the provider to this activity
     * keeps one view model per activity instance.
     */
    override fun getViewModel(): BookManagerViewModel {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(BookManagerViewModel::class.java)
    }

    override fun getViewBinding(): MainShelfDeleteBookListActivityBinding {
        return MainShelfDeleteBookListActivityBinding.inflate(layoutInflater)
    }

    override fun onClick(v: View?) {

    }

    /**
     * Properties the ScreenAutoTracker integration attaches to this screen's page event.
     */
    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("page_source", "已删图书列表页")
            put("event_name", "app页面离开")
        }
    }

    override fun getScreenUrl(): String {
        return ""
    }

    override fun onPrepareIntent(intent: Intent) {
    }

}
