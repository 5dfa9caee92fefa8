/*
 * Shows the outcome of a book scan. The launching intent supplies either a scan string, a web jump
 * string, or a RAZ list id with flag 2, and the presenter is asked for the matching data. The
 * presenter answers through the View callbacks: a typed scan result goes to BookShelfJumpKit,
 * while a RAZ list becomes an audio list fragment. Each callback also moves the MultipleStatusView
 * between loading, content, empty and no-network states. EventBus events for finished videos start
 * a task-info request, which can chain into reward and share dialogs; those dialogs are kept in
 * fields so onDestroy can close them.
 */
package com.garrora.publish.course.scanResult;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.bean.AiTeacherJumpBean;
import com.garrora.publish.common.bean.BookComConfigBean;
import com.garrora.publish.common.bean.BookScanLikeBean;
import com.garrora.publish.common.bean.CardDetailBean;
import com.garrora.publish.common.bean.PopupSucPostBean;
import com.garrora.publish.common.bean.ShareBean;
import com.garrora.publish.common.bean.TaskInfoBean;
import com.garrora.publish.common.dialog.BaseCommonActionListener;
import com.garrora.publish.common.dialog.CommonAccomplishStudyTaskDiaog;
import com.garrora.publish.common.dialog.CommonAioNoStarDialog;
import com.garrora.publish.common.dialog.CommonAioShareDialog;
import com.garrora.publish.common.dialog.CommonAioStarDialog;
import com.garrora.publish.common.dialog.CommonMsgOneBtnDialog;
import com.garrora.publish.common.dialog.CommonMsgTwoBtnDialog;
import com.garrora.publish.common.event.UpdateBookShelfEvent;
import com.garrora.publish.common.event.VideoPlayFinishEvent;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.utils.data.listener.OnViewClickListener;
import com.garrora.publish.common.utils.permission.PermissionUtils;
import com.garrora.publish.common.utils.permission.config.PermissionStr;
import com.garrora.publish.course.BookShelfJumpKit;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.BookScanResultBean;
import com.garrora.publish.course.bean.NeedPlanBean;
import com.garrora.publish.course.bean.RazNativeAudioListBean;
import com.garrora.publish.course.scanpdf.ScanPdfFragment;
import com.garrora.publish.course.track.KnowledgeTrackUtil;
import com.garrora.publish.course.track.PdfTrackUtil;
import com.garrora.publish.course.utils.StudyKnowListJumper;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.third.ThirdInit;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.aspectj.runtime.internal.AroundClosure;

@Route(path = "/course/BookScanResultMainActivity")
public class BookScanResultMainActivity extends BaseActivity<BookScanResultActivityPresenter> implements BookScanResultContact.View, View.OnClickListener, OnViewClickListener {
    /**
     * Static join-point descriptor for the onClick(View) execution. It is built once in
     * ajc$preClinit and reused for every JoinPoint that onClick creates.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Last successful scan result, read by realJump. It stays null until serverDataSuccess runs,
     * so an earlier realJump, for example from an AiTeacherJumpBean event, only shows the empty
     * state.
     */
    private BookScanResultBean resultBean;
    /**
     * A value of 2 selects the RAZ audio path in both onPrepareIntent and getServerData. Any other
     * value, including the default 0, uses the scan strings.
     */
    private int fromFlag;
    private String scanStr;
    private String jump_string;

    private BookScanResultVideoListFragment bookScanResultVideoListFragment;
    private BookScanResultAudioListFragment audioListFragment;

    private final int request_code = 10008;
    private LinearLayout replace_fragment;
    private ScanPdfFragment scanPdfFragment;
    /**
     * Read only by the download click, which calls getDataUrl when this is non-empty.
     */
    private String type;
    private View closeLayout;
    private String unionid;
    private String source = "study_page";
    private ImageView scanDownLoad;
    private MultipleStatusView statusView;
    private TextView titleNameTv;
    private CommonMsgOneBtnDialog errorDialog;
    /**
     * Set together with mRazListId only when the intent's list id is non-empty. It is later handed
     * to the audio fragment along with the list.
     */
    private String mRazTargetId;
    private String mRazListId;
    private ImageView ivKnowledgeList;
    private TextView tvKnowledgeList;
    private CommonMsgTwoBtnDialog noPowerErrorDialog;
    private String pageFrom;
    private CommonAioStarDialog commonStarDialog;
    private CommonAioNoStarDialog commonNoStarDialog;
    private CommonAccomplishStudyTaskDiaog comStudyDialog;
    private CommonAioShareDialog commonAioShareDialog;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // Describes the onClick(View) method-execution signature that AspectOnClick receives
        // through the join point.
        Factory factory = new Factory("BookScanResultMainActivity.java", BookScanResultMainActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrora.publish.course.scanResult.BookScanResultMainActivity",
                        "android.view.View", "v", "", "void"), 181);
    }

    @Override
    protected int getLayout() {
        return R.layout.main_activity_scan_result_main;
    }

    @Override
    protected BookScanResultActivityPresenter getPresenter() {
        return new BookScanResultActivityPresenter(this);
    }

    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        // A null intent goes straight to the empty-data view, and fromFlag keeps its default of 0.
        if (intent != null) {
            fromFlag = intent.getIntExtra("scan_result_flag", 0);
            String str = intent.getStringExtra("san_result");
            String jumpStr = intent.getStringExtra("san_result_for_web");
            String listId = intent.getStringExtra("raz_result_list_id");
            String targetId = intent.getStringExtra("raz_result_target_id");
            intent.getBooleanExtra("fromSchema", false);
            pageFrom = intent.getStringExtra("san_result_for_from");
            // When both scan strings are empty, only the RAZ flag continues. If its list id is
            // also empty, mRazListId stays null and getResultDataForRaz is later called with null.
            if (TextUtils.isEmpty(str) && TextUtils.isEmpty(jumpStr)) {
                if (fromFlag == 2) { // RAZ音频跳转
                    BookLogger.e(TAG, "RAZ跳转音频列表");
                    if (ObjectUtils.isNotEmpty(listId)) {
                        mRazListId = listId;
                        mRazTargetId = targetId;
                    }
                } else {
                    showDataNotView();
                }
            } else {
                // A single non-empty string is enough here. Both strings are stored and passed to
                // the presenter together.
                scanStr = str;
                jump_string = jumpStr;
            }
        } else {
            showDataNotView();
        }
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        // Views must be bound first, because getServerData immediately calls showLoading on
        // statusView.
        initView();
        getServerData();
    }

    private void initView() {
        closeLayout = findViewById(R.id.scan_result_close_view_layout);
        closeLayout.setOnClickListener(this);
        titleNameTv = findViewById(R.id.scan_result_title_tv);
        statusView = findViewById(R.id.scan_result_course_status_view);
        scanDownLoad = findViewById(R.id.scan_download_top);
        scanDownLoad.setOnClickListener(this);
        replace_fragment = findViewById(R.id.replace_fragment);
        statusView.setOnViewClickListener(this);
        tvKnowledgeList = findViewById(R.id.tvKnowledgeList);
        ivKnowledgeList = findViewById(R.id.ivKnowledgeList);
        tvKnowledgeList.setOnClickListener(this);
        ivKnowledgeList.setOnClickListener(this);

        // The scan guide header is always hidden on this screen.
        findViewById(R.id.scan_guide_top).setVisibility(View.GONE);
    }

    /**
     * Swaps whatever fragment occupies replace_fragment. commit() only schedules the change, so
     * the new fragment is not attached by the time this method returns.
     */
    private void replace(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.replace_fragment, fragment);
        transaction.commit();
    }

    /**
     * The real click body, reached through the AjcClosure1 closure that onClick hands to the
     * aspect. Closing first lets an attached audio list fragment run clickFinish, and only then
     * finishes the activity.
     */
    static final void onClick_aroundBody0(BookScanResultMainActivity activity, View v, JoinPoint point) {
        if (v.getId() == R.id.scan_result_close_view_layout) {
            activity.clickFragmentFinish();
            activity.finish();
        } else if (v.getId() == R.id.scan_download_top) {
            // A fast repeat click returns before both the download and the download tracking
            // event.
            if (CommonUtil.isFastClick()) return;
            if (!TextUtils.isEmpty(activity.type)) {
                activity.getDataUrl(activity.type);
            }
            PdfTrackUtil.hmkClickPdfDownload();
        } else if (v.getId() == R.id.tvKnowledgeList || v.getId() == R.id.ivKnowledgeList) {
            // 学习知识列表
            KnowledgeTrackUtil.knowledgeClick(activity.mPresenter.getDataBean().title);
            StudyKnowListJumper.jumpKnowledgeListPage(activity.mPresenter.getDataBean().getColumn_id(), activity.mPresenter.getDataBean().getMin_column_id());
        }
    }

    @Override
    public void onClick(View v) {
        // The state array order (activity, view, join point) must match the casts in
        // AjcClosure1.run. Otherwise the click body gets the wrong arguments.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectOnClick click = AspectOnClick.aspectOf();
            Object[] state = {this, v, point};
            // 点击逻辑交给切面处理
            click.aroundSetOnClick(new AjcClosure1(state).linkClosureAndJoinPoint(69648));
            // Sensors click tracking runs after the aspect returns, whether or not the body ran.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable thrown) {
            // rethrow throws the caught Throwable unchanged, checked exceptions included, without
            // wrapping it.
            throw rethrow(thrown);
        }
    }

    /**
     * Only a BookScanResultAudioListFragment is told to finish. Any other fragment, or an empty
     * container, is left alone.
     */
    public void clickFragmentFinish() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.replace_fragment);
        if (ObjectUtils.isNotEmpty(fragment) && fragment instanceof BookScanResultAudioListFragment) {
            ((BookScanResultAudioListFragment) fragment).clickFinish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        BookLogger.d("BookScanResultMainActivity onKeyDown");
        // The back key notifies the fragment but still falls through to super, so normal back
        // handling still closes the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clickFragmentFinish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getDataUrl(String type) {
        // Three conditions must all hold: type is exactly "GTEB", CommonUtil.hasBrowser returns
        // true, and a PDF fragment exists. Only then is the PDF URL requested with unionid.
        if (type.equals("GTEB")) {
            if (CommonUtil.hasBrowser(this, true)) {
                if (scanPdfFragment != null) {
                    scanPdfFragment.getPdfUrl(unionid);
                }
            }
        }
    }

    private void getServerData() {
        // Does nothing while no presenter exists. The same entry point is reused by OnRetryClick
        // and by a 10001 activity result, so it rereads the stored fields each time.
        if (mPresenter != null) {
            if (fromFlag != 2) {
                showLoading();
                // With both strings empty on the non-RAZ path, the empty-data view replaces the
                // loading state, and a toast and a log line appear.
                if (TextUtils.isEmpty(scanStr) && TextUtils.isEmpty(jump_string)) {
                    showDataNotView();
                    ToastUtils.show(getResources().getString(R.string.main_scan_result_error));
                    BookLogger.e(TAG, getResources().getString(R.string.main_scan_result_error));
                } else {
                    mPresenter.getResultData(scanStr, jump_string);
                }
            } else {
                BookLogger.e(TAG, "RAZ加载数据");
                mPresenter.getResultDataForRaz(mRazListId);
            }
        }
    }

    /**
     * 是否需要弹出创建计划
     */
    @Override
    public void showIsNeedCreatePlan(NeedPlanBean needPlanBean) {
        // When a plan is needed and a result exists, this routes to AiTeacherActivity with from
        // "2" and the book id instead of jumping. The jump then happens when an AiTeacherJumpBean
        // event reaches onMessageEvent. In every other case realJump runs at once.
        if (needPlanBean != null && needPlanBean.need_create_plan && resultBean != null) {
            ARouter.getInstance().build("/course/AiTeacherActivity")
                    .withString("from", "2")
                    .withString("bookId", resultBean.book_grade_unionid)
                    .navigation();
        } else {
            realJump();
        }
    }

    @Override
    public void showIsLike(BookScanLikeBean scanLikeBean) {
    }

    @Override
    public void showRetryConfig(BookComConfigBean bookComConfigBean) {
    }

    @Override
    public void showRetryConfigFail() {
    }

    @Override
    public void showShareInfo(ShareBean shareBean) {
        // Share info arrives asynchronously after getShareInfo in the star dialog builders.
        // Whichever of the two dialogs currently exists receives it.
        if (commonStarDialog != null) commonStarDialog.setShareData(shareBean);
        if (commonNoStarDialog != null) commonNoStarDialog.setShareData(shareBean);
    }

    @Override
    public void showTaskInfo(TaskInfoBean taskInfoBean) {
        //弹窗
        if (null != taskInfoBean) {
            // Worked cases: finish_status 1 with is_noticed 0 shows the parent dialog.
            // finish_status 1 with is_noticed 1 shows nothing at all. Any other finish_status
            // falls to the sub-task check, which looks only at the first sub task.
            if (isShowDialog(taskInfoBean)) {//判断是否弹窗
                if (taskInfoBean.popup_detail != null && taskInfoBean.popup_detail.card_detail != null) {
                    showParentTaskDialog(taskInfoBean, taskInfoBean.popup_detail);
                }
            } else if (!isSureShowDialog(taskInfoBean)) {
                if (taskInfoBean.sub_tasks != null && taskInfoBean.sub_tasks.size() > 0) {
                    showSubTaskDialog(taskInfoBean, taskInfoBean.sub_tasks.get(0));
                }
            }
        }
    }

    /**
     * 判断父级任务是否需要弹窗
     */
    private boolean isShowDialog(TaskInfoBean taskInfoBean) {
        return taskInfoBean.finish_status == 1 && taskInfoBean.is_noticed == 0;
    }

    /**
     * A finished parent whose notice was already shown; this also suppresses the sub-task popup.
     */
    private boolean isSureShowDialog(TaskInfoBean taskInfoBean) {
        return taskInfoBean.finish_status == 1 && taskInfoBean.is_noticed == 1;
    }

    /**
     * Same finished-but-not-noticed rule as isShowDialog, applied to one sub task.
     */
    private boolean isShowSubDialog(TaskInfoBean.SubTask task) {
        return task.finish_status == 1 && task.is_noticed == 0;
    }

    @Override
    public void showLoading() {
        if (statusView != null) {
            // The status view is made visible again because showTwoBtnDialog hides it.
            statusView.setVisibility(View.VISIBLE);
            statusView.showLoading();
        }
    }

    @Override
    public void showContentView() {
        if (statusView != null) statusView.showContent();
    }

    @Override
    public void showDataNotView() {
        // The default empty text for scans. The overload below lets the RAZ path pass its own
        // message.
        if (statusView != null) statusView.showDataNot(R.drawable.common_data_data_not_icon, getResources().getString(R.string.common_data_scan_txt));
    }

    public void showDataNotView(String dataNotView) {
        if (statusView != null) statusView.showDataNot(R.drawable.common_data_data_not_icon, dataNotView);
    }

    @Override
    public void showOnlyWeb(BookScanResultBean scanResultBean) {
        // Only reveals the content state; the bean is not read here.
        showContentView();
    }

    @Override
    public void showOnlyVideo(BookScanResultBean scanResultBean) {
        showContentView();
    }


    @Override
    public void serverDataSuccess(BookScanResultBean bookScanResultBean) {
        // Stores the result first because realJump, and a later AiTeacherJumpBean event, both read
        // resultBean.
        resultBean = bookScanResultBean;
        realJump();
    }

    @Override
    public void serverRazDataSuccess(RazNativeAudioListBean razNativeAudioListBean) {
        // An empty RAZ response shows the RAZ-specific empty text and attaches no fragment.
        if (ObjectUtils.isEmpty(razNativeAudioListBean)) {
            showDataNotView(getResources().getString(R.string.common_data_raz_txt));
            return;
        }
        BookLogger.e(TAG, "获取到的raz音频列表数据:" + GsonUtil.getInstance().objToJson(razNativeAudioListBean));
        // A new fragment is created on every success. Its data is set before replace, so the
        // fragment already holds the list and target id when it attaches.
        audioListFragment = new BookScanResultAudioListFragment();
        audioListFragment.setRAZData(razNativeAudioListBean, mRazTargetId);
        replace(audioListFragment);
        // The server title is used only for non-RAZ launches. With fromFlag 2 the generic audio
        // title is always shown, even when the list has its own title.
        if (ObjectUtils.isNotEmpty(razNativeAudioListBean.getTitle()) && fromFlag != 2) {
            titleNameTv.setText(razNativeAudioListBean.getTitle());
        } else {
            titleNameTv.setText(getResources().getString(R.string.main_scan_audio_title));
        }
    }

    private void realJump() {
        // A missing result or an empty type leaves the empty-data view and skips the shelf
        // refresh, the jump and the download button update.
        if (ObjectUtils.isEmpty(resultBean) || TextUtils.isEmpty(resultBean.type)) {
            showDataNotView();
            return;
        }
        // 延时500毫秒通知书架刷新
        statusView.postDelayed(() -> EventBus.getDefault().post(new UpdateBookShelfEvent()), 500);
        showContentView();
        // The jump kit's callback finishes this activity whatever values it passes, except for GTVD:
        // its video list stays under the player, which returns here for request code 10003.
        BookShelfJumpKit.INSTANCE.realJump(resultBean, (aBoolean, s) -> { if (!"GTVD".equals(resultBean.type)) finish(); });
        showOrHideDownLoadButton(resultBean);
    }

    /**
     * 根据不同的模式是否显示不同的下载按钮
     */
    private void showOrHideDownLoadButton(BookScanResultBean bookScanResultBean) {
        if (bookScanResultBean != null) {
            // The download button appears, with a show-tracking event, only for type "GTEB" when
            // isShowDownload is true. Every other type hides it, and a null bean leaves it
            // unchanged.
            type = bookScanResultBean.type;
            unionid = bookScanResultBean.unionid;
            if ("GTEB".equals(bookScanResultBean.type)) {
                replace(scanPdfFragment = new ScanPdfFragment());
                if (bookScanResultBean.isShowDownload()){
                    scanDownLoad.setVisibility(View.VISIBLE);
                    PdfTrackUtil.hmkShowPdfDownload();
                }else {
                    scanDownLoad.setVisibility(View.GONE);
                }
            } else {
                if ("GTVD".equals(bookScanResultBean.type)) {
                    (bookScanResultVideoListFragment = new BookScanResultVideoListFragment()).setData(bookScanResultBean, scanStr, jump_string, source);
                    replace(bookScanResultVideoListFragment);
                }
                scanDownLoad.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void serverHttpFailure(String showText, String errorCode) {
        if (!TextUtils.isEmpty(errorCode)) BookLogger.e(TAG, "errorCode== " + errorCode);
        // Network failures show the no-network state, whose retry button comes back through
        // OnRetryClick.
        if (statusView != null) statusView.showNoNetwork();
    }

    @Override
    public void serverDataFailure() {
        showDataNotView();
    }

    @Override
    public void serverErrorFailure(String showText, String errorCode) {
        BookLogger.e(TAG, "serverHttpFailure");
        if (!TextUtils.isEmpty(errorCode)) BookLogger.e(TAG, "errorCode== " + errorCode);
        // The code is compared as a string. An errorCode of "100210" opens the two-button
        // activation dialog; any other value, including null, opens the single-button exit dialog.
        if (TextUtils.equals(String.valueOf(100210), errorCode)) {
            showTwoBtnDialog(showText);
        } else {
            showDialog(showText);
        }
    }


    /**
     * 取消-finish，去激活-打开扫码
     *
     * @param showText 展示的文案
     */
    private void showTwoBtnDialog(String showText) {
        // Hides the status view so only the dialog is visible.
        statusView.setVisibility(View.GONE);
        if (noPowerErrorDialog == null) {
            // Built on the first call and reused by later calls. The left button only closes the
            // page. The right button closes the page and asks for camera permission, then routes
            // to BookCameraActivity on success.
            noPowerErrorDialog = new CommonMsgTwoBtnDialog(this, showText, "取消", "去激活", new BaseCommonActionListener() {
                @Override
                public void onClickLeft(Dialog dialog) {
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void onClickRight(Dialog dialog) {
                    // 去打开摄像头
                    dialog.dismiss();
                    finish();
                    PermissionUtils.requestPermission(BookScanResultMainActivity.this, new PermissionUtils.RequestPermission() {

                        @Override
                        public void onRequestPermissionSuccess() {
                            ARouter.getInstance().build("/course/BookCameraActivity")
                                    .withInt("wake_request_code_watch_key", 10001)
                                    .withString("key_camera_name", "激活商品")
                                    .navigation();
                        }

                        @Override
                        public void onRequestPermissionFailure(List<String> permissions) {
                            PermissionUtils.permissionFailure(permissions, null, BookScanResultMainActivity.this);
                        }

                        @Override
                        public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionsDeny, List<String> permissionsNeverAsk) {
                            PermissionUtils.permissionFailure(permissionsDeny, permissionsNeverAsk, BookScanResultMainActivity.this);
                        }
                    }, false, false, new String[]{PermissionStr.CAMERA});
                    CommonAioTrackUtil.activateDialogClick("scan_page");
                }
            });
            // The activation dialog's display is tracked only when the dialog is first built, not
            // on each show.
            CommonAioTrackUtil.activateDialog("scan_page");
        }
        // Outside touches and the back key cannot close the dialog, so one of its buttons is the
        // only way out.
        noPowerErrorDialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
        noPowerErrorDialog.show();
    }

    /**
     * 退出页面 显示确定
     *
     * @param showText 展示的文案
     */
    private void showDialog(String showText){
        if (errorDialog == null) {

            // Both dismissing the dialog and confirming it end the activity.
            errorDialog = new CommonMsgOneBtnDialog(this, showText, getResources().getString(R.string.common_i_konw), dialog -> {
                dialog.dismiss();
                finish();
            });
            errorDialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
        }
        // The message is set on every call, so the reused dialog always shows the latest server
        // text.
        errorDialog.setMsgTVStr(showText);
        // Skipped while the activity is finishing or the dialog is already showing, which avoids
        // stacking a second show.
        if (!isFinishing() && !errorDialog.isShowing()) {
            errorDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Every path reaches super.onActivityResult exactly
        // once.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10001:
                    if (data != null && data.getExtras() != null) {
                        data.getExtras().getString("result");
                        // A 10001 result with extras requests the scan data again from the stored
                        // fields, calls super, and returns early.
                        getServerData();
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                    }
                case 10003:
                    if (bookScanResultVideoListFragment != null)
                        bookScanResultVideoListFragment.refreshVideoStatus();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void OnRetryClick() {
        // Retry reruns the same request using the values stored from the intent.
        getServerData();
    }


    @Override
    protected void onDestroy() {
        // Each dialog is dismissed and its field cleared, so no window stays attached or keeps a
        // reference once the activity is destroyed.
        if (errorDialog != null) {
            errorDialog.dismiss();
            errorDialog = null;
        }
        if (noPowerErrorDialog != null) {
            noPowerErrorDialog.dismiss();
            noPowerErrorDialog = null;
        }
        if (commonStarDialog != null) {
            commonStarDialog.disMissDialog();
            commonStarDialog = null;
        }
        if (commonNoStarDialog != null) {
            commonNoStarDialog.disMissDialog();
            commonNoStarDialog = null;
        }
        if (comStudyDialog != null) {
            comStudyDialog.closeDialog();
            comStudyDialog = null;
        }
        if (commonAioShareDialog != null) {
            commonAioShareDialog.disMissDialog();
            commonAioShareDialog = null;
        }
        // Stops the @Subscribe handlers below from receiving further events after destruction.
        EventBus.getDefault().unregister(this);
        ThirdInit.uploadAllFiles(false);

        super.onDestroy();
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoPlayFinishEvent event) {
        // A finished video triggers a task-info request for its parent and child ids. The answer
        // comes back in showTaskInfo, which decides on the dialogs.
        mPresenter.getTaskInfo(event.parent_uuid,event.child_uuid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AiTeacherJumpBean event) {
        // Returning from the AI teacher flow performs the jump with the stored resultBean.
        realJump();
    }


    /**
     * The share action builds a new share dialog each time and replaces the field. After the
     * dialog is set up, share info is requested for the carrier id, and the popup is reported to
     * the presenter by task uuid.
     */
    public void showCommonStarDialog(TaskInfoBean taskInfoBean) {
        commonStarDialog = new CommonAioStarDialog(BookScanResultMainActivity.this);
        commonStarDialog.initDialog(taskInfoBean, "ocr_result", bean -> {
            commonAioShareDialog = new CommonAioShareDialog(BookScanResultMainActivity.this,BookScanResultMainActivity.this, com.garrora.publish.common.R.style.DialogTheme,"pop_up_1star");
            commonAioShareDialog.setShareBean(bean);
            commonAioShareDialog.initDialog();
        });
        ShareBean shareBean = new ShareBean();
        shareBean.unionid = taskInfoBean.carrier_id;
        mPresenter.getShareInfo(shareBean);
        PopupSucPostBean popupSucBean = new PopupSucPostBean();
        popupSucBean.user_task_uuid = taskInfoBean.user_task_uuid;
        mPresenter.popupSuccess(popupSucBean);
    }

    public void showCommonNoStarDialog(TaskInfoBean taskInfoBean, CardDetailBean cardDetailBean) {
        commonNoStarDialog = new CommonAioNoStarDialog(BookScanResultMainActivity.this);
        // The title comes from popup_detail, which showTaskInfo has already checked is non-null on
        // its way here.
        commonNoStarDialog.initDialog(taskInfoBean, taskInfoBean.popup_detail.title, "ocr_result", bean -> {
            commonAioShareDialog = new CommonAioShareDialog(BookScanResultMainActivity.this,BookScanResultMainActivity.this, com.garrora.publish.common.R.style.DialogTheme,"pop_up_1star");
            commonAioShareDialog.setShareBean(bean);
            commonAioShareDialog.initDialog();
        });
        ShareBean shareBean = new ShareBean();
        shareBean.unionid = taskInfoBean.carrier_id;
        mPresenter.getShareInfo(shareBean);
        PopupSucPostBean popupSucBean = new PopupSucPostBean();
        popupSucBean.user_task_uuid = taskInfoBean.user_task_uuid;
        mPresenter.popupSuccess(popupSucBean);
    }

    /**
     * Reads subTask.popup_detail, which showSubTaskDialog has already checked is non-null. Outside
     * touches and back cannot close the dialog, and the popup is then reported by the sub task's
     * own uuid.
     */
    public void showCompliteStudyDialog(TaskInfoBean taskInfoBean, TaskInfoBean.SubTask subTask) {
        comStudyDialog = new CommonAccomplishStudyTaskDiaog(BookScanResultMainActivity.this);
        comStudyDialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
        comStudyDialog.setData(subTask.popup_detail.title, subTask.popup_detail.detail, subTask.popup_detail.jump_url);
        comStudyDialog.show();
        PopupSucPostBean popupSucBean = new PopupSucPostBean();
        popupSucBean.user_task_uuid = subTask.user_task_uuid;
        mPresenter.popupSuccess(popupSucBean);
    }

    public void showSubTaskDialog(TaskInfoBean taskInfoBean, TaskInfoBean.SubTask subTask) {
        if (subTask != null) {
            if (isShowSubDialog(subTask)) {
                if (null != subTask.popup_detail) {
                    // After the cast to int, popup_type 1 does nothing, 2 shows the study-complete
                    // dialog, and other values are ignored.
                    int popup_type = (int) subTask.popup_detail.popup_type;
                    switch (popup_type) {
                        case 1:
                            break;
                        case 2:
                            showCompliteStudyDialog(taskInfoBean, subTask);
                            break;
                    }
                }
            }
        }
    }

    public void showParentTaskDialog(TaskInfoBean taskInfoBean, TaskInfoBean.PopupDetail popupDetail) {
        // Only popup_type 1 is acted on. Card type "2" opens the star dialog, "1" the no-star
        // dialog, and any other card type shows nothing.
        if (popupDetail.popup_type == 1) {
            if (popupDetail.card_detail != null) {
                String card_type = popupDetail.card_detail.card_type;
                if ("2".equals(card_type)) {
                    showCommonStarDialog(taskInfoBean);
                } else if ("1".equals(card_type)) {
                    showCommonNoStarDialog(taskInfoBean, popupDetail.card_detail);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /*
     * Wraps the activity, clicked view and join point in its state array, so that when the click
     * aspect proceeds, run() executes the activity's onClick body.
     */
    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1 (Object[] args) {
            super (args);
        }

        @Override
        public Object run (Object[] args) {
            BookScanResultMainActivity.onClick_aroundBody0 ((BookScanResultMainActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
            return null;
        }
    }
}
