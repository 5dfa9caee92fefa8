/*
 * Result of a definition switch: the chosen bean on success, or a failure.
 */
package com.garrora.publish.video.player.control.listener;

import com.garrora.publish.video.player.bean.BookDefinitionFidBean;

public interface BookChangeQualityListener {
    void changeQualitySucceed(BookDefinitionFidBean fidBean);

    void changeQualityFailed();
}
