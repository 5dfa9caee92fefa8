/*
 * Shows the user's type-0 books from a JSON intent extra so they can tick several and remove them
 * from the shelf after confirming in a dialog. onPrepareIntent fills the list, then initData
 * builds the views and observers. Selection is kept in each book's isSelect flag, which the
 * adapter, the select-all checkbox, the counter label and the move button all read. The remove
 * request itself goes through the dialog's ButtonListener. The view model's success or failure
 * LiveData then decides whether the activity posts shelf-refresh events and closes, or shows a
 * retry toast.
 */
package com.garrora.publish.course.activity.bookmanager

import com.alibaba.android.arouter.facade.annotation.Route

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import com.google.gson.reflect.TypeToken
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.dialogs.CommonDialogButton
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener
import com.garrora.publish.common.dialogs.CommonNotificationDialog
import com.garrora.publish.common.event.UpdateAllBookDataEvent
import com.garrora.publish.common.event.UpdateBookShelfEvent
import com.garrora.publish.course.R
import com.garrora.publish.course.adapter.BookManagerListAdapter
import com.garrora.publish.course.bean.StudyInfoBean
import com.garrora.publish.course.databinding.MainShelfManageActivityBinding
import com.garrora.publish.course.track.ShelfTrack
import com.garrora.publish.course.track.XSShelfTrack
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

/**
 * @description: 图书管理
 */
@Route(path = "/course/BookManagerActivity")
class BookManagerActivity :
    BaseVmActivity<MainShelfManageActivityBinding, BookManagerViewModel>(), View.OnClickListener {

    /**
     * Must be assigned in onPrepareIntent before initView runs. The adapter is given these same
     * objects, so flipping isSelect here is what the rows show after a notify.
     */
    lateinit var list: List<StudyInfoBean.BookData.BookList>

    override fun onPrepareIntent(intent: Intent) {
        val data = intent.getStringExtra("key_common_business_data")
        BookLogger.d("data=${data}")
        val listType = object : TypeToken<List<StudyInfoBean.BookData.BookList?>?>() {}.type
        // The extra is read as a JSON array of BookList.
        list = GsonUtil.getInstance().fromJson(data, listType)
        // only books of type 0 can be managed here
        list = list.filter {
            it.type == 0
        }
    }

    /**
     * initView runs before initObs, which wires the view-model results that close the screen.
     */
    override fun initData() {
        initView()
        initObs()
        ShelfTrack.clickLearnTopPvManageTrack()
        XSShelfTrack.bookManageShow()
    }

    private fun initView() {
        mBinding.apply {
            exit.setOnClickListener {
                finish()
            }
            adapter = BookManagerListAdapter(this@BookManagerActivity)
            rcy.adapter = adapter
            adapter.setList(list)
            adapter.setOnItemClickListener { view, position ->
                val bean = list.get(position)
                bean.isSelect = !bean.isSelect
                adapter.notifyDataSetChanged()
                // The count is recomputed over the whole list on every tap. It drives the button
                // background, the label and the checkbox.
                val choose = list.filter {
                    it.isSelect
                }.size
                if (choose > 0) {
                    move.background = resources.getDrawable(R.drawable.study_book_link_dialog_button_bg)
                } else {
                    move.background = resources.getDrawable(R.drawable.common_shape_edeeef_8)
                }
                allreadyChoose.text = "已选${choose}本"
                // detach the listener so the programmatic check doesn't select/deselect everything
                checkBox.setOnCheckedChangeListener(null)
                // The checkbox is checked only when every book is selected. For example, with 3
                // books, tapping the third unselected one gives choose = 3, so it becomes checked,
                // and tapping any of them again unchecks it.
                checkBox.isChecked = choose == list.size
                checkBox.setOnCheckedChangeListener(checkListener)
            }
            // This is assigned before any item tap can fire, so the lateinit reference in the item
            // listener is set by then.
            checkListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    list.forEach {
                        it.isSelect = true
                    }
                    allreadyChoose.text = "已选${list.size}本"
                    move.background = resources.getDrawable(R.drawable.study_book_link_dialog_button_bg)
                } else {
                    list.forEach {
                        it.isSelect = false
                    }
                    allreadyChoose.text = "已选0本"
                    move.background = resources.getDrawable(R.drawable.common_shape_edeeef_8)
                }
                adapter.notifyDataSetChanged()
            }
            checkBox.setOnCheckedChangeListener(checkListener)
            move.setOnClickListener {
                ShelfTrack.clickLearnTopRemoveClickTrack()
                XSShelfTrack.bookManageClick()
                val choose = list.filter {
                    it.isSelect
                }.size
                val listSelect = list.filter {
                    it.isSelect
                }
                // This is true when at least one selected book has an empty recommend_tag. For
                // example, tags ["x", ""] give all = false, so onlyBuyBook = true and the dialog
                // shows the note about finding removed books again.
                val onlyBuyBook = !listSelect.all {
                    it.recommend_tag.isNotEmpty()
                }
                //调用公共dialog处理
                if (choose == 0) {
                    ToastUtils.show("你还未选择图书哦")
                    return@setOnClickListener
                }
                // 默认两个按钮
                val buttons = ArrayList<CommonDialogButton>()

                // The cancel button uses id 0 and the confirm button id 1. ButtonListener receives
                // the activity and handles the click.
                buttons.add(CommonDialogButton("取消", 0, false))
                buttons.add(CommonDialogButton("确定", 1, true))

                // 创建监听
                val buttonListener: CommonDialogButtonCLickListener = ButtonListener(this@BookManagerActivity)
                val dialog = CommonNotificationDialog
                    .newBuilder(this@BookManagerActivity)
                    .setButtonList(buttons)
                    .setButtonListen(buttonListener)
                    .setDialogContent(if (onlyBuyBook) "移出图书后在「我的-已删图书」可再次找到" else "")
                    .setTitle("确认将图书移出列表？").build()
                // The dialog is built fresh on each tap, so the isShowing guard only skips show on
                // an instance that is already showing.
                if (!dialog.isShowing) {
                    dialog.show()
                }
            }
        }
    }

    private fun initObs() {
        // On success the activity posts both refresh events before finishing, so other screens can
        // reload their book data.
        mViewModel.dealSuccess.observe(this) {
            EventBus.getDefault().post(UpdateAllBookDataEvent())
            EventBus.getDefault().post(UpdateBookShelfEvent())
            this.finish()
        }
        mViewModel.dealFail.observe(this) {
            ToastUtils.show("删除失败，请重试")
        }
    }

    private lateinit var checkListener: CompoundButton.OnCheckedChangeListener
    private lateinit var adapter: BookManagerListAdapter

    override fun getViewBinding(): MainShelfManageActivityBinding {
        return MainShelfManageActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): BookManagerViewModel {
        // NewInstanceFactory needs a no-argument BookManagerViewModel constructor. The provider
        // keeps one instance per activity across configuration changes.
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            BookManagerViewModel::class.java
        )
    }

    override fun onClick(v: View?) {
    }
}
