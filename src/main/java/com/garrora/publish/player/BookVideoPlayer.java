package com.garrora.publish.player;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garrora.publish.player.base.BookBasePlayer;
import com.garrora.publish.player.base.PlayerViews;
import com.garrora.publish.player.bean.BookPlayerBean;

/**
 * The app's video player: BookBasePlayer plus the bean's UI layer and tip layer on top, which it
 * keeps in step with the playback state.
 */
public class BookVideoPlayer extends BookBasePlayer {

    public BookVideoPlayer(@NonNull Context context) {
        super(context);
    }

    public BookVideoPlayer(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes over the bean's views: the UI and tip layers are added over the video.
     */
    public void attachViews(BookPlayerBean bean) {
        PlayerViews.detachAll(this);
        setPlayerBean(bean);
        PlayerViews.attach(this, bean);
    }

    /**
     * Starts preparing, or first asks on a mobile network when the bean has no consent for it and
     * its tip view asks (a tip view that shows no such tip plays on).
     */
    @Override
    public void prepare() {
        BookPlayerBean bean = getPlayerBean();
        if (bean != null && !bean.playerDataBean.agreePlayBy4G && !bean.playerDataBean.canResumeWithNoWifi && isMobileNetwork()) {
            if (bean.tipView != null) {
                bean.tipView.show4gTip();
                if (bean.tipView.isShowing4gTip()) {
                    return;
                }
            }
        }
        showLoading();
        super.prepare();
    }

    public void showLoading() {
        BookPlayerBean bean = getPlayerBean();
        if (bean == null) {
            return;
        }
        if (bean.tipView != null) {
            bean.tipView.hideError();
            bean.tipView.showLoading(null);
        }
        if (bean.uiView != null) {
            bean.uiView.hideErrorView();
            bean.uiView.showLoadingView(0, null);
        }
    }

    private void hideLoading() {
        BookPlayerBean bean = getPlayerBean();
        if (bean == null) {
            return;
        }
        if (bean.tipView != null) {
            bean.tipView.hideLoading();
        }
        if (bean.uiView != null) {
            bean.uiView.hideLoadingView();
        }
    }

    @Override
    protected void onStateChanged(int oldState, int newState) {
        BookPlayerBean bean = getPlayerBean();
        if (bean == null) {
            return;
        }
        if (newState == STATE_PREPARED || newState == STATE_PLAYING || newState == STATE_PAUSED || newState == STATE_COMPLETED) {
            hideLoading();
        } else if (newState == STATE_ERROR) {
            hideLoading();
            PlayerViews.showError(bean);
            if (bean.uiView != null) {
                bean.uiView.showErrorView("视频加载失败");
            }
        }
    }

    /**
     * Takes the player out of its parent, keeping it for reuse.
     */
    public void detachFromParent() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public void release() {
        PlayerViews.detachAll(this);
        super.release();
        detachFromParent();
    }

    private boolean isMobileNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null || cm.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                && !caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
