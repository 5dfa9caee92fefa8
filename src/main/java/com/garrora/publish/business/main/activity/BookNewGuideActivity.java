/*
 * Shows a three-page swipeable guide in a ViewPager, then sends the user on to another page.
 * onPrepareIntent saves the task code, the next route and all extras from the launching intent.
 * onViewCreate inflates the pages, sets the adapter and wires the skip and "experience now"
 * buttons. Both buttons use nested listeners that pass through the AspectOnClick aspect into
 * static handleClick methods, which report the guide as shown through the presenter and call
 * finish. The overridden finish navigates with ARouter before closing, and viewPagerPosition
 * carries the current 1-based page number into the skip tracking.
 */
package com.garrora.publish.business.main.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.adapter.BookNewGuideViewPagerAdapter;
import com.garrora.publish.business.main.contact.BookNewGuideContract;
import com.garrora.publish.business.main.track.MainTrack;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/BookNewGuideActivity")
@Deprecated
public class BookNewGuideActivity extends BaseActivity<BookNewGuideActivityPresenter> implements BookNewGuideContract.View {

    private ViewPager newGuideViewPager;

    private List<View> newGuideViewList;

    private TextView newGuideSkip;

    private String mContinueJumpNextPage;

    private Bundle mExtras;

    /**
     * Defaults to -1, which lets finish navigate onward; any value of 0 or above makes finish
     * close without navigating.
     */
    private int mContinueJumpNextTaskCode = -1;

    /**
     * A 1-based page number that starts at 1 for the first page before any page is selected; it is
     * read by the skip tracking.
     */
    int viewPagerPosition = 1;

    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        if (intent != null){
            mContinueJumpNextTaskCode = intent.getIntExtra("CONTINUE_JUMP_NEXT_TASK", -1);
            mContinueJumpNextPage = intent.getStringExtra("CONTINUE_JUMP_NEXT_PAGE");
            // getExtras is null when the intent has no extras, and this value is passed to
            // ARouter's with call as it stands.
            mExtras = intent.getExtras();
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.main_new_guide;
    }

    @Override
    protected BookNewGuideActivityPresenter getPresenter() {
        return new BookNewGuideActivityPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainTrack.pvNewguideBlankBlankTrack();
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        // initView must run first because it builds newGuideViewList, which the adapter and
        // initClickEvent both read.
        initView();
        initViewPagerAdapter();
        initClickEvent();
    }

    private void initClickEvent() {
        newGuideSkip = findViewById(R.id.new_guide_skip);
        newGuideSkip.setOnClickListener(new SkipClickListener(this));
        if (newGuideViewList!=null && newGuideViewList.size()>0){
            // The "experience now" button is looked up in the last page, here index 2 of 3, the
            // main_new_guide_fourth layout; the size check skips this when there are no pages.
            newGuideViewList.get(newGuideViewList.size() - 1).findViewById(R.id.new_guide_fourth_experience_now).setOnClickListener(new ExperienceClickListener(this));
        }
    }

    private void initViewPagerAdapter() {
        BookNewGuideViewPagerAdapter adapter = new BookNewGuideViewPagerAdapter(newGuideViewList);
        newGuideViewPager.setAdapter(adapter);
    }

    /**
     * 初始化View
     *      用于ViewPager展示引导页面列表
     */
    private void initView() {
        newGuideViewPager = findViewById(R.id.new_guide_view_pager);
        newGuideViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Converts the 0-based position to the 1-based viewPagerPosition; selecting
                // position 2 stores 3.
                viewPagerPosition = position + 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        newGuideViewList = new ArrayList<>();
        newGuideViewList.add(getView(R.layout.main_new_guide_first));
        newGuideViewList.add(getView(R.layout.main_new_guide_second));
        newGuideViewList.add(getView(R.layout.main_new_guide_fourth));
    }

    private View getView(int layoutId) {
        // Inflated with no parent, so the page is not attached here and the adapter can add it to
        // the ViewPager later.
        return LayoutInflater.from(this).inflate(layoutId,null);
    }

    @Override
    public void finish() {
        // With no task code, navigation goes to mContinueJumpNextPage when it is non-empty and to
        // "/app/MainActivity" otherwise, forwarding the launch extras; navigation starts before
        // super.finish closes this screen.
        if (mContinueJumpNextTaskCode <= -1) {
            if (!TextUtils.isEmpty(mContinueJumpNextPage)) {
                ARouter.getInstance().build(mContinueJumpNextPage).with(mExtras).navigation();
            } else {
                ARouter.getInstance().build("/app/MainActivity").with(mExtras).navigation();
            }
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (newGuideViewList != null){
            // Emptied before super.onDestroy, so the activity keeps no page views after it is
            // destroyed.
            newGuideViewList.clear();
        }
        super.onDestroy();
    }

    //跳过 引导页立即进入item
    static class SkipClickListener implements View.OnClickListener {

        /**
         * Set by the static initializer before any listener instance exists.
         */
        private static JoinPoint.StaticPart onClickStaticPart = null;

        static {
            initStaticParts();
        }

        /**
         * The listener keeps a reference to the activity it was made for; as a static nested class
         * it captures nothing else.
         */
        final BookNewGuideActivity activity;

        SkipClickListener(final BookNewGuideActivity activity){
            this.activity = activity;
        }

        // Static join point describing the onClick execution, handed to AspectOnClick
        private static void initStaticParts() {
            Factory factory = new Factory("BookNewGuideActivity.java", SkipClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                            "com.garrora.publish.business.main.activity.BookNewGuideActivity$SkipClickListener",
                            "android.view.View", "v", "", "void"), 78);
        }

        /**
         * Marks the guide as shown, tracks the close with the current page as a string ("2" on the
         * second page), then calls finish, which also performs the onward navigation.
         */
        static final void handleClick(SkipClickListener listener, View v, JoinPoint point) {
            listener.activity.mPresenter.uploadHaveShownNewGuide();
            MainTrack.pvNewGuideBlankCloseTrack(String.valueOf(listener.activity.viewPagerPosition));
            listener.activity.finish();
        }

        // The click is routed through the AspectOnClick aspect, which runs handleClick
        @Override
        public void onClick(View v) {
            try {
                JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
                AspectOnClick click = AspectOnClick.aspectOf();
                // The order {this, v, point} must match the indices SkipClickClosure.run casts
                // from.
                Object[] args = {this, v, point};
                click.aroundSetOnClick(new SkipClickClosure(args).linkClosureAndJoinPoint(69648));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } catch (Throwable thrown) {
                // Rethrows any throwable from the aspect unchanged; the tracking call above is
                // skipped in that case.
                throw sneakyThrow(thrown);
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Erasure makes the cast a no-op, so checked throwables escape onClick undeclared.
            throw (T) thrown;
        }
    }

    static class ExperienceClickListener implements View.OnClickListener {

        private static JoinPoint.StaticPart onClickStaticPart = null;

        static {
            initStaticParts();
        }

        final BookNewGuideActivity activity;

        ExperienceClickListener(final BookNewGuideActivity activity){
            this.activity = activity;
        }

        // Static join point describing the onClick execution, handed to AspectOnClick
        private static void initStaticParts() {
            Factory factory = new Factory("BookNewGuideActivity.java", ExperienceClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                            "com.garrora.publish.business.main.activity.BookNewGuideActivity$ExperienceClickListener",
                            "android.view.View", "v", "", "void"), 87);
        }

        /**
         * Same flow as the skip button but without the close tracking.
         */
        static final void handleClick(ExperienceClickListener listener, View v, JoinPoint point) {
            listener.activity.mPresenter.uploadHaveShownNewGuide();
            listener.activity.finish();
        }

        // The click is routed through the AspectOnClick aspect, which runs handleClick
        @Override
        public void onClick(View v) {
            try {
                JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
                AspectOnClick click = AspectOnClick.aspectOf();
                // The order {this, v, point} must match the indices ExperienceClickClosure.run
                // casts from.
                Object[] args = {this, v, point};
                click.aroundSetOnClick(new ExperienceClickClosure(args).linkClosureAndJoinPoint(69648));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Rethrows the original throwable unwrapped, whatever its checked status.
            throw (T) thrown;
        }
    }
}
