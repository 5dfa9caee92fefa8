package com.garrora.publish.player.listener;

/**
 * Player events.
 */
public interface IBookPlayerListener {

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletedListener {
        void onCompleted();
    }

    interface OnStateChangeListener {
        /**
         * States: 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 error, 6 completed.
         */
        void onStateChange(int oldState, int newState);
    }
}
