/*
 * Shows a side panel listing video definitions that slides in from the right, and reports the
 * user's choice to a listener. setData fills the adapter and records the pre-selected index. It
 * then waits for layout to measure the panel width and parks the panel off-screen by that width.
 * Until that width is known, setAllVisibilityShow only toggles visibility without animating. Item
 * taps go through clickDefinitionItem to onDefinitionChange, while taps on the outer layout go
 * through the click aspect into handleClick and onScreenClick.
 */
package com.garrora.publish.video.player.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.AnimationUtil;
import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.adapter.BookVideoDefinitionAdapter;
import com.garrora.publish.video.player.bean.BookDefinitionBean;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 视频清晰度
 */
public class BookVpDefinitionView extends ConstraintLayout implements View.OnClickListener {

    // join point description of onClick for the click aspect
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        initStaticParts();
    }

    /**
     * Builds the static description of onClick's execution once, when the class loads; onClick
     * hands it to Factory.makeJP on every click.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("BookVpDefinitionView.java", BookVpDefinitionView.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrora.publish.video.player.views.BookVpDefinitionView",
                        "android.view.View", "v", "", "void"), 222);
    }

    private final String TAG = getClass().getSimpleName();

    // context
    private Context mContext;
    // all view
    private ConstraintLayout allViewLayout;
    // definition list view
    private RelativeLayout definitionRvLayout;
    // definition list recycler view
    private RecyclerView definitionRecyclerView;
    // RecyclerView adapter
    private BookVideoDefinitionAdapter definitionAdapter;
    // animation listener
    private AnimatorListenerAdapter animatorListenerAdapter;
    // 视频清晰度列表
    private List<BookDefinitionBean> mdefinitionItems;
    // 当前定义索引
    private int mDefinitionIndex = 0;
    // 动画的宽度
    private float animationWidth = -1;
    // 业务类型
    private int businessType = 0;

    /**
     * All three constructors store the context and inflate the layout at once, so the adapter
     * exists before setData or setBusinessType can be called.
     */
    public BookVpDefinitionView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public BookVpDefinitionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public BookVpDefinitionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }

    /**
     * Null or empty input is ignored and any earlier list is kept. The list is stored by
     * reference, so release later clears the caller's list as well.
     */
    public void setData(List<? extends BookDefinitionBean> definitionItemBeans) {
        if (definitionItemBeans == null || definitionItemBeans.isEmpty()) {
            return;
        }
        this.mdefinitionItems = (List<BookDefinitionBean>) definitionItemBeans;
        mDefinitionIndex = getSelectedIndex();
        definitionAdapter.setNewData(mdefinitionItems);
        // Each call registers another layout listener, and each one removes itself only after it
        // measures a positive width.
        initAnimation();
    }

    private void initView() {
        // Inflates into this view itself. The outer layout receives clicks, and the list panel is
        // the part that slides.
        View.inflate(mContext, R.layout.video_vp_definition_view, this);
        allViewLayout = findViewById(R.id.control_definition_cl);
        allViewLayout.setOnClickListener(this);
        definitionRvLayout = findViewById(R.id.control_definition_list_cl);
        definitionRecyclerView = findViewById(R.id.control_view_bottom_definition_list_rv);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // mdefinitionItems is still null here because initView runs from the constructor; the data
        // arrives later through setNewData.
        definitionAdapter = new BookVideoDefinitionAdapter(mdefinitionItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        definitionRecyclerView.setLayoutManager(layoutManager);
        definitionAdapter.bindToRecyclerView(definitionRecyclerView);
        definitionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position is used directly as an index into mdefinitionItems.
                clickDefinitionItem(position);
            }
        });
    }

    /**
     * animationWidth stays -1 until a layout pass reports a positive panel width, and
     * setAllVisibilityShow reads that -1 as not measured yet.
     */
    private void initAnimation() {
        BookLogger.d(TAG, "initAnimation");
        // 获取侧滑栏宽度,展开动画的宽度和收起动画的宽度
        ViewTreeObserver viewTreeObserver = definitionRvLayout.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (definitionRvLayout != null) {
                        animationWidth = definitionRvLayout.getWidth();
                        BookLogger.d(TAG, "initAnimation---H---animationWidth== " + animationWidth);
                        if (animationWidth > 0) {
                            definitionRvLayout.setTranslationX(animationWidth);
                            // The listener is removed only after a positive width, so earlier
                            // passes with zero width keep it listening.
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            });
        }
    }

    /**
     * Tapping the current item leaves the adapter and index alone, but the callback still fires
     * with selectedIsCurrent true. Example: with index 1 selected, a tap on 2 moves the highlight
     * and the callback gets item 2 and false. A second tap on 2 gets item 2 and true.
     */
    private void clickDefinitionItem(int position) {
        BookLogger.d("清晰度切换", "position = " + position);
        boolean selectedIsCurrent = false;
        if (mDefinitionIndex == position) {
            // 选中的当前，不重复切换
            selectedIsCurrent = true;
        }
        if (!selectedIsCurrent) {
            // 没选择当前项，更新布局界面
            if (definitionAdapter != null) {
                definitionAdapter.updateSelected(position);
            }
            mDefinitionIndex = position;
        } else {
            BookLogger.i("清晰度切换", "点击已选中--position = " + position);
        }
        // The callback fires only when data is present, and position is used unchecked as an
        // index.
        if (mdefinitionItems != null && !mdefinitionItems.isEmpty()) {
            BookLogger.d("清晰度切换", "清晰度切换为:" + mdefinitionItems.get(position).getDefinitionName());
            // 回调清晰度切换
            if (mOnDefinitionViewClickListener != null) {
                mOnDefinitionViewClickListener.onDefinitionChange(mdefinitionItems.get(mDefinitionIndex), selectedIsCurrent);
            }
        }
    }

    /**
     * Before the width is measured the whole view is simply made visible or invisible. Afterwards,
     * showing makes the view visible first, then calls trainsAnimation with animationWidth,
     * -animationWidth and 250L. Hiding passes 0 and animationWidth plus the end listener, so the
     * view goes invisible only when that animation ends.
     */
    public void setAllVisibilityShow(boolean isShow) {
        BookLogger.d(TAG, "setAllVisibilityShow== " + isShow);
        if (animationWidth != -1) {
            if (definitionRvLayout != null) {
                // The end listener is created once, on first use, and reused for every hide.
                if (animatorListenerAdapter == null) {
                    initAnimationListener();
                }
                BookLogger.d(TAG, "definitionRvLayout.getTranslationX()==" + definitionRvLayout.getTranslationX());
                BookLogger.d(TAG, "animationWidth==" + animationWidth);
                if (isShow) {
                    // to list Show
                    setVisibility(VISIBLE);
                    AnimationUtil.trainsAnimation(definitionRvLayout, animationWidth, -animationWidth, 250L);
                } else {
                    // 清晰度列表动画关闭，整个执行动画结束对整体View不可见
                    AnimationUtil.trainsAnimation(definitionRvLayout, 0.0F, animationWidth, 250L, animatorListenerAdapter);
                }
            }
        } else {
            setVisibility(isShow ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Returns the name of the first item flagged selected, or an empty string when there is no
     * data or no item is selected.
     */
    public String getDefinitionName() {
        if (mdefinitionItems != null && mdefinitionItems.size() > 0) {
            for (int i = 0; i < mdefinitionItems.size(); i++) {
                BookDefinitionBean definitionItem = mdefinitionItems.get(i);
                if (definitionItem.isSelected()) {
                    return definitionItem.getDefinitionName();
                }
            }
        }
        return "";
    }

    /**
     * Falls back to 0 both for no data and for no selection, which looks the same as item 0 being
     * selected.
     */
    public int getSelectedIndex() {
        if (mdefinitionItems != null && mdefinitionItems.size() > 0) {
            for (int i = 0; i < mdefinitionItems.size(); i++) {
                if (mdefinitionItems.get(i).isSelected()) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Used only by the hide animation, so the whole view turns invisible after the panel has slid
     * out.
     */
    private void initAnimationListener() {
        animatorListenerAdapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                BookLogger.d(TAG, "initAnimationListener--onAnimationEnd");
                setVisibility(INVISIBLE);
            }
        };
    }


    private OnDefinitionViewClickListener mOnDefinitionViewClickListener;

    public void setOnDefinitionClickListener( OnDefinitionViewClickListener listener) {
        this.mOnDefinitionViewClickListener = listener;
    }

    /**
     * onScreenClick fires for taps on the outer layout, and onDefinitionChange fires for taps on
     * list items.
     */
    public interface OnDefinitionViewClickListener {

        void onScreenClick();

        void onDefinitionChange(BookDefinitionBean definitionItem, boolean selectedIsCurrent);

    }

    // actual click handling, run by the click aspect through BookVpDefinitionViewClickClosure
    static final void handleClick(BookVpDefinitionView definitionView, View clickedView, JoinPoint joinPoint) {
        // Only the outer layout is registered with this listener, and the id check keeps any other
        // view from triggering onScreenClick.
        if (clickedView.getId() == R.id.control_definition_cl) {
            if (definitionView.mOnDefinitionViewClickListener != null) {
                definitionView.mOnDefinitionViewClickListener.onScreenClick();
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // route the click through the click aspect, then report it to the tracker
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            // handleClick runs only through the closure passed to the aspect, and the tracker call
            // comes after the aspect call returns.
            AspectOnClick aspectOnClick = AspectOnClick.aspectOf();
            // The order matters: BookVpDefinitionViewClickClosure.run reads index 0 as this view,
            // 1 as the clicked view and 2 as the join point.
            Object[] closureState = {this, v, joinPoint};
            aspectOnClick.aroundSetOnClick(new BookVpDefinitionViewClickClosure(closureState).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable throwable) {
            // Checked throwables from the aspect are thrown on unchanged rather than wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Clearing in place also empties the list that was passed to setData, since it is the same
     * object. The adapter and the child views are left as they are.
     */
    public void release() {
        if (mdefinitionItems != null) {
            mdefinitionItems.clear();
            mdefinitionItems = null;
        }
        if (mOnDefinitionViewClickListener != null) {
            mOnDefinitionViewClickListener = null;
        }
        mContext = null;
    }

    public void setBusinessType(int businessType) {
        // The value is stored, then forwarded to the adapter, and the whole list is redrawn so the
        // change shows at once.
        this.businessType = businessType;
        if (definitionAdapter != null) {
            definitionAdapter.setBusinessType(businessType);
            definitionAdapter.notifyDataSetChanged();
        }
    }

    // rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic casts are erased at runtime, so any throwable, checked or not, is thrown as is.
        // The RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
