/*
 * Receives left and right clicks of a dialog, each handler getting that dialog.
 */
package com.garrora.publish.video.player.listener;

import android.app.Dialog;

public interface BookVideoDialogListener {
    void onClickLeft(Dialog dialog);

    void onClickRight(Dialog dialog);
}
