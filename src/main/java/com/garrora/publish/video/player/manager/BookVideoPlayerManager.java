/*
 * Keeps one process-wide manager that forwards the player's host needs (URLs, headers, dialogs,
 * tracking, IP lookup, cloud checks) to a BookVideoPlayerListener set through initListener. Until
 * a listener is set, the URL and header getters throw, while the other calls fall back to null,
 * no-op or a false result. Creating the instance also probes by reflection for the ps IJK player
 * classes, and initUserInfo checks that result before logging in.
 */
package com.garrora.publish.video.player.manager;

import android.app.Dialog;

import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.video.player.bean.BookVideoDialogBean;
import com.garrora.publish.video.player.core.ps.PSVpIJKPlayerUtil;
import com.garrora.publish.video.player.listener.BookVideoDialogListener;
import com.garrora.publish.video.player.listener.BookVideoPlayerListener;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.json.JSONObject;

/**
 * 需要外部依赖的方法接口管理类
 */
public class BookVideoPlayerManager {

    static String TAG = "BookVideoPlayerManager";

    /**
     * volatile so the double-checked locking in getInstance never hands out a reference to a
     * partly constructed manager.
     */
    private static volatile BookVideoPlayerManager manager;
    private BookVideoPlayerListener listener;

    /**
     * Set only by the constructor, so it reads false until getInstance has been called for the
     * first time.
     */
    public static boolean hasIjkPlayer;

    private BookVideoPlayerManager() {
        hasIjkPlayer = hasIjkPlayer();
        BookLogger.e(TAG,"find ijk player library = " + hasIjkPlayer);
    }

    public static BookVideoPlayerManager getInstance() {
        if (manager == null) {
            synchronized (BookVideoPlayerManager.class) {
                if (manager == null) {
                    manager = new BookVideoPlayerManager();
                }
            }
        }
        return manager;
    }

    /**
     * Each call replaces the previous listener; returns this so the call can be chained off
     * getInstance.
     */
    public BookVideoPlayerManager initListener(BookVideoPlayerListener listener) {
        this.listener = listener;
        return this;
    }

    public String getBaseUrl() {
        checkInit();
        return listener.getBaseUrl();
    }

    public String getStudyUrl() {
        checkInit();
        return listener.getStudyUrl();
    }

    public Map<String, String> getHeaderParams() {
        checkInit();
        return listener.getHeaderParams();
    }

    public Dialog createMsgTwoBtnDialog(BookVideoDialogBean dialogBean, BookVideoDialogListener dialogListener) {
        if (isInitialized()) {
            return listener.createMsgTwoBtnDialog(dialogBean, dialogListener);
        }
        return null;
    }

    public void dialogDismiss() {
        if (isInitialized()) {
            listener.dialogDismiss();
        }
    }

    public void track(String event, JSONObject json) {
        if (isInitialized()) {
            listener.track(event, json);
        }
    }

    /**
     * Unlike getBaseUrl, this does not throw when no listener is set; it returns null, which
     * callers must handle.
     */
    public List<String> obtainIpListByHost(String host) {
        return listener != null ? listener.obtainIpListByHost(host) : null;
    }

    public void cloudCheck(String checkPoint, String checkPointName, String checkPointKeyword, Function3<Boolean, Boolean, Boolean, Unit> callback) {
        if (listener != null) {
            listener.cloudCheck(checkPoint,checkPointName,checkPointKeyword,callback);
        } else {
            // Without a listener the callback still runs, synchronously, with all three flags
            // false, so a caller waiting on it always gets an answer.
            callback.invoke(false,false,false);
        }
    }

    private void checkInit() {
        if (!isInitialized()) {
            throw new IllegalStateException("must initialize DomainListener before");
        }
    }

    private boolean isInitialized() {
        return listener != null;
    }

    //用户信息注入到ps播放器
    public void initUserInfo(String nickName, String userId, String psId, String password) {
        if (hasIjkPlayer && BookStageHelper.isChannelBusinessHost()) {
            PSVpIJKPlayerUtil.login(nickName, userId, psId, password);
        }
    }

    /**
     * Returns true only if both classes load and PSMediaPlayer exposes a public playSCFile(String,
     * float, int). Catching Throwable turns class-loading and linkage errors, as well as
     * NoSuchMethodException, into false.
     */
    private boolean hasIjkPlayer() {
        try {
            Class.forName("tv.danmaku.ijk.media.psplayer.IMediaPlayer");
            Class<?> mediaPlayerClz = Class.forName("tv.danmaku.ijk.media.psplayer.PSMediaPlayer");
            mediaPlayerClz.getMethod("playSCFile",String.class,float.class,int.class);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

}
