/*
 * Sends the user from a shelf book id, a scanned URL or a cloud-configured entry to the matching
 * in-app screen, mostly through ARouter paths. Every public entry except openPayService runs its
 * work inside checkLogin, which may first ask the host for an encrypted phone and log the user in.
 * Shelf opens fetch the book detail by union id and pass it to openBook. Scan opens fetch a scan
 * result and pass it to realJump. Both choose a route from source, type and page_style. Results
 * reach the caller as OpenBookCallback codes: 0 after navigation has started, and other codes with
 * a message; handleError may also show a toast for some failures.
 */
package com.garrora.publish.course

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.bean.EBookBean
import com.garrora.publish.common.bean.WebCallbackBean
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.config.BookCloudControlManager
import com.garrora.publish.common.jump.IBookShelfJumpKit
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.jump.OpenBookCallback
import com.garrora.publish.common.login.PBBUserMsg
import com.garrora.publish.common.network.rxjava.BaseChTranformer
import com.garrora.publish.common.network.rxjava.BookCallback
import com.garrora.publish.common.network.rxjava.BookException
import com.garrora.publish.common.track.CommonAioTrackUtil
import com.garrora.publish.common.trigger.XsDialogTrigger
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.common.web.utils.VideoPlayEnterUtil
import com.garrora.publish.course.activity.BookVideoPlayActivity
import com.garrora.publish.course.api.CourseAPI
import com.garrora.publish.course.api.ShelApi
import com.garrora.publish.course.bean.BookScanResultBean
import com.garrora.publish.course.bean.StudyInfoBean
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.hostAbility.BookStageManager
import com.garrora.publish.framework.hostAbility.config.SdkChannel
import com.garrora.publish.framework.hostAbility.stage.IPBStageRequestHostEncryptPhone
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.network.Api
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.video.exo.player.PlayerServiceActivity

/**
 * Holds no mutable state: every entry reads login, cloud configuration and activity state at call
 * time, so callers need no setup order before using it.
 */
object BookShelfJumpKit: IBookShelfJumpKit {

    /**
     * Source label passed to the audio and PDF scan-result tracking calls in realJump.
     */
    private const val source = "study_page"
    /**
     * Log tag for every log call here except the jump-id log in realJump, which uses its own tag.
     */
    val TAG = BookShelfJumpKit::class.java.simpleName;

    /**
     * Server error codes matched in the failure handler of bookScanPageWithScanUrl, each mapped to
     * a callback code: 100210 to 10005, 102601 to 10001, 100101 to 10003 and 100005 to 10004; any
     * other code becomes 10007.
     */
    const val HTTP_SERVICE_ERROR_VIDEO_PERMISSION = 100210 //视频播放权限
    const val HTTP_SERVICE_ERROR_NO_SUPPORT = 102601
    const val HTTP_SERVICE_ERROR_LOGIN_TOKEN =100101 //登录
    const val HTTP_SERVICE_ERROR_DATA_NO_SALT = 100005


    /**
     * Gate that every wrapped entry passes through; the action may run at once, later from the
     * host login callback, or never.
     */
    private fun checkLogin(action: () -> Unit) {
        // A logged-in user runs the action immediately, on the calling thread.
        if (BookUserManager.getInstance().isLogin) {
            action()
        } else {
            // Without a login, the host may supply an encrypted phone through this stage. The
            // action then runs only after PBBUserMsg reports a successful login; if the login
            // fails nothing runs, so a callback used inside the action receives no result.
            val stage = BookStageManager.getStage(IPBStageRequestHostEncryptPhone::class.java)
            if (stage != null) {
                // 模糊手机号
                stage.requestHostEncryptPhone {
                    BookLogger.i(TAG, "requestHostEncryptPhone = ${it}")
                    PBBUserMsg.handleUserMsg(it) { isLoginSuccess ->
                        BookLogger.i(TAG, "checkLogin isLoginSuccess:$isLoginSuccess")
                        if (isLoginSuccess) {
                            action()
                        }
                    }
                }
            } else {
                // With no such stage registered, the action runs even though the user is not
                // logged in.
                action()
            }
        }
    }


    /**
     * Opens a shelf book by union id: the server returns the book detail, and openBook turns it
     * into navigation. Codes: 1005 for an empty id, 1004 when the server sends an alert message,
     * 1006 for an HTTP failure, 1002 for server code 100006, and otherwise the server code itself
     * with its message.
     */
    override fun bookShelfBookWithBookUnionId(
        bookUnionId: String,
        callback: OpenBookCallback?
    ) {
        checkLogin {
            // The empty check runs inside checkLogin, so an empty id still goes through the login
            // flow first.
            if (TextUtils.isEmpty(bookUnionId)) {
                callback?.onResult(1005, "数据错误")
                return@checkLogin
            }

            // BaseChTranformer and BookCallback split the response into onSuccess with the body
            // and onBookFailure with a BookException.
            Api.serviceStudy(ShelApi::class.java)
                .getStudyBookJumpDetail(bookUnionId)
                .compose(BaseChTranformer())
                .subscribe(object :
                    BookCallback<StudyInfoBean.BookData.BookList>() {
                    override fun onSuccess(bookList: StudyInfoBean.BookData.BookList?) {
                        // A null body ends here with no callback.
                        bookList?.run {
                            // A non-empty alert_message takes priority: the book is not opened and
                            // the message is returned with code 1004.
                            if (!TextUtils.isEmpty(alert_message)) {
                                callback?.onResult(1004, alert_message)
                                return
                            }
                            // openBook passes through checkLogin again, which repeats the same
                            // login gate before choosing a page.
                            openBook(this, callback)
                        }
                    }

                    override fun onBookFailure(bookException: BookException) {
                        // runCatching absorbs exceptions from this block. A non-numeric server
                        // code makes toInt throw before the callback, so in that case neither the
                        // callback nor handleError runs.
                        kotlin.runCatching {
                            if (bookException.isHttpError()) {
                                callback?.onResult(1006, "网络错误")
                            } else {
                                BookLogger.e(TAG, "onBookFailure--bookException== $bookException")
                                // Example: code "100006" reports 1002 with a fixed page-not-found
                                // text, then handleError receives 100006 and, if its conditions
                                // hold, shows the same text as a toast.
                                if (bookException.code == "100006") {
                                    // 页面不存在，跳转失败
                                    callback?.onResult(1002, "页面不存在，跳转失败")
                                } else {
                                    callback?.onResult(bookException.code.toInt(), bookException.message)
                                }
                                // handleError runs after the callback for every non-HTTP failure;
                                // it shows a toast only when no custom open-book callback is
                                // registered and the SDK channel is XS.
                                handleError(bookUnionId, bookException.code.toInt(), bookException.message)
                            }
                        }
                    }

                })
        }
    }

    override fun bookShelfBookWithBookInfoJson(
        bookInfoJson: String,
        callback: OpenBookCallback?
    ) {
    }


    /**
     * Opens the cloud-configured wrong-question page in the shared web view; an empty URL from
     * BookCloudControlManager leaves only a data-not-ready toast.
     */
    override fun openBookErrorBook() {
        checkLogin {
            // The URL is read at call time inside checkLogin, so it reflects the configuration as
            // it is after any login step.
            val wrongList = BookCloudControlManager.getInstance.wrongList
            if (ObjectUtils.isNotEmpty(wrongList)) {
                ARouter.getInstance()
                    .build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_load_key", wrongList)
                    .navigation()
            } else {
                ToastUtils.show("数据没有准备好！")
            }
        }
    }


    /**
     * Same flow as openBookErrorBook, using the brush-question URL from the cloud configuration.
     */
    override fun openBookBrushQuestion() {
        checkLogin {
            val brushQuestion = BookCloudControlManager.getInstance.brushQuestion

            if (ObjectUtils.isNotEmpty(brushQuestion)) {
                ARouter.getInstance()
                    .build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_load_key", brushQuestion)
                    .navigation()
            } else {
                ToastUtils.show("数据没有准备好！")
            }
        }
    }


    /**
     * Opens the grading camera page after two permission rounds: camera first, then external
     * storage read and write. The second request starts only from the first one's success
     * callback, so the camera page opens only when all three permissions are granted.
     */
    override fun openBookGrade() {
        checkLogin {
            // Precondition: the top activity must be a FragmentActivity; a null or any other
            // activity type makes this cast throw.
            val activity: FragmentActivity =
                ActivityUtils.getTopActivity() as FragmentActivity

            PermissionUtils.requestPermission(
                activity,
                object : PermissionUtils.RequestPermission {
                    override fun onRequestPermissionSuccess() {
                        PermissionUtils.requestPermission(
                            activity,
                            object : PermissionUtils.RequestPermission {
                                override fun onRequestPermissionSuccess() {
                                    // The request code 10009 and the camera title travel as extras
                                    // for BookCameraActivity to read.
                                    ARouter.getInstance()
                                        .build("/course/BookCameraActivity")
                                        .withInt(
                                            "wake_request_code_watch_key",
                                            10009
                                        )
                                        .withString("key_camera_name", "智能批改")
                                        .navigation()
                                }

                                // A plain denial passes no never-ask list to permissionFailure;
                                // the never-ask variant below passes both lists.
                                override fun onRequestPermissionFailure(permissionDeny: List<String>) {
                                    PermissionUtils.permissionFailure(
                                        permissionDeny,
                                        null,
                                        activity
                                    )

                                }

                                override fun onRequestPermissionFailureWithAskNeverAgain(
                                    permissionDeny: List<String>,
                                    permissionNoAsk: List<String>
                                ) {
                                    PermissionUtils.permissionFailure(
                                        permissionDeny,
                                        permissionNoAsk,
                                        activity
                                    )
                                }
                            },
                            false,
                            false,
                            PermissionStr.READ_EXTERNAL_STORAGE,
                            PermissionStr.WRITE_EXTERNAL_STORAGE
                        )

                    }

                    // A camera denial stops the flow before storage permissions are requested.
                    override fun onRequestPermissionFailure(permissionDeny: List<String>) {
                        PermissionUtils.permissionFailure(permissionDeny, null, activity)

                    }

                    override fun onRequestPermissionFailureWithAskNeverAgain(
                        permissionDeny: List<String>,
                        permissionNoAsk: List<String>
                    ) {
                        PermissionUtils.permissionFailure(
                            permissionDeny,
                            permissionNoAsk,
                            activity
                        )
                    }
                },
                false,
                false,
                PermissionStr.CAMERA
            )
        }
    }


    /**
     * Starts the player page for a playlist. Unlike the other entries it skips checkLogin and only
     * checks for a tourist account. Empty ids report 10009; a tourist is sent to the login page
     * with no callback; a successful start sends no callback either.
     */
    override fun openPayService(
        bookUnionId: String,
        layer_unionid: String,
        playlist_unionid: String,
        callback: OpenBookCallback?
    ) {

        // All three ids are required, and this check runs before the tourist check, so a tourist
        // with a missing id gets 10009 instead of the login page.
        if (TextUtils.isEmpty(bookUnionId)
            || TextUtils.isEmpty(layer_unionid)
            || TextUtils.isEmpty(playlist_unionid)) {
            callback?.onResult(10009, "参数错误")
            return
        }


        if (BookUserManager.getInstance().isTourist) {
            ARouter.getInstance().build("/user/LoginActivity")
                .navigation()
            return
        }
        // The book id goes in as key_level_id and the layer and playlist ids travel in the
        // red_nose extras; the fixed values mark the source as layer and the entry as
        // cameraShowNotice.
        ARouter.getInstance().build("/exo/PlayerServiceActivity")
            .withString(
                "key_level_id",
                bookUnionId
            )
            .withBoolean("mk_is_child_book", false)
            .withString("red_nose_layerUnionId", layer_unionid)
            .withString("red_nose_playListUnionId", playlist_unionid)
            .withInt("xt_player_view_type", PlayerServiceActivity.VIEW_TYPE_PLAYER)
            .withString("red_nose_source", "layer")
            .withInt("xt_player_index", -1)
            .withString("key_come_source", "2")
            .withBoolean("xt_has_album_data", false)
            .withString("red_nose_version", "v2.0")
            .withString("studycontent_intent_from_key", "cameraShowNotice")
            .navigation()

    }


    /**
     * Resolves a scanned URL into a BookScanResultBean on the server and opens it through
     * realJump. Codes: 10008 for an empty URL, 10006 for an HTTP failure, and 10001, 10003, 10004,
     * 10005 or 10007 for server errors, each with the server message when that message is
     * non-empty.
     */
    override fun bookScanPageWithScanUrl(scanUrl: String, callback: OpenBookCallback) {
        checkLogin {

            if (TextUtils.isEmpty(scanUrl)) {
                callback?.onResult(10008, "参数错误")
                return@checkLogin
            }
            Api.serviceStudy(CourseAPI::class.java)
                .getScanResultInfo(scanUrl, null)
                .compose(BaseChTranformer())
                .subscribe(object :
                    BookCallback<BookScanResultBean>() {
                    override fun onSuccess(resultBean: BookScanResultBean?) {
                        BookLogger.d(TAG, "onSuccess--o== $resultBean")
                        // A null body makes the !! operator throw a NullPointerException here
                        // instead of reporting a code.
                        realJump(resultBean!!, callback)
                    }

                    override fun onBookFailure(bookException: BookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== $bookException")
                        // HTTP failures are reported before the code is parsed, so their codes
                        // never go through toInt.
                        if (bookException.isHttpError()) {
                            callback?.onResult(10006, "网络错误")
                            return
                        }
                        // The server code must be numeric, because toInt throws
                        // NumberFormatException otherwise and this handler has no runCatching.
                        // Example: code "102601" with an empty message gives 10001 and the default
                        // unsupported-book text; code "999" with message "x" falls to else and
                        // gives 10007 with "x".
                        when (bookException.code.toInt()) {
                            HTTP_SERVICE_ERROR_DATA_NO_SALT -> {
                                callback?.onResult(10004, bookException.message.takeIf {
                                    !TextUtils.isEmpty(it)
                                } ?: "网络错误")
                            }

                            HTTP_SERVICE_ERROR_LOGIN_TOKEN -> {
                                callback?.onResult(10003, bookException.message.takeIf {
                                    !TextUtils.isEmpty(it)
                                } ?: "您还未登录,请登录后使用该功能")
                            }
                            HTTP_SERVICE_ERROR_VIDEO_PERMISSION -> {
                                callback?.onResult(10005, bookException.message.takeIf {
                                    !TextUtils.isEmpty(it)
                                } ?: "权限错误")
                            }

                            HTTP_SERVICE_ERROR_NO_SUPPORT -> {
                                callback?.onResult(10001, bookException.message.takeIf {
                                    !TextUtils.isEmpty(it)
                                } ?: "不支持此书")
                            }
                            else -> {
                                callback?.onResult(10007, bookException.message.takeIf {
                                    !TextUtils.isEmpty(it)
                                } ?: "抱歉出错了，请重新尝试~")
                            }
                        }
                    }
                })
        }
    }

    /**
     * Chooses a page for a shelf book from is_expire, source, recommend_tag and page_style. Only
     * is_expire "0" opens anything. source 0 supports only page_style "0"; source 1 maps the
     * page_style codes to routes; every unmatched case reports 1003 and returns. Example: source
     * 1, empty recommend_tag and page_style "8" opens the chapter list page and then reports 0.
     */
    fun openBook(bookList: StudyInfoBean.BookData.BookList, callback: OpenBookCallback?) {
        checkLogin {
            // XsDialogTrigger receives the book id before any check, so it is notified even for
            // expired or unsupported books.
            XsDialogTrigger.preTrigger(bookList.unionid)

            if (!TextUtils.isEmpty(bookList.is_expire) && "0" == bookList.is_expire) {
                // An empty page_style only shows a diagnostic toast and the code continues; no
                // page_style branch below matches an empty value, so unless recommend_tag is set
                // the result is 1003.
                if (TextUtils.isEmpty(bookList.page_style)) {
                    ToastUtils.show("page style is null");
                }
                val page_style: String = bookList.page_style
                // source 0 reaches only StudyContentActivity; any other page_style there is
                // reported as needing an app update (1003).
                if (bookList.source == 0) {
                    if ("0" == page_style) {
                        ARouter.getInstance()
                            .build("/course/StudyContentActivity")
                            .withString("studycontent_intent_from_key", "homepage")
                            .withString("bookId", bookList.unionid)
                            .navigation()
                        callback?.onResult(0)
                        return@checkLogin
                    } else {
                        callback?.onResult(1003, "学习功能升级了，赶快更新APP体验吧~")
                        return@checkLogin
                    }
                } else if (bookList.source == 1) {
                    // A non-empty recommend_tag wins over page_style and always opens the
                    // operation detail page.
                    if (ObjectUtils.isNotEmpty(bookList.recommend_tag)) {
                        ARouter.getInstance()
                            .build("/bookstudy/StudyContentOperationDetailActivity")
                            .withString(
                                "studycontent_intent_from_key",
                                "homepage"
                            )
                            .withBoolean("study", true)
                            .withString("bookId", bookList.unionid)
                            .navigation()
                    } else if ("0" == page_style) {
                        ARouter.getInstance()
                            .build("/bookstudy/StudyContentDetailActivity")
                            .withString(
                                "studycontent_intent_from_key",
                                "homepage"
                            )
                            .withBoolean("study", true)
                            .withString("bookId", bookList.unionid)
                            .withString("bookName", bookList.column_title)
                            .navigation()
                    } else if ("3" == page_style) {
                        // Styles 3, 1, 2, 4, 8, 9, 10, 12 and 13 pass the title plus background
                        // color and vertical and horizontal images; styles 5, 6 and 7 pass only
                        // the id and title.
                        ARouter.getInstance()
                            .build("/mk/BookListActivity")
                            .withString(
                                "key_level_id",
                                bookList.unionid
                            )
                            .withString("key_title", bookList.column_title)
                            .withString(
                                "key_subject_bgcolor",
                                bookList.bg_color
                            )
                            .withString("key_subject_bgimg_v", bookList.bg_img)
                            .withString(
                                "key_subject_bgimg_h",
                                bookList.hbg_img
                            )
                            .withString(
                                "studycontent_intent_from_key",
                                "homepage"
                            )
                            .navigation()
                        callback?.onResult(0)
                        return@checkLogin
                    } else if ("1" == page_style) {
                        ARouter.getInstance()
                            .build("/mk/BookReadListActivity")
                            .withString(
                                "key_level_id",
                                bookList.unionid
                            )
                            .withString("key_title", bookList.column_title)
                            .withString(
                                "key_subject_bgcolor",
                                bookList.bg_color
                            )
                            .withString("key_subject_bgimg_v", bookList.bg_img)
                            .withString(
                                "key_subject_bgimg_h",
                                bookList.hbg_img
                            )
                            .withString(
                                "studycontent_intent_from_key",
                                "homepage"
                            )
                            .navigation()
                    } else if ("2" == page_style) {
                        ARouter.getInstance()
                            .build("/mk/MobiReadListActivity")
                            .withString(
                                "key_level_id",
                                bookList.unionid
                            )
                            .withString("key_title", bookList.column_title)
                            .withString(
                                "key_subject_bgcolor",
                                bookList.bg_color
                            )
                            .withString("key_subject_bgimg_v", bookList.bg_img)
                            .withString(
                                "key_subject_bgimg_h",
                                bookList.hbg_img
                            )
                            .withString(
                                "studycontent_intent_from_key",
                                "homepage"
                            )
                            .navigation()
                    } else if ("4" == page_style) {
                        ARouter.getInstance()
                            .build("/mk/LeapBookChapterListActivity")
                            .withString(
                                "key_level_id",
                                bookList.unionid
                            )
                            .withString("key_title", bookList.column_title)
                            .withString(
                                "key_subject_bgcolor",
                                bookList.bg_color
                            )
                            .withString("key_subject_bgimg_v", bookList.bg_img)
                            .withString(
                                "key_subject_bgimg_h",
                                bookList.hbg_img
                            )
                            .withString(
                                "studycontent_intent_from_key",
                                "homepage"
                            )
                            .navigation()
                    } else if ("5" == page_style) {
                        ARouter.getInstance()
                            .build("/mk/BookLeapGiftActivity")
                            .withString(
                                "key_level_id",
                                bookList.unionid
                            )
                            .withString("key_title", bookList.column_title)
                            .withString(
                                "studycontent_intent_from_key",
                                "homepage"
                            )
                            .navigation()
                    } else if ("6" == page_style) {
                        ARouter.getInstance()
                            .build("/mk/BookLeapAnimActivity")
                            .withString(
                                "key_level_id",
                                bookList.unionid
                            )
                            .withString("key_title", bookList.column_title)
                            .withString(
                                "studycontent_intent_from_key",
                                "homepage"
                            )
                            .navigation()
                    } else if ("7" == page_style) {
                        ARouter.getInstance()
                            .build("/mk/DisneyMapActivity")
                            .withString(
                                "key_level_id",
                                bookList.unionid
                            )
                            .withString("key_title", bookList.column_title)
                            .withString(
                                "studycontent_intent_from_key",
                                "homepage"
                            )
                            .navigation()
                    } else if ("8" == page_style) {
                        ARouter.getInstance()
                            .build("/mk/RazChapterListActivity")
                            .withString(
                                "key_level_id",
                                bookList.unionid
                            )
                            .withString("key_title", bookList.column_title)
                            .withString(
                                "key_subject_bgcolor",
                                bookList.bg_color
                            )
                            .withString("key_subject_bgimg_v", bookList.bg_img)
                            .withString(
                                "key_subject_bgimg_h",
                                bookList.hbg_img
                            )
                            .withString(
                                "studycontent_intent_from_key",
                                "homepage"
                            )
                            .navigation()
                    } else if ("9" == page_style) {
                        ARouter.getInstance()
                            .build("/mk/ReadingTreeListActivity")
                            .withString(
                                "key_level_id",
                                bookList.unionid
                            )
                            .withString("key_title", bookList.column_title)
                            .withString(
                                "key_subject_bgcolor",
                                bookList.bg_color
                            )
                            .withString("key_subject_bgimg_v", bookList.bg_img)
                            .withString(
                                "key_subject_bgimg_h",
                                bookList.hbg_img
                            )
                            .withString(
                                "studycontent_intent_from_key",
                                "homepage"
                            )
                            .navigation()
                    } else if ("10" == page_style) {
                        // Styles 10, 12 and 13 also pass page_style itself as an extra.
                        ARouter.getInstance()
                            .build("/mk/XtBookActivity")
                            .withString(
                                "key_level_id",
                                bookList.unionid
                            )
                            .withString("key_title", bookList.column_title)
                            .withString(
                                "page_style",
                                bookList.page_style
                            )
                            .withString(
                                "key_subject_bgcolor",
                                bookList.bg_color
                            )
                            .withString("key_subject_bgimg_v", bookList.bg_img)
                            .withString(
                                "key_subject_bgimg_h",
                                bookList.hbg_img
                            )
                            .withString(
                                "studycontent_intent_from_key",
                                "homepage"
                            )
                            .navigation()
                    } else if ("12" == page_style) {
                        ARouter.getInstance()
                            .build("/mk/RedNoseActivity")
                            .withString(
                                "key_level_id",
                                bookList.unionid
                            )
                            .withString("key_title", bookList.column_title)
                            .withString(
                                "page_style",
                                bookList.page_style
                            )
                            .withString(
                                "key_subject_bgcolor",
                                bookList.bg_color
                            )
                            .withString("key_subject_bgimg_v", bookList.bg_img)
                            .withString(
                                "key_subject_bgimg_h",
                                bookList.hbg_img
                            )
                            .withString(
                                "studycontent_intent_from_key",
                                "homepage"
                            )
                            .navigation()
                    } else if ("13" == page_style) {
                        // Styles 12 and 13 share RedNoseActivity; 13 also passes the playlist and
                        // layer ids and marks the entry as cameraShowNotice instead of homepage.
                        ARouter.getInstance()
                            .build("/mk/RedNoseActivity")
                            .withString(
                                "key_level_id",
                                bookList.unionid
                            )
                            .withString("key_title", bookList.column_title)
                            .withString(
                                "page_style",
                                bookList.page_style
                            )
                            .withString(
                                "key_subject_bgcolor",
                                bookList.bg_color
                            )
                            .withString("key_subject_bgimg_v", bookList.bg_img)
                            .withString(
                                "playlist_unionid",
                                bookList.playlist_unionid
                            )
                            .withString(
                                "layer_unionid",
                                bookList.layer_unionid
                            )
                            .withString(
                                "key_subject_bgimg_h",
                                bookList.hbg_img
                            )
                            .withString(
                                "studycontent_intent_from_key",
                                "cameraShowNotice"
                            )
                            .navigation()
                    } else if ("11" == page_style) {
                        // Style 11 skips ARouter and hands a fixed deep link to JumpManager's
                        // default handler.
                        JumpManager.getInstance().jumpDefault("xueersi://com.garrora.publish.book/30001")
                    } else {
                        // Any other page_style for source 1 reports 1003 and skips the success
                        // report below.
                        callback?.onResult(1003, "学习功能升级了，赶快更新APP体验吧~")
                        return@checkLogin
                    }
                } else {
                    // Sources other than 0 and 1 are handled the same way.
                    callback?.onResult(1003, "学习功能升级了，赶快更新APP体验吧~")
                    return@checkLogin
                }
                // Every navigating branch that did not return reaches this success report.
                callback?.onResult(0)
            } else {
                // Reached when is_expire is empty or any value other than "0".
                callback?.onResult(1001, "图书已过期")
            }

        }

    }


    /**
     * Opens the page for a scan result: a chapter landing page first, then a route by type (GTCW,
     * GTVD, GTAD, GTEB, GTRV, GTBC, GTSC) and page_style. callback defaults to null, so callers
     * may ignore the outcome. Early returns for an empty bean or type, an empty unionid for GTEB,
     * an empty jump_url for GTRV or a failed JSON copy for GTVD report nothing. An unknown type
     * reports nothing but still reaches showOrHideDownLoadButton.
     */
    fun realJump(
        resultBean: BookScanResultBean, callback: OpenBookCallback? = null
    ) {
        checkLogin {
            // An empty bean or an empty type ends silently, with no callback.
            if (ObjectUtils.isEmpty(resultBean)) {
                return@checkLogin
            }
            if (TextUtils.isEmpty(resultBean.type)) {
                return@checkLogin
            }
            // An empty book_grade_unionid only shows a toast; the routes below still run and pass
            // the empty id on.
            if (TextUtils.isEmpty(resultBean.book_grade_unionid)) {
                ToastUtils.show("bookid null ")
            }
            BookLogger.i("jump", "jump book id " + resultBean.book_grade_unionid)

            // XsDialogTrigger gets the book id with both flags true; the GTBC branch calls it a
            // second time with the first flag false.
            XsDialogTrigger.preTrigger(resultBean.book_grade_unionid, true, true)
            val type = resultBean.type
            val page_style: String = resultBean.page_style
            // Snapshot of the open activities, used only by the GTVD video branch to close
            // existing video pages.
            val activityList: List<Activity> = ContextManager.getActivityList()
            // A landing page applies when chapter_landingpage is exactly "1" and a URL is present;
            // it overrides type and page_style and opens the URL in ClassroomRazActivity with the
            // action bar hidden.
            if (ObjectUtils.isNotEmpty(resultBean.chapter_landingpage)
                && "1" == resultBean.chapter_landingpage
                && ObjectUtils.isNotEmpty(resultBean.chapter_landingpage_url)
            ) {
                BookLogger.d(
                    TAG,
                    "扫码跳转H5页面,跳转地址：" + resultBean.chapter_landingpage_url
                )
                ARouter.getInstance()
                    .build("/mk/ClassroomRazActivity")
                    .withString(
                        "web_url_load_key",
                        resultBean.chapter_landingpage_url
                    )
                    .withString(
                        "web_raz_column_info_key_id",
                        resultBean.chapter_landingpage_resource
                    )
                    .withString(
                        "key_level_id",
                        resultBean.book_grade_unionid
                    )
                    .withString(
                        "key_lecture_id",
                        resultBean.book_lecture_unionid
                    )
                    .withBoolean("hide_actionbar", true)
                    .withString("key_from", "bookshelf")
                    .navigation()
                callback?.onResult(0)
                // Returning here also skips showOrHideDownLoadButton.
                return@checkLogin
            }

            if ("GTCW" == type) {
                // Styles 4, 5 and 6 mark the book as a leap book for the classroom page.
                val isLeap =
                    "4" == page_style || "5" == page_style || "6" == page_style
                // In key_is_leap_picture, && binds tighter than ||, so it reads ("4" and content
                // type 3) or "5". Example: page_style "5" gives true for any content type, "4"
                // with content type 2 gives false, and "6" gives false even though isLeap is true.
                // key_is_read_tree is true only for page_style "9".
                ARouter.getInstance()
                    .build("/mk/ClassroomActivity")
                    .withBoolean(
                        "mk_key_is_read_tree",
                        "9" == resultBean.page_style
                    )
                    .withString(
                        "key_level_id",
                        resultBean.book_grade_unionid
                    )
                    .withString(
                        "key_lecture_id",
                        resultBean.book_lecture_unionid
                    )
                    .withString("key_unit_id", resultBean.book_unit_unionid)
                    .withString(
                        "key_chapter_id",
                        resultBean.book_chapter_unionid
                    )
                    .withString("key_resource_id", resultBean.unionid)
                    .withBoolean("key_is_show_tab", true)
                    .withBoolean(
                        "key_is_leap_picture",
                        "4" == page_style
                            && resultBean.book_unit_content_type == 3
                                || "5" == page_style
                    )
                    .withString(
                        "cocos_view_mode",
                        resultBean.cocos_view_mode
                    )
                    .withBoolean("key_is_leap", isLeap)
                    .withString("key_from", "scan")
                    .navigation()
                callback?.onResult(0)
            } else if ("GTVD" == resultBean.type) {
                // For GTVD, page_style "3" uses the classroom page; every other style plays the
                // video through VideoPlayEnterUtil.
                if (ObjectUtils.isNotEmpty(page_style)
                    && "3" == page_style
                ) {
                    // Same classroom extras as GTCW, without the leap and read-tree flags.
                    ARouter.getInstance()
                        .build("/mk/ClassroomActivity")
                        .withString(
                            "key_level_id",
                            resultBean.book_grade_unionid
                        )
                        .withString(
                            "key_lecture_id",
                            resultBean.book_lecture_unionid
                        )
                        .withString(
                            "key_unit_id",
                            resultBean.book_unit_unionid
                        )
                        .withString(
                            "key_chapter_id",
                            resultBean.book_chapter_unionid
                        )
                        .withString("key_resource_id", resultBean.unionid)
                        .withBoolean("key_is_show_tab", true)
                        .withString(
                            "cocos_view_mode",
                            resultBean.cocos_view_mode
                        )
                        .withString("key_from", "scan")
                        .navigation()
                    callback?.onResult(0)
                } else {
                    // Every BookVideoPlayActivity in the snapshot is finished before the new video
                    // opens, so earlier video pages are removed from the back stack.
                    for (activity in activityList) {
                        if (activity.javaClass == BookVideoPlayActivity::class.java) {
                            activity.finish()
                        }
                    }

                    // 构建包含视频播放参数的Bean
                    val callbackBean = GsonUtil.getInstance().objToJson(resultBean)
                        .let { json ->
                            GsonUtil.getInstance()
                                .fromJson(json, WebCallbackBean::class.java)
                        }

                    // The scan result was copied into a WebCallbackBean by a Gson round trip, so
                    // only fields whose JSON names match were carried over. A null copy stops here
                    // without a callback.
                    if (callbackBean == null) return@checkLogin

                    // 处理缺失字段
                    if (callbackBean.source_number_id == null) {
                        // source_number_id falls back to content_id only when the JSON copy left
                        // it null.
                        callbackBean.source_number_id = resultBean.content_id
                    }
                    // The column ids are always set from the scan result: the lecture id as the
                    // small column and the grade id as the big column.
                    callbackBean.min_column_unionid =
                        resultBean.book_lecture_unionid
                    callbackBean.big_column_unionid = resultBean.book_grade_unionid

                    // A column_id that does not parse as an integer is only logged, and
                    // big_column_id keeps whatever the JSON copy gave it.
                    try {
                        callbackBean.big_column_id =
                            resultBean.column_id.toInt()
                    } catch (e: Exception) {
                        BookLogger.e(TAG, "column_id parse error: ${e.message}")
                    }

                    // The video page is entered from whatever activity is on top at this moment.
                    val currentActivity = ActivityUtils.getTopActivity()
                    VideoPlayEnterUtil.getInstance
                        .enterVideoActivityAdapterXs(callbackBean, currentActivity)
                    callback?.onResult(0)
                }
            } else if ("GTAD" == resultBean.type) {
                // For GTAD, page_style "3" uses the classroom page, "10" and "12" the player
                // service page, and every other style the audio list.
                if (ObjectUtils.isNotEmpty(page_style)
                    && "3" == page_style
                ) {
                    // Same classroom extras as the GTVD classroom route.
                    ARouter.getInstance()
                        .build("/mk/ClassroomActivity")
                        .withString(
                            "key_level_id",
                            resultBean.book_grade_unionid
                        )
                        .withString(
                            "key_lecture_id",
                            resultBean.book_lecture_unionid
                        )
                        .withString(
                            "key_unit_id",
                            resultBean.book_unit_unionid
                        )
                        .withString(
                            "key_chapter_id",
                            resultBean.book_chapter_unionid
                        )
                        .withString("key_resource_id", resultBean.unionid)
                        .withBoolean("key_is_show_tab", true)
                        .withString(
                            "cocos_view_mode",
                            resultBean.cocos_view_mode
                        )
                        .withString("key_from", "scan")
                        .navigation()
                    callback?.onResult(0)
                } else if ("10" == page_style || "12" == page_style) {
                    // Here key_unit_id carries the resource's own unionid, and the player view
                    // type is passed as the literal 1.
                    ARouter.getInstance()
                        .build("/exo/PlayerServiceActivity")

                        .withString(
                            "key_level_id",
                            resultBean.book_grade_unionid
                        )
                        .withString(
                            "key_lecture_id",
                            resultBean.book_lecture_unionid
                        )
                        .withString("key_title", resultBean.title)
                        .withString("key_unit_id", resultBean.unionid)
                        .withInt("xt_player_view_type", 1)
                        .withBoolean("mk_is_child_book", false)
                        .withString(
                            "studycontent_intent_from_key",
                            "cameraShowNotice"
                        )
                        .navigation()
                    callback?.onResult(0)
                } else {
                    // The whole scan result is passed as a Serializable extra under "data", and
                    // withTransition(0, 0) opens the page with no animation.
                    ARouter.getInstance()
                        .build("/course/BookScanResultAudioListActivity")
                        .withSerializable("data", resultBean)
                        .withString("pageFrom", "pageFrom")
                        .withTransition(0, 0)
                        .navigation()
                    // Tracking runs after navigation has started and uses the study_page source.
                    CommonAioTrackUtil.scanResultAudio(source)
                    callback?.onResult(0)
                }
            } else if ("GTEB" == resultBean.type) {
                // PDF tracking runs before the unionid check, so it is recorded even when nothing
                // opens.
                CommonAioTrackUtil.scanResultPdf(
                    source,
                    "pdfscan_result_pdf_page"
                )
                if (TextUtils.isEmpty(resultBean.unionid)) {
                    return@checkLogin
                }
                // Only these six fields are copied into the EBookBean handed to the PDF page.
                val bean = EBookBean()
                bean.column_id = resultBean.column_id
                bean.min_column_id = resultBean.min_column_id
                bean.download = resultBean.download ?: 0
                bean.unionid = resultBean.unionid
                bean.content_id = resultBean.content_id
                bean.title = resultBean.title
                ARouter.getInstance()
                    .build("/course/PdfScanActivity")
                    .withSerializable("unionid_bean", bean)
                    .navigation()
                callback?.onResult(0)
            } else if ("GTRV" == resultBean.type) {
                // GTRV opens jump_url in the shared web view; an empty URL ends with no callback.
                if (ObjectUtils.isEmpty(resultBean.jump_url)) {
                    return@checkLogin
                }
                ARouter.getInstance()
                    .build("/bookcommon/DsWebViewActivity")
                    .withString(
                        "web_url_load_key",
                        resultBean.jump_url
                    )
                    .navigation()
                callback?.onResult(0)
            } else if ("GTBC" == type) {
                // Second notification for whole-book scans, with the first flag false.
                XsDialogTrigger.preTrigger(resultBean.book_grade_unionid, false, true)

                // GTBC opens book-level pages by page_style with the grade id. Style 7 also passes
                // the lecture and unit ids; 9, 10 and 12 mark the entry as homepage. Style 13 has
                // no branch here and reports 10002.
                if ("0" == page_style) {
                    ARouter.getInstance()
                        .build("/bookstudy/StudyContentDetailActivity")
                        .withBoolean("study", true)
                        .withString(
                            "studycontent_intent_from_key",
                            "cameraShowNotice"
                        )
                        .withString("bookId", resultBean.book_grade_unionid)
                        .navigation()
                } else if ("3" == page_style) {
                    ARouter.getInstance()
                        .build("/mk/BookListActivity")
                        .withString("key_title", resultBean.title)
                        .withString(
                            "key_level_id",
                            resultBean.book_grade_unionid
                        )
                        .navigation()
                } else if ("1" == page_style) {
                    ARouter.getInstance()
                        .build("/mk/BookReadListActivity")
                        .withString("key_title", resultBean.title)
                        .withString(
                            "key_level_id",
                            resultBean.book_grade_unionid
                        )
                        .navigation()
                } else if ("2" == page_style) {
                    ARouter.getInstance()
                        .build("/mk/MobiReadListActivity")
                        .withString("key_title", resultBean.title)
                        .withString(
                            "key_level_id",
                            resultBean.book_grade_unionid
                        )
                        .navigation()
                } else if ("4" == page_style) {
                    // Styles 4, 5, 6 and 8 pass only the grade id, without a title.
                    ARouter.getInstance()
                        .build("/mk/LeapBookChapterListActivity")
                        .withString(
                            "key_level_id",
                            resultBean.book_grade_unionid
                        )
                        .navigation()
                } else if ("5" == page_style) {
                    ARouter.getInstance()
                        .build("/mk/BookLeapGiftActivity")
                        .withString(
                            "key_level_id",
                            resultBean.book_grade_unionid
                        )
                        .navigation()
                } else if ("6" == page_style) {
                    ARouter.getInstance()
                        .build("/mk/BookLeapAnimActivity")
                        .withString(
                            "key_level_id",
                            resultBean.book_grade_unionid
                        )
                        .navigation()
                } else if ("8" == page_style) {
                    ARouter.getInstance()
                        .build("/mk/RazChapterListActivity")
                        .withString(
                            "key_level_id",
                            resultBean.book_grade_unionid
                        )
                        .navigation()
                } else if ("7" == page_style) {
                    ARouter.getInstance()
                        .build("/mk/DisneyMapActivity")
                        .withString(
                            "key_level_id",
                            resultBean.book_grade_unionid
                        )
                        .withString(
                            "key_lecture_id",
                            resultBean.book_lecture_unionid
                        )
                        .withString(
                            "key_unit_id",
                            resultBean.book_unit_unionid
                        )
                        .withString("key_title", resultBean.title)
                        .withBoolean("key_is_disney", true)
                        .navigation()
                } else if ("9" == page_style) {
                    ARouter.getInstance()
                        .build("/mk/ReadingTreeListActivity")
                        .withString(
                            "key_level_id",
                            resultBean.book_grade_unionid
                        )
                        .withString("key_title", resultBean.title)
                        .withString(
                            "studycontent_intent_from_key",
                            "homepage"
                        )
                        .navigation()
                } else if ("10" == page_style) {
                    ARouter.getInstance()
                        .build("/mk/XtBookActivity")
                        .withString(
                            "key_level_id",
                            resultBean.book_grade_unionid
                        )
                        .withString("key_title", resultBean.title)
                        .withString(
                            "studycontent_intent_from_key",
                            "homepage"
                        )
                        .navigation()
                } else if ("12" == page_style) {
                    ARouter.getInstance()
                        .build("/mk/RedNoseActivity")
                        .withString(
                            "key_level_id",
                            resultBean.book_grade_unionid
                        )
                        .withString("key_title", resultBean.title)
                        .withString(
                            "studycontent_intent_from_key",
                            "homepage"
                        )
                        .navigation()
                } else if ("11" == page_style) {
                    // Same deep link as style 11 in openBook.
                    JumpManager.getInstance().jumpDefault("xueersi://com.garrora.publish.book/30001")
                } else {
                    // Unhandled styles report 10002 and skip showOrHideDownLoadButton.
                    callback?.onResult(10002, "不支持此书")
                    return@checkLogin
                }
                callback?.onResult(0)
            } else if ("GTSC" == type) {

                // GTSC opens chapter-level pages and passes book_lecture_unionid as the chapter:
                // StudyContentDetailActivity receives it under chapter_id, the other pages under
                // key_lecture_id.
                if ("0" == page_style) {
                    ARouter.getInstance()
                        .build("/bookstudy/StudyContentDetailActivity")
                        .withString(
                            "studycontent_intent_from_key",
                            "cameraShowNotice"
                        )
                        .withString(
                            "chapter_id",
                            resultBean.book_lecture_unionid
                        )
                        .withString(
                            "bookId",
                            resultBean.book_grade_unionid
                        )
                        .navigation()
                } else if ("3" == page_style) {
                    // Styles 3, 1 and 2 open detail pages and add key_from scan, which the GTBC
                    // book-level routes do not pass.
                    ARouter.getInstance()
                        .build("/mk/MobiAidsDetailActivity")
                        .withString(
                            "key_level_id",
                            resultBean.book_grade_unionid
                        )
                        .withString(
                            "key_lecture_id",
                            resultBean.book_lecture_unionid
                        )
                        .withString("key_from", "scan")
                        .navigation()
                } else if ("1" == page_style) {
                    ARouter.getInstance()
                        .build("/mk/LikeReadDetailActivity")
                        .withString(
                            "key_level_id",
                            resultBean.book_grade_unionid
                        )
                        .withString(
                            "key_lecture_id",
                            resultBean.book_lecture_unionid
                        )
                        .withString("key_from", "scan")
                        .navigation()
                } else if ("2" == page_style) {
                    ARouter.getInstance()
                        .build("/mk/MobiReadDetailActivity")
                        .withString(
                            "key_level_id",
                            resultBean.book_grade_unionid
                        )
                        .withString(
                            "key_lecture_id",
                            resultBean.book_lecture_unionid
                        )
                        .withString("key_from", "scan")
                        .navigation()
                } else if ("4" == page_style) {
                    ARouter.getInstance()
                        .build("/mk/LeapLectureDetailActivity")
                        .withString(
                            "key_level_id",
                            resultBean.book_grade_unionid
                        )
                        .withString(
                            "key_lecture_id",
                            resultBean.book_lecture_unionid
                        )
                        .navigation()
                } else if ("5" == page_style) {
                    ARouter.getInstance()
                        .build("/mk/BookLeapGiftActivity")
                        .withString(
                            "key_level_id",
                            resultBean.book_grade_unionid
                        )
                        .withString(
                            "key_lecture_id",
                            resultBean.book_lecture_unionid
                        )
                        .navigation()
                } else if ("6" == page_style) {
                    ARouter.getInstance()
                        .build("/mk/BookLeapAnimActivity")
                        .withString(
                            "key_level_id",
                            resultBean.book_grade_unionid
                        )
                        .withString(
                            "key_lecture_id",
                            resultBean.book_lecture_unionid
                        )
                        .navigation()
                } else if ("8" == page_style) {
                    ARouter.getInstance()
                        .build("/mk/RazChapterDetailActivity")
                        .withString(
                            "key_level_id",
                            resultBean.book_grade_unionid
                        )
                        .withString(
                            "key_lecture_id",
                            resultBean.book_lecture_unionid
                        )
                        .navigation()
                } else if ("7" == page_style) {
                    ARouter.getInstance()
                        .build("/mk/DisneyMapActivity")
                        .withString(
                            "key_level_id",
                            resultBean.book_grade_unionid
                        )
                        .withString(
                            "key_lecture_id",
                            resultBean.book_lecture_unionid
                        )
                        .withString(
                            "key_unit_id",
                            resultBean.book_unit_unionid
                        )
                        .withString("key_title", resultBean.title)
                        .withBoolean("key_is_disney", true)
                        .navigation()
                } else if ("9" == page_style) {
                    // Style 9 opens the unit detail page when book_unit_unionid is set and falls
                    // back to the reading list page otherwise.
                    if (ObjectUtils.isNotEmpty(resultBean.book_unit_unionid)) {
                        ARouter.getInstance()
                            .build("/mk/ReadingTreeDetailsActivity")
                            .withString(
                                "key_level_id",
                                resultBean.book_grade_unionid
                            )
                            .withString(
                                "key_lecture_id",
                                resultBean.book_lecture_unionid
                            )
                            .withString(
                                "key_unit_id",
                                resultBean.book_unit_unionid
                            )
                            .withString("key_title", resultBean.title)
                            .withString(
                                "studycontent_intent_from_key",
                                "homepage"
                            )
                            .navigation()
                    } else {
                        ARouter.getInstance()
                            .build("/mk/ReadingTreeListActivity")
                            .withString(
                                "key_level_id",
                                resultBean.book_grade_unionid
                            )
                            .withString(
                                "key_lecture_id",
                                resultBean.book_lecture_unionid
                            )
                            .withString("key_title", resultBean.title)
                            .withString(
                                "studycontent_intent_from_key",
                                "homepage"
                            )
                            .navigation()
                    }
                } else if ("10" == page_style) {
                    // Styles 10 and 13 pass mk_is_child_book false and mark the entry as
                    // cameraShowNotice.
                    ARouter.getInstance()
                        .build("/mk/XtBookActivity")
                        .withString(
                            "key_level_id",
                            resultBean.book_grade_unionid
                        )
                        .withString(
                            "key_lecture_id",
                            resultBean.book_lecture_unionid
                        )
                        .withString("key_title", resultBean.title)
                        .withBoolean("mk_is_child_book", false)
                        .withString(
                            "studycontent_intent_from_key",
                            "cameraShowNotice"
                        )
                        .navigation()
                } else if ("13" == page_style) {
                    ARouter.getInstance()
                        .build("/mk/RedNoseActivity")
                        .withString(
                            "key_level_id",
                            resultBean.book_grade_unionid
                        )
                        .withString(
                            "key_lecture_id",
                            resultBean.book_lecture_unionid
                        )
                        .withString("key_title", resultBean.title)
                        .withBoolean("mk_is_child_book", false)
                        .withString(
                            "studycontent_intent_from_key",
                            "cameraShowNotice"
                        )
                        .navigation()
                } else {
                    // Styles outside the handled set, including 11 and 12 here, report 10002.
                    callback?.onResult(10002, "不支持此书")
                    return@checkLogin
                }
                callback?.onResult(0)

            }

            // Reached after any type branch that did not return, and also for unknown types.
            showOrHideDownLoadButton(resultBean)

        }

    }

    internal fun showOrHideDownLoadButton(bean: BookScanResultBean) {
    }

    fun showNotifyDialog(code: Int, msg: String?) {
    }

    /**
     * Shows a toast for a failed shelf open. It acts only when code is non-zero, JumpManager has
     * no customOpenBookCallBack and the SDK channel is XS, so a host with its own callback gets
     * only the callback result.
     */
    fun handleError(bookUnionId: String, code: Int, msg: String?) {
        // 打开异常
        if (code != 0 && JumpManager.getInstance().customOpenBookCallBack == null&& BookStageHelper.getBookSdkChannel() == SdkChannel.XS) {
            BookLogger.i(TAG, "bookUnionId ${bookUnionId} 跳转错误 code : ${code}")
            // 100006 gets a fixed page-not-found text; other codes show the server message, or a
            // generic text with the code when msg is null. Example: code 100210 with a null msg
            // shows the jump-error text ending in 100210.
            if (code == 100006) {
                ToastUtils.show("页面不存在，跳转失败")
            } else {
                msg?.run {
                    ToastUtils.show("${msg}")
                } ?: run {
                    ToastUtils.show("跳转错误 code : ${code}")
                }
            }
        }
    }

}
