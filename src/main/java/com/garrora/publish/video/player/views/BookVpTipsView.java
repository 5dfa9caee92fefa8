/*
 * Overlays video playback with tips: a centred loading indicator, a full-size tap-to-retry view,
 * and three two-button dialogs built through the player manager for a network switch, a playback
 * error and a lost network. Every button press and retry tap is routed to the one
 * OnTipClickListener the host sets; with no listener set, the dialogs only dismiss. The show
 * methods make this layout VISIBLE, the hide methods hide single pieces, and hideAll also
 * dismisses the dialogs and sets the layout GONE. The loading text persists between calls until
 * hideBufferLoadingTipView resets it, and UI mode 1 suppresses the loading tip and hides the
 * layout.
 */
package com.garrora.publish.video.player.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.bean.BookVideoDialogBean;
import com.garrora.publish.video.player.control.bean.VideoPlayerUIMode;
import com.garrora.publish.video.player.listener.BookVideoDialogListener;
import com.garrora.publish.video.player.manager.BookVideoPlayerManager;
import com.garrora.publish.video.player.utils.BookVpDialogStatistics;

public class BookVpTipsView extends RelativeLayout {
    private static final String TAG = "BookVpTipsView";
    private Dialog errorDialog;
    private Dialog netChangeDialog;
    private Dialog netErrorDialog;
    /**
     * Field initialisers run after the super constructor returns, so resources are already
     * reachable here, before init runs.
     */
    private final String defaultLoadText = getResources().getString(R.string.video_tip_loading);
    /**
     * Holds the last non-empty text given to showBufferLoadingTipView and goes back to the default
     * on hideBufferLoadingTipView.
     */
    private String loadText = defaultLoadText;
    /**
     * Full-size child added first, so later children sit above it; while VISIBLE its click
     * listener takes taps that would otherwise reach whatever lies behind this layout.
     */
    private TextView tvBackground;

    /**
     * Only value 1 changes behaviour here: it blocks showBufferLoadingTipView and sets the layout
     * GONE on a mode switch.
     */
    @VideoPlayerUIMode
    private int mUIMode = 0;

    public BookVpTipsView(Context context) {
        super(context);
        init();
    }

    public BookVpTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookVpTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        tvBackground = new TextView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(tvBackground, params);
        tvBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookLogger.d(this.getClass().getSimpleName(), "->init tvBackground onClick");
            }
        });
        // The tap-catching background starts GONE, so touches pass through until a quality change
        // calls hideClick.
        unHideClick();
    }

    /**
     * Despite the name, this makes the background VISIBLE, so taps are absorbed; unHideClick makes
     * it GONE again.
     */
    private void hideClick() {
        tvBackground.setVisibility(View.VISIBLE);
    }


    private void unHideClick() {
        tvBackground.setVisibility(View.GONE);
    }

    /**
     * The dialog is built once and reused; the left button reports onAgress4G(false), and the
     * right reports onAgress4G(true) followed by onContinuePlay.
     */
    public void showNetChangeTipView() {
        if (netChangeDialog == null) {
            BookVideoDialogBean bookVideoDialogBean = new BookVideoDialogBean(getResources().getString(R.string.video_net_is_4G_dialog), getResources().getString(R.string.video_out), getResources().getString(R.string.video_sure));
            netChangeDialog = BookVideoPlayerManager.getInstance().createMsgTwoBtnDialog(bookVideoDialogBean, new BookVideoDialogListener() {
                @Override
                public void onClickLeft(Dialog dialog) {
                    BookVpDialogStatistics.getInstance().addOrRemoveView(netChangeDialog, false);
                    dialog.dismiss();
                    if (mOnTipClickListener != null) {
                        mOnTipClickListener.onAgress4G(false);
                    }
                }

                @Override
                public void onClickRight(Dialog dialog) {
                    BookVpDialogStatistics.getInstance().addOrRemoveView(netChangeDialog, false);
                    dialog.dismiss();
                    if (mOnTipClickListener != null) {
                        mOnTipClickListener.onAgress4G(true);
                        mOnTipClickListener.onContinuePlay();
                    }
                }
            });
        }
        // The isShowing check keeps a second call from showing the dialog again and from
        // registering it twice with the statistics helper; each button press unregisters it.
        if (netChangeDialog != null && !netChangeDialog.isShowing()) {
            netChangeDialog.show();
            BookVpDialogStatistics.getInstance().addOrRemoveView(netChangeDialog, true);
        }
    }

    /**
     * The dialog text comes only from resources, and the dialog is built on the first call and
     * reused afterwards; left maps to onErrorClick, right to onRetryPlay.
     */
    public void showErrorTipView(int errorCode, String errorEvent, String errorMsg) {
        if (errorDialog == null) {
            BookVideoDialogBean bean = new BookVideoDialogBean(getResources().getString(R.string.video_net_error), getResources().getString(R.string.video_out), getResources().getString(R.string.video_try));
            errorDialog = BookVideoPlayerManager.getInstance().createMsgTwoBtnDialog(bean, new BookVideoDialogListener() {
                @Override
                public void onClickLeft(Dialog dialog) {
                    BookVpDialogStatistics.getInstance().addOrRemoveView(errorDialog, false);
                    dialog.dismiss();
                    if (mOnTipClickListener != null) {
                        mOnTipClickListener.onErrorClick();
                    }
                }

                @Override
                public void onClickRight(Dialog dialog) {
                    BookVpDialogStatistics.getInstance().addOrRemoveView(errorDialog, false);
                    dialog.dismiss();
                    if (mOnTipClickListener != null) {
                        mOnTipClickListener.onRetryPlay();
                    }
                }
            });
        }
        if (errorDialog != null && !errorDialog.isShowing()) {
            errorDialog.show();
            BookVpDialogStatistics.getInstance().addOrRemoveView(errorDialog, true);
        }
    }

    private BookVpTipFingerView mVpTipFingerView = null;

    /**
     * The finger view is created and added full-size on the first call only, but its click
     * listener is set again on every call; a tap calls onRetryPlay.
     */
    public void showErrorTipViewForFinger() {
        BookLogger.i(TAG, "showErrorTipViewForFinger");

        if (mVpTipFingerView == null) {
            mVpTipFingerView = new BookVpTipFingerView(getContext());
            addSubViewMatchParent(mVpTipFingerView);
        }
        mVpTipFingerView.setVisibility(VISIBLE);
        mVpTipFingerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTipClickListener != null) {
                    mOnTipClickListener.onRetryPlay();
                }
            }
        });
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    /**
     * Unlike the other dialogs, this one is rebuilt on every call that finds no instance showing
     * and replaces the field, with no statistics registration.
     */
    public void showNetErrorTipView() {
        if (netErrorDialog != null && netErrorDialog.isShowing()) {
            return;
        }
        BookVideoDialogBean bean = new BookVideoDialogBean(getResources().getString(R.string.video_net_off), getResources().getString(R.string.video_out), getResources().getString(R.string.video_try));
        netErrorDialog = BookVideoPlayerManager.getInstance().createMsgTwoBtnDialog(bean, new BookVideoDialogListener() {
            @Override
            public void onClickLeft(Dialog dialog) {
                if (mOnTipClickListener != null) {
                    mOnTipClickListener.onErrorClick();
                }
                dialog.dismiss();
            }

            @Override
            public void onClickRight(Dialog dialog) {
                if (mOnTipClickListener != null) {
                    mOnTipClickListener.onRetryPlay();
                }
                dialog.dismiss();
            }
        });
        if (netErrorDialog != null) {
            netErrorDialog.show();
        }
    }


    private BookVpTipLoadingView mBufferMonKeyVpTipLoadingView = null;

    /**
     * In UI mode 1 it returns before touching any view. An empty text keeps the previous loadText:
     * after showChangeQuality passes the quality text, a later updateLoadingPercent call with ""
     * still shows that text until the tip is hidden.
     */
    public void showBufferLoadingTipView(String text) {
        BookLogger.i(TAG, "清晰度切换--showBufferLoadingTipView--text== " + text);
        if (getUIMode() == 1) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            loadText = text;
        }

        if (mBufferMonKeyVpTipLoadingView == null) {
            mBufferMonKeyVpTipLoadingView = new BookVpTipLoadingView(getContext());
            addSubView(mBufferMonKeyVpTipLoadingView);
        }
        mBufferMonKeyVpTipLoadingView.setVisibility(VISIBLE);
        mBufferMonKeyVpTipLoadingView.setLoadingText(TextUtils.isEmpty(loadText) ? defaultLoadText : loadText);
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    /**
     * A speed given before the loading view has first been shown is dropped.
     */
    public void setBufferLoadingSpeed(String speed) {

        if (mBufferMonKeyVpTipLoadingView != null) {
            mBufferMonKeyVpTipLoadingView.setNetSpeed(speed);
        }

    }

    /**
     * Children added this way wrap their content and are centred; addSubViewMatchParent fills the
     * layout instead.
     */
    public void addSubView(View view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(view, params);
    }

    public void addSubViewMatchParent(View view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(view, params);
    }

    /**
     * Only re-shows the loading tip with the current text.
     */
    public void updateLoadingPercent(int percent) {
        showBufferLoadingTipView("");
    }

    public void showNetLoadingTipView() {
        BookLogger.e(this.getClass().getSimpleName(), "->showNetLoadingTipView");
        showBufferLoadingTipView("");
    }


    /**
     * Turns on the tap-catching background before showing the loading tip; it stays on until
     * hideBufferLoadingTipView.
     */
    public void showChangeQuality() {
        hideClick();
        showBufferLoadingTipView(getResources().getString(R.string.video_tip_quality_loading));
    }

    public void showChangeQuality(String desc) {
        hideClick();
        showBufferLoadingTipView(desc);
    }

    /**
     * Hides both in-layout tips and the background, asks the manager to dismiss its dialog,
     * dismisses the three dialogs this view holds, and then sets the whole layout GONE.
     */
    public void hideAll() {
        BookLogger.d(this.getClass().getSimpleName(), "->hideAll");
        hideBufferLoadingTipView();
        hideFingerTipView();
        BookVideoPlayerManager.getInstance().dialogDismiss();

        dismissDialog(netErrorDialog);
        dismissDialog(errorDialog);
        dismissDialog(netChangeDialog);
        setVisibility(GONE);
    }

    /**
     * Dismisses only when the dialog has an owner activity that is not finishing; a dialog with no
     * owner activity set is left showing.
     */
    private void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.getOwnerActivity() != null && !dialog.getOwnerActivity().isFinishing()) {
            dialog.dismiss();
        }
    }

    /**
     * Resets the text to the default so the next empty-text call shows the standard loading
     * message, and removes the tap-catching background.
     */
    public void hideBufferLoadingTipView() {
        BookLogger.d(this.getClass().getSimpleName(), "->hideBufferLoadingTipView");
        loadText = defaultLoadText;
        unHideClick();
        if (mBufferMonKeyVpTipLoadingView != null && mBufferMonKeyVpTipLoadingView.getVisibility() == VISIBLE) {
            mBufferMonKeyVpTipLoadingView.setVisibility(GONE);
        }
    }


    public void hideFingerTipView() {
        BookLogger.d(this.getClass().getSimpleName(), "->hideFingerTipView");
        if (mVpTipFingerView != null && mVpTipFingerView.getVisibility() == VISIBLE) {
            mVpTipFingerView.setVisibility(GONE);
        }
    }

    public void hideNetLoadingTipView() {
        BookLogger.d(this.getClass().getSimpleName(), "->hideNetLoadingTipView");
        hideBufferLoadingTipView();
    }

    public void hideNetChangeTipView() {
        BookLogger.d(this.getClass().getSimpleName(), "->hideNetChangeTipView");
        dismissDialog(netChangeDialog);
    }

    public void hideErrorTipView() {
        BookLogger.d(this.getClass().getSimpleName(), "->hideErrorTipView");
        dismissDialog(errorDialog);
    }

    /**
     * Package-private; cleared by release, after which every callback site skips its call.
     */
    OnTipClickListener mOnTipClickListener = null;

    public void setOnTipClickListener(OnTipClickListener l) {
        this.mOnTipClickListener = l;
    }

    /**
     * Of these callbacks, this view calls only onErrorClick, onRetryPlay, onContinuePlay and
     * onAgress4G.
     */
    public interface OnTipClickListener {

        void onRefreshSts();

        void onErrorClick();

        void onReplay();

        void onRetryPlay();

        void onContinuePlay();

        void onStopPlay();

        void onAgress4G(boolean isNeedContinue);
    }


    public void setUIMode(@VideoPlayerUIMode int videoPlayerUIMode) {
        this.mUIMode = videoPlayerUIMode;
    }


    public int getUIMode() {
        return this.mUIMode;
    }


    /**
     * Stores the mode and applies it at once; switching into mode 1 sets the layout GONE, while
     * switching out of it does not make the layout visible again.
     */
    public void switchPlayerUIMode(@VideoPlayerUIMode int mNormalUI) {
        setUIMode(mNormalUI);
        OnUpdatePlayerUIMode(mNormalUI);
    }


    private void OnUpdatePlayerUIMode(@VideoPlayerUIMode int videoPlayerUIMode) {
        if (getUIMode() == 1) {
            setVisibility(GONE);
        }
    }

    /**
     * Hides everything and drops the listener, so buttons on dialogs still open no longer reach
     * the host.
     */
    public void release() {
        hideAll();
        mOnTipClickListener = null;
    }
}
