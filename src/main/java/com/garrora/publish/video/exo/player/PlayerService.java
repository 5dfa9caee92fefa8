/*
 * Hosts audio playback for an Album in an Android service built around a BkExoAuManager, and
 * implements IPlayerService for clients that bind to it. Clients start the service with
 * initService, bind to get the instance through ServiceBinder, then call setAlbum, which prepares
 * the track URLs, and then playAll or playByIndex. onCreate builds the pending intents, registers
 * the receiver, creates the manager and its control interface, and finally shows the notification.
 * Notification actions arrive as broadcasts that ScreenBroadcastReceiver sends through
 * handleCommandIntent to the manager. Playback progress is exposed through the shared PlayerState.
 */
package com.garrora.publish.video.exo.player;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.garrora.publish.video.exo.audio.BkExoAuManager;
import com.garrora.publish.video.exo.bean.BKRepeatModeBean;
import com.garrora.publish.video.exo.bean.BookAuSpeedBean;
import com.garrora.publish.video.exo.control.agreement.BookAuControlInterface;
import com.garrora.publish.video.exo.player.model.Album;
import com.garrora.publish.video.exo.player.model.AlbumMusic;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlayerService extends Service implements IPlayerService {

    /**
     * Every broadcast the service registered for goes through handleCommandIntent. Exceptions are
     * caught and printed, so for example a play action that arrives before any album is set fails
     * on mAlbum here without crashing the receiver.
     */
    public class ScreenBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            Log.e(TAG, "intent action : " + intent.getAction());
            try {
                handleCommandIntent(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    String TAG = "PlayerService";

    /**
     * True from onCreate until onDestroy.
     */
    public static boolean isStarted = false;

    /**
     * These actions pass through PlayerUtils.wrapAction both when the pending intents are built
     * and when broadcasts are matched, so sender and receiver always use the same action string.
     */
    public static String ACTION_NEXT = "player.service.next";
    public static String ACTION_PREV = "player.service.prev";
    public static String ACTION_PLAY = "player.service.play";
    public static String ACTION_OPEN_ACTIVITY = "player.service.open.activity";

    ScreenBroadcastReceiver screenBroadcastReceiver;

    public MutableLiveData<Long> count = new MutableLiveData<>();
    private BkExoAuManager exoAuManager;
    /**
     * Created together with exoAuManager on the first initAudioManager call. The add and remove
     * methods delegate to it, so they need onCreate to have run first.
     */
    private ServiceBookAuControlInterface bookAuControlInterface;


    private Album mAlbum;
    private PlayerState playerState = new PlayerState();

    /**
     * Pauses playback and removes the notification, but leaves the service running. Android N and
     * later use the flag form of stopForeground; older releases use the boolean form.
     */
    @Override
    public void stop() {
        exoAuManager.pause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        } else {
            stopForeground(true);
        }
    }

    @Override
    public void addControlInterface(BookAuControlInterface controlInterface) {
        // Each added control gets a new listener tied to this service before it is registered.
        controlInterface.setBookAuControlListener(new ServiceBookAuControlListener(this));
        this.bookAuControlInterface.addControlInterface(controlInterface);
    }

    @Override
    public void removeControlInterface(BookAuControlInterface controlInterface) {
        this.bookAuControlInterface.removeControlInterface(controlInterface);
    }

    @Override
    public void setLoopMode(int loopMode) {
    }


    class ServiceBinder extends Binder {
        public PlayerService getService() {
            return PlayerService.this;
        }
    }

    /**
     * Starts the service without binding to it.
     */
    public static void initService(Activity activity) {
        initService(activity, null);
    }

    /**
     * Binds only, and does nothing when the connection is null. BIND_AUTO_CREATE creates the
     * service if it is not already running.
     */
    public static void bindService(Activity activity, ServiceConnection mConnection) {
        if (mConnection == null) return;
        Intent intent = new Intent(activity, PlayerService.class);
        activity.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    public static void initService(Activity activity, ServiceConnection mConnection) {
        Intent intent = new Intent(activity, PlayerService.class);
        // From Android O on, a service started this way must call startForeground soon after, or
        // the platform stops it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            activity.startForegroundService(intent);
        } else {
            activity.startService(intent);
        }
        if (mConnection != null) {
            activity.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public static void stopService(Activity activity) {
        Intent intent = new Intent(activity, PlayerService.class);
        activity.stopService(intent);
    }

    public PlayerService() {
        super();
    }

    private ServiceBinder mServiceBinder = new ServiceBinder();

    /**
     * Pending intents, the receiver and the manager all exist before PlayerNotification is
     * initialised and shown.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "onCreate");
        isStarted = true;
        initPendIntent();
        initBroadcastReceiver();
        initAudioManager();
        PlayerNotification.INSTANCE.init(this);
        PlayerNotification.INSTANCE.showNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        Log.e(TAG, "onStartCommand");
        // If the system kills the service, it is not recreated until it is started again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e(TAG, "onBInd");
        return mServiceBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.e(TAG, "onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isStarted = false;
        Log.e(TAG, "onDestroy");
        // -1 tells the attached controls that no item is current any more.
        bookAuControlInterface.onMediaPositionChange(-1);
        if (exoAuManager != null) {
            exoAuManager.release();
        }
        PlayerNotification.INSTANCE.release();
        EventBus.getDefault().post(new HiddenControlBar());
        AlbumPlayer.INSTANCE.setCanShowControlBar(false);
        // Undoes the registration made in onCreate.
        unregisterReceiver(screenBroadcastReceiver);
    }

    /**
     * The manager already exists, so initAudioManager only reattaches the control interface and
     * calls initParameter again.
     */
    public void setRepeatModes(List<BKRepeatModeBean> repeatModes) {
        this.bookAuControlInterface.setRepeatModes(repeatModes);
        initAudioManager();
    }

    public BkExoAuManager getExoAuManager() {
        return this.exoAuManager;
    }

    public String getTitle(int itemIndex) {
        // Returns an empty string when there is no album or the index is past the end; with three
        // tracks, index 3 gives "".
        if (mAlbum == null || mAlbum.musics.size() <= itemIndex) return "";
        return mAlbum.musics.get(itemIndex).title;
    }

    @Override
    public void setAlbum(Album music, boolean combine) {
        // Passing an album equal to the current one changes nothing, so the prepared playlist and
        // the state are kept.
        if (mAlbum != null && mAlbum.equals(music)) {
            return;
        }

        mAlbum = music;

        PlayerUtils.INSTANCE.initMusicInfo(mAlbum, combine, () -> {
            // postValue lets the callback run on any thread; the LiveData observers receive the
            // value on the main thread.
            playerState.getAudioInfoSuccess.postValue(true);
            return null;
        });

        List<String> listData = getListData(music);
        // Prepares the URLs without starting playback, then resets the shared state for the new
        // album.
        this.exoAuManager.prepare(listData, false);
        playerState.reset();
    }

    @Override
    public Album getAlbum() {
        return mAlbum;
    }

    /**
     * Keeps the album order, so player item i always matches musics index i.
     */
    private List<String> getListData (Album audios) {
        List<AlbumMusic> musics = audios.musics;
        ArrayList<String> listData = new ArrayList<>();
        for (int i = 0; i < musics.size(); i++) {
            listData.add(musics.get(i).audioUrl);
        }
        return listData;
    }


    @Nullable
    public AlbumMusic getCurrentMusic() {
        // A missing album, an unset position (which fails on unboxing) or an out-of-range index
        // all yield null.
        try {
            return mAlbum.musics.get(playerState.currentPosition.getValue());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void playAll() {
        this.exoAuManager.selectMediaItem(0);
    }

    @Override
    public void playByIndex(int index) {
        playByIndex (index, false);
    }

    /**
     * Skips the call when the requested item is already current and not paused, unless fore is
     * true. For example, while item 2 plays, playByIndex(2) does nothing and playByIndex(2, true)
     * selects it again.
     */
    public void playByIndex(int index, boolean fore) {
        if (!fore && playerState.currentPosition.getValue() == index  && !playerState.isPause.getValue()) {
            return;
        }
        this.exoAuManager.selectMediaItem(index);
    }

    @Override
    public void playPauseClick() {
        this.exoAuManager.viewPlayPauseClick();
    }

    @Override
    public void playPrevious() {
        this.exoAuManager.seekToPrevious();
    }

    @Override
    public void playNext() {
        this.exoAuManager.seekToNext();
    }

    @Override
    public void seekTo(int ms) {
        this.exoAuManager.seek(ms);
    }

    @Override
    public void setSpeed(float speed) {
        // The label is only the number as text; for example, 1.5f becomes "1.5".
        BookAuSpeedBean bean = new BookAuSpeedBean(speed, speed + "");
        this.exoAuManager.setPlaybackParameters(bean);
    }

    @NonNull
    @Override
    public PlayerState getPlayerState() {
        return playerState;
    }

    private void handleCommandIntent(Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            Intent lockIntent = new Intent();
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            lockIntent.setAction("lock_test");
            lockIntent.addCategory(Intent.CATEGORY_DEFAULT);
            Log.e(TAG, "screen off startActivity");
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
        } else if (PlayerUtils.wrapAction(ACTION_PLAY).equals(action)) {
            // The position defaults to -1. In an album of four tracks, position 3 seeks to that
            // track, while -1 or 4 toggles play and pause instead.
            int position = intent.getIntExtra("position", -1);
            if (position >= 0 && position < mAlbum.musics.size()) {
                this.exoAuManager.seekToPosition(position);
            } else {
                this.exoAuManager.viewPlayPauseClick();
            }
        } else if (PlayerUtils.wrapAction(ACTION_PREV).equals(action)) {
            this.exoAuManager.seekToPrevious();
        } else if (PlayerUtils.wrapAction(ACTION_NEXT).equals(action)) {
            this.exoAuManager.seekToNext();
        } else if (PlayerUtils.wrapAction(ACTION_OPEN_ACTIVITY).equals(action)) {
        }
    }


    /**
     * Creates the manager and control interface only once; every call re-attaches the control view
     * and re-runs initParameter.
     */
    private void initAudioManager() {
        if (exoAuManager == null) {
            exoAuManager = new BkExoAuManager(this);
            bookAuControlInterface = new ServiceBookAuControlInterface(this);
        }
        exoAuManager.setControlView(bookAuControlInterface);
        exoAuManager.initParameter();
    }

    public PendingIntent openActivityIntent;
    public PendingIntent playIntent;
    public PendingIntent prevIntent;
    public PendingIntent nextIntent;

    public void initPendIntent() {
        int intentGetPendflag = 0;
        // Android S and later require an explicit mutability flag on PendingIntent, so
        // FLAG_IMMUTABLE is used there; older releases use FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intentGetPendflag = PendingIntent.FLAG_IMMUTABLE;
        } else {
            intentGetPendflag = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        // Each of the four broadcasts gets its own request code, 0 to 3.
        Intent intent = new Intent(PlayerUtils.wrapAction(ACTION_OPEN_ACTIVITY));
        PushAutoTrackHelper.hookIntentGetBroadcast(this, 0, intent, intentGetPendflag);
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, intentGetPendflag);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pi, this, 0, intent, intentGetPendflag);
        openActivityIntent = pi;

        Intent intent1 = new Intent(PlayerUtils.wrapAction(ACTION_PLAY));
        PushAutoTrackHelper.hookIntentGetBroadcast(this, 1, intent1, intentGetPendflag);
        PendingIntent pi1 = PendingIntent.getBroadcast(this, 1, intent1,
                intentGetPendflag);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pi1, this, 1, intent1, intentGetPendflag);
        playIntent = pi1;

        Intent intent2 = new Intent(PlayerUtils.wrapAction(ACTION_PREV));
        PushAutoTrackHelper.hookIntentGetBroadcast(this, 2, intent2, intentGetPendflag);
        PendingIntent pi2 = PendingIntent.getBroadcast(this, 2, intent2,
                intentGetPendflag);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pi2, this, 2, intent2, intentGetPendflag);
        prevIntent = pi2;

        Intent intent3 = new Intent(PlayerUtils.wrapAction(ACTION_NEXT));
        PushAutoTrackHelper.hookIntentGetBroadcast(this, 3, intent3, intentGetPendflag);
        PendingIntent pi3 = PendingIntent.getBroadcast(this, 3, intent3,
                intentGetPendflag);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pi3, this, 3, intent3, intentGetPendflag);
        nextIntent = pi3;
    }

    private void initBroadcastReceiver() {
        // Listens for screen-off and the four wrapped player actions.
        final IntentFilter theFilter = new IntentFilter();
        /* 屏幕事件 */
        theFilter.addAction(Intent.ACTION_SCREEN_OFF);
        theFilter.addAction(PlayerUtils.wrapAction(ACTION_PLAY));
        theFilter.addAction(PlayerUtils.wrapAction(ACTION_PREV));
        theFilter.addAction(PlayerUtils.wrapAction(ACTION_NEXT));
        theFilter.addAction(PlayerUtils.wrapAction(ACTION_OPEN_ACTIVITY));

        screenBroadcastReceiver = new ScreenBroadcastReceiver();

        // On Android O and later the receiver is registered with RECEIVER_EXPORTED; in both cases
        // onDestroy unregisters it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(screenBroadcastReceiver, theFilter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(screenBroadcastReceiver, theFilter);
        }
    }
}
