/*
 * Static helpers that put a bean's UI and tip views into a player so they fill it, and take them
 * out again. attach adds the UI view before the tip view, so the tip view is drawn on top, then
 * calls each view's own attach step; detachAll undoes this for every such child.
 */
package com.garrora.publish.player.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garrora.publish.player.bean.BookPlayerBean;

/**
 * Puts a bean's UI and tip layers over a player and takes them off again.
 */
public final class PlayerViews {

    private PlayerViews() {
    }

    public static void attach(BookBasePlayer player, BookPlayerBean bean) {
        if (bean.uiView != null) {
            add(player, bean.uiView);
            bean.uiView.attach(player, bean);
        }
        if (bean.tipView != null) {
            add(player, bean.tipView);
            bean.tipView.attachPlayer(player);
        }
    }

    public static void detachAll(BookBasePlayer player) {
        // Walks the children from the end, so removeViewAt does not shift the indices still to
        // visit.
        for (int i = player.getChildCount() - 1; i >= 0; i--) {
            View child = player.getChildAt(i);
            if (child instanceof BookBaseUiView) {
                ((BookBaseUiView<?>) child).detach();
                player.removeViewAt(i);
            } else if (child instanceof BaseTipView) {
                ((BaseTipView<?>) child).release();
                player.removeViewAt(i);
            }
        }
    }

    public static void showError(BookPlayerBean bean) {
        if (bean.tipView != null) {
            bean.tipView.onError();
        }
    }

    private static void add(BookBasePlayer player, View view) {
        // A view still inside a player is first detached or released from it; it is then pulled
        // from any parent, since Android refuses a child that already has one.
        if (view.getParent() instanceof BookBasePlayer) {
            if (view instanceof BookBaseUiView) {
                ((BookBaseUiView<?>) view).detach();
            } else if (view instanceof BaseTipView) {
                ((BaseTipView<?>) view).release();
            }
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        player.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
