/*
 * A bottom drawer that inflates one of three layouts into itself: a web page with feedback,
 * wrong-question and retake buttons; a plain two-button bar; or a collapsible result panel with a
 * title, statistics and two buttons. Callers pick a layout by calling showSingleDrawer, easyDrawer
 * or showMultiDrawer, which bind the texts and store a listener. Every click passes through
 * onClick, which hands an OnClickClosure to the AspectOnClick around advice; the closure calls
 * handleClick, which maps the view id to a listener callback. slideDownFun and slideUpFun animate
 * the multi layout's height between a measured full height and 30% of it.
 */
package com.garrora.publish.course.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.CommonDoubleActionListener;
import com.garrora.publish.common.views.CommonFiveActionListener;
import com.garrora.publish.common.views.dsweb.BookWebView;
import com.garrora.publish.common.web.utils.DsWebViewSettingUtil;
import com.garrora.publish.course.R;
import com.garrora.publish.framework.utils.FontUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FeedbackDrawerView extends ConstraintLayout implements View.OnClickListener  {
    /**
     * Static join point for onClick, built once in the static initializer and reused to make the
     * join point of every click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    private final String TAG = this.getClass().getSimpleName() ;

    private CommonDoubleActionListener actionDoubleListener;
    private CommonFiveActionListener   actionFiveListen ;

    //单文本内容
    private View bottomLayout ;
    /**
     * Buttons of the single layout; they stay null until showSingleDrawer runs, which is why
     * setButtonUnclick checks them.
     */
    private TextView feedbackWrong, feedbackWrongQustion, photoOnceAgain;
    private MultipleStatusView statusFeedBack;
    private BookWebView webFeedBack;
    private DsWebViewSettingUtil webViewSettingUtil;

    //拉伸
    private float               highHeight;
    /**
     * Both heights stay 0 until the first slideDownFun measures the drawer; highHeight is then its
     * full height and lowHeight 30% of it, so a 1000 px drawer collapses to 300 px.
     */
    private float               lowHeight;
    private ImageView           questionMark;
    private ImageView            slideUp;
    private ImageView           slideDown;
    private TextView            yourAnswerResult;
    private TextView            answerCorrectRate;
    private TextView            answerNumber;
    private TextView            answerRightNumber;
    private TextView            photoAnotherPage;
    private TextView            watchAnswer;

    private View mSingleDrawer ;

    public FeedbackDrawerView(Context context) {
        super(context);
    }

    public FeedbackDrawerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedbackDrawerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View mDrawerDown ;
    private View mMultiDrawer ;

    /**
     * Collapses the multi layout and needs showMultiDrawer to have run first, since it uses the
     * arrows and title bound there. On the first call the current height is taken as full, e.g.
     * 800 px gives a low height of 240 px. If the drawer is already below full height, whether
     * collapsed or mid-animation, the call returns, so repeated taps do not restart the animation.
     * The arrows and question mark change at once, not when the 200 ms animation ends.
     */
    public void slideDownFun() {
        if(highHeight == 0){
            highHeight = mMultiDrawer.getHeight();
            lowHeight = highHeight * 0.3f;
        }
        if( mMultiDrawer.getHeight() < highHeight) return;
        startValAnim( highHeight , lowHeight, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float curValue = (float) animator.getAnimatedValue();
                // The cast needs the drawer's layout params to be ConstraintLayout ones; each
                // frame's float is truncated to whole pixels.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mMultiDrawer.getLayoutParams();
                layoutParams.height = (int)curValue ;
                mMultiDrawer.setLayoutParams(layoutParams) ;
            }
        });
        slideUp.setVisibility(VISIBLE);
        slideDown.setVisibility(GONE);
        questionMark.setVisibility(INVISIBLE);
        // Tapping the title is disabled while collapsed and turned back on by slideUpFun.
        yourAnswerResult.setClickable(false);
    }

    public void slideUpFun() {
        // Until slideDownFun has measured, lowHeight is 0, so any drawer with a positive height
        // returns here. It also returns while the height is still above the low height, e.g.
        // mid-collapse.
        if( mMultiDrawer.getHeight() > lowHeight) return;
        startValAnim(lowHeight , highHeight , new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float curValue = (float) animator.getAnimatedValue();
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mMultiDrawer.getLayoutParams();
                layoutParams.height = (int)curValue ;
                mMultiDrawer.setLayoutParams(layoutParams) ;
            }
        });
        slideUp.setVisibility(GONE);
        slideDown.setVisibility(VISIBLE);
        questionMark.setVisibility(VISIBLE);
        yourAnswerResult.setClickable(true);
    }

    public float getLowHeight() {
        // Falls back to 200 before the first collapse has measured the drawer.
        return lowHeight == 0 ? 200 : lowHeight;
    }

    public boolean getViewStatus() {
        // True when the drawer is at or above full height, i.e. expanded. Before the first
        // slideDownFun, highHeight is 0, so any height reports true.
        return ((mMultiDrawer.getHeight() <  highHeight) ? false : true);
    }

    private void startValAnim( float mStartValue, float mEndValue ,  ValueAnimator.AnimatorUpdateListener animatorUpdateListener ){
        // Runs a 200 ms float animation from start to end and feeds each frame to the given
        // listener, which resizes the drawer; no end callback is attached.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(mStartValue, mEndValue);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(animatorUpdateListener);
        valueAnimator.start();
    }

    /**
     * 有url的样式
     */
    public final void  showSingleDrawer(Activity activity , String url , int height , CommonDoubleActionListener listener){
        // Inflates only on the first call; later calls re-bind the views and listener to the
        // existing layout and load the new page.
        if( mSingleDrawer == null){
            // View.inflate with a root attaches the layout to this view and returns the root, so
            // mSingleDrawer is this view itself.
            mSingleDrawer = View.inflate(getContext(), R.layout.course_dialog_feedback_drawer_single , this) ;
        }
        statusFeedBack = mSingleDrawer.findViewById(R.id.sv_feedback);
        bottomLayout = mSingleDrawer.findViewById(R.id.bottomLayout);
        bottomLayout.setVisibility( View.VISIBLE);
        feedbackWrong = mSingleDrawer.findViewById(R.id.feedbackBtn);
        feedbackWrong.setOnClickListener(this);
        feedbackWrongQustion = mSingleDrawer.findViewById(R.id.wrongQustionBtn);//反馈题目
        feedbackWrongQustion.setOnClickListener(this);
        photoOnceAgain = mSingleDrawer.findViewById(R.id.retake);//再拍
        photoOnceAgain.setOnClickListener(this);
        actionDoubleListener = listener ;

        // Gives the status view that wraps the page the caller's height in pixels; the cast
        // requires its parent to be a ConstraintLayout.
        LayoutParams layoutParams = (LayoutParams) statusFeedBack.getLayoutParams();
        layoutParams.height = height ;
        statusFeedBack.setLayoutParams(layoutParams);

        webViewSettingUtil = new DsWebViewSettingUtil.Builder()
                .setUrl(url)
                .setContext(activity)
                .setStatusView(statusFeedBack).build();
        if(webViewSettingUtil!=null) {
            webFeedBack = webViewSettingUtil.initWebView(0);
        }
        // Loading is shown right after the web view is set up with this status view passed to the
        // builder.
        statusFeedBack.showLoading();
    }

    /**
     * 简略样式无title
     */
    public final void   easyDrawer(String left , String right , CommonDoubleActionListener listener){
        // Shares mMultiDrawer with showMultiDrawer, so whichever of the two runs first decides
        // which layout is inflated. Later calls only rebind texts and listener, and mMultiDrawer
        // is this view, since inflate with a root returns the root.
        if(mMultiDrawer == null)
            mMultiDrawer = View.inflate(getContext(), R.layout.common_view_feedback_drawer_easy, this);
        photoAnotherPage  = (TextView) mMultiDrawer.findViewById(R.id.photo_another_page);
        photoAnotherPage.setTypeface(FontUtils.getTypefaceForDefault());
        photoAnotherPage.setText(left);
        photoAnotherPage.setOnClickListener(this);
        watchAnswer       = (TextView) mMultiDrawer.findViewById(R.id.watch_answer);
        watchAnswer.setTypeface(FontUtils.getTypefaceForDefault());
        watchAnswer.setText(  right);
        watchAnswer.setOnClickListener(this);
        // Through this listener the left button reports onClickLeft and the right button
        // onClickRight.
        actionDoubleListener = listener ;
        actionFiveListen = null ;
    }

    /**
     * 有title和拉伸动画
     */
    public final void  showMultiDrawer(String strTopLeft, String strCenter,String strCenterLeft ,
                                        String strCenterRight , String left , String right ,  CommonFiveActionListener listener){

        // Inflates only on the first call, and mMultiDrawer becomes this view, whose height the
        // slide methods animate.
        if(mMultiDrawer == null)
            mMultiDrawer = View.inflate(getContext(), R.layout.common_view_feedback_drawer_multi, this);
        mDrawerDown=   mMultiDrawer.findViewById(R.id.drawer_down);
        yourAnswerResult=(TextView)  mMultiDrawer.findViewById(R.id.your_answer_result);
        yourAnswerResult.setTypeface(FontUtils.getTypefaceForDefault());
        yourAnswerResult.setText( strTopLeft );
        yourAnswerResult.setOnClickListener(this);

        questionMark =  (ImageView)  mMultiDrawer.findViewById(R.id.question_mark);
        questionMark.setOnClickListener(this);
        slideDown    = (ImageView)  mMultiDrawer.findViewById(R.id.slide_down);
        slideDown.setOnClickListener(this);
        slideUp      = (ImageView)  mMultiDrawer.findViewById(R.id.slide_up);
        slideUp.setOnClickListener(this);
        answerCorrectRate   = (TextView) mMultiDrawer.findViewById(R.id.answer_corret_rate);
        answerCorrectRate.setTypeface(FontUtils.getTypefaceForBold());
        answerCorrectRate.setText( strCenter );
        answerNumber        = (TextView) mMultiDrawer.findViewById(R.id.answer_number);
        answerNumber.setTypeface(FontUtils.getTypefaceForDefault());
        answerNumber.setText( strCenterLeft );

        answerRightNumber   = (TextView) mMultiDrawer.findViewById(R.id.answer_right_number);
        answerRightNumber.setTypeface(FontUtils.getTypefaceForDefault());
        answerRightNumber.setText( strCenterRight );
        photoAnotherPage  = (TextView) mMultiDrawer.findViewById(R.id.photo_another_page);
        photoAnotherPage.setTypeface(FontUtils.getTypefaceForDefault());
        photoAnotherPage.setText(left);
        photoAnotherPage.setOnClickListener(this);
        watchAnswer       = (TextView) mMultiDrawer.findViewById(R.id.watch_answer);
        watchAnswer.setTypeface(FontUtils.getTypefaceForDefault());
        watchAnswer.setText(right);
        watchAnswer.setOnClickListener(this);
        // Only the five-action listener is set here; handleClick sends photo_another_page and
        // watch_answer to it whenever it is set.
        actionFiveListen = listener ;
    }

    @Override
    public void onClick(View view) {
        try {
            // Builds this click's join point and gives the AspectOnClick advice a closure holding
            // this view, the clicked view and that join point. handleClick runs only when the
            // advice proceeds through the closure; the click is then reported to SensorsData
            // tracking.
            AspectOnClick.aspectOf().aroundSetOnClick(new OnClickClosure(new Object[]{this, view, Factory.makeJP(onClickJoinPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Maps the clicked view's id to a callback. feedbackBtn and photo_another_page both call
     * onClickLeft, and retake and watch_answer both call onClickRight, on actionDoubleListener;
     * photo_another_page and watch_answer use actionFiveListen instead when it is set.
     * The question mark and result title both call onClickTop on actionFiveListen. A null listener
     * or an unknown id makes the click a no-op.
     */
    static final void handleClick(FeedbackDrawerView feedbackDrawerView, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.feedbackBtn) {
            if (feedbackDrawerView.actionDoubleListener != null) {
                feedbackDrawerView.actionDoubleListener.onClickLeft(feedbackDrawerView);
            }
        } else if (view.getId() == R.id.wrongQustionBtn) {
            if (feedbackDrawerView.actionDoubleListener != null) {
                // The wrong-question button reports without passing the view, unlike the other
                // callbacks.
                feedbackDrawerView.actionDoubleListener.onQuestionClick();
            }
        } else if (view.getId() == R.id.retake) {
            if (feedbackDrawerView.actionDoubleListener != null) {
                feedbackDrawerView.actionDoubleListener.onClickRight(feedbackDrawerView);
            }
        } else if (view.getId() == R.id.slide_down) {
            if (feedbackDrawerView.actionFiveListen != null) {
                feedbackDrawerView.actionFiveListen.onClickDown(feedbackDrawerView);
            }
        } else if (view.getId() == R.id.slide_up) {
            if (feedbackDrawerView.actionFiveListen != null) {
                feedbackDrawerView.actionFiveListen.onClickUp(feedbackDrawerView);
            }
        } else if (view.getId() == R.id.question_mark) {
            if (feedbackDrawerView.actionFiveListen != null) {
                feedbackDrawerView.actionFiveListen.onClickTop(feedbackDrawerView);
            }
        } else if (view.getId() == R.id.your_answer_result) {
            if (feedbackDrawerView.actionFiveListen != null) {
                feedbackDrawerView.actionFiveListen.onClickTop(feedbackDrawerView);
            }
        } else if (view.getId() == R.id.photo_another_page) {
            if (feedbackDrawerView.actionFiveListen != null) {
                feedbackDrawerView.actionFiveListen.onClickLeft(feedbackDrawerView);
            } else if (feedbackDrawerView.actionDoubleListener != null) {
                feedbackDrawerView.actionDoubleListener.onClickLeft(feedbackDrawerView);
            }
        } else if (view.getId() == R.id.watch_answer && feedbackDrawerView.actionFiveListen != null) {
            feedbackDrawerView.actionFiveListen.onClickRight(feedbackDrawerView);
        } else if (view.getId() == R.id.watch_answer && feedbackDrawerView.actionDoubleListener != null) {
            feedbackDrawerView.actionDoubleListener.onClickRight(feedbackDrawerView);
        }
    }

    private static void initJoinPoints() {
        // Describes onClick by its declaring class, parameter type and return type; runs from the
        // static initializer, so the part exists before any click.
        Factory factory = new Factory("FeedbackDrawerView.java", FeedbackDrawerView.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrora.publish.course.widget.FeedbackDrawerView", "android.view.View", "v", "", "void"), 256);
    }



    /*
    解决多次点击
     */
    public void setButtonUnclick(){
        // Disables the feedback and retake buttons for 4000 ms; the wrong-question button is not
        // included. Fields still null because showSingleDrawer never ran are skipped.
        if(feedbackWrong != null){
            feedbackWrong.setClickable(false);
        }

        if(photoOnceAgain != null){
            photoOnceAgain.setClickable(false);
        }

        // new Handler() binds to the calling thread's looper, so this must be called on a looper
        // thread such as the main thread, where the re-enable then also runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (feedbackWrong != null) {
                    feedbackWrong.setClickable(true);
                }
                if (photoOnceAgain != null) {
                    photoOnceAgain.setClickable(true);
                }
            }
        }, 1000*4);

    }

    // Rethrows any throwable from the woven advice without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Runs once at class load so onClickJoinPoint is ready before any onClick.
        initJoinPoints();
    }

}
