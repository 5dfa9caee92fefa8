/*
 * Feeds a RecyclerView shelf screen whose rows are all taken from the base adapter's list and told
 * apart by an integer type code: book rows, study statistics, feature grids, a task banner, an SDK
 * banner, and activation prompts. getItemViewType reads each row's type, getItemLayout maps that
 * type to a layout, and onBindData takes one branch per type and returns early. Clicks either open
 * routes through ARouter, hand the event to the OnTaskRewardListener passed to the constructor, or
 * scroll the RecyclerView given at construction. Book-row binding measures text widths against
 * tagWidth, which the constructor computes once from the screen width.
 */
package com.garrora.publish.course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.config.BookCloudControlManager;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.common.utils.permission.PermissionUtils;
import com.garrora.publish.common.utils.permission.config.PermissionStr;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.ShelfTaskItemInfo;
import com.garrora.publish.course.bean.StudyInfoBean.BookData.BookList;
import com.garrora.publish.course.bean.StudyInfoBean.LearnData;
import com.garrora.publish.course.bean.TopFeatureBean;
import com.garrora.publish.course.track.AiTeacherTrackUtil;
import com.garrora.publish.course.track.ShelfTrack;
import com.garrora.publish.course.track.XSShelfTrack;
import com.garrora.publish.course.widget.BookBannerView;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.hostAbility.config.SdkChannel;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ActivityUtils;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.framework.utils.TimeUtil;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.lib.img.ImageLoadingUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 书架Adapter
 */
public class BookMainListAdapter extends BaseRecycleViewAdapter {

    /**
     * Used to read resources and inflate tag views. It is also cast to LifecycleOwner when a task
     * banner is bound, so it must be an activity or fragment context for that row type.
     */
    private final Context context;
    /**
     * Log tag taken from the runtime class name. It is used when a task opens a classroom.
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Only used by the task banner: a task link whose path is "/10006" scrolls this list. Its
     * layout manager must be a LinearLayoutManager for that cast to hold.
     */
    private final RecyclerView mRecyclerView;

    //记录当前高亮位置
    private int currentHighLight = -1;
    /**
     * Pixel budget for the subject, grade and semester labels of a book row. It is set once in the
     * constructor and compared against the measured label text in onBindData.
     */
    private int tagWidth = 0;
    /**
     * Receives reward claims from the task banner and features whose jump type is 1. It may be
     * null; every call site checks for that first.
     */
    private final OnTaskRewardListener mOnTaskRewardListener;//任务奖励监听
    /**
     * Read only when an SDK banner item asks to jump out, not when the row is bound. It must
     * therefore be set before the user taps a banner.
     */
    private BookBannerView.IOnOutJump onOutJumpListener;

    /**
     * Can be called before or after binding, because the banner's jump block looks this field up
     * at click time.
     */
    public void setOnSdkBannerOutLinkListener(BookBannerView.IOnOutJump onOutJumpListener) {
        this.onOutJumpListener = onOutJumpListener;
    }

    /**
     * 奖励回调
     */
    public interface OnTaskRewardListener {
        /**
         * Called with the task's task_user_id when a task banner item with status 2 is tapped, and
         * only when that id is not null.
         */
        void onTaskRewardReceive(int task_user_id);

        /**
         * Called with a feature's title text when a feature whose jump type is 1 is tapped. It is
         * never called with an empty title.
         */
        void onFeatureClick(String titleName);
    }

    /**
     * 构造函数
     *
     * @param context      上下文
     * @param recyclerView 书架列表，任务跳转时用于滚动定位
     */
    public BookMainListAdapter(Context context, RecyclerView recyclerView, OnTaskRewardListener onTaskRewardListener) {
        this.context = context;
        mRecyclerView = recyclerView;
        this.mOnTaskRewardListener = onTaskRewardListener;
        // Screen width minus 156 dp of fixed row chrome. For example, a 1080 px screen at density
        // 3 gives 1080 - 468 = 612 px for the text labels.
        tagWidth = ScreenUtil.getRealWidth(context) - ScreenUtil.dip2px(26 + 65 + 65);
    }


    /**
     * Builds a new list each call, skipping null entries and keeping only rows of type 0 (real
     * books). The banner's has-book check and the manage button both rely on this filter.
     */
    public List<BookList> getBookDataList() {
        List<BookList> bookDataList = new ArrayList<>();
        List<BookList> list = getList();
        for (BookList bookItem : list) {
            if (bookItem != null && bookItem.type == 0) {
                bookDataList.add(bookItem);
            }
        }
        return bookDataList;
    }

    @Override
    public int getItemLayout(int viewType) {
        // Each negative code picks a special row layout and 1 picks the feature grid. Every other
        // value, including 0 and unlisted codes such as -5 or -10's neighbours, falls through to
        // the book row layout.
        if (viewType == -1) {
            return R.layout.main_rcy_item_space;
        }
        if (viewType == -3) {
            return R.layout.main_study_no_book_list;
        }
        if (viewType == -2) {
            return R.layout.main_study_data;
        }
        if (viewType == 1) {
            return R.layout.main_study_item_features;
        }
        if (viewType == -7) {
            return R.layout.main_study_item_features_sdk;
        }
        if (viewType == -8) {
            return R.layout.main_study_item_features_xs;
        }
        if (viewType == -4) {
            return R.layout.main_study_item_task;
        }
        if (viewType == -6) {
            return R.layout.main_study_sdk_banner_wrapper;
        }
        if (viewType == -9) {
            return R.layout.main_rcy_book_manager;
        }
        if (viewType == -10) {
            return R.layout.main_rcy_item_top_bg;
        }
        if (viewType == -11) {
            return R.layout.main_rcy_item_bottom_bg;
        }
        // Type 0 rows and any unmapped type end up here, so a new type code needs its own branch
        // above.
        return R.layout.main_rcy_item;
    }

    /**
     * ViewType
     *
     * @param position 位置
     * @return ViewType
     */

    @Override
    public int getItemViewType(int position) {
        // Any failure here, such as an item that is not a BookList or a null item, is printed and
        // reported as type 0, which binds as a book row.
        try {
            BookList bookList = (BookList) getItem(position);
            return bookList.type;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;

    }

    @Override
    public void onBindData(final int position, ItemViewHolder holder) {
        // Each branch below ends with return, so a position binds exactly one kind of row. The
        // book-row code at the end runs only for type 0.
        int itemViewType = getItemViewType(position);
        // Feature grid row: a fresh MineShelfFeaturesAdapter is created on every bind, so no state
        // carries over from a recycled holder.
        if (itemViewType == 1) {
            BookList bookList = (BookList) getItem(position);
            RecyclerView featureRecycler = holder.findViewById(R.id.featureRcy);
            MineShelfFeaturesAdapter mineShelfFeaturesAdapter = new MineShelfFeaturesAdapter();
            // The inner adapter is attached only when this row has features. With an empty list
            // the nested RecyclerView keeps whatever adapter it had before.
            if (ObjectUtils.isNotEmpty(bookList) && ObjectUtils.isNotEmpty(bookList.topFeatures) && ObjectUtils.isNotEmpty(mineShelfFeaturesAdapter)) {
                featureRecycler.setAdapter(mineShelfFeaturesAdapter);
                mineShelfFeaturesAdapter.setList(bookList.topFeatures);
                mineShelfFeaturesAdapter.notifyDataSetChanged();
            }
            // The click handler reads from the inner adapter's own list, so position1 indexes
            // topFeatures as set above.
            mineShelfFeaturesAdapter.setOnItemClickListener((view, position1) -> {
                TopFeatureBean topFeatureBean = (TopFeatureBean) mineShelfFeaturesAdapter.getItem(position1);
                if (ObjectUtils.isNotEmpty(topFeatureBean) && ObjectUtils.isNotEmpty(topFeatureBean.getJumpType())) {
                    // Jump type 1 is handled by the host through the listener; any other non-empty
                    // jump type opens the feature URL in the web view route.
                    if (topFeatureBean.getJumpType() == 1) {
                        if (ObjectUtils.isNotEmpty(mOnTaskRewardListener) && ObjectUtils.isNotEmpty(topFeatureBean.getTitleText())) {
                            mOnTaskRewardListener.onFeatureClick(topFeatureBean.getTitleText());
                        }
                    } else {
                        if (ObjectUtils.isNotEmpty(topFeatureBean.getUrl())) {
                            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                                    .withString("web_url_load_key", topFeatureBean.getUrl())
                                    .navigation();
                            // Two URLs from cloud config get extra analytics. The match is exact
                            // string equality, so a URL with different query parameters is not
                            // tracked.
                            if (topFeatureBean.getUrl().equals(BookCloudControlManager.getInstance.getBrushQuestion())) {
                                ShelfTrack.testBookClick();
                            } else if (topFeatureBean.getUrl().equals(BookCloudControlManager.getInstance.getServicePaper())) {
                                ShelfTrack.testPaperClick();
                            }

                        }
                    }
                }
            });
            // Unlike jumpFeature, this path does not call XSShelfTrack.bookPageToolClick.
            return;
        }

        // SDK feature grid: six fixed cells, each filled from the feature whose title exactly
        // equals a localized string resource. Server titles that match no resource are ignored,
        // and cells with no matching feature keep their layout defaults.
        if (itemViewType == -7) {
            BookList topFeatureBean = (BookList) getItem(position);
            ConstraintLayout cl_correct = holder.findViewById(R.id.cl_correct);
            ImageView iv_correct_icon = holder.findViewById(R.id.iv_correct_icon);
            TextView tv_correct_title = holder.findViewById(R.id.tv_correct_title);
            ConstraintLayout cl_scan = holder.findViewById(R.id.cl_scan);
            ImageView iv_scan_icon = holder.findViewById(R.id.iv_scan_icon);
            TextView tv_scan_title = holder.findViewById(R.id.tv_scan_title);
            ConstraintLayout cl_active = holder.findViewById(R.id.cl_active);
            ImageView iv_active_icon = holder.findViewById(R.id.iv_active_icon);
            TextView tv_active_title = holder.findViewById(R.id.tv_active_title);
            ConstraintLayout cl_wrong = holder.findViewById(R.id.cl_wrong);
            ImageView iv_wrong_icon = holder.findViewById(R.id.iv_wrong_icon);
            TextView tv_wrong_title = holder.findViewById(R.id.tv_wrong_title);
            ConstraintLayout cl_exercise = holder.findViewById(R.id.cl_exercise);
            ImageView iv_exercise_icon = holder.findViewById(R.id.iv_exercise_icon);
            TextView tv_exercise_title = holder.findViewById(R.id.tv_exercise_title);
            ConstraintLayout cl_anytime = holder.findViewById(R.id.cl_anytime);
            ImageView iv_anytime_icon = holder.findViewById(R.id.iv_anytime_icon);
            TextView tv_anytime_title = holder.findViewById(R.id.tv_anytime_title);
            // Icons, titles and click listeners are set only when features exist. With an empty
            // list a recycled holder keeps its earlier listeners.
            if (ObjectUtils.isNotEmpty(topFeatureBean) && ObjectUtils.isNotEmpty(topFeatureBean.topFeatures)) {
                for (TopFeatureBean bean : topFeatureBean.topFeatures) {
                    String titleText = bean.getTitleText();
                    // The resource string is resolved on every comparison, so changing the app
                    // language changes which server titles match.
                    if (context.getResources().getString(R.string.main_shelf_feature_intelligent_correction).equals(titleText)) {
                        iv_correct_icon.setImageDrawable(bean.getIconLink());
                        tv_correct_title.setText(bean.getTitleText());
                    } else if (context.getResources().getString(R.string.main_shelf_feature_scan_learning).equals(titleText)) {
                        iv_scan_icon.setImageDrawable(bean.getIconLink());
                        tv_scan_title.setText(bean.getTitleText());
                    } else if (context.getResources().getString(R.string.main_shelf_feature_activate_product).equals(titleText)) {
                        iv_active_icon.setImageDrawable(bean.getIconLink());
                        tv_active_title.setText(bean.getTitleText());
                    } else if (context.getResources().getString(R.string.main_shelf_feature_mistake_notebook).equals(titleText)) {
                        iv_wrong_icon.setImageDrawable(bean.getIconLink());
                        tv_wrong_title.setText(bean.getTitleText());
                    } else if (context.getResources().getString(R.string.main_shelf_feature_intelligent_practice).equals(titleText)) {
                        iv_exercise_icon.setImageDrawable(bean.getIconLink());
                        tv_exercise_title.setText(bean.getTitleText());
                    } else if (context.getResources().getString(R.string.main_shelf_feature_anytime_ask).equals(titleText)) {
                        // The ask cell is shown only when that feature's url field is the literal
                        // "showAsk". Any other value hides it, and its click listener below is
                        // still attached.
                        if ("showAsk".equals(bean.getUrl())) {
                            cl_anytime.setVisibility(View.VISIBLE);
                            iv_anytime_icon.setImageDrawable(bean.getIconLink());
                            tv_anytime_title.setText(bean.getTitleText());
                        } else {
                            cl_anytime.setVisibility(View.GONE);
                        }
                    }
                }

                // Every matching feature gets jumpFeature, so duplicate titles in the list would
                // fire one jump per duplicate. The click is tracked once, after the loop.
                cl_correct.setOnClickListener((view) -> {
                    for (TopFeatureBean bean : topFeatureBean.topFeatures) {
                        String titleText = bean.getTitleText();
                        if (context.getResources().getString(R.string.main_shelf_feature_intelligent_correction).equals(titleText)) {
                            jumpFeature(bean);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                cl_scan.setOnClickListener((view) -> {
                    for (TopFeatureBean bean : topFeatureBean.topFeatures) {
                        String titleText = bean.getTitleText();
                        if (context.getResources().getString(R.string.main_shelf_feature_scan_learning).equals(titleText)) {
                            jumpFeature(bean);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                cl_active.setOnClickListener((view) -> {
                    for (TopFeatureBean bean : topFeatureBean.topFeatures) {
                        String titleText = bean.getTitleText();
                        if (context.getResources().getString(R.string.main_shelf_feature_activate_product).equals(titleText)) {
                            jumpFeature(bean);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                cl_wrong.setOnClickListener((view) -> {
                    for (TopFeatureBean bean : topFeatureBean.topFeatures) {
                        String titleText = bean.getTitleText();
                        if (context.getResources().getString(R.string.main_shelf_feature_mistake_notebook).equals(titleText)) {

                            jumpFeature(bean);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                cl_exercise.setOnClickListener((view) -> {
                    for (TopFeatureBean bean : topFeatureBean.topFeatures) {
                        String titleText = bean.getTitleText();
                        if (context.getResources().getString(R.string.main_shelf_feature_intelligent_practice).equals(titleText)) {
                            jumpFeature(bean);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                cl_anytime.setOnClickListener((view) -> {
                    for (TopFeatureBean bean : topFeatureBean.topFeatures) {
                        String titleText = bean.getTitleText();
                        if (context.getResources().getString(R.string.main_shelf_feature_anytime_ask).equals(titleText)) {
                            jumpFeature(bean);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }

            return;

        }
        // XS feature grid: only the listen card's visibility depends on data. The other cells are
        // static and only get click listeners.
        if (itemViewType == -8) {
            BookList topFeatureBean = (BookList) getItem(position);
            ConstraintLayout cl_active_book = holder.findViewById(R.id.cl_active_book);
            ConstraintLayout cl_scan = holder.findViewById(R.id.cl_scan);
            ConstraintLayout cl_listen = holder.findViewById(R.id.cl_listen);
            CardView listen_card = holder.findViewById(R.id.card_listen);
            LinearLayout ll_learning_achievement = holder.findViewById(R.id.ll_learning_achievement);
            LinearLayout ll_learning_report = holder.findViewById(R.id.ll_learning_report);
            LinearLayout ll_learning_discover = holder.findViewById(R.id.ll_learning_discover);
            LinearLayout ll_learning_materials = holder.findViewById(R.id.ll_learning_materials);
            boolean ishave = false;

            // The scan stops at the first listen-materials title. If none is found, the card is
            // hidden.
            for (TopFeatureBean bean : topFeatureBean.topFeatures) {
                String titleText = bean.getTitleText();
                if (context.getResources().getString(R.string.main_shelf_feature_listen_materials).equals(titleText)) {
                    ishave = true;
                    break;
                }
            }
            if (ishave) {
                listen_card.setVisibility(View.VISIBLE);
            } else {
                listen_card.setVisibility(View.GONE);
            }

            // Handlers below call jumpFeature for the first matching title only and return. Each
            // path calls trackViewOnClick exactly once, whether or not a match is found.
            if (ObjectUtils.isNotEmpty(topFeatureBean) && ObjectUtils.isNotEmpty(topFeatureBean.topFeatures)) {
                cl_active_book.setOnClickListener((view) -> {
                    for (TopFeatureBean bean : topFeatureBean.topFeatures) {
                        String titleText = bean.getTitleText();
                        if (context.getResources().getString(R.string.main_shelf_feature_activate_product).equals(titleText)) {
                            jumpFeature(bean);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                cl_scan.setOnClickListener((view) -> {
                    for (TopFeatureBean bean : topFeatureBean.topFeatures) {
                        String titleText = bean.getTitleText();
                        if (context.getResources().getString(R.string.main_shelf_feature_scan_learning).equals(titleText)) {
                            jumpFeature(bean);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                ll_learning_achievement.setOnClickListener((view) -> {
                    for (TopFeatureBean bean : topFeatureBean.topFeatures) {
                        String titleText = bean.getTitleText();
                        if (context.getResources().getString(R.string.main_shelf_feature_learning_achievement).equals(titleText)) {
                            jumpFeature(bean);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                ll_learning_report.setOnClickListener((view) -> {
                    for (TopFeatureBean bean : topFeatureBean.topFeatures) {
                        String titleText = bean.getTitleText();
                        if (context.getResources().getString(R.string.main_shelf_feature_learning_report).equals(titleText)) {
                            jumpFeature(bean);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                ll_learning_discover.setOnClickListener((view) -> {
                    for (TopFeatureBean bean : topFeatureBean.topFeatures) {
                        String titleText = bean.getTitleText();
                        if (context.getResources().getString(R.string.main_shelf_feature_learning_discover).equals(titleText)) {
                            jumpFeature(bean);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                ll_learning_materials.setOnClickListener((view) -> {
                    for (TopFeatureBean bean : topFeatureBean.topFeatures) {
                        String titleText = bean.getTitleText();
                        if (context.getResources().getString(R.string.main_shelf_feature_learning_materials).equals(titleText)) {
                            jumpFeature(bean);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                cl_listen.setOnClickListener((view) -> {
                    for (TopFeatureBean bean : topFeatureBean.topFeatures) {
                        String titleText = bean.getTitleText();
                        if (context.getResources().getString(R.string.main_shelf_feature_listen_materials).equals(titleText)) {
                            jumpFeature(bean);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
            return;
        }

        // Task row: a horizontally paging banner of ShelfTaskItemInfo cards, plus an "all tasks"
        // link to the task center URL.
        if (itemViewType == -4) {
            BookList bookList = (BookList) getItem(position);

            Banner taskBanner = holder.findViewById(R.id.task_banner);
            TextView allTask = holder.findViewById(R.id.allTask);
            // The null check guards only this click. The banner setup below reads shelfTaskBean
            // without one, so a task row must carry it.
            allTask.setOnClickListener((view) -> {
                if (bookList.shelfTaskBean != null) {
                    ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                            .withString("web_url_load_key", bookList.shelfTaskBean.getTask_center_url())
                            .navigation();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            // The banner adapter and the click handler share the same list object. The position
            // passed to the click handler therefore indexes getLists() directly.
            StudyTaskBannerAdapter studyTaskBannerAdapter = new StudyTaskBannerAdapter(context, bookList.shelfTaskBean.getLists());
            studyTaskBannerAdapter.setOnItemClickListener((v, position1) -> {
                ShelfTaskItemInfo bean = bookList.shelfTaskBean.getLists().get(position1);
                if (bean == null) return;
                // A missing status is treated as 1, so an item with no status behaves like an
                // unfinished task.
                Integer status = bean.getStatus() == null ? 1 : bean.getStatus();
                // Status 0 and 1 run the "complete now" jump, 2 claims the reward, and 3 shows a
                // toast. Any other value does nothing.
                switch (status) {
                    case 0:
                    case 1://立即完成
                        try {
                            AiTeacherTrackUtil.taskUnFinishClick(bean.getTask_config_id() == null ? 0 : bean.getTask_config_id());
                            // A missing jump type stops here, after the unfinished-task click has
                            // already been tracked.
                            if (bean.getJump_type() == null) {
                                return;
                            }
                            // Jump type 1 opens jump_link in the web view. Type 3 opens a
                            // classroom. Every other non-null type is parsed as an app link.
                            if (bean.getJump_type() == 1) {
                                //跳h5
                                ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                                        .withString("web_url_load_key", bean.getJump_link())
                                        .navigation();
                            } else if (bean.getJump_type() == 3) {
                                //跳课程
                                if (ObjectUtils.isNotEmpty(bean.getBook_grade_unionid()) && ObjectUtils.isNotEmpty(bean.getSource_unionid())) {
                                    // The whole task bean is logged as JSON before the classroom
                                    // opens. This branch is skipped when either the book-grade id
                                    // or the source id is empty.
                                    BookLogger.i(TAG, "TaskList-enterCourseActivity-Info" + GsonUtil.getInstance().objToJson(bean));
                                    // The task's task_user_id is passed as a string, so a null id
                                    // becomes the text "null" through String.valueOf.
                                    ARouter.getInstance().build("/mk/ClassroomActivity")
                                            .withString("key_level_id", bean.getBook_grade_unionid())
                                            .withString("key_resource_id", bean.getSource_unionid())
                                            .withString("key_task_id", String.valueOf(bean.getTask_user_id()))
                                            .withBoolean("key_is_show_tab", false)
                                            .withBoolean("key_is_leap_picture", false)
                                            .withString("cocos_view_mode", "vertical")
                                            .withBoolean("key_is_leap", false)
                                            .withString("key_from", "scan")
                                            .navigation();
                                }
                            } else {
                                //跳Native
                                //如果有非1和3的跳转类型，其余的都默认走这块逻辑
                                String jumpLink = bean.getJump_link();
                                // A null link ends the click silently. Any exception in this case
                                // is swallowed by the surrounding catch.
                                if (jumpLink == null) {
                                    return;
                                }
                                // '#' is escaped to %23 before parsing so that text after it stays
                                // in the path or query instead of being split off as a URI
                                // fragment. The untouched link is still passed to jumpDefault
                                // below.
                                Uri uri = Uri.parse(jumpLink.replace("#", "%23"));
                                String path = uri.getPath();
                                if (Objects.equals(path, "/10006")) {
                                    if (ObjectUtils.isEmpty(mRecyclerView) || ObjectUtils.isEmpty(mRecyclerView.getLayoutManager())) {
                                        return;
                                    }
                                    LinearLayoutManager llm = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                                    // Puts adapter position 2 at the top edge with zero offset.
                                    // The target therefore depends on the row order of the current
                                    // list.
                                    llm.scrollToPositionWithOffset(2, 0);
                                } else {
                                    JumpManager.Companion.getInstance().jumpDefault(bean.getJump_link());
                                }
                            }
                        } catch (Exception ignored) {

                        }
                        // Failures in tracking or navigation above are swallowed, so a bad link
                        // simply does nothing.
                        break;
                    // The reward branch tracks first, in its own try block, so a tracking failure
                    // cannot stop the reward callback.
                    case 2:
                        //领取奖励
                        try {
                            AiTeacherTrackUtil.taskFinishClick(bean.getTask_config_id() != null ? bean.getTask_config_id() : 0);
                        } catch (Exception ignored) {
                        }
                        // The reward is only forwarded; this adapter does not change the task's
                        // status itself.
                        if (mOnTaskRewardListener != null && bean.getTask_user_id() != null) {
                            mOnTaskRewardListener.onTaskRewardReceive(bean.getTask_user_id());
                        }
                        break;
                    // Status 3 only informs the user; no navigation or tracking happens.
                    case 3:
                        //任务已完成
                        ToastUtils.show("当前任务已完成");
                        break;
                }
            });

            // This cast throws if the adapter was built with a context that is not a
            // LifecycleOwner.
            taskBanner.addBannerLifecycleObserver((LifecycleOwner) context);
            taskBanner.setIndicator(new RectangleIndicator(context));
            // Pages advance every 5000 ms when auto-looping is on.
            taskBanner.setLoopTime(5000);

            // Exactly one task disables auto-looping, and the same flag is passed to setAdapter.
            // An empty list or two or more tasks turn looping on; for example, 3 tasks loop and 1
            // task stays still.
            if (ObjectUtils.isNotEmpty(bookList.shelfTaskBean.getLists()) && bookList.shelfTaskBean.getLists().size() <= 1) {
                taskBanner.isAutoLoop(false);
                taskBanner.setAdapter(studyTaskBannerAdapter, false);
            } else {
                taskBanner.isAutoLoop(true);
                taskBanner.setAdapter(studyTaskBannerAdapter, true);
            }

            return;

        }

        // Manage header: the button is shown only on a channel business host, but its listener is
        // attached either way.
        if (itemViewType == -9) {
            TextView manage = holder.findViewById(R.id.manage);
            if (BookStageHelper.isChannelBusinessHost()) {
                manage.setVisibility(View.VISIBLE);
            } else {
                manage.setVisibility(View.GONE);
            }
            manage.setOnClickListener((v) -> {
                ShelfTrack.clickLearnTopManageTrack();
                XSShelfTrack.bookPageManageClick();
                // Only type-0 book rows are serialized and sent to the manager screen. The manager
                // screen opens only when the JSON string is non-empty.
                String bookData = GsonUtil.getInstance().objToJson(getBookDataList());
                if (ObjectUtils.isNotEmpty(bookData)) {
                    ARouter.getInstance().build("/course/BookManagerActivity")
                            .withString("key_common_business_data", bookData)
                            .navigation();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            return;
        }

        // SDK banner row: its mode depends on the whole list, not on this row, so it is recomputed
        // on each bind.
        if (itemViewType == -6) {
            BookList bookList = (BookList) getItem(position);
            BookBannerView bookBannerView = holder.findViewById(R.id.book_sdk_banner_view);
            bookBannerView.setCurBannerType(BookBannerView.BannerType.HAS_BOOK);
            // The second call overrides the first. hasBook() decides between the has-book and
            // no-book banner modes.
            bookBannerView.setCurBannerType(hasBook() ? BookBannerView.BannerType.HAS_BOOK : BookBannerView.BannerType.NO_BOOK);
            // The lambda reads onOutJumpListener when a jump happens, so a listener set after
            // binding is still used.
            bookBannerView.setJumpOutBlock(jumpUrl -> onOutJumpListener.onOutJump(jumpUrl));
            // The banner items come from this row's bannerList.
            bookBannerView.setDataList(bookList.bannerList);
            return;
        }


        //数据赋值
        if (itemViewType == -2) {
            // Statistics row: this item is cast to LearnData rather than BookList.
            LearnData data = (LearnData) getItem(position);
            // The three cells reuse one sub-layout with the same inner ids, so each lookup is
            // scoped to its own cell view instead of the holder.
            View watch = holder.findViewById(R.id.watch_vedio_minute);
            TextView watch_title = watch.findViewById(R.id.minute_title);
            watch_title.setText(context.getResources().getString(R.string.main_study_time));
            TextView watch_number = watch.findViewById(R.id.minute_number);
            TextView watch_number_text = watch.findViewById(R.id.minute_text);
            watch_number_text.setText(context.getResources().getString(R.string.main_study_time_unit));
            // A null duration shows "--"; otherwise TimeUtil.sToValue formats it.
            if (data.duration != null) {
                watch_number.setText(TimeUtil.sToValue(data.duration));
            } else {
                watch_number.setText("--");
            }
            watch.setOnClickListener((v) -> {
                ARouter.getInstance().build("/course/StudyTrackActivity").navigation();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            View study_days = holder.findViewById(R.id.study_days);
            TextView title = study_days.findViewById(R.id.minute_title);
            title.setText(context.getResources().getString(R.string.main_study_day));
            TextView number = study_days.findViewById(R.id.minute_number);
            TextView number_text = study_days.findViewById(R.id.minute_text);
            number_text.setText(context.getResources().getString(R.string.main_study_day_unit));
            // Day counts go through dayToValue, so 0, non-numeric input and values above 999999
            // are capped or replaced.
            if (data.learn_day != null) {
                number.setText(dayToValue(data.learn_day));
            } else {
                number.setText("--");
            }
            study_days.setOnClickListener((v) -> {
                ARouter.getInstance().build("/course/StudyTrackActivity").navigation();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // The card count uses the same formatting as days but has no click listener, unlike
            // the other two cells.
            View get_cards_number = holder.findViewById(R.id.get_cards_number);
            TextView get_cards_number_title = get_cards_number.findViewById(R.id.minute_title);
            get_cards_number_title.setText(context.getResources().getString(R.string.main_get_cards));
            TextView get_cards_number_number = get_cards_number.findViewById(R.id.minute_number);
            TextView get_cards_number_text = get_cards_number.findViewById(R.id.minute_text);
            get_cards_number_text.setText(context.getResources().getString(R.string.main_get_cards_unit));
            // A null card count shows "--".
            if (data.user_card_num != null) {
                get_cards_number_number.setText(dayToValue(data.user_card_num));
            } else {
                get_cards_number_number.setText("--");
            }
            return;
        }


        // Empty-shelf prompt: tapping activate asks for the camera permission before opening the
        // camera screen. It is tracked with "0".
        if (itemViewType == -3) {
            //激活商品提示
            TextView activate = holder.findViewById(R.id.activate);
            //商品激活
            activate.setOnClickListener((v) -> {
                // The code passed here is not what the camera screen receives; on success
                // initPermission always sends 10009.
                initPermission(10006);
                CommonAioTrackUtil.clickLearnActiveAddTrack("0");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            return;
        }

        // Activation prompt shown among the books: same flow as the empty-shelf prompt, but
        // tracked with "1".
        if (itemViewType == -1) {
            //激活商品提示
            TextView activate = holder.findViewById(R.id.activate);
            //商品激活
            activate.setOnClickListener((v) -> {
                // Only the tracking argument differs from the type -3 branch.
                initPermission(10007);
                CommonAioTrackUtil.clickLearnActiveAddTrack("1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            return;
        }

        //其余类型（如顶部/底部背景）无需绑定数据
        if (itemViewType != 0) {
            // Types such as -10 and -11 use static layouts, so they bind nothing and end here.
            return;
        }

        //教材数据
        BookList bookList = (BookList) getItem(position);
        // Book row: every view below is written on each bind, so recycled holders never show
        // another book's values.
        ImageView surfaceImg = holder.findViewById(R.id.surfaceImg);
        ImageView iv_intelligent_tag_icon = holder.findViewById(R.id.iv_intelligent_tag_icon);
        ImageView image_study_status = holder.findViewById(R.id.image_study_status);
        TextView itemTitle = holder.findViewById(R.id.item_title);
        ImageView item_title_image = holder.findViewById(R.id.item_title_image);
        LinearLayout item_container = holder.findViewById(R.id.item_container);
        TextView item_subject = holder.findViewById(R.id.item_subject);
        TextView item_grade = holder.findViewById(R.id.item_grade);
        TextView item_semester = holder.findViewById(R.id.item_semester);
        TextView study_book_status = holder.findViewById(R.id.study_book_status);
        TextView hotText = holder.findViewById(R.id.hotText);
        TextView study_book_passed = holder.findViewById(R.id.study_book_passed);
        View itemTopBg = holder.findViewById(R.id.itemTopBg);
        View itemBottomBg = holder.findViewById(R.id.itemBottomBg);
        View itemDivider = holder.findViewById(R.id.itemDivider);
        // Background pieces and the divider come from per-item flags prepared with the list, not
        // from the row's position.
        itemTopBg.setVisibility(bookList.showTopBg ? View.VISIBLE : View.GONE);
        itemBottomBg.setVisibility(bookList.showBottomBg ? View.VISIBLE : View.GONE);
        itemDivider.setVisibility(bookList.showDivider ? View.VISIBLE : View.GONE);
        // The hot label appears only when recommend_tag is non-empty.
        if (ObjectUtils.isNotEmpty(bookList.recommend_tag)) {
            hotText.setVisibility(View.VISIBLE);
            hotText.setText(bookList.recommend_tag);
        } else {
            hotText.setVisibility(View.GONE);
        }
        // The intelligent tag is shown only when is_intellect is exactly 1.
        if (bookList.is_intellect == 1) {
            iv_intelligent_tag_icon.setVisibility(View.VISIBLE);
        } else {
            iv_intelligent_tag_icon.setVisibility(View.GONE);
        }

        // The cover URL is requested at 80x110 dp and drawn with 8 dp rounded corners.
        // main_list_default_icon is the placeholder.
        ImageLoadingUtil.loadRoundedCorners(context, CommonUtil.getAliPicUrl(bookList.column_img, ScreenUtil.dip2px(ContextManager.getContext(), 80),
                        ScreenUtil.dip2px(ContextManager.getContext(), 110)),
                R.drawable.main_list_default_icon,
                surfaceImg, ScreenUtil.dip2px(context, 8), 0);

        //标题前的图片标签（仅XS渠道）
        boolean isHaveImageTag = false;
        // The tag image needs all three conditions: a non-null tag_img, the XS channel, and a
        // non-empty string. When it is shown, the title is padded below to make room.
        if (bookList.tag_img != null && BookStageHelper.getBookSdkChannel() == SdkChannel.XS && !"".equals(bookList.tag_img)) {
            item_title_image.setVisibility(View.VISIBLE);
            isHaveImageTag = true;
            ImageLoadingUtil.loadImg(context, bookList.tag_img, item_title_image);
        } else {
            item_title_image.setVisibility(View.GONE);
        }


        // An empty title sets the view to INVISIBLE rather than GONE, so the row keeps the title's
        // height.
        if (!TextUtils.isEmpty(bookList.column_title)) {
            // Leading spaces push the title text past the tag image drawn over its start.
            StringBuilder stringBuilder = new StringBuilder(getAiSpace(isHaveImageTag, itemTitle.getPaint()));
            stringBuilder.append(bookList.column_title);
            itemTitle.setText(stringBuilder);
            itemTitle.setVisibility(View.VISIBLE);
        } else {
            //无名称的透明占位
            itemTitle.setVisibility(View.INVISIBLE);
        }

        //标签文字，用于测量宽度
        StringBuilder sb = new StringBuilder();
        //清空自定义View
        for (int i = 0; i < item_container.getChildCount(); i++) {
            // Only views tagged "dynamic" are removed. Decrementing i after a removal makes the
            // next child, which has shifted into slot i, still get checked.
            if ("dynamic".equals(item_container.getChildAt(i).getTag())) {
                item_container.removeViewAt(i);
                i--;
            }
        }

        // count is the number of labels shown, which sets how much spacing is taken off tagWidth
        // below.
        int count = 0;

        // Each tag is inflated from main_rcy_item_tag and its text is added to sb, so the width
        // check covers tags as well as the fixed labels.
        if (bookList.tags != null && !bookList.tags.isEmpty()) {
            count = bookList.tags.size();
            for (int i = 0; i < bookList.tags.size(); i++) {
                String data = bookList.tags.get(i);
                // The view is inflated with a null parent, so layout params from the tag layout's
                // root are not applied when it is added.
                View view = LayoutInflater.from(context).inflate(R.layout.main_rcy_item_tag, null);
                TextView textView = view.findViewById(R.id.item_tag);
                textView.setText("" + data);
                view.setTag("dynamic");
                sb.append(data);
                int indexFixed = i;
                // After the removal above, adding at index i puts the tags at positions 0..n-1,
                // ahead of the layout's own subject, grade and semester views.
                item_container.addView(view, indexFixed);
            }
        }

        // Subject, grade and semester each add to count and to the measured text only when
        // non-empty. Empty ones are hidden with GONE.
        if (!TextUtils.isEmpty(bookList.show_subject)) {
            count++;
            sb.append(bookList.show_subject);
            item_subject.setVisibility(View.VISIBLE);
            item_subject.setText(bookList.show_subject);
        } else {
            item_subject.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(bookList.show_grade)) {
            count++;
            sb.append(bookList.show_grade);
            item_grade.setText(bookList.show_grade);
            item_grade.setVisibility(View.VISIBLE);
        } else {
            item_grade.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bookList.show_semester)) {
            count++;
            sb.append(bookList.show_semester);
            item_semester.setVisibility(View.VISIBLE);
            item_semester.setText(bookList.show_semester);
        } else {
            item_semester.setVisibility(View.GONE);
        }

        // All label texts are measured with item_grade's paint as one joined string, so the result
        // estimates their width without spacing.
        float textWidth = item_grade.getPaint().measureText(sb.toString());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) item_grade.getLayoutParams();
        // Each shown label reserves 8 dp of spacing. For example, with tagWidth 612 px, 3 labels
        // at density 3 give 612 - 72 = 540 px. Text measuring 560 px sets weight 1 so LinearLayout
        // sizes the grade label by weight; 500 px sets weight 0.
        if (textWidth > (tagWidth - ScreenUtil.dip2px(count * 8))) {
            layoutParams.weight = 1;
        } else {
            layoutParams.weight = 0;
        }
        // The params must be set again for the new weight to take effect in layout.
        item_grade.setLayoutParams(layoutParams);
        //0:已开通未学习；1:学习中；2:已学习
        //0:未过期；1已过期；
        if (!TextUtils.isEmpty(bookList.is_expire) && !TextUtils.isEmpty(bookList.learn_status)) {
            // The status label, the badge and the expired label are hidden when either field is
            // empty.
            fillStudyBookStatus(study_book_status, image_study_status, bookList.is_expire, bookList.learn_status, study_book_passed);
        } else {
            study_book_status.setVisibility(View.GONE);
            image_study_status.setVisibility(View.GONE);
            study_book_passed.setVisibility(View.GONE);
        }


    }

    /**
     * Returns enough spaces to cover 45 dp, rounded up. For example, 135 px divided by a 10.5 px
     * space is 12.86, which gives 13 spaces. Without a tag image it returns an empty string.
     */
    private String getAiSpace(boolean isHaveImageTag, TextPaint paint) {
        if (!isHaveImageTag) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Dividing after multiplying by 1.0f keeps the division in float, so ceil can round
        // partial spaces up.
        int size = (int) Math.ceil(ScreenUtil.dip2px(45) * 1.0f / paint.measureText(" "));
        for (int i = 0; i < size; i++) {
            builder.append(" ");
        }
        return builder.toString();
    }

    /**
     * True as soon as any row of type 0 exists in the adapter's whole list, whatever its position.
     */
    private boolean hasBook() {
        List<BookList> bookDataList = getBookDataList();
        //是否有教材
        if (ObjectUtils.isNotEmpty(bookDataList)) {
            for (int i = 0; i < bookDataList.size(); i++) {
                BookList itemData = bookDataList.get(i);
                // getBookDataList already keeps only type 0, so any non-empty result returns true
                // on its first element.
                if (itemData.type == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shared click path for feature cells. It always tracks the tool click with the title first,
     * then either hands the title to the listener or opens the URL.
     */
    private void jumpFeature(TopFeatureBean bean) {
        XSShelfTrack.bookPageToolClick(bean.getTitleText());
        // Jump type 1 goes to the host through the listener and needs a non-empty title. Any other
        // jump type needs a non-empty URL.
        if (bean.getJumpType() == 1) {
            if (ObjectUtils.isNotEmpty(mOnTaskRewardListener) && ObjectUtils.isNotEmpty(bean.getTitleText())) {
                mOnTaskRewardListener.onFeatureClick(bean.getTitleText());
            }
        } else {
            // An empty URL ends the click after the tool click has been tracked.
            if (ObjectUtils.isNotEmpty(bean.getUrl())) {
                ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                        .withString("web_url_load_key", bean.getUrl())
                        .navigation();
                if (bean.getUrl().equals(BookCloudControlManager.getInstance.getBrushQuestion())) {
                    ShelfTrack.testBookClick();
                } else if (bean.getUrl().equals(BookCloudControlManager.getInstance.getServicePaper())) {
                    ShelfTrack.testPaperClick();
                }

            }
        }
    }

    /**
     * 填充教材的状态
     *
     * @param textView            需要改的TextView
     * @param imageStudyView      学习状态图标
     * @param is_expire           是否过期
     * @param learn_status        0：未学习；1：学习中；2：已学习
     * @param study_book_passed   已过期提示
     */
    private void fillStudyBookStatus(TextView textView, ImageView imageStudyView, String is_expire, String learn_status, TextView study_book_passed) {
        // The XS channel uses its own color and drawable for the start and continue labels; the
        // finished-state style is the same on every channel.
        boolean isXs = BookStageHelper.getBookSdkChannel() == SdkChannel.XS;
        //未过期
        if ("0".equals(is_expire)) {
            //隐藏imgView，显示text
            imageStudyView.setVisibility(View.GONE);
            // When not expired, the expired label is hidden and the text label shows the learning
            // status.
            study_book_passed.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            // Only "0", "1" and "2" restyle the label. Any other status keeps whatever text and
            // style the recycled view last had.
            if ("0".equals(learn_status)) {

                textView.setText(context.getResources().getString(R.string.main_start_study_content));
                textView.setTextColor(isXs ? context.getResources().getColor(R.color.common_xs_color_F81C1C) : Color.parseColor("#FF6C5C"));
                textView.setBackground(context.getResources().getDrawable(isXs ? R.drawable.main_study_book_status_eb3642_6_xs : R.drawable.main_study_book_status_eb3642_6));
            } else if ("1".equals(learn_status)) {
                textView.setText(context.getResources().getString(R.string.main_continue_study_content));
                textView.setTextColor(isXs ? context.getResources().getColor(R.color.common_xs_color_F81C1C) : Color.parseColor("#FF6C5C"));
                textView.setBackground(context.getResources().getDrawable(isXs ? R.drawable.main_study_book_status_eb3642_6_xs : R.drawable.main_study_book_status_eb3642_6));
            } else if ("2".equals(learn_status)) {
                // Finished books also show the complete icon next to the label.
                textView.setText(context.getResources().getString(R.string.main_strong_study_content));
                imageStudyView.setVisibility(View.VISIBLE);
                imageStudyView.setImageDrawable(context.getResources().getDrawable(R.drawable.main_study_book_complete_icon));
                textView.setTextColor(Color.parseColor("#0F141A"));
                textView.setBackground(context.getResources().getDrawable(R.drawable.main_study_book_status_dbdcde_6));
            }
        } else {
            // Every is_expire value other than "0" counts as expired. Only the expired label stays
            // visible; the text and icon are still updated below but remain GONE.
            textView.setVisibility(View.GONE);
            imageStudyView.setVisibility(View.GONE);
            study_book_passed.setVisibility(View.VISIBLE);
            // The overdue icon is set while the image view is hidden, so it shows only if later
            // code makes that view visible.
            imageStudyView.setImageDrawable(context.getResources().getDrawable(R.drawable.main_study_book_overdue_icon));

            // For expired books these branches only prepare the hidden label's content and style.
            if ("0".equals(learn_status)) {
                textView.setText(context.getResources().getString(R.string.main_start_study_content));
                textView.setTextColor(isXs ? context.getResources().getColor(R.color.common_xs_color_F81C1C) : Color.parseColor("#EB3642"));
                textView.setBackground(context.getResources().getDrawable(isXs ? R.drawable.main_study_book_status_eb3642_6_xs : R.drawable.main_study_book_status_eb3642_6));
            } else if ("1".equals(learn_status)) {
                textView.setText(context.getResources().getString(R.string.main_continue_study_content));
                textView.setTextColor(isXs ? context.getResources().getColor(R.color.common_xs_color_F81C1C) : Color.parseColor("#FF6C5C"));
                textView.setBackground(context.getResources().getDrawable(isXs ? R.drawable.main_study_book_status_eb3642_6_xs : R.drawable.main_study_book_status_eb3642_6));
            } else if ("2".equals(learn_status)) {
                textView.setText(context.getResources().getString(R.string.main_strong_study_content));
                textView.setTextColor(Color.parseColor("#0F141A"));
                textView.setBackground(context.getResources().getDrawable(R.drawable.main_study_book_status_dbdcde_6));
            }
        }

    }


    /**
     * 设置点击位置
     */
    public void setCurrentClickPosition(int currentHighLight) {
        // Every row is rebound after the stored position changes, not just the old and new
        // highlighted rows.
        this.currentHighLight = currentHighLight;
        notifyDataSetChanged();
    }

    /**
     * 获取当前点击的位置
     */
    public int getCurrentHighLight() {
        // Returns -1 until setCurrentClickPosition is called.
        return currentHighLight;
    }


    /**
     * 权限初始化
     */
    private void initPermission(int requestCode) {
        // The request runs on whatever activity is on top when the prompt is tapped. That activity
        // must be a FragmentActivity for this cast to hold, and only the camera permission is
        // asked for.
        PermissionUtils.requestPermission(((FragmentActivity) ActivityUtils.getTopActivity()),
                new PermissionUtils.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        // On success the camera screen opens with request code 10009 and the title
                        // 激活商品.
                        ARouter.getInstance().build("/course/BookCameraActivity")
                                .withInt("wake_request_code_watch_key", 10009)
                                .withString("key_camera_name", "激活商品")
                                .navigation();
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissionsDenied) {
                        // Denials, with or without "never ask again", go to the shared permission
                        // failure handler, which receives the top activity.
                        PermissionUtils.permissionFailure(permissionsDenied, null, ActivityUtils.getTopActivity());
                    }


                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(
                            List<String> permissionsDenied, List<String> permissionsDeniedForever) {
                        PermissionUtils.permissionFailure(
                                permissionsDenied, permissionsDeniedForever, ActivityUtils.getTopActivity());
                    }
                },
                false,
                false,
                new String[]{PermissionStr.CAMERA});

    }

    /**
     * Formats a count for the statistics cells. "0" and non-numeric text give "--", values above
     * 999999 give "999999+", and anything else is returned exactly as passed in, so "12" stays
     * "12" and "-5" stays "-5".
     */
    private String dayToValue(String day) {
        try {
            long dayLong = Long.parseLong(day);
            // Zero is treated the same as missing data and shown as "--".
            if (dayLong == 0) {
                return "--";
            }
        } catch (NumberFormatException e) {
            // Non-numeric text, including an empty string, is printed and shown as "--".
            e.printStackTrace();
            return "--";
        }


        // Parsing again is safe here because the try block above already returned for text that
        // cannot be parsed. For example, "1000000" becomes "999999+".
        if (Long.parseLong(day) > 999999) {
            return "999999+";
        }

        // The original string is returned rather than the parsed number, so leading zeros such as
        // "007" are kept.
        return day;
    }



    @Override
    public List<BookList> getList() {
        return super.getList();
    }
}
