/*
 * Runs a two-step onboarding dialog that collects a user's grade and then interest tags. The
 * presenter loads grade data, updateDataAndView builds the grade page, and picking a grade stores
 * it, looks up a cloud-configured lead entry and unlocks the next button. Clicks go through
 * AspectOnClick and end in onClickAroundBody, which tracks the action, may save a pending jump,
 * and finishes. finish is overridden, so every exit, including skips, missing tags and load
 * errors, first routes to the follow-up page.
 */
package com.garrora.publish.business.main.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.adapter.BookNewGuideViewPagerAdapter;
import com.garrora.publish.business.main.adapter.UserInfoPerfectAdapter;
import com.garrora.publish.business.main.adapter.UserInfoPerfectInterestTagsAdapter;
import com.garrora.publish.business.main.contact.PerfectMessageContract;
import com.garrora.publish.business.main.track.MainTrack;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.bean.BookComConfigBean;
import com.garrora.publish.common.bean.BookGradeInfoBean;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.config.BookCloudControlManager;
import com.garrora.publish.common.dialog.BookGradeSelectActionListen;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.NoSwipeViewPager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ActivityUtils;
import com.garrora.publish.framework.utils.SpanUtils;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.lib.pay.WeChatSDKUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/user/PerfectPersonalInformationDialogActivity")
public class PerfectPersonalInformationDialogActivity extends BaseActivity<PerfectPersonalInformationPresenter>
        implements PerfectMessageContract.View, View.OnClickListener {
    //onClick 的连接点描述，供 AspectOnClick 切面使用
    private static final JoinPoint.StaticPart ON_CLICK_STATIC_PART;

    static {
        // Built once when the class loads, so every click reuses the same static part describing
        // onClick(View) returning void.
        Factory factory = new Factory("PerfectPersonalInformationDialogActivity.java",
                PerfectPersonalInformationDialogActivity.class);
        ON_CLICK_STATIC_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.garrora.publish.business.main.activity.PerfectPersonalInformationDialogActivity",
                        "android.view.View", "v", "", "void"), 293);
    }

    private TextView mainUserInfoPerfectSkip;
    private TextView mainUserInfoPerfectNextStep;
    private NoSwipeViewPager mainUserInfoPerfectViewPager;
    private TextView mainUserInfoPerfectNumber;
    private TextView mainUserInfoPerfectSelectGradeAge;
    private TextView mainUserInfoPerfectTips;
    private MultipleStatusView mainUserInfoPerfectStatusView;

    private RecyclerView gradeRcy;
    /**
     * Recounted from every tag on each tap instead of being incremented, so a missed tap can't
     * leave it drifting.
     */
    private int totalInterestTagsNumber = 0;

    /**
     * Grade code from the picker; setGradeLeads parses it as an int and commitGradeMessage sends
     * it along with mGradeName.
     */
    private String mGradeId;

    private String mGradeName;

    //年级登记数据
    private BookGradeInfoBean mBookGradeInfoBean;

    //关闭本页面后需要继续跳转的任务与页面
    private int mContinueJumpNextTaskCode = -1;
    /**
     * Route for nextStepRouter; when empty, navigation falls back to /app/MainActivity.
     */
    private String mContinueJumpNextPage;
    /**
     * Launch extras, attached to whichever route nextStepRouter opens.
     */
    private Bundle mExtras;

    //当前学部下的兴趣标签集合
    private List<BookGradeInfoBean.InterestTags> selectedInterestTagsList = new ArrayList<>();

    //当前学部ID
    private int divisionId;

    /**
     * One inner list per division, sorted by division_id before it is handed to the grade adapter.
     */
    List<List<BookGradeInfoBean.GradesBean>> list = new ArrayList<>();

    private boolean isLastPage = false;
    private boolean skipNextResumePv = false;
    /**
     * Gates the next-step click; isSureClick is the only place it changes.
     */
    private boolean isEnableClick = false;
    /**
     * Lead entry matched for the chosen grade, or null; onClickAroundBody reads it to decide where
     * the next step goes.
     */
    private BookComConfigBean.GradeLeadsBean leadsBean;

    @Override
    protected void onPrepareIntent(Intent data) {
        super.onPrepareIntent(data);
        if (data != null) {
            // -1 is the default when the extra is missing, and nextStepRouter navigates only while
            // the code stays at -1 or below.
            mContinueJumpNextTaskCode = data.getIntExtra("CONTINUE_JUMP_NEXT_TASK", -1);
            mContinueJumpNextPage = data.getStringExtra("CONTINUE_JUMP_NEXT_PAGE");
            mExtras = data.getExtras();
        }
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        initView();
    }

    private void getServerData() {
        // Without a presenter nothing is requested and the loading state is never shown.
        if (mPresenter != null) {
            showLoading();
            mPresenter.requestData();
        }
    }


    /**
     * Binds views and click targets, locks the next button before any grade is chosen, records the
     * grade page view, then requests data.
     */
    private void initView() {
        mainUserInfoPerfectSkip = findViewById(R.id.main_user_info_perfect_skip);
        mainUserInfoPerfectSkip.setOnClickListener(this);
        ImageView closePic = findViewById(R.id.main_user_skip_image);
        closePic.setOnClickListener(this);
        mainUserInfoPerfectNextStep = findViewById(R.id.main_user_info_perfect_next_step);
        mainUserInfoPerfectNextStep.setOnClickListener(this);

        mainUserInfoPerfectViewPager = findViewById(R.id.main_user_info_perfect_view_pager);

        mainUserInfoPerfectNumber = findViewById(R.id.main_user_info_perfect_number);
        mainUserInfoPerfectSelectGradeAge = findViewById(R.id.main_user_info_perfect_select_grade_age);
        mainUserInfoPerfectTips = findViewById(R.id.main_user_info_perfect_tips);

        mainUserInfoPerfectStatusView = findViewById(R.id.main_user_info_perfect_statusView);

        isSureClick(false);

        MainTrack.pvUserInfoRegBlankSkipTrack("grade");
        skipNextResumePv = true;

        getServerData();
    }

    //年级选择页面
    private void initGradeSelect(BookGradeInfoBean bookGradeInfoBean) {
        // Skips building views once the activity context is dead.
        if (ActivityUtils.isDead(mContext)) {
            return;
        }
        // Draws the step indicator "1/2" with a large red current step and a smaller grey total.
        SpanUtils.with(mainUserInfoPerfectNumber).
                append("1").
                setForegroundColor(mContext.getResources().getColor(R.color.common_color_EB3642)).setFontSize(70).
                append("/2").
                setForegroundColor(mContext.getResources().getColor(R.color.common_color_575D66)).setFontSize(40).
                create();
        // This local holds pager pages and shadows the field list; this.list below holds the grade
        // groups.
        List<View> list = new ArrayList<>();
        View view = View.inflate(mContext, R.layout.main_user_info_perfect_page_1, null);
        gradeRcy = view.findViewById(R.id.main_user_info_perfect_rcy);
        List<BookGradeInfoBean.GradesBean> tempList = null;
        String division = "";
        if (bookGradeInfoBean != null && bookGradeInfoBean.grades != null) {
            for (int i = 0; i < bookGradeInfoBean.grades.size(); i++) {
                // Starts a new group on the first grade or whenever division_name changes, so
                // grades must arrive with each division contiguous: names A, A, B give groups [A,
                // A] and [B].
                if (division.equals("") || (bookGradeInfoBean.grades.get(i) != null && !division.equals(bookGradeInfoBean.grades.get(i).division_name))) {
                    if (tempList != null) {
                        this.list.add(tempList);
                    }
                    tempList = new ArrayList<>();
                }
                tempList.add(bookGradeInfoBean.grades.get(i));
                division = bookGradeInfoBean.grades.get(i).division_name;
            }
            // Adds the last open group, which the loop never closes itself.
            this.list.add(tempList);
        }

        UserInfoPerfectAdapter adapter = new UserInfoPerfectAdapter(mContext, new BookGradeSelectActionListen() {
            @Override
            public void getGradeId(String grade_name, String grade_code, int division_id) {
                // Chosen values are stored before setGradeLeads runs, since it parses mGradeId to
                // find a lead entry.
                mGradeId = grade_code;
                mGradeName = grade_name;
                divisionId = division_id;
                setGradeLeads();
                BookLogger.d(TAG, "gradeId:" + mGradeId + " gradeName:" + mGradeName + " divisionId:" + divisionId);
                // A grade pick alone is enough to unlock the next button.
                isSureClick(true);
            }
        });
        gradeRcy.setAdapter(adapter);

        //按照学部排序
        for (int i = 0; i < this.list.size(); i++) {
            for (int j = i + 1; j < this.list.size(); j++) {
                // Exchange sort on each group's first division_id: ids 3, 1, 2 become 1, 2, 3.
                if (this.list.get(i).get(0).division_id > this.list.get(j).get(0).division_id) {
                    List<BookGradeInfoBean.GradesBean> temp = this.list.get(i);
                    this.list.set(i, this.list.get(j));
                    this.list.set(j, temp);
                }
            }
        }

        adapter.setList(this.list);
        adapter.notifyDataSetChanged();

        // Resets the button label; setGradeLeads replaces it once a grade is picked.
        mainUserInfoPerfectNextStep.setText(mContext.getResources().getString(R.string.main_user_info_perfect_next_step));
        // The grade page is the only page in this pager adapter.
        list.add(view);
        BookNewGuideViewPagerAdapter adapterPager = new BookNewGuideViewPagerAdapter(list);
        mainUserInfoPerfectViewPager.setAdapter(adapterPager);
        adapterPager.notifyDataSetChanged();
    }

    private void setGradeLeads() {
        try {
            // Cleared first so a lead matched for an earlier grade never carries over to a new
            // pick.
            leadsBean = null;
            boolean isExist = false;
            // Lead lookup happens only for users whose settings report noLeads; others always get
            // the plain label.
            if (BookUserManager.getInstance().getUserSettingsBean().noLeads()) {
                List<BookComConfigBean.GradeLeadsBean> gradeLeadsBean = BookCloudControlManager.getInstance.getGradeLeadsBean();
                String userTailNumber = BookUserManager.getInstance().getUserSettingsBean().userTailNumber;


                if (gradeLeadsBean != null && gradeLeadsBean.size() > 0) {
                    for (BookComConfigBean.GradeLeadsBean gradeLeadsBeanTemp : gradeLeadsBean) {
                        // First entry whose grade list holds this grade and whose tail-number list
                        // holds the user's tail number wins.
                        if (gradeLeadsBeanTemp.gradeIds.contains(Integer.parseInt(mGradeId)) && gradeLeadsBeanTemp.userTailNums.contains(userTailNumber)) {
                            leadsBean = gradeLeadsBeanTemp;
                            mainUserInfoPerfectNextStep.setText(gradeLeadsBeanTemp.buttonName);
                            isExist = true;
                            break;
                        }
                    }
                }
            }

            // With no match the button shows the default next-step text.
            if (!isExist) {
                mainUserInfoPerfectNextStep.setText("下一步");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //感兴趣选择页面
    private void initInterestsTag() {
        // Locks the button first so the interest page starts disabled until at least two tags are
        // chosen.
        isSureClick(false);
        if (ActivityUtils.isDead(mContext)) {
            return;
        }
        SpanUtils.with(mainUserInfoPerfectNumber).
                append("2").
                setForegroundColor(mContext.getResources().getColor(R.color.common_color_EB3642)).setFontSize(70).
                append("/2").
                setForegroundColor(mContext.getResources().getColor(R.color.common_color_575D66)).setFontSize(40).
                create();
        // Switches the title, tips and button text to the interest-selection wording.
        mainUserInfoPerfectSelectGradeAge.setText(mContext.getResources().getString(R.string.main_user_info_perfect_select_book));
        mainUserInfoPerfectTips.setText(mContext.getResources().getString(R.string.main_user_info_perfect_select_book_tips));
        mainUserInfoPerfectNextStep.setText(mContext.getResources().getString(R.string.main_user_info_perfect_i_have_select));
        // Without interest tags the dialog closes, and finish still routes onward.
        if (mBookGradeInfoBean.interestTags == null) {
            finish();
            return;
        }
        List<BookGradeInfoBean.InterestTags> list = mBookGradeInfoBean.interestTags;
        // Keeps only tags of the division picked on the grade page.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).division_id == divisionId) {
                selectedInterestTagsList.add(list.get(i));
            }
        }

        List<View> listView = new ArrayList<>();
        View view = View.inflate(mContext, R.layout.main_user_info_perfect_page_2, null);
        RecyclerView recyclerView = view.findViewById(R.id.main_user_info_perfect_interest_rcy);

        // Wrapping row flex layout lets tags of different widths flow across lines.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

        recyclerView.setLayoutManager(flexboxLayoutManager);
        UserInfoPerfectInterestTagsAdapter interestTagsAdapter = new UserInfoPerfectInterestTagsAdapter(mContext);
        recyclerView.setAdapter(interestTagsAdapter);
        interestTagsAdapter.setList(selectedInterestTagsList);
        interestTagsAdapter.setOnItemClickListener((v, position) -> {
            totalInterestTagsNumber = 0;
            // Toggles the tapped tag, then recounts all selected tags.
            selectedInterestTagsList.get(position).is_select = !selectedInterestTagsList.get(position).is_select;
            for (int i = 0; i < selectedInterestTagsList.size(); i++) {
                if (selectedInterestTagsList.get(i).is_select) {
                    totalInterestTagsNumber++;
                }
            }
            // Fewer than two selected tags keeps the button locked.
            if (totalInterestTagsNumber < 2) {
                isSureClick(false);
            } else if (totalInterestTagsNumber > 6) {
                //选择的标签超过最大数量
                isSureClick(true);
                // Over six, the tap is undone: with six selected, a seventh tap counts 7, flips
                // back to six and shows a toast, and the method returns without updating the label
                // or redrawing.
                selectedInterestTagsList.get(position).is_select = !selectedInterestTagsList.get(position).is_select;
                ToastUtils.show(mContext.getResources().getString(R.string.main_user_info_perfect_select_2_6_tags));
                return;
            } else {
                isSureClick(true);
            }

            // Shows the count after the label, for example "(3)".
            if (totalInterestTagsNumber != 0) {
                mainUserInfoPerfectNextStep.setText(mContext.getResources().getString(R.string.main_user_info_perfect_i_have_select) +
                        "(" + totalInterestTagsNumber + ")");
            } else {
                mainUserInfoPerfectNextStep.setText(mContext.getResources().getString(R.string.main_user_info_perfect_i_have_select));
            }
            MainTrack.clickUserInfoRegInterestOptionTrack(selectedInterestTagsList.get(position).name);

            // Redraws only the tapped tag.
            interestTagsAdapter.notifyItemChanged(position);
        });
        listView.add(view);
        BookNewGuideViewPagerAdapter adapterPager = new BookNewGuideViewPagerAdapter(listView);
        mainUserInfoPerfectViewPager.setAdapter(adapterPager);
        adapterPager.notifyDataSetChanged();
    }

    /**
     * Real click handler, invoked through OnClickClosure; it reads the activity's fields through
     * the passed instance.
     */
    static void onClickAroundBody(PerfectPersonalInformationDialogActivity activity, View v, JoinPoint point) {
        int idx = v.getId();
        // Skip text and close image behave the same: track which page was skipped, queue the gift
        // page, and close.
        if (idx == R.id.main_user_info_perfect_skip || idx == R.id.main_user_skip_image) {
            // isLastPage picks the tracking label; the shown code never sets it true, so "grade"
            // is reported here.
            if (activity.isLastPage) {
                MainTrack.clickUserInfoRegBlankSkipTrack("interest");
            } else {
                MainTrack.clickUserInfoRegBlankSkipTrack("grade");
            }
            Map<String, Object> customMap = new HashMap<>();
            customMap.put("from",1);
            customMap.put("key_is_new_gift","1");
            // saveJumpData may still discard this path for users who have leads.
            activity.saveJumpData(BookCloudControlManager.getInstance.getGiftPageUrl(),customMap);
            activity.finish();
        } else if (idx == R.id.main_user_info_perfect_next_step) {
            // Ignored until a grade or enough tags unlock the button.
            if (activity.isEnableClick) {
                try {
                    // The grade is committed before any lead action, whatever the link type.
                    activity.commitGradeMessage();
                    BookComConfigBean.GradeLeadsBean leadsBean = activity.leadsBean;
                    if (leadsBean != null) {
                        // Link type 2 opens a WeChat mini program, tagging the path with source=1.
                        if (leadsBean.linkType == 2) {
                            String userName = leadsBean.wxSrcId;
                            String path = leadsBean.wxPath + "&source=1";
                            int wxEnv = leadsBean.wxEnv;
                            WeChatSDKUtil.Companion.openWeMiniProgram(userName, path, wxEnv);
                            MainTrack.clickUserInfoRegGradeSubmitTrack(activity.mGradeName, leadsBean.buttonName, path);

                        } else {
                            // Link type 1 queues linkUrl as a pending jump; other types are only
                            // tracked.
                            if (leadsBean.linkType == 1) {
                                Map<String,Object> customMap = new HashMap<>();
                                customMap.put("key_is_new_gift","1");
                                activity.saveJumpData(leadsBean.linkUrl,customMap);
                            }
                            MainTrack.clickUserInfoRegGradeSubmitTrack(activity.mGradeName, leadsBean.buttonName, leadsBean.linkUrl);
                        }
                    } else {
                        // Without a lead entry, tracking records the default button name and an
                        // empty link.
                        MainTrack.clickUserInfoRegGradeSubmitTrack(activity.mGradeName, "下一步", "");
                    }
                } catch (Exception e) {
                    // Failures are only printed, so the dialog still closes below.
                    e.printStackTrace();
                }
                // finish also runs nextStepRouter, so the user always leaves to the follow-up
                // page.
                activity.finish();
            }
        }
    }

    //点击事件经由 AspectOnClick 切面执行
    @Override
    public void onClick(View v) {
        // Wraps this call into a join point and closure so AspectOnClick's around advice can run
        // onClickAroundBody through OnClickClosure.
        try {
            JoinPoint point = Factory.makeJP(ON_CLICK_STATIC_PART, this, this, v);
            AspectOnClick click = AspectOnClick.aspectOf();
            Object[] args = {this, v, point};
            click.aroundSetOnClick(new OnClickClosure(args).linkClosureAndJoinPoint(69648));
            // The analytics click report follows the around advice.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable throwable) {
            // Rethrows whatever the advice threw without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    private void saveJumpData(String path,Map<String,Object> customMap) {
        // For users with leads, the given path is replaced: the gift page when the guide page
        // should show, otherwise nothing is saved.
        if (!BookUserManager.getInstance().getUserSettingsBean().noLeads()) {
            if (BookUserManager.getInstance().getUserSettingsBean().needShowGuidePage()) {
                path = BookCloudControlManager.getInstance.getGiftPageUrl();
            } else {
                path = "";
            }
        }
        if (!TextUtils.isEmpty(path)) {
            // Saved with type 1 and the extra map for JumpManager to act on later.
            JumpManager.Companion.getInstance().saveJumpData(path, 1, customMap);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page view on every resume after the first; view setup already recorded that one.
        if (skipNextResumePv) {
            skipNextResumePv = false;
            return;
        }
        if (isLastPage) {
            MainTrack.pvUserInfoRegBlankSkipTrack("interest");
        } else {
            MainTrack.pvUserInfoRegBlankSkipTrack("grade");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.main_user_info_perfect;
    }

    @Override
    protected PerfectPersonalInformationPresenter getPresenter() {
        return new PerfectPersonalInformationPresenter(this);
    }

    /**
     * Sends whatever grade is stored; it reaches here only after a pick has unlocked the button.
     */
    private void commitGradeMessage() {
        if (mPresenter != null) {
            mPresenter.commitGradeData(mGradeId, mGradeName);
        }
    }

    @Override
    public void showLoading() {
        // Null checks cover calls made before initView has bound the status view.
        if (null != mainUserInfoPerfectStatusView) {
            mainUserInfoPerfectStatusView.setVisibility(View.VISIBLE);
            mainUserInfoPerfectStatusView.showLoading();
        }
    }

    @Override
    public void showContentView() {
        if (null != mainUserInfoPerfectStatusView) {
            mainUserInfoPerfectStatusView.showContent();
        }
    }

    @Override
    public void updateDataAndView(BookGradeInfoBean bookGradeInfoBean) {
        // Shows content, stores the bean that initInterestsTag reads later, then builds the grade
        // page.
        showContentView();
        mBookGradeInfoBean = bookGradeInfoBean;
        initGradeSelect(bookGradeInfoBean);
    }

    @Override
    public void showErrorView() {
        // A load failure closes the dialog, and finish still routes onward.
        finish();
    }

    /**
     * Keeps isEnableClick, the button's selected state and its background in step; the two
     * drawables mark enabled and disabled.
     */
    private void isSureClick(boolean isSure) {
        if (mainUserInfoPerfectNextStep != null) {
            if (isSure) {
                isEnableClick = isSure;
                mainUserInfoPerfectNextStep.setSelected(true);
                mainUserInfoPerfectNextStep.setBackground(getResources().getDrawable(R.drawable.common_shape_eb3642_8));
            } else {
                isEnableClick = isSure;
                mainUserInfoPerfectNextStep.setSelected(false);
                mainUserInfoPerfectNextStep.setBackground(getResources().getDrawable(R.drawable.common_shape_80eb3642_8));
            }
        }
    }

    @Override
    public void finish() {
        // Routing comes first, so every way out, including the back key and errors, opens the next
        // page.
        nextStepRouter();
        super.finish();
    }

    private void nextStepRouter() {
        // A task code above -1 means no navigation happens here.
        if (mContinueJumpNextTaskCode > -1) {
            return;
        }
        if (!TextUtils.isEmpty(mContinueJumpNextPage)) {
            ARouter.getInstance().build(mContinueJumpNextPage).with(mExtras).navigation();
        } else {
            ARouter.getInstance().build("/app/MainActivity").with(mExtras).navigation();
        }
    }

    //将受检异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
