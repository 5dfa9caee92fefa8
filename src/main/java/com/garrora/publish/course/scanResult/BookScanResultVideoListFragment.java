/*
 * Shows the result of a scanned code: a header with title, watch count and like count, and then
 * either a native area or a single web page. The native area has a radio-button tab bar and a
 * ViewPager that switch between a video list and a recommendation web page. setData must run
 * before the view is created, because createView builds the tabs, pages and first display straight
 * from the stored bean. The presenter answers data and like requests through the view callbacks
 * below. Clicks pass through an aspect closure before the per-view logic runs, and onDetach
 * releases the EventBus registration and the last web view.
 */
package com.garrora.publish.course.scanResult;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.base.BaseFragment;
import com.garrora.publish.common.bean.BookComConfigBean;
import com.garrora.publish.common.bean.BookScanLikeBean;
import com.garrora.publish.common.bean.ShareBean;
import com.garrora.publish.common.bean.TaskInfoBean;
import com.garrora.publish.common.bean.WebCallbackBean;
import com.garrora.publish.common.dialog.CommonMsgOneBtnDialog;
import com.garrora.publish.common.dialog.CommonMsgTwoBtnDialog;
import com.garrora.publish.common.event.SmartRecommendEvent;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.utils.AESUtils;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.utils.data.listener.OnViewClickListener;
import com.garrora.publish.common.views.dsweb.BookWebView;
import com.garrora.publish.common.web.utils.DsWebViewSettingUtil;
import com.garrora.publish.common.web.utils.VideoPlayEnterUtil;
import com.garrora.publish.course.R;
import com.garrora.publish.course.adapter.BookVideoListAdapter;
import com.garrora.publish.course.adapter.BookVideoListViewPagerAdapter;
import com.garrora.publish.course.bean.BookScanResultBean;
import com.garrora.publish.course.bean.NeedPlanBean;
import com.garrora.publish.course.bean.RazNativeAudioListBean;
import com.garrora.publish.course.track.PaiPiTrackUtil;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.FontUtils;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Implements the presenter's view contract, so the presenter made by getPresenter drives the
 * loading, content, empty and like-state callbacks below.
 */
public class BookScanResultVideoListFragment extends BaseFragment<BookScanResultActivityPresenter> implements BookScanResultContact.View, View.OnClickListener, OnViewClickListener {
    /**
     * Static description of the onClick execution, filled once by the static initializer and
     * combined in onClick with the current fragment and view for every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private final String TAG = getClass().getSimpleName();

    private ConstraintLayout titleLayout;
    private TextView titleNameTv;
    private View closeLayout;
    private ConstraintLayout courseLayout;
    private TextView titleTipTv;
    private Group watchGoodGroup;
    private TextView watchNumTv;
    private ConstraintLayout goodLayout;
    private ImageView goodIv;
    private TextView goodNumTv;
    private ViewPager viewPager;
    private LinearLayout ll_activity_tabbar_content;
    private MultipleStatusView statusView;
    private RadioGroup myRadioGroup;
    private List<View> viewList;
    /**
     * Content id and like flag of the video now in the header; setVideoData writes them, and the
     * like click reads and flips them.
     */
    private String content_id;
    private boolean isLike;
    /**
     * Tab labels chosen in makeTabView; their count also sets the tab widths and bounds the
     * highlight loop in the tab listener.
     */
    private String[] titles = null;
    private CommonMsgOneBtnDialog errorDialog;
    private CommonMsgTwoBtnDialog noPowerErrorDialog;
    private ImageView scan_result_video_screen_player;
    private BookVideoListViewPagerAdapter bookVideoListViewPagerAdapter;
    private BookWebView mBridgeWebView;

    private BookScanResultBean bookScanResultBean;
    private int fromFlag;
    private String scanStr;
    private String source;
    private String jump_string;
    private final int request_code = 10001;
    /**
     * Holds the most recently built web helper; each web load replaces it, and onDetach destroys
     * only whichever one is current.
     */
    private DsWebViewSettingUtil webViewSettingUtil;
    private BookWebView only_webView;
    private View spaceView;
    private View hs_activity_tabbar;
    private View hline;
    private ConstraintLayout natie_view;

    static {
        ajc$preClinit();
    }

    // 点击切面所需的连接点信息
    private static void ajc$preClinit() {
        // Runs once per class load and describes the public onClick(View) method execution that
        // the click aspect wraps.
        Factory factory = new Factory("BookScanResultVideoListFragment.java", BookScanResultVideoListFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.garrora.publish.course.scanResult.BookScanResultVideoListFragment", "android.view.View", "v", "",
                        "void"), 340);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_scan_result_videolist;
    }

    @Override
    protected BookScanResultActivityPresenter getPresenter() {
        return new BookScanResultActivityPresenter(this);
    }

    @Override
    protected void createView(View decorView) {
        EventBus.getDefault().register(this);
        // Order matters: initView creates viewList and the tab container, makeTabView adds the
        // radio group to that container, initPageView uses the group and fills viewList, and
        // prepareData comes last so the pages exist when data reaches them.
        initView(decorView);
        makeTabView();
        initPageView();
        prepareData();
    }

    private void prepareData() {
        // With no bean stored by setData nothing is shown. Example: a domain plus a play url goes
        // to serverSuccess; a domain with no play url but a url shows the web page; with no domain
        // the video check is skipped and only the url decides between web and empty.
        if (bookScanResultBean != null) {
            if (isHasDomainHost()) {
                //有域名，需要服务器处理数据
                if (bookScanResultBean.isHasPlayUrl()) {
                    //如果视频有数据，则展示
                    serverSuccess(bookScanResultBean);
                } else {
                    //如果视频没有数据，则检测web是否有url，如果有url则显示，没有url则显示空白
                    if (bookScanResultBean.isHasUrl()) {
                        showWeb(bookScanResultBean);
                    } else {
                        showDataNotView();
                    }
                }
            } else {
                //没有域名，直接显示webview展示
                if (bookScanResultBean.isHasUrl()) {
                    showWeb(bookScanResultBean);
                } else {
                    showDataNotView();
                }
            }
        }
    }


    /**
     * Stores the scan result and request strings; createView reads the bean, and getServerData
     * later reuses the scan and jump strings.
     */
    protected void setData(BookScanResultBean bookScanResultBean, String qrCodeStr, String jump_string, String source) {
        this.bookScanResultBean = bookScanResultBean;
        this.scanStr = qrCodeStr;
        this.source = source;
        this.jump_string = jump_string;
    }


    /**
     * True when the stored domain value is non-empty; only then may prepareData take the native
     * video path.
     */
    private boolean isHasDomainHost() {
        String domainUrl = AESUtils.getASEDomain();
        return !TextUtils.isEmpty(domainUrl);
    }

    private boolean isShowIntelligenceTab() {
        // False for a missing bean, or when the bean is neither open nor in try mode; a true
        // result makes makeTabView build one tab and initPageView skip the recommendation page.
        if (bookScanResultBean == null || (!bookScanResultBean.isOPenIntellirence() && !bookScanResultBean.isTry())) {
            return false;
        }
        return true;
    }

    private void makeTabView() {
        // Example: on a 1080 px wide screen two tabs get 540 px each, while a single tab takes the
        // whole 1080 px.
        if (isShowIntelligenceTab()) {
            titles = new String[]{getResources().getString(R.string.common_video_list_title_text)};
        } else {
            titles = new String[]{getResources().getString(R.string.common_video_list_title_text), getResources().getString(R.string.main_smart_recommend)};
        }
        myRadioGroup = new RadioGroup(getActivity());
        myRadioGroup.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        myRadioGroup.setOrientation(LinearLayout.HORIZONTAL);
        myRadioGroup.setBackgroundResource(android.R.color.transparent);
        ll_activity_tabbar_content.addView(myRadioGroup);
        for (int i = 0; i < titles.length; i++) {
            String name = titles[i];
            RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setButtonDrawable(android.R.color.transparent);
            // Bounds are set by hand because setCompoundDrawables draws with the drawable's
            // current bounds; the indicator sits under the text.
            Drawable drawable = getResources().getDrawable(R.drawable.main_indicator_select_bg);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            radioButton.setCompoundDrawables(null, null, null, drawable);//只放下面   1左边 2上边 3右边 4下边
            radioButton.setTextColor(getResources().getColor(R.color.main_indicator_select_textcolor));
            radioButton.setLayoutParams(new LinearLayout.LayoutParams(titles.length > 1 ? ScreenUtil.getScreenWidth(getActivity()) / 2 : ScreenUtil.getScreenWidth(getActivity()),
                    ViewGroup.LayoutParams.FILL_PARENT, 17));
            radioButton.setTextSize(14);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setText(name);
            radioButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            //设置字体
            radioButton.setTypeface(FontUtils.getTypefaceForDefault());
            // The index tag is what the check listener turns into the ViewPager page number.
            radioButton.setTag(i);
            myRadioGroup.addView(radioButton);
        }
    }

    /**
     * Page 0 is always the video list; page 1, the recommendation web container, exists only when
     * isShowIntelligenceTab is false, so viewList holds one or two views.
     */
    private void initPageView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());

        MultipleStatusView contentStatusView = (MultipleStatusView) layoutInflater.inflate(R.layout.main_activity_videolist_rcy, viewPager, false);
        RecyclerView recyclerView = contentStatusView.findViewById(R.id.rcy);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        BookVideoListAdapter bookVideoListAdapter = new BookVideoListAdapter(getActivity());
        recyclerView.setAdapter(bookVideoListAdapter);
        viewList.add(contentStatusView);

        if (!isShowIntelligenceTab()) {
            MultipleStatusView webStatusView = (MultipleStatusView) layoutInflater.inflate(R.layout.main_activity_videolist_web, viewPager, false);
            viewList.add(webStatusView);
        }

        bookVideoListViewPagerAdapter = new BookVideoListViewPagerAdapter(viewList);
        viewPager.setAdapter(bookVideoListViewPagerAdapter);
        // Keeps every page alive off screen (a limit of 2 for two pages), so the web page is not
        // torn down when the user switches to the list.
        viewPager.setOffscreenPageLimit(viewList.size());

        // Tab to page: the checked button's tag selects the page, then every button is restyled so
        // that only the checked one is bold and highlighted.
        myRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton checkRadioButton = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
            int index = (int) checkRadioButton.getTag();
            viewPager.setCurrentItem(index);
            // 选中高亮
            for (int i = 0; i < titles.length; i++) {
                if (myRadioGroup.getChildAt(i) == checkRadioButton) {
                    RadioButton childAt = (RadioButton) myRadioGroup.getChildAt(i);
                    childAt.setTextColor(getResources().getColor(R.color.common_color_269AFF));
                    childAt.setTypeface(FontUtils.getTypefaceForBold());
                } else {
                    RadioButton childAt = (RadioButton) myRadioGroup.getChildAt(i);
                    childAt.setTextColor(getResources().getColor(R.color.common_color_303233));
                    childAt.setTypeface(FontUtils.getTypefaceForDefault());
                }
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page to tab: keeps the bar in step with swipes; RadioGroup ignores a check of
                // the id that is already checked, so this and the tab listener do not call each
                // other endlessly.
                myRadioGroup.check(myRadioGroup.getChildAt(position).getId());
                // Page 1 exists only when the recommendation page was added, so this exposure
                // event fires only for that page.
                if (position == 1) {
                    PaiPiTrackUtil.showScanResultVideoPageRecom();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Checking the first tab fires the listener once, which shows page 0 and applies the first
        // highlight; RadioGroup gives each added button a generated id, which is why getId works
        // here.
        myRadioGroup.check(myRadioGroup.getChildAt(0).getId());
    }


    /**
     * Binds the header, tab container, pager and status views and hooks up their clicks; it also
     * creates the empty viewList that initPageView fills.
     */
    private void initView(View decorView) {
        titleLayout = decorView.findViewById(R.id.scan_result_title_con_layout);
        closeLayout = decorView.findViewById(R.id.scan_result_close_view_layout);
        closeLayout.setOnClickListener(this);
        courseLayout = decorView.findViewById(R.id.scan_result_course_bg_view);
        titleTipTv = decorView.findViewById(R.id.scan_result_course_tip_tv);
        watchGoodGroup = decorView.findViewById(R.id.scan_result_course_watch_group);
        watchNumTv = decorView.findViewById(R.id.scan_result_course_play_num_tv);
        goodLayout = decorView.findViewById(R.id.scan_result_course_good_layout);
        goodLayout.setOnClickListener(this);
        goodIv = decorView.findViewById(R.id.scan_result_course_good_icon);
        goodNumTv = decorView.findViewById(R.id.scan_result_course_good_num_tv);
        ll_activity_tabbar_content = decorView.findViewById(R.id.ll_activity_tabbar_content);
        Typeface typeface = FontUtils.getTypefaceForBold();
        titleNameTv = decorView.findViewById(R.id.scan_result_title_tv);
        titleNameTv.setTypeface(typeface);
        viewPager = decorView.findViewById(R.id.vp);
        statusView = decorView.findViewById(R.id.scan_result_course_status_view);
        statusView.setOnViewClickListener(this);

        viewList = new ArrayList<>();
        scan_result_video_screen_player = decorView.findViewById(R.id.scan_result_video_screen_player);
        scan_result_video_screen_player.setOnClickListener(this);


        natie_view = decorView.findViewById(R.id.natie_view);
        only_webView = decorView.findViewById(R.id.only_webView);
        spaceView = decorView.findViewById(R.id.spaceView);
        hs_activity_tabbar = decorView.findViewById(R.id.hs_activity_tabbar);
        hline = decorView.findViewById(R.id.hline);
    }

    private void showWatchGoodViews(boolean isShow) {
        if (watchGoodGroup != null) {
            watchGoodGroup.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * With isShow false the native area is dropped and only_webView loads bookUrl together with
     * the scanned code, with the status view showing loading while the web helper runs; with
     * isShow true natie_view is put back.
     */
    private void showCourseViews(boolean isShow, String bookUrl) {
        if (!isShow) {
            statusView.removeView(natie_view);//先移除原生视图
            statusView.showLoading();//显示loading再加载web
            webViewSettingUtil = new DsWebViewSettingUtil.Builder()
                    .setDsWebView(only_webView)
                    .setUrl(bookUrl)
                    .setContext(getActivity())
                    .setQrCode(scanStr)
                    .setStatusView(statusView)
                    .build();
            if (webViewSettingUtil != null) {
                only_webView = webViewSettingUtil.initWebView(0);
            }
        } else {
            // Removing first keeps addView from rejecting a view that is still attached to
            // statusView, and places the view last among the children.
            statusView.removeView(natie_view);//先移除再重新添加原生视图
            statusView.addView(natie_view);
        }
    }

    /**
     * Click body run through the aspect closure; the fragment comes in as a parameter, which is
     * why every field is read through fragment.
     */
    static final void onClick_aroundBody0(BookScanResultVideoListFragment fragment, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.scan_result_close_view_layout) {
            fragment.getActivity().finish();
            return;
        }
        // Toggling a like changes the local state and icon at once and then tells the presenter;
        // showIsLike applies the server state for the same content id later.
        if (v.getId() == R.id.scan_result_course_good_layout) {
            if (fragment.bookScanResultBean == null) {
                return;
            }
            //喜欢状态修改以及接口
            if (fragment.isLike) {
                fragment.isLike = false;
                fragment.bookScanResultBean.like_status = "0";//手动更改没有点赞
            } else {
                fragment.isLike = true;
                fragment.bookScanResultBean.like_status = "1";//手动更改视频已经点赞
            }
            //视频的内容id,是否点赞情况
            fragment.mPresenter.scanLike(fragment.content_id, fragment.isLike);
            // The tracked value is 1 for a like and 2 for an unlike.
            CommonAioTrackUtil.scanResultVideoClickLike(fragment.source, fragment.isLike ? String.valueOf(1) : String.valueOf(2));
            if (fragment.isLike) {
                fragment.goodIv.setBackgroundResource(R.drawable.common_icon_good_ready);
            } else {
                fragment.goodIv.setBackgroundResource(R.drawable.common_icon_good_un);
            }
            return;
        }
        if (v.getId() == R.id.scan_result_video_screen_player) {
            // A JSON round trip copies fields with matching names from the result bean into the
            // player's callback bean; a null result stops the launch.
            WebCallbackBean webCallbackBean = GsonUtil.getInstance().fromJson(GsonUtil.getInstance().objToJson(fragment.bookScanResultBean), WebCallbackBean.class);
            if (webCallbackBean == null) {
                return;
            }
            // Falls back to the content id when no source number id was carried over, and always
            // takes the book lecture unionid as the column id.
            if (webCallbackBean.getSource_number_id() == null) {
                webCallbackBean.source_number_id = fragment.bookScanResultBean.content_id;
            }
            webCallbackBean.min_column_unionid = fragment.bookScanResultBean.book_lecture_unionid;
            VideoPlayEnterUtil.getInstance.enterVideoActivity(webCallbackBean, fragment.getActivity());
        }
    }

    /**
     * Packs the fragment, the view and the join point into the closure passed to AspectOnClick,
     * whose run method calls onClick_aroundBody0; the click is then reported to the analytics
     * helper.
     */
    @Override
    public void onClick(View v) {
        try {
            //点击逻辑经切面执行
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectOnClick aspectOnClick = AspectOnClick.aspectOf();
            Object[] closureState = {this, v, joinPoint};
            aspectOnClick.aroundSetOnClick(new AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable throwable) {
            // Anything thrown, checked or not, passes on unchanged rather than wrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void initEventAndData() {
    }

    /**
     * Used by retry: shows loading, then asks the presenter for the result of the stored scan and
     * jump strings; with an empty scan string it only shows a toast and logs instead of
     * requesting.
     */
    private void getServerData() {
        if (mPresenter != null) {
            showLoading();
            if (!TextUtils.isEmpty(scanStr)) {
                mPresenter.getResultData(scanStr, jump_string);
            } else {
                ToastUtils.show(getResources().getString(R.string.main_scan_result_error));
                BookLogger.e(TAG, getResources().getString(R.string.main_scan_result_error));
            }
        }
    }

    @Override
    public void showIsLike(BookScanLikeBean isLikeBean) {
        // Applies the server like state only if it belongs to the video now in the header, so a
        // late reply for an item selected earlier is dropped.
        if (bookScanResultBean != null && bookScanResultBean.content_id.equals(isLikeBean.getContent_id())) {
            bookScanResultBean.like_status = isLikeBean.getLike_status();
            setVideoData(bookScanResultBean);
        }
    }

    @Override
    public void showShareInfo(ShareBean shareBean) {
    }

    @Override
    public void showTaskInfo(TaskInfoBean taskInfoBean) {
    }

    @Override
    public void showIsNeedCreatePlan(NeedPlanBean isNeed) {
    }

    @Override
    public void showRetryConfig(BookComConfigBean bookComConfigBean) {
    }

    @Override
    public void showRetryConfigFail() {
    }

    @Override
    public void showLoading() {
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
            statusView.showLoading();
        }
    }

    @Override
    public void showContentView() {
        if (statusView != null) {
            statusView.showContent();
        }
    }

    @Override
    public void showDataNotView() {
        if (statusView != null) {
            statusView.showDataNot(R.drawable.common_data_data_not_icon, getResources().getString(R.string.common_data_scan_txt));
        }
    }

    /**
     * Both web entry points load question_url rather than recommendation_url.
     */
    @Override
    public void showOnlyWeb(BookScanResultBean data) {
        showContentView();
        showCourseViews(false, data.question_url);
    }

    public void showWeb(BookScanResultBean data) {
        showContentView();
        showCourseViews(false, data.question_url);
    }

    @Override
    public void showOnlyVideo(BookScanResultBean any) {
        showContentView();
        setVideoData(any);
    }


    /**
     * The title is always set; the watch count, like count and like icon are set only when
     * isShowWatchGood is true, and only then are isLike and content_id refreshed for the like
     * click.
     */
    private void setVideoData(BookScanResultBean data) {
        if (data != null) {
            titleTipTv.setText(data.title);
            showWatchGoodViews(data.isShowWatchGood());
            if (data.isShowWatchGood()) {
                watchNumTv.setText(data.watch_cnt);
                isLike = data.isLike();
                content_id = data.content_id;
                goodIv.setBackgroundResource(data.isLike() ? R.drawable.common_icon_good_ready : R.drawable.common_icon_good_un);
                goodNumTv.setText(data.like_cnt);
            }
        }
    }

    /**
     * Fills the video list and loads the recommendation page from the stored bean, so
     * serverSuccess must assign the bean first.
     */
    private void setRecycleViewValue() {
        List<BookScanResultBean.List> bookListList = bookScanResultBean.list;
        String recommendation_url = bookScanResultBean.recommendation_url;
        MultipleStatusView videoListStatusView = (MultipleStatusView) viewList.get(0);
        MultipleStatusView watchStatusView = null;
        if (viewList.size() > 1) {
            watchStatusView = (MultipleStatusView) viewList.get(1);
        }
        // An empty list shows the no-video state on page 0 and still loads recommendation_url into
        // page 1 if that page exists, without a question id.
        if (bookListList == null || bookListList.size() == 0) {
            videoListStatusView.showNoVideoError();
            if (watchStatusView != null) {
                webViewSettingUtil = new DsWebViewSettingUtil.Builder()
                        .setUrl(recommendation_url)
                        .setContext(getActivity())
                        .setQrCode(scanStr)
                        .setStatusView(watchStatusView)
                        .build();
                if (webViewSettingUtil != null) {
                    mBridgeWebView = webViewSettingUtil.initWebView(0);
                }
            }
            return;
        }
        videoListStatusView.showContent();
        if (watchStatusView != null) {
            watchStatusView.showContent();
        }
        final RecyclerView recyclerView = videoListStatusView.findViewById(R.id.rcy);

        final BookVideoListAdapter bookVideoListAdapter = (BookVideoListAdapter) recyclerView.getAdapter();
        // An empty item is appended to the bean's own list as a trailing placeholder; the
        // highlight loop stops before it and clicks on it are ignored. Example: 3 videos make a
        // list of 4, the loop covers indices 0 to 2, and a click at position 3 returns at once.
        BookScanResultBean.List addList = new BookScanResultBean.List();
        bookListList.add(addList);
        bookVideoListAdapter.setList(bookListList);
        String initQuestionId = "";
        // The loop does not stop at a match, so if several items share the bean's content id the
        // last one is scrolled to, highlighted and gives the question id; with no match the id
        // stays empty.
        for (int i = 0; i < bookListList.size() - 1; i++) {
            if (bookListList.get(i).content_idX.equals(bookScanResultBean.content_id)) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                //记录高亮显示位置
                bookVideoListAdapter.setCurrentClickPosition(i);
                initQuestionId = bookListList.get(i).nry_question_id;
            }
        }
        bookVideoListAdapter.notifyDataSetChanged();
        // The recommendation page opens with the question id of the highlighted video.
        webViewSettingUtil = new DsWebViewSettingUtil.Builder()
                .setUrl(recommendation_url)
                .setContext(getActivity())
                .setQrCode(scanStr)
                .setStatusView(watchStatusView)
                .setNryId(initQuestionId)
                .build();
        if (webViewSettingUtil != null) {
            mBridgeWebView = webViewSettingUtil.initWebView(0);
        }
        // Selecting a video scrolls to it and highlights it, and points the recommendation page at
        // its question id. It copies the video's fields into the shared bean so the header and the
        // screen player button use it, asks the presenter for its like state, and opens the
        // player.
        bookVideoListAdapter.setOnItemClickListener((view, position) -> {
            if (position == bookVideoListAdapter.getList().size() - 1) {
                return;
            }
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            bookVideoListAdapter.setCurrentClickPosition(position);
            if (webViewSettingUtil != null) {
                webViewSettingUtil.setQuestionId(bookListList.get(position).nry_question_id);
            }
            bookScanResultBean.resource_vod_src = bookListList.get(position).resource_vod_srcX;
            bookScanResultBean.resource_src = bookListList.get(position).resource_srcX;
            bookScanResultBean.title = bookListList.get(position).titleX;
            bookScanResultBean.like_cnt = bookListList.get(position).like_cntX;
            bookScanResultBean.watch_cnt = bookListList.get(position).watch_cntX;
            bookScanResultBean.content_id = bookListList.get(position).content_idX;
            bookScanResultBean.good_img = bookListList.get(position).good_imgX;
            bookScanResultBean.source_list = bookListList.get(position).source_list;
            bookScanResultBean.is_dot = bookListList.get(position).is_dot;
            //当前点击项的unionid
            bookScanResultBean.unionid = bookListList.get(position).unionidX;
            setVideoData(bookScanResultBean);
            //请求当前数据的点赞状态
            mPresenter.serverDataGetIsLike(bookListList.get(position).unionidX);

            // The same JSON field copy as the screen player click, but taken from the list item;
            // the column id still comes from the book-level bean.
            WebCallbackBean webCallbackBean = GsonUtil.getInstance().fromJson(GsonUtil.getInstance().objToJson(bookListList.get(position)), WebCallbackBean.class);
            if (webCallbackBean == null) {
                return;
            }
            if (webCallbackBean.getSource_number_id() == null) {
                webCallbackBean.source_number_id = bookListList.get(position).content_idX;
            }
            webCallbackBean.min_column_unionid = bookScanResultBean.book_lecture_unionid;
            VideoPlayEnterUtil.getInstance.enterVideoActivity(webCallbackBean, getActivity());
        });
    }

    @Override
    public void serverDataSuccess(BookScanResultBean any) {

    }

    /**
     * The bean is stored before setRecycleViewValue reads it, and the native area is restored
     * before the list is filled.
     */
    public void serverSuccess(BookScanResultBean data) {
        bookScanResultBean = data;
        showContentView();
        showCourseViews(true, bookScanResultBean.recommendation_url);
        setServerData(data);
        setRecycleViewValue();
    }

    @Override
    public void serverDataFailure() {
        showDataNotView();
    }

    /**
     * courseLayout stays null until initView has run, so header data is never applied before the
     * views exist.
     */
    private void setServerData(BookScanResultBean data) {
        if (data != null && courseLayout != null) {
            BookLogger.d(TAG, "resultBean== " + data);
            setVideoData(data);
        }
    }


    /**
     * 刷新视频列表页面 播放当前改变状态
     */
    protected void refreshVideoStatus() {
        // An empty viewList means the pages were never built; otherwise the item in the adapter's
        // own list is changed directly and its row drawn again, and the bounds check skips it when
        // no valid item is highlighted.
        if (viewList == null || viewList.size() == 0) {
            return;
        }
        MultipleStatusView videoListStatusView = (MultipleStatusView) viewList.get(0);
        RecyclerView recyclerView = videoListStatusView.findViewById(R.id.rcy);
        BookVideoListAdapter bookVideoListAdapter = (BookVideoListAdapter) recyclerView.getAdapter();
        List<BookScanResultBean.List> currentList = bookVideoListAdapter.getList();
        if (bookVideoListAdapter.getCurrentHighLight() >= 0 && bookVideoListAdapter.getCurrentHighLight() < currentList.size()) {
            currentList.get(bookVideoListAdapter.getCurrentHighLight()).view_status = "1";//代表资源之前已经看完过
            bookVideoListAdapter.notifyItemChanged(bookVideoListAdapter.getCurrentHighLight());
        }
    }


    @Override
    public void OnRetryClick() {
        getServerData();
    }

    @Override
    public void serverRazDataSuccess(RazNativeAudioListBean data) {

    }

    @Override
    public void serverErrorFailure(String errorTxt, String errorCode) {

    }


    @Override
    public void serverHttpFailure(String errorTxt, String errorCode) {

    }


    /**
     * Runs on the main thread, as WebView needs, and reloads only the recommendation web view kept
     * by setRecycleViewValue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SmartRecommendEvent event) {
        if (mBridgeWebView != null) {
            mBridgeWebView.reload();
        }
    }

    @Override
    public void onDetach() {
        // Releases what creation set up: the dialogs, the most recent helper's web view and the
        // EventBus registration from createView, all before the base class detaches.
        if (errorDialog != null) {
            errorDialog.dismiss();
            errorDialog = null;
        }
        if (webViewSettingUtil != null) {
            webViewSettingUtil.destroyWebView();
        }
        EventBus.getDefault().unregister(this);
        if (noPowerErrorDialog != null) {
            noPowerErrorDialog.dismiss();
            noPowerErrorDialog = null;
        }
        super.onDetach();
    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the compiler accepts the throw,
        // while the erased cast does nothing at run time and the original throwable leaves onClick
        // unchanged; the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /*
     * Closure holding the fragment, the clicked view and the join point in its state array; when the
     * click aspect runs it, it passes them to the fragment's click body and returns null.
     */
    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            BookScanResultVideoListFragment.onClick_aroundBody0((BookScanResultVideoListFragment) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
            return null;
        }
    }
}
