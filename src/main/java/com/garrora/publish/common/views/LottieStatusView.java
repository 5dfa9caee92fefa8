/*
 * Builds, in code, a centred layout holding a looping Lottie animation above or beside a line of
 * text. Subclasses choose the orientation and the animation size through the two protected hooks,
 * which the constructor reads. showLottieChange shows the view, sets the text and starts the
 * animation loaded from the asset named by animationJson. closeLottieChange stops the animation
 * and hides the whole view.
 */
package com.garrora.publish.common.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

/**
 * 居中的 Lottie 加载动画和提示文字，showLottieChange 显示并播放，closeLottieChange 隐藏
 */
public class LottieStatusView extends LinearLayout {

    protected LottieAnimationView lottieView;
    protected TextView textView;

    public LottieStatusView(Context context) {
        this(context, null);
    }

    public LottieStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // These overridable hooks run inside the superclass constructor, before any subclass field
        // is initialised, so an override must return constants.
        setOrientation(getContentOrientation());
        int size = dp(getAnimationSizeDp());
        lottieView = new LottieAnimationView(context);
        // An empty failure listener replaces Lottie's default handler, which throws. A missing or
        // unparseable animation therefore leaves the view blank instead of crashing.
        lottieView.setFailureListener(result -> {
        });
        lottieView.setRepeatCount(LottieDrawable.INFINITE);
        addView(lottieView, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#8C9199"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    protected int getContentOrientation() {
        return VERTICAL;
    }

    protected int getAnimationSizeDp() {
        return 80;
    }

    /**
     * The cast truncates toward zero: 24 dp at density 1.33 is 31.92 and becomes 31 px.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void showLottieChange(String animationJson, String text) {
        setVisibility(VISIBLE);
        textView.setText(text);
        // Empty or null text hides the label, so the animation stays centred on its own.
        textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        // With no animation name, the current composition is kept and playAnimation is not called,
        // so after closeLottieChange the animation stays stopped.
        if (!TextUtils.isEmpty(animationJson)) {
            lottieView.setAnimation(animationJson);
            lottieView.playAnimation();
        }
    }

    public void closeLottieChange() {
        // The infinite loop is cancelled before the view is hidden, so it does not keep running
        // while gone.
        lottieView.cancelAnimation();
        setVisibility(GONE);
    }
}
