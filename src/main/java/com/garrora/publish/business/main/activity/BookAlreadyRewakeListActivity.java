/*
 * Activated-items screen with two tabs, activated books and activated benefits, each a fragment
 * page in a view pager. Tabs get custom title views after the pager is linked. Selecting a tab
 * bolds its title, moves the pager without animation, and records the choice in currentPosition
 * and a tracking event. Clicks go through AspectJ: onClick builds a join point and a closure and
 * hands them to AspectOnClick's around advice, and the closure ends in onClick_aroundBody0, where
 * the close icon finishes the screen. The presenter's data callbacks are accepted but do nothing
 * here.
 */
package com.garrora.publish.business.main.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.adapter.BookAlreadyRewakeAdapter;
import com.garrora.publish.business.main.adapter.MyRewakeTabViewPagerAdapter;
import com.garrora.publish.business.main.bean.BookAlreadyRewakeCourseResultBean;
import com.garrora.publish.business.main.bean.BookMyActiveInterestListBean;
import com.garrora.publish.business.main.bean.RewakeCourseBean;
import com.garrora.publish.business.main.contact.BookAlreadyRewakeContract;
import com.garrora.publish.business.main.track.MainTrack;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.IScrollViewPager;
import com.garrora.publish.framework.logger.BookLogger;

import java.util.LinkedList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

/*
 * 已激活列表activity
 * */
@Route(path = "/user/BookAlreadyRewakeActivity")
public class BookAlreadyRewakeListActivity extends BaseActivity<BookAlreadyRewakeListActivityPresenter>
        implements BookAlreadyRewakeContract.View, View.OnClickListener, TabLayout.BaseOnTabSelectedListener {
    /**
     * Static join point describing onClick. ajc$preClinit fills it once, from the static block,
     * before any click reaches onClick.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private final String TAG = getClass().getSimpleName();
    RecyclerView recyclerView;

    private BookAlreadyRewakeAdapter adapter;
    private List<RewakeCourseBean> rewakeCourseBeanList = new LinkedList<>();
    private MultipleStatusView statusView;

    private int currentPage = 1;
    private final int LIMIT = 10;
    private SmartRefreshLayout alreadyRewakeListRefreshLayout;
    private ClassicsFooter alreadyRewakeListFooterLottieView;
    private ImageView already_rewake_close_iv;
    private TabLayout mRewakeTabLayout;
    private IScrollViewPager mRewakeViewPager;
    private MyRewakeTabViewPagerAdapter mAdapter;
    /**
     * Tab titles by position: index 0 is books and index 1 is benefits, matching the two tabs set
     * up in onViewCreate.
     */
    private final String[] mTileName = new String[]{"已激活图书", "已激活权益"};
    private View titleLayoutView;
    /**
     * Index of the tab chosen last, always 0 or 1. Any other index is stored as 0.
     */
    private int currentPosition = 0;

    static {
        ajc$preClinit();
    }

    // AspectJ join point for onClick
    private static void ajc$preClinit() {
        // The factory and the signature it builds describe onClick on this class, taking one View
        // named v and returning void.
        Factory factory = new Factory("BookAlreadyRewakeListActivity.java", BookAlreadyRewakeListActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.garrora.publish.business.main.activity.BookAlreadyRewakeListActivity", "android.view.View", "v", "",
                        "void"), 70);
    }

    @Override
    protected int getLayout() {
        return R.layout.main_activity_already_rewake_list;
    }

    @Override
    protected BookAlreadyRewakeListActivityPresenter getPresenter() {
        return new BookAlreadyRewakeListActivityPresenter(this);
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        already_rewake_close_iv = findViewById(R.id.already_rewake_close_iv);
        already_rewake_close_iv.setOnClickListener(this);

        mRewakeTabLayout = findViewById(R.id.bk_rewake_tab_layout);
        mRewakeViewPager = findViewById(R.id.bk_rewake_view_pager);
        // With this behavior only the visible fragment reaches the resumed state, so the hidden
        // tab's fragment is paused while it stays alive.
        mAdapter = new MyRewakeTabViewPagerAdapter(getSupportFragmentManager(),FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mRewakeViewPager.setAdapter(mAdapter);
        mRewakeViewPager.setScroll(false);
        // With two pages, a limit of 2 keeps both fragments alive when the tab changes.
        mRewakeViewPager.setOffscreenPageLimit(2);

        // Linking must come before the loop, because setupWithViewPager creates the tabs that
        // getTabAt returns. The null check covers a tab that is missing.
        mRewakeTabLayout.setupWithViewPager(mRewakeViewPager);
        // The bound 2 matches the number of titles in mTileName.
        for (int i = 0; i <  2; i++) {
            TabLayout.Tab tab = mRewakeTabLayout.getTabAt(i);
            if (null != tab) {
                tab.setCustomView(getTabView(mContext , i));
            }
        }

        mRewakeTabLayout.addOnTabSelectedListener(this);
    }

    @Nullable
    public View getTabView(Context context, int position) {
        try {
            View mView = LayoutInflater.from(context).inflate(R.layout.my_view_my_tab_rewake, null);
            TextView txt_title = mView.findViewById(R.id.main_ac_tb_tv);
            // A position outside 0..1 throws here, is caught below, and makes the method return
            // null.
            txt_title.setText(mTileName[position]);

            // Only the first tab starts bold, matching the first page the pager shows.
            if (position == 0) {
                txt_title.setTypeface(Typeface.DEFAULT_BOLD);
            }
            txt_title.setTextColor(getResources().getColor(R.color.common_color_FF0F141A));
            if (position == 0) {
                txt_title.setTextColor(getResources().getColor(R.color.common_color_FF0F141A));
            }

            return mView;
        } catch (Exception e) {
            e.printStackTrace();
            BookLogger.e(TAG, "lottie动画解析异常 " + e.getMessage());
            // On any failure the caller gets null, and setCustomView then receives null.
            return null;
        }
    }

    /**
     * Positions 0 and 1 set currentPosition and send their own title to tracking. Any other
     * position is treated as the books tab.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab  ) {
        changeTag(tab, true);
        if (tab.getPosition() == 0) {
            MainTrack.clickBookAlreadyReWakeListActivityTabTrack("已激活图书");
            currentPosition = 0;
        }else if(tab.getPosition() == 1){
            MainTrack.clickBookAlreadyReWakeListActivityTabTrack("已激活权益");
            currentPosition = 1;
        }else{
            MainTrack.clickBookAlreadyReWakeListActivityTabTrack("已激活图书");
            currentPosition = 0;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab  ) {
        // Unselecting only changes the title style. Only a selected tab moves the pager.
        changeTag(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab  ) {

    }

    /**
     * 设置被选中tab的改变
     *
     * @param tab
     * @param b   是否选中当前项
     */
    private void changeTag(TabLayout.Tab tab, boolean b ) {
        // A selected title turns bold and the pager jumps to its page without a scroll animation.
        // An unselected title goes back to the normal typeface.
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView txtTitle = customView.findViewById(R.id.main_ac_tb_tv);
                if (b) {
                    txtTitle.setTextColor(getResources().getColor(R.color.common_color_FF0F141A));
                    txtTitle.setTypeface(Typeface.DEFAULT_BOLD);
                    mRewakeViewPager.setCurrentItem(tab.getPosition(),false);
                } else {
                    txtTitle.setTypeface(Typeface.DEFAULT);
                    txtTitle.setTextColor(getResources().getColor(R.color.common_color_FF0F141A));
                }
            }
        }
    }

    /**
     * The click body that the closure runs. Only the close icon has an action, which finishes the
     * screen; other views do nothing.
     */
    static final void onClick_aroundBody0(BookAlreadyRewakeListActivity activity, View view, JoinPoint point) {
        if (view.getId() == R.id.already_rewake_close_iv) {
            activity.finish();
        }
    }

    // click handling goes through the AspectOnClick around advice
    @Override
    public void onClick(View v) {
        // The join point binds this activity as both this and target, with v as the argument, so
        // the advice can see which view was clicked.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            // The closure holds this, v and the join point in that order, and run unpacks them by
            // index. Whether the body runs is decided by AspectOnClick.
            AspectOnClick.aspectOf().aroundSetOnClick(new AjcClosure1(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
            // Sensors click tracking runs after the advice returns, whether or not the body ran.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable thrown) {
            // Any Throwable from the advice, checked or not, is rethrown unchanged through
            // rethrow.
            throw rethrow(thrown);
        }
    }

    @Override
    protected void onResume() {
        // The page view is tracked on every resume, including returns from other screens.
        super.onResume();
        //页面PV打点
        MainTrack.PVBookAlreadyReWakeListActivityTrack();
    }

    /**
     * These presenter callbacks are left empty, so loading, failure and data results change
     * nothing on this screen.
     */
    @Override
    public void serverAlreadyRewakeCourseFailure() {}

    @Override
    public void showLoadingView() {}

    @Override
    public void serverHttpFailure(String msg, String errorType) {
    }

    @Override
    public void serverAlreadyRewakeCourseDataSuccess(BookAlreadyRewakeCourseResultBean bookAlreadyRewakeCourseResultBean) {
    }

    @Override
    public void serverMyActiveInterestListDataSuccess(BookMyActiveInterestListBean bookMyActiveInterestListBean) {

    }

    @Override
    public void serverMyActiveInterestListFailure() {

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown unchanged, and
        // callers can throw it without declaring it.
        throw (T) thrown;
    }

    /*
     * AspectJ around closure for onClick. run unpacks the state array as activity, view and join
     * point, in the order onClick built it, and calls onClick_aroundBody0.
     */
    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] os) {
            super(os);
        }

        @Override
        public Object run(Object[] os) {
            BookAlreadyRewakeListActivity.onClick_aroundBody0((BookAlreadyRewakeListActivity) this.state[0], (View) this.state[1],
                    (JoinPoint) this.state[2]);
            return null;
        }
    }
}
