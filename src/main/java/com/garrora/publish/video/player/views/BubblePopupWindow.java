/*
 * A PopupWindow subclass that adds nothing to the platform class.
 */
package com.garrora.publish.video.player.views;

public class BubblePopupWindow extends android.widget.PopupWindow {
}
