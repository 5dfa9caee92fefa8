package com.garrora.publish.player.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.lang.ref.WeakReference;

/**
 * Layer over the video for loading, error and mobile-network tips. Subclasses inflate their
 * binding into this view in getViewBinding.
 */
public abstract class BaseTipView<VB extends ViewBinding> extends FrameLayout {

    /**
     * tipMode of showError: a play error, or the mobile-network prompt.
     */
    public static final int TIP_MODE_ERROR = 0;
    public static final int TIP_MODE_4G = 1;

    protected VB mBinding;
    protected WeakReference<BookBasePlayer> mPlayer;
    private int mTipMode = TIP_MODE_ERROR;

    public BaseTipView(@NonNull Context context) {
        this(context, null, 0);
    }

    public BaseTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = getViewBinding(LayoutInflater.from(context));
        initView();
    }

    protected abstract VB getViewBinding(LayoutInflater inflater);

    protected void initView() {
    }

    public abstract void showLoading(String text);

    public abstract void hideLoading();

    public abstract void showError(String tipText, String rightText, int tipMode);

    public abstract void hideError();

    /**
     * On a mobile network without consent: asks before playing.
     */
    public void show4gTip() {
        mTipMode = TIP_MODE_4G;
        showError("当前为非WiFi网络，播放将消耗流量", "继续播放", TIP_MODE_4G);
    }

    /**
     * Whether the mobile-network prompt is up (an override of show4gTip that shows nothing leaves it off).
     */
    public boolean isShowing4gTip() {
        return mTipMode == TIP_MODE_4G;
    }

    void attachPlayer(BookBasePlayer player) {
        mPlayer = new WeakReference<>(player);
    }

    void onError() {
        mTipMode = TIP_MODE_ERROR;
        hideLoading();
        showError("视频加载失败", "重试", TIP_MODE_ERROR);
    }

    /**
     * The retry / continue button: plays again (after the network prompt, with consent).
     */
    public void retryPlay() {
        BookBasePlayer player = mPlayer == null ? null : mPlayer.get();
        if (player == null) {
            return;
        }
        if (mTipMode == TIP_MODE_4G && player.getPlayerBean() != null) {
            player.getPlayerBean().playerDataBean.agreePlayBy4G = true;
        }
        mTipMode = TIP_MODE_ERROR;
        hideError();
        showLoading(null);
        player.retry();
    }

    public void release() {
        hideError();
        mPlayer = null;
    }
}
