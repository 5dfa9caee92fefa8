/*
 * Plays one sound at a time. Each playSound goes through newPlayer, which releases the previous
 * player before making a new one. start then prepares the new player asynchronously, so playback
 * begins in the prepared callback after playSound returns. The last volume set is kept and applied
 * to every later player.
 */
package com.garrora.publish.common;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.garrora.publish.framework.logger.BookLogger;

/**
 * Plays short sounds (a raw resource or a file) through one MediaPlayer; a new sound stops the last.
 */
public class BookAudioManager {

    private static final String TAG = "BookAudioManager";
    private final Context mContext;
    private MediaPlayer mMediaPlayer;
    private float mVolume = 1.0f;

    public BookAudioManager(Context context) {
        // The application context is kept when available, so the manager does not hold on to an
        // Activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void playSound(int rawId) {
        // The descriptor closes when the try block ends, after setDataSource has used it. Any
        // failure is only logged, and a player already created stays in mMediaPlayer until the
        // next call or close.
        try (AssetFileDescriptor afd = mContext.getResources().openRawResourceFd(rawId)) {
            MediaPlayer player = newPlayer();
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            start(player);
        } catch (Exception e) {
            BookLogger.e(TAG, "playSound raw error " + e);
        }
    }

    public void playSound(String path) {
        try {
            MediaPlayer player = newPlayer();
            player.setDataSource(path);
            start(player);
        } catch (Exception e) {
            BookLogger.e(TAG, "playSound path error " + e);
        }
    }

    public void setMediaPlayerVolume(float volume) {
        mVolume = volume;
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    public void close() {
        if (mMediaPlayer != null) {
            try {
                // stop throws IllegalStateException in states such as idle, initialized or error;
                // ignoring it lets release still run.
                mMediaPlayer.stop();
            } catch (IllegalStateException ignore) {
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private MediaPlayer newPlayer() {
        close();
        MediaPlayer player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build());
        mMediaPlayer = player;
        return player;
    }

    private void start(MediaPlayer player) throws Exception {
        player.setVolume(mVolume, mVolume);
        player.setOnPreparedListener(MediaPlayer::start);
        player.prepareAsync();
    }
}
