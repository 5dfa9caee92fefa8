/*
 * Drives the main book-shelf screen: a RecyclerView of mixed rows, with feature shortcuts,
 * banners, a learning-task card, section markers and the user's books, plus a header with avatar,
 * nickname, rank and an achievement animation. MainStudyFragmentPresenter does the loading and
 * hands results back through the MainStudyFgContact.View callbacks. On internal channels the flow
 * is getLearnTask, then showLearnTask, then getServerData, then getBookList(1), then
 * onBookListSuccess, which rebuilds the list. External channels skip the task step. Login changes,
 * EventBus events, pull-to-refresh and onResume all feed into that flow. A chain of dialogs runs
 * in order: the VIP dialog, the level-up or rank popover, the first-use guide, and then the
 * gift-config request. Layout, empty art and feature lists differ by SdkChannel: WX, XS, or any
 * other channel.
 */
package com.garrora.publish.course.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.garrora.publish.common.base.BaseFragment;
import com.garrora.publish.common.bean.BannerBean;
import com.garrora.publish.common.bean.BookLottieResourceExtension;
import com.garrora.publish.common.bean.TaskFinishBean;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.config.BookCloudControlManager;
import com.garrora.publish.common.dialog.BaseCommonOneActionListener;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.common.dialog.CommonCheckUserRoleDialog;
import com.garrora.publish.common.dialog.CommonMsgOneBtnDialog;
import com.garrora.publish.common.dialogs.CommonDialogButton;
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener;
import com.garrora.publish.common.dialogs.CommonNotificationDialog;
import com.garrora.publish.common.event.UpdateAllBookDataEvent;
import com.garrora.publish.common.event.UpdateBookDataEvent;
import com.garrora.publish.common.event.UpdateBookShelfEvent;
import com.garrora.publish.common.event.UserLoginEvent;
import com.garrora.publish.common.jump.OpenBookCallback;
import com.garrora.publish.common.network.config.UrlConfig;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.pag.enums.PagTransitionEnums;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.trigger.XsDialogTrigger;
import com.garrora.publish.common.user.listener.BookUserAccountStatusListener;
import com.garrora.publish.common.utils.CloudConfigUtil;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.common.utils.LottieSafeLoader;
import com.garrora.publish.common.utils.PagUtils;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.utils.data.listener.OnViewClickListener;
import com.garrora.publish.common.utils.permission.PermissionUtils;
import com.garrora.publish.common.utils.permission.config.PermissionStr;
import com.garrora.publish.common.views.CircleImageView;
import com.garrora.publish.common.views.LottieStatusView;
import com.garrora.publish.course.BookShelfJumpKit;
import com.garrora.publish.course.R;
import com.garrora.publish.course.adapter.BookMainListAdapter;
import com.garrora.publish.course.bean.MyLevelRankingBean;
import com.garrora.publish.course.bean.PopoverBean;
import com.garrora.publish.course.bean.ShelfGiftConfigBean;
import com.garrora.publish.course.bean.ShelfPlanBean;
import com.garrora.publish.course.bean.ShelfTaskBean;
import com.garrora.publish.course.bean.ShelfTaskRewardBean;
import com.garrora.publish.course.bean.ShelfUserAskCheck;
import com.garrora.publish.course.bean.StudyInfoBean;
import com.garrora.publish.course.bean.StudyPagListBean;
import com.garrora.publish.course.bean.TopFeatureBean;
import com.garrora.publish.course.constant.MainStudyFgContact;
import com.garrora.publish.course.dialog.DeletePopupWindow;
import com.garrora.publish.course.track.AiTeacherTrackUtil;
import com.garrora.publish.course.track.ShelfTrack;
import com.garrora.publish.course.track.XSShelfTrack;
import com.garrora.publish.course.widget.BookBannerView;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.hostAbility.BookStageManager;
import com.garrora.publish.framework.hostAbility.config.SdkChannel;
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkCallingHostWx;
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkJump;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ActivityUtils;
import com.garrora.publish.framework.utils.FontUtils;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.lib.img.ImageLoadingUtil;
import com.garrora.ssw.lib.SswSdk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.libpag.PAGFile;
import org.libpag.PAGText;
import org.libpag.PAGView;

/**
 * Serves as the presenter's view, the click target for the status view's retry, and an EventBus
 * subscriber. All view fields are bound in createView, so callbacks that arrive before it runs
 * would find them null.
 */
public class MainShelfFragment extends BaseFragment<MainStudyFragmentPresenter>
        implements MainStudyFgContact.View, View.OnClickListener, OnViewClickListener {

    /**
     * Uses the runtime class's simple name, so every log line from this screen carries that name
     * as its tag.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Set by UserLoginEvent and consumed once in resumeStudyData, which then reloads the ranking
     * header on internal channels.
     */
    private boolean needRefresh;
    /**
     * The page the next getBookList result is treated as. getServerData resets it to 1, and it
     * only moves forward when a page returns at least 2000 books.
     */
    private int currentPage = 1;
    /**
     * True once a page returns fewer than 2000 books, or returns no books. It selects between
     * finishLoadMore and finishLoadMoreWithNoMoreData.
     */
    private boolean isNoMoreData;

    private TextView mainShelfMyShelfText;
    private View mainShelfNoLoginLayout, mainShelfTouristDefault;
    private LottieStatusView mainShelfLottie;
    private RecyclerView mainShelfRcy;
    private SmartRefreshLayout mainShelfSrfResult;
    private BookMainListAdapter bookShelfListAdapter;
    /**
     * Starts true so the first qualifying resume does a full getTaskData load. It is cleared
     * afterwards, and a book click also clears it, so returning from a book only runs the lighter
     * async task refresh instead of rebuilding the list.
     */
    private boolean isAbleRefreshAllBookList = true;
    private CircleImageView myHead;
    private View spaceTop;
    private View studyMyachi;
    private View mainShelfTitle;
    private View guideBtn;
    private View guideView;
    private TextView learnUserName;
    private LottieAnimationView learnSelfChengJiu;
    private TextView learnUserRank;
    private ImageView mainFragmentTopBg;

    private RecyclerView.LayoutManager shelfRcyLayoutManager;
    private MultipleStatusView mainShelfMultipleStatusView;
    private BaseDialog guideDialog;
    private ShelfDialog shelfDialog;
    private ShelfVipDialog shelfVipDialog;
    private DeletePopupWindow deletePopupWindow;
    /**
     * Gate for the level-up and rank popover. The only assignment in this class sets it true, in
     * the TaskFinishBean handler, so once an event arrives it stays true for this fragment.
     */
    private boolean couldShowLevelUpDialog;
    private PAGView floatPag;
    private LinearLayout noLoginEleContainer;
    /**
     * Reward animation entries rebuilt by checkPagList for each task reward. It is cleared before
     * each rebuild, so rewards never accumulate across claims.
     */
    private List<StudyPagListBean> pagList = new ArrayList<>();
    /**
     * The BookData from the last first-page load. The listen-feature click reads book_unionid from
     * it, so a first page must have loaded before that shortcut is used.
     */
    private StudyInfoBean.BookData currentBookData;
    /**
     * "1" when the last first page had books, "0" otherwise, or "0" before any load. onResume
     * passes it to page-show tracking.
     */
    private String userActivateStatus = "0";

    /**
     * The latest task result from getLearnTask or the async refresh. The first-page build turns it
     * into the -4 row.
     */
    private ShelfTaskBean shelfTaskBean;
    private ConstraintLayout mainFragmentShelfRootView;

    /**
     * The source of the last clicked book row. It is passed to getBookDetail when an
     * UpdateBookDataEvent asks to refresh one book.
     */
    private int currentSource;

    @Override
    protected boolean registerEventBus() {
        // Opting in lets the @Subscribe handlers below receive events. onDestroy unregisters this
        // fragment directly.
        return true;
    }

    @Override
    protected int getLayoutId() {
        // The footer text is a static field, so this assignment affects every ClassicsFooter built
        // afterwards, not only this screen's. It is set before the layout is inflated so this
        // screen's footer picks it up.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了";
        return R.layout.main_fragment_shelf;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected MainStudyFragmentPresenter getPresenter() {
        // Creates the presenter bound to this view. Every mPresenter call in this class goes
        // through it.
        return new MainStudyFragmentPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The listener is registered here, before createView binds any views. For that reason
        // loginStatusChanged wraps its view access in a catch.
        super.onCreate(savedInstanceState);
        BookLogger.i(TAG, TAG + "onCreate");
        // Paired with unRegisterUserStatusListener in onDestroy, which uses the same
        // mUserAccountStatusListener instance.
        registerUserStatusListener();
    }

    @Override
    public void onStop() {
        super.onStop();
        BookLogger.i(TAG, TAG + "onStop");
    }

    /**
     * Shows the level-up or rank-reward dialog from the stored popoverBean. When there is nothing
     * to show it moves straight on to checkGuideView. When a dialog is shown, the guide check
     * waits until that dialog's close callback runs.
     */
    private void showPopOverDialog() {
        BookLogger.i(TAG, TAG + "showPopOverDialog");
        // Returns without clearing popoverBean. The pending bean is only picked up again when
        // showPopOverList runs and calls this method.
        if (!isVisible()) {
            return;
        }
        if ((popoverBean != null) && (popoverBean.level_upgrade != null || popoverBean.rank_reward_list != null)) {
            // A level_upgrade with sort 0 counts as nothing to show. Example: level_upgrade.sort 0
            // with an empty rank list takes the else branch and goes directly to the guide check.
            if ((ObjectUtils.isNotEmpty(popoverBean.level_upgrade) && popoverBean.level_upgrade.sort != 0)
                    || ObjectUtils.isNotEmpty(popoverBean.rank_reward_list)) {
                shelfDialog = new ShelfDialog();
                try {
                    shelfDialog.initDialog(requireContext(), popoverBean, new ShelfDialog.OnDialogShow() {
                        @SuppressLint("CheckResult")
                        @Override
                        public void show(int type, String level_id) {
                            // Reports the shown popover to the server, using the type and level id
                            // the dialog supplies.
                            mPresenter.popOverShown(level_id, type);
                        }

                        @Override
                        public void close() {
                            // Clearing the field must happen before checkGuideView, because
                            // checkGuideView returns at once while shelfDialog is non-null.
                            shelfDialog = null;
                            BookLogger.i(TAG, TAG + "showPopOverDialog close");
                            checkGuideView();
                        }
                    });
                } catch (Exception exception) {
                    BookLogger.e(TAG, exception.getMessage());
                }

                // Cleared even when initDialog throws, so the same popover is not offered again.
                popoverBean = null;
            } else {
                checkGuideView();
                BookLogger.i(TAG, TAG + "showPopOverDialog else");
            }
        } else {
            checkGuideView();
            BookLogger.i(TAG, TAG + "showPopOverDialog else2");
        }
    }

    @Override
    public void onResume() {
        // Both refreshes and tracking run on every resume. userActivateStatus still reflects the
        // previous first-page load, and on the very first resume it is the default "0".
        BookLogger.i(TAG, TAG + "onResume");
        super.onResume();
        // Decides between the tourist placeholder and the shelf, then between a full reload and an
        // async task refresh.
        resumeStudyData();
        ShelfTrack.pvLearnBottomLearnTabTrack(userActivateStatus);
        XSShelfTrack.bookTabClicked();
        XSShelfTrack.bookPageShow(userActivateStatus);
    }

    /**
     * On internal channels it reloads the task first, and showLearnTask then reloads the book
     * list. External channels load the book list directly. The cocos component list is refreshed
     * either way. Pull-to-refresh, login and UpdateBookShelfEvent all use this path.
     */
    private void refreshData() {
        // mPresenter may still be null when a login callback arrives early, so the whole refresh
        // is skipped in that case.
        if (mPresenter != null) {
            if (!BookStageHelper.isChannelExternal()) {
                mPresenter.getLearnTask();
            } else {
                getServerData();
            }
            mPresenter.getCocosComponentList();
        }
    }

    /**
     * Called from the user-status listener. Login reloads the data and shows the shelf; logout
     * swaps in the tourist placeholder.
     */
    private void loginStatusChanged(boolean isLogined) {
        try {
            if (isLogined) {
                refreshData();
                mainShelfMultipleStatusView.setVisibility(View.VISIBLE);
                mainShelfTouristDefault.setVisibility(View.INVISIBLE);
            } else {
                mainShelfMultipleStatusView.setVisibility(View.INVISIBLE);
                mainShelfTouristDefault.setVisibility(View.VISIBLE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every resume. It first consumes a pending ranking refresh, then picks the visible
     * container from the login or tourist state. It then loads data and finally re-sends exposure
     * tracking for the rows currently on screen.
     */
    private void resumeStudyData() {
        // A one-shot flag, reset before use so later resumes do not refetch the ranking again.
        if (needRefresh) {
            needRefresh = false;
            if (!BookStageHelper.isChannelExternal()) {
                mPresenter.getMyRanking();
            }
        }
        // External channels decide by login state, while internal channels decide by tourist
        // state.
        if (BookStageHelper.isChannelExternal()) {
            if (!BookUserManager.getInstance().isLogin()) {
                mainShelfMultipleStatusView.setVisibility(View.INVISIBLE);
                mainShelfTouristDefault.setVisibility(View.VISIBLE);
                BookLogger.i(TAG, TAG + "sdk登录体验界面");
                // On WX the logged-out placeholder also gets banners, which arrive in
                // onSdkBannerSuccess.
                if (BookStageHelper.getBookSdkChannel() == SdkChannel.WX) {
                    mPresenter.getBannerData(true, null);
                }
                // Returning here skips the list load and the exposure tracking, because the shelf
                // is hidden.
                return;
            } else {
                mainShelfMultipleStatusView.setVisibility(View.VISIBLE);
                mainShelfTouristDefault.setVisibility(View.INVISIBLE);
                BookLogger.i(TAG, TAG + "sdk已登录界面");
            }
        } else {
            if (BookUserManager.getInstance().isTourist()) {
                mainShelfMultipleStatusView.setVisibility(View.INVISIBLE);
                mainShelfTouristDefault.setVisibility(View.VISIBLE);
                return;
            } else {
                mainShelfMultipleStatusView.setVisibility(View.VISIBLE);
                mainShelfTouristDefault.setVisibility(View.INVISIBLE);
            }
        }
        BookLogger.i(TAG, "isAbleRefreshAllBookList:" + isAbleRefreshAllBookList);
        // The first qualifying resume does the full load. Later resumes only refresh the task card
        // in place on internal channels, so the list and its scroll position are kept.
        if (isAbleRefreshAllBookList) {
            getTaskData();
            isAbleRefreshAllBookList = false;
        } else {
            if (!BookStageHelper.isChannelExternal()) {
                mPresenter.getLearnTaskAsync();
            }
        }
        // Caches the layout manager; the idle-scroll tracking depends on this field being set. The
        // casts assume the RecyclerView uses a LinearLayoutManager.
        shelfRcyLayoutManager = mainShelfRcy.getLayoutManager();
        if (shelfRcyLayoutManager != null) {
            // Walks indexes from the first visible position up to, but not including, the last
            // visible position. Example: first 2 and last 5 visit rows 2, 3 and 4.
            for (int i = ((LinearLayoutManager) shelfRcyLayoutManager).findFirstVisibleItemPosition(); i < ((LinearLayoutManager) shelfRcyLayoutManager).findLastVisibleItemPosition(); i++) {
                // The bounds check drops NO_POSITION (-1), which RecyclerView returns when nothing
                // is laid out, as well as any index past the current list.
                if (i >= 0 && i < (bookShelfListAdapter.getList().size())) {
                    if (bookShelfListAdapter.getList().get(i) != null) {
                        // Every row in the adapter list is a BookList, including synthetic rows,
                        // so the cast always holds. Synthetic rows are tracked with whatever book
                        // fields they carry.
                        StudyInfoBean.BookData.BookList bookList = ((StudyInfoBean.BookData.BookList) bookShelfListAdapter.getList().get(i));
                        CommonAioTrackUtil.learnBookSkuShowTrack(bookList.unionid, bookList.column_title,
                                bookList.show_grade, bookList.show_subject, bookList.show_semester, bookList.learn_status, bookList.is_expire);
                        XSShelfTrack.learnBookSkuShowTrack(bookList.bookid,bookList.unionid, bookList.column_title, bookList.show_grade, bookList.show_subject,
                                bookList.show_semester, bookList.learn_status, bookList.is_expire);
                    }
                }
            }
        }
    }

    @Override
    protected void createView(View view) {
        // Only logged-in internal users get the ranking header; the result arrives in
        // showMyRanking.
        if (!BookUserManager.getInstance().isTourist() && !BookStageHelper.isChannelExternal()) {
            mPresenter.getMyRanking();
        }
        mPresenter.getCocosComponentList();
        mainShelfTouristDefault = view.findViewById(R.id.main_shelf_tourist_default);
        mainShelfNoLoginLayout = view.findViewById(R.id.main_shelf_tourist_default_inner);
        TextView activate = view.findViewById(R.id.activate);
        activate.setText(getResources().getString(R.string.main_shelf_login_experience));
        ImageView emptyImage = view.findViewById(R.id.list_empty_image);
        // Login entry from the placeholder. External channels ask the host to open its login, and
        // internal channels route to the login activity with from-key 3.
        mainShelfNoLoginLayout.setOnClickListener(v -> {
            if (BookStageHelper.isChannelExternal()) {
                // With no network config on an external channel the tap does nothing.
                if (BookStageHelper.getNetWorkConfig() != null) {
                    BookStageHelper.getNetWorkConfig().postSdkOpenLogin();
                }
            } else {
                ARouter.getInstance().build("/user/LoginActivity").withInt("main_intent_from_key", 3).navigation();
            }
        });
        floatPag = view.findViewById(R.id.floatPag);
        mainShelfMyShelfText = view.findViewById(R.id.main_shelf_my_shelf);
        mainShelfMyShelfText.setTypeface(FontUtils.getTypefaceSourceHanSerifCNBold());
        mainShelfLottie = view.findViewById(R.id.main_shelf_lottie);
        mainShelfRcy = view.findViewById(R.id.main_shelf_rcy);
        mainShelfSrfResult = view.findViewById(R.id.main_shelf_srf_result);
        myHead = view.findViewById(R.id.myHead);
        spaceTop = view.findViewById(R.id.spaceTop);
        studyMyachi = view.findViewById(R.id.studyMyachi);
        mainShelfTitle = view.findViewById(R.id.main_shelf_title);
        learnUserName = view.findViewById(R.id.learnUserName);
        learnSelfChengJiu = view.findViewById(R.id.learnSelfChengJiu);
        learnUserRank = view.findViewById(R.id.learnUserRank);
        mainShelfMultipleStatusView = view.findViewById(R.id.main_shelf_status_view);
        noLoginEleContainer = view.findViewById(R.id.no_login_element_container);
        mainFragmentShelfRootView = view.findViewById(R.id.main_fragment_shelf_root_view);
        mainFragmentTopBg = view.findViewById(R.id.main_fragment_top_bg);
        // External channels hide the achievement entry and the title from the start; showMyRanking
        // applies the same rule again when data arrives.
        studyMyachi.setVisibility(BookStageHelper.isChannelExternal() ? View.GONE : View.VISIBLE);
        mainShelfTitle.setVisibility(BookStageHelper.isChannelExternal() ? View.GONE : View.VISIBLE);
        // Installed before playReward ever sets an animation URL on this view.
        LottieSafeLoader.INSTANCE.setSafeFailureListener(learnSelfChengJiu);
        // XS sits flush against the top with a transparent root and no top background, and its
        // placeholder is offset 8dp. Other channels use a 4dp offset for the shelf, 40dp for the
        // placeholder, and a solid background color.
        if (BookStageHelper.getBookSdkChannel() == SdkChannel.XS) {
            ViewGroup.LayoutParams layoutParams = mainShelfMultipleStatusView.getLayoutParams();
            // The margins are only adjusted when the parent is a ConstraintLayout, which is the
            // only layout-params type these casts accept.
            if (layoutParams != null && layoutParams instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) layoutParams).topMargin = ScreenUtil.dip2px(0);
            }
            activate.setBackgroundResource(R.drawable.study_book_link_dialog_button_bg_xs);
            mainFragmentShelfRootView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.common_color_transparent));
            mainFragmentTopBg.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams1 = mainShelfTouristDefault.getLayoutParams();
            if (layoutParams1 != null && layoutParams1 instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) layoutParams1).topMargin = ScreenUtil.dip2px(8);
            }
        } else {
            ViewGroup.LayoutParams layoutParams = mainShelfMultipleStatusView.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) layoutParams).topMargin = ScreenUtil.dip2px(4);
            }
            activate.setBackgroundResource(R.drawable.study_book_link_dialog_button_bg);
            mainFragmentShelfRootView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.common_color_f6f7f7));
            mainFragmentTopBg.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams1 = mainShelfTouristDefault.getLayoutParams();
            if (layoutParams1 != null && layoutParams1 instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) layoutParams1).topMargin = ScreenUtil.dip2px(40);
            }
        }
        // Empty-state art differs per channel, with the third image as the fallback for any
        // channel other than WX and XS.
        if (BookStageHelper.getBookSdkChannel() == SdkChannel.WX) {
            emptyImage.setImageResource(R.drawable.icon_default_active_new);
        } else if (BookStageHelper.getBookSdkChannel() == SdkChannel.XS) {
            emptyImage.setImageResource(R.drawable.main_shelf_empty_book_scan_bg);
        } else {
            emptyImage.setImageResource(R.drawable.icon_default_active);
        }
        mainShelfMultipleStatusView.setOnViewClickListener(this);
        // The loading state lasts until getFirstPageBookListsData calls showContentView or a
        // failure calls showErrorView.
        showLoadingView();
        mainShelfSrfResult.setOnRefreshListener(refreshLayout -> refreshData());

        // Handles taps on the task-reward and top-feature rows that the adapter renders.
        BookMainListAdapter.OnTaskRewardListener onTaskRewardListener = new BookMainListAdapter.OnTaskRewardListener() {

            @Override
            public void onTaskRewardReceive(int id) {
                // The claim result comes back in showTaskReward.
                mPresenter.getTaskReward(id);
            }

            // Dispatches on the tile's displayed title. The case strings have to match the texts
            // that featuresDataPreset puts into TopFeatureBean exactly, and any title that matches
            // no case is ignored.
            @Override
            public void onFeatureClick(String title) {
                if (ObjectUtils.isEmpty(title)) {
                    return;
                }
                // The trigger is cleared before every feature action, including titles that match
                // no case.
                XsDialogTrigger.INSTANCE.clear();
                switch (title) {
                    case "扫码学习":
                        BookLogger.i(TAG, "点击-扫码学习");
                        // Scan learning asks for the camera first; the camera activity opens only
                        // after it is granted.
                        intPermission();
                        ShelfTrack.clickLearnTopScanTrack();
                        XSShelfTrack.bookPageScanClick();
                        break;
                    case "探索发现":
                        BookLogger.i(TAG, "点击-探索发现");
                        ARouter.getInstance().build("/discover/DiscoverFeedActivity").navigation();
                        break;
                    case "激活商品":
                        BookLogger.i(TAG, "点击-激活商品");
                        // The activation flow also goes through a camera grant before opening the
                        // camera activity with its own screen name.
                        initPermission(10007);
                        ShelfTrack.clickLearnTopActiveTrack();
                        XSShelfTrack.bookPageActivateClick();
                        break;
                    case "拍照讲题":
                        BookLogger.i(TAG, "点击-拍照讲题");
                        ShelfTrack.intelClick();
                        initPermission();
                        break;
                    case "智能批改":
                        BookLogger.i(TAG, "点击-智能批改");
                        intPermissionCamera();
                        ShelfTrack.clickLearnTopPhotoTrack();
                        break;
                    case "随时问":
                        BookLogger.i(TAG, title);
                        // Ask-anytime checks the user's service first. showAskUserServiceCheck
                        // then requests the camera or shows the reason it is unavailable.
                        mPresenter.getUserServiceCheck();
                        break;
                    case "学习资料":
                        ARouter.getInstance()
                                .build("/course/PdfBrowseAndDownLoadFirstActivity")
                                .withInt("CONTINUE_JUMP_NEXT_TASK", 0)
                                .navigation();
                        break;
                    // Reads book_unionid from currentBookData, which is only set after a first
                    // page has loaded.
                    case "熏听磨耳朵":
                        ARouter.getInstance()
                                .build("/mk/RedNoseActivity")
                                .withString("key_level_id", currentBookData.book_unionid)
                                .withString("studycontent_intent_from_key", "homepage")
                                .navigation();
                        break;
                    default:
                        break;
                }
            }
        };

        bookShelfListAdapter = new BookMainListAdapter(getActivity(), mainShelfRcy, onTaskRewardListener);
        // Only rows of type 0 open a book. All other row types are ignored here, apart from the
        // tracking-flag and source updates.
        bookShelfListAdapter.setOnItemClickListener((view1, position) -> {
            // Clearing this flag means that returning from the opened book triggers only the async
            // task refresh, not a full rebuild.
            isAbleRefreshAllBookList = false;
            StudyInfoBean.BookData.BookList item = bookShelfListAdapter.getList().get(position);
            // Stored so that a later UpdateBookDataEvent can fetch this book's details with the
            // same source.
            currentSource = item.source;
            if (item != null) {
                BookLogger.i(TAG, "书籍名称：" + item.column_title + " " +
                        "cover: " + CommonUtil.getAliPicUrl(item.column_img, 0, 0) + " page_style " + item.page_style);
            }
            if (item.type == 0) {
                // Tracking errors are swallowed so they can never stop the book from opening. The
                // plan flag is sent as "1" when hasPlan finds this book, else "2".
                try {
                    AiTeacherTrackUtil.learnBookSkuClickTrack(item.unionid, item.column_title,
                            item.show_grade, item.show_subject, item.show_semester, item.learn_status, item.is_expire, hasPlan(item.unionid) ? "1" : "2");
                    XSShelfTrack.bookPageCardClick(item.bookid,item.unionid, item.column_title,
                            item.show_grade, item.show_subject, item.show_semester, item.learn_status, item.is_expire, hasPlan(item.unionid) ? "1" : "2");
                } catch (Exception e) {
                }
                ShelfTrack.studyContentTrack("书架tab");
                // A non-empty alert_message blocks opening and shows that server text in a
                // one-button dialog instead.
                if (!TextUtils.isEmpty(item.alert_message)) {
                    showBookDialog(item.alert_message);
                    return;
                }
                BookShelfJumpKit.INSTANCE.openBook(item, new OpenBookCallback() {
                    @Override
                    public void onResult(int code, String msg) {
                        // Only result code 1003 is handled here, by showing the unsupported-book
                        // dialog; every other code is ignored.
                        if(code == 1003) {
                            noSupportBookDialog();
                        }
                    }
                });
            }
        });
        // Offers an external link from the SDK banner to both host stage interfaces. Whichever are
        // registered receive it, and if both are registered both are asked to open it.
        bookShelfListAdapter.setOnSdkBannerOutLinkListener(url -> {
            IPBStageSdkJump iPBStageSdkJump = BookStageManager.INSTANCE.getStage(IPBStageSdkJump.class);
            if (iPBStageSdkJump != null) {
                iPBStageSdkJump.openExternalUrl(url);
            }
            IPBStageSdkCallingHostWx iPBStageSdkCallingHostWx = BookStageManager.INSTANCE.getStage(IPBStageSdkCallingHostWx.class);
            if (iPBStageSdkCallingHostWx != null) {
                iPBStageSdkCallingHostWx.openExternalUrl(url);
            }
        });
        // Long-press removal is only wired up for the business-host channel, so other channels
        // have no delete popup.
        if (BookStageHelper.isChannelBusinessHost()) {
            bookShelfListAdapter.setOnItemLongClickListener((view12, position) -> {
                BookLogger.i(TAG, "onItemLongClick position:" + position);
                // Rows without a lineView child are not deletable. Returning false leaves the long
                // press unconsumed.
                View findViewById = view12.findViewById(R.id.lineView);
                if (findViewById == null) {
                    return false;
                }
                // Default hint shown in the confirm dialog. It is dropped when the book has a
                // recommend_tag, which leaves the dialog with its title only.
                String recommend = "移出图书后在「我的-已删图书」可再次找到";
                try {
                    StudyInfoBean.BookData.BookList item = bookShelfListAdapter.getList().get(position);
                    if (!TextUtils.isEmpty(item.recommend_tag)) {
                        recommend = "";
                    }
                    // The tracking labels come from two flags: is_expire "0" means not expired and
                    // anything else means expired, and learn_status "2" means completed and
                    // anything else means not completed.
                    String time = "0".equals(item.is_expire) ? "未过期" : "已过期";
                    String complete = "2".equals(item.learn_status) ? "已完成" : "未完成";
                    ShelfTrack.clickLearnTopMoveOutTrack(time, complete);
                    XSShelfTrack.bookPageCarddeleteClick("0".equals(item.is_expire) ? "未过期" : "已过期","2".equals(item.learn_status) ? "已完成" : "未完成",item.column_title);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String finalRecommend = recommend;
                // The popup is anchored to the pressed row, and its delete callback receives the
                // position passed to show below.
                deletePopupWindow = new DeletePopupWindow(requireContext(), view12, new DeletePopupWindow.IOnDeleteListener() {
                    @Override
                    public void onDelete(int itemPosition) {
                        // Button ids 0 and 1 are the values the click listener receives as which.
                        ArrayList<CommonDialogButton> buttonList = new ArrayList<>();
                        buttonList.add(new CommonDialogButton("取消", 0, false));
                        buttonList.add(new CommonDialogButton("确定", 1, true));

                        CommonNotificationDialog dialog;
                        CommonDialogButtonCLickListener commonDialogButtonCLickListener = (which, dialog12) -> {
                            if (which == 1) {
                                // The list may have been replaced while the dialog was open, so
                                // the position is checked again and an out-of-range index just
                                // closes the dialog.
                                if (itemPosition >= bookShelfListAdapter.getList().size()) {
                                    dialog12.dismiss();
                                    return;
                                }
                                StudyInfoBean.BookData.BookList item = bookShelfListAdapter.getList().get(itemPosition);
                                // Deletion runs by unionid. showDeleteBookSuccess reloads
                                // everything, and showDeleteBookFail shows a toast.
                                mPresenter.deteleBook(item.unionid);
                                ShelfTrack.clickLearnTopMoveOutSureTrack(item.unionid, "0".equals(item.is_expire) ? "未过期" : "已过期", "2".equals(item.learn_status) ? "已完成" : "未完成", "图书管理页");
                                XSShelfTrack.bookPageCarddeletefloatClick(item.unionid,"2".equals(item.learn_status) ? "已完成" : "未完成","0".equals(item.is_expire) ? "未过期" : "已过期", "图书管理页");
                                dialog12.dismiss();   // 如果用户选择确定，则删除
                            } else if (which == 0) {
                                dialog12.dismiss();
                            }
                        };
                        if (TextUtils.isEmpty(finalRecommend)) {
                            dialog = CommonNotificationDialog.Companion.newBuilder(requireContext())
                                    .setButtonList(buttonList)
                                    .setButtonListen(commonDialogButtonCLickListener)
                                    .setTitle("确认将图书移出列表？")
                                    .build();
                        } else {
                            dialog = CommonNotificationDialog.Companion.newBuilder(requireContext())
                                    .setButtonList(buttonList)
                                    .setButtonListen(commonDialogButtonCLickListener)
                                    .setDialogContent(finalRecommend)
                                    .setTitle("确认将图书移出列表？")
                                    .build();
                        }

                        // The dialog is built fresh on every delete tap, so this check only guards
                        // against showing the same instance twice.
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    }
                });
                deletePopupWindow.show(position);
                return true;
            });
        }

        mainShelfRcy.setAdapter(bookShelfListAdapter);
        // Turning off change animations lets notifyItemChanged, used by the book-detail and
        // task-card updates, redraw a row without a crossfade. The cast relies on the default
        // animator being a SimpleItemAnimator.
        if (mainShelfRcy.getItemAnimator() != null) {
            ((SimpleItemAnimator) mainShelfRcy.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        mainShelfRcy.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @SuppressLint("CheckResult")
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // State 0 is SCROLL_STATE_IDLE: once scrolling settles, exposure tracking is sent
                // for the rows now in view.
                if (newState == 0) {
                    // The layout manager field is only set in resumeStudyData, so idle scrolls
                    // before a full resume send no tracking.
                    if (shelfRcyLayoutManager != null) {
                        for (int i = ((LinearLayoutManager) shelfRcyLayoutManager).findFirstVisibleItemPosition(); i < ((LinearLayoutManager) shelfRcyLayoutManager).findLastVisibleItemPosition(); i++) {
                            if (bookShelfListAdapter.getList().get(i) != null) {
                                StudyInfoBean.BookData.BookList bookList = ((StudyInfoBean.BookData.BookList) bookShelfListAdapter.getList().get(i));
                                CommonAioTrackUtil.learnBookSkuShowTrack(((StudyInfoBean.BookData.BookList) bookShelfListAdapter.getList().get(i)).unionid,
                                        ((StudyInfoBean.BookData.BookList) bookShelfListAdapter.getList().get(i)).column_title,
                                        ((StudyInfoBean.BookData.BookList) bookShelfListAdapter.getList().get(i)).show_grade,
                                        ((StudyInfoBean.BookData.BookList) bookShelfListAdapter.getList().get(i)).show_subject,
                                        ((StudyInfoBean.BookData.BookList) bookShelfListAdapter.getList().get(i)).show_semester,
                                        ((StudyInfoBean.BookData.BookList) bookShelfListAdapter.getList().get(i)).learn_status,
                                        ((StudyInfoBean.BookData.BookList) bookShelfListAdapter.getList().get(i)).is_expire);
                                XSShelfTrack.learnBookSkuShowTrack(bookList.bookid,bookList.unionid,
                                        ((StudyInfoBean.BookData.BookList) bookShelfListAdapter.getList().get(i)).column_title,
                                        ((StudyInfoBean.BookData.BookList) bookShelfListAdapter.getList().get(i)).show_grade,
                                        ((StudyInfoBean.BookData.BookList) bookShelfListAdapter.getList().get(i)).show_subject,
                                        ((StudyInfoBean.BookData.BookList) bookShelfListAdapter.getList().get(i)).show_semester,
                                        ((StudyInfoBean.BookData.BookList) bookShelfListAdapter.getList().get(i)).learn_status,
                                        ((StudyInfoBean.BookData.BookList) bookShelfListAdapter.getList().get(i)).is_expire);
                            }
                        }
                        // Reaching the final row sends the bottom-of-list exposure events.
                        // Example: with 12 rows, a last visible position of 11 fires them.
                        if (((LinearLayoutManager) shelfRcyLayoutManager).findLastVisibleItemPosition() == bookShelfListAdapter.getList().size() - 1) {
                            CommonAioTrackUtil.showLearnActiveAddTrack();
                            XSShelfTrack.showLearnActiveAddTrack();
                        }
                    }
                } else if (newState == 1) {
                    if (deletePopupWindow != null && deletePopupWindow.isShowing()) {
                        deletePopupWindow.dismiss();
                    }
                }
            }
        });
    }

    /**
     * The last step of the dialog chain. It waits while a reward or level dialog is open, then
     * shows the guide or goes straight to the gift-config request. Either way getShelfGiftConfig
     * is called: immediately, or when the guide is dismissed.
     */
    public void checkGuideView() {
        if (shelfDialog != null) {
            return;
        }
        // The stored flag defaults to true when absent, so the guide appears only when the stored
        // value is false.
        boolean showGuide = BookShareDataManager.getInstance().getBoolean("user_guide_settings", true, 2);
        if (showGuide) {
            mPresenter.getShelfGiftConfig();
        }
        // The second check avoids stacking a new guide over one that is already showing.
        if (!showGuide && (guideDialog == null || !guideDialog.isShowing())) {
            guideDialog = new BaseDialog(requireContext(), R.style.FullScreenDialog);
            guideView = View.inflate(requireContext(), R.layout.shelf_guide_dialog1, null);
            guideDialog.setContentView(guideView);
            guideDialog.setFullscreen();
            guideBtn = guideView.findViewById(R.id.guide_btn);
            guideBtn.setOnClickListener(v -> {
                // The guide button hides the content, dismisses the dialog and stores true, so
                // later checks skip the guide.
                guideView.setVisibility(View.GONE);
                guideDialog.dismiss();
                BookShareDataManager.getInstance().put("user_guide_settings", true, 2);
            });
            // Dismissal covers both the guide button and a back press, so the gift request follows
            // however the guide closes.
            guideDialog.setOnDismissListener(dialog -> {
                    mPresenter.getShelfGiftConfig();
                }
            );
            guideDialog.show();
        }
    }

    /**
     * Reports whether the given book is in any plan. It scans rows whose adapter view type is -4
     * and compares each plan's book_union_id with the given id. Example: a -4 row listing ids A
     * and B returns true for B and false for C.
     */
    private boolean hasPlan(String unionId) {
        List<StudyInfoBean.BookData.BookList> list = bookShelfListAdapter.getList();
        for (int i = 0; i < list.size(); i++) {
            if (bookShelfListAdapter.getItemViewType(i) == -4 && list.get(i).shelfPlanBean != null) {
                List<ShelfPlanBean.PlanBean> planBeans = list.get(i).shelfPlanBean.list;
                for (int j = 0; j < planBeans.size(); j++) {
                    if (unionId.equals(planBeans.get(j).book_union_id)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
    /**
     * Shared by the unsupported-book dialog and the alert dialog. Each call replaces the
     * reference, and onDestroy dismisses only the most recent one.
     */
    private CommonMsgOneBtnDialog touristErrorRequestDialog;

    /**
     * A fixed-text dialog that the user can only close with its button: outside taps and the back
     * key are disabled.
     */
    private void noSupportBookDialog() {
        touristErrorRequestDialog = new CommonMsgOneBtnDialog(getActivity(), getResources().getString(R.string.main_study_no_support_book_dialog),
                getResources().getString(R.string.common_i_konw), new BaseCommonOneActionListener() {
            @Override
            public void onCenterClick(Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        touristErrorRequestDialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
        if (!touristErrorRequestDialog.isShowing()) {
            touristErrorRequestDialog.show();
        }
    }

    /**
     * The same one-button dialog, but it shows the server-provided alert text.
     */
    private void showBookDialog(String errorMsg) {
        touristErrorRequestDialog = new CommonMsgOneBtnDialog(getActivity(), errorMsg,
                getResources().getString(R.string.common_i_konw), new BaseCommonOneActionListener() {
            @Override
            public void onCenterClick(Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        touristErrorRequestDialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
        if (!touristErrorRequestDialog.isShowing()) {
            touristErrorRequestDialog.show();
        }
    }

    /**
     * Called from the status view's error state. It shows loading and reruns the same load that
     * the first resume performs.
     */
    @Override
    public void OnRetryClick() {
        if (mainShelfMultipleStatusView != null) {
            mainShelfMultipleStatusView.showLoading();
        }
        getTaskData();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the dialogs are dismissed, so no event handler can open a new dialog
        // during teardown.
        EventBus.getDefault().unregister(this);
        if (touristErrorRequestDialog != null) {
            touristErrorRequestDialog.dismiss();
        }
        if (mCommonSelectPhotoDialog != null) {
            mCommonSelectPhotoDialog.dismiss();
        }
        if (shelfDialog != null) {
            shelfDialog.disMissDialog();
        }
        if (guideDialog != null) {
            guideDialog.dismiss();
            guideDialog = null;
        }
        if (shelfVipDialog != null) {
            shelfVipDialog.disMissDialog();
        }
        // Removes the listener added in onCreate; skipping this would leave the user manager
        // holding this fragment after it is destroyed.
        BookUserManager.getInstance().unRegisterUserStatusListener(mUserAccountStatusListener);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateBookDataEvent event) {
        // Events without a unionid are ignored. The detail result goes to onBookDetailSuccess,
        // which patches a single row.
        if (event != null && !TextUtils.isEmpty(event.unionid)) {
            mPresenter.getBookDetail(event.unionid, currentSource);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateAllBookDataEvent event) {
        // Only internal channels react; the task reload then leads into the book-list reload.
        if (!BookStageHelper.isChannelExternal()) {
            mPresenter.getLearnTask();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskFinishBean event) {
        BookLogger.d("receive event task is empty");
        // Enables the level-up popover for the next showPopOverList.
        couldShowLevelUpDialog = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserLoginEvent event) {
        // Defers the ranking reload to the next resume instead of fetching while the fragment may
        // be in the background.
        needRefresh = true;
        BookLogger.d("onMessageEvent UserLoginEvent");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateBookShelfEvent event) {
        refreshData();
    }

    @Override
    public void showDeleteBookSuccess() {
        // A delete reloads the whole shelf, because the row indexes shift and the section rows may
        // change.
        getTaskData();
    }

    /**
     * Fills the header from the ranking, or hides the header parts when the ranking is null. The
     * two jump URLs are captured at bind time, so later taps use this ranking's links.
     */
    @Override
    public void showMyRanking(MyLevelRankingBean myRanking) {
        if (myRanking != null) {
            studyMyachi.setVisibility(BookStageHelper.isChannelExternal() ? View.GONE : View.VISIBLE);
            mainShelfTitle.setVisibility(BookStageHelper.isChannelExternal() ? View.GONE : View.VISIBLE);
            spaceTop.setVisibility(View.VISIBLE);
            ImageLoadingUtil.loadImg(requireContext(), myRanking.avatar, myHead);
            studyMyachi.setOnClickListener(v -> {
                ShelfTrack.ownerSpaceClick();
                ARouter.getInstance()
                        .build("/bookcommon/DsWebViewActivity")
                        .withString("web_url_load_key", myRanking.my_jump_url)
                        .navigation();
            });
            String s = myRanking.nickname;
            // Empty names and empty rank labels fall back to fixed placeholder texts.
            if (s == null || s.isEmpty()) {
                s = "学员名称";
            }
            learnUserName.setText(s);
            String r = myRanking.ranking_label;
            if (r == null || r.isEmpty()) {
                r = "暂无排名";
            }
            learnUserRank.setText(r);
            learnUserRank.setOnClickListener(v -> {
                ARouter.getInstance()
                        .build("/bookcommon/DsWebViewActivity")
                        .withString("web_url_load_key", myRanking.ranking_jump_url)
                        .navigation();
            });
            // Writes the avatar and the raw nickname back into the current user info. That is the
            // server value, not the placeholder, so an empty nickname is stored as it came.
            BookUserManager.getInstance().getCurrentUserInfo().setAvatarUrl(myRanking.avatar);
            BookUserManager.getInstance().getCurrentUserInfo().setNickname(myRanking.nickname);
            try {
                // The animation is only loaded while the context's activity is active. Failures
                // are logged and leave the view as it was.
                if (ActivityUtils.isActive(mContext)) {
                    if (!TextUtils.isEmpty(myRanking.level_lottie)
                            && BookLottieResourceExtension.Companion.forFile(myRanking.level_lottie) == BookLottieResourceExtension.JSON
                            || BookLottieResourceExtension.Companion.forFile(myRanking.level_lottie) == BookLottieResourceExtension.ZIP) {
                        // Visible only when the URL's resource type is JSON or ZIP; any other type
                        // hides the view.
                        learnSelfChengJiu.setVisibility(View.VISIBLE);
                        playReward(myRanking.level_lottie);
                    } else {
                        learnSelfChengJiu.setVisibility(View.GONE);
                    }
                }
            } catch (Exception exception) {
                BookLogger.e(TAG, "my page reward lottie fail" + exception.getMessage());
            }
        } else {
            studyMyachi.setVisibility(View.GONE);
            mainShelfTitle.setVisibility(View.GONE);
            spaceTop.setVisibility(View.GONE);
        }
    }

    /**
     * Compares calendar days as "yyyy-MM-dd" strings in the default time zone. Example: 23:59 one
     * day and 00:01 the next format to different strings, so the result is false.
     */
    private boolean isToday(long date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateTxt = format.format(new Date(date));
        String ToDay = format.format(new Date(System.currentTimeMillis()));
        return ToDay.equals(dateTxt);
    }

    /**
     * Shows the floating gift animation and its tap target. It also opens the gift page on its own
     * at most once per calendar day. A null bean or a missing url hides the float.
     */
    @Override
    public void showShelfGift(ShelfGiftConfigBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.url)) {
            floatPag.setVisibility(View.GONE);
            return;
        }
        floatPag.setVisibility(View.VISIBLE);
        String path = PagUtils.Companion.getPagPath("shelf_operation.pag");
        // A missing PAG asset stops here, before any composition or click handler is set.
        if (TextUtils.isEmpty(path)) {
            BookLogger.e(TAG, "shelf_operation.pag is null");
            return;
        }
        PAGFile pagFile = PAGFile.Load(path);
        floatPag.setComposition(pagFile);
        PAGText pagText = new PAGText();
        // The centering field is only set on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pagText.justification = 1;//居中
        }
        pagText.text = bean.content;
        pagText.fontSize = 10;
        pagText.fillColor = Color.parseColor("#B24800");
        // Replaces text layer 0 of the PAG with the gift content, drawn at 10pt in a fixed brown.
        pagFile.replaceText(0, pagText);
        // In libpag a repeat count of 0 means the animation loops indefinitely.
        floatPag.setRepeatCount(0);
        floatPag.play();
        floatPag.setOnClickListener(view -> {
            ShelfTrack.semesterActivityClick();
            ShelfTrack.semesterActivityPV();
            ARouter.getInstance().build("/course/ShelfOpDialogActivity").withString("web_url_load_key", bean.url).navigation();
        });
        // A stored 0 means the page has never been auto-opened. Example: last shown yesterday, so
        // isToday is false, the page opens now, and the new timestamp blocks it for the rest of
        // today.
        long lastStamp = BookShareDataManager.getInstance().getLong("user_last_show_shelf_gift", 0L, 1);
        if (lastStamp == 0 || !isToday(lastStamp)) {
            ShelfTrack.semesterActivityPV();
            BookShareDataManager.getInstance().put("user_last_show_shelf_gift", System.currentTimeMillis(), 1);
            ARouter.getInstance().build("/course/ShelfOpDialogActivity").withString("web_url_load_key", bean.url).navigation();
        }
    }

    /**
     * A repeat count of -1 is Lottie's infinite value, so the achievement animation keeps looping.
     * The composition is fetched from the URL.
     */
    private void playReward(String bitlxUrl) {
        if (learnSelfChengJiu != null) {
            learnSelfChengJiu.setRepeatCount(-1);
            learnSelfChengJiu.setAnimationFromUrl(bitlxUrl);
        }
    }

    @Override
    public void showDeleteBookFail() {
        ToastUtils.show("删除失败");
    }

    /**
     * Pending popover waiting for showPopOverDialog. It is set only while couldShowLevelUpDialog
     * is true and cleared once a dialog has been built from it.
     */
    private PopoverBean popoverBean;

    /**
     * Expects a non-null bean, since vip_task is read first. If there is no VIP task, or the VIP
     * dialog was already shown once, it goes to the level or rank popover. Otherwise the VIP
     * dialog goes first, and its close callback marks it as shown and then continues to the
     * popover.
     */
    @Override
    public void showPopOverList(PopoverBean popoverBean) {
        if (ObjectUtils.isEmpty(popoverBean.vip_task)
                || BookShareDataManager.getInstance().getBoolean("shownIsVip", false, 1)) {
            if (couldShowLevelUpDialog) {
                this.popoverBean = popoverBean;
                if (isVisible()) {
                    showPopOverDialog();
                }
            }
        } else {
            shelfVipDialog = new ShelfVipDialog();
            FragmentActivity activity = getActivity();
            if (activity != null) {
                shelfVipDialog.initDialog(activity, popoverBean.vip_task, () -> {
                    BookShareDataManager.getInstance().put("shownIsVip", true, 1);
                    if (couldShowLevelUpDialog) {
                        this.popoverBean = popoverBean;
                        if (isVisible()) {
                            showPopOverDialog();
                        }
                    }
                    shelfVipDialog = null;
                });
                // Reports the VIP dialog as shown with type 3 and an empty level id as soon as it
                // is set up, without waiting for it to close.
                mPresenter.popOverShown("", 3);
            } else {
                // Without an activity the VIP dialog is skipped, and so is the popover that would
                // follow it.
                BookLogger.d(TAG, "activity is null");
            }
        }
    }

    @Override
    public void showLearnTask(ShelfTaskBean shelfTaskBean) {
        // Stored before the list load so that getFirstPageBookListsData can insert the task row.
        this.shelfTaskBean = shelfTaskBean;
        getServerData();
    }

    @Override
    public void showLearnTaskAsync(ShelfTaskBean shelfTaskBean) {
        // Updates the task card in place rather than rebuilding the list. It only acts when row 1
        // already is a -4 task row with a task attached. Example: [features, task, header, ...]
        // updates row 1. A WX list with a banner in row 1 is left unchanged.
        if (ObjectUtils.isEmpty(shelfTaskBean)) {
            return;
        }
        List<StudyInfoBean.BookData.BookList> list = bookShelfListAdapter.getList();
        if (!ObjectUtils.isEmpty(list) && list.size() >= 2) {
            StudyInfoBean.BookData.BookList bookList = list.get(1);
            if (bookList.shelfTaskBean == null || bookList.type != -4) {
                return;
            }
            this.shelfTaskBean = shelfTaskBean;
            bookList.shelfTaskBean = shelfTaskBean;
            bookShelfListAdapter.notifyItemChanged(1);
        }
    }

    @Override
    public void showTaskReward(ShelfTaskRewardBean encourageInfo) {
        // An empty reward shows a network-error toast and skips both the animation and the task
        // refresh.
        if (ObjectUtils.isEmpty(encourageInfo)) {
            ToastUtils.show("网络错误,请重试");
            return;
        }
        checkPagList(encourageInfo);

        // Refreshes the task card afterwards so the claimed reward's state shows without a full
        // reload.
        if (!BookStageHelper.isChannelExternal()) {
            mPresenter.getLearnTaskAsync();
        }
    }

    /**
     * Builds the reward animations only when an encourage block with a gold count exists. It then
     * adds up to three entries, in the order VIP card, coins, experience, each only when its count
     * is above 0. Example: vip 0, gold 5, exp 10 gives two entries, coins and then experience.
     */
    private void checkPagList(ShelfTaskRewardBean encourageInfo) {
        if (ObjectUtils.isNotEmpty(encourageInfo.getEncourage()) && ObjectUtils.isNotEmpty(encourageInfo.getEncourage().getGold_num())) {
            if (pagList == null) {
                pagList = new ArrayList<>();
            }
            // Cleared on every qualifying reward, so entries never carry over from an earlier
            // claim.
            pagList.clear();

            if (ObjectUtils.isNotEmpty(encourageInfo.getEncourage().getVip_day_num()) && ObjectUtils.isNotEmpty(encourageInfo.getEncourage().getVip_image())) {
                if (encourageInfo.getEncourage().getVip_day_num() > 0) {
                    StudyPagListBean bean1 = new StudyPagListBean();
                    bean1.setIndex(PagTransitionEnums.ZYPraiseAwardType.PortraitPraiseAwardTypeVipCard);
                    Map<String, String> map = new HashMap<>();
                    // These map keys name the text slots that the reward animation fills, so they
                    // must stay as they are.
                    map.put("kVipDays", encourageInfo.getEncourage().getVip_day_num().toString());
                    map.put("kVipPic", encourageInfo.getEncourage().getVip_image());
                    bean1.setCoinData(map);
                    pagList.add(bean1);
                }
            }

            if (ObjectUtils.isNotEmpty(encourageInfo.getEncourage().getGold_num()) && ObjectUtils.isNotEmpty(encourageInfo.getEncourage().getUser_gold_num())) {
                if (encourageInfo.getEncourage().getGold_num() > 0) {
                    StudyPagListBean bean2 = new StudyPagListBean();
                    bean2.setIndex(PagTransitionEnums.ZYPraiseAwardType.PortraitPraiseAwardTypeCoin);
                    Map<String, String> map2 = new HashMap<>();
                    map2.put("kPraiseCoinCount", encourageInfo.getEncourage().getGold_num().toString());
                    map2.put("kPraiseTotalCoinCount", encourageInfo.getEncourage().getUser_gold_num().toString());
                    bean2.setCoinData(map2);
                    pagList.add(bean2);
                }
            }

            if (ObjectUtils.isNotEmpty(encourageInfo.getEncourage().getExp_num()) && ObjectUtils.isNotEmpty(encourageInfo.getEncourage().getUser_exp_num())) {
                if (encourageInfo.getEncourage().getExp_num() > 0) {
                    StudyPagListBean bean3 = new StudyPagListBean();
                    bean3.setIndex(PagTransitionEnums.ZYPraiseAwardType.PortraitPraiseAwardTypeExp);
                    Map<String, String> map3 = new HashMap<>();
                    map3.put("kPraiseExpCount", encourageInfo.getEncourage().getExp_num().toString());
                    map3.put("kPraiseTotalExpCount", encourageInfo.getEncourage().getUser_exp_num().toString());
                    bean3.setCoinData(map3);
                    pagList.add(bean3);
                }
            }

            if (ObjectUtils.isNotEmpty(pagList)) {
                // Assigning shelfDialog also blocks checkGuideView while the reward dialog is
                // open. This close callback does not continue the guide chain.
                shelfDialog = new ShelfDialog();
                try {
                    shelfDialog.initDialog(requireContext(), pagList, new ShelfDialog.OnDialogShow() {
                        @SuppressLint("CheckResult")
                        @Override
                        public void show(int type, String level_id) {
                            mPresenter.popOverShown(level_id, type);
                        }

                        @Override
                        public void close() {
                            shelfDialog = null;
                            BookLogger.i(TAG, TAG + "showRewardPag close");
                        }
                    });
                } catch (Exception exception) {
                    BookLogger.e(TAG, exception.getMessage());
                }
            }
        }
    }

    /**
     * Created lazily the first time the role check fails and reused for later failures.
     */
    private CommonCheckUserRoleDialog mCommonSelectPhotoDialog;

    /**
     * After the ID check, ask-anytime goes straight to the camera. Otherwise the role-check dialog
     * offers the verification flow.
     */
    @Override
    public void onUserIdCardSuccess(boolean anyTimeAsk) {
        // Stops the shelf lottie on both success and error, so it never keeps running after the
        // check finishes.
        if (mainShelfLottie != null) {
            mainShelfLottie.closeLottieChange();
        }
        if (anyTimeAsk) {
            CommonUtil.intoCamera(false);
        } else {
            if (mCommonSelectPhotoDialog == null) {
                mCommonSelectPhotoDialog = new CommonCheckUserRoleDialog(getActivity(), new CommonCheckUserRoleDialog.OnSelectActionListener() {
                    @Override
                    public void onSelectSubmit() {
                        ARouter.getInstance().build("/shelf/UserRoleCheckFirstActivity").navigation();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                mCommonSelectPhotoDialog.setCancelable(true);
                mCommonSelectPhotoDialog.setCanceledOnTouchOutside(false);
            }
            if (!mCommonSelectPhotoDialog.isShowing()) {
                mCommonSelectPhotoDialog.show();
            }
        }
    }

    @Override
    public void onUserIdCardError() {
        if (mainShelfLottie != null) {
            mainShelfLottie.closeLottieChange();
        }
    }

    /**
     * Copies the expire and learn-status flags from the fresh detail onto the first type-0 row
     * with the same unionid, and redraws only that row. Later duplicates with the same id are left
     * as they are.
     */
    @Override
    public void onBookDetailSuccess(StudyInfoBean.BookData.BookList bookListItem) {
        if (bookListItem != null && !TextUtils.isEmpty(bookListItem.unionid) && bookShelfListAdapter != null && bookShelfListAdapter.getItemCount() > 0) {
            for (int i = 0; i < bookShelfListAdapter.getItemCount(); i++) {
                StudyInfoBean.BookData.BookList item = bookShelfListAdapter.getItem(i);
                if (item.type == 0) {
                    if (TextUtils.equals(bookListItem.unionid, item.unionid)) {
                        item.is_expire = bookListItem.is_expire;
                        item.learn_status = bookListItem.learn_status;
                        bookShelfListAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Page 1 rebuilds the whole list. Later pages remove the rows typed -1 and then append the new
     * books. A page with 2000 or more books advances currentPage; otherwise the footer switches to
     * no-more-data.
     */
    @Override
    public void onBookListSuccess(int page, StudyInfoBean.BookData bookData, List<BannerBean> bannerList) {
        // Closes whichever of the header or footer is animating, so a pull-to-refresh ends however
        // the page turns out.
        mainShelfSrfResult.closeHeaderOrFooter();
        if (currentPage == 1) {
            getFirstPageBookListsData(bookData, bannerList);
        } else {
            if (bookShelfListAdapter != null) {
                List<StudyInfoBean.BookData.BookList> bookList = bookShelfListAdapter.getList();
                if (bookList != null) {
                    // Uses the iterator's own remove, so rows can be dropped while walking the
                    // same list.
                    Iterator<StudyInfoBean.BookData.BookList> iterator = bookList.listIterator();
                    while (iterator.hasNext()) {
                        StudyInfoBean.BookData.BookList bookList1 = iterator.next();
                        if (bookList1.type == -1) {
                            iterator.remove();
                        }
                    }
                    bookShelfListAdapter.notifyDataSetChanged();
                }
            }
            if (bookData != null && bookData.book_list != null && bookData.book_list.size() >= 2000) {
                currentPage++;
            } else {
                isNoMoreData = true;
            }
            // The append and footer update run on the UI thread, after the paging state above has
            // been settled.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bookData != null) {
                        bookShelfListAdapter.addAll(bookData.book_list);
                        if (isNoMoreData) {
                            mainShelfSrfResult.finishLoadMoreWithNoMoreData();
                        } else {
                            mainShelfSrfResult.finishLoadMore();
                        }
                        bookShelfListAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void onBoxListError(int page, BookException throwable) {
        // A failed page only stops the footer spinner; the current list and paging state stay
        // unchanged.
        mainShelfSrfResult.finishLoadMore();
    }

    @Override
    public void serverOnFailure(BookException throwable) {
        BookLogger.e(TAG, "serverOnFailure== " + throwable);
        // Switches to the error state, whose retry leads back to OnRetryClick.
        showErrorView();
    }

    @Override
    public void serverOnSuccess(final StudyInfoBean studyInfoBean) {
        BookLogger.d(TAG, "serverOnSuccess== " + studyInfoBean);
    }

    @Override
    public void showErrorView() {
        if (mainShelfMultipleStatusView != null) {
            mainShelfMultipleStatusView.showError();
        }
    }

    @Override
    public void showLoadingView() {
        if (mainShelfMultipleStatusView != null) {
            mainShelfMultipleStatusView.showLoading();
        }
    }

    @Override
    public void showContentView() {
        if (mainShelfMultipleStatusView != null) {
            mainShelfMultipleStatusView.showContent();
        }
    }

    @Override
    public void showAskUserServiceCheck(ShelfUserAskCheck userAskCheck) {
        if (userAskCheck.status == 1) {
            // 随时问检查通过
            ShelfTrack.anyTimeAskPaperClick();
            anytimePermission();

        } else {
            String info_abnormal = userAskCheck.info;
            if (TextUtils.isEmpty(info_abnormal)) {
                ToastUtils.show(getString(R.string.main_shelf_has_no_service));
            } else {
                ToastUtils.show(info_abnormal);
            }
        }
    }

    /**
     * Rebuilds the banner area for the logged-out screen. The container is emptied first, so
     * repeated resumes never stack banners, and an empty list leaves it blank.
     */
    @Override
    public void onSdkBannerSuccess(List<BannerBean> bannerList) {
        noLoginEleContainer.removeAllViews();
        if (ObjectUtils.isNotEmpty(bannerList)) {
            BookBannerView bannerView = new BookBannerView(requireActivity(), null);
            bannerView.setCurBannerType(BookBannerView.BannerType.NO_BOOK);
            bannerView.setDataList(bannerList);
            // As with the list's out-links, every registered host stage is asked to open the URL.
            bannerView.setJumpOutBlock(it -> {
                if (BookStageManager.INSTANCE.getStage(IPBStageSdkJump.class) != null) {
                    BookLogger.e(TAG, "sdk banner jump url:" + it);
                    BookStageManager.INSTANCE.getStage(IPBStageSdkJump.class).openExternalUrl(it);
                }
                if (BookStageManager.INSTANCE.getStage(IPBStageSdkCallingHostWx.class) != null) {
                    BookStageManager.INSTANCE.getStage(IPBStageSdkCallingHostWx.class).openExternalUrl(it);
                }
            });
            noLoginEleContainer.addView(bannerView);
        }
    }

    @Override
    public void onSdkBannerError(BookException e) {

    }

    @Override
    public void onClick(View v) {
    }

    static void onClick_aroundBody0(MainShelfFragment fragment, View v, org.aspectj.lang.JoinPoint point) { fragment.onClick(v); }

    /**
     * Builds the shortcut tiles for the channel. Entries marked 2 carry a URL as their last
     * argument, and entries marked 1 carry an empty string or a marker. Cloud-control switches and
     * URLs decide which optional tiles appear.
     */
    private List<TopFeatureBean> featuresDataPreset(int hasNewListen) {
        List<TopFeatureBean> dataList = new ArrayList<>();
        if (BookStageHelper.getBookSdkChannel() == SdkChannel.WX) {
            dataList.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shelf_reweak_icon),
                    getResources().getString(R.string.main_shelf_feature_activate_product), 1, ""));
            // Intelligent correction only appears when the cloud control enables it.
            if (BookCloudControlManager.getInstance.isShowCorrect()) {
                dataList.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shel_photo_icon),
                        getResources().getString(R.string.main_shelf_feature_intelligent_correction), 1, ""));
            }
            dataList.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shel_scan_icon),
                    getResources().getString(R.string.main_shelf_feature_scan_learning), 1, ""));
            String wrongListV2 = BookCloudControlManager.getInstance.getWrongList();
            if (ObjectUtils.isNotEmpty(wrongListV2)) {
                // Adds a source_location parameter to the mistake-notebook URL before storing it
                // on the tile.
                String value = UrlConfig.urlAddValue("source_location", "learing_page", wrongListV2);
                BookLogger.d(TAG, "wrongListUrl:" + wrongListV2);
                dataList.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.study_wrong_question_collect),
                        getResources().getString(R.string.main_shelf_feature_mistake_notebook), 2, value));
            }
            String brushQuestion = BookCloudControlManager.getInstance.getBrushQuestion();
            if (ObjectUtils.isNotEmpty(brushQuestion)) {
                dataList.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shel_intelligent_learn_icon),
                        getResources().getString(R.string.main_shelf_feature_intelligent_practice), 2, brushQuestion));
            }
            // 随时问
            boolean isAsk = CloudConfigUtil.INSTANCE.anyTimeAsk();
            BookLogger.i("isShowAsk", "isAsk" + isAsk);
            // WX always adds the ask tile, with the marker telling whether it is enabled. The last
            // branch below adds the tile only when it is enabled.
            if (isAsk) {
                dataList.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shelf_any_time_ask_icon),
                        getResources().getString(R.string.main_shelf_feature_anytime_ask), 1, "showAsk"));
            } else {
                // 没有此项，添加一条特征
                dataList.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shelf_any_time_ask_icon),
                        getResources().getString(R.string.main_shelf_feature_anytime_ask), 1, "noShowAsk"));
            }
        } else if (BookStageHelper.getBookSdkChannel() == SdkChannel.XS) {
            // XS shows a fixed set of tiles, all using the scan icon. The achievement and report
            // tiles point at pages under STUDY_ZY_URL.
            dataList.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shel_scan_icon),
                    getResources().getString(R.string.main_shelf_feature_activate_product), 1, ""));
            dataList.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shel_scan_icon),
                    getResources().getString(R.string.main_shelf_feature_scan_learning), 1, ""));
            // 1是 0 否展示听力素材，hasNewListen
            if (hasNewListen == 1) {
                dataList.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shel_scan_icon),
                        getResources().getString(R.string.main_shelf_feature_listen_materials), 1, ""));
            }
            dataList.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shel_scan_icon),
                    getResources().getString(R.string.main_shelf_feature_learning_achievement), 2, UrlConfig.STUDY_ZY_URL + "touch/space-ranklist/#/space?hideNavBar=1"));
            dataList.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shel_scan_icon),
                    getResources().getString(R.string.main_shelf_feature_learning_report), 2, UrlConfig.STUDY_ZY_URL + "touch/study-report/#/?hideNavBar=1&source_location=app"));
            dataList.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shel_scan_icon),
                    getResources().getString(R.string.main_shelf_feature_learning_discover), 1, ""));
            dataList.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shel_scan_icon),
                    getResources().getString(R.string.main_shelf_feature_learning_materials), 1, ""));
        } else {
            dataList.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shelf_reweak_icon),
                    getResources().getString(R.string.main_shelf_feature_activate_product), 1, ""));
            if (BookCloudControlManager.getInstance.isShowCorrect()) {
                dataList.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shel_photo_icon),
                        getResources().getString(R.string.main_shelf_feature_intelligent_correction), 1, ""));
            }
            dataList.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shel_scan_icon),
                    getResources().getString(R.string.main_shelf_feature_scan_learning), 1, ""));
            String wrongList = BookCloudControlManager.getInstance.getWrongList();
            if (ObjectUtils.isNotEmpty(wrongList)) {
                String value = UrlConfig.urlAddValue("source_location", "learing_page", wrongList);
                BookLogger.d(TAG, "value:" + value);
                dataList.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.study_wrong_question_collect),
                        getResources().getString(R.string.main_shelf_feature_mistake_notebook), 2, value));
            }
            if (BookCloudControlManager.getInstance.isShowIntel()) {
                dataList.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shel_photo_topic_icon),
                        getResources().getString(R.string.main_shelf_feature_photo_explanation), 1, ""));
            }
            String serviceServicePaper = BookCloudControlManager.getInstance.getServicePaper();
            if (ObjectUtils.isNotEmpty(serviceServicePaper)) {
                dataList.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shel_school_papers_icon),
                        getResources().getString(R.string.main_shelf_feature_service_paper), 2, serviceServicePaper));
            }
            String brushQuestion = BookCloudControlManager.getInstance.getBrushQuestion();
            if (ObjectUtils.isNotEmpty(brushQuestion)) {
                dataList.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shel_intelligent_learn_icon),
                        getResources().getString(R.string.main_shelf_feature_intelligent_practice), 2, brushQuestion));
            }
            // 随时问
            boolean isAsk = CloudConfigUtil.INSTANCE.anyTimeAsk();
            BookLogger.i("isShowAsk", "isAsk" + isAsk);
            if (isAsk) {
                dataList.add(new TopFeatureBean(ContextCompat.getDrawable(requireContext(), R.drawable.main_shelf_any_time_ask_icon),
                        getResources().getString(R.string.main_shelf_feature_anytime_ask), 1, ""));
            }
        }
        return dataList;
    }

    /**
     * Requests the camera for ask-anytime, then hands off: external channels ask the host through
     * the network config, and internal channels start the SswSdk page.
     */
    private void anytimePermission() {
        PermissionUtils.requestPermission((FragmentActivity) ActivityUtils.getTopActivity(), new PermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                // 进入AnyTime 即时问
                if (BookStageHelper.isChannelExternal()) {
                    if (BookStageHelper.getNetWorkConfig() != null) {
                        BookLogger.e(TAG, "SswSdk start from sdk");
                        BookStageHelper.getNetWorkConfig().postSdkOpenAnyTimeAsk();
                    }
                } else {
                    BookLogger.e(TAG, "SswSdk start from PB");
                    SswSdk.startSSWPage(requireActivity());
                }
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                // Denials go to the shared failure handler; the second callback also passes the
                // permissions the user chose never to be asked about again.
                PermissionUtils.permissionFailure(permissions, null, ActivityUtils.getTopActivity());
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions, List<String> permissionNoAsk) {
                PermissionUtils.permissionFailure(permissions, permissionNoAsk, ActivityUtils.getTopActivity());
            }
        }, false, false, PermissionStr.CAMERA);
    }

    /**
     * The activation flow: after the camera grant it opens the camera activity with the activation
     * screen name.
     */
    private void initPermission(int requestCode) {
        PermissionUtils.requestPermission((FragmentActivity) ActivityUtils.getTopActivity(), new PermissionUtils.RequestPermission() {

            @Override
            public void onRequestPermissionSuccess() {
                ARouter.getInstance().build("/course/BookCameraActivity").withInt("wake_request_code_watch_key", 10009).withString("key_camera_name", "激活商品").navigation();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                PermissionUtils.permissionFailure(permissions, null, ActivityUtils.getTopActivity());
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions, List<String> permissionNoAsk) {
                PermissionUtils.permissionFailure(permissions, permissionNoAsk, ActivityUtils.getTopActivity());
            }
        }, false, false, PermissionStr.CAMERA);
    }

    /**
     * Same flow as the activation one, but the camera activity opens with the photo-explanation
     * screen name.
     */
    private void initPermission() {
        PermissionUtils.requestPermission((FragmentActivity) ActivityUtils.getTopActivity(), new PermissionUtils.RequestPermission() {

            @Override
            public void onRequestPermissionSuccess() {
                ARouter.getInstance().build("/course/BookCameraActivity").withInt("wake_request_code_watch_key", 10009).withString("key_camera_name", "拍照讲题").navigation();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                PermissionUtils.permissionFailure(permissions, null, ActivityUtils.getTopActivity());
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions, List<String> permissionNoAsk) {
                PermissionUtils.permissionFailure(permissions, permissionNoAsk, ActivityUtils.getTopActivity());
            }
        }, false, false, PermissionStr.CAMERA);
    }

    /**
     * Resets the paging state and the footer before requesting page 1, so a fresh load can
     * paginate again after an earlier end-of-list.
     */
    private void getServerData() {
        if (mPresenter != null) {
            mainShelfSrfResult.setNoMoreData(false);
            mainShelfSrfResult.setEnableLoadMore(true);
            isNoMoreData = false;
            currentPage = 1;
            mPresenter.getBookList(1);
        }
    }

    /**
     * External channels load the book list directly. Internal channels load the task, which leads
     * into the book list, and the popover list in parallel.
     */
    private void getTaskData() {
        if (BookStageHelper.isChannelExternal()) {
            getServerData();
        } else {
            mPresenter.getLearnTask();
            mPresenter.getPopOverList();
        }
    }

    /**
     * Unlike the other permission helpers it uses mActivity rather than the top activity. On XS
     * the camera activity gets a different screen name.
     */
    public void intPermission() {
        PermissionUtils.requestPermission((FragmentActivity) mActivity, new PermissionUtils.RequestPermission() {

            @Override
            public void onRequestPermissionSuccess() {
                String camera = "扫码学习";
                if (BookStageHelper.getBookSdkChannel() == SdkChannel.XS) {
                    camera = "xs扫码学习";
                }
                ARouter.getInstance().build("/course/BookCameraActivity").withInt("wake_request_code_watch_key", 10009).withString("key_camera_name", camera).navigation();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                PermissionUtils.permissionFailure(permissions, null, mActivity);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions, List<String> permissionNoAsk) {
                PermissionUtils.permissionFailure(permissions, permissionNoAsk, mActivity);
            }
        }, false, false, PermissionStr.CAMERA);
    }

    /**
     * Camera first, then storage. The second request only starts after the camera grant, and the
     * camera activity opens only after both are granted.
     */
    public void intPermissionCamera() {
        PermissionUtils.requestPermission((FragmentActivity) mActivity, new PermissionUtils.RequestPermission() {

            @Override
            public void onRequestPermissionSuccess() {
                PermissionUtils.requestPermission((FragmentActivity) mActivity, new PermissionUtils.RequestPermission() {

                    @Override
                    public void onRequestPermissionSuccess() {
                        ARouter.getInstance().build("/course/BookCameraActivity").withInt("wake_request_code_watch_key", 10009).withString("key_camera_name", "智能批改").navigation();
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                        PermissionUtils.permissionFailure(permissions, null, mActivity);
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions, List<String> permissionNoAsk) {
                        PermissionUtils.permissionFailure(permissions, permissionNoAsk, mActivity);
                    }
                }, false, false, PermissionStr.READ_EXTERNAL_STORAGE, PermissionStr.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                PermissionUtils.permissionFailure(permissions, null, mActivity);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions, List<String> permissionNoAsk) {
                PermissionUtils.permissionFailure(permissions, permissionNoAsk, mActivity);
            }
        }, false, false, PermissionStr.CAMERA);
    }

    /**
     * Created in onCreate and removed in onDestroy; it routes login and logout to
     * loginStatusChanged.
     */
    private BookUserAccountStatusListener mUserAccountStatusListener;

    /**
     * Rebuilds the full list for page 1. bookData must be non-null, because its listening flag is
     * read first. Row order is: feature row, then the WX banner when books exist, then the -4 task
     * row, then either -9, -10, the books and -11, or the banner and -3 when there are no books.
     */
    private void getFirstPageBookListsData(StudyInfoBean.BookData bookData, List<BannerBean> bannerList) {
        List<StudyInfoBean.BookData.BookList> bookLists = new ArrayList<>();
        currentBookData = bookData;
        List<TopFeatureBean> dataList = featuresDataPreset(bookData.show_listening_v2);
        if (ObjectUtils.isNotEmpty(dataList)) {
            // The feature row's type depends on the channel: -7 for WX, -8 for XS, and 1 for every
            // other channel.
            if (BookStageHelper.getBookSdkChannel() == SdkChannel.WX) {
                StudyInfoBean.BookData.BookList featureListItem = new StudyInfoBean.BookData.BookList(-7);
                featureListItem.topFeatures = dataList;
                bookLists.add(featureListItem);
            } else if (BookStageHelper.getBookSdkChannel() == SdkChannel.XS) {
                // xs特征入口，
                StudyInfoBean.BookData.BookList featureListItem = new StudyInfoBean.BookData.BookList(-8);
                featureListItem.topFeatures = dataList;
                bookLists.add(featureListItem);
            } else {
                // 其他渠道
                StudyInfoBean.BookData.BookList featureListItem = new StudyInfoBean.BookData.BookList(1);
                featureListItem.topFeatures = dataList;
                bookLists.add(featureListItem);
            }
        }
        // On WX with books, the banner goes above the books. The no-book branch adds it lower down
        // instead, for any channel.
        if (BookStageHelper.getBookSdkChannel() == SdkChannel.WX && ObjectUtils.isNotEmpty(bannerList) && ObjectUtils.isNotEmpty(bookData.book_list)) {
            StudyInfoBean.BookData.BookList bookBannerListItem = new StudyInfoBean.BookData.BookList(-6);
            bookBannerListItem.bannerList = bannerList;
            bookLists.add(bookBannerListItem);
        }
        // A task row is only added when the task has a non-null list, and its page view is tracked
        // at that point.
        if (!ObjectUtils.isEmpty(shelfTaskBean) && shelfTaskBean.getLists() != null) {
            AiTeacherTrackUtil.studyPlanPV();
            StudyInfoBean.BookData.BookList bookListItem = new StudyInfoBean.BookData.BookList(-4);
            bookListItem.shelfTaskBean = shelfTaskBean;
            bookLists.add(bookListItem);
        }
        if (bookData != null && bookData.book_list != null && !bookData.book_list.isEmpty()) {
            bookLists.add(new StudyInfoBean.BookData.BookList(-9));
            bookLists.add(new StudyInfoBean.BookData.BookList(-10));
            for (int i = 0; i < bookData.book_list.size(); i++) {
                StudyInfoBean.BookData.BookList bookList = bookData.book_list.get(i);
                // Edge flags for grouped card styling. Example: with 3 books, book 0 has no top
                // background, book 2 has no bottom background and no divider, and book 1 has all
                // three.
                bookList.showTopBg = i != 0;
                bookList.showBottomBg = i != (bookData.book_list.size() - 1);
                bookList.showDivider = i != (bookData.book_list.size() - 1);
                bookLists.add(bookList);
            }
            bookLists.add(new StudyInfoBean.BookData.BookList(-11));
            // A full page of 2000 or more leaves paging open and moves to page 2; a shorter page
            // marks the end.
            if (bookData.book_list.size() >= 2000) {
                mainShelfSrfResult.finishLoadMore();
                currentPage++;
            } else {
                mainShelfSrfResult.finishLoadMoreWithNoMoreData();
                isNoMoreData = true;
            }
            // Stored for the onResume tracking and sent now as well, because this load may finish
            // after that resume's tracking has already fired.
            userActivateStatus = "1";
            ShelfTrack.pvLearnBottomLearnTabTrack("1");
            XSShelfTrack.bookPageShow(userActivateStatus);
        } else {
            userActivateStatus = "0";
            ShelfTrack.pvLearnBottomLearnTabTrack("0");
            XSShelfTrack.bookPageShow(userActivateStatus);
            CommonAioTrackUtil.showLearnActiveAddTrack();
            if (ObjectUtils.isNotEmpty(bannerList)) {
                StudyInfoBean.BookData.BookList bookBannerListItem = new StudyInfoBean.BookData.BookList(-6);
                bookBannerListItem.bannerList = bannerList;
                bookLists.add(bookBannerListItem);
            }
            bookLists.add(new StudyInfoBean.BookData.BookList(-3));
            // With no books there is nothing to page through, so the footer is set to no-more-data
            // at once.
            isNoMoreData = true;
            mainShelfSrfResult.finishLoadMoreWithNoMoreData();
        }
        // Scrolls to the top before swapping in the list, so the rebuilt shelf starts at the
        // feature row.
        mainShelfRcy.scrollToPosition(0);
        bookShelfListAdapter.setList(bookLists);
        bookShelfListAdapter.notifyDataSetChanged();
        // Replaces the loading or error state that was shown while this page was being fetched.
        showContentView();
    }

    /**
     * Keeps a reference to the listener, because onDestroy needs the same instance to unregister
     * it.
     */
    private void registerUserStatusListener() {
        mUserAccountStatusListener = new BookUserAccountStatusListener() {
            @Override
            public void onUserLogout(int userType, int reason) {
                loginStatusChanged(false);
            }

            @Override
            public void onUserLogin(int userType) {
                loginStatusChanged(true);
            }
        };
        BookUserManager.getInstance().registerUserStatusListener(mUserAccountStatusListener);
    }
}
