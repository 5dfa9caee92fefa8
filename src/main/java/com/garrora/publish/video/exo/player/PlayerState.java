package com.garrora.publish.video.exo.player;

import androidx.lifecycle.MutableLiveData;

import com.garrora.publish.video.exo.bean.BookAuSpeedBean;

/**
 * The album player's state for the screens: track index, pause, title, rate, and whether the
 * tracks' audio infos arrived.
 */
public class PlayerState {
    public final MutableLiveData<Integer> currentPosition = new MutableLiveData<>(0);
    public final MutableLiveData<Boolean> isPause = new MutableLiveData<>(true);
    public final MutableLiveData<String> title = new MutableLiveData<>("");
    public final MutableLiveData<BookAuSpeedBean> speedMode = new MutableLiveData<>();
    public final MutableLiveData<Boolean> getAudioInfoSuccess = new MutableLiveData<>(false);

    public void reset() {
        currentPosition.postValue(0);
        isPause.postValue(true);
    }
}
