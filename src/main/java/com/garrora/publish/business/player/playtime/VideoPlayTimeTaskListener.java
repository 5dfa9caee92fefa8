/*
 * Receives each upload's outcome together with the task's retry count at the moment it reports.
 */
package com.garrora.publish.business.player.playtime;

import com.garrora.publish.common.network.rxjava.BookException;

public interface VideoPlayTimeTaskListener {
    void onSuccess(int curTimes);

    void onFailure(int curTimes, BookException e);
}
