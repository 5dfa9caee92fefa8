/*
 * Binds one row per study resource group in the current set, and routes taps on a row to the
 * screen that matches its type code. onBindData fills the icon, title, completion label,
 * last-learned marker, teacher sub-list and lock badge, then sends every tap through click. click
 * posts EventBus events, fires analytics, and navigates with ARouter, JumpManager or the video
 * helper. The constructor used decides the tracking path: with a StudyContentListBean, clicks
 * report through clickStudyTrackUtil; with the search-context fields, data stays null, so clicks
 * clear the chapter cache and report float-search events instead.
 */
package com.garrora.publish.course.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.bean.CourseInfoBean;
import com.garrora.publish.common.bean.EBookBean;
import com.garrora.publish.common.bean.StudyContentJumpBean;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.common.network.config.UrlConfig;
import com.garrora.publish.common.trigger.XsDialogTrigger;
import com.garrora.publish.common.web.utils.VideoPlayEnterUtil;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.AudioJumpBean;
import com.garrora.publish.course.bean.RefreshStudyContentLectureUnionid;
import com.garrora.publish.course.bean.StudyContentDeleteCacheBean;
import com.garrora.publish.course.bean.StudyContentItemBean;
import com.garrora.publish.course.bean.StudyContentListBean;
import com.garrora.publish.course.bean.StudyContentResourceListBean;
import com.garrora.publish.course.dialog.BookLinkDialog;
import com.garrora.publish.course.track.StudyTrackUtil;
import com.garrora.publish.course.utils.SourceListCompare;
import com.garrora.publish.course.utils.StudyKnowListJumper;
import com.garrora.publish.course.utils.StudyUtils;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.hostAbility.config.SdkChannel;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 当前套的内容列表适配器
 */
public class StudyContentInfoAdapter extends BaseRecycleViewAdapter {
    private static final String TAG = "StudyContentInfoAdapter";

    private Activity activity;
    /**
     * Non-null only when built by the first constructor; every click branch tests it to choose
     * between learnResourceClickTrack and clickFloatSearch, and clickStudyTrackUtil dereferences
     * it without a check.
     */
    private StudyContentListBean data;
    /**
     * Only its level is read, as a field of the learn-resource click event.
     */
    private StudyContentItemBean itemBean;
    /**
     * These four search-context values are set only by the second constructor and are passed
     * unchanged to StudyTrackUtil.clickFloatSearch.
     */
    private String skuName;
    private String skuId;
    private String searchPage;
    private String searchBook;
    private final boolean couleShowLeast;
    /**
     * The view_status codes of a resource: isFinish only looks for FINISHED, and
     * clickStudyTrackUtil turns all three into report labels.
     */
    private static final int VIEW_STATUS_UNVIEW = 1;
    private static final int VIEW_STATUS_VIEWED = 2;
    private static final int VIEW_STATUS_FINISHED = 3;
    /**
     * 书本信息
     */
    private CourseInfoBean courseInfoBean;
    /**
     * Set only by the second constructor; when it is non-empty, a click in search mode posts a
     * delete-cache event for this id before tracking.
     */
    private String chapter_unionid;

    /**
     * Constructor for the content-detail list; the search-context fields and chapter_unionid stay
     * null, so clicks use clickStudyTrackUtil.
     */
    public StudyContentInfoAdapter(Activity activity, StudyContentItemBean itemBean, StudyContentListBean data, boolean couleShowLeast, CourseInfoBean courseInfoBean) {
        this.activity = activity;
        this.itemBean = itemBean;
        this.data = data;
        this.couleShowLeast = couleShowLeast;
        this.courseInfoBean = courseInfoBean;
    }

    /**
     * Constructor for search results; data stays null, so every click takes the float-search
     * tracking branch, and video jumps get no column title.
     */
    public StudyContentInfoAdapter(Activity activity, StudyContentItemBean itemBean, String skuName, String skuId, String searchPage, String searchBook,String chapter_unionid, boolean couleShowLeast, CourseInfoBean courseInfoBean) {
        this.activity = activity;
        this.itemBean = itemBean;
        this.skuName = skuName;
        this.skuId = skuId;
        this.searchPage = searchPage;
        this.searchBook = searchBook;
        this.chapter_unionid = chapter_unionid;
        this.couleShowLeast = couleShowLeast;
        this.courseInfoBean = courseInfoBean;
    }

    @Override
    public int getItemLayout(int viewType) {
        // Every row uses the same layout whatever the view type.
        return R.layout.activity_study_content_item_info_item;
    }

    /**
     * Maps a type code to its row icon; the test icon is shared by GTCW, GTTP, GTRV and GTOP, and
     * any unknown code falls back to the video icon. type must be non-null, since a switch on a
     * null String throws NullPointerException.
     */
    private int setImageIcon(String type) {
        switch (type) {
            case "GTAD":
                return R.drawable.study_content_info_item_icon_audio;

            case "GTVD":
                return R.drawable.study_content_info_item_icon_video;
            case "GTCW":
                return R.drawable.study_content_info_item_icon_test;

            case "GTTP":
            case "GTRV":
            case "GTOP":
                return R.drawable.study_content_info_item_icon_test;


            case "GTKD":
                return R.drawable.study_content_info_item_icon_eva;

            case "GTEB":
                return R.drawable.study_content_info_item_icon_pdf;

            case "GTAI":
                return R.drawable.study_content_info_item_icon_ai;

            default:
                return R.drawable.study_content_info_item_icon_video;

        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindData(int postion, ItemViewHolder viewHolder) {
        // The adapter's list is expected to hold SourceListX objects; any other type fails this
        // cast.
        StudyContentResourceListBean.SourceListX item = (StudyContentResourceListBean.SourceListX) getItem(postion);
        TextView infoText = viewHolder.findViewById(R.id.info_text);
        ImageView ivInfoIcon = viewHolder.findViewById(R.id.info_icon);
        TextView tvInfoEndBtn = viewHolder.findViewById(R.id.info_end_btn);
        ImageView lastLearnIcon = viewHolder.findViewById(R.id.lastLearn);
        ImageView tvInfoType = viewHolder.findViewById(R.id.info_image_type);
        View commonCl = viewHolder.findViewById(R.id.common_cl);
        ImageView statusIcon = viewHolder.findViewById(R.id.statusIcon);
        // Only the XS channel shows the AI badges; other channels always get the plain label from
        // finishText.
        boolean isXsChannel = (SdkChannel.XS == BookStageHelper.getBookSdkChannel());
        // Index 0 selects the label variant that click also passes to clickStudyTrackUtil for most
        // types.
        String caName = StudyUtils.INSTANCE.getCaName(item, 0);
        // The text is cleared first because row views are recycled and the branches below don't
        // all set it.
        tvInfoEndBtn.setText("");
        if (isXsChannel) {//1.判断是否XS渠道
            // An AI row shows the quick-ask badge and reports an exposure on every bind; its label
            // carries no caName, only "| 已完成" once any resource is finished.
            if ("GTAI".equals(item.type)) {//2.判断是否是ai
                tvInfoType.setImageResource(R.drawable.study_ai_quick);
                tvInfoType.setVisibility(View.VISIBLE);
                StudyTrackUtil.quickask_list_show(item.big_column_unionid);
                if (isFinish(item)) {
                    tvInfoEndBtn.setText("| 已完成");
                }
            } else if ("GTVD".equals(item.type)) {//3.判断是否是视屏
                // A video counts as AI 1v1 when any of its resources has ai_status 1, and then its
                // label is the same as an AI row's.
                if (isAi1v1(item)) {//4.判断视频是否含有ai 1v1
                    tvInfoType.setImageResource(R.drawable.study_ai_1v1);
                    tvInfoType.setVisibility(View.VISIBLE);
                    if (isFinish(item)) {
                        tvInfoEndBtn.setText("| 已完成");
                    }

                } else {
                    tvInfoType.setVisibility(View.GONE);
                    finishText(item, tvInfoEndBtn, caName);
                }
            } else {
                tvInfoType.setVisibility(View.GONE);
                finishText(item, tvInfoEndBtn, caName);
            }
        } else {
            finishText(item, tvInfoEndBtn, caName);

        }


        // is_selected 1 marks the group learned last; any other value hides the marker.
        if (item.is_selected == 1) {//上次学习过
            lastLearnIcon.setVisibility(View.VISIBLE);
        } else {
            lastLearnIcon.setVisibility(View.GONE);
        }
        ivInfoIcon.setImageResource(setImageIcon(item.type));
        infoText.setText(item.title);
        //老师列表
        RecyclerView teachersRcy = viewHolder.findViewById(R.id.teachers_rcy);
        View teacherCl = viewHolder.findViewById(R.id.teachers_cl);
        // With two or more resources the teacher list is shown; tapping any teacher runs the same
        // click as the whole row, not a jump to that teacher's resource.
        if (item.resource_list.size() > 1) {
            teacherCl.setVisibility(View.VISIBLE);
            StudyContentTeacherAdapter studyContentTeacherAdapter = new StudyContentTeacherAdapter();
            teachersRcy.setAdapter(studyContentTeacherAdapter);
            studyContentTeacherAdapter.setList(item.resource_list);
            studyContentTeacherAdapter.setOnItemClickListener((adapter, position) -> {
                click(item, tvInfoEndBtn);
            });
        } else {
            teacherCl.setVisibility(View.GONE);
        }
        // Both the teacher container and the common container route to click, and each reports the
        // tap to Sensors Analytics after it.
        teacherCl.setOnClickListener(v -> {
            click(item, tvInfoEndBtn);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        commonCl.setOnClickListener(v -> {
            click(item, tvInfoEndBtn);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Only the first resource's is_lock decides the badge, so with no resources the badge is
        // hidden and the method stops.
        if (ObjectUtils.isEmpty(item.resource_list)) {
            statusIcon.setVisibility(View.GONE);
            return;
        }
        // "1" shows the op icon and "2" shows the lock icon; any other value, null included, hides
        // the badge.
        if (Objects.equals(item.resource_list.get(0).is_lock, "1")) {
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.drawable.study_content_op_icon);
        } else if (Objects.equals(item.resource_list.get(0).is_lock, "2")) {
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.drawable.study_content_lock_icon);
        } else {
            statusIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Scans every resource and returns on the first ai_status of 1; for example statuses [0, 1]
     * give true and an empty list gives false.
     */
    private boolean isAi1v1(StudyContentResourceListBean.SourceListX item) {

        for (int i = 0; i < item.resource_list.size(); i++) {
            if (item.resource_list.get(i).ai_status == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * One finished resource is enough; for example view_status values [1, 3] give true even though
     * the first resource was never opened.
     */
    private boolean isFinish(StudyContentResourceListBean.SourceListX item) {

        for (int i = 0; i < item.resource_list.size(); i++) {
            if (item.resource_list.get(i).view_status == VIEW_STATUS_FINISHED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the non-AI label; for example a caName of "视频" becomes "视频 | 已完成" once isFinish is
     * true, and stays "视频" otherwise.
     */
    private void finishText(StudyContentResourceListBean.SourceListX bean, TextView tvInfoEndBtn, String caName) {
        if (isFinish(bean)) {

            tvInfoEndBtn.setText(caName + " | 已完成");

        } else {
            tvInfoEndBtn.setText(caName);

        }
    }

    /**
     * Common tap handler for a row and its teacher list; empty resource lists are ignored, and a
     * group whose first resource has is_lock "2" only opens BookLinkDialog, with no event or jump.
     * Otherwise it posts the group's min_column_unionid, primes XsDialogTrigger, then dispatches
     * on ed.type. In search mode the last tracking field is "0" while the label view is visible
     * and "1" otherwise.
     */
    private void click(StudyContentResourceListBean.SourceListX ed, TextView tvInfoEndBtn) {
        if (ObjectUtils.isEmpty(ed.resource_list)) {
            return;
        }
        // 状态为封课，不需要跳转
        if (Objects.equals(ed.resource_list.get(0).is_lock,"2")) {
            BookLinkDialog bookLinkDialog = new BookLinkDialog(activity, courseInfoBean, true);
            bookLinkDialog.show();
            return;
        }

        // Posted before any navigation so subscribers learn which lecture was opened last, even
        // for types that end in the default toast.
        RefreshStudyContentLectureUnionid refreshStudyContentLectureUnionid = new RefreshStudyContentLectureUnionid();
        refreshStudyContentLectureUnionid.book_lecture_unionid = ed.min_column_unionid;
        EventBus.getDefault().post(refreshStudyContentLectureUnionid);

        XsDialogTrigger.INSTANCE.preTriggerRes(true, false);
        // ed.type must be non-null here too, or the String switch throws.
        switch (ed.type) {
            case "GTEB":
                if (ed.resource_list.isEmpty()) {
                    return;
                }
                // Tracking runs before the PDF bean is built; in search mode the chapter cache is
                // cleared first.
                if (data != null) {
                    clickStudyTrackUtil(ed, 0);
                } else {
                    if (!TextUtils.isEmpty(chapter_unionid)){
                        clearCache(chapter_unionid);
                    }
                    StudyTrackUtil.clickFloatSearch(skuName, skuId, searchPage, searchBook, "电子书", ed.title, tvInfoEndBtn.getVisibility() == View.VISIBLE ? "0" : "1");
                }
                EBookBean ebookBean = new EBookBean();
                ebookBean.column_id = String.valueOf(ed.big_column_id);
                ebookBean.min_column_id = String.valueOf(ed.min_column_id);
                // download arrives as a string; any value Integer.valueOf can't parse, such as ""
                // or null, becomes 0, while "1" gives 1.
                try {
                    ebookBean.download = Integer.valueOf(ed.resource_list.get(0).download);
                } catch (NumberFormatException e) {
                    ebookBean.download = 0;
                }
                ebookBean.unionid = ed.resource_list.get(0).unionid;
                ebookBean.content_id = ed.resource_list.get(0).content_id;
                ebookBean.title = ed.resource_list.get(0).title;
                ARouter.getInstance().build("/course/PdfScanActivity").withSerializable("unionid_bean", ebookBean).navigation();
                break;

            case "GTAD":
                List<StudyContentJumpBean> resourceList = ed.resource_list;
                if (resourceList.isEmpty()) {
                    return;
                }

                AudioJumpBean audioJumpBean = new AudioJumpBean();
                audioJumpBean.unionid = resourceList.get(0).unionid;
                audioJumpBean.content_type = ed.type;
                audioJumpBean.big_column = String.valueOf(ed.big_column_id);
                audioJumpBean.min_column = String.valueOf(ed.min_column_id);
                audioJumpBean.content_id = resourceList.get(0).content_id;
                // The bean is turned to JSON, read back into AudioJumpBean and turned to JSON
                // again; the last string is what the audio list screen receives as
                // san_result_for_web.
                String audioJsonString = GsonUtil.getInstance().objToJson(audioJumpBean);
                AudioJumpBean bean = GsonUtil.getInstance().fromJson(audioJsonString, AudioJumpBean.class);
                String audioJson = GsonUtil.getInstance().objToJson(bean);
                // CLEAR_TOP with SINGLE_TOP reuses an audio list screen that is already in the
                // task, dropping the screens above it, instead of stacking a new one.
                ARouter.getInstance().build("/course/BookScanResultAudioListActivity").withString("san_result_for_web", audioJson).withString("pageFrom", "1")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation();
                // Unlike the other types, audio is tracked after the navigation call.
                if (data != null) {
                    clickStudyTrackUtil(ed, 0);
                } else {
                    if (!TextUtils.isEmpty(chapter_unionid)){
                        clearCache(chapter_unionid);
                    }
                    StudyTrackUtil.clickFloatSearch(skuName, skuId, searchPage, searchBook, "音频", ed.title, tvInfoEndBtn.getVisibility() == View.VISIBLE ? "0" : "1");
                }
                break;
            case "GTKD":
                if (ed.resource_list.isEmpty()) {
                    return;
                }
                if (data != null) {
                    clickStudyTrackUtil(ed, 0);
                } else {
                    if (!TextUtils.isEmpty(chapter_unionid)){
                        clearCache(chapter_unionid);
                    }
                    StudyTrackUtil.clickFloatSearch(skuName, skuId, searchPage, searchBook, "知识清单", ed.title, tvInfoEndBtn.getVisibility() == View.VISIBLE ? "0" : "1");
                }
                // The knowledge list opens by column ids alone; no resource field is passed.
                StudyKnowListJumper.jumpKnowledgeListPage(Integer.toString(ed.big_column_id), Integer.toString(ed.min_column_id));
                break;
            case "GTVD":
                if (data != null) {
                    clickStudyTrackUtil(ed, 0);
                } else {
                    if (!TextUtils.isEmpty(chapter_unionid)){
                        clearCache(chapter_unionid);
                    }
                    StudyTrackUtil.clickFloatSearch(skuName, skuId, searchPage, searchBook, "视频", ed.title, tvInfoEndBtn.getVisibility() == View.VISIBLE ? "0" : "1");
                }
                // Several resources are posted as the whole group on EventBus for a subscriber to
                // handle; only a single resource jumps straight into the player.
                if (ed.resource_list.size() > 1) {
                    EventBus.getDefault().post(ed);
                } else {
                    // The resource object in the list is filled in place with the column data the
                    // player needs; the start of click makes the list non-empty, so index 0
                    // exists.
                    StudyContentJumpBean jumpBean = ed.resource_list.get(0);
                    // The fallback must read content_id before it is overwritten with unionid a
                    // few lines below, or source_number_id would get the unionid.
                    if (jumpBean.source_number_id == null) {
                        jumpBean.source_number_id = ed.resource_list.get(0).content_id;
                    }
                    jumpBean.big_column_id = ed.big_column_id;
                    jumpBean.min_column_id = ed.min_column_id + "";
                    jumpBean.big_column_unionid = ed.big_column_unionid;
                    jumpBean.min_column_unionid = ed.min_column_unionid + "";
                    jumpBean.resource_id = ed.resource_id;
                    jumpBean.content_id = ed.resource_list.get(0).unionid;
                    jumpBean.column_id = String.valueOf(ed.big_column_id);
                    jumpBean.screen_type = ed.resource_list.get(0).screen_type;
                    jumpBean.video_type = ed.resource_list.get(0).video_type;
                    // The column title comes only from the detail-page data; in search mode the
                    // bean keeps its own title.
                    if (data != null) {
                        jumpBean.title = data.column_title;
                    }
                    VideoPlayEnterUtil.getInstance.enterVideoActivityAdapterXs(jumpBean, activity);
                }
                break;
            case "GTRV":
                if (data != null) {
                    // Content type 1 selects the other caName variant for reporting, as in the
                    // GTTP and GTOP branches.
                    clickStudyTrackUtil(ed, 1);
                } else {
                    if (!TextUtils.isEmpty(chapter_unionid)){
                        clearCache(chapter_unionid);
                    }
                    StudyTrackUtil.clickFloatSearch(skuName, skuId, searchPage, searchBook, "测评", ed.title, tvInfoEndBtn.getVisibility() == View.VISIBLE ? "0" : "1");
                }
                List<StudyContentJumpBean> resource_list = ed.resource_list;
                // The paper URL opens as given; with no first resource or no URL the branch
                // returns after tracking has already fired.
                if (!resource_list.isEmpty() && resource_list.get(0) != null && resource_list.get(0).paper_h5_url != null) {
                    ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString("web_url_load_key", resource_list.get(0).paper_h5_url).navigation();
                } else {
                    return;
                }
                break;
            case "GTTP":
                if (data != null) {
                    clickStudyTrackUtil(ed, 1);
                } else {
                    if (!TextUtils.isEmpty(chapter_unionid)){
                        clearCache(chapter_unionid);
                    }
                    StudyTrackUtil.clickFloatSearch(skuName, skuId, searchPage, searchBook, "试卷", ed.title, tvInfoEndBtn.getVisibility() == View.VISIBLE ? "0" : "1");
                }
                List<StudyContentJumpBean> resource_list1 = ed.resource_list;
                if (resource_list1.isEmpty()) {
                    return;
                }
                // Unlike GTRV, the paper URL gets source_location=learn_book added through
                // UrlConfig.urlAddValue before the web view opens.
                ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString("web_url_load_key", UrlConfig.urlAddValue("source_location", "learn_book",
                        resource_list1.get(0).paper_h5_url)).navigation();
                break;
            case "GTCW":
                // The classroom opens only when the first resource carries courseware_info, and
                // tracking fires only then and only on the detail page; search mode records
                // nothing for this type.
                if (ed.resource_list != null && ed.resource_list.size() > 0 && ed.resource_list.get(0).courseware_info != null) {
                    if (data != null) {
                        clickStudyTrackUtil(ed, 0);
                    }
                    // The classroom screen gets the column and lecture union ids plus the
                    // courseware ids and view mode, with its tab shown and contentDetail as the
                    // source.
                    ARouter.getInstance().build("/mk/ClassroomActivity")
                            .withString("key_level_id", ed.big_column_unionid)
                            .withString("key_lecture_id", ed.min_column_unionid)
                            .withString("key_current_id", ed.resource_list.get(0).courseware_info.current_unionid)
                            .withString("key_resource_id", ed.resource_list.get(0).courseware_info.unionid)
                            .withString("cocos_view_mode", ed.resource_list.get(0).courseware_info.cocos_view_mode)
                            .withBoolean("key_is_show_tab", true)
                            .withString("key_from", "contentDetail").navigation();

                }
                break;
            case "GTOP":
                // Only this branch checks the list before tracking, so an empty list records
                // nothing.
                List<StudyContentJumpBean> resourceList3 = ed.resource_list;
                if (ObjectUtils.isEmpty(resourceList3)) {
                    return;
                }
                if (data != null) {
                    clickStudyTrackUtil(ed, 1);
                } else {
                    if (!TextUtils.isEmpty(chapter_unionid)){
                        clearCache(chapter_unionid);
                    }
                    StudyTrackUtil.clickFloatSearch(skuName, skuId, searchPage, searchBook, "线下练习", ed.title, tvInfoEndBtn.getVisibility() == View.VISIBLE ? "0" : "1");
                }
                // Opens the offline practice page with the same source_location parameter as the
                // paper branch.
                ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString("web_url_load_key", UrlConfig.urlAddValue("source_location", "learn_book",
                        resourceList3.get(0).offline_practice_h5_url)).navigation();
                break;
            case "GTAI":
                // The AI branch skips tracking and opens the deep link with the section and book
                // union ids; resourceUnionId is added only when a resource exists.
                Map<String, Object> maps = new HashMap<>();
                maps.put("sectionUnionId", ed.min_column_unionid);
                maps.put("bookUnionId", ed.big_column_unionid);
                if (!ed.resource_list.isEmpty()) {
                    maps.put("resourceUnionId", ed.resource_list.get(0).unionid);
                }
                JumpManager.Companion.getInstance().jumpDefault("xueersi://com.garrora.publish.book/30003", maps);

                break;
            default:
                // Type codes not listed above only show the invalid-resource toast, after the
                // lecture event has already been posted.
                ToastUtils.show(activity.getString(R.string.study_invalid_resource_hint));
                break;

        }
    }

    /**
     * Posts a delete-cache event carrying the chapter id; this adapter holds no cache itself and
     * leaves the deletion to subscribers.
     */
    private void clearCache(String id) {
        StudyContentDeleteCacheBean bean = new StudyContentDeleteCacheBean();
        bean.id = id;
        EventBus.getDefault().post(bean);
    }


    /**
     * Requires data to be non-null, because its fields feed the event directly. The label comes
     * from the resource chosen by SourceListCompare.getMaxViewStatus: status 1 gives "0-未开始", 2
     * gives "1-已学习", 3 gives "2-已完成", and a null pick or any other status leaves it empty.
     * contentType is passed on to getCaName; click passes 0 for most types and 1 for GTRV, GTTP
     * and GTOP.
     */
    private void clickStudyTrackUtil(StudyContentResourceListBean.SourceListX ed, int contentType) {
        String resourceStatusName = "";
        StudyContentJumpBean max = SourceListCompare.getMaxViewStatus(ed.resource_list);
        if (max != null) {
            if (max.getView_status() == VIEW_STATUS_UNVIEW) {
                resourceStatusName = "0-未开始";
            } else if (max.getView_status() == VIEW_STATUS_VIEWED) {
                resourceStatusName = "1-已学习";
            } else if (max.getView_status() == VIEW_STATUS_FINISHED) {
                resourceStatusName = "2-已完成";
            }
        }
        // Reports the set's title, grade, subject, semester and union id, the item level, the
        // resource label, title and status, and the group's resource_id in one learn-resource
        // click event.
        StudyTrackUtil.learnResourceClickTrack(data.column_title, data.show_grade, data.show_subject, data.show_semester, itemBean.level, StudyUtils.INSTANCE.getCaName(ed, contentType), ed.title, resourceStatusName, data.unionid, ed.resource_id);
    }



    @Override
    public List<StudyContentResourceListBean.SourceListX> getList() {
        return super.getList();
    }
}
