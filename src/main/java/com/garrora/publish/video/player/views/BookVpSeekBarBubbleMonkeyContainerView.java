/*
 * Hosts a custom seekbar with current and total time labels, and lays clickable word bubbles and a
 * last-position tip over it, all added to one ConstraintLayout. setDotData splits dot records and
 * hands one group to the seekbar, creating one bubble per word dot. The seekbar later calls back
 * with each dot's coordinates, and showDotBubble places and reveals the matching bubble and caches
 * its size by word. startMoBiDotAnimation reuses that cached size to pulse a bubble, and each
 * pulse stays in animatorSetList until clearAnimator cancels it. The last-position tip must exist,
 * added by setLastPositionTime, before the seekbar reports where it goes.
 */
package com.garrora.publish.video.player.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.dot.VideoDotListBean;
import com.garrora.publish.video.player.listener.BookVideoDotPostionListener;
import com.garrora.publish.video.player.listener.BookVideoLastPositionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class BookVpSeekBarBubbleMonkeyContainerView extends FrameLayout {
    private Context mContext;
    private ConstraintLayout seekbarContainer;
    public BookVpSeekBar seekbar;
    private TextView tvPosition;
    private TextView tvDuration;

    /**
     * Only the newest tip is tracked; each setLastPositionTime call inflates another and replaces
     * this reference.
     */
    private View lastPositionView;
    private static final String SHOW_TAG = "show";
    /**
     * Fixed tip size in pixels, used both as its layout size and to center it over the reported
     * point.
     */
    private int lastPositionPopWidth;
    private int lastPositionPopHeight;

    private int maxProgress;
    private int topMargin;

    /**
     * Bubbles in creation order; showDotBubble and startMoBiDotAnimation treat index i here as dot
     * i reported by the seekbar.
     */
    private ArrayList<View> bubbleList;
    /**
     * Measured bubble width and height keyed by the bubble's word, so bubbles with the same word
     * share one entry and the last one measured wins.
     */
    private HashMap<String, float[]> locationHashMap;
    /**
     * Each started pulse is appended and kept until clearAnimator, so the list grows by one per
     * animation.
     */
    private ArrayList<AnimatorSet> animatorSetList;

    OnSeekBarBubbleListener seekBarBubbleListener;


    public BookVpSeekBarBubbleMonkeyContainerView(Context context) {
        super(context);
        init(context);
    }

    public BookVpSeekBarBubbleMonkeyContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BookVpSeekBarBubbleMonkeyContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Sizes are converted before inflation, and inflation must come before initView and
     * setListener because both read views from the layout that attachToRoot true places directly
     * inside this view.
     */
    private void init(Context context) {
        mContext = context;
        bubbleList = new ArrayList<>();
        locationHashMap = new HashMap<>();
        animatorSetList = new ArrayList<>();

        lastPositionPopWidth = ScreenUtil.dip2px(context, 88.0f);
        lastPositionPopHeight = ScreenUtil.dip2px(context, 40.0f);

        topMargin = ScreenUtil.dip2px(context, 5.5f);

        LayoutInflater.from(mContext).inflate(R.layout.video_vp_seekbar_bubble_container, this, true);
        initView();
        setListener();
    }


    private void initView() {
        seekbarContainer = findViewById(R.id.seekbarContainer);
        seekbar = findViewById(R.id.seekbar);
        tvPosition = findViewById(R.id.control_view_bottom_time_curr_tv);
        tvDuration = findViewById(R.id.control_view_bottom_time_max_tv);

    }

    private void setListener() {
        seekbar.setMobi(true);
        seekbar.setBookVideoDotPostionListener(new BookVideoDotPostionListener() {
            @Override
            public void showFirstDotBubble(float firstDotLeft, float firstDotTop, VideoDotListBean.InterActData actData) {
            }

            @Override
            public void showDotBubble(int index, float dotLeft, float dotTop, VideoDotListBean.InterActData actData) {
                // The index comes from the seekbar and can exceed the bubbles created, for example
                // when the seekbar holds the fallback dots, which get no bubbles.
                if (index < 0 || index >= bubbleList.size()) {
                    return;
                }

                View currentView = bubbleList.get(index);
                if (currentView == null) {
                    return;
                }
                int leftMargin = seekbar.getLeft();
                // This local shadows the field topMargin and holds the seekbar's top, so the
                // bubble sits flush on the seekbar with no gap.
                int topMargin = seekbar.getTop();
                // Unspecified measure specs give the bubble's natural size even before it has been
                // laid out.
                currentView.measure(0, 0);
                float itemViewWidth = currentView.getMeasuredWidth();
                float itemViewHeight = currentView.getMeasuredHeight();

                // Center the bubble horizontally above the dot, resting on top of the seekbar
                currentView.setX(leftMargin + dotLeft - itemViewWidth /2);
                // Worked example: seekbar left 40, dotLeft 100 and width 60 give x 110; seekbar
                // top 20 and height 30 give y -10, just above the seekbar.
                currentView.setY(topMargin - itemViewHeight);
                currentView.setVisibility(View.VISIBLE);
                float[] wh = new float[2];
                wh[0] = itemViewWidth;
                wh[1] = itemViewHeight;
                // The key is the word tag set in addBubbleView, which startMoBiDotAnimation reads
                // back to pivot its pulse.
                String tag = (String) currentView.getTag();
                locationHashMap.put(tag, wh);

            }
        });

        seekbar.setBookVideoLastPostionListener(new BookVideoLastPositionListener() {
            @Override
            public void showLastPositionTip(float lastPositionLeft, float lastPositionTop) {
                setLastPositionTipView(lastPositionLeft, lastPositionTop);
            }
        });

    }

    /**
     * Inflated with no parent, so its size comes only from the addView call; it starts hidden and
     * appears when the seekbar reports the last position.
     */
    private void addLastPositionTip() {
        BookLogger.d("addLastPositionTip", seekbar.toString());

        lastPositionView = LayoutInflater.from(mContext).inflate(R.layout.video_layout_last_position_popup_view, null);
        seekbarContainer.addView(lastPositionView, lastPositionPopWidth, lastPositionPopHeight);
        lastPositionView.setVisibility(View.GONE);
    }

    private void setLastPositionTipView(float lastPositionLeft, float lastPositionTop) {
        // Relies on lastPositionView already created by addLastPositionTip.
        if (seekbar != null) {
            // The int half width centers the tip on the point, and the y puts its bottom topMargin
            // above it; if the conversions give 176, 80 and 11 pixels, a point at (300, 50) yields
            // (212, -41).
            lastPositionView.setX(lastPositionLeft - lastPositionPopWidth / 2);
            lastPositionView.setY(lastPositionTop - lastPositionPopHeight - topMargin);
            lastPositionView.setVisibility(View.VISIBLE);
            lastPositionView.setTag(SHOW_TAG);
        }
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        if (seekbar != null) {
            seekbar.setOnSeekBarChangeListener(listener);
        }
    }

    public void setSeekBarMax(int max) {
        if (seekbar != null) {
            maxProgress = max;
            seekbar.setMax(max);
        }
    }

    public void setSeekBarSecondaryProgress(int secondaryProgress) {
        if (seekbar != null) {
            seekbar.setSecondaryProgress(secondaryProgress);
        }
    }

    public void setSeekBarProgress(int progress) {
        if (seekbar != null) {
            seekbar.setProgress(progress);
        }
    }

    /**
     * Word dots need non-empty show_word, dot_type 1 and show_template 1; every other non-null
     * entry falls into the second group, and null or empty input does nothing.
     */
    public void setDotData(List<VideoDotListBean.InterActData> actDataList) {
        if (actDataList == null || actDataList.size() <= 0) {
            return;
        }

        ArrayList<VideoDotListBean.InterActData> monkeyDataList = new ArrayList<>();//猴子
        ArrayList<VideoDotListBean.InterActData> dirtyDataList = new ArrayList<>();//脏点
        int actDataListSize = actDataList.size();
        for (int i = 0; i < actDataListSize; i++) {
            VideoDotListBean.InterActData actData = actDataList.get(i);
            if (actData == null) {
                continue;
            }
            if (!TextUtils.isEmpty(actData.show_word) && actData.dot_type == 1 && actData.show_template == 1) {
                monkeyDataList.add(actData);
            } else {
                dirtyDataList.add(actData);
            }
        }
        if (seekbar != null) {
            // Word dots take priority: if any exist, only they reach the seekbar and get bubbles,
            // and the second group, minus entries with is_disney_video_dot 1, is used only when
            // there are none. Example: one word dot plus three others passes just the word dot.
            dirtyDataList = filterDisneyVideos(dirtyDataList);
            for (View bubble : bubbleList) {
                seekbarContainer.removeView(bubble);
            }
            bubbleList.clear();
            if (ObjectUtils.isNotEmpty(monkeyDataList)) {
                seekbar.setDotData(monkeyDataList);
                addBubbleView(monkeyDataList);
            } else if (ObjectUtils.isNotEmpty(dirtyDataList)) {
                seekbar.setDotData(dirtyDataList);
            }
        }
    }

    /**
     * Copies entries whose is_disney_video_dot is anything but 1, in order, into a new list,
     * leaving the input as it was.
     */
    private ArrayList<VideoDotListBean.InterActData> filterDisneyVideos(ArrayList<VideoDotListBean.InterActData> dirtyDataList) {
        ArrayList<VideoDotListBean.InterActData> dotList = new ArrayList<>();
        for (VideoDotListBean.InterActData actData : dirtyDataList) {
            if (actData.is_disney_video_dot != 1) {
                dotList.add(actData);
            }
        }
        return dotList;
    }

    /**
     * The time goes to the seekbar first, since the seekbar is what later reports where the
     * freshly added tip should show.
     */
    public void setLastPositionTime(long lastPositionTime) {
        if (seekbar != null) {
            seekbar.setLastPositionTime(lastPositionTime);
            setHideLastPositionTip();
            addLastPositionTip();
        }
    }

    /**
     * Null and empty-word entries are skipped without a placeholder, so bubble i matches dot i
     * only when every entry has a word, as setDotData ensures.
     */
    public void addBubbleView(List<VideoDotListBean.InterActData> dotDataList) {
        if (dotDataList != null && dotDataList.size() > 0) {
            int size = dotDataList.size();
            for (int i = 0; i < size; i++) {
                VideoDotListBean.InterActData dotData = dotDataList.get(i);
                if (dotData == null) {
                    continue;
                }
                String bubbleName = dotData.show_word;
                if (!TextUtils.isEmpty(bubbleName)) {
                    View currentView = LayoutInflater.from(mContext).inflate(R.layout.video_vp_monkey_dot_bubble_view, null);
                    // The word doubles as the cache key in showDotBubble and the match check in
                    // startMoBiDotAnimation.
                    currentView.setTag(bubbleName);
                    seekbarContainer.addView(currentView);
                    TextView tvDotBubbleContent = currentView.findViewById(R.id.tv_dot_monkey_bubble_content);
                    tvDotBubbleContent.setText(bubbleName);
                    currentView.setVisibility(View.GONE);
                    bubbleList.add(currentView);
                    // The click handler keeps this dot's record so it can seek to its start time.
                    currentView.setOnClickListener(new BubbleClick(this, dotData));
                }
            }
        }
    }

    public void setCurrentPosition(String time) {
        if (tvPosition != null) {
            tvPosition.setText(time);
        }
    }

    public void setCurrentMax(String time) {
        if (tvDuration != null) {
            tvDuration.setText(time);
        }
    }

    /**
     * Hides and detaches the tip; it stays referenced but is never re-added here, so only a new
     * setLastPositionTime brings a tip back.
     */
    public void setHideLastPositionTip() {
        if (lastPositionView == null || seekbarContainer == null) {
            return;
        }
        lastPositionView.setVisibility(View.GONE);
        seekbarContainer.removeView(lastPositionView);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only GONE clears the tip, whether this view or an ancestor changed; INVISIBLE keeps it.
        if (visibility == View.GONE) {
            setHideLastPositionTip();
        }
    }

    public void startMoBiDotAnimation(int index, VideoDotListBean.InterActData actData) {
        // Checks only this view's own visibility, not its ancestors'.
        if (this.getVisibility() == View.GONE) {
            return;
        }

        if (ObjectUtils.isEmpty(bubbleList) || bubbleList.size() <= index || actData == null || TextUtils.isEmpty(actData.show_word)) {
            return;
        }
        String dotName = actData.show_word;
        View currentView = bubbleList.get(index);
        // The tag check makes sure the bubble at this index belongs to the same word before
        // pulsing it.
        if (currentView != null && dotName.equals(currentView.getTag())) {
            // Null when showDotBubble never placed a bubble with this word; playAnimator then
            // measures the view itself.
            float[] wh = locationHashMap.get(currentView.getTag());
            playAnimator(currentView, wh);
        }

    }

    /**
     * Plays a bounce scale animation on the bubble, anchored at its bottom center.
     *
     * @param wh cached width and height of the bubble, measured again when null
     */
    private void playAnimator(View targetView, float[] wh) {
        float itemViewWidth, itemViewHeight;
        if (wh == null) {
            targetView.measure(0, 0);
            itemViewWidth = targetView.getMeasuredWidth();
            itemViewHeight = targetView.getMeasuredHeight();
        } else {
            itemViewWidth = wh[0];
            itemViewHeight = wh[1];
        }
        // A bottom-center pivot keeps the bubble anchored to its dot while it grows upward; a 60
        // by 30 bubble pivots at (30, 30).
        targetView.setPivotX(itemViewWidth / 2);
        targetView.setPivotY(itemViewHeight);
        // Scales to 120 percent and back within the 500 ms duration, and the selected background
        // shows for exactly that span.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(targetView, "scaleX", 1.0f, 1.2f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(targetView, "scaleY", 1.0f, 1.2f, 1.0f);
        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        scaleAnimatorSet.setDuration(500);
        scaleAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                targetView.setBackgroundResource(R.drawable.video_vp_dot_monkey_select_bg);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                targetView.setBackgroundResource(R.drawable.video_vp_dot_monkey_unselect_bg);
            }

        });
        scaleAnimatorSet.start();

        animatorSetList.add(scaleAnimatorSet);
    }

    public void stopAnimator(AnimatorSet animatorSet) {
        if (animatorSet != null) {
            // cancel runs before removeAllListeners so the end callback still fires and resets the
            // background to the unselected drawable.
            animatorSet.cancel();
            animatorSet.removeAllListeners();
        }
    }

    /**
     * Cancels every pulse started since the last clear and empties the list; an empty list is left
     * alone.
     */
    public void clearAnimator() {
        if (animatorSetList != null && animatorSetList.size() > 0) {
            for (AnimatorSet animatorSet : animatorSetList) {
                stopAnimator(animatorSet);
            }
            animatorSetList.clear();
        }
    }

    /**
     * Without a listener, bubble clicks do nothing, not even move the seekbar.
     */
    public void setSeekBarBubbleListener(OnSeekBarBubbleListener listener) {
        this.seekBarBubbleListener = listener;
    }

    /**
     * Receives the clicked dot's dot_start_time cast to int, after the seekbar has already been
     * set to it.
     */
    public interface OnSeekBarBubbleListener {
        void onProgressChanged(int position);
    }

    /*
     * Handles a click on a word bubble by passing the seek-and-notify body through AspectOnClick as an
     * around advice, then reporting the click to SensorsDataAutoTrackHelper. The static part built
     * once at class load describes onClick, and each call's join point is made from it.
     */
    static class BubbleClick implements View.OnClickListener {
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        /**
         * The container and dot record captured when the bubble was created.
         */
        final BookVpSeekBarBubbleMonkeyContainerView containerView;
        final VideoDotListBean.InterActData actData;

        static {
            ajc$preClinit();
        }

        BubbleClick(final BookVpSeekBarBubbleMonkeyContainerView containerView, final VideoDotListBean.InterActData actData) {
            this.containerView = containerView;
            this.actData = actData;
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("BookVpSeekBarBubbleMonkeyContainerView.java", BubbleClick.class);
            JoinPoint.StaticPart staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrora.publish.video.player.views.BookVpSeekBarBubbleMonkeyContainerView$BubbleClick", "android.view.View", "v", "", "void"), 244);
            ajc$tjp_0 = staticPart;
        }

        // Original click body: jump the seekbar to the dot and notify the listener
        static final void onClick_aroundBody0(BubbleClick listener, View view, JoinPoint joinPoint) {
            // Acts only when a listener is set: moves the seekbar to dot_start_time cast to int, then
            // passes the same value to the listener.
            if (listener.containerView.seekBarBubbleListener != null) {
                listener.containerView.setSeekBarProgress((int) listener.actData.dot_start_time);
                listener.containerView.seekBarBubbleListener.onProgressChanged((int) listener.actData.dot_start_time);
            }

        }

        @Override
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                AspectOnClick aspectOnClick = AspectOnClick.aspectOf();
                // The array order matches what OnClickClosure.run reads back: listener, view, join point.
                Object[] closureState = new Object[]{this, v, joinPoint};
                // The body runs only if the advice calls the closure's run; the tracking call below
                // happens either way unless the advice throws.
                aspectOnClick.aroundSetOnClick(new OnClickClosure(closureState).linkClosureAndJoinPoint(69648));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } catch (Throwable throwable) {
                // Throwables, checked ones included, leave onClick as they are rather than wrapped.
                throw rethrow(throwable);
            }
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /*
         * Holds the click listener, clicked view and join point in its state array, and on run passes them
         * back into the click body of BubbleClick, always returning null.
         */
        public static class OnClickClosure extends AroundClosure {
            public OnClickClosure(Object[] closureState) {
                super(closureState);
            }

            @Override
            public Object run(Object[] args) {
                // Invokes the original click body with the listener, clicked view and join point
                BubbleClick.onClick_aroundBody0((BubbleClick) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }
    }
}
