/*
 * Plays one video from the play info passed in the intent, in fullscreen, and pauses it at
 * interaction points to show questions hosted in preloaded web views. onPrepareIntent checks the
 * payload and finishes when it has no first fid. onViewCreate binds the views, wires the player
 * listeners, requests the dot list and then starts playback. Dots reach the player only after both
 * the first frame and the dot list have arrived, which is tracked as bits in canInitDotList. When
 * the player reaches a point, showDotQuestion opens a panel by answer type, and the web views
 * report back through EventBus to drive countdowns, feedback, answer upload and resumed playback.
 */
package com.garrora.publish.business.player.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.dynamicanimation.animation.SpringAnimation;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.market.R;
import com.garrora.publish.business.player.dot.MidplateDotConstant;
import com.garrora.publish.business.player.playtime.VideoPlayTimeManager;
import com.garrora.publish.business.player.presenter.BookVideoPlayerActivityPresenter;
import com.garrora.publish.business.player.videwmodel.MidplateDotViewModel;
import com.garrora.publish.common.BookAudioManager;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.bean.BookScanResultFidBean;
import com.garrora.publish.common.bean.VideoPlayInfoInterface;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.dialogs.CommonDialogButton;
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener;
import com.garrora.publish.common.dialogs.CommonNotificationDialog;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.user.listener.BookUserAccountStatusListener;
import com.garrora.publish.common.utils.LottieSafeLoader;
import com.garrora.publish.common.utils.SpringAnimationUtil;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.web.WebViewInVideoManager;
import com.garrora.publish.common.web.bean.WebViewInVideoStatus;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.NetSpeedUtil;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.framework.utils.SpanUtils;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.framework.utils.TimeUtil;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.third.ThirdInit;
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
import com.garrora.publish.video.player.listener.BookVpCommDefinitionClickListener;
import com.garrora.publish.video.player.listener.BookVpCommEyeProtectionClickListener;
import com.garrora.publish.video.player.listener.BookVpCommSpeedClickListener;
import com.garrora.publish.video.player.listener.BookVpCompletionListener;
import com.garrora.publish.video.player.listener.BookVpErrorViewListener;
import com.garrora.publish.video.player.listener.BookVpSeekBarListener;
import com.garrora.publish.video.player.listener.BookVpSeekStartSetListener;
import com.garrora.publish.video.player.mode.BookVpScaleMode;
import com.garrora.publish.video.player.ui.BookVpCommVideoPlayer;
import com.garrora.publish.video.player.ui.BookVpVideoPlayerListener;
import com.garrora.publish.video.player.utils.AppBackTimeUtil;
import com.garrora.publish.video.player.utils.BookVpDialogStatistics;
import com.garrora.publish.video.player.utils.VipVideoTrackUtil;
import com.garrora.publish.video.player.views.BookVpDefinitionView;
import com.garrora.publish.video.player.views.BookVpSpeedView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/xpp/MidplateVideoPlayActivity")
public class MidplateVideoPlayActivity extends BaseActivity implements IDotViewCallback, BookUserAccountStatusListener {
  private final String TAG = getClass().getSimpleName();
  //外层播放器容器
  private BookVpCommVideoPlayer commVideoPlayer;
  /**
   * 播放开始时间
   */
  private long contentVideoStartTime;
  /**
   * drawView弹出后自动关闭计时器
   */
  private CountDownTimer closeCountDownTimer;
  /**
   * Built once, on the first call to showConfirmExit, and reused for every later back press.
   */
  private CommonNotificationDialog backDialog;

  /**
   * The definition overlay starts hidden and is opened from the player's definition button; it
   * only gets data when more than one playable fid exists.
   */
  private BookVpDefinitionView definitionListView;
  /**
   * The speed overlay starts hidden, is filled from initSpeedInfo and is opened from the player's
   * speed button.
   */
  private BookVpSpeedView speedListView;
  /**
   * True between onPause and onResume; the prepared listener reads it so that playback does not
   * start on its own while the activity is in the background.
   */
  boolean isPause;

  /**
   * Taken from the data source in startPlayVideo and sent as 1 or 0 with every tracking call in
   * this class.
   */
  private boolean isFidUrl;

  /**
   * The full question panel for answer type 1; it slides in along Y and hosts the type 1 web
   * view's status view.
   */
  private View videoPlayQuestions;
  private TextView courseVideoPlayAutoClose;
  private TextView courseVideoPlayAutoCloseMinutes;
  private ImageView courseVideoPlayClose;
  private LottieAnimationView courseVideoPlayErrorLottie;
  private LottieAnimationView courseVideoPlayRightLottie;
  private TextView courseVideoPlayLottieText;
  private View videoPlayTip;

  /**
   * The semi-screen question panel for answer type 2; it slides along X and is closed through
   * SemiCloseClickListener.
   */
  private View videoPlaySemiClosedQuestions;
  private TextView courseVideoPlaySemiClosedCountDown;
  private ImageView courseVideoPlaySemiClosed;
  /**
   * 左划互动、弹窗互动
   */
  public TextView mTipInteractionTv;
  public Button mTipInterActionBtn;
  /**
   * The back button inside the pop tip layout; tapping it hides the tip and opens the exit dialog.
   */
  public View mTitleBarBackView;

  /**
   * Auto-dismiss timer for the pop tip (answer type 3). Its task sets the field back to null when
   * it fires, and the tip button cancels it so playback is not restarted a second time.
   */
  public Timer tipTimer;
  public long tipIStartTime;
  /**
   * 当前答题类型
   */
  private int currentAnswerType;

  /**
   * URLs whose errors have already been reported. The set is created lazily on the first error,
   * and a URL is removed again before it is released or set as a new source, so that a fresh load
   * can report again.
   */
  private Set<String> errorFidList;

  /**
   * 播放数据实体
   */
  private VideoPlayInfoInterface infoInterface;

  /**
   * Created in checkInitVideoPlayDot only when infoInterface is present; it holds the dot list
   * bean that every interaction handler reads.
   */
  private MidplateDotViewModel mVideoPlayDotViewModel = null;


  /**
   * Bit flags that are OR-ed into canInitDotList: FIRST_FRAME_READY is bit 0 (value 1) and
   * DOT_LIST_READY is bit 4 (value 16). With both set, the mask is 17.
   */
  @interface DOT_LIST_STATUS {
    int DEFAULT = 0;

    int FIRST_FRAME_READY = 1;
    int DOT_LIST_READY = 1 << 4;
  }

  /**
   * Readiness mask for handing the dot list to the player; isCanInitDotList requires both
   * DOT_LIST_STATUS bits to be set.
   */
  private int canInitDotList = 0;
  /**
   * Keeps the learn upload and the start tracking to the first first-frame callback, even if that
   * callback fires more than once.
   */
  private boolean isFirstFrameTrack;
  /**
   * 存放互动webview 管理类
   */
  private ConcurrentHashMap<Integer, WebViewInVideoManager> map = new ConcurrentHashMap<>();


  /**
   * Records the logout error code with the dialog statistics and pauses playback; it does not
   * finish the activity.
   */
  @Override
  public void onUserLogout(int sourceCode, int errorCode) {
    BookUserAccountStatusListener.super.onUserLogout(sourceCode, errorCode);
    BookVpDialogStatistics.getInstance().addOrRemoveView(errorCode, true);
    if (commVideoPlayer != null) {
      commVideoPlayer.pause();
    }
  }

  @Override
  protected int getLayout() {
    return R.layout.market_activity_book_video_play;
  }

  /**
   * Builds a new presenter on every call, including the call made from the first-frame listener.
   */
  @Override
  protected BookVideoPlayerActivityPresenter getPresenter() {
    return new BookVideoPlayerActivityPresenter(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  /**
   * The flag is named isIntentError, but it becomes true only on success, that is, when the extra
   * is a VideoPlayInfoInterface with a non-empty first fid. A missing intent, a wrong type or an
   * empty fid leaves it false, which shows a toast and finishes the activity.
   */
  @Override
  protected void onPrepareIntent(Intent intent) {
    super.onPrepareIntent(intent);
    boolean isIntentError = false;
    if (intent != null) {
      Serializable serializable = intent.getSerializableExtra("video_play_data_key");
      if (serializable instanceof VideoPlayInfoInterface) {
        infoInterface = (VideoPlayInfoInterface) serializable;
        BookLogger.e(TAG, "infoInterface== " + infoInterface);
        //判断地址是否为空
        if (!TextUtils.isEmpty(infoInterface.getFirstPlayFid())) {
          isIntentError = true;
        } else {
          BookLogger.e(TAG, "没有播放地址");
        }
      } else {
        BookLogger.e(TAG, "没有数据对象");
      }
    } else {
      BookLogger.e(TAG, "没有intent对象");
    }
    if (!isIntentError) {
      ToastUtils.show(getResources().getString(R.string.common_scan_video_null));
      finishActivity();
    }
  }

  /**
   * The order of the calls matters. infoInterface comes from onPrepareIntent. The player
   * listeners, including onPrepared and first frame, are set before startPlayVideo hands over a
   * source. The dot list request goes out before the video loads, and initDefinition needs
   * commVideoPlayer to be bound.
   */
  @Override
  protected void onViewCreate() {
    super.onViewCreate();

    requestSystemAudioFocus();
    BookUserManager.getInstance().registerUserStatusListener(this);
    commVideoPlayer = findViewById(R.id.video_commom_player);
    speedListView = findViewById(R.id.video_common_speed_list_view);
    definitionListView = findViewById(R.id.video_common_definition_list_view);
    videoPlayQuestions = findViewById(R.id.video_play_questions);
    // Setting a click listener makes the panel clickable, so taps on it are consumed here and do
    // not reach the player below. The listener itself only records the click.
    videoPlayQuestions.setOnClickListener(v -> {
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
    videoPlayTip = findViewById(R.id.video_play_tip_interaction);
    videoPlayTip.setOnClickListener(v -> {
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
    mTitleBarBackView = videoPlayTip.findViewById(R.id.iv_tip_back_layout);
    mTitleBarBackView.setOnClickListener(v -> {
      videoPlayTip.setVisibility(View.GONE);
      showConfirmExit();
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
    mTipInteractionTv = videoPlayTip.findViewById(R.id.tv_tip_interaction);
    mTipInterActionBtn = videoPlayTip.findViewById(R.id.bt_tip_interaction);
    // Dismisses the pop tip early. Cancelling tipTimer keeps its pending task from hiding the tip
    // and calling start again later.
    mTipInterActionBtn.setOnClickListener(v -> {
      videoPlayTip.setVisibility(View.GONE);
      if (commVideoPlayer != null) {
        commVideoPlayer.start();
      }
      if (tipTimer != null) {
        tipTimer.cancel();
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
    courseVideoPlayAutoClose = videoPlayQuestions.findViewById(R.id.course_vedio_play_auto_close);
    courseVideoPlayAutoCloseMinutes = videoPlayQuestions.findViewById(R.id.course_vedio_play_auto_close_minutes);
    courseVideoPlayClose = videoPlayQuestions.findViewById(R.id.course_vedio_play_close);
    // Manual close of the full question panel: it hides both feedback animations, tells the type 1
    // web view the user closed it, and resumes the video.
    courseVideoPlayClose.setOnClickListener(v -> {
      hideQuestion();
      courseVideoPlayErrorLottie.setVisibility(View.INVISIBLE);
      courseVideoPlayRightLottie.setVisibility(View.INVISIBLE);
      WebViewInVideoManager webViewInVideoManager = map.get(1);
      if (null != webViewInVideoManager) {
        webViewInVideoManager.clickClose();
      }
      if (commVideoPlayer != null) {
        commVideoPlayer.start();
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
    courseVideoPlayErrorLottie = videoPlayQuestions.findViewById(R.id.course_vedio_play_error_lottie);
    courseVideoPlayRightLottie = videoPlayQuestions.findViewById(R.id.course_vedio_play_right_lottie);
    courseVideoPlayLottieText = videoPlayQuestions.findViewById(R.id.course_vedio_play_lottie_text);
    videoPlaySemiClosedQuestions = findViewById(R.id.video_play_semi_closed_questions);
    courseVideoPlaySemiClosedCountDown = findViewById(R.id.course_video_play_countdown);
    courseVideoPlaySemiClosed = findViewById(R.id.course_video_play_semi_close);
    courseVideoPlaySemiClosed.setOnClickListener(new SemiCloseClickListener(this));
    LottieSafeLoader.INSTANCE.setSafeFailureListener(courseVideoPlayRightLottie);
    LottieSafeLoader.INSTANCE.setSafeFailureListener(courseVideoPlayErrorLottie);
    // Keeps the screen awake during playback and hides the status bar.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
    VideoPlayTimeManager.getInstance.initConfig(500, infoInterface);
    initCommVideoPlayer();
    //检测及初始化互动点
    checkInitVideoPlayDot();
    //加载视频
    startPlayVideo();
    //倍速清晰度调用   只提供了默认数据
    initSpeed();
    initDefinition();
    //FIDTV  用于展示播放的fid地址
    showFidTv("");
  }

  /**
   * Package-private so that SemiCloseClickListener can call it. It is also reached from the
   * 2-second auto close after a correct answer and from web status 205. It hides the semi panel,
   * notifies the type 2 web view and resumes the video.
   */
  final void closedSemiQuestonView() {
    hideSemiQuestion();
    WebViewInVideoManager webViewInVideoManager = map.get(2);
    if (null != webViewInVideoManager) {
      webViewInVideoManager.clickClose();
    }
    if (commVideoPlayer != null) {
      commVideoPlayer.start();
    }
  }

  /**
   * Waits 2000 ms so the correct-answer sound can play before the panel closes. The check on
   * isFinishing skips the close if the activity is already finishing by then.
   */
  private void autoClosedSemiQuestonView() {
    Handler mainHandler = ThreadUtils.getMainHandler();
    mainHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (!isFinishing()) {
          closedSemiQuestonView();
        }
      }
    }, 2000);
  }

  /**
   * 提高单书播放器优先级
   */
  @SuppressLint("WrongConstant")
  private void requestSystemAudioFocus() {
    //将类的运行音量和声音流关联起来
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
    // Focus is requested for the music stream with a null listener, so this activity gets no
    // callback if it loses focus later.
    AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
    if (null != audioManager) {
      audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
              AudioManager.AUDIOFOCUS_GAIN);
    }
  }

  /**
   * Every pick hides the overlay and is tracked, but the player speed, the button text and the
   * toast change only when isSameLast is false, that is, when a different speed was chosen.
   */
  private void initSpeed() {
    if (null != speedListView) {
      speedListView.setAllVisibilityShow(false);
      speedListView.setOnSpeedClickListener(new BookVpSpeedView.OnSpeedViewClickListener() {
        @Override
        public void onSpeedChange(BookVpSpeedItemBean speedItemBean, boolean isSameLast) {
          if (null == speedItemBean || null == speedListView) {
            return;
          }
          speedListView.setAllVisibilityShow(false);
          CommonAioTrackUtil.scanResultVideoClickSpeed(String.valueOf(speedItemBean.getSpeedValue()), isFidUrl);
          if (null == commVideoPlayer || isSameLast) {
            return;
          }
          commVideoPlayer.setSpeed(speedItemBean.getSpeedValue());
          commVideoPlayer.controlSetSpeedText(speedItemBean.getSpeedName());
          ToastUtils.show(speedItemBean.getSpeedListName());
        }

        @Override
        public void onScreenClick() {
          if (null != speedListView) {
            speedListView.setAllVisibilityShow(false);
          }
        }
      });
      speedListView.setData(initSpeedInfo());
    }
  }

  /**
   * Copies only entries that pass checkData, and marks the first one kept as selected. For
   * example, input [invalid, A, B] gives [A (selected), B]. Null or empty input gives an empty
   * list, never null.
   */
  private List<BookDefinitionBean> getFidRealPlayList(List<BookScanResultFidBean> fidBeans) {
    List<BookDefinitionBean> list = new ArrayList<>();
    if (null != fidBeans && fidBeans.size() > 0) {
      for (BookScanResultFidBean fidBean : fidBeans) {
        if (null != fidBean && fidBean.checkData()) {
          BookDefinitionFidBean bean = new BookDefinitionFidBean();
          bean.fid = fidBean.fid;
          bean.resolution = fidBean.resolution;
          bean.resolution_title = fidBean.resolution_title;
          bean.resolution_tab_name = fidBean.resolution_tab_name;
          if (list.size() == 0) {
            bean.setSelected(true);
          }
          list.add(bean);
        }
      }
    }
    return list;
  }

  /**
   * Returns the name of the first entry, which getFidRealPlayList marked as selected. It returns
   * null for an empty list or a null first element.
   */
  private String getFidDefaultName(List<BookDefinitionBean> list) {
    if (null != list && !list.isEmpty()) {
      BookDefinitionBean bookDefinitionBean = list.get(0);
      if (null != bookDefinitionBean) {
        return bookDefinitionBean.getDefinitionName();
      }
    }
    return null;
  }

  /**
   * The definition button shows only when at least two valid fids exist. With zero or one there is
   * nothing to switch to, so the control is hidden, just as it is when infoInterface is null.
   */
  private void initDefinition() {
    if (null != definitionListView && null != commVideoPlayer) {
      definitionListView.setAllVisibilityShow(false);
      //设置清晰度数据
      if (null != infoInterface) {
        //获取fid数据 判断数据体是否可用
        List<BookDefinitionBean> list = getFidRealPlayList(infoInterface.getFidList());
        //判断数据是否可用
        if (list.size() > 1) {
          definitionListView.setOnDefinitionClickListener(new BookVpDefinitionView.OnDefinitionViewClickListener() {
            @Override
            public void onDefinitionChange(BookDefinitionBean definitionItemBean, boolean isSameLast) {
              if (null == definitionItemBean || null == definitionListView) {
                return;
              }
              definitionListView.setAllVisibilityShow(false);
              if (null != commVideoPlayer) {
                if (!isSameLast) {
                  BookLogger.i(TAG, "清晰度切换--name== " + definitionItemBean.getDefinitionName() + "清晰度切换--value== " + definitionItemBean.getDefinitionValue());
                  commVideoPlayer.controlSetDefinitionText(definitionItemBean.getDefinitionName());
                  // Switches the stream to the chosen fid value. The debug fid label is then
                  // updated to that fid instead of the first one in the list.
                  commVideoPlayer.changeQuality(definitionItemBean.getDefinitionValue(),
                          definitionItemBean.getDefinitionListName());
                  VipVideoTrackUtil.videoDefinitionItemClick();
                  showFidTv(definitionItemBean.getDefinitionValue());
                }
              }
            }

            @Override
            public void onScreenClick() {
              if (null != definitionListView) {
                definitionListView.setAllVisibilityShow(false);
              }
            }
          });
          commVideoPlayer.controlSetDefinitionText(getFidDefaultName(list));
          commVideoPlayer.controlSetDefinitionShow(true);
          definitionListView.setData(list);
        } else {
          commVideoPlayer.controlSetDefinitionShow(false);
        }
      } else {
        commVideoPlayer.controlSetDefinitionShow(false);
      }
    }
  }

  /**
   * Fixed speed choices. Only the 1.0 entry is created selected, so normal speed is the default,
   * and its entry carries the label used for the speed button at normal speed.
   */
  private List<BookVpSpeedItemBean> initSpeedInfo() {
    List<BookVpSpeedItemBean> speedList = new ArrayList<>();
    speedList.add(new BookVideoSpeedBean("2.0X", "2.0X", 2.0f, false));
    speedList.add(new BookVideoSpeedBean("1.5X", "1.5X", 1.5f, false));
    speedList.add(new BookVideoSpeedBean("1.25X", "1.25X", 1.25f, false));
    speedList.add(new BookVideoSpeedBean("倍速", "1.0X", 1.0f, true));
    speedList.add(new BookVideoSpeedBean("0.75X", "0.75X", 0.75f, false));
    return speedList;
  }

  /**
   * 退出确认弹窗
   */
  private boolean showConfirmExit() {
    // Pauses first, so the video stays stopped while the dialog is up. The method always returns
    // false, and onKeyDown passes that back as its result for the back key.
    videoOnPause();
    if (backDialog == null) {
      List<CommonDialogButton> buttonList = new ArrayList<>();
      buttonList.add(new CommonDialogButton(getResources().getString(R.string.common_out), 0, false));
      buttonList.add(new CommonDialogButton(getResources().getString(R.string.common_continue_learning), 1, true));
      CommonDialogButtonCLickListener buttonListener = new CommonDialogButtonCLickListener() {
        @Override
        public void clickButtonForIndex(int index, CommonNotificationDialog dialog) {
          // Index 0 is the exit button, which leaves through finishActivity so a result is set.
          // Index 1 continues learning and resumes the video. Both paths unregister the dialog
          // from the statistics before dismissing it.
          if (index == 0) {
            BookVpDialogStatistics.getInstance().addOrRemoveView(backDialog, false);
            dialog.dismiss();
            finishActivity();
          } else if (index == 1) {
            BookVpDialogStatistics.getInstance().addOrRemoveView(backDialog, false);
            dialog.dismiss();
            videoOnResume();
          }
        }
      };
      backDialog = CommonNotificationDialog.Companion.newBuilder(this)
              .setButtonListen(buttonListener)
              .setButtonList(buttonList)
              .setDialogContent(getResources().getString(R.string.common_video_out_msg_tip))
              .setLayoutType(1)
              .build();
    }
    // Shows the dialog only if it is not already open, so repeated back presses do not show it or
    // register it twice.
    if (backDialog != null && !backDialog.isShowing()) {
      backDialog.show();
      BookVpDialogStatistics.getInstance().addOrRemoveView(backDialog, true);
    }
    return false;
  }


  /**
   * 初始化外层播放器
   */
  private void initCommVideoPlayer() {
    // Everything below only wires callbacks and initial settings; playback itself starts later in
    // startPlayVideo.
    if (null == commVideoPlayer) {
      return;
    }
    commVideoPlayer.setIsOpenGLRender(true);
    commVideoPlayer.setBookWindow(getWindow());
    commVideoPlayer.init("1");
    commVideoPlayer.setVideoScalingMode(BookVpScaleMode.SCALE_ASPECT_FIT);
    //隐藏封面
    commVideoPlayer.hideCoverView();

    // Feeds each reported position into VideoPlayTimeManager, whose total is sent by resultTime in
    // onDestroy.
    commVideoPlayer.setOnReceiveCurrentPositionListener((curPosition, totalDuration, dotIntervalTime) -> {
      VideoPlayTimeManager.getInstance.computeTime(curPosition, totalDuration);
    });

    //互动点监听
    commVideoPlayer.setOnVideoPlayerActionTimeListener(
            (dataIndex, startInteractTime, restTime, receStartTime, receEndTime, extraData) -> {
              // dataIndex indexes the interact list of the dot bean. The event is dropped when no
              // bean or no list has loaded yet.
              if (null == mVideoPlayDotViewModel.getBean()
                      || null == mVideoPlayDotViewModel.getBean().getInteractLists()
                      || mVideoPlayDotViewModel.getBean().getInteractLists().size() <= 0) return;
              VideoDotListBean.InterActData actData = (VideoDotListBean.InterActData) mVideoPlayDotViewModel.getBean().getInteractLists().get(dataIndex);
              if (null == actData) return;
              showDotQuestion(dataIndex, actData);
            }
    );

    commVideoPlayer.setMonkeySeekBarListener(new BookVpSeekBarListener() {
              /**
               * 监听seek操作
               * @param progress 当前的时间
               */
              @Override
              public void onSeekEnd(int progress) {
                commVideoPlayer.clearDotDataTag();
              }

              @Override
              public void onSeekStart(int progress) {

              }
            }
    );

    // Tracks the start of a seek against the first fid, with the seek target and the duration.
    commVideoPlayer.setOnSeekStartListener(new BookVpSeekStartSetListener() {
      @Override
      public void onSeekStart(long seek, long duration) {
        if (infoInterface != null) {
          BookLogger.e(TAG, "内容播放器seek开始：duration==   " + duration + "       index==      " + seek);
          VipVideoTrackUtil.hmkVideoSeekCountStart(null, infoInterface.getFirstPlayFid(), seek, duration, isFidUrl ? 1 : 0);
        }
      }
    });

    commVideoPlayer.setOnSeekCompleteListener(seekCompleted -> {
      BookLogger.e(TAG, "内容播放器seek完成：" + seekCompleted);
    });

    commVideoPlayer.setOnBackClickListener(() -> {
      showConfirmExit();
    });

    // The user declined to play over the cellular network, so the activity closes.
    commVideoPlayer.setOnDisagress4GListener(() -> {
      BookLogger.e(TAG, "不适用4G播放--关闭");
      finishActivity();
    });

    commVideoPlayer.setOnErrorListener(new BookVpErrorViewListener() {
      @Override
      public void onError(BookVpErrorInfo errorInfo) {
        if (errorInfo != null) {
          BookLogger.e(TAG, "视频播放错误" + errorInfo.toString());
        }
        //同一地址只上报一次
        if (errorFidList == null) {
          errorFidList = new LinkedHashSet<>();
        }
        String url = errorInfo.getUrl();
        if (!TextUtils.isEmpty(url) && !errorFidList.contains(url)) {
          errorFidList.add(url);
          try {
            if ((errorInfo != null && !TextUtils.isEmpty(errorInfo.getmIp()))) {
              //如果具有mip地址，则不再上报
            } else if (infoInterface != null) {
              BookLogger.i(TAG, "player_error--errorInfo=" + GsonUtil.getInstance().objToJson(errorInfo) + ",playerType=" + 1);
              String errorCode = errorInfo == null ? "" : errorInfo.getmCode() + "";
              String errorMsg = errorInfo == null ? "" : errorInfo.toString();
              VipVideoTrackUtil.hmkVideoErrorCount(null, infoInterface.getFirstPlayFid(), errorCode, errorMsg, isFidUrl ? 1 : 0);
            }
          } catch (Throwable t) {
            t.printStackTrace();
          }
        }
      }

      @Override
      public void onErrorClick() {
        BookLogger.e(TAG, "视频播放错误点击关闭");
        finishActivity();
      }

      @Override
      public void onReTry() {
        if (mVideoPlayDotViewModel != null && infoInterface != null) {
          removeCanInitDotListStatus(DOT_LIST_STATUS.DOT_LIST_READY);
        }
      }
    });

    // Sets FIRST_FRAME_READY and trims the dot list against the real duration. If the dot list has
    // already arrived, checkUpdateDotList then hands it to the player. Otherwise
    // NotifyUpdateDotList finishes the job later.
    commVideoPlayer.setOnFirstFrameStartListener(() -> {
      BookLogger.e(TAG, "首帧视频成功");
      addCanInitDotListSatus(DOT_LIST_STATUS.FIRST_FRAME_READY);
      if (mVideoPlayDotViewModel != null) {
        mVideoPlayDotViewModel.removeDotListDirtyCell(commVideoPlayer.getDuration());
        checkUpdateDotList();
      }
      if (infoInterface != null) {
        if (!isFirstFrameTrack) {
          isFirstFrameTrack = true;
          //播放开始
          getPresenter().learnViewUpload(TimeUtil.geCurrentTimeForSecond(), infoInterface.getContent_id(), infoInterface.getColumn_id(), infoInterface.getMin_column_id(), infoInterface.getContent_type(), "0");
          if (commVideoPlayer != null) {
            // Converts milliseconds to seconds; for example, 90500 ms becomes 90.5.
            float duration = commVideoPlayer.getDuration() / 1000f;
            // Measures from contentVideoStartTime, which the start-prepared listener in
            // startPlayVideo sets, up to this first frame, as computed by AppBackTimeUtil.
            long spend = AppBackTimeUtil.getInstance().getTimeWithoutBack(contentVideoStartTime, System.currentTimeMillis());
            VipVideoTrackUtil.hmkVideoStart(null, infoInterface.getFirstPlayFid(), duration, spend, isFidUrl ? 1 : 0);
          }
        }
      }
    });
    // Reaching the end of the video closes the activity through finishActivity, which also sets
    // the result.
    commVideoPlayer.setOnCompletionListener(new BookVpCompletionListener() {
      @Override
      public void onCompletion(long currentPositionMs, long totalDurationMs, int totalPlayTimes, int totalPlaySeconds) {
        NetSpeedUtil.getInstance().speedNetStop();
        finishActivity();
      }
    });

    // Starts playback once it is prepared, but only while the activity is not paused, so a prepare
    // that finishes in the background stays stopped until onResume.
    commVideoPlayer.setOnPreparedListener(bookVpMediaInfo -> {
      if (!isPause && commVideoPlayer != null) {
        commVideoPlayer.start();
      }
    });
    // Opens the speed overlay and hides the player's own controls so they do not overlap.
    commVideoPlayer.setSpeedClickListener(new BookVpCommSpeedClickListener() {
      @Override
      public void onConSpeedClick() {
        if (null != speedListView && null != commVideoPlayer) {
          speedListView.setAllVisibilityShow(true);
          commVideoPlayer.controlHideView();
        }
      }
    });
    commVideoPlayer.setVideoPlayerListener(new BookVpVideoPlayerListener() {
      @Override
      public void resetStatus(boolean isRelease) {
        removeCanInitDotListStatus(DOT_LIST_STATUS.FIRST_FRAME_READY);
      }
    });
    commVideoPlayer.seShowTipsClickListener(new BookVideoDotOnShowTipsListener() {
      @Override
      public void onDotShowTips(VideoDotListBean.InterActData actData) {
      }
    });
    commVideoPlayer.setDefinitionClickListener(new BookVpCommDefinitionClickListener() {
      @Override
      public void onConDefinitionClick() {
        if (null != definitionListView && null != commVideoPlayer) {
          definitionListView.setAllVisibilityShow(true);
          commVideoPlayer.controlHideView();
          VipVideoTrackUtil.videoDefinitionConClick();
        }
      }
    });
    // Dropping the URL from the error set lets a later load of the same URL report its own errors
    // again.
    commVideoPlayer.setBeforeReleaseListener(url -> {
      if (errorFidList != null && !TextUtils.isEmpty(url)) {
        errorFidList.remove(url);
      }
    });

    commVideoPlayer.setEyeProtectionClickListener(new BookVpCommEyeProtectionClickListener() {
      @Override
      public void onConEyeProtectionClick(boolean isEyeProtectionMode) {
        // Persists the eye protection toggle; the same key and mode are read back a few lines
        // below to set the initial mode on the next launch.
        BookShareDataManager.getInstance().put("user_setting_eye_pro", isEyeProtectionMode, 2);
      }
    });    //硬体护眼数据来源
    commVideoPlayer.setEyeProtectionMode(BookShareDataManager.getInstance().getBoolean("user_setting_eye_pro", false, 2));
    commVideoPlayer.hideEyeProtectionTip();
    commVideoPlayer.hideTvProjection();
  }

  /**
   * Pauses the video and stores the answer type, which the countdown and closeAutoClose read
   * later. Type 1 opens the full panel, type 2 the semi panel and type 3 the pop tip. Only types 1
   * and 2 have a preloaded web view, which receives the point's JSON, the union id, the title and
   * the answer sign. Any other type leaves the video paused with no panel.
   */
  private void showDotQuestion(int dataIndex, VideoDotListBean.InterActData actData) {
    if (null != commVideoPlayer) {
      commVideoPlayer.pause();
    }
    currentAnswerType = actData.answer_type;
    if (actData.answer_type == MidplateDotConstant.ANSWER_TYPE_FULL_CLOSED) {
      showQuestion();
    } else if (actData.answer_type == MidplateDotConstant.ANSWER_TYPE_SEMI_CLOSED) {
      showSemiQuestion();
    } else if (actData.answer_type == MidplateDotConstant.ANSWER_TYPE_POP_CLOSED) {
      showPopInteraction(actData);
    }
    WebViewInVideoManager webViewInVideoManager = map.get(actData.answer_type);
    if (null != webViewInVideoManager) {
      webViewInVideoManager.setPosition(dataIndex, GsonUtil.getInstance().objToJson(actData), infoInterface.getUnionId(), infoInterface.getTitle(), mVideoPlayDotViewModel.getBean().getAnswer_sign());
    }
  }

  /**
   * Creates the view model once and registers this activity as its observer, then requests the
   * dots by union id. The result arrives in NotifyUpdateDotList.
   */
  private void checkInitVideoPlayDot() {
    if (null == infoInterface) return;
    if (null == mVideoPlayDotViewModel) {
      mVideoPlayDotViewModel = new MidplateDotViewModel(this);
      mVideoPlayDotViewModel.registerObserver(this);
    }
    mVideoPlayDotViewModel.getDotList(infoInterface.getUnionId()); //先获取数据。再获取视频
  }

  /**
   * A null bean is ignored. Otherwise the DOT_LIST_READY bit is set, and the list reaches the
   * player now if the first frame was already seen.
   */
  @Override
  public void NotifyUpdateDotList(VideoDotBaseBean dotBaseBean) {
    if (null == dotBaseBean) return;
    addCanInitDotListSatus(DOT_LIST_STATUS.DOT_LIST_READY);
    checkUpdateDotList();
  }

  /**
   * Volume keys go to the player and are consumed. Back opens the exit dialog instead of closing
   * the activity directly.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_VOLUME_DOWN:
        if (null != commVideoPlayer) {
          commVideoPlayer.setVolumeDown();
        }
        return true;
      case KeyEvent.KEYCODE_VOLUME_UP:
        if (null != commVideoPlayer) {
          commVideoPlayer.setVolumeUp();
        }
        return true;
      case KeyEvent.KEYCODE_BACK:
        return showConfirmExit();
      default:
        return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    isPause = false;
    // Resumes the video, then every preloaded web view, so question pages continue along with
    // playback.
    videoOnResume();

    for (Map.Entry<Integer, WebViewInVideoManager> entry : map.entrySet()) {
      if (null != entry) {
        entry.getValue().resumeWebView();
      }
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    isPause = true;
    videoOnPause();
    for (Map.Entry<Integer, WebViewInVideoManager> entry : map.entrySet()) {
      if (null != entry) {
        entry.getValue().pauseWebView();
      }
    }
  }

  /**
   * Turning auto play off keeps the player from starting by itself while the activity is paused or
   * the exit dialog is open. videoOnResume turns it back on.
   */
  private void videoOnPause() {
    if (null != commVideoPlayer) {
      commVideoPlayer.setAutoPlay(false);
      commVideoPlayer.onPause();
    }
  }

  private void videoOnResume() {
    if (null != commVideoPlayer) {
      commVideoPlayer.setAutoPlay(true);
      commVideoPlayer.onResume();
      // Besides re-enabling auto play, state 2 also triggers an explicit start call.
      BookLogger.e(TAG, "videoOnResume--getPlayerState== " + commVideoPlayer.getPlayerState());
      if (commVideoPlayer.getPlayerState() == 2) {
        commVideoPlayer.start();
      }
    }
  }

  //视频播放开始
  private void startPlayVideo() {
    // Builds the source from the first fid and records the prepare start time for the first-frame
    // measurement. It clears that URL from the error set so it can report again. isFidUrl is taken
    // from the source even if the player view is missing.
    if (infoInterface != null) {
      BookVpDataSource bOpSingleSource = checkPlayData();
      if (null != bOpSingleSource) {
        if (null != commVideoPlayer) {
          commVideoPlayer.setIsLocalFile(false);
          //直接播放内容视频
          BookLogger.e(TAG, "->prepareContentVideo 预加载内容视频 url is " + bOpSingleSource.getUrl());
          commVideoPlayer.setAutoPlay(true);
          commVideoPlayer.setOnStartPreparedListener(() -> contentVideoStartTime = System.currentTimeMillis());

          commVideoPlayer.setLocalSource(bOpSingleSource);
          String url = bOpSingleSource.getUrl();
          if (errorFidList != null && !TextUtils.isEmpty(url)) {
            errorFidList.remove(url);
          }
          commVideoPlayer.setAudioVisualNumberStr(infoInterface.getSn());
        }
        isFidUrl = bOpSingleSource.isFidPlayUrl();
        VipVideoTrackUtil.hmkVideoAllCount(null, bOpSingleSource.getUrl(), isFidUrl ? 1 : 0);
      } else {
        BookLogger.e(TAG, "fid地址为null");
      }
    }
  }

  /**
   * Returns null when there is no play info or the first fid is empty; otherwise it returns a
   * source for that fid.
   */
  private BookVpDataSource checkPlayData() {
    if (infoInterface != null) {
      String fid = infoInterface.getFirstPlayFid();
      BookLogger.e(TAG, "checkPlayData: " + "=====fid==" + fid);
      if (!TextUtils.isEmpty(fid)) {
        return new BookVpDataSource(this, fid, 1, 1);
      }
    }
    return null;
  }

  /**
   * Slides the panel up from twice the screen width below to 0 and registers it with the dialog
   * statistics. It then restarts the 5-second delay for the close button and the 60-second auto
   * close.
   */
  public void showQuestion() {
    videoPlayQuestions.setVisibility(View.VISIBLE);
    BookVpDialogStatistics.getInstance().addOrRemoveView(videoPlayQuestions,true);
    SpringAnimationUtil animation = new SpringAnimationUtil(videoPlayQuestions, SpringAnimation.TRANSLATION_Y, (float) ScreenUtil.getScreenWidth(this) * 2, 0, () -> {
    });
    animation.init();
    animation.startAnim();
    closeXView();
    showXView();
    showAutoClose();
  }

  /**
   * Slides the panel back out and hides the countdown. closeXView makes the close button
   * invisible, and closeAutoClose then makes it visible again when the answer type is 1, and
   * cancels the countdown.
   */
  public void hideQuestion() {
    BookVpDialogStatistics.getInstance().addOrRemoveView(videoPlayQuestions,false);
    SpringAnimationUtil animation = new SpringAnimationUtil(videoPlayQuestions, SpringAnimation.TRANSLATION_Y, 0, (float) ScreenUtil.getScreenWidth(this) * 2, () -> {
    });
    animation.init();
    animation.startAnim();
    courseVideoPlayAutoCloseMinutes.setVisibility(View.GONE);
    courseVideoPlayAutoClose.setVisibility(View.GONE);
    closeXView();
    closeAutoClose();
  }

  /**
   * Slides in along X from twice the screen height. There is no delayed close button here; it
   * appears when the web view sends status 204.
   */
  public void showSemiQuestion() {
    videoPlaySemiClosedQuestions.setVisibility(View.VISIBLE);
    BookVpDialogStatistics.getInstance().addOrRemoveView(videoPlaySemiClosedQuestions,true);
    SpringAnimationUtil animation = new SpringAnimationUtil(videoPlaySemiClosedQuestions, SpringAnimation.TRANSLATION_X, (float) ScreenUtil.getScreenHeight(this) * 2, 0, () -> {
    });
    animation.init();
    animation.startAnim();
    showAutoClose();
  }

  /**
   * Fills the tip text and button from tip_cfg and hides the player controls. The tip disappears
   * after tip_cfg time seconds; for example, time 5 gives 5000 ms. Timer tasks run off the main
   * thread, so the hide and the restart of playback are posted to the UI thread.
   */
  public void showPopInteraction(VideoDotListBean.InterActData actData) {
    if (null != commVideoPlayer) {
      commVideoPlayer.controlHideView();
    }
    BookLogger.e("弹窗类互动", actData.toString());
    mTipInteractionTv.setText(actData.getTip_cfg().getTip_txt());
    mTipInterActionBtn.setText(actData.getTip_cfg().getButton_txt());
    videoPlayTip.setVisibility(View.VISIBLE);
    //统计停留时间
    tipIStartTime = System.currentTimeMillis();
    if (null != tipTimer) {
      tipTimer.cancel();
    }
    tipTimer = new Timer();
    tipTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        tipTimer = null;
        ThreadUtils.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            videoPlayTip.setVisibility(View.GONE);
            if (commVideoPlayer != null) {
              commVideoPlayer.start();
            }
          }
        });
      }
    }, actData.getTip_cfg().getTime() * 1000L);
  }

  /**
   * Hides the countdown hint and the close button before sliding the panel out, then stops the
   * auto-close countdown.
   */
  public void hideSemiQuestion() {
    BookVpDialogStatistics.getInstance().addOrRemoveView(videoPlaySemiClosedQuestions,false);
    courseVideoPlaySemiClosedCountDown.setVisibility(View.GONE);
    courseVideoPlaySemiClosed.setVisibility(View.GONE);
    SpringAnimationUtil animation = new SpringAnimationUtil(videoPlaySemiClosedQuestions, SpringAnimation.TRANSLATION_X, 0, (float) ScreenUtil.getScreenHeight(this) * 2, () -> {
    });
    animation.init();
    animation.startAnim();
    closeAutoClose();
  }

  /**
   * 内容X弹出计时器
   */
  private CountDownTimer showXView;

  /**
   * Shows the close button after 5000 ms; the ticks do nothing. The caller, showQuestion, cancels
   * any earlier timer through closeXView first.
   */
  private void showXView() {
    showXView = new CountDownTimer(5000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
      }

      @Override
      public void onFinish() {
        courseVideoPlayClose.setVisibility(View.VISIBLE);
      }
    }.start();
  }

  /**
   * Cancels the pending reveal and hides the button while keeping its space in the layout.
   */
  private void closeXView() {
    if (showXView != null) {
      showXView.cancel();
      showXView = null;
    }
    courseVideoPlayClose.setVisibility(View.INVISIBLE);
  }

  /**
   * drawView弹出后自动关闭显示
   */
  private void showAutoClose() {
    // A 60-second countdown with 1-second ticks. Only below 11000 ms left does it show the
    // remaining seconds; for example, 9500 ms shows "9s ". For type 1 it hides the close button
    // and fills the minutes text, and for type 2 it builds the coloured hint. On finish it closes
    // the matching panel and tells its web view that the close was automatic.
    closeCountDownTimer = new CountDownTimer(60_000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        if (millisUntilFinished < 11000) {
          if (currentAnswerType == MidplateDotConstant.ANSWER_TYPE_FULL_CLOSED) {
            courseVideoPlayAutoClose.setVisibility(View.VISIBLE);
            courseVideoPlayAutoCloseMinutes.setVisibility(View.VISIBLE);
            courseVideoPlayClose.setVisibility(View.INVISIBLE);
            courseVideoPlayAutoCloseMinutes.setText(String.format("%d%s ", millisUntilFinished / 1000, 's'));
          } else if (currentAnswerType == MidplateDotConstant.ANSWER_TYPE_SEMI_CLOSED) {
            courseVideoPlaySemiClosed.setVisibility(View.GONE);
            showSemiCountDownHint(millisUntilFinished, 's');
          }
        }
      }

      @Override
      public void onFinish() {
        if (currentAnswerType == MidplateDotConstant.ANSWER_TYPE_FULL_CLOSED) {
          hideQuestion();
          WebViewInVideoManager webViewInVideoManager = map.get(1);
          if (null != webViewInVideoManager) {
            webViewInVideoManager.autoClose();
          }
          courseVideoPlayAutoClose.setVisibility(View.GONE);
          courseVideoPlayAutoCloseMinutes.setVisibility(View.GONE);
          courseVideoPlayClose.setVisibility(View.GONE);
        } else if (currentAnswerType == MidplateDotConstant.ANSWER_TYPE_SEMI_CLOSED) {
          hideSemiQuestion();
          WebViewInVideoManager webViewInVideoManager = map.get(2);
          if (null != webViewInVideoManager) {
            webViewInVideoManager.autoClose();
          }
        }
      }
    }.start();
  }

  /**
   * Builds the seconds and the unit, in the accent colour, followed by the close notice in white.
   * For example, 7200 ms with 's' gives "7s ".
   */
  private void showSemiCountDownHint(long millisUntilFinished, char timeUnit) {
    if (courseVideoPlaySemiClosedCountDown == null) return;
    courseVideoPlaySemiClosedCountDown.setVisibility(View.VISIBLE);
    SpanUtils.with(courseVideoPlaySemiClosedCountDown)
            .append(String.format("%d%s ", millisUntilFinished / 1000, timeUnit))
            .setForegroundColor(getResources().getColor(R.color.common_color_4474f0))
            .append("后自动关闭习题")
            .setForegroundColor(getResources().getColor(R.color.common_color_white)).create();

  }

  /**
   * For type 1 it swaps the countdown back for the close button; for type 2 it hides the hint. It
   * then stops and drops the countdown so that a later showAutoClose starts a new one.
   */
  private void closeAutoClose() {
    if (currentAnswerType == MidplateDotConstant.ANSWER_TYPE_FULL_CLOSED) {
      courseVideoPlayAutoClose.setVisibility(View.INVISIBLE);
      courseVideoPlayAutoCloseMinutes.setVisibility(View.INVISIBLE);
      courseVideoPlayClose.setVisibility(View.VISIBLE);
    } else if (currentAnswerType == MidplateDotConstant.ANSWER_TYPE_SEMI_CLOSED) {
      courseVideoPlaySemiClosedCountDown.setVisibility(View.GONE);
    }

    if (closeCountDownTimer != null) {
      closeCountDownTimer.cancel();
      closeCountDownTimer = null;
    }
  }

  /**
   * Created on the first answer sound and closed in onDestroy.
   */
  private BookAudioManager lottieRightAudioManager;
  private BookAudioManager lottieWrongAudioManager;

  /**
   * Plays the correct-answer sound 250 ms after the call, so it lines up with the feedback
   * animation, at full volume.
   */
  private void openRightSound() {
    if (lottieRightAudioManager == null) {
      lottieRightAudioManager = new BookAudioManager(this);
    }
    Handler mainHandler = ThreadUtils.getMainHandler();
    mainHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        lottieRightAudioManager.playSound(R.raw.market_answer_right);
        lottieRightAudioManager.setMediaPlayerVolume(1.0f);
      }
    }, 250);
  }

  /**
   * Hides the close button, plays the correct animation and shows the right answer text. When the
   * animation ends, it closes the panel, resumes the video and clears the text. It removes its own
   * listener so the next answer does not add a second one.
   */
  private void showAnswerRightLottie(String rightResult) {
    if (null != courseVideoPlayRightLottie) {
      closeXView();
      courseVideoPlayRightLottie.setVisibility(View.VISIBLE);
      courseVideoPlayRightLottie.setImageAssetsFolder("answer_corr/images/");
      courseVideoPlayRightLottie.setAnimation("answer_corr/data.json");
      courseVideoPlayRightLottie.playAnimation();
      openRightSound();
      Animator.AnimatorListener close = new Animator.AnimatorListener() {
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
          // Without this removal, the listeners would pile up across answers and each one would
          // close the panel again.
          courseVideoPlayRightLottie.removeAllAnimatorListeners();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
      };
      courseVideoPlayRightLottie.addAnimatorListener(close);
      courseVideoPlayLottieText.setText(rightResult);
    }
  }

  private void openErrorSound() {
    if (lottieWrongAudioManager == null) {
      lottieWrongAudioManager = new BookAudioManager(this);
    }
    Handler mainHandler = ThreadUtils.getMainHandler();
    mainHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        lottieWrongAudioManager.playSound(R.raw.market_answer_wrong);
        lottieWrongAudioManager.setMediaPlayerVolume(1.0f);
      }
    }, 250);
  }

  /**
   * On a wrong answer the panel stays open: the end of the animation only clears the animation,
   * the text and its listener, and the close button or the auto close ends the question.
   */
  private void showAnswerErrorLottie(String wrongResult) {
    if (null != courseVideoPlayErrorLottie) {
      courseVideoPlayErrorLottie.setVisibility(View.VISIBLE);
      courseVideoPlayErrorLottie.setImageAssetsFolder("answer_err/images/");
      courseVideoPlayErrorLottie.setAnimation("answer_err/answer_error.json");
      courseVideoPlayErrorLottie.playAnimation();
      openErrorSound();
      Animator.AnimatorListener close = new Animator.AnimatorListener() {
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
      };
      courseVideoPlayErrorLottie.addAnimatorListener(close);
      courseVideoPlayLottieText.setText(wrongResult);
    }
  }

  /**
   * The result is RESULT_OK when VideoPlayTimeManager reports data type "1" and RESULT_CANCELED
   * otherwise. finish is called only if the activity is not already finishing.
   */
  public void finishActivity() {
    if (
            VideoPlayTimeManager.getInstance.getDataType().equals("1")) {
      setResult(RESULT_OK);
    } else {
      setResult(RESULT_CANCELED);
    }
    if (!isFinishing()) {
      finish();
    }
  }

  @Override
  public void finish() {
    // Unregistering here, and not in onDestroy, covers every finish path before the activity is
    // torn down.
    BookUserManager.getInstance().unRegisterUserStatusListener(this);
    super.finish();
  }

  @Override
  protected void onDestroy() {
    // Releases the player and the overlays, uploads pending files and the play time, then detaches
    // the observers and EventBus. The web views, the sound players and the dialog statistics are
    // cleared last.
    Timer pendingTipTimer = tipTimer;
    if (pendingTipTimer != null) {
      pendingTipTimer.cancel();
      tipTimer = null;
    }
    if (closeCountDownTimer != null) {
      closeCountDownTimer.cancel();
      closeCountDownTimer = null;
    }
    if (showXView != null) {
      showXView.cancel();
      showXView = null;
    }
    if (null != commVideoPlayer) {
      commVideoPlayer.onDestroy();
    }
    if (null != speedListView) {
      speedListView.release();
    }
    if (null != definitionListView) {
      definitionListView.release();
    }
    ThirdInit.uploadAllFiles(false);
    //上传播放时间
    VideoPlayTimeManager.getInstance.resultTime();
    if (mVideoPlayDotViewModel != null) {
      mVideoPlayDotViewModel.clearObservers();
    }
    EventBus.getDefault().unregister(this);
    //销毁所有webview
    for (Map.Entry<Integer, WebViewInVideoManager> entry : map.entrySet()) {
      if (null != entry) {
        entry.getValue().destroyWebView();
      }
    }

    if (lottieRightAudioManager != null) {
      lottieRightAudioManager.close();
    }
    if (lottieWrongAudioManager != null) {
      lottieWrongAudioManager.close();
    }
    BookVpDialogStatistics.getInstance().clearData();
    super.onDestroy();
  }

  /**
   * 仅仅用于线下展示当前播放的fid用的。
   */
  private void showFidTv(String fid) {
    // Only outside the online config. A non-empty fid argument wins; otherwise the first entry of
    // the fid list is used, and a missing list, entry or fid shows the missing-fid text.
    if (!AppConfig.isOnline()) {
      TextView showFidTv = findViewById(R.id.video_fid_show_tv);
      if (null != showFidTv && null != infoInterface) {
        showFidTv.setVisibility(View.VISIBLE);
        String showText = "Fid 信息缺失";
        if (TextUtils.isEmpty(fid)) {
          List<BookScanResultFidBean> fidList = infoInterface.getFidList();
          if (null != fidList && !fidList.isEmpty()) {
            BookScanResultFidBean fidBean = fidList.get(0);
            if (null == fidBean) {
              showText = "Fid 信息缺失";
            } else {
              if (TextUtils.isEmpty(fidBean.fid)) {
                showText = "Fid 信息缺失";
              } else {
                showText = "Fid== " + fidBean.fid;
              }
            }
          } else {
            showText = "Fid 信息缺失";
          }
        } else {
          showText = "Fid== " + fid;
        }
        showFidTv.setText(showText);
      }
    }
  }

  /**
   * Sets the bits with OR; for example, 0 with 1 gives 1, and then with 16 gives 17.
   */
  public void addCanInitDotListSatus(int status) {
    canInitDotList |= status;
  }

  public void removeCanInitDotListStatus(int status) {
    canInitDotList &= ~status;
  }

  public int getCanInitDotList() {
    return canInitDotList;
  }

  /**
   * True only when both bits are set: a mask of 17 passes, while 1 or 16 alone fails.
   */
  public boolean isCanInitDotList() {
    return (canInitDotList & DOT_LIST_STATUS.DOT_LIST_READY) == DOT_LIST_STATUS.DOT_LIST_READY
            && (canInitDotList & DOT_LIST_STATUS.FIRST_FRAME_READY) == DOT_LIST_STATUS.FIRST_FRAME_READY;
  }

  /**
   * When both the first frame and the dot list are ready, it gives the dot bean to the player.
   * Otherwise it calls againStartActionTime instead.
   */
  private void checkUpdateDotList() {
    BookLogger.e(TAG, "checkUpdateDotList== " + canInitDotList);
    if (isCanInitDotList() && commVideoPlayer != null && mVideoPlayDotViewModel != null) {
      commVideoPlayer.updateDotList(mVideoPlayDotViewModel.getBean());
    } else {
      if (commVideoPlayer != null) {
        commVideoPlayer.againStartActionTime();
      }
    }
  }

  /**
   * Preloads at most one web view per answer type found in the dot list. Type 1 loads h5_url into
   * the full panel's status view, and type 2 loads the half-screen URL into the semi panel's. Each
   * is stored in map under its type.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(VideoPlayDotInitWebviewEvent event) {
    //初始化  dot预加载
    //判断当前互动点数据中类型，如果存在题目页，预加载习题h5  如果存在半屏页，预加载半屏grdview.h5
    if (null == mVideoPlayDotViewModel.getBean() || null == mVideoPlayDotViewModel.getBean().getInteractLists())
      return;

    boolean question = false, semiQuestion = false;
    for (int i = 0; i < mVideoPlayDotViewModel.getBean().getInteractLists().size(); i++) {
      if (mVideoPlayDotViewModel.getBean().getInteractLists().get(i).answer_type == MidplateDotConstant.ANSWER_TYPE_FULL_CLOSED) {
        question = true;
      } else if (mVideoPlayDotViewModel.getBean().getInteractLists().get(i).answer_type == MidplateDotConstant.ANSWER_TYPE_SEMI_CLOSED) {
        semiQuestion = true;
      }
    }

    if (question) {
      WebViewInVideoManager webViewInVideoManager = new WebViewInVideoManager();
      webViewInVideoManager.preLoadWebView(getVideoQuestionStatueView(1), this, mVideoPlayDotViewModel.getBean().getH5_url(), 1);
      map.put(1, webViewInVideoManager);
    }
    if (semiQuestion) {
      WebViewInVideoManager webViewInVideoManager = new WebViewInVideoManager();
      webViewInVideoManager.preLoadWebView(getVideoQuestionStatueView(2), this, mVideoPlayDotViewModel.getBean().getHalf_screen_h5_url(), 2);
      map.put(2, webViewInVideoManager);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(WebViewInVideoStatus webViewInVideoStatus) {
    // Semi panel web view events. 201 sends the JSON of all type 2 points. 204 shows the close
    // button. 202 plays the result sound, auto-closes after a correct answer and uploads the
    // answer. 203 restarts the 60-second countdown. 205 closes the panel. 200 is ignored.
    if (webViewInVideoStatus.type == 2) {
      if (webViewInVideoStatus.webView_status == 201) {
        //填充grid习题数据
        if (null == mVideoPlayDotViewModel
                || null == mVideoPlayDotViewModel.getBean()
                || null == mVideoPlayDotViewModel.getBean().getInteractLists()
                || mVideoPlayDotViewModel.getBean().getInteractLists().size() <= 0)
          return;
        ArrayList<String> semiList = new ArrayList<>();
        for (int i = 0; i < mVideoPlayDotViewModel.getBean().getInteractLists().size(); i++) {
          VideoDotListBean.InterActData interActData = mVideoPlayDotViewModel.getBean().getInteractLists().get(i);
          if (interActData.answer_type == MidplateDotConstant.ANSWER_TYPE_SEMI_CLOSED) {
            semiList.add(GsonUtil.getInstance().objToJson(interActData));
          }
        }
        WebViewInVideoManager webViewInVideoManager = map.get(2);
        if (null != webViewInVideoManager) {
          webViewInVideoManager.setWebData(semiList);
        }
      } else if (webViewInVideoStatus.webView_status == 200) {
      } else if (webViewInVideoStatus.webView_status == 204) {
        courseVideoPlaySemiClosedCountDown.setVisibility(View.GONE);
        //显示关闭按钮
        courseVideoPlaySemiClosed.setVisibility(View.VISIBLE);
      } else if (webViewInVideoStatus.webView_status == 202) {
        courseVideoPlaySemiClosedCountDown.setVisibility(View.GONE);
        //显示结果提示
        if ("1".equals(webViewInVideoStatus.answer_status)) {
          openRightSound();
          autoClosedSemiQuestonView();
        } else {
          openErrorSound();
        }
        mVideoPlayDotViewModel.uploadAnswers(webViewInVideoStatus.answer);
      } else if (webViewInVideoStatus.webView_status == 203) {
        closeAutoClose();
        showAutoClose();
      } else if (webViewInVideoStatus.webView_status == 205) {
        closedSemiQuestonView();
      }
    }
    // Full panel web view events use the same codes as type 2. The differences are that 202 shows
    // the correct or wrong animation with the right answer text, and there is no 205.
    if (webViewInVideoStatus.type == 1) {
      if (webViewInVideoStatus.webView_status == 201) {
        //填充grid习题数据
        if (null == mVideoPlayDotViewModel
                || null == mVideoPlayDotViewModel.getBean()
                || null == mVideoPlayDotViewModel.getBean().getInteractLists()
                || mVideoPlayDotViewModel.getBean().getInteractLists().size() <= 0)
          return;
        ArrayList<String> semiList = new ArrayList<>();
        for (int i = 0; i < mVideoPlayDotViewModel.getBean().getInteractLists().size(); i++) {
          VideoDotListBean.InterActData interActData = mVideoPlayDotViewModel.getBean().getInteractLists().get(i);
          if (interActData.answer_type == MidplateDotConstant.ANSWER_TYPE_FULL_CLOSED) {
            semiList.add(GsonUtil.getInstance().objToJson(interActData));
          }
        }
        WebViewInVideoManager webViewInVideoManager = map.get(1);
        if (null != webViewInVideoManager) {
          webViewInVideoManager.setWebData(semiList);
        }
      } else if (webViewInVideoStatus.webView_status == 200) {
      } else if (webViewInVideoStatus.webView_status == 204) {
        //显示关闭按钮
        courseVideoPlayClose.setVisibility(View.VISIBLE);
      } else if (webViewInVideoStatus.webView_status == 202) {
        if ("1".equals(webViewInVideoStatus.answer_status)) {
          showAnswerRightLottie(webViewInVideoStatus.right_answer);
        } else {
          showAnswerErrorLottie(webViewInVideoStatus.right_answer);
        }
        mVideoPlayDotViewModel.uploadAnswers(webViewInVideoStatus.answer);
      } else if (webViewInVideoStatus.webView_status == 203) {
        // Cancelling first stops the old countdown, so the restart gives a full 60 seconds and
        // only one timer runs.
        closeAutoClose();
        showAutoClose();
      }
    }
  }

  /**
   * Type 1 returns the full panel's status view; any other type returns the semi panel's. Each
   * panel is looked up again if its field is still null.
   */
  public MultipleStatusView getVideoQuestionStatueView(int type) {
    if (type == 1) {
      if (videoPlayQuestions == null) {
        videoPlayQuestions = findViewById(R.id.video_play_questions);
      }
      return videoPlayQuestions.findViewById(R.id.course_vedio_play_multiple_status);
    } else {
      if (videoPlaySemiClosedQuestions == null) {
        videoPlaySemiClosedQuestions = findViewById(R.id.video_play_semi_closed_questions);
      }
      return videoPlaySemiClosedQuestions.findViewById(R.id.course_video_play_semi_closed_multiple_status);
    }
  }
}
