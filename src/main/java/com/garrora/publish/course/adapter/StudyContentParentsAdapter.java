/*
 * Renders a flattened, multi-level study-content list in a RecyclerView, where each item's level
 * field selects both its view type and its layout: 0 for top rows, 1 and 2 for nested rows, 3 for
 * rows holding a nested list of resources, and 4 for a banner. For levels 0 to 3, binding looks at
 * the next item's level to decide whether footer and spacing views show, so a group is closed off
 * just before the next level-0 item or at the end of the list. The adapter holds column, sku,
 * search and course state and passes it into a new StudyContentInfoAdapter for every level-3 row.
 * That state must be set through the constructors and setters before rows bind. Banner taps open a
 * web page through ARouter and record a tracking event with the current skuId and skuName.
 */
package com.garrora.publish.course.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.adapter.BookBannerAdapter;
import com.garrora.publish.common.bean.BannerBean;
import com.garrora.publish.common.bean.CourseInfoBean;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.StudyContentItemBean;
import com.garrora.publish.course.bean.StudyContentListBean;
import com.garrora.publish.course.track.StudyTrackUtil;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Every element of the base list must be a StudyContentItemBean, because each lookup casts getItem
 * without checking.
 */
public class StudyContentParentsAdapter extends BaseRecycleViewAdapter {

    private static final String TAG = "StudyContentParentsAdapter";
    /**
     * When non-null, level-3 rows build their info adapters from this column bean instead of from
     * the separate sku and search strings.
     */
    private StudyContentListBean data;
    /**
     * Starts as true and is passed unchanged into every StudyContentInfoAdapter this adapter
     * creates.
     */
    private boolean hasShowLeast = true;
    /**
     * Taken from the constructor, but setParentDataBean overwrites it; both banner click handlers
     * read it when they fire.
     */
    private String skuId;
    private String skuName;
    /**
     * The search strings are read only when no parent bean has been set, for the info-adapter
     * constructor that takes them.
     */
    private String searchBook;

    private String searchPage;
    private CourseInfoBean courseInfoBean;
    private Activity activity;

    /**
     * Leaves the sku and search fields null, so this form relies on setParentDataBean being called
     * before level-3 or banner rows bind.
     */
    public StudyContentParentsAdapter(Activity activity){
        this.activity = activity;
    }

    public StudyContentParentsAdapter(Activity activity, String searchBook, String skuName, String skuId, String searchPage){
        this.activity = activity;

        this.searchBook = searchBook;
        this.skuName = skuName;
        this.skuId = skuId;
        this.searchPage = searchPage;
    }

    /**
     * The item's level is used directly as the view type, so getItemLayout and onBindData both
     * branch on the same numbers.
     */
    @Override
    public int getItemViewType(int position) {
        StudyContentItemBean bean = (StudyContentItemBean) getItem(position);
        return bean.level;
    }

    /**
     * Any level other than 1 to 4 falls back to the level-0 layout, but onBindData has no branch
     * for it, so such a row keeps the layout's default contents.
     */
    @Override
    public int getItemLayout(int viewType) {
        int layoutID;
        switch (viewType) {
            case 0:
                layoutID = R.layout.activity_study_content_item_parents;
                break;
            case 1:
                layoutID = R.layout.activity_study_content_item_child;
                break;
            case 2:
                layoutID = R.layout.activity_study_content_item_baby;
                break;
            case 3:
                layoutID = R.layout.activity_study_content_item_info;
                break;
            case 4:
                layoutID = R.layout.activity_study_content_item_banner;
                break;
            default:
                layoutID = R.layout.activity_study_content_item_parents;
                break;
        }
        return layoutID;
    }

    private boolean getNextItemTypeIsInfo(int position) {
        int nextPosition = position + 1;
        boolean isTypeInfo = false;
        if (nextPosition < getList().size()) {
            if (getItemViewType(nextPosition) == 3) {
                isTypeInfo = true;
            }
        }
        return isTypeInfo;
    }

    /**
     * Returns true when the next item is level 0 or when there is no next item. For levels
     * [0,1,3,0], positions 2 and 3 give true and positions 0 and 1 give false.
     */
    private boolean getNextItemTypeIsParent(int position) {
        int nextPosition = position + 1;
        boolean nextItemTypeIsParent = true;
        if (nextPosition < getList().size()) {
            if (getItemViewType(nextPosition) != 0) {
                nextItemTypeIsParent = false;
            }
        }
        return nextItemTypeIsParent;
    }

    @Override
    public void onBindData(int i, ItemViewHolder holder) {
        StudyContentItemBean data = (StudyContentItemBean) getItem(i);
        int type = getItemViewType(i);
        switch (type) {
            case 0:
                TextView title_key = (TextView) holder.findViewById(R.id.title_key);
                TextView title_value = (TextView) holder.findViewById(R.id.title_value);
                title_key.setText(data.title);

                ImageView imageView = holder.findViewById(R.id.image_exp);
                ImageView ivTitleImg = holder.findViewById(R.id.iv_title_img);
                imageView.setSelected(data.isSelected);

                TextView planText = (TextView) holder.findViewById(R.id.planText);
                View expCl = holder.findViewById(R.id.expCl);
                View replaceView = holder.findViewById(R.id.replaceView);

                ImageView box_background = (ImageView) holder.findViewById(R.id.box_background);
                ImageView box_icon = (ImageView) holder.findViewById(R.id.box_icon);
                TextView box_textview = (TextView) holder.findViewById(R.id.box_textview);

                // A weekly plan takes precedence over a daily one; INVISIBLE rather than GONE
                // keeps the label's space, so titles line up across rows.
                if (data.this_week_plan == 1) {
                    planText.setVisibility(View.VISIBLE);
                    planText.setText("本周计划");
                } else if (data.this_day_plan == 1) {
                    planText.setVisibility(View.VISIBLE);
                    planText.setText("今日计划");
                } else {
                    planText.setVisibility(View.INVISIBLE);
                }

                // The reward block shows only for a selected item with a non-zero gold or exp
                // value. For example, gold 0 and exp 5 shows it, while gold 0 and exp 0 shows
                // replaceView instead.
                if (data.isSelected) {
                    if(data.goldValue == 0 && data.expValue == 0){
                        expCl.setVisibility(View.GONE);
                        replaceView.setVisibility(View.VISIBLE);
                    } else {
                        expCl.setVisibility(View.VISIBLE);
                        replaceView.setVisibility(View.GONE);
                        box_background.setVisibility(View.VISIBLE);
                        box_icon.setVisibility(View.VISIBLE);
                        box_textview.setVisibility(View.VISIBLE);
                    }
                } else {
                    expCl.setVisibility(View.GONE);
                    replaceView.setVisibility(View.VISIBLE);
                }

                //外渠隐藏
                if(BookStageHelper.isChannelExternal()){
                    expCl.setVisibility(View.GONE);
                    replaceView.setVisibility(View.VISIBLE);
                }

                //添加尾部leage上面的空间
                View parent_foot = holder.findViewById(R.id.parent_foot);
                View bottomSpace = holder.findViewById(R.id.bottomSpace);
                // Despite the variable name, this is true when the next row is a new top-level
                // group or the list ends, and only then is the footer drawn.
                boolean isNextTypeChild = getNextItemTypeIsParent(i);
                if (isNextTypeChild) {
                    parent_foot.setVisibility(View.VISIBLE);
                    bottomSpace.setVisibility(View.VISIBLE);
                } else {
                    parent_foot.setVisibility(View.GONE);
                    bottomSpace.setVisibility(View.GONE);
                }

                //加载图片
                if (!TextUtils.isEmpty(data.raz_cover_img)) {
                    loadImage(ivTitleImg, data.raz_cover_img);
                    ivTitleImg.setVisibility(View.VISIBLE);
                    title_key.setVisibility(View.INVISIBLE);
                } else {
                    ivTitleImg.setVisibility(View.GONE);
                    title_key.setVisibility(View.VISIBLE);
                }

                break;
            case 1:
                TextView title_key1 = (TextView) holder.findViewById(R.id.title_key);
                TextView title_value1 = (TextView) holder.findViewById(R.id.title_value);
                title_key1.setText(data.title);
                title_value1.setText(data.desc);

                ImageView imageView1 = holder.findViewById(R.id.image_exp);
                imageView1.setSelected(data.isSelected);

                //添加尾部leage上面的空间
                View child_foot = holder.findViewById(R.id.child_foot);
                View space_child = holder.findViewById(R.id.space_child);
                View child_bottomSpace = holder.findViewById(R.id.child_bottomSpace);

                // Nested rows use the same end-of-group test, so whichever row comes last before
                // the next level-0 item draws the group footer.
                boolean isNextTypeChild1 = getNextItemTypeIsParent(i);
                if (isNextTypeChild1) {
                    child_foot.setVisibility(View.VISIBLE);
                    space_child.setVisibility(View.VISIBLE);
                    child_bottomSpace.setVisibility(View.VISIBLE);
                } else {
                    child_foot.setVisibility(View.GONE);
                    space_child.setVisibility(View.GONE);
                    child_bottomSpace.setVisibility(View.GONE);
                }
                break;
            case 2:
                TextView title_key2 = (TextView) holder.findViewById(R.id.title_key);
                TextView title_value2 = (TextView) holder.findViewById(R.id.title_value);
                title_key2.setText(data.title);
                title_value2.setText(data.desc);

                ImageView imageView2 = holder.findViewById(R.id.image_exp);
                imageView2.setSelected(data.isSelected);

                //添加尾部leage上面的空间
                View baby_foot = holder.findViewById(R.id.baby_foot);
                View baby_bottomSpace = holder.findViewById(R.id.baby_bottomSpace);

                boolean isNextTypeChild2 = getNextItemTypeIsParent(i);
                if (isNextTypeChild2) {
                    baby_foot.setVisibility(View.VISIBLE);
                    baby_bottomSpace.setVisibility(View.VISIBLE);
                } else {
                    baby_foot.setVisibility(View.GONE);
                    baby_bottomSpace.setVisibility(View.GONE);
                }
                break;
            case 3:
                RecyclerView info_rcy = holder.findViewById(R.id.info_rcy);

                // A new nested adapter is built on every bind, so a rebind after scrolling
                // rebuilds the inner list from the item's source_list.
                StudyContentInfoAdapter studyContentInfoAdapter;
                // Chooses the constructor by whether a parent bean was set. Without one, the
                // item's own book_lecture_unionid and the stored search strings are passed
                // instead.
                if(this.data != null){
                    studyContentInfoAdapter = new StudyContentInfoAdapter(activity, data, this.data, hasShowLeast, courseInfoBean);
                } else {
                    studyContentInfoAdapter = new StudyContentInfoAdapter(activity,
                            data, skuName, skuId,
                            searchPage, searchBook,
                            data.book_lecture_unionid,hasShowLeast, courseInfoBean);
                }

                info_rcy.setAdapter(studyContentInfoAdapter);
                // The list is handed over after the adapter is attached, and it comes from the
                // item itself, so each level-3 row shows only its own sources.
                studyContentInfoAdapter.setList(data.source_list);

                // The info layout reuses the space_child id from the nested-row layout, and it
                // toggles together with the footer.
                View space_child1 = holder.findViewById(R.id.space_child);
                View info_foot = holder.findViewById(R.id.info_foot);
                View info_bottomSpace = holder.findViewById(R.id.info_bottomSpace);
                boolean isNextTypeChild3 = getNextItemTypeIsParent(i);
                if (isNextTypeChild3) {
                    info_foot.setVisibility(View.VISIBLE);
                    info_bottomSpace.setVisibility(View.VISIBLE);
                    space_child1.setVisibility(View.VISIBLE);
                } else {
                    info_foot.setVisibility(View.GONE);
                    info_bottomSpace.setVisibility(View.GONE);
                    space_child1.setVisibility(View.GONE);
                }

                break;
            case 4:
                // Banner rows have their own binder because they choose between an image carousel,
                // a text strip, or nothing.
                initBanner(i, holder);
                break;
        }
    }

    /**
     * The bean must be non-null, since it is dereferenced right away. It replaces skuId and
     * skuName from the constructor, and rows already bound pick up the change only when they are
     * rebound.
     */
    public void setParentDataBean(StudyContentListBean data) {
        this.data = data;
        skuId = data.unionid;
        skuName = data.column_title;
    }

    public void setHasShowLeast(boolean hasShowLeast) {
        this.hasShowLeast = hasShowLeast;
    }

    public void setCourseInfoBean(CourseInfoBean courseInfoBean){
        this.courseInfoBean = courseInfoBean;
    }

    /**
     * Wraps the item's single banner in a one-element list for BookBannerAdapter. itemData.banner
     * must be non-null for every level-4 item.
     */
    private void initBanner(int position, ItemViewHolder holder) {

        StudyContentItemBean itemData = (StudyContentItemBean) getItem(position);
        List<BannerBean> banners = new ArrayList<>();
        BannerBean banner = new BannerBean();
        banner.setImageUrl(itemData.banner.banner_img);
        banner.setJumpUrl(itemData.banner.banner_url);
        banners.add(banner);

        Banner banner_page = holder.findViewById(R.id.banner_page);
        View banner_text_layout = holder.findViewById(R.id.banner_text_layout);
        TextView banner_text = holder.findViewById(R.id.banner_text);

        // An image URL takes priority over text; when both are empty, both views are hidden and no
        // click handler is set.
        if (!TextUtils.isEmpty(itemData.banner.banner_img)) {
            banner_text_layout.setVisibility(View.GONE);
            banner_page.setVisibility(View.VISIBLE);
            // Width is the screen width minus 20dp, and height keeps a 345:80 ratio with integer
            // division. On a 1080 px screen where 20dp is 60 px, width is 1020 and height is
            // 1020*80/345 = 236.
            int width = ScreenUtil.getScreenWidth(banner_page.getContext()) - ScreenUtil.dip2px(banner_page.getContext(), 20);
            int height = width * 80 / 345; // 高度 80， 宽度 345
            //设置适配器
            BookBannerAdapter adapter = new BookBannerAdapter(width, height, banners);
            // Loop time is in milliseconds, so a carousel with several pages would advance every
            // five seconds.
            banner_page.setLoopTime(5000);
            banner_page.setTag(banner_page.getId(), true);
            banner_page.setAdapter(adapter, true);
            banner_page.setNestedScrollingEnabled(false);

            // The callback's data is cast to BannerBean because the adapter was built from a
            // BannerBean list. The jump URL is read from that bean.
            banner_page.setOnBannerListener((data, position1) -> {
                ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                        .withString("web_url_load_key", ((BannerBean) data).getJumpUrl()).navigation();
                StudyTrackUtil.clickLearncontentTopGuidebanner(skuId, skuName);
            });
        } else if (!TextUtils.isEmpty(itemData.banner.banner_text)) {
            banner_text_layout.setVisibility(View.VISIBLE);
            banner_page.setVisibility(View.GONE);
            banner_text.setText(itemData.banner.banner_text);
            banner_text_layout.setOnClickListener(v -> {
                ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                        .withString("web_url_load_key", itemData.banner.banner_url).navigation();
                StudyTrackUtil.clickLearncontentTopGuidebanner(skuId, skuName);
                // Reports the click to the analytics library, since this lambda listener is set by
                // hand.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            banner_text_layout.setVisibility(View.GONE);
            banner_page.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the URL as a Bitmap into a custom target and sets it only once it arrives. Because
     * onLoadCleared does nothing, a clear leaves whatever image the view already shows.
     */
    private void loadImage(ImageView imageView, String url) {
        Object previousTarget = imageView.getTag(imageView.getId());
        if (previousTarget instanceof CustomTarget) {
            Glide.with(imageView.getContext()).clear((CustomTarget<?>) previousTarget);
        }
        CustomTarget<Bitmap> target = Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                });
        imageView.setTag(imageView.getId(), target);
    }

    @Override
    public List<StudyContentItemBean> getList() {
        return super.getList();
    }
}
