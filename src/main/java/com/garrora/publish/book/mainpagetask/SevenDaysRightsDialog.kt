/*
 * Shows a non-cancellable seven-day rights dialog for either a tourist or an official user, built
 * from the data given to setBean. setBean stores the beans and the mode, then updateUI picks one
 * of two layout skins, fills in text and starts an image load. The dialog calls show() on itself
 * only after that image is ready. When nothing should appear (missing bean, a flag already stored,
 * is_toast false, image failure), a negative code goes back through the listener's report;
 * dismissals report with code 0, and taps call onClickLeft or onClickRight. Two stored flags keep
 * the official type 1 and type 3 dialogs from appearing again after they are closed.
 */
package com.garrora.publish.book.mainpagetask

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.garrora.publish.book.R
import com.garrora.publish.book.databinding.MainDialogSevenDaysRightsBinding
import com.garrora.publish.business.main.bean.OfficialUsersSevenDaysRightsBean
import com.garrora.publish.business.main.bean.TouristSevenDaysRightsBean
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.dialog.BaseCommonAction2Listener
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.track.CommonAioTrackUtil
import com.garrora.publish.common.utils.CommonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.IResourceReadyListener
import com.garrora.publish.lib.img.ImageLoadingUtil

class SevenDaysRightsDialog(context: Context, listener: BaseCommonAction2Listener?) :
    BaseDialog(context, R.style.SevenDaysRightsDialog) {
    private lateinit var bind: MainDialogSevenDaysRightsBinding
    /**
     * Only the bean that matches mModelType is read; the other one may be null.
     */
    private var mOfficialUserBean: OfficialUsersSevenDaysRightsBean? = null
    private var mTouristBean: TouristSevenDaysRightsBean? = null
    /**
     * Mode set by setBean, compared with TYPE_TOURIST_GET_RIGHTS (1) and
     * TYPE_COMMON_OR_OFFICIAL_USER (2). Until setBean runs it stays -1, so every when on it
     * matches no branch, and taps only reach the listener callbacks.
     */
    private var mModelType = -1
    private var actionListener: BaseCommonAction2Listener? = null

    companion object {
        /**
         * Negative codes go to reportResult when the dialog will not be shown; the dismissal
         * reports send 0 instead.
         */
        const val CODE_IMG_FAILED = -1
        const val CODE_DATA_ERROR = -2
        const val CODE_GOING_ON = -3
        /**
         * These numbers match the toast_type branches further down, while the two constants after
         * them are compared with mModelType, so the same number means different things depending
         * on the field.
         */
        const val TYPE_USER_LOOK_UP_RIGHTS = 1
        const val TYPE_USER_RIGHTS_EXPIRING = 2
        const val TYPE_USER_RIGHTS_OVER_DUE = 3
        const val TYPE_TOURIST_GET_RIGHTS = 1
        const val TYPE_COMMON_OR_OFFICIAL_USER = 2
        /**
         * Sent on the tourist path under the tourist_requestCode key of the jump map.
         */
        const val TYPE_TOURIST_GET_RIGHTS_REQUEST_CODE = 10001
    }

    init {
        actionListener = listener
        initView()
        // Neither a tap outside nor the back key cancels the dialog, so closing it is left to the
        // click handlers and to what the listener does in onClickLeft or onClickRight.
        setCanceledOnTouchOutsideAndKeyBack(false, false)
    }

    private fun initView() {
        bind = MainDialogSevenDaysRightsBinding.inflate(LayoutInflater.from(context))
        setContentView(bind.root)

        // 点击查看权益，或者游客点击领取
        bind.imageSevenDaysRights.setOnClickListener {
            // On the image skin, a tourist tap jumps to the bean's scheme and passes the request
            // code and this dialog's context as extras. An official tap acts only for toast_type
            // 1, and storing the show_new flag makes later loadImage calls for toast_type 1 report
            // CODE_GOING_ON instead of showing again.
            when (mModelType) {
                TYPE_TOURIST_GET_RIGHTS -> {
                    mTouristBean?.let {
                        val context: Context = context
                        val map = HashMap<String, Any>()
                        map["tourist_requestCode"] = TYPE_TOURIST_GET_RIGHTS_REQUEST_CODE
                        map["tourist_context"] = context
                        JumpManager.getInstance().jumpDefault(it.scheme, map)
                        sevenDaysRightsTouristShowDialogReporter()
                    }
                }
                TYPE_COMMON_OR_OFFICIAL_USER -> {
                    mOfficialUserBean?.apply {
                        if (toast_type == 1) {
                            JumpManager.getInstance().jumpDefault(jump_scheme)
                            dismissOrJumpNextUpload(this)
                            BookShareDataManager.getInstance()
                                .put("official_user_seven_days_rights_dialog_show_new", true, 1)
                        }
                    }

                }
            }
            // Tracking and onClickLeft run on every tap, even when no bean branch matched.
            clickOkSevenDaysRightsDialogTrack()
            actionListener?.onClickLeft(this)
        }

        // 点击关闭按钮
        bind.imageCloseRights.setOnClickListener {
            // The large close button works like the image tap but does not jump: tourists send the
            // dismissal report, and official toast_type 1 also stores the show_new flag.
            actionListener?.onClickRight(this)
            clickCloseSevenDaysRightsDialogTrack()
            when (mModelType) {
                TYPE_TOURIST_GET_RIGHTS -> {
                    sevenDaysRightsTouristShowDialogReporter()
                }
                TYPE_COMMON_OR_OFFICIAL_USER -> {
                    mOfficialUserBean?.apply {
                        if (toast_type == 1) {
                            dismissOrJumpNextUpload(this)
                            BookShareDataManager.getInstance()
                                .put("official_user_seven_days_rights_dialog_show_new", true, 1)
                        }
                    }
                }
            }
        }

        // 点击查看详情
        bind.tvSevenDaysRightsContent.setOnClickListener {
            // Text link on the second skin: it jumps for any official toast_type, and
            // dismissOrJumpNextUpload stores the over-due flag when toast_type is 3.
            clickOkSevenDaysRightsDialogTrack()
            mOfficialUserBean?.apply {
                JumpManager.getInstance().jumpDefault(jump_scheme)
                dismissOrJumpNextUpload(this)
            }
            actionListener?.onClickLeft(this)
        }

        // 点击叉
        bind.ivSevenDaysRightsClose.setOnClickListener {
            // Small close icon on the second skin: it reports the dismissal but does not jump.
            actionListener?.onClickRight(this)
            clickCloseSevenDaysRightsDialogTrack()
            mOfficialUserBean?.apply {
                dismissOrJumpNextUpload(this)
            }
        }
    }

    /**
     * Sends the dismissal report (code 0) for toast_type 1, 2 or 3. For 3 it also stores the
     * over-due flag that loadImage checks, so an expired-rights dialog appears only once; any
     * other toast_type sends nothing.
     */
    private fun dismissOrJumpNextUpload(bean: OfficialUsersSevenDaysRightsBean?) {
        bean?.apply {
            when (bean.toast_type) {
                1, 2 -> {
                    sevenDaysRightsShowDialogReporter()
                }
                3 -> {
                    sevenDaysRightsShowDialogReporter()
                    BookShareDataManager.getInstance().put("official_user_seven_days_rights_over_due", true, 1)
                }
            }
        }
    }

    /**
     * Entry point after construction that fills the dialog and, through the image load, shows it.
     * Calling it again replaces both beans and the mode and runs updateUI again.
     */
    fun setBean(
        touristBean: TouristSevenDaysRightsBean?,
        officialUsersBean: OfficialUsersSevenDaysRightsBean?,
        type: Int
    ) {
        mOfficialUserBean = officialUsersBean
        mTouristBean = touristBean
        mModelType = type
        updateUI()
    }

    private fun updateUI() {
        // The Boolean from the loaders only ends this method early, since nothing follows the
        // when; a mode other than 1 or 2 loads and reports nothing.
        when (mModelType) {
            TYPE_TOURIST_GET_RIGHTS -> {
                if (loadTouristData()) return
            }
            TYPE_COMMON_OR_OFFICIAL_USER -> {
                if (loadOfficialUserData()) return
            }
        }
    }


    /**
     * 加载游客用户数据，若Bean为Null，直接报错，流程终止
     */
    private fun loadTouristData(): Boolean {
        // true means a result code was already reported and nothing will be shown.
        if (mTouristBean == null) {
            reportResult(CODE_DATA_ERROR)
            return true
        }
        // update param;
        showAndUpdateLayoutParam()
        // update img
        mTouristBean?.apply {
            // With a null img no load starts, so the dialog is not shown and no code is reported.
            img?.run {
                loadImage(this, bind.imageSevenDaysRights)
            }
        }
        return false
    }

    /**
     * 加载官方正式用户数据，若Bean为Null，直接报错，流程终止
     */
    private fun loadOfficialUserData(): Boolean {
        if (mOfficialUserBean == null) {
            reportResult(CODE_DATA_ERROR)
            return true
        }
        mOfficialUserBean?.apply {
            // is_toast false means no dialog this time, so CODE_GOING_ON is reported before any
            // layout work.
            if (!is_toast) {
                reportResult(CODE_GOING_ON)
                return true
            }
            // toast_type 1 uses the full-width image skin; 2 (expiring) and 3 (over due) use the
            // title skin with the image in imageSevenDaysRightsOverDue. Any other value changes
            // nothing and starts no load.
            when (toast_type) {
                1 -> {
                    // update param;
                    showAndUpdateLayoutParam()
                    // update img
                    img_url?.run {
                        loadImage(this, bind.imageSevenDaysRights)
                    }
                }
                2 -> {
                    // update all;
                    setAllTitle(this)

                    bind.tvSevenDaysRightsContent.text =
                        context.resources.getString(R.string.main_sevens_days_rights_expiring)
                    // update img
                    img_url?.run {
                        loadImage(this, bind.imageSevenDaysRightsOverDue)
                    }
                }
                3 -> {
                    // update all;
                    setAllTitle(this)

                    bind.tvSevenDaysRightsContent.text =
                        context.resources.getString(R.string.main_sevens_days_rights_over_due)
                    // update img
                    img_url?.run {
                        loadImage(this, bind.imageSevenDaysRightsOverDue)
                    }
                }
                else -> {
                }
            }
        }
        return false
    }

    /**
     * 使用弹窗图片样式第一套皮肤（显示图片、小x）样式
     */
    private fun showAndUpdateLayoutParam() {
        bind.sevenDaysRightsStyleOne.visibility = View.VISIBLE
        bind.sevenDaysRightsStyleTwo.visibility = View.GONE
        val viewGroupParams = bind.imageSevenDaysRights.layoutParams
        viewGroupParams.width = ScreenUtil.getScreenWidth(context)
        // Height keeps a 750:972 ratio, and the integer math multiplies first: a width of 1080
        // gives 1080*972/750 = 1399.68, truncated to 1399.
        viewGroupParams.height = ScreenUtil.getScreenWidth(context) * 972 / 750
        bind.imageSevenDaysRights.layoutParams = viewGroupParams
        // On a pad the close button becomes a 40dp square with no top margin, and these new params
        // replace its old ones entirely.
        if (CommonUtil.isPad(context)) {
            val params =
                LinearLayout.LayoutParams(ScreenUtil.dip2px(context, 40f), ScreenUtil.dip2px(context, 40f))
            params.topMargin = 0
            bind.imageCloseRights.layoutParams = params
        }

        // update windows backgroud
        window?.setBackgroundDrawableResource(R.color.common_color_transparent)

        // Moves the window by -25dp on y (for example -75px at density 3);
        // onWindowAttributesChanged then applies the changed attributes.
        val attributes = window?.attributes
        attributes?.run {
            // 25dp
            attributes.y = -ScreenUtil.dip2px(context, 25f)
        }
        onWindowAttributesChanged(attributes)
    }

    /**
     * 使用弹窗第二套皮肤（标题+内容+小x），用于显示官方用户升级前权益到期、升级后权益到期
     */
    private fun setAllTitle(bean: OfficialUsersSevenDaysRightsBean) {
        // Hides the image skin and shows the title skin; the texts come straight from the bean.
        bind.sevenDaysRightsStyleOne.visibility = View.GONE
        bind.sevenDaysRightsStyleTwo.visibility = View.VISIBLE
        bind.tvSevenDaysRightsTitle.text = bean.title
        bind.tvSevenDaysRightsHint.text = bean.sub_title
    }

    private fun loadImage(imageUrl: String, imageView: ImageView) {
        // Checks that can stop the dialog before any image request: tourist bean type 2, a stored
        // flag for official toast_type 1 or 3, or is_toast false for 2. Each one reports
        // CODE_GOING_ON and returns.
        when (mModelType) {
            TYPE_TOURIST_GET_RIGHTS -> {
                mTouristBean?.run {
                    if (type == 2) {
                        reportResult(CODE_GOING_ON)
                        return
                    }
                }
            }
            TYPE_COMMON_OR_OFFICIAL_USER -> {
                mOfficialUserBean?.run {
                    when (toast_type) {
                        1 -> {
                            if (isShowedUserRightsDialog("official_user_seven_days_rights_dialog_show_new")) return
                        }
                        2 -> {
                            if (!is_toast) {
                                reportResult(CODE_GOING_ON)
                                return
                            }
                        }
                        3 -> {
                            if (isShowedUserRightsDialog("official_user_seven_days_rights_over_due")) return
                        }
                    }
                }
            }
        }
        // show() is reached only from here, once the drawable is ready, and a null drawable
        // neither shows nor reports. The isShowing check stops a second successful load, such as
        // one from a repeated setBean, from tracking the show twice.
        ImageLoadingUtil.loadImgForReady(context, imageUrl, object : IResourceReadyListener {
            override fun readySuccess(resource: Drawable?) {
                resource?.apply {
                    ImageLoadingUtil.loadImg(context, resource, imageView)
                    if (!isShowing) {
                        show()
                        showSevenDaysRightsDialogTrack()
                    }
                }
            }

            override fun readyFailed(errorDrawable: Drawable?) {
                // A failed image means the dialog is never shown, so the caller gets
                // CODE_IMG_FAILED.
                reportResult(CODE_IMG_FAILED)
            }
        })
    }

    private fun isShowedUserRightsDialog(key: String): Boolean {
        // A stored true means this dialog was already closed before, so it reports CODE_GOING_ON
        // and loadImage returns without loading.
        if (BookShareDataManager.getInstance().getBoolean(key, false, 1)) {
            reportResult(CODE_GOING_ON)
            return true
        }
        return false
    }

    fun reportResult(type: Int) {
        // The listener receives the code with an empty map; with no listener nothing is reported.
        val mutableMap = mutableMapOf<String, String>()
        actionListener?.apply {
            actionListener!!.report(type, mutableMap)
        }
    }

    /**
     * 显示弹窗后，界面消失上报数据
     */
    private fun sevenDaysRightsShowDialogReporter() {
        if (actionListener == null || ObjectUtils.isEmpty(mOfficialUserBean)) {
            return
        }
        // toast_type 0 sends nothing; otherwise the type is sent as a string, for example "3".
        val toastType = mOfficialUserBean?.toast_type
        if (toastType == 0) {
            return
        }
        val map = mutableMapOf<String, String>()
        map["toast_type"] = toastType.toString()
        actionListener!!.report(0, map)
    }

    /**
     * 游客发放权益上报
     */
    private fun sevenDaysRightsTouristShowDialogReporter() {
        if (actionListener == null || ObjectUtils.isEmpty(mTouristBean)) {
            return
        }
        // Tourist dismissals carry no toast_type, only the fixed tourist marker.
        val map = mutableMapOf<String, String>()
        map["tourist_type"] = "tourist"
        actionListener!!.report(0, map)
    }

    /**
     * 埋点数据上报
     * 展示
     */
    fun showSevenDaysRightsDialogTrack() {
        // The tracking key is the tourist bean's hotspot_content or the official bean's et_name,
        // chosen by mode; any other mode tracks nothing.
        when (mModelType) {
            TYPE_TOURIST_GET_RIGHTS -> {
                CommonAioTrackUtil.showSevenDaysRightsDialogTrack(mTouristBean?.hotspot_content)
            }
            TYPE_COMMON_OR_OFFICIAL_USER -> {
                CommonAioTrackUtil.showSevenDaysRightsDialogTrack(mOfficialUserBean?.et_name)
            }
        }
    }

    /**
     * 点击埋点
     */
    private fun clickOkSevenDaysRightsDialogTrack() {
        // Same key choice as the show tracking, used for the image tap and the text link.
        when (mModelType) {
            TYPE_TOURIST_GET_RIGHTS -> {
                CommonAioTrackUtil.clickOkSevenDaysRightsDialogTrack(mTouristBean?.hotspot_content)
            }
            TYPE_COMMON_OR_OFFICIAL_USER -> {
                CommonAioTrackUtil.clickOkSevenDaysRightsDialogTrack(mOfficialUserBean?.et_name)
            }
        }
    }

    /**
     * 关闭
     */
    private fun clickCloseSevenDaysRightsDialogTrack() {
        // Same key choice again, used for both close buttons.
        when (mModelType) {
            TYPE_TOURIST_GET_RIGHTS -> {
                CommonAioTrackUtil.clickCloseSevenDaysRightsDialogTrack(mTouristBean?.hotspot_content)
            }
            TYPE_COMMON_OR_OFFICIAL_USER -> {
                CommonAioTrackUtil.clickCloseSevenDaysRightsDialogTrack(mOfficialUserBean?.et_name)
            }
        }
    }
}
