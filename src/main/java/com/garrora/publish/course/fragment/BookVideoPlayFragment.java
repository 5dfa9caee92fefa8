/*
 * Plays one course video at a time and manages everything around it: interaction prompts at dot
 * positions, a playlist with per-teacher variants, speed and definition menus, a reward animation
 * when the video ends, and timing and learning reports. createView registers for EventBus events,
 * builds infoInterface from the arguments, and then initView wires the player and starts loading,
 * in that order. A play URL comes either straight from the first fid or, for player type 1, later
 * through the presenter's getVideoUrlSuccess callback. The dot list reaches the player only after
 * both the first frame and the dot data have arrived, tracked in the canInitDotList bit flags.
 * Preloaded question web views are kept in a map keyed by answer type. They report back through
 * WebViewInVideoStatus events, which drive the panels, sounds and answer uploads.
 */
package com.garrora.publish.course.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.publish.common.BookAudioManager;
import com.garrora.publish.common.base.BaseFragment;
import com.garrora.publish.common.bean.BookScanResultFidBean;
import com.garrora.publish.common.bean.RazWebVideoPlayFinishBean;
import com.garrora.publish.common.bean.StudyContentJumpBean;
import com.garrora.publish.common.bean.VideoPlayInfoInterface;
import com.garrora.publish.common.bean.WebCallbackBean;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.dialog.CommonVideoBackDialog;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.common.pag.ZYPraiseAwardFactory;
import com.garrora.publish.common.pag.ZYPraiseShowInterface;
import com.garrora.publish.common.pag.enums.PagTransitionEnums;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.trigger.XsDialogTrigger;
import com.garrora.publish.common.user.listener.BookUserAccountStatusListener;
import com.garrora.publish.common.utils.LottieSafeLoader;
import com.garrora.publish.common.utils.PagUtils;
import com.garrora.publish.common.utils.SpringAnimationUtil;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.web.WebViewInVideoManager;
import com.garrora.publish.common.web.bean.AnswerPostNewBean;
import com.garrora.publish.common.web.bean.WebViewInVideoStatus;
import com.garrora.publish.course.R;
import com.garrora.publish.course.anthology.PlayingListInterface;
import com.garrora.publish.course.anthology.TeacherVideoListInterface;
import com.garrora.publish.course.anthology.VideoAnthologyListCallback;
import com.garrora.publish.course.anthology.VideoAnthologyViewModel;
import com.garrora.publish.course.anthology.VideoPlayingListHelper;
import com.garrora.publish.course.bean.ConfigDataBean;
import com.garrora.publish.course.bean.GoldNumBean;
import com.garrora.publish.course.bean.SceneInfoBean;
import com.garrora.publish.course.bean.StudyContentResourceListBean;
import com.garrora.publish.course.bean.VideoPlayListBean;
import com.garrora.publish.course.contact.BookVideoPlayerContract;
import com.garrora.publish.course.dialog.BookLinkDialog;
import com.garrora.publish.course.dialog.VideoAnthologyCTDialog;
import com.garrora.publish.course.dialog.WXGuideDialog;
import com.garrora.publish.course.dot.VideoPlayDotViewModel;
import com.garrora.publish.course.manager.videoPlayTime.VideoPlayTimeManager;
import com.garrora.publish.course.presenter.BookVideoPlayerActivityPresenter;
import com.garrora.publish.course.track.AiTeacherTrackUtil;
import com.garrora.publish.course.track.StudyTrackUtil;
import com.garrora.publish.course.track.VideoTrackUtil;
import com.garrora.publish.course.utils.DiversionUtils;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.hostAbility.config.SdkChannel;
import com.garrora.publish.framework.hostAbility.model.IPBStageHostInjectVideoModel;
import com.garrora.publish.framework.hostAbility.stage.IPBStageHostInjectVideoAnthologyChangeListener;
import com.garrora.publish.framework.hostAbility.stage.IPBStageHostInjectVideoPlayerProxy;
import com.garrora.publish.framework.hostAbility.stage.IPBStageHostInjectVideoPlayerSnapResult;
import com.garrora.publish.framework.hostAbility.stage.IPBStageHostInjectVideoPlayerToolBarVisibleChangeListener;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ActivityUtils;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.NetSpeedUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.framework.utils.SpanUtils;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.third.ThirdInit;
import com.garrora.publish.third.sensorsdata.BookTrackUtil;
import com.garrora.publish.video.player.bean.BookAudioTrackFidBean;
import com.garrora.publish.video.player.bean.BookDefinitionBean;
import com.garrora.publish.video.player.bean.BookDefinitionFidBean;
import com.garrora.publish.video.player.bean.BookVideoSpeedBean;
import com.garrora.publish.video.player.bean.BookVpDataSource;
import com.garrora.publish.video.player.bean.BookVpErrorInfo;
import com.garrora.publish.video.player.bean.BookVpSpeedItemBean;
import com.garrora.publish.video.player.dot.IDotViewCallback;
import com.garrora.publish.video.player.dot.VideoDotBaseBean;
import com.garrora.publish.video.player.dot.VideoDotListBean;
import com.garrora.publish.video.player.event.VideoPlayDotInitWebviewEvent;
import com.garrora.publish.video.player.listener.BookVideoDotOnShowTipsListener;
import com.garrora.publish.video.player.listener.BookVideoStateChangedListener;
import com.garrora.publish.video.player.listener.BookVpCommAnthologyClickListener;
import com.garrora.publish.video.player.listener.BookVpCommDefinitionClickListener;
import com.garrora.publish.video.player.listener.BookVpCommEyeProtectionClickListener;
import com.garrora.publish.video.player.listener.BookVpCommSpeedClickListener;
import com.garrora.publish.video.player.listener.BookVpCommSwitchTeacherClickListener;
import com.garrora.publish.video.player.listener.BookVpCompletionListener;
import com.garrora.publish.video.player.listener.BookVpErrorViewListener;
import com.garrora.publish.video.player.listener.BookVpSeekBarListener;
import com.garrora.publish.video.player.listener.BookVpSeekStartSetListener;
import com.garrora.publish.video.player.listener.PlayerChangeAudioTrackListener;
import com.garrora.publish.video.player.mode.BookVpScaleMode;
import com.garrora.publish.video.player.ui.BookVpCommVideoPlayer;
import com.garrora.publish.video.player.ui.BookVpVideoPlayerListener;
import com.garrora.publish.video.player.utils.AppBackTimeUtil;
import com.garrora.publish.video.player.utils.BookVpDialogStatistics;
import com.garrora.publish.video.player.views.BookVpDefinitionView;
import com.garrora.publish.video.player.views.BookVpSpeedView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.libpag.PAGFile;
import org.libpag.PAGView;

/**
 * The fragment plays several callback roles at once: dot and playlist view-model observer,
 * presenter view, account-status listener, and the proxy through which a host controls playback
 * without touching the fragment's internals.
 */
public class BookVideoPlayFragment extends BaseFragment<BookVideoPlayerActivityPresenter> implements IDotViewCallback, VideoAnthologyListCallback, BookVideoPlayerContract.View, BookUserAccountStatusListener, IPBStageHostInjectVideoPlayerProxy {

    private static final String TAG = "BookVideoPlayFragment";
    /**
     * Bundle key for the legacy payload. When it is used, oldDataType becomes true, which lets
     * finishActivity finish the hosting activity on every channel.
     */
    private static final String VIDEO_PLAY_DATA_KEY = "video_play_data_key";
    /**
     * Bundle key for the host-injected model. onPrepareData converts that model into a
     * WebCallbackBean whose source list holds only the target fid.
     */
    private static final String VIDEO_PLAY_DATA_XS_INJECT_KEY = "video_play_data_xs_inject_key";

    /**
     * Time the pop-up tip was shown. The tip button reports the elapsed milliseconds since this
     * value.
     */
    public long tipIStartTime;
    /**
     * Auto-dismiss timer of the pop-up tip. It is cancelled on pause, on a button click and before
     * a new tip is scheduled, and its own task sets it to null when it fires.
     */
    public Timer tipTimer;
    public Button mTipInterActionBtn;
    public TextView mTipInteractionTv;
    public View mTitleBarBackView;
    /**
     * Player view. onDestroy sets it to null, so every later use checks it first.
     */
    private BookVpCommVideoPlayer commVideoPlayer;
    private BookAudioManager lottieRightAudioManager;
    private BookAudioManager lottieWrongAudioManager;
    /**
     * Plays the audio extracted from the incentive PAG file. It is created on first use and closed
     * in onDestroy.
     */
    private BookAudioManager pagAudioManager;
    private ImageView mImageBtVideoClose;
    private TextView tvEndTimerTip;
    private TextView btViedoBack;
    private View mVideoPlayEndView;
    private PAGView dianzanPag;
    private BookVpSpeedView speedListView;
    private BookVpDefinitionView definitionListView;
    /**
     * Supplies the interaction dot list. It is created in checkInitVideoPlayDot, before any
     * playback callback can read it, and it is also read by the EventBus handlers.
     */
    private VideoPlayDotViewModel mVideoPlayDotViewModel = null;
    private VideoAnthologyViewModel mVideoAnthologyViewModel = null;
    private View mVideoAnthologyView;
    private VideoAnthologyCTDialog mVideoAnthologyCTDialog;
    private View videoPlayQuestions;
    private View videoPlaySemiClosedQuestions;
    private View videoPlayTip;
    /**
     * Drives the playlist panel. It is created on the first checkUpdateVideoAnthologyList call,
     * even when that call gets a null list.
     */
    private VideoPlayingListHelper mVideoPlayingListHelper = null;
    /**
     * Last playlist received in NotifyUpdateVideoList. It stays null when the content is a single
     * item, which disables the playlist button path and the locked-next logic.
     */
    private VideoPlayListBean mVideoPlayListBan = null;
    private BookLinkDialog dialog = null;
    /**
     * Data of the video currently playing. resetVideoInfo replaces it when another playlist entry
     * is chosen, and the callbacks wired in initCommVideoPlayer read it at call time, so they
     * follow the switch.
     */
    private VideoPlayInfoInterface infoInterface;
    private int isDot;
    private TextView fidTv;
    private String bookName;
    /**
     * Event object posted on EventBus when a source type 4 video ends. It is created on first use
     * and reused afterwards.
     */
    private RazWebVideoPlayFinishBean razWebVideoPlayFinishBean = null;

    private ViewGroup rootView;

    private TextView courseVideoPlayAutoClose;
    private TextView courseVideoPlayAutoCloseMinutes;
    private ImageView courseVideoPlayClose;
    private LottieAnimationView courseVideoPlayErrorLottie;
    private LottieAnimationView courseVideoPlayRightLottie;
    private TextView courseVideoPlayLottieText;

    private ImageView courseVideoPlaySemiClosed;
    private TextView courseVideoPlaySemiClosedCountDown;


    private CommonVideoBackDialog backDialog;

    /**
     * Shared by the 60 s question auto-close and the 5 s end-page countdown. Starting either one
     * cancels whichever timer is in this field.
     */
    private CountDownTimer closeCountDownTimer;
    /**
     * Five-second timer that reveals the close button of the full-screen question. closeXView
     * cancels it and sets it to null.
     */
    private CountDownTimer showXView;

    /**
     * Filled by showConfig. getWXDialog shows the guide dialog only once this is set and both of
     * its flags are true.
     */
    private ConfigDataBean configDataBean = null;
    private String unionId;
    private WXGuideDialog wxGuideDialog;
    /**
     * Web view managers keyed by answer type: 1 for the full-screen question and 2 for the
     * half-screen one. The preload event fills it, a video switch clears it, and onResume, onPause
     * and onDestroy iterate it.
     */
    private ConcurrentHashMap<Integer, WebViewInVideoManager> map = new ConcurrentHashMap<>();
    /**
     * Answer type of the last dot shown. The auto-close timer and closeAutoClose use it to choose
     * which panel's countdown and close controls to update.
     */
    private int currentAnswerType;
    /**
     * Coin data from showBookB. Its traceid is sent with answers and with the scene-info request,
     * or an empty string is sent when it is absent.
     */
    private GoldNumBean goldNumBean;
    /**
     * Becomes true at the first first-frame callback, so the learn upload and start tracking run
     * once. Nothing shown resets it on a video switch.
     */
    private boolean isFirstFrameTrack;
    private StudyContentResourceListBean.SourceListX currentVideoInfo;
    /**
     * Set by onPause and after completion. The prepared listener starts playback only when this is
     * false.
     */
    boolean isPause;
    /**
     * Read at the first frame to compute the load time from the moment startPlayVideo ran.
     */
    private long contentVideoStartTime;// 开始视频的时间
    private boolean isFidUrl;

    /**
     * Pending quality change for player types that need a URL from the presenter first.
     * getVideoUrlSuccess applies it and clears both fields instead of starting a new source.
     */
    private BookDefinitionBean needChangeDefinitionBean;
    private boolean needChangeQuality;

    private View.OnClickListener videoBackClickListener;
    private IPBStageHostInjectVideoAnthologyChangeListener ipbStageHostInjectVideoAnthologyChangeListener;
    private IPBStageHostInjectVideoPlayerToolBarVisibleChangeListener ipbStageHostInjectVideoPlayerToolBarVisibleChangeListener;
    /**
     * Position captured when snapShot is called. It is sent together with the bitmap, because the
     * snapshot arrives later through a listener.
     */
    private long snapShotPosition = 0L;
    private IPBStageHostInjectVideoPlayerSnapResult ipbStageHostInjectVideoPlayerSnapResult;
    /**
     * Remembered so that a value set by the host before the player is initialised is still applied
     * in initCommVideoPlayer.
     */
    private int backAndTitleVisibility = View.VISIBLE;
    /**
     * Stays -1 until the player reports its first state. getPlayerState returns it to the host.
     */
    private int currentPlayerState = -1;
    private boolean isFromWebView;
    private boolean oldDataType = false;//是否为通过 video_play_data_key 传入的数据
    /**
     * True while no watch-time timer run is open. State 1 or 3 starts a new run when this is true
     * and resumes the run otherwise. endTrackTimerEnd reports once and sets it back to true.
     */
    private boolean isTrackEnd = true;

    /**
     * Wraps the legacy payload under VIDEO_PLAY_DATA_KEY. The fragment is returned as the host
     * proxy type, so callers reach it through getFragment.
     */
    @SuppressWarnings("SameParameterValue")
    public static IPBStageHostInjectVideoPlayerProxy newInstance(Serializable serializable) {
        Bundle args = new Bundle();
        args.putSerializable(VIDEO_PLAY_DATA_KEY, serializable);
        BookVideoPlayFragment videoPlayFragment = new BookVideoPlayFragment();
        videoPlayFragment.setArguments(args);
        return videoPlayFragment;
    }

    /**
     * Wraps a host model under VIDEO_PLAY_DATA_XS_INJECT_KEY. With this path oldDataType stays
     * false, so finishActivity leaves the activity open on the XS channel.
     */
    public static IPBStageHostInjectVideoPlayerProxy newInstance(IPBStageHostInjectVideoModel ipbStageHostInjectVideoModel) {
        Bundle args = new Bundle();
        args.putSerializable(VIDEO_PLAY_DATA_XS_INJECT_KEY, ipbStageHostInjectVideoModel);
        BookVideoPlayFragment videoPlayFragment = new BookVideoPlayFragment();
        videoPlayFragment.setArguments(args);
        return videoPlayFragment;
    }

    /**
     * Maps a chosen playlist bean back to the host model, the reverse of the conversion in
     * onPrepareData. The model's union id is taken from content_id and its content id from
     * source_number_id.
     */
    private IPBStageHostInjectVideoModel getIpbStageHostInjectVideoModel(WebCallbackBean bean) {
        IPBStageHostInjectVideoModel ipbStageHostInjectVideoModel = new IPBStageHostInjectVideoModel();
        ipbStageHostInjectVideoModel.setVideoAiStatus(bean.ai_status);
        ipbStageHostInjectVideoModel.setVideoUnionId(bean.getContent_id());
        ipbStageHostInjectVideoModel.setVideoContentId(bean.getSource_number_id());
        ipbStageHostInjectVideoModel.setVideoResourceId(bean.resource_id);
        ipbStageHostInjectVideoModel.setVideoBookNumId(bean.big_column_id);
        ipbStageHostInjectVideoModel.setVideoBookUnionId(bean.big_column_unionid);
        ipbStageHostInjectVideoModel.setVideoSectionNumId(bean.min_column_id);
        ipbStageHostInjectVideoModel.setVideoSectionUnionId(bean.min_column_unionid);
        ipbStageHostInjectVideoModel.setTargetVideoFid(bean.getFirstPlayFid());
        ipbStageHostInjectVideoModel.setTitle(bean.title);
        return ipbStageHostInjectVideoModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_fragment_book_video_play;
    }

    /**
     * 初始化Presenter
     */
    @Override
    protected BookVideoPlayerActivityPresenter getPresenter() {
        return new BookVideoPlayerActivityPresenter(this);
    }

    /**
     * 初始化界面
     */
    @Override
    protected void createView(View v) {
        // Registers before the data is prepared, so events raised while initView runs are
        // delivered. onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Must run before initView, because initView and everything it calls read infoInterface,
        // unionId and isDot.
        onPrepareData();
        initView(v);
    }

    /**
     * The legacy key wins when both keys are present. A payload of the wrong type leaves
     * infoInterface unset. A missing first fid only shows a toast, and initView still runs
     * afterwards.
     */
    private void onPrepareData() {
        boolean isFidListNotEmpty = false;
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (getArguments().containsKey(VIDEO_PLAY_DATA_KEY)) {
                Serializable serializable = getArguments().getSerializable(VIDEO_PLAY_DATA_KEY);
                if (serializable instanceof VideoPlayInfoInterface) {
                    infoInterface = (VideoPlayInfoInterface) serializable;
                    oldDataType = true;
                }
            } else if (getArguments().containsKey(VIDEO_PLAY_DATA_XS_INJECT_KEY)) {
                Serializable serializable = getArguments().getSerializable(VIDEO_PLAY_DATA_XS_INJECT_KEY);
                if (serializable instanceof IPBStageHostInjectVideoModel) {
                    WebCallbackBean bean = new WebCallbackBean();
                    List<BookScanResultFidBean> list = new ArrayList<>();
                    BookScanResultFidBean fidBean = new BookScanResultFidBean();
                    IPBStageHostInjectVideoModel model = (IPBStageHostInjectVideoModel) serializable;
                    fidBean.fid = model.getTargetVideoFid();
                    list.add(fidBean);
                    bean.source_list = list;
                    bean.source_number_id = model.getVideoContentId();
                    bean.content_id = model.getVideoUnionId();
                    bean.unionid = bean.content_id;
                    bean.min_column_id = model.getVideoSectionNumId();
                    bean.min_column_unionid = model.getVideoSectionUnionId();
                    bean.column_id = model.getVideoBookUnionId();
                    bean.title = model.getTitle();
                    infoInterface = bean;
                    oldDataType = false;
                }
            }
            // A WebCallbackBean with player type 0 is switched to type 1. checkPlayData then
            // fetches its URL through the presenter instead of building a source from the fid
            // directly.
            if (infoInterface.getVideo_player_type() == 0 && infoInterface instanceof WebCallbackBean) {
                ((WebCallbackBean) infoInterface).video_player_type = 1;
            }
            unionId = infoInterface.getUnionId();
            bookName = infoInterface.getTitle();
            isDot = infoInterface.getIs_dot();
            isFidListNotEmpty = !TextUtils.isEmpty(infoInterface.getFirstPlayFid());

        } else {
            BookLogger.e(TAG, "没有intent对象");
        }
        if (!isFidListNotEmpty) {
            ToastUtils.show(getResources().getString(R.string.common_scan_video_null));
        }
    }

    /**
     * On logout, playback pauses and the account status is passed to the dialog statistics with
     * true.
     */
    @Override
    public void onUserLogout(int accountStatus, int cancellationStatus) {
        BookUserAccountStatusListener.super.onUserLogout(accountStatus, cancellationStatus);
        BookLogger.e(TAG, "UserLogoutEvent");
        BookVpDialogStatistics.getInstance().addOrRemoveView(accountStatus, true);
        if (commVideoPlayer != null) {
            commVideoPlayer.pause();
        }
    }

    @Override
    protected void initEventAndData() {

    }

    /**
     * Binds the views and their click handlers, then sets up playback in a fixed order: player
     * listeners, dot list, playlist, saved position, source, then the speed and definition menus.
     * The saved-position lookup uses unionId, which onPrepareData sets beforehand.
     */
    private void initView(View v) {
        BookLogger.e(TAG, "onViewCreate");
        requestSystemAudioFocus();
        BookUserManager.getInstance().registerUserStatusListener(this);
        rootView = v.findViewById(R.id.parentView);
        fidTv = (TextView) v.findViewById(R.id.video_fid_show_tv);
        commVideoPlayer = v.findViewById(R.id.video_commom_player);
        speedListView = v.findViewById(R.id.video_common_speed_list_view);
        definitionListView = v.findViewById(R.id.video_common_definition_list_view);
        videoPlayQuestions = v.findViewById(R.id.video_play_questions);
        // The empty listener makes the question panel clickable, so taps on it stop there instead
        // of reaching the player underneath.
        videoPlayQuestions.setOnClickListener(view -> {
        });
        mVideoAnthologyView = v.findViewById(R.id.video_play_list);

        // 结束信息
        mVideoPlayEndView = v.findViewById(R.id.video_play_end);

        mImageBtVideoClose = mVideoPlayEndView.findViewById(R.id.back_img);
        // Closing the end page also cancels its countdown, so finishActivity is not called once
        // the countdown ends.
        mImageBtVideoClose.setOnClickListener(view -> {
            if (mVideoPlayEndView != null) {
                mVideoPlayEndView.setVisibility(View.GONE);
            }
            if (closeCountDownTimer != null) {
                closeCountDownTimer.cancel();
                closeCountDownTimer = null;
            }
        });

        dianzanPag = mVideoPlayEndView.findViewById(R.id.dianzan_pagview);
        tvEndTimerTip = mVideoPlayEndView.findViewById(R.id.tv_end_timer);
        btViedoBack = mVideoPlayEndView.findViewById(R.id.bt_back);
        // Code "1" is the same completion code the end-page countdown uses when it runs out.
        btViedoBack.setOnClickListener(view -> finishActivity("1"));

        videoPlayTip = v.findViewById(R.id.video_play_tip_interaction);
        videoPlayTip.setOnClickListener(view -> {
        });
        mTitleBarBackView = videoPlayTip.findViewById(R.id.iv_tip_back_layout);
        // Hides the tip and hands back handling to the host's listener through showConfirmExit.
        mTitleBarBackView.setOnClickListener(view -> {
            videoPlayTip.setVisibility(View.GONE);
            showConfirmExit(view);
        });
        mTipInteractionTv = videoPlayTip.findViewById(R.id.tv_tip_interaction);
        mTipInterActionBtn = videoPlayTip.findViewById(R.id.bt_tip_interaction);
        // Hides the tip, resumes playback, stops the auto-dismiss timer and reports a manual close
        // with the time the tip was visible.
        mTipInterActionBtn.setOnClickListener(view -> {
            videoPlayTip.setVisibility(View.GONE);
            if (null != commVideoPlayer) {
                commVideoPlayer.start();
            }
            if (null != tipTimer) {
                tipTimer.cancel();
            }
            StudyTrackUtil.clickTipInteractTrack(infoInterface.getContent_id(),
                    infoInterface.getTitle(), true, System.currentTimeMillis() - tipIStartTime);
        });

        courseVideoPlayAutoClose = videoPlayQuestions.findViewById(R.id.course_vedio_play_auto_close);
        courseVideoPlayAutoCloseMinutes = videoPlayQuestions.findViewById(R.id.course_vedio_play_auto_close_minutes);
        courseVideoPlayClose = videoPlayQuestions.findViewById(R.id.course_vedio_play_close);
        // Manual close of the full-screen question. It hides the panel and both result animations,
        // tells the type 1 web view, and resumes the video.
        courseVideoPlayClose.setOnClickListener(view -> {
            hideQuestion();
            courseVideoPlayErrorLottie.setVisibility(View.INVISIBLE);
            courseVideoPlayRightLottie.setVisibility(View.INVISIBLE);
            WebViewInVideoManager webViewInVideoManager = map.get(1);
            if (webViewInVideoManager != null) {
                webViewInVideoManager.clickClose();
            }
            if (commVideoPlayer != null) {
                commVideoPlayer.start();
            }
        });
        courseVideoPlayErrorLottie = videoPlayQuestions.findViewById(R.id.course_vedio_play_error_lottie);
        courseVideoPlayRightLottie = videoPlayQuestions.findViewById(R.id.course_vedio_play_right_lottie);
        courseVideoPlayLottieText = videoPlayQuestions.findViewById(R.id.course_vedio_play_lottie_text);

        videoPlaySemiClosedQuestions = v.findViewById(R.id.video_play_semi_closed_questions);
        courseVideoPlaySemiClosedCountDown = v.findViewById(R.id.course_video_play_countdown);
        courseVideoPlaySemiClosed = v.findViewById(R.id.course_video_play_semi_close);
        courseVideoPlaySemiClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closedSemiQuestonView();
            }
        });

        // Both result animations get the same failure listener before any of them is played.
        LottieSafeLoader.INSTANCE.setSafeFailureListener(courseVideoPlayRightLottie);
        LottieSafeLoader.INSTANCE.setSafeFailureListener(courseVideoPlayErrorLottie);

        keepScreenOn();

        // Timing is configured for the current infoInterface before the player starts, so position
        // callbacks feed computeTime for this video.
        VideoPlayTimeManager.getInstance.initConfig(500, infoInterface);

        initCommVideoPlayer();

        checkInitVideoPlayDot();

        checkInitVideoAnthologyList();

        checkUpdateLastPositionTime();

        startPlayVideo();

        initSpeed();
        initDefinition();

        if (infoInterface != null) {
            setVideoTitle(infoInterface.getTitle());
        }
        // An empty fid makes showFidTv fall back to the first entry of the fid list.
        showFidTv("");
        mPresenter.getCoinInfo();
    }

    /**
     * Consumes volume up and down so the player changes its own volume. Every other key returns
     * false and is handled elsewhere.
     */
    @Override
    public boolean interceptVolumeKeys(int keyCode, KeyEvent event) {
        return fragmentDealVolumeKeys(keyCode, event);
    }

    public boolean fragmentDealVolumeKeys(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (null != commVideoPlayer) {
                    commVideoPlayer.setVolumeUp();
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (null != commVideoPlayer) {
                    commVideoPlayer.setVolumeDown();
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Keeps the screen on and goes full screen on the hosting activity's window. Nothing here
     * clears the flags.
     */
    private void keepScreenOn() {
        if (getActivity() != null) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Switches to another video, but only when the union id differs. It uploads learning time and
     * saves or clears the old resume position while unionId still holds the old value, because
     * makeResourceIdKey reads it. Then it replaces infoInterface and rebuilds the dots, playlist
     * marker, position, source and menus.
     */
    private void resetVideoInfo(StudyContentJumpBean bean) {
        BookLogger.e(TAG, "bean数据：" + GsonUtil.getInstance().objToJson(bean));
        // A null bean, or one with the current union id, leaves everything as it is.
        if (bean != null && !unionId.equals(bean.getUnionId())) {
            sendUserVideoTimeUpload();//上传学习时长数据
            resetNativeVideoRecord();
            unionId = bean.getUnionId();
            isDot = bean.getIs_dot();
            boolean isFidListNotEmpty = true;
            if (ObjectUtils.isNotEmpty(bean.getFirstPlayFid())) {
                // When the new first fid equals the current one, the method returns here. By then
                // unionId and isDot already hold the new values, but playback is not restarted.
                if (ObjectUtils.isNotEmpty(infoInterface) && ObjectUtils.isNotEmpty(infoInterface.getFirstPlayFid()) && infoInterface.getFirstPlayFid().equals(bean.getFirstPlayFid())) {
                    BookLogger.e(TAG, "播放Fid相同");
                    return;
                }
                infoInterface = bean;
            } else {
                isFidListNotEmpty = false;
                BookLogger.e(TAG, "选集后没有播放地址");
            }

            if (!isFidListNotEmpty) {
                ToastUtils.show(getResources().getString(R.string.common_scan_video_null));
                return;
            }

            if (infoInterface != null) {
                VideoPlayTimeManager.getInstance.initConfig(500, infoInterface);
                setVideoTitle(infoInterface.getTitle());
            }
            // Drops the old web views and resets the dot flags to DEFAULT. The new dot list then
            // waits for both the new first frame and the new data.
            for (WebViewInVideoManager oldManager : map.values()) {
                oldManager.destroyWebView();
            }
            map.clear();
            canInitDotList = DOT_LIST_STATUS.DEFAULT;

            if (mVideoPlayDotViewModel != null) {
                mVideoPlayDotViewModel.clearBean();
            }

            if (commVideoPlayer != null) {
                commVideoPlayer.clearDotData();
                commVideoPlayer.reset();
                commVideoPlayer.resetNoneActionTimeList();
            }
            cleanStatusView();
            checkInitVideoPlayDot();
            // Reuses the stored playlist so the panel marks the new union id as current.
            checkUpdateVideoAnthologyList(mVideoPlayListBan);
            checkUpdateLastPositionTime();
            startPlayVideo();
            initSpeed();
            initDefinition();
            showFidTv("");
            resetSpeedName();
            mPresenter.getCoinInfo();
            // Tells the host which item now plays, converted back to its model by
            // getIpbStageHostInjectVideoModel.
            invokeClickVideoAnthologyChangeListener(bean);
        }
    }

    private void invokeClickVideoAnthologyChangeListener(StudyContentJumpBean bean) {
        if (ipbStageHostInjectVideoAnthologyChangeListener != null) {
            ipbStageHostInjectVideoAnthologyChangeListener.onVideoAnthologyChanged(getIpbStageHostInjectVideoModel(bean));
        }
    }

    /**
     * Reapplies the label of the speed still selected after the player reset. It indexes a fresh
     * initSpeedInfo list, so an index outside 0 to 4 leaves the label unchanged.
     */
    private void resetSpeedName() {
        int selectedIndex = speedListView.getSelectedIndex();
        if (selectedIndex >= 0 && selectedIndex < initSpeedInfo().size()) {
            BookVpSpeedItemBean bookVpSpeedItemBean = initSpeedInfo().get(selectedIndex);
            commVideoPlayer.controlSetSpeedText(bookVpSpeedItemBean.getSpeedName());
        }

    }

    /**
     * Empties both question containers, so web views from the previous video are no longer
     * attached.
     */
    private void cleanStatusView() {
        getVideoQuestionStatueView(1).removeAllViews();
        getVideoQuestionStatueView(2).removeAllViews();
    }

    /**
     * Closes the half-screen panel, notifies the type 2 web view and resumes playback. Both the
     * close icon and web view status 205 come here.
     */
    final void closedSemiQuestonView() {
        hideSemiQuestion();
        WebViewInVideoManager webViewInVideoManager = map.get(2);
        if (webViewInVideoManager != null) {
            webViewInVideoManager.clickClose();
        }
        if (commVideoPlayer != null) {
            commVideoPlayer.start();
        }
    }

    /**
     * Closes the half-screen panel 2 s after a correct answer. The close is skipped if the
     * fragment is no longer alive by then.
     */
    private void autoClosedSemiQuestonView() {
        ThreadUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFragmentAlive()) {
                    closedSemiQuestonView();
                }
            }
        }, 2000);
    }

    /**
     * Routes the volume keys to the music stream and requests lasting focus with no listener, so
     * focus changes from other apps are not reported here.
     */
    private void requestSystemAudioFocus() {
        if (getActivity() != null) {
            //请求音频焦点，音量键控制媒体音量
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            AudioManager am = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        }
    }

    /**
     * Clears isPause and resumes every preloaded web view. The player itself is not restarted
     * here; the prepared listener or videoResume does that.
     */
    @Override
    public void onResume() {
        super.onResume();
        XsDialogTrigger.INSTANCE.trigger(infoInterface.getBookId(), true, false, false);
        isPause = false;
        Iterator<Map.Entry<Integer, WebViewInVideoManager>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, WebViewInVideoManager> next = iterator.next();
            if (next != null) {
                next.getValue().resumeWebView();
            }
        }
        videoPvTrack();
    }

    /**
     * Page-view tracking, sent on every resume once both the data and the player exist.
     */
    private void videoPvTrack() {
        if (ObjectUtils.isNotEmpty(infoInterface) && ObjectUtils.isNotEmpty(commVideoPlayer)) {
            VideoTrackUtil.hmkPvVideoViewBlankBlank(infoInterface.getColumn_id(), infoInterface.getContent_id(), infoInterface.getVideo_source_type(), commVideoPlayer.isPlayerAliyun());
        }
    }

    private void videoStartTrack() {
        if (ObjectUtils.isNotEmpty(infoInterface) && ObjectUtils.isNotEmpty(commVideoPlayer)) {
            VideoTrackUtil.trackBookVideoLoadStart(infoInterface.getColumn_id(), commVideoPlayer.isPlayerAliyun());
        }
    }

    private void videoLoadSuccessTrack() {
        if (ObjectUtils.isNotEmpty(infoInterface) && ObjectUtils.isNotEmpty(commVideoPlayer)) {
            VideoTrackUtil.trackBookVideoShowFirstFrame(infoInterface.getColumn_id(), commVideoPlayer.isPlayerAliyun());
        }
    }

    /**
     * Pauses the player with auto-play off, hides any pop-up tip and cancels its timer, then
     * pauses every preloaded web view.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        videoOnPause();
        if (videoPlayTip != null) {
            videoPlayTip.setVisibility(View.GONE);
        }
        if (tipTimer != null) {
            tipTimer.cancel();
        }
        Iterator<Map.Entry<Integer, WebViewInVideoManager>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, WebViewInVideoManager> next = iterator.next();
            if (next != null) {
                next.getValue().pauseWebView();
            }
        }
    }

    private void videoOnPause() {
        if (commVideoPlayer != null) {
            commVideoPlayer.setAutoPlay(false);
            commVideoPlayer.onPause();
        }
    }

    /**
     * Used after the end-of-video flow. It resumes the player with auto-play on, then immediately
     * sets isPause and pauses it with auto-play off, so a later prepare does not start playback by
     * itself.
     */
    private void videoOnCompletionReset() {
        BookLogger.e(TAG, "videoOnCompletionReset");
        if (commVideoPlayer != null) {
            commVideoPlayer.setAutoPlay(true);
            commVideoPlayer.onResume();
            isPause = true;
            videoOnPause();
        }
    }

    /**
     * Host-driven resume. After onResume, start is called explicitly only when the player reports
     * state 2.
     */
    private void videoOnResume() {
        BookLogger.e(TAG, "videoOnResume");
        if (commVideoPlayer != null) {
            commVideoPlayer.setAutoPlay(true);
            commVideoPlayer.onResume();
            BookLogger.e(TAG, "videoOnResume--getPlayerState== " + commVideoPlayer.getPlayerState());
            if (commVideoPlayer.getPlayerState() == 2) {
                commVideoPlayer.start();
                BookLogger.e(TAG, "videoOnResume--start()");
            }
        }
    }

    /**
     * Records the start time used for the first-frame load time. It then either plays a direct
     * source at once or waits for getVideoUrlSuccess.
     */
    private void startPlayVideo() {
        if (infoInterface != null) {
            contentVideoStartTime = System.currentTimeMillis();
            checkPlayVideo(checkPlayData());
        }
    }

    /**
     * A null source means the URL is being fetched asynchronously, or there is no fid. In that
     * case only a log line is written.
     */
    private void checkPlayVideo(BookVpDataSource playUrl) {
        if (playUrl != null) {
            if (commVideoPlayer != null) {
                commVideoPlayer.setIsLocalFile(false);
                BookLogger.e(TAG, "->prepareContentVideo 预加载内容视频 url is " + playUrl.getUrl());
                commVideoPlayer.setAutoPlay(true);
                commVideoPlayer.setLocalSource(playUrl);
                commVideoPlayer.setAudioVisualNumberStr(infoInterface.getSn());
            }
            isFidUrl = playUrl.isFidPlayUrl();
            VideoTrackUtil.hmkVideoAllCount(infoInterface.getColumn_id(), infoInterface.getMin_column_id(), infoInterface.getContent_id(), playUrl.getUrl(), isFidUrl);
            VideoTrackUtil.hmkVideoSourceType(infoInterface.getVideo_source_type());
        } else BookLogger.e(TAG, "fid地址为null");
    }

    /**
     * Player type 0 builds a source straight from the fid with kind 1. Type 1 starts a URL request
     * and returns null; getVideoUrlSuccess later builds a kind 3 source. Other types, or an empty
     * fid, return null.
     */
    private BookVpDataSource checkPlayData() {
        if (infoInterface != null) {
            String firstPlayFid = infoInterface.getFirstPlayFid();
            BookLogger.e(TAG, "checkPlayData: =====fid==" + firstPlayFid);
            BookLogger.e(TAG, "checkPlayData: ==videoPlayerType==" + infoInterface.getVideo_player_type());
            if (!TextUtils.isEmpty(firstPlayFid)) {
                if (infoInterface.getVideo_player_type() == 0) {
                    return new BookVpDataSource(getActivity(), firstPlayFid, 1);
                } else if (infoInterface.getVideo_player_type() == 1) {
                    mPresenter.getVideoUrl(firstPlayFid);
                }
            }
        }
        return null;
    }

    /**
     * Configures the player once per fragment and wires every callback. The callbacks read fields
     * such as infoInterface when they fire, so they follow later video switches without being
     * rewired.
     */
    private void initCommVideoPlayer() {
        if (commVideoPlayer != null && getActivity() != null) {
            commVideoPlayer.setIsOpenGLRender(true);

            commVideoPlayer.setBookWindow(requireActivity().getWindow());
            if (ObjectUtils.isNotEmpty(infoInterface)) {
                if (infoInterface.getVideo_player_type() == 0) {
                    // Type 0 uses the one-argument init. Any other type also passes 1 as a second
                    // argument.
                    commVideoPlayer.init("1");
                } else {
                    commVideoPlayer.init("1", 1);
                }
            }
            commVideoPlayer.setVideoScalingMode(BookVpScaleMode.SCALE_ASPECT_FIT);
            commVideoPlayer.hideCoverView();

            // Every position report feeds the learning-time counter used at completion and in the
            // reward label.
            commVideoPlayer.setOnReceiveCurrentPositionListener((position, duration, progress) -> {
                VideoPlayTimeManager.getInstance.computeTime(position, duration);
            });

            // Fires at an interaction time with position as the index into the dot list. Missing
            // data or an out-of-range index is ignored; otherwise playback pauses and the prompt
            // opens.
            commVideoPlayer.setOnVideoPlayerActionTimeListener((position, duration, isPlay, isSeek, isResetStart, playPosition) -> {
                if (mVideoPlayDotViewModel.getBean() == null) {
                    return;
                }
                if (mVideoPlayDotViewModel.getBean().getInteractLists() == null) {
                    return;
                }
                if (mVideoPlayDotViewModel.getBean().getInteractLists().size() > position) {
                    VideoDotListBean.InterActData interActData = mVideoPlayDotViewModel.getBean().getInteractLists().get(position);
                    if (interActData == null)
                        return;
                    showDotQuestion(position, interActData);
                }
            });

            commVideoPlayer.setMonkeySeekBarListener(new BookVpSeekBarListener() {
                @Override
                public void onSeekStart(int progress) {

                }

                @Override
                public void onSeekEnd(int progress) {
                    if (commVideoPlayer != null) {
                        commVideoPlayer.clearDotDataTag();
                    }
                }
            });

            // Seek tracking uses the first fid and isFidUrl of the video playing now.
            commVideoPlayer.setOnSeekStartListener(new BookVpSeekStartSetListener() {
                @Override
                public void onSeekStart(long position, long duration) {
                    if (infoInterface != null) {
                        BookLogger.e(TAG, "内容播放器seek开始：duration==   " + duration + "     index==  " + position);
                        VideoTrackUtil.hmkVideoSeekCountStart(infoInterface.getColumn_id(), infoInterface.getMin_column_id(), infoInterface.getContent_id(), infoInterface.getFirstPlayFid(), position, duration, isFidUrl);
                    }
                }
            });

            commVideoPlayer.setOnSeekCompleteListener(complete -> {
                BookLogger.e(TAG, "内容播放器seek完成：" + complete);
            });

            commVideoPlayer.setOnBackClickListener(() -> showConfirmExit(mTitleBarBackView));

            // Declining mobile-data playback closes the screen with code "2", like an error.
            commVideoPlayer.setOnDisagress4GListener(() -> {
                BookLogger.e(TAG, "不适用4G播放--关闭");
                finishActivity("2");
            });

            commVideoPlayer.setOnErrorListener(new BookVpErrorViewListener() {
                @Override
                public void onErrorClick() {
                    finishActivity("2");
                }

                // Retry clears DOT_LIST_READY and requests the dot list again with false as its
                // second argument. FIRST_FRAME_READY stays set, so the list is attached as soon as
                // the data returns.
                @Override
                public void onReTry() {
                    if (mVideoPlayDotViewModel != null) {
                        if (infoInterface != null) {
                            removeCanInitDotListStatus(DOT_LIST_STATUS.DOT_LIST_READY);
                            mVideoPlayDotViewModel.getDotList(infoInterface.getUnionId(), false);
                        }
                    }
                }

                @Override
                public void onError(BookVpErrorInfo errorBean) {
                    if (errorBean != null) {
                        BookLogger.e(TAG, "视频播放错误" + errorBean.toString());
                    }
                    try {
                        // Error tracking is sent only when there is no error object or it has no
                        // IP. Code and info are empty strings when the error is null.
                        if (null == errorBean || TextUtils.isEmpty(errorBean.getmIp())) {
                            if (null != infoInterface) {
                                String code = null == errorBean ? "" : errorBean.getmCode() + "";
                                String info = null == errorBean ? "" : errorBean.toString();
                                VideoTrackUtil.hmkVideoErrorCount(infoInterface.getColumn_id(), infoInterface.getMin_column_id(), infoInterface.getContent_id(), infoInterface.getFirstPlayFid(), code, info, isFidUrl);
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });

            commVideoPlayer.setOnStartPreparedListener(() -> {
                videoStartTrack();
            });

            //首帧成功
            commVideoPlayer.setOnFirstFrameStartListener(() -> {
                // Sets FIRST_FRAME_READY, drops dots beyond the duration that is now known, and
                // tries to attach the dot list. If the dot data arrived first, this is the call
                // that hands the list to the player.
                BookLogger.e(TAG, "首帧视频成功");
                addCanInitDotListSatus(DOT_LIST_STATUS.FIRST_FRAME_READY);
                if (mVideoPlayDotViewModel != null) {
                    mVideoPlayDotViewModel.removeDotListDirtyCell(commVideoPlayer.getDuration());
                    checkUpdateDotList();
                }

                if (infoInterface != null && !isFirstFrameTrack) {
                    isFirstFrameTrack = true;
                    mPresenter.learnUpload(infoInterface.getColumn_id(), infoInterface.getMin_column_id(), infoInterface.getContent_id(), infoInterface.getContent_type());
                    if (commVideoPlayer != null) {
                        // Duration is converted from milliseconds to seconds, so 90500 becomes
                        // 90.5. The load time is computed by AppBackTimeUtil from
                        // contentVideoStartTime to now.
                        float totalTime = commVideoPlayer.getDuration() / 1000.00f;
                        long loadTime = AppBackTimeUtil.getInstance().getTimeWithoutBack(contentVideoStartTime, System.currentTimeMillis());
                        VideoTrackUtil.hmkVideoStart(infoInterface.getColumn_id(), infoInterface.getMin_column_id(), infoInterface.getContent_id(), infoInterface.getFirstPlayFid(), totalTime, loadTime, isFidUrl, commVideoPlayer.isPlayerAliyun());
                    }
                }
                videoLoadSuccessTrack();
            });

            commVideoPlayer.setOnStateChangedListener(new BookVideoStateChangedListener() {
                @Override
                public void onStateChanged(int state) {
                    // The state is stored before the switch, so getPlayerState reflects every
                    // state, including the ones that are only logged.
                    currentPlayerState = state;
                    switch (state) {
                        // States 1 and 3 start or resume the watch timer, state 6 reports it, and
                        // state 8 pauses it. All other states are only logged.
                        case 1:
                        case 3:
                            BookLogger.d(TAG, "视频播放：开始计时" + state);
                            if (isTrackEnd) {
                                BookLogger.d(TAG, "视频播放Timer：重新开始计时");
                                BookTrackUtil.trackTimerStart("show_videoview_blank_end");
                                isTrackEnd = false;
                            } else {
                                BookLogger.d(TAG, "视频播放Timer：继续计时");
                                BookTrackUtil.trackTimerResume("show_videoview_blank_end");
                            }
                            break;
                        case 6:
                            BookLogger.d(TAG, "视频播放：停止统计、上报时间" + state);
                            endTrackTimerEnd();
                            break;
                        case 8:
                            BookLogger.d(TAG, "视频播放：手动主动暂停播放");
                            BookTrackUtil.trackTimerPause("show_videoview_blank_end");
                            break;
                        default:
                            BookLogger.d(TAG, "视频播放状态-未处理：" + state);
                            break;
                    }
                }
            });
            commVideoPlayer.setOnCompletionListener(new BookVpCompletionListener() {
                @Override
                public void onCompletion(long preTime, long completeTime, int trueTime, int falseTime) {
                    // Completion asks the presenter for scene info with the learned time and the
                    // duration, both in seconds; for example, 125400 ms becomes 125. The
                    // end-of-video flow continues in showSceneInfo.
                    long learnTime = VideoPlayTimeManager.getInstance.getLearn_time();
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(learnTime);
                    mPresenter.getSceneInfo("kwygsp", infoInterface.getColumn_id(), infoInterface.getMin_column_unionid(), unionId, goldNumBean != null ? goldNumBean.traceid : "", seconds, commVideoPlayer.getDuration() / 1000);
                }
            });
            // Starts playback only when not paused, then seeks to the saved position. Zero means
            // no record exists and no seek is made.
            commVideoPlayer.setOnPreparedListener((log) -> {
                BookLogger.e(TAG, "视频准备完成");
                if (!isPause) {
                    if (commVideoPlayer != null) {
                        commVideoPlayer.start();
                    }
                }
                if (getNativeVideoRecord() > 0 && commVideoPlayer != null) {
                    commVideoPlayer.seekTo(getNativeVideoRecord());
                }
            });
            // Opens the speed list and hides the controls so the two do not overlap.
            commVideoPlayer.setSpeedClickListener(new BookVpCommSpeedClickListener() {
                @Override
                public void onConSpeedClick() {
                    if (speedListView != null && commVideoPlayer != null) {
                        speedListView.setAllVisibilityShow(true);
                        commVideoPlayer.controlHideView();
                    }
                }
            });

            commVideoPlayer.setVideoPlayerListener(new BookVpVideoPlayerListener() {
                @Override
                public void resetStatus(boolean isShowRestartOrReplay) {

                }
            });

            //弹窗-展示提示信息的点击事件
            commVideoPlayer.seShowTipsClickListener(new BookVideoDotOnShowTipsListener() {
                @Override
                public void onDotShowTips(VideoDotListBean.InterActData interActData) {
                }
            });

            commVideoPlayer.setDefinitionClickListener(new BookVpCommDefinitionClickListener() {
                @Override
                public void onConDefinitionClick() {
                    if (definitionListView != null && commVideoPlayer != null) {
                        definitionListView.setAllVisibilityShow(true);
                        commVideoPlayer.controlHideView();
                        VideoTrackUtil.videoDefinitionConClick();
                    }
                }
            });

            commVideoPlayer.setBookVpCommAnthologyClickListener(new BookVpCommAnthologyClickListener() {
                @Override
                public void onConAnthologyClick() {
                    if (mVideoPlayingListHelper != null && commVideoPlayer != null && mVideoPlayListBan != null) {
                        mVideoPlayingListHelper.setShowPlayView(true);
                        commVideoPlayer.controlHideView();
                    }
                }
            });

            // Reopens the teacher choice for the current playlist item with jump set to false, so
            // the dialog appears even when a default teacher is stored.
            commVideoPlayer.setBookVpCommSwitchTeacherClickListener(new BookVpCommSwitchTeacherClickListener() {
                @Override
                public void onConChooseClick() {
                    if (currentVideoInfo != null) {
                        clickVideoAnthologyItem(currentVideoInfo, false);
                    }
                }
            });

            commVideoPlayer.setEyeProtectionClickListener(new BookVpCommEyeProtectionClickListener() {
                @Override
                public void onConEyeProtectionClick(boolean isEyeProtectionMode) {
                    // Saved under the same key read a few lines below, so the eye-protection
                    // choice carries over to later sessions.
                    BookShareDataManager.getInstance().put("user_setting_eye_pro", isEyeProtectionMode, 2);
                }
            });

            commVideoPlayer.setOnChangeAudioTrackListener(new PlayerChangeAudioTrackListener() {
                @Override
                public void changeTrackFailed() {
                }

                @Override
                public void changeTrackSucceed(BookAudioTrackFidBean trackBean) {
                }
            });

            commVideoPlayer.setEyeProtectionMode(
                    BookShareDataManager.getInstance().getBoolean("user_setting_eye_pro", false, 2));

            // Sends the bitmap with the position captured when snapShot was called, not the
            // position at delivery.
            commVideoPlayer.bookVideoPlayer.setSnapShotListener((bitmap, width, height) -> {
                BookLogger.i(TAG, "bookVideoPlayer setSnapShotListener " + width + " " + height);
                if (ipbStageHostInjectVideoPlayerSnapResult != null) {
                    ipbStageHostInjectVideoPlayerSnapResult.onSnapShot(bitmap, width, height, snapShotPosition);
                }
            });

            // Applies the visibility the host may have set before the player existed.
            commVideoPlayer.showBackAndTitleVisibility(backAndTitleVisibility);

            if (commVideoPlayer != null) {
                commVideoPlayer.setToolBarVisibilityChangeListener(isShow -> {
                    if (ipbStageHostInjectVideoPlayerToolBarVisibleChangeListener != null) {
                        ipbStageHostInjectVideoPlayerToolBarVisibleChangeListener.onVisibleChanged(isShow);
                    }
                });
            }
        }
    }

    // 上报视频结束时间
    private void endTrackTimerEnd() {
        // Reports duration, position and speed once per timer run. isTrackEnd blocks a second
        // report until state 1 or 3 opens a new run. Errors are only logged.
        try {
            if (isTrackEnd) {
                BookLogger.d(TAG, "已上报统计学习时长,不再上报");
                return;
            }
            if (ObjectUtils.isNotEmpty(infoInterface) && commVideoPlayer != null) {
                VideoTrackUtil.hmkShowVideoTimeEnd(infoInterface.getColumn_id(), infoInterface.getContent_id(), commVideoPlayer.getDuration(), commVideoPlayer.getCurrent(), commVideoPlayer.getSpeed());
            }
            isTrackEnd = true;
        } catch (Exception e) {
            BookLogger.e(TAG, e.toString());
        }
    }

    /**
     * Runs when the reward animation finishes, or at once when there is none. With more than one
     * playlist item, a locked next item leads to the purchase URL, the book dialog or the
     * playlist. An unlocked next item opens the playlist. A single video shows the end page
     * instead.
     */
    @Override
    public void showSceneInfo(SceneInfoBean sceneInfoBean) {
        playIncentive(() -> {
            if (mVideoPlayingListHelper != null && mVideoPlayingListHelper.getVideolistNum() > 1) {
                if (mVideoPlayingListHelper != null && mVideoPlayListBan != null) {
                    if (mVideoAnthologyViewModel != null && mVideoPlayingListHelper.getNextVideoIsLock()) {
                        //直接跳转到购买页面
                        if (ObjectUtils.isNotEmpty(mVideoPlayListBan) && ObjectUtils.isNotEmpty(mVideoPlayListBan.album_goods_url)) {
                            BookLogger.e(TAG, "直接进入购买页面：" + mVideoPlayListBan.album_goods_url);
                            ActivityUtils.finishOtherActivities("MainActivity");
                            JumpManager.Companion.getInstance().jumpDefault(mVideoPlayListBan.album_goods_url);
                        } else {
                            if (ObjectUtils.isNotEmpty(mVideoAnthologyViewModel.getBookInfoBean())) {
                                dialog = new BookLinkDialog(getActivity(), mVideoAnthologyViewModel.getBookInfoBean(), false);
                                dialog.show(1);
                            } else {
                                mVideoPlayingListHelper.setShowPlayView(true);
                            }
                        }
                    } else {
                        mVideoPlayingListHelper.setShowPlayView(true);
                    }
                }
            } else {
                showPlayEndView();
            }
            // Runs after every branch, so the player is left paused even while the playlist or a
            // dialog is showing.
            videoOnCompletionReset();
            getWXDialog();

        }, sceneInfoBean);

    }

    /**
     * Only source type 4 videos post the event. The code tells the receiver how playback ended:
     * "1" from the end page, and "2" from errors, declined mobile data or a host release.
     */
    private void postVideoOnCompletion(String playTypeCode) {
        if (ObjectUtils.isNotEmpty(infoInterface) && infoInterface.getVideo_source_type() == 4) {
            if (razWebVideoPlayFinishBean == null) {
                razWebVideoPlayFinishBean = new RazWebVideoPlayFinishBean();
            }
            razWebVideoPlayFinishBean.setCode(playTypeCode);
            if (ObjectUtils.isNotEmpty(razWebVideoPlayFinishBean)) {
                EventBus.getDefault().post(razWebVideoPlayFinishBean);
            }
        }
    }

    /**
     * Stores the coin data. The coin text is visible for every source type except 4, and the
     * traceid is passed to the time manager for its upload.
     */
    @Override
    public void showBookB(GoldNumBean goldNumBean) {
        this.goldNumBean = goldNumBean;
        if (goldNumBean != null) {
            boolean isShow = ObjectUtils.isNotEmpty(infoInterface) && infoInterface.getVideo_source_type() != 4;
            setCoinText(String.valueOf(goldNumBean.gold_num), isShow);
            VideoPlayTimeManager.getInstance.setTraceid(goldNumBean.traceid);
        }
    }

    /**
     * Creates a new guide dialog on each call when the config is set with IsShow and Switch both
     * true. The exposure is tracked only when the playlist has items and a union id exists.
     */
    private void getWXDialog() {
        if (configDataBean != null) {
            BookLogger.d(TAG, "configDataBean:" + configDataBean);
            if (configDataBean.IsShow && configDataBean.Switch) {
                wxGuideDialog = new WXGuideDialog(getActivity(), true, configDataBean);
                if (ObjectUtils.isNotEmpty(mVideoPlayListBan) && ObjectUtils.isNotEmpty(mVideoPlayListBan.source_list) && ObjectUtils.isNotEmpty(unionId)) {
                    BookLogger.e(TAG, "视频结束弹窗马上领取曝光 unionId = " + unionId);
                    VideoTrackUtil.showDiversionOverpopGet(unionId, bookName);
                }
                wxGuideDialog.setOnSelectActionListener(() -> {
                    wxGuideDialog.dismiss();
                    DiversionUtils.doJumpWxOrH5(getActivity(), configDataBean);
                    VideoTrackUtil.wxOverPopGet(unionId, bookName);
                });
                wxGuideDialog.show();
            }
        }
    }

    /**
     * Dismisses the guide dialog whenever the fragment stops, so it does not outlive the visible
     * screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        BookLogger.d(TAG, "onStop" + (wxGuideDialog != null));
        if (wxGuideDialog != null) {
            BookLogger.d(TAG, "onStop");
            wxGuideDialog.dismiss();
        }
    }


    /**
     * Handles both uses of an asynchronous URL. A pending quality change swaps quality in place
     * and clears the pending state. Otherwise the URL becomes a new kind 3 source with the user id
     * as its trace id. An empty URL is ignored and leaves a pending change set.
     */
    @Override
    public void getVideoUrlSuccess(String videoUrl) {
        BookLogger.e(TAG, "AliUrl_getVideoUrlSuccess: " + videoUrl);
        if (ObjectUtils.isNotEmpty(videoUrl)) {
            if (needChangeQuality && ObjectUtils.isNotEmpty(needChangeDefinitionBean) && commVideoPlayer != null) {
                BookLogger.e(TAG, "AliUrl_getVideoUrlSuccess: ChangeQuality");
                commVideoPlayer.changeQuality(videoUrl, needChangeDefinitionBean.getDefinitionListName());
                needChangeQuality = false;
                needChangeDefinitionBean = null;
            } else {
                BookLogger.e(TAG, "AliUrl_getVideoUrlSuccess: onStartPlay");
                BookVpDataSource bookVpDataSource = new BookVpDataSource(getActivity(), videoUrl, 3);
                bookVpDataSource.setUserTraceId(BookUserManager.getInstance().getUserid());
                checkPlayVideo(bookVpDataSource);
            }
        }
    }

    /**
     * Keeps the converted config for getWXDialog. A missing scene or config leaves the previous
     * value untouched.
     */
    @Override
    public void showConfig(SceneInfoBean sceneInfoBean) {
        if (sceneInfoBean != null && sceneInfoBean.Config != null) {
            configDataBean = DiversionUtils.getConfigDataBean(sceneInfoBean.Config, 4);
            BookLogger.d(TAG, "sceneInfoBean" + configDataBean.toString());
        }
    }

    /**
     * Overlays the reward animation and calls playFinish when its flow ends, removing the inflated
     * overlay. Source type 4, a null scene or a missing PAG file go straight to playFinish without
     * showing anything.
     */
    private void playIncentive(PlayPag playPag, SceneInfoBean sceneInfoBean) {
        if (sceneInfoBean == null || (ObjectUtils.isNotEmpty(infoInterface) && infoInterface.getVideo_source_type() == 4)) {
            playPag.playFinish();
            return;
        }

        // The overlay is inflated without a parent and added to rootView, so every exit path below
        // removes it again.
        View pagAnimateView = LayoutInflater.from(getActivity()).inflate(R.layout.course_activity_book_video_play_pag, null);
        rootView.addView(pagAnimateView);
        ViewGroup pagParentView = pagAnimateView.findViewById(R.id.pagParentView);
        PAGView pagView = pagAnimateView.findViewById(R.id.pagView);

        String pagPath = PagUtils.Companion.getPagPath("zy_teacher_nonejili_landscape.pag");
        if (ObjectUtils.isEmpty(pagPath)) {
            playPag.playFinish();
            if (ObjectUtils.isNotEmpty(pagParentView)) {
                pagParentView.setVisibility(View.GONE);
            }
            if (ObjectUtils.isNotEmpty(rootView) && ObjectUtils.isNotEmpty(pagAnimateView)) {
                rootView.removeView(pagAnimateView);
            }
            return;
        }

        // Learning time is split into minutes and seconds for the tracking label: 125 s gives
        // "2分5秒" and 45 s gives "45秒".
        long learnTime = VideoPlayTimeManager.getInstance.getLearn_time();
        long seconds = TimeUnit.MILLISECONDS.toSeconds(learnTime);

        long minutes = seconds / 60;
        seconds = seconds % 60;

        String durationText;
        if (minutes == 0) {
            durationText = String.format("%d秒", seconds);
        } else {
            durationText = String.format("%d分%d秒", minutes, seconds);
        }

        try {
            // Uses the first label, or an empty string when the array is null or empty. Tracking
            // errors are caught so the animation still plays.
            String label = sceneInfoBean.label == null ? "" : (sceneInfoBean.label.length < 1 ? "" : sceneInfoBean.label[0]);
            AiTeacherTrackUtil.videoRewardPv("", infoInterface.getUnionId(),
                    "", infoInterface.getMin_column_unionid(),
                    infoInterface.getTitle(), infoInterface.getColumn_id(), durationText,
                    (commVideoPlayer == null ? 0 : commVideoPlayer.getDuration()) + "", label, durationText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Status 1 plays the fixed teacher PAG with its embedded audio. Any other value shows the
        // reward box animations instead.
        if (sceneInfoBean.video_prompt_status == 1) {
            pagView.setVisibility(View.VISIBLE);
            PAGFile pagFile = PAGFile.Load(pagPath);
            ByteBuffer byteBuffer = pagFile.audioBytes();
            // The embedded audio bytes are saved to a file and played 50 ms later on the main
            // handler, next to the animation start.
            if (byteBuffer != null) {
                if (pagAudioManager == null) {
                    pagAudioManager = new BookAudioManager(getActivity());
                }
                ThreadUtils.getMainHandler().postDelayed(() -> {
                    String path = PagUtils.Companion.save(byteBuffer, "1");
                    File file = new File(path);
                    if (file.exists()) {
                        BookLogger.e("path exists= " + path);
                    }
                    pagAudioManager.playSound(path);
                    pagAudioManager.setMediaPlayerVolume(1);

                }, 50);
            }
            pagView.setComposition(pagFile);
            pagView.addListener(new PAGView.PAGViewListener() {
                @Override
                public void onAnimationStart(PAGView view) {

                }

                @Override
                public void onAnimationEnd(PAGView view) {
                    playPag.playFinish();
                    pagView.stop();
                    pagView.setVisibility(View.GONE);
                    if (ObjectUtils.isNotEmpty(pagParentView)) {
                        pagParentView.setVisibility(View.GONE);
                    }
                    if (ObjectUtils.isNotEmpty(rootView) && ObjectUtils.isNotEmpty(pagAnimateView)) {
                        rootView.removeView(pagAnimateView);
                    }
                }

                @Override
                public void onAnimationCancel(PAGView view) {

                }

                @Override
                public void onAnimationRepeat(PAGView view) {

                }

                @Override
                public void onAnimationUpdate(PAGView view) {

                }
            });
            pagView.play();
        } else {
            // No cards, no coins and no experience means there is nothing to show, so the flow
            // finishes at once.
            if (ObjectUtils.isEmpty(sceneInfoBean.card_list) &&
                    sceneInfoBean.gold_num <= 0 && sceneInfoBean.exp_num <= 0) {
                playPag.playFinish();
                if (ObjectUtils.isNotEmpty(pagParentView)) {
                    pagParentView.setVisibility(View.GONE);
                }
                if (ObjectUtils.isNotEmpty(rootView) && ObjectUtils.isNotEmpty(pagAnimateView)) {
                    rootView.removeView(pagAnimateView);
                }
                return;
            }

            PagTransitionEnums.ZYMotivationBoxType boxTypeEnum = PagTransitionEnums.ZYMotivationBoxType.LandscapeMotivationBox;
            // learn_id picks the box style. 1, 5 and unknown values all keep the default landscape
            // box.
            switch (sceneInfoBean.learn_id) {
                case 1:
                    boxTypeEnum = PagTransitionEnums.ZYMotivationBoxType.LandscapeMotivationBox;
                    break;
                case 2:
                    boxTypeEnum = PagTransitionEnums.ZYMotivationBoxType.LandscapeMotivationBoxTypeMobi;
                    break;
                case 3:
                    boxTypeEnum = PagTransitionEnums.ZYMotivationBoxType.LandscapeMotivationBoxTypeFox;
                    break;
                case 4:
                    boxTypeEnum = PagTransitionEnums.ZYMotivationBoxType.LandscapeMotivationBoxTypeDisney;
                    break;
                case 5:
                    boxTypeEnum = PagTransitionEnums.ZYMotivationBoxType.LandscapeMotivationBox;
                    break;
                case 6:
                    boxTypeEnum = PagTransitionEnums.ZYMotivationBoxType.LandscapeMotivationBoxTypeReadTree;
                    break;
                default:
                    break;
            }
            ZYPraiseAwardFactory.Companion.getBoxManagerWithBoxType(boxTypeEnum)
                    .showPagViewWithBoxType(pagParentView, () -> {
                        BookLogger.e(TAG, "宝箱动效播放完成");
                        //数据映射到不同的pag动效
                        PagTransitionEnums.ZYPraiseAwardType awardTypeEnum;
                        Map<String, Object> params = new HashMap<>();
                        // One card selects the single-card praise and two or more the double-card
                        // praise. Only non-empty image URLs are passed on.
                        if (ObjectUtils.isNotEmpty(sceneInfoBean.card_list)) {
                            if (sceneInfoBean.card_list.size() > 1) {
                                awardTypeEnum = PagTransitionEnums.ZYPraiseAwardType.LandscapePraiseAwardTypeDoubleCard;
                            } else {
                                awardTypeEnum = PagTransitionEnums.ZYPraiseAwardType.LandscapePraiseAwardTypeSingleCard;
                            }
                            List<String> cardList = new ArrayList<>();
                            if (ObjectUtils.isNotEmpty(sceneInfoBean.card_list)) {
                                for (SceneInfoBean.Card card : sceneInfoBean.card_list) {
                                    if (ObjectUtils.isNotEmpty(card)) {
                                        String img = card.img;
                                        if (ObjectUtils.isNotEmpty(img)) {
                                            cardList.add(img);
                                        }
                                    }
                                }
                            }
                            params.put("kPraiseCardList", cardList);
                            VideoTrackUtil.videoRewardBlankClick(1);
                        } else {
                            // Without cards, coins and experience must both be positive. For
                            // example, 10 coins with 0 experience pass the earlier check but
                            // finish here without the praise animation.
                            if (sceneInfoBean.gold_num <= 0 || sceneInfoBean.exp_num <= 0) {
                                playPag.playFinish();
                                if (ObjectUtils.isNotEmpty(pagParentView)) {
                                    pagParentView.setVisibility(View.GONE);
                                }
                                if (ObjectUtils.isNotEmpty(rootView) && ObjectUtils.isNotEmpty(pagAnimateView)) {
                                    rootView.removeView(pagAnimateView);
                                }
                                return null;
                            }
                            awardTypeEnum = PagTransitionEnums.ZYPraiseAwardType.LandscapePraiseAwardTypeCoinAndExp;
                            params.put("kPraiseCoinCount", String.valueOf(sceneInfoBean.gold_num));
                            params.put("kPraiseExpCount", String.valueOf(sceneInfoBean.exp_num));
                            params.put("kPraiseTotalCoinCount", String.valueOf(sceneInfoBean.total_gold));
                            params.put("kPraiseTotalExpCount", String.valueOf(sceneInfoBean.total_exp));
                            VideoTrackUtil.videoRewardBlankClick(0);
                        }
                        ZYPraiseShowInterface praiseManager = ZYPraiseAwardFactory.Companion.getPraiseManagerWithPraiseType(awardTypeEnum);
                        if (null != praiseManager) {
                            praiseManager.showPagImageViewWithSuperView(false, pagParentView, params, () -> {
                                BookLogger.e(TAG, "PAG动效播放完成");
                                playPag.playFinish();
                                if (ObjectUtils.isNotEmpty(pagParentView)) {
                                    pagParentView.setVisibility(View.GONE);
                                }
                                if (ObjectUtils.isNotEmpty(rootView) && ObjectUtils.isNotEmpty(pagAnimateView)) {
                                    rootView.removeView(pagAnimateView);
                                }
                                return null;
                            });
                        }
                        return null;
                    });
        }
    }

    /**
     * Continuation run when the reward flow ends. showSceneInfo passes the end-of-video logic
     * through it.
     */
    private interface PlayPag {
        void playFinish();
    }

    /**
     * Pauses the video and opens the UI for the dot's answer type: 1 is the full-screen question,
     * 2 the half-screen question and 3 a pop-up tip. Types 1 and 2 then send the dot as JSON to
     * the matching preloaded web view; type 3 has no map entry.
     */
    private void showDotQuestion(int index, VideoDotListBean.InterActData interActData) {
        if (commVideoPlayer != null) {
            commVideoPlayer.pause();
        }
        currentAnswerType = interActData.answer_type;
        if (interActData.answer_type == 1) {
            showQuestion();
        } else if (interActData.answer_type == 2) {
            showSemiQuestion();
        } else if (interActData.answer_type == 3) {
            showPopInteraction(interActData);
        }
        WebViewInVideoManager webViewInVideoManager = map.get(interActData.answer_type);
        if (webViewInVideoManager != null) {
            webViewInVideoManager.setPosition(index, GsonUtil.getInstance().objToJson(interActData), infoInterface.getUnionId(), infoInterface.getTitle(), mVideoPlayDotViewModel.getBean().getAnswer_sign());
        }
    }

    /**
     * The list starts hidden. Choosing the speed that is already selected only hides the list and
     * tracks the click.
     */
    private void initSpeed() {
        if (speedListView != null) {
            speedListView.setAllVisibilityShow(false);
            speedListView.setOnSpeedClickListener(new BookVpSpeedView.OnSpeedViewClickListener() {
                @Override
                public void onSpeedChange(BookVpSpeedItemBean bean, boolean isSelected) {
                    if (null != bean && null != speedListView) {
                        speedListView.setAllVisibilityShow(false);
                        // track
                        CommonAioTrackUtil.scanResultVideoClickSpeed(String.valueOf(bean.getSpeedValue()), isFidUrl);
                        if (null != commVideoPlayer && !isSelected) {
                            commVideoPlayer.setSpeed(bean.getSpeedValue());
                            commVideoPlayer.controlSetSpeedText(bean.getSpeedName());
                            ToastUtils.show(bean.getSpeedListName());
                        }

                    }
                }

                @Override
                public void onScreenClick() {
                    if (speedListView != null) {
                        speedListView.setAllVisibilityShow(false);
                    }
                }
            });
            speedListView.setData(initSpeedInfo());
        }
    }

    /**
     * Converts valid fid entries to definition beans and marks the first valid one as selected.
     * Null or invalid entries are skipped, so an empty or all-invalid input gives an empty list.
     */
    private List<BookDefinitionBean> getFidRealPlayList(List<BookScanResultFidBean> fidList) {
        List<BookDefinitionBean> definitionList = new ArrayList<>();
        if (fidList != null && fidList.size() > 0) {
            for (BookScanResultFidBean bean : fidList) {
                if (bean != null && bean.checkData()) {
                    BookDefinitionFidBean definitionBean = new BookDefinitionFidBean();
                    definitionBean.fid = bean.fid;
                    definitionBean.resolution = bean.resolution;
                    definitionBean.resolution_title = bean.resolution_title;
                    definitionBean.resolution_tab_name = bean.resolution_tab_name;
                    if (definitionList.size() == 0) {
                        definitionBean.setSelected(true);
                    }
                    definitionList.add(definitionBean);
                }
            }
        }
        return definitionList;
    }

    /**
     * Default label is the first entry's name, or null when the list is empty.
     */
    private String getFidDefaultName(List<BookDefinitionBean> fidRealPlayList) {
        if (fidRealPlayList != null && !fidRealPlayList.isEmpty()) {
            BookDefinitionBean bookDefinitionBean = fidRealPlayList.get(0);
            if (bookDefinitionBean != null) {
                return bookDefinitionBean.getDefinitionName();
            }
        }
        return null;
    }

    /**
     * The definition menu appears only with at least two valid fids; with one or none the control
     * is hidden. Player type 0 switches quality directly with the fid. Other types fetch a URL
     * first and finish the switch in getVideoUrlSuccess.
     */
    private void initDefinition() {
        if (definitionListView != null && commVideoPlayer != null) {
            definitionListView.setAllVisibilityShow(false);
            if (infoInterface != null) {
                List<BookDefinitionBean> fidRealPlayList = getFidRealPlayList(infoInterface.getFidList());
                if (fidRealPlayList.size() > 1) {
                    definitionListView.setOnDefinitionClickListener(new BookVpDefinitionView.OnDefinitionViewClickListener() {
                        @Override
                        public void onDefinitionChange(BookDefinitionBean bookDefinitionBean, boolean b) {
                            if (bookDefinitionBean != null && definitionListView != null) {
                                definitionListView.setAllVisibilityShow(false);
                                if (!b && commVideoPlayer != null) {
                                    BookLogger.i(TAG, "清晰度切换--value== " + bookDefinitionBean.getDefinitionValue() + "  --name== " + bookDefinitionBean.getDefinitionName());
                                    commVideoPlayer.controlSetDefinitionText(bookDefinitionBean.getDefinitionName());
                                    if (infoInterface.getVideo_player_type() == 0) {
                                        commVideoPlayer.changeQuality(bookDefinitionBean.getDefinitionValue(), bookDefinitionBean.getDefinitionListName());
                                    } else {
                                        needChangeQuality = true;
                                        needChangeDefinitionBean = bookDefinitionBean;
                                        mPresenter.getVideoUrl(bookDefinitionBean.getDefinitionValue());
                                    }
                                    VideoTrackUtil.videoDefinitionItemClick();
                                    showFidTv(bookDefinitionBean.getDefinitionValue());
                                }
                            }
                        }

                        @Override
                        public void onScreenClick() {
                            if (definitionListView != null) {
                                definitionListView.setAllVisibilityShow(false);
                            }
                        }
                    });
                    commVideoPlayer.controlSetDefinitionText(getFidDefaultName(fidRealPlayList));
                    commVideoPlayer.controlSetDefinitionShow(true);
                    definitionListView.setData(fidRealPlayList);
                } else {
                    commVideoPlayer.controlSetDefinitionShow(false);
                }
            } else {
                commVideoPlayer.controlSetDefinitionShow(false);
            }

        }
    }

    /**
     * Builds a new list on every call, ordered from fastest to slowest. Only the 1.0 entry has
     * true as its last argument.
     */
    private List<BookVpSpeedItemBean> initSpeedInfo() {
        List<BookVpSpeedItemBean> list = new ArrayList<>();
        list.add(new BookVideoSpeedBean("2.0X", "2.0X", 2.0f, false));
        list.add(new BookVideoSpeedBean("1.5X", "1.5X", 1.5f, false));
        list.add(new BookVideoSpeedBean("1.25X", "1.25X", 1.25f, false));
        list.add(new BookVideoSpeedBean("倍速", "1.0X", 1.0f, true));
        list.add(new BookVideoSpeedBean("0.75X", "0.75X", 0.75f, false));
        return list;
    }

    /**
     * Back handling belongs to the host's listener; without one, back does nothing here. The
     * method always returns false.
     */
    private boolean showConfirmExit(View view) {
        if (videoBackClickListener != null) {
            videoBackClickListener.onClick(view);
        }
        return false;
    }

    /**
     * 缓存播放位置使用的key
     */
    private String makeResourceIdKey() {
        // Resume positions are stored per user and per union id, so switching video or user reads
        // a different record.
        return "lecture_" + BookUserManager.getInstance().getUserid() + "_" + unionId;
    }

    /**
     * Removing the key makes getNativeVideoRecord return 0, so the next start neither seeks nor
     * shows a last position.
     */
    private void clearVideoRecord() {
        BookShareDataManager.getInstance().remove(2, makeResourceIdKey());
    }

    private void saveNativeStudyRecord() {
        if (commVideoPlayer != null) {
            BookShareDataManager.getInstance().put(makeResourceIdKey(), commVideoPlayer.getPosition(), 2);
        }
    }

    private long getNativeVideoRecord() {
        return BookShareDataManager.getInstance().getLong(makeResourceIdKey(), 0, 2);
    }

    /**
     * When the time manager's data type is "1", the saved position is removed; otherwise the
     * current position is stored. finishActivity applies the same rule.
     */
    private void resetNativeVideoRecord() {
        if (VideoPlayTimeManager.getInstance.getDataType().equals("1")) {
            clearVideoRecord();
        } else {
            saveNativeStudyRecord();
        }
    }

    /**
     * Ends playback. It stops the speed meter, clears or saves the resume position, sets the
     * matching activity result, exits projection and posts the completion event.
     */
    public void finishActivity(String videoPlayCode) {
        BookLogger.e(TAG, "finishActivity");
        NetSpeedUtil.getInstance().speedNetStop();
        if (VideoPlayTimeManager.getInstance.getDataType().equals("1")) {
            clearVideoRecord();
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK);
            }
            BookLogger.e(TAG, "onDestroy RESULT_OK");
        } else {
            saveNativeStudyRecord();
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_CANCELED);
            }
        }
        exitProjection();

        postVideoOnCompletion(videoPlayCode);
        // Outside the XS channel, or when the legacy payload was used, the activity is finished
        // here. Otherwise the host keeps the activity and decides what to do next.
        if (BookStageHelper.getBookSdkChannel() != SdkChannel.XS || oldDataType) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        }

    }

    /**
     * Triggers the time manager's learning-time upload. It runs before a video switch and in
     * onDestroy.
     */
    private void sendUserVideoTimeUpload() {
        VideoPlayTimeManager.getInstance.resultTime();
    }

    /**
     * Ends and reports the watch timer before destroying the player, then releases the menus,
     * dialogs, web views and audio managers and uploads the learning time.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
        if (closeCountDownTimer != null) {
            closeCountDownTimer.cancel();
            closeCountDownTimer = null;
        }
        if (showXView != null) {
            showXView.cancel();
            showXView = null;
        }
        if (commVideoPlayer != null) {
            // Must run while commVideoPlayer is still set, because the report reads its duration,
            // position and speed.
            endTrackTimerEnd();
            commVideoPlayer.onDestroy();
            commVideoPlayer = null;
        }
        if (speedListView != null) {
            speedListView.release();
        }
        if (mVideoAnthologyCTDialog != null) {
            mVideoAnthologyCTDialog.destroyDialog();
        }
        if (definitionListView != null) {
            definitionListView.release();
        }
        ThirdInit.uploadAllFiles(false);
        sendUserVideoTimeUpload();
        if (mVideoPlayDotViewModel != null) {
            mVideoPlayDotViewModel.clearObservers();
        }
        EventBus.getDefault().unregister(this);
        Iterator<Map.Entry<Integer, WebViewInVideoManager>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, WebViewInVideoManager> next = iterator.next();
            if (next != null) {
                next.getValue().destroyWebView();
            }
        }
        if (lottieRightAudioManager != null) {
            lottieRightAudioManager.close();
        }
        if (lottieWrongAudioManager != null) {
            lottieWrongAudioManager.close();
        }
        if (pagAudioManager != null) {
            pagAudioManager.close();
        }
        BookVpDialogStatistics.getInstance().clearData();
    }

    /**
     * Returns at once when AppConfig.isOnline is true. The label text is filled in, but the view
     * is set INVISIBLE, so this method never makes it visible.
     */
    private void showFidTv(String fid) {
        if (AppConfig.isOnline()) {
            return;
        }
        if (fidTv == null) {
            return;
        }

        if (infoInterface == null) {
            return;
        }

        fidTv.setVisibility(View.INVISIBLE);

        String str;

        if (TextUtils.isEmpty(fid)) {
            List<BookScanResultFidBean> fidList = infoInterface.getFidList();
            if (fidList == null || fidList.isEmpty()) {
                str = "Fid 信息缺失";
            } else {
                BookScanResultFidBean fidBean = fidList.get(0);
                if (fidBean == null || TextUtils.isEmpty(fidBean.fid)) {
                    str = "Fid 信息缺失";
                } else {
                    str = "Fid== " + fidBean.fid;
                }
            }
        } else {
            str = "Fid== " + fid;
        }

        fidTv.setText(str);
    }

    /**
     * dot web详情页消息业务处理
     */
    private int canInitDotList = DOT_LIST_STATUS.DEFAULT;

    /**
     * canInitDotList is a bit set of DOT_LIST_STATUS flags. The dot list reaches the player only
     * when FIRST_FRAME_READY and DOT_LIST_READY are both set, whichever arrives last. OR sets a
     * flag without touching the others: 0 | 1 gives 1, then 1 | 16 gives 17.
     */
    public void addCanInitDotListSatus(@DOT_LIST_STATUS int status) {
        canInitDotList = canInitDotList | status;
    }

    /**
     * AND with the complement clears one flag and keeps the rest; for example, 17 & ~16 gives 1.
     */
    public void removeCanInitDotListStatus(@DOT_LIST_STATUS int status) {
        canInitDotList = canInitDotList & ~status;
    }

    /**
     * Source-retention IntDef, so lint checks that callers pass these constants. The values are
     * separate bits so they can be combined.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            DOT_LIST_STATUS.DEFAULT,
            DOT_LIST_STATUS.FIRST_FRAME_READY,
            DOT_LIST_STATUS.DOT_LIST_READY
    })
    private @interface DOT_LIST_STATUS {
        // DEFAULT is 0, meaning no flag is set. It is the state after construction and after each
        // video switch.
        int DEFAULT = 0;
        //首帧成功回调
        int FIRST_FRAME_READY = 1;
        //加载完成
        int DOT_LIST_READY = 1 << 4;
    }

    public int getCanInitDotList() {
        return canInitDotList;
    }

    /**
     * True only when both bits are set, that is, when the value contains 17.
     */
    public boolean isCanInitDotList() {
        return (canInitDotList & DOT_LIST_STATUS.DOT_LIST_READY) == DOT_LIST_STATUS.DOT_LIST_READY &&
                (canInitDotList & DOT_LIST_STATUS.FIRST_FRAME_READY) == DOT_LIST_STATUS.FIRST_FRAME_READY;
    }

    /*************************Dot Start******************************/

    private void checkInitVideoPlayDot() {
        // Creates and registers the view model once, then requests the dot list for the current
        // union id. The result arrives in NotifyUpdateDotList.
        if (infoInterface == null) {
            return;
        }
        if (mVideoPlayDotViewModel == null) {
            mVideoPlayDotViewModel = new VideoPlayDotViewModel(this);
            mVideoPlayDotViewModel.registerObserver(this);
        }
        mVideoPlayDotViewModel.getDotList(infoInterface.getUnionId());
    }

    /**
     * A null result is ignored and leaves DOT_LIST_READY unset, so the list is never attached for
     * this video.
     */
    @Override
    public void NotifyUpdateDotList(VideoDotBaseBean videoDotBaseBean) {
        if (videoDotBaseBean == null) {
            return;
        }
        addCanInitDotListSatus(DOT_LIST_STATUS.DOT_LIST_READY);
        checkUpdateDotList();
    }

    /**
     * Attaches the dot list when both flags are set and data exists. Otherwise it calls
     * againStartActionTime on the player.
     */
    private void checkUpdateDotList() {
        BookLogger.e(TAG, "checkUpdateDotList== " + canInitDotList);
        if (isCanInitDotList()
                && commVideoPlayer != null
                && mVideoPlayDotViewModel != null
                && mVideoPlayDotViewModel.getBean() != null) {
            BookLogger.e(TAG, "checkUpdateDotList==进入 " + canInitDotList);
            commVideoPlayer.updateDotList(mVideoPlayDotViewModel.getBean());
            return;
        }
        if (commVideoPlayer != null) {
            commVideoPlayer.againStartActionTime();
        }
    }

    /********************Dot End***************************/


    /***************目录选集开始*****************/
    private void checkInitVideoAnthologyList() {
        // source_number_id must parse as an int. A non-numeric or null id is logged and no
        // playlist is requested.
        if (infoInterface == null) {
            return;
        }
        if (mVideoAnthologyViewModel == null) {
            mVideoAnthologyViewModel = new VideoAnthologyViewModel(this);
            mVideoAnthologyViewModel.registerObserver(this);
        }
        try {
            int contentId = Integer.parseInt(infoInterface.getSource_number_id());
            mVideoAnthologyViewModel.getAnthologyList(infoInterface.getMin_column_unionid(), contentId);
        } catch (Exception e) {
            BookLogger.e(TAG, "getAnthologyList: " + e);
        }
    }
    /*****************目录选集结束*******************/

    public void showQuestion() {
        // Slides the panel in along Y from twice the screen width and registers it with the dialog
        // statistics. It then restarts the 5 s close-button timer and the 60 s auto-close.
        videoPlayQuestions.setVisibility(View.VISIBLE);
        BookVpDialogStatistics.getInstance().addOrRemoveView(videoPlayQuestions, true);
        SpringAnimationUtil springAnimationUtil = new SpringAnimationUtil(videoPlayQuestions, SpringAnimation.TRANSLATION_Y, ScreenUtil.getScreenWidth(getActivity()) * 2, 0, () -> {
        });
        springAnimationUtil.init();
        springAnimationUtil.startAnim();
        closeXView();
        showXView();
        showAutoClose();
    }

    /**
     * Slides the panel back out the same distance. The view keeps its VISIBLE state and is only
     * moved off screen.
     */
    public void hideQuestion() {
        BookVpDialogStatistics.getInstance().addOrRemoveView(videoPlayQuestions, false);
        SpringAnimationUtil springAnimationUtil = new SpringAnimationUtil(videoPlayQuestions, SpringAnimation.TRANSLATION_Y, 0, ScreenUtil.getScreenWidth(getActivity()) * 2, () -> {
        });
        springAnimationUtil.init();
        springAnimationUtil.startAnim();
        courseVideoPlayAutoCloseMinutes.setVisibility(View.GONE);
        courseVideoPlayAutoClose.setVisibility(View.GONE);
        closeXView();
        closeAutoClose();
    }

    /**
     * Slides in along X from twice the screen height. There is no close-button timer here; web
     * view status 204 shows the close control.
     */
    public void showSemiQuestion() {
        videoPlaySemiClosedQuestions.setVisibility(View.VISIBLE);
        BookVpDialogStatistics.getInstance().addOrRemoveView(videoPlaySemiClosedQuestions, true);
        SpringAnimationUtil springAnimationUtil = new SpringAnimationUtil(videoPlaySemiClosedQuestions, SpringAnimation.TRANSLATION_X, ScreenUtil.getScreenHeight(getActivity()) * 2, 0, () -> {
        });
        springAnimationUtil.init();
        springAnimationUtil.startAnim();
        showAutoClose();
    }

    /**
     * Shows the tip text and button from tip_cfg. After tip_cfg time seconds it hides the tip,
     * resumes playback and reports a non-click; for example, time 5 schedules 5000 ms.
     */
    public void showPopInteraction(final VideoDotListBean.InterActData interActData) {
        if (null != commVideoPlayer) {
            commVideoPlayer.controlHideView();
        }
        BookLogger.e("弹窗类互动", interActData.toString());
        mTipInteractionTv.setText(interActData.getTip_cfg().getTip_txt());
        mTipInterActionBtn.setText(interActData.getTip_cfg().getButton_txt());
        videoPlayTip.setVisibility(View.VISIBLE);
        tipIStartTime = System.currentTimeMillis();
        if (null != tipTimer) {
            tipTimer.cancel();
        }
        tipTimer = new Timer();
        final Timer scheduledTimer = tipTimer;
        tipTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared on the main thread only while it is still the current timer,
                        // so the next tip creates a fresh timer.
                        if (tipTimer == scheduledTimer) {
                            tipTimer = null;
                        }
                        try {
                            videoPlayTip.setVisibility(View.GONE);
                            if (null != commVideoPlayer) {
                                commVideoPlayer.start();
                            }
                            StudyTrackUtil.clickTipInteractTrack(infoInterface.getContent_id(),
                                    infoInterface.getTitle(), false, interActData.getTip_cfg().getTime() * 1000L);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }, interActData.getTip_cfg().getTime() * 1000L);
        StudyTrackUtil.showTipInteractTrack(infoInterface.getContent_id(), infoInterface.getTitle(),
                String.valueOf(interActData.answer_type));
    }

    public void hideSemiQuestion() {
        BookVpDialogStatistics.getInstance().addOrRemoveView(videoPlaySemiClosedQuestions, false);
        courseVideoPlaySemiClosedCountDown.setVisibility(View.GONE);
        courseVideoPlaySemiClosed.setVisibility(View.GONE);
        SpringAnimationUtil springAnimationUtil = new SpringAnimationUtil(videoPlaySemiClosedQuestions, SpringAnimation.TRANSLATION_X, 0, ScreenUtil.getScreenHeight(getActivity()) * 2, () -> {
        });
        springAnimationUtil.init();
        springAnimationUtil.startAnim();
        closeAutoClose();
    }

    /**
     * The close button appears only after 5 s, and onTick does nothing. The field and this method
     * share a name.
     */
    private void showXView() {
        showXView = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                courseVideoPlayClose.setVisibility(View.VISIBLE);
            }
        }.start();

    }

    private void closeXView() {
        if (showXView != null) {
            showXView.cancel();
            showXView = null;
        }
        courseVideoPlayClose.setVisibility(View.INVISIBLE);
    }

    /**
     * Sixty-second auto-close shared by both question panels. In the last 11 s it shows a seconds
     * countdown for currentAnswerType. At the end it hides that panel and tells its web view it
     * was closed automatically; playback is not resumed here.
     */
    private void showAutoClose() {
        if (closeCountDownTimer != null) {
            closeCountDownTimer.cancel();
        }

        closeCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished < 11000) {
                    try {
                        if (currentAnswerType == 1) {
                            courseVideoPlayAutoClose.setVisibility(View.VISIBLE);
                            courseVideoPlayAutoCloseMinutes.setVisibility(View.VISIBLE);
                            courseVideoPlayClose.setVisibility(View.INVISIBLE);
                            // Seconds are truncated and followed by the unit, so 10999 ms left
                            // shows "10s ".
                            courseVideoPlayAutoCloseMinutes.setText(String.format("%d%s ", millisUntilFinished / 1000, 's'));
                        } else if (currentAnswerType == 2) {
                            courseVideoPlaySemiClosed.setVisibility(View.GONE);
                            showSemiCountDownHint(millisUntilFinished, 's');
                        }
                    } catch (Exception e) {
                        BookLogger.e(TAG, e.getMessage());
                        if (closeCountDownTimer != null) {
                            closeCountDownTimer.cancel();
                        }
                    }
                }

            }

            @Override
            public void onFinish() {
                try {
                    if (currentAnswerType == 1) {
                        hideQuestion();
                        WebViewInVideoManager webViewInVideoManager = map.get(1);
                        if (webViewInVideoManager != null) {
                            webViewInVideoManager.autoClose();
                        }
                        courseVideoPlayAutoClose.setVisibility(View.GONE);
                        courseVideoPlayAutoCloseMinutes.setVisibility(View.GONE);
                        courseVideoPlayClose.setVisibility(View.GONE);
                    } else if (currentAnswerType == 2) {
                        hideSemiQuestion();
                        WebViewInVideoManager webViewInVideoManager = map.get(2);
                        if (webViewInVideoManager != null) {
                            webViewInVideoManager.autoClose();
                        }
                    }
                } catch (Exception e) {
                    BookLogger.e(TAG, e.getMessage());
                }

            }
        }.start();
    }

    /**
     * Builds the countdown in two colours: the seconds part, then the fixed trailing text.
     */
    private void showSemiCountDownHint(long millisUntilFinished, char unit) {
        if (courseVideoPlaySemiClosedCountDown == null) {
            return;
        }
        courseVideoPlaySemiClosedCountDown.setVisibility(View.VISIBLE);
        SpanUtils.with(courseVideoPlaySemiClosedCountDown)
                .append(String.format("%d%s ", millisUntilFinished / 1000, unit))
                .setForegroundColor(getResources().getColor(R.color.common_color_4474f0))
                .append("后自动关闭习题")
                .setForegroundColor(getResources().getColor(R.color.common_color_white))
                .create();
    }

    /**
     * Restores the close button for type 1 or hides the countdown for type 2, then cancels the
     * shared timer. That timer may be the end-page countdown if that is the one running.
     */
    private void closeAutoClose() {
        if (currentAnswerType == 1) {
            courseVideoPlayAutoClose.setVisibility(View.INVISIBLE);
            courseVideoPlayAutoCloseMinutes.setVisibility(View.INVISIBLE);
            courseVideoPlayClose.setVisibility(View.VISIBLE);
        } else if (currentAnswerType == 2) {
            courseVideoPlaySemiClosedCountDown.setVisibility(View.GONE);
        }
        if (closeCountDownTimer != null) {
            closeCountDownTimer.cancel();
            closeCountDownTimer = null;
        }
    }

    /**
     * Reuses one audio manager and plays the sound 250 ms later on the main handler.
     */
    private void openRightSound() {
        if (lottieRightAudioManager == null) {
            lottieRightAudioManager = new BookAudioManager(getActivity());
        }
        ThreadUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lottieRightAudioManager.playSound(R.raw.answer_right);
                lottieRightAudioManager.setMediaPlayerVolume(1);
            }
        }, 250);
    }

    /**
     * Plays the correct-answer animation, sound and text. When it ends, the question closes,
     * playback resumes and all listeners are removed, so the next answer does not trigger this end
     * handler twice.
     */
    private void showAnswerRightLottie(String text) {
        if (courseVideoPlayRightLottie != null) {
            closeXView();
            courseVideoPlayRightLottie.setVisibility(View.VISIBLE);
            courseVideoPlayRightLottie.setImageAssetsFolder("answer_corr/images/");
            courseVideoPlayRightLottie.setAnimation("answer_corr/data.json");
            courseVideoPlayRightLottie.playAnimation();
            openRightSound();
            // A new listener is added for each answer. removeAllAnimatorListeners in
            // onAnimationEnd keeps them from piling up.
            courseVideoPlayRightLottie.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    hideQuestion();
                    if (commVideoPlayer != null) {
                        commVideoPlayer.start();
                    }
                    courseVideoPlayLottieText.setText("");
                    courseVideoPlayRightLottie.clearAnimation();
                    courseVideoPlayRightLottie.setVisibility(View.INVISIBLE);
                    courseVideoPlayRightLottie.removeAllAnimatorListeners();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            courseVideoPlayLottieText.setText(text);
        }
    }

    private void openErrorSound() {
        if (lottieWrongAudioManager == null) {
            lottieWrongAudioManager = new BookAudioManager(getActivity());
        }
        ThreadUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    lottieWrongAudioManager.playSound(R.raw.answer_wrong);
                    lottieWrongAudioManager.setMediaPlayerVolume(1);
                } catch (Exception e) {
                }
            }
        }, 250);
    }

    /**
     * Plays the wrong-answer animation, sound and text. When it ends only the animation and text
     * are cleared; the question panel stays open and playback stays paused.
     */
    private void showAnswerErrorLottie(String text) {
        if (courseVideoPlayErrorLottie != null) {
            courseVideoPlayErrorLottie.setVisibility(View.VISIBLE);
            courseVideoPlayErrorLottie.setImageAssetsFolder("answer_err/images/");
            courseVideoPlayErrorLottie.setAnimation("answer_err/answer_error.json");
            courseVideoPlayErrorLottie.playAnimation();
            openErrorSound();
            courseVideoPlayErrorLottie.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    courseVideoPlayErrorLottie.clearAnimation();
                    courseVideoPlayErrorLottie.setVisibility(View.INVISIBLE);
                    courseVideoPlayLottieText.setText("");
                    courseVideoPlayErrorLottie.removeAllAnimatorListeners();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            courseVideoPlayLottieText.setText(text);
        }
    }

    /**
     * 显示播放结束后的结束页
     */
    private void showPlayEndView() {
        // Source type 4 closes at once with code "1". Other videos show the end page with the like
        // animation and a 5 s countdown that calls finishActivity("1") unless the close button
        // cancels it.
        if (ObjectUtils.isNotEmpty(infoInterface) && infoInterface.getVideo_source_type() == 4) {
            finishActivity("1");
            return;
        }
        if (mVideoPlayEndView != null) {
            // 显示结束页面
            mVideoPlayEndView.setVisibility(View.VISIBLE);
            // 播放pag动画
            startLikePagAnimation(dianzanPag);
            // 初始化计时器
            if (closeCountDownTimer != null) closeCountDownTimer.cancel();
            closeCountDownTimer = new CountDownTimer(5 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        // Seconds left are truncated, so 4999 ms shows as 4.
                        int leftTime = (int) (millisUntilFinished / 1000);
                        if (tvEndTimerTip != null && btViedoBack != null) {
                            tvEndTimerTip.setText(leftTime + "s后自动返回学习内容列表");
                            btViedoBack.setText("立即返回(" + leftTime + "s)");
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFinish() {
                    try {
                        finishActivity("1");
                    } catch (Exception e) {
                    }
                }
            };
            closeCountDownTimer.start();
        }
    }

    /**
     * Loaded once from assets and reused for every later end page.
     */
    private PAGFile dianzanPagFile;

    private void startLikePagAnimation(PAGView pagView) {
        if (dianzanPagFile == null && getActivity() != null)
            dianzanPagFile = PAGFile.Load(getActivity().getAssets(), "file_pag/dianzan.pag");
        if (pagView == null || dianzanPagFile == null) return;
        pagView.setComposition(dianzanPagFile);
        pagView.setRepeatCount(0);
        pagView.play();
    }

    /**
     * Preloads at most one web view per answer type found in the current dot list: the full-screen
     * URL for type 1 and the half-screen URL for type 2. Existing entries are kept, so a repeated
     * event does not load them again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoPlayDotInitWebviewEvent event) {
        if (mVideoPlayDotViewModel.getBean() == null) return;
        if (mVideoPlayDotViewModel.getBean().getInteractLists() == null) return;
        boolean hasNormalAnswer = false;
        boolean hasHalfScreenAnswer = false;
        for (int i = 0; i < mVideoPlayDotViewModel.getBean().getInteractLists().size(); i++) {
            if (mVideoPlayDotViewModel.getBean().getInteractLists().get(i).answer_type == 1) {
                hasNormalAnswer = true;
            } else if (mVideoPlayDotViewModel.getBean().getInteractLists().get(i).answer_type == 2) {
                hasHalfScreenAnswer = true;
            }
        }
        if (hasNormalAnswer && map.get(1) == null) {
            WebViewInVideoManager webViewInVideoManager = new WebViewInVideoManager();
            webViewInVideoManager.preLoadWebView(getVideoQuestionStatueView(1), getActivity(), mVideoPlayDotViewModel.getBean().getH5_url(), 1);
            map.put(1, webViewInVideoManager);
        }

        if (hasHalfScreenAnswer && map.get(2) == null) {
            WebViewInVideoManager webViewInVideoManager = new WebViewInVideoManager();
            webViewInVideoManager.preLoadWebView(getVideoQuestionStatueView(2), getActivity(), mVideoPlayDotViewModel.getBean().getHalf_screen_h5_url(), 2);
            map.put(2, webViewInVideoManager);
        }
    }

    /**
     * Handles messages from the question web views; type 2 is the half-screen panel and type 1 the
     * full-screen one. Status 201 sends all dots of that type as JSON, 202 carries an answer, 203
     * restarts the 60 s auto-close and 204 shows the close control. For type 2 only, 205 closes
     * the panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebViewInVideoStatus event) {
        if (event.type == 2) {
            if (event.webView_status == 201) {
                if (mVideoPlayDotViewModel == null
                        || mVideoPlayDotViewModel.getBean() == null
                        || mVideoPlayDotViewModel.getBean().getInteractLists() == null
                        || mVideoPlayDotViewModel.getBean().getInteractLists().isEmpty()) {
                    return;
                }
                List<String> answerList = new ArrayList<>();
                for (int i = 0; i < mVideoPlayDotViewModel.getBean().getInteractLists().size(); i++) {
                    VideoDotListBean.InterActData interActData = mVideoPlayDotViewModel.getBean().getInteractLists().get(i);
                    if (interActData.answer_type == 2) {
                        answerList.add(GsonUtil.getInstance().objToJson(interActData));
                    }
                }
                WebViewInVideoManager webViewInVideoManager = map.get(2);
                if (webViewInVideoManager != null) {
                    webViewInVideoManager.setWebData(answerList);
                }
                return;
            } else if (event.webView_status == 200) {

            } else if (event.webView_status == 204) {
                courseVideoPlaySemiClosedCountDown.setVisibility(View.GONE);
                courseVideoPlaySemiClosed.setVisibility(View.VISIBLE);
            } else if (event.webView_status == 202) {
                courseVideoPlaySemiClosedCountDown.setVisibility(View.GONE);
                // Answer status "1" counts as correct. Any other value, including null, counts as
                // wrong.
                if ("1".equals(event.answer_status)) {
                    //回答正确
                    openRightSound();
                    autoClosedSemiQuestonView();
                } else {
                    //回答错误
                    openErrorSound();
                }
                // The answer is uploaded twice: first in the old format with the coin traceid,
                // then in the new detail format below.
                event.answer.traceid = goldNumBean != null ? goldNumBean.traceid : "";
                mVideoPlayDotViewModel.uploadAnswers(event.answer);
                try {
                    //新接口
                    AnswerPostNewBean answerPostNewBean = new AnswerPostNewBean();
                    answerPostNewBean.chapter_union_id = infoInterface.getMin_column_unionid();
                    answerPostNewBean.content_union_id = event.answer.unionid;
                    answerPostNewBean.interact_time = event.answer.ans_duration;
                    // answer_type 1 maps to "closed", 2 to "semiclosed" and anything else to an
                    // empty string.
                    answerPostNewBean.interact_sub_type = event.answer.answer_type == 1 ? "closed" :
                            event.answer.answer_type == 2 ? "semiclosed" : "";
                    answerPostNewBean.interact_type = "answer";
                    answerPostNewBean.content_type = "GTVD";
                    List<AnswerPostNewBean.Detail> details = new ArrayList<>();
                    for (int i = 0; i < event.answer.answer.size(); i++) {
                        AnswerPostNewBean.Detail detail = new AnswerPostNewBean.Detail();
                        detail.item_id = event.answer.answer.get(i).queId;
                        // Each item scores 100 when ansRes is 1 and 0 otherwise. An answer with no
                        // items skips the new upload.
                        detail.score = event.answer.answer.get(i).ansRes == 1 ? 100 : 0;
                        details.add(detail);
                    }
                    if (ObjectUtils.isNotEmpty(details)) {
                        answerPostNewBean.detail = details;
                        mVideoPlayDotViewModel.uploadAnswersNew(answerPostNewBean);
                    }
                } catch (Exception e) {
                    BookLogger.e("AnswerPostNewBean error");
                }
                return;
            } else if (event.webView_status == 203) {
                closeAutoClose();
                showAutoClose();
            } else if (event.webView_status == 205) {
                closedSemiQuestonView();
            }
        }
        // This is a separate check, not an else branch. Type 2 statuses that do not return still
        // reach it, but the check cannot match them.
        if (event.type == 1) {
            if (event.webView_status == 201) {
                if (mVideoPlayDotViewModel == null
                        || mVideoPlayDotViewModel.getBean() == null
                        || mVideoPlayDotViewModel.getBean().getInteractLists() == null
                        || mVideoPlayDotViewModel.getBean().getInteractLists().isEmpty()) {
                    return;
                }
                List<String> answerList = new ArrayList<>();
                for (int i = 0; i < mVideoPlayDotViewModel.getBean().getInteractLists().size(); i++) {
                    VideoDotListBean.InterActData interActData = mVideoPlayDotViewModel.getBean().getInteractLists().get(i);
                    if (interActData.answer_type == 1) {
                        answerList.add(GsonUtil.getInstance().objToJson(interActData));
                    }
                }
                WebViewInVideoManager webViewInVideoManager = map.get(1);
                if (webViewInVideoManager != null) {
                    webViewInVideoManager.setWebData(answerList);
                }
                return;
            } else if (event.webView_status == 200) {
            } else if (event.webView_status == 204) {
                courseVideoPlayClose.setVisibility(View.VISIBLE);
            } else if (event.webView_status == 202) {
                if ("1".equals(event.answer_status)) {
                    //回答正确
                    showAnswerRightLottie(event.right_answer);
                } else {
                    //回答错误
                    showAnswerErrorLottie(event.right_answer);
                }
                event.answer.traceid = goldNumBean != null ? goldNumBean.traceid : "";
                mVideoPlayDotViewModel.uploadAnswers(event.answer);
                try {
                    //新接口
                    AnswerPostNewBean answerPostNewBean = new AnswerPostNewBean();
                    answerPostNewBean.chapter_union_id = infoInterface.getMin_column_unionid();
                    answerPostNewBean.content_union_id = event.answer.unionid;
                    answerPostNewBean.interact_time = event.answer.ans_duration;
                    answerPostNewBean.interact_sub_type = event.answer.answer_type == 1 ? "closed" :
                            event.answer.answer_type == 2 ? "semiclosed" : "";
                    answerPostNewBean.interact_type = "answer";
                    answerPostNewBean.content_type = "GTVD";
                    List<AnswerPostNewBean.Detail> details = new ArrayList<>();
                    for (int i = 0; i < event.answer.answer.size(); i++) {
                        AnswerPostNewBean.Detail detail = new AnswerPostNewBean.Detail();
                        detail.item_id = event.answer.answer.get(i).queId;
                        detail.score = event.answer.answer.get(i).ansRes == 1 ? 100 : 0;
                        details.add(detail);
                    }
                    if (ObjectUtils.isNotEmpty(details)) {
                        answerPostNewBean.detail = details;
                        mVideoPlayDotViewModel.uploadAnswersNew(answerPostNewBean);
                    }
                } catch (Exception e) {
                    BookLogger.e("AnswerPostNewBean error");
                }
                return;
            } else if (event.webView_status == 203) {
                closeAutoClose();
                showAutoClose();
            }
        }
    }

    /**
     * Any type other than 1 returns the half-screen container.
     */
    public MultipleStatusView getVideoQuestionStatueView(int type) {
        if (type == 1) {
            return videoPlayQuestions.findViewById(R.id.course_vedio_play_multiple_status);
        } else {
            return videoPlaySemiClosedQuestions.findViewById(R.id.course_video_play_semi_closed_multiple_status);
        }
    }

    /**
     * 播放位置更新
     */
    private void checkUpdateLastPositionTime() {
        // Passes the saved position to the player's last-position display. The actual seek happens
        // in the prepared listener.
        if (commVideoPlayer != null && getNativeVideoRecord() > 0) {
            commVideoPlayer.setLastPositionTime(getNativeVideoRecord());
        }
    }

    /**
     * Definition completion runs first, even for single items. The playlist itself is stored and
     * shown only when the content is not single and the list is not null.
     */
    @Override
    public void NotifyUpdateVideoList(VideoPlayListBean videoPlayListBean) {
        fillDefinitionFromAnthologyList(videoPlayListBean);
        if (infoInterface.isSingleOne() || videoPlayListBean == null) {
            return;
        }
        mVideoPlayListBan = videoPlayListBean;
        checkInitBookCourseInfo(mVideoPlayListBan);
        checkUpdateVideoAnthologyList(mVideoPlayListBan);
    }

    /**
     * 只传了一个Fid时，获取目录成功后从目录中补全该Fid对应的清晰度列表
     */
    private void fillDefinitionFromAnthologyList(VideoPlayListBean videoPlayListBean) {
        // Runs on the IO scheduler and applies its result on the main thread. For every playlist
        // item it checks the first resource for a source whose fid equals the current first fid,
        // marks that source selected and collects the item's whole source list. Only a
        // WebCallbackBean gets its list replaced, and an empty result changes nothing.
        if (videoPlayListBean == null || !ObjectUtils.isNotEmpty(infoInterface.getFidList()) || infoInterface.getFidList().size() != 1) {
            return;
        }
        Observable.<List<BookScanResultFidBean>>create(emitter -> {
                    List<BookScanResultFidBean> fidList = new ArrayList<>();
                    ArrayList<StudyContentResourceListBean.SourceListX> sourceList = getSourceList(videoPlayListBean);
                    if (ObjectUtils.isNotEmpty(sourceList)) {
                        for (int i = 0; i < sourceList.size(); i++) {
                            if (ObjectUtils.isNotEmpty(sourceList.get(i).resource_list)) {
                                StudyContentJumpBean studyContentJumpBean = sourceList.get(i).resource_list.get(0);
                                if (ObjectUtils.isNotEmpty(studyContentJumpBean.source_list)) {
                                    for (int j = 0; j < studyContentJumpBean.source_list.size(); j++) {
                                        BookScanResultFidBean bookScanResultFidBean = studyContentJumpBean.source_list.get(j);
                                        if (TextUtils.equals(bookScanResultFidBean.fid, infoInterface.getFirstPlayFid())) {
                                            bookScanResultFidBean.isSelected = true;
                                            fidList.addAll(studyContentJumpBean.source_list);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    emitter.onNext(fidList);
                }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<List<BookScanResultFidBean>>() {
            @Override
            public void onNext(List<BookScanResultFidBean> bookScanResultFidBeans) {
                if (ObjectUtils.isNotEmpty(bookScanResultFidBeans)) {
                    if (infoInterface instanceof WebCallbackBean) {
                        ((WebCallbackBean) infoInterface).source_list.clear();
                        ((WebCallbackBean) infoInterface).source_list.addAll(bookScanResultFidBeans);
                    }
                    initDefinition();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Flattens nested playlist nodes. A leaf returns its own list, a single child is followed, and
     * several children are concatenated in order. A node that has children ignores its own
     * source_list.
     */
    public ArrayList<StudyContentResourceListBean.SourceListX> getSourceList(VideoPlayListBean bean) {
        if (bean.child == null || bean.child.isEmpty()) {
            return bean.source_list;
        } else if (bean.child.size() == 1) {
            return getSourceList(bean.child.get(0));
        } else {
            ArrayList<StudyContentResourceListBean.SourceListX> sourceList = new ArrayList<>();
            for (int i = 0; i < bean.child.size(); i++) {
                sourceList.addAll(getSourceList(bean.child.get(i)));
            }
            return sourceList;
        }
    }

    /**
     * Follows the first child until it finds a node with items, then requests book info with the
     * first item's big column union id. getBookInfoBean later returns that info for
     * BookLinkDialog.
     */
    private void checkInitBookCourseInfo(VideoPlayListBean videoPlayListBean) {

        if (ObjectUtils.isEmpty(videoPlayListBean)) {
            return;
        }

        if (ObjectUtils.isNotEmpty(videoPlayListBean.source_list)) {
            if (ObjectUtils.isNotEmpty(videoPlayListBean.source_list.get(0).big_column_unionid)) {
                if (mVideoAnthologyViewModel == null) {
                    mVideoAnthologyViewModel = new VideoAnthologyViewModel(this);
                }
                try {
                    mVideoAnthologyViewModel.getBookCourseInfo(videoPlayListBean.source_list.get(0).big_column_unionid);
                } catch (Exception e) {
                    BookLogger.e(TAG, "getAnthologyList: " + e);
                }
            }
        } else {
            if (ObjectUtils.isNotEmpty(videoPlayListBean.child)) {
                checkInitBookCourseInfo(videoPlayListBean.child.get(0));
            }
        }
    }

    /**
     * 设置目录信息
     */
    private void checkUpdateVideoAnthologyList(VideoPlayListBean videoPlayListBean) {
        // Shows the playlist panel with the current union id and wires its callbacks. Locked items
        // are caught before any switch.
        BookLogger.e(TAG, "BEAN" + GsonUtil.getInstance().objToJson(videoPlayListBean));
        if (mVideoPlayingListHelper == null) {
            mVideoPlayingListHelper = new VideoPlayingListHelper();
        }
        if (videoPlayListBean == null) {
            return;
        }

        if (mVideoAnthologyView != null) {
            mVideoPlayingListHelper.show(mVideoAnthologyView, getActivity(), videoPlayListBean, infoInterface.getUnionId(), new PlayingListInterface() {
                @Override
                public void close() {
                    BookLogger.e(TAG, "close");
                }

                @Override
                public void changeVideo(StudyContentResourceListBean.SourceListX bean) {
                    // A locked item never switches the video. CheckVideoIsLocked has already shown
                    // the purchase path.
                    if (CheckVideoIsLocked(bean)) {
                        return;
                    }
                    clickVideoAnthologyItem(bean, true);
                    VideoTrackUtil.hmkClickVideoListBlank();
                }

                @Override
                public void currentVideo(StudyContentResourceListBean.SourceListX bean) {
                    setCurrentVideoInfo(bean);
                    BookLogger.e(TAG, "下一条是否为锁定： " + mVideoPlayingListHelper.getNextVideoIsLock());
                }
            });
        }
        setAnthologyTvShow(true);
    }

    /**
     * An item counts as locked when its first resource has is_lock "2". It then jumps to the album
     * purchase URL or shows the book dialog, and returns true either way, even when neither is
     * available.
     */
    private boolean CheckVideoIsLocked(StudyContentResourceListBean.SourceListX bean) {
        //show dialog
        if (ObjectUtils.isNotEmpty(bean) && ObjectUtils.isNotEmpty(bean.resource_list)
                && Objects.equals("2", bean.resource_list.get(0).is_lock)) {
            if (ObjectUtils.isNotEmpty(mVideoPlayListBan) && ObjectUtils.isNotEmpty(mVideoPlayListBan.album_goods_url)) {
                BookLogger.e(TAG, "直接进入购买页面：" + mVideoPlayListBan.album_goods_url);
                ActivityUtils.finishOtherActivities("MainActivity");
                JumpManager.Companion.getInstance().jumpDefault(mVideoPlayListBan.album_goods_url);
            } else if (mVideoAnthologyViewModel != null && ObjectUtils.isNotEmpty(mVideoAnthologyViewModel.getBookInfoBean())) {
                // 弹窗前暂停播放
                if (commVideoPlayer != null) {
                    commVideoPlayer.onPause();
                }

                dialog = new BookLinkDialog(getActivity(), mVideoAnthologyViewModel.getBookInfoBean(), false);
                dialog.show();
            }

            return true;
        }
        return false;
    }

    /**
     * With several teacher resources, the one whose union id matches the playing video is shown as
     * current. A null bean or empty resource list is ignored.
     */
    private void setCurrentVideoInfo(StudyContentResourceListBean.SourceListX bean) {
        if (bean == null || bean.resource_list.isEmpty()) {
            return;
        }
        currentVideoInfo = bean;
        if (currentVideoInfo.resource_list.size() > 1) {
            for (StudyContentJumpBean b :
                    currentVideoInfo.resource_list) {
                if (unionId.equals(b.getUnionId())) {
                    setCurrentTeacher(b, true);
                }
            }
        } else {
            setCurrentTeacher(bean.resource_list.get(0), false);
        }
    }

    /**
     * 换一下视频
     */
    private void clickVideoAnthologyItem(StudyContentResourceListBean.SourceListX bean, boolean jump) {
        // A single-resource item switches at once. A multi-teacher item either plays the stored
        // default teacher when jump is true, or pauses and opens the teacher choice dialog, which
        // stores the pick under the resource id. The playlist panel is hidden in every case.
        if (infoInterface == null || bean == null || bean.resource_list.isEmpty()) {
            return;
        }
        if (bean.resource_list.size() > 1) {
            int defaultTeacher = checkDefaultTeacher(bean);
            // If no default teacher is stored or it no longer exists, -1 sends the call to the
            // dialog even when jump is true.
            if (jump && defaultTeacher != -1) {
                clickTeacherItem(bean, defaultTeacher);
            } else {
                mVideoAnthologyCTDialog = new VideoAnthologyCTDialog(bean, infoInterface.getUnionId(), getActivity(), new TeacherVideoListInterface() {

                    @Override
                    public void chooseTeacherVideo(StudyContentResourceListBean.SourceListX sourceListX, int position) {
                        if (sourceListX.resource_list.size() > position && !TextUtils.isEmpty(sourceListX.resource_list.get(position).getFirstPlayFid())) {
                            // The chosen teacher is stored under the resource id, so
                            // checkDefaultTeacher selects it next time without the dialog.
                            BookShareDataManager.getInstance().put(String.valueOf(sourceListX.resource_id), sourceListX.resource_list.get(position).teacher_unionid, 2);
                            clickTeacherItem(sourceListX, position);
                        } else {
                            ToastUtils.show(getResources().getString(R.string.common_scan_video_null));
                        }
                    }

                    @Override
                    public void close() {
                        if (commVideoPlayer != null) {
                            commVideoPlayer.start();
                        }
                    }
                });
                if (commVideoPlayer != null) {
                    commVideoPlayer.onPause();
                }
            }
        } else {
            setBeanDateConversion(bean, 0);
            setCurrentTeacher(bean.resource_list.get(0), false);
        }
        if (mVideoPlayingListHelper != null) {
            mVideoPlayingListHelper.setShowPlayView(false);
        }
    }

    /**
     * Returns the index of the stored teacher union id for this resource, or -1 when nothing is
     * stored or the teacher is no longer listed.
     */
    private int checkDefaultTeacher(StudyContentResourceListBean.SourceListX bean) {
        String teacher_id = getNativeDefaultTeacher(String.valueOf(bean.resource_id));
        int position = -1;
        if (!TextUtils.isEmpty(teacher_id)) {
            for (int i = 0; i < bean.resource_list.size(); i++) {
                if (teacher_id.equals(bean.resource_list.get(i).teacher_unionid)) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    private void clickTeacherItem(StudyContentResourceListBean.SourceListX bean, int position) {
        setBeanDateConversion(bean, position);
        setCurrentVideoInfo(bean);
        setCurrentTeacher(bean.resource_list.get(position), true);
    }

    /**
     * 取老师 id
     */
    private String getNativeDefaultTeacher(String resId) {
        return BookShareDataManager.getInstance().getString(resId, "", 2);
    }

    /**
     * Copies the column and resource ids from the playlist item onto the chosen resource bean so
     * it can be played, then calls resetVideoInfo. Any exception, such as a bad index, is logged
     * and the switch is skipped.
     */
    private void setBeanDateConversion(StudyContentResourceListBean.SourceListX bean, int index) {
        try {
            StudyContentJumpBean studyContentJumpBean = bean.resource_list.get(index);
            // Runs before content_id is overwritten with unionid below, so a missing
            // source_number_id takes the old content_id value.
            if (studyContentJumpBean.source_number_id == null) {
                studyContentJumpBean.source_number_id = bean.resource_list.get(index).content_id;
            }
            studyContentJumpBean.big_column_id = bean.big_column_id;
            studyContentJumpBean.min_column_id = String.valueOf(bean.min_column_id);
            studyContentJumpBean.big_column_unionid = bean.big_column_unionid;
            studyContentJumpBean.min_column_unionid = String.valueOf(bean.min_column_unionid);
            studyContentJumpBean.resource_id = bean.resource_id;
            studyContentJumpBean.content_id = bean.resource_list.get(index).unionid;
            studyContentJumpBean.column_id = String.valueOf(bean.big_column_id);
            studyContentJumpBean.screen_type = bean.resource_list.get(index).screen_type;
            studyContentJumpBean.video_type = bean.resource_list.get(index).video_type;
            studyContentJumpBean.title = bean.title;
            resetVideoInfo(studyContentJumpBean);
        } catch (Exception e) {
            BookLogger.e(TAG, "setBeanDateConversion Error: " + e.toString());
        }
    }


    private void setCurrentTeacher(StudyContentJumpBean data, boolean isOneClassTeacher) {
        if (commVideoPlayer == null || data == null) {
            return;
        }
        commVideoPlayer.controlSetTeacherInfo(data.teacher_image, data.teacher_name, isOneClassTeacher);
    }

    private void setCoinText(String text, boolean visible) {
        if (commVideoPlayer == null) {
            return;
        }
        commVideoPlayer.controlSetCoinText(text, visible);
    }

    private void setVideoTitle(String title) {
        if (commVideoPlayer == null) {
            return;
        }
        commVideoPlayer.controlSetVideoTitle(title);
    }

    private void setAnthologyTvShow(boolean visible) {
        if (commVideoPlayer == null) {
            return;
        }
        commVideoPlayer.controlSetAnthologyTvShow(visible);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BookUserManager.getInstance().unRegisterUserStatusListener(this);
    }

    @Override
    public void onUserLogin(int accountStatus) {
        BookUserAccountStatusListener.super.onUserLogin(accountStatus);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Stores the callback first, then requests the snapshot and records the current position,
     * which the snapshot listener sends with the image.
     */
    @Override
    public void snapShot(IPBStageHostInjectVideoPlayerSnapResult ipbStageHostInjectVideoPlayerSnapResult) {
        this.ipbStageHostInjectVideoPlayerSnapResult = ipbStageHostInjectVideoPlayerSnapResult;
        if (commVideoPlayer != null) {
            commVideoPlayer.snapShot();
            snapShotPosition = commVideoPlayer.getCurrentPlayPosition();
        }
    }

    @Override
    public void setBackAndTitleVisibility(int visibility) {
        this.backAndTitleVisibility = visibility;
        if (commVideoPlayer != null) {
            commVideoPlayer.showBackAndTitleVisibility(visibility);
        }
    }

    /**
     * Stores the listener so initCommVideoPlayer can install it later, and installs it now if the
     * player already exists.
     */
    @Override
    public void setVideoToolBarVisibleChangeListener(IPBStageHostInjectVideoPlayerToolBarVisibleChangeListener listener) {
        ipbStageHostInjectVideoPlayerToolBarVisibleChangeListener = listener;
        if (commVideoPlayer != null) {
            commVideoPlayer.setToolBarVisibilityChangeListener(isShow -> {
                if (listener != null) {
                    listener.onVisibleChanged(isShow);
                }
            });
        }
    }

    @Override
    public void startProjection() {
        if (commVideoPlayer != null) {
            commVideoPlayer.controlTvProjectionClick();
        }
    }

    @Override
    public void exitProjection() {
        if (commVideoPlayer != null) {
            commVideoPlayer.exitTvProjection();
        }
    }

    /**
     * Returns the last state the player reported, or -1 if it has reported none.
     */
    @Override
    public int getPlayerState() {
        return currentPlayerState;
    }

    @Override
    public void videoPause() {
        videoOnPause();
    }

    @Override
    public void videoResume() {
        videoOnResume();
    }


    /**
     * A host release goes through finishActivity with code "2". The resume position and completion
     * event therefore follow the same rules as an error exit.
     */
    @Override
    public void videoRelease() {
        finishActivity("2");
    }

    @Override
    public void setOnVideoAnthologyChangeListener(IPBStageHostInjectVideoAnthologyChangeListener ipbStageHostInjectVideoAnthologyChangeListener) {
        this.ipbStageHostInjectVideoAnthologyChangeListener = ipbStageHostInjectVideoAnthologyChangeListener;
    }

    @Override
    public void performClickVideoScreen() {
        if (commVideoPlayer != null) {
            commVideoPlayer.controlShowView();
        }
    }

    @Override
    public void setVideoBackClickListener(View.OnClickListener videoBackClickListener) {
        this.videoBackClickListener = videoBackClickListener;
    }
}
