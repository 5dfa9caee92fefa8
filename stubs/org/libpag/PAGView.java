// Stand-in for libpag org.libpag.PAGView: a plain placeholder view; play/stop run the composition's duration and call the listeners.
package org.libpag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PAGView extends View {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final List<PAGViewListener> listeners = new ArrayList<>();
    private PAGComposition composition;
    private int repeatCount = 1;
    private int playedCount;
    private boolean playing;
    private double progress;
    private boolean cacheEnabled;
    private boolean videoEnabled = true;
    private final Runnable loopEnd = this::onLoopEnd;
    private final Paint placeholder = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    {
        placeholder.setColor(0xFFF53845);
    }

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addListener(PAGViewListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(PAGViewListener listener) {
        listeners.remove(listener);
    }

    public PAGComposition getComposition() {
        return composition;
    }

    public void setComposition(PAGComposition newComposition) {
        composition = newComposition;
        progress = 0;
        postInvalidate();
    }

    public int repeatCount() {
        return repeatCount;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    /** 0 or less plays forever. */
    public void setRepeatCount(int value) {
        repeatCount = value;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long duration() {
        return composition == null ? 0 : composition.duration();
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double value) {
        progress = Math.max(0, Math.min(1, value));
        postInvalidate();
    }

    public void play() {
        onMain(() -> {
            if (playing) return;
            playing = true;
            playedCount = 0;
            for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationStart(this);
            for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationUpdate(this);
            // No frames run between updates here: one update at start, then the loop ends after
            // the duration in milliseconds (1,000,000 µs gives 1000), unlike libpag, which updates
            // every frame.
            HANDLER.postDelayed(loopEnd, Math.max(1, duration() / 1000));
        });
    }

    public void stop() {
        onMain(() -> {
            if (!playing) return;
            playing = false;
            HANDLER.removeCallbacks(loopEnd);
            for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationCancel(this);
        });
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else HANDLER.post(r);
    }

    private void onLoopEnd() {
        if (!playing) return;
        playedCount++;
        progress = 1;
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationUpdate(this);
        if (repeatCount > 0 && playedCount >= repeatCount) {
            playing = false;
            for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationEnd(this);
            return;
        }
        progress = 0;
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationRepeat(this);
        HANDLER.postDelayed(loopEnd, Math.max(1, duration() / 1000));
    }

    public boolean getCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean value) {
        cacheEnabled = value;
    }

    public void setVideoEnabled(boolean value) {
        // Stored but never read here; in libpag it decides whether video compositions are
        // rendered.
        videoEnabled = value;
    }

    public boolean flush() {
        postInvalidate();
        // Always true here; libpag returns whether the content changed.
        return true;
    }

    /**
     * Empty here; libpag frees the view's cache at once.
     */
    public void freeCache() {
    }

    /** The placeholder of a set composition: one solid disc over the view. */
    @Override
    protected void onDraw(Canvas canvas) {
        if (composition != null) canvas.drawOval(0, 0, getWidth(), getHeight(), placeholder);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (playing) {
            playing = false;
            HANDLER.removeCallbacks(loopEnd);
        }
    }
}
